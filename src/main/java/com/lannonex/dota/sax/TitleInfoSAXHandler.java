package com.lannonex.dota.sax;

import com.lannonex.dota.model.TitleInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the GTitle_GetList reply: one TitleInfo (ID, Contest) per Table element, appended when
 * the Table closes. The list feeds the scrolling notice bar.
 */
public class TitleInfoSAXHandler extends DefaultHandler {
	private TitleInfo info;
	private List<TitleInfo> list;
	private StringBuilder value = new StringBuilder();

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<TitleInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new TitleInfo();
		}
		value.setLength(0);
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("ID")) {
			info.ID = value.toString();
		} else if (localName.equals("Contest")) {
			info.Contest = value.toString();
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

	public List<TitleInfo> getResult() {
		return list;
	}
}
