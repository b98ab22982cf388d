/*
 * Turns a pending-adventure reply into QiYuInfo rows. A row opens at each Table, its known
 * children fill it, and it joins the list when the Table closes.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.QiYuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending adventures (GroupAdventure_GetList), one per Table. CreateTime keeps its "T".
 */
public class QiYuInfoSAXHandler extends TextSAXHandler {
	private QiYuInfo info;
	private List<QiYuInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<QiYuInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new QiYuInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		// Every value stays a string, including EXP, EAT and Hour. Unknown tags are skipped, and a
		// missing one leaves its field null.
		if (localName.equals("ID")) {
			info.ID = text;
		} else if (localName.equals("CreateTime")) {
			info.CreateTime = text;
		} else if (localName.equals("GenID")) {
			info.GenID = text;
		} else if (localName.equals("EXP")) {
			info.EXP = text;
		} else if (localName.equals("EAT")) {
			info.EAT = text;
		} else if (localName.equals("Hour")) {
			info.Hour = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<QiYuInfo> getResult() {
		return list;
	}
}
