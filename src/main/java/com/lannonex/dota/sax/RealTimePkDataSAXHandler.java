package com.lannonex.dota.sax;

import com.lannonex.dota.model.RealTimePkDataInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Latest boss attacks (RealTimePkData), one per Table.
 */
public class RealTimePkDataSAXHandler extends DefaultHandler {
	private RealTimePkDataInfo info;
	private List<RealTimePkDataInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<RealTimePkDataInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new RealTimePkDataInfo();
		}
		// Each element collects its own text from here on, however many chunks it comes in.
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("GroupID")) {
			info.GroupID = value;
		} else if (localName.equals("GroupName")) {
			info.GroupName = value;
		} else if (localName.equals("HarmHP")) {
			info.HarmHP = value;
		} else if (localName.equals("AttackNum")) {
			info.AttackNum = value;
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

	public List<RealTimePkDataInfo> getResult() {
		return list;
	}
}
