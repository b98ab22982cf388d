/*
 * Collects MammonListInfo rows from a reply, one per Table, each appended when its Table closes.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.MammonListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Winners of the gold wheel round (GetMammon_List), one per Table.
 */
public class MammonListInfoSAXHandler extends TextSAXHandler {
	private MammonListInfo info;
	private List<MammonListInfo> list;

	@Override
	public void startDocument() {
		// A fresh list per parse means a reused handler starts empty, and a reply with no Table
		// gives an empty list.
		list = new ArrayList<MammonListInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new MammonListInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		// A repeated child overwrites the earlier value, and GoldDealNum is kept as text.
		if (localName.equals("GroupName")) {
			info.GroupName = text;
		} else if (localName.equals("GoldDealNum")) {
			info.GoldDealNum = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<MammonListInfo> getResult() {
		return list;
	}
}
