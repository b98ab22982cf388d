/*
 * Builds RealTimePkDataInfo rows from an attack-list reply, creating one at each opening Table and
 * appending it when the Table closes, so rows keep the reply's order.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.RealTimePkDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Latest boss attacks (RealTimePkData), one per Table.
 */
public class RealTimePkDataSAXHandler extends TextSAXHandler {
	private RealTimePkDataInfo info;
	private List<RealTimePkDataInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<RealTimePkDataInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new RealTimePkDataInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		// HarmHP and AttackNum are kept as text, unparsed. Matching is exact and case-sensitive,
		// and a child missing from a Table leaves that field null.
		if (localName.equals("GroupID")) {
			info.GroupID = text;
		} else if (localName.equals("GroupName")) {
			info.GroupName = text;
		} else if (localName.equals("HarmHP")) {
			info.HarmHP = text;
		} else if (localName.equals("AttackNum")) {
			info.AttackNum = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<RealTimePkDataInfo> getResult() {
		return list;
	}
}
