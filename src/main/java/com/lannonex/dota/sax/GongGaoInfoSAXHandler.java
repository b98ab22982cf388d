package com.lannonex.dota.sax;

import com.lannonex.dota.model.GongGaoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the Announcement_GetList reply: one GongGaoInfo per Table element, appended when the
 * Table closes. A field whose element is absent stays null (ShouYeActivity shows the link button
 * only when ClickLink is present).
 */
public class GongGaoInfoSAXHandler extends TextSAXHandler {
	private GongGaoInfo info;
	private List<GongGaoInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<GongGaoInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new GongGaoInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		if (localName.equals("ID")) {
			info.ID = text;
		} else if (localName.equals("Title")) {
			info.Title = text;
		} else if (localName.equals("Content")) {
			info.Content = text;
		} else if (localName.equals("CreateTime")) {
			info.CreateTime = text;
		} else if (localName.equals("ISdel")) {
			info.ISdel = text;
		} else if (localName.equals("ClickLink")) {
			info.ClickLink = text;
		} else if (localName.equals("Tsprt")) {
			info.Tsprt = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<GongGaoInfo> getResult() {
		return list;
	}
}
