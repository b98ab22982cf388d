/*
 * Parses a loot-target reply into SkillPieceFoeInfo rows. Each opening Table makes a row, each
 * known child sets one string field, and the closing Table appends the row.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.SkillPieceFoeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loot targets (GetSkillPieceFoe, GetSilverLootGroup), one per Table.
 */
public class SkillPieceFoeInfoSAXHandler extends TextSAXHandler {
	private SkillPieceFoeInfo info;
	private List<SkillPieceFoeInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<SkillPieceFoeInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new SkillPieceFoeInfo();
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
		} else if (localName.equals("FoeGenID")) {
			info.FoeGenID = text;
		} else if (localName.equals("CZ_Number")) {
			// The underscore is part of the tag name. CZ_Number and Silver stay as text, and a
			// Table lacking either leaves that field null.
			info.CZ_Number = text;
		} else if (localName.equals("Silver")) {
			info.Silver = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<SkillPieceFoeInfo> getResult() {
		return list;
	}
}
