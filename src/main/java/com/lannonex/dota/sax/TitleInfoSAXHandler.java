package com.lannonex.dota.sax;

import com.lannonex.dota.model.TitleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the GTitle_GetList reply: one TitleInfo (ID, Contest) per Table element, appended when
 * the Table closes. The list feeds the scrolling notice bar.
 */
public class TitleInfoSAXHandler extends TextSAXHandler {
	private TitleInfo info;
	private List<TitleInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<TitleInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new TitleInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		if (localName.equals("ID")) {
			info.ID = text;
		} else if (localName.equals("Contest")) {
			info.Contest = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<TitleInfo> getResult() {
		return list;
	}
}
