package com.lannonex.dota.sax;

import com.lannonex.dota.model.ChuanShuInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Messages (Messenger_GetList), one per Table. Time is kept in the .NET form with its "T".
 */
public class ChuanShuInfoSAXHandler extends DefaultHandler {
	private ChuanShuInfo info;
	private List<ChuanShuInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<ChuanShuInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new ChuanShuInfo();
		}
		// Each element collects its own text from here on, however many chunks it comes in.
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("ID")) {
			info.ID = value;
		} else if (localName.equals("title")) {
			info.title = value;
		} else if (localName.equals("Content")) {
			info.Content = value;
		} else if (localName.equals("Time")) {
			info.Time = value;
		} else if (localName.equals("FromID")) {
			info.FromID = value;
		} else if (localName.equals("ISOK")) {
			info.ISOK = value;
		} else if (localName.equals("Type")) {
			info.Type = value;
		} else if (localName.equals("GroupID")) {
			info.GroupID = value;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		value += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public List<ChuanShuInfo> getResult() {
		return list;
	}
}
