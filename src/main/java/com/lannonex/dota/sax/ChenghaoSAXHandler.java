/*
 * Turns a reply into ChenghaoInfo records. One record opens at each Table and is appended when
 * that Table closes, and every listed child's text is stored as a string.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.ChenghaoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Titles (GetTitleInfo), one per Table.
 */
public class ChenghaoSAXHandler extends TextSAXHandler {
	private ChenghaoInfo info;
	private List<ChenghaoInfo> list;

	@Override
	public void startDocument() {
		// A new list is made per parse, so a reply without any Table yields an empty list rather
		// than null.
		list = new ArrayList<ChenghaoInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new ChenghaoInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		if (localName.equals("TitleID")) {
			info.TitleID = text;
		} else if (localName.equals("TitleName")) {
			info.TitleName = text;
		} else if (localName.equals("NowLevel")) {
			info.NowLevel = text;
		} else if (localName.equals("UpgradeCON")) {
			info.UpgradeCON = text;
		} else if (localName.equals("UpgradeVIG")) {
			info.UpgradeVIG = text;
		} else if (localName.equals("GetVIG")) {
			info.GetVIG = text;
		} else if (localName.equals("Table")) {
			// Appends the finished record; the next Table start makes a new object rather than
			// reusing this one.
			list.add(info);
		}
	}

	public List<ChenghaoInfo> getResult() {
		return list;
	}
}
