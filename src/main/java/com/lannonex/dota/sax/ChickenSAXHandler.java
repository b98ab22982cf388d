package com.lannonex.dota.sax;

import com.lannonex.dota.model.ChickenInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Meals eaten today (ChickenLeg_GetList), one per Table.
 */
public class ChickenSAXHandler extends DefaultHandler {
	private ChickenInfo info;
	private List<ChickenInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<ChickenInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new ChickenInfo();
		}
		// Each element collects its own text from here on, however many chunks it comes in.
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("createtime")) {
			info.createtime = value;
		} else if (localName.equals("thisTime")) {
			info.thisTime = value;
		} else if (localName.equals("isok")) {
			info.isok = value;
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

	public List<ChickenInfo> getResult() {
		return list;
	}
}
