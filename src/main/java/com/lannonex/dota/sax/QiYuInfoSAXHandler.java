package com.lannonex.dota.sax;

import com.lannonex.dota.model.QiYuInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Pending adventures (GroupAdventure_GetList), one per Table. CreateTime keeps its "T".
 */
public class QiYuInfoSAXHandler extends DefaultHandler {
	private QiYuInfo info;
	private List<QiYuInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<QiYuInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new QiYuInfo();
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
		} else if (localName.equals("CreateTime")) {
			info.CreateTime = value;
		} else if (localName.equals("GenID")) {
			info.GenID = value;
		} else if (localName.equals("EXP")) {
			info.EXP = value;
		} else if (localName.equals("EAT")) {
			info.EAT = value;
		} else if (localName.equals("Hour")) {
			info.Hour = value;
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

	public List<QiYuInfo> getResult() {
		return list;
	}
}
