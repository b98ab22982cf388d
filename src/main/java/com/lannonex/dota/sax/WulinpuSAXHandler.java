package com.lannonex.dota.sax;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One half of a GetGroupShow reply: the id of every Table (its ID element) maps to true, so a
 * lookup of an id that is absent gives null.
 */
public class WulinpuSAXHandler extends DefaultHandler {
	private Map<String, Boolean> map;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		map = new HashMap<String, Boolean>();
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
		if (localName.equals("ID")) {
			map.put(value, true);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		value += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public Map<String, Boolean> getResult() {
		return map;
	}
}
