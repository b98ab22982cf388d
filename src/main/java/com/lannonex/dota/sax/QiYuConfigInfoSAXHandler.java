package com.lannonex.dota.sax;

import com.lannonex.dota.model.QiYuConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Heroes after an adventure (SetGroupAdventure_Update), one per Table in lineup order.
 */
public class QiYuConfigInfoSAXHandler extends DefaultHandler {
	private QiYuConfigInfo info;
	private List<QiYuConfigInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<QiYuConfigInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new QiYuConfigInfo();
		}
		// Each element collects its own text from here on, however many chunks it comes in.
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("GenID")) {
			info.GenID = value;
		} else if (localName.equals("GenLevel")) {
			info.GenLevel = value;
		} else if (localName.equals("NewLevel")) {
			info.NewLevel = value;
		} else if (localName.equals("EXP")) {
			info.EXP = value;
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

	public List<QiYuConfigInfo> getResult() {
		return list;
	}
}
