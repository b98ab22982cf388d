/*
 * Builds the ranking list from a SAX stream: startDocument starts an empty list, each Table start
 * makes a new record, the five child elements fill its fields, and the Table end appends it, so
 * entries keep document order.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.XzPaiHangInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Trial ranking (GetFightRanking), one per Table in rank order.
 */
public class XzPaiHangInfoSAXHandler extends TextSAXHandler {
	private XzPaiHangInfo info;
	private List<XzPaiHangInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<XzPaiHangInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new XzPaiHangInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		if (localName.equals("GroupID")) {
			info.GroupID = text;
		} else if (localName.equals("GroupName")) {
			info.GroupName = text;
		} else if (localName.equals("Level")) {
			info.Level = text;
		} else if (localName.equals("GetStar")) {
			info.GetStar = text;
		} else if (localName.equals("Barrier")) {
			info.Barrier = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	/**
	 * Null before startDocument; each parse makes a new list, so a list returned earlier is left
	 * unchanged by later parses.
	 */
	public List<XzPaiHangInfo> getResult() {
		return list;
	}
}
