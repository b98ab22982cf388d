package com.lannonex.dota.sax;

import com.lannonex.dota.model.LunJianInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Duel ladder rows (GetSwordFightInfo), one per Table.
 */
public class LunJianSAXHandler extends DefaultHandler {
	private LunJianInfo info;
	private List<LunJianInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<LunJianInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new LunJianInfo();
		}
		// Each element collects its own text from here on, however many chunks it comes in.
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("ThreeGenID")) {
			info.ThreeGenID = value;
		} else if (localName.equals("Ranking")) {
			info.Ranking = value;
		} else if (localName.equals("PKCount")) {
			info.PKCount = value;
		} else if (localName.equals("GroupID")) {
			info.GroupID = value;
		} else if (localName.equals("GroupName")) {
			info.GroupName = value;
		} else if (localName.equals("Level")) {
			info.Level = value;
		} else if (localName.equals("Integration")) {
			info.Integration = value;
		} else if (localName.equals("GetIntegration")) {
			info.GetIntegration = value;
		} else if (localName.equals("GenRank")) {
			info.GenRank = value;
		} else if (localName.equals("Status")) {
			info.Status = value;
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

	public List<LunJianInfo> getResult() {
		return list;
	}
}
