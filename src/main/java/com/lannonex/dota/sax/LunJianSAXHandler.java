/*
 * Converts a ladder reply into LunJianInfo rows. Each opening Table makes a row, each of its known
 * children sets one string field, and the closing Table appends the row, so the list keeps the
 * reply's order.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.LunJianInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Duel ladder rows (GetSwordFightInfo), one per Table.
 */
public class LunJianSAXHandler extends TextSAXHandler {
	private LunJianInfo info;
	private List<LunJianInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<LunJianInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new LunJianInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		// Numbers such as Ranking, PKCount and Integration stay as text. Exact matching keeps
		// Integration apart from GetIntegration and GroupID apart from ThreeGenID.
		if (localName.equals("ThreeGenID")) {
			info.ThreeGenID = text;
		} else if (localName.equals("Ranking")) {
			info.Ranking = text;
		} else if (localName.equals("PKCount")) {
			info.PKCount = text;
		} else if (localName.equals("GroupID")) {
			info.GroupID = text;
		} else if (localName.equals("GroupName")) {
			info.GroupName = text;
		} else if (localName.equals("Level")) {
			info.Level = text;
		} else if (localName.equals("Integration")) {
			info.Integration = text;
		} else if (localName.equals("GetIntegration")) {
			info.GetIntegration = text;
		} else if (localName.equals("GenRank")) {
			info.GenRank = text;
		} else if (localName.equals("Status")) {
			info.Status = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<LunJianInfo> getResult() {
		return list;
	}
}
