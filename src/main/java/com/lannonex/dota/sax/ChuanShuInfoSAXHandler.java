/*
 * Parses a message reply into ChuanShuInfo records. A record begins at each Table, takes the text
 * of each known child, and joins the list when the Table closes.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.ChuanShuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages (Messenger_GetList), one per Table. Time is kept in the .NET form with its "T".
 */
public class ChuanShuInfoSAXHandler extends TextSAXHandler {
	private ChuanShuInfo info;
	private List<ChuanShuInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<ChuanShuInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new ChuanShuInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		// Each value is stored as raw text, unparsed. Lower-case title is its own tag, distinct
		// from Title, and whole-name comparison keeps ID apart from GroupID and FromID.
		if (localName.equals("ID")) {
			info.ID = text;
		} else if (localName.equals("title")) {
			info.title = text;
		} else if (localName.equals("Content")) {
			info.Content = text;
		} else if (localName.equals("Time")) {
			info.Time = text;
		} else if (localName.equals("FromID")) {
			info.FromID = text;
		} else if (localName.equals("ISOK")) {
			info.ISOK = text;
		} else if (localName.equals("Type")) {
			info.Type = text;
		} else if (localName.equals("GroupID")) {
			info.GroupID = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<ChuanShuInfo> getResult() {
		return list;
	}
}
