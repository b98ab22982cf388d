package com.lannonex.dota.sax;

import com.lannonex.dota.model.SkillPieceFoeInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loot targets (GetSkillPieceFoe, GetSilverLootGroup), one per Table.
 */
public class SkillPieceFoeInfoSAXHandler extends DefaultHandler {
	private SkillPieceFoeInfo info;
	private List<SkillPieceFoeInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<SkillPieceFoeInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new SkillPieceFoeInfo();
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
		} else if (localName.equals("Level")) {
			info.Level = value;
		} else if (localName.equals("FoeGenID")) {
			info.FoeGenID = value;
		} else if (localName.equals("CZ_Number")) {
			info.CZ_Number = value;
		} else if (localName.equals("Silver")) {
			info.Silver = value;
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

	public List<SkillPieceFoeInfo> getResult() {
		return list;
	}
}
