package com.lannonex.dota.sax;

import com.lannonex.dota.model.AttackAndHarmCountInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The player's own boss record (AttackAndHarmCount). The tags differ from the field names:
 * TheTotalOfAttack is AttackNum, LossHP is HarmHP and RemainingHP is RemainHP.
 */
public class AttackAndHarmCountSAXHandler extends DefaultHandler {
	private AttackAndHarmCountInfo info;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		info = new AttackAndHarmCountInfo();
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
		if (localName.equals("TheTotalOfAttack")) {
			info.AttackNum = value;
		} else if (localName.equals("LossHP")) {
			info.HarmHP = value;
		} else if (localName.equals("RemainingHP")) {
			info.RemainHP = value;
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		value += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public AttackAndHarmCountInfo getResult() {
		return info;
	}
}
