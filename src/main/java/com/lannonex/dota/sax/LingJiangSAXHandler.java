package com.lannonex.dota.sax;

import com.lannonex.dota.model.LingJiangInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Duel prizes (GetPrizeInfo), one per Table.
 */
public class LingJiangSAXHandler extends DefaultHandler {
	private LingJiangInfo info;
	private List<LingJiangInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<LingJiangInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new LingJiangInfo();
		}
		// Each element collects its own text from here on, however many chunks it comes in.
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("Num")) {
			info.Num = value;
		} else if (localName.equals("ShowBtn")) {
			info.ShowBtn = value;
		} else if (localName.equals("ShowItem")) {
			info.ShowItem = value;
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

	public List<LingJiangInfo> getResult() {
		return list;
	}
}
