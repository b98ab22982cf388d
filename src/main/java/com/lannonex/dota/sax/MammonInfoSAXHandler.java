package com.lannonex.dota.sax;

import com.lannonex.dota.model.MammonInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The gold wheel state (GetMammon): rounds used and the start time, kept in the .NET form with
 * its "T".
 */
public class MammonInfoSAXHandler extends DefaultHandler {
	private MammonInfo info;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		info = new MammonInfo();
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
		if (localName.equals("num")) {
			info.num = value;
		} else if (localName.equals("time")) {
			info.time = value;
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		value += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public MammonInfo getResult() {
		return info;
	}
}
