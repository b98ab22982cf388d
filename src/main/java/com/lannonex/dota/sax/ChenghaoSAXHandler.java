package com.lannonex.dota.sax;

import com.lannonex.dota.model.ChenghaoInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Titles (GetTitleInfo), one per Table.
 */
public class ChenghaoSAXHandler extends DefaultHandler {
	private ChenghaoInfo info;
	private List<ChenghaoInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<ChenghaoInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new ChenghaoInfo();
		}
		// Each element collects its own text from here on, however many chunks it comes in.
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("TitleID")) {
			info.TitleID = value;
		} else if (localName.equals("TitleName")) {
			info.TitleName = value;
		} else if (localName.equals("NowLevel")) {
			info.NowLevel = value;
		} else if (localName.equals("UpgradeCON")) {
			info.UpgradeCON = value;
		} else if (localName.equals("UpgradeVIG")) {
			info.UpgradeVIG = value;
		} else if (localName.equals("GetVIG")) {
			info.GetVIG = value;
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

	public List<ChenghaoInfo> getResult() {
		return list;
	}
}
