package com.lannonex.dota.sax;

import com.lannonex.dota.model.GongGaoInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the Announcement_GetList reply: one GongGaoInfo per Table element, appended when the
 * Table closes. A field whose element is absent stays null (ShouYeActivity shows the link button
 * only when ClickLink is present).
 */
public class GongGaoInfoSAXHandler extends DefaultHandler {
	private GongGaoInfo info;
	private List<GongGaoInfo> list;
	private StringBuilder value = new StringBuilder();

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<GongGaoInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new GongGaoInfo();
		}
		value.setLength(0);
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("ID")) {
			info.ID = value.toString();
		} else if (localName.equals("Title")) {
			info.Title = value.toString();
		} else if (localName.equals("Content")) {
			info.Content = value.toString();
		} else if (localName.equals("CreateTime")) {
			info.CreateTime = value.toString();
		} else if (localName.equals("ISdel")) {
			info.ISdel = value.toString();
		} else if (localName.equals("ClickLink")) {
			info.ClickLink = value.toString();
		} else if (localName.equals("Tsprt")) {
			info.Tsprt = value.toString();
		} else if (localName.equals("Table")) {
			list.add(info);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		value.append(ch, start, length);
		super.characters(ch, start, length);
	}

	public List<GongGaoInfo> getResult() {
		return list;
	}
}
