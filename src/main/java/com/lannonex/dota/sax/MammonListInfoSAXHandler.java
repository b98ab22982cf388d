package com.lannonex.dota.sax;

import com.lannonex.dota.model.MammonListInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Winners of the gold wheel round (GetMammon_List), one per Table.
 */
public class MammonListInfoSAXHandler extends DefaultHandler {
	private MammonListInfo info;
	private List<MammonListInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<MammonListInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new MammonListInfo();
		}
		// Each element collects its own text from here on, however many chunks it comes in.
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("GroupName")) {
			info.GroupName = value;
		} else if (localName.equals("GoldDealNum")) {
			info.GoldDealNum = value;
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

	public List<MammonListInfo> getResult() {
		return list;
	}
}
