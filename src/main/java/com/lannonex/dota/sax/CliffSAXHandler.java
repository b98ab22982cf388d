package com.lannonex.dota.sax;

import com.lannonex.dota.model.CliffInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The lamp record (RepentCliff_GetModel, setRepentCliff). The counts and isok are ints; isok
 * stays 0 when the reply has none.
 */
public class CliffSAXHandler extends DefaultHandler {
	private CliffInfo info;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		info = new CliffInfo();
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
		if (localName.equals("CallON")) {
			info.CallON = Integer.parseInt(value);
		} else if (localName.equals("CallONNum")) {
			info.CallONNum = Integer.parseInt(value);
		} else if (localName.equals("Totality")) {
			info.Totality = Integer.parseInt(value);
		} else if (localName.equals("ClickTime")) {
			info.ClickTime = value;
		} else if (localName.equals("Goods")) {
			info.Goods = value;
		} else if (localName.equals("isok")) {
			info.isok = Integer.parseInt(value);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		value += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public CliffInfo getResult() {
		return info;
	}
}
