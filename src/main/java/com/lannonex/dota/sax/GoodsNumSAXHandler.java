package com.lannonex.dota.sax;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The award levels already claimed (GetLevelAward): the text of every GoodsNum element, in order.
 */
public class GoodsNumSAXHandler extends DefaultHandler {
	private List<String> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<String>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Each element collects its own text from here on, however many chunks it comes in.
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("GoodsNum")) {
			list.add(value);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		value += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public List<String> getResult() {
		return list;
	}
}
