package com.lannonex.dota.sax;

import com.lannonex.dota.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Friends, enemies or followed groups (GroupFriend_GetList), one per Table.
 */
public class FriendInfoSAXHandler extends DefaultHandler {
	private FriendInfo info;
	private List<FriendInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<FriendInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new FriendInfo();
		}
		// Each element collects its own text from here on, however many chunks it comes in.
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("ID")) {
			info.ID = value;
		} else if (localName.equals("GroupID")) {
			info.GroupID = value;
		} else if (localName.equals("FromGroupID")) {
			info.FromGroupID = value;
		} else if (localName.equals("GroupName")) {
			info.GroupName = value;
		} else if (localName.equals("Level")) {
			info.Level = value;
		} else if (localName.equals("istype")) {
			info.istype = value;
		} else if (localName.equals("Type")) {
			info.Type = value;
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

	public List<FriendInfo> getResult() {
		return list;
	}
}
