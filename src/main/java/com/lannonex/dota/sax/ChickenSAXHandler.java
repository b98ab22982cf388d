/*
 * Collects ChickenInfo records from a reply. One is made at each opening Table, filled from its
 * three known children, and added to the list when the Table closes.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.ChickenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Meals eaten today (ChickenLeg_GetList), one per Table.
 */
public class ChickenSAXHandler extends TextSAXHandler {
	private ChickenInfo info;
	private List<ChickenInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<ChickenInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new ChickenInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		// Tags are compared case-sensitively, so createtime and isok must arrive in lower case.
		// Other casings are ignored and leave the field null.
		if (localName.equals("createtime")) {
			info.createtime = text;
		} else if (localName.equals("thisTime")) {
			info.thisTime = text;
		} else if (localName.equals("isok")) {
			info.isok = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<ChickenInfo> getResult() {
		return list;
	}
}
