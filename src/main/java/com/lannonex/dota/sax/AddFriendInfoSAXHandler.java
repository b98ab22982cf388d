package com.lannonex.dota.sax;

import com.lannonex.dota.model.AddFriendInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Found groups (GroupFriend_Select) or chat lines (Chitchat_GetList), one per Table.
 */
public class AddFriendInfoSAXHandler extends DefaultHandler {
	private AddFriendInfo info;
	private List<AddFriendInfo> list;
	private String value = "";

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<AddFriendInfo>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			info = new AddFriendInfo();
		}
		// Each element collects its own text from here on, however many chunks it comes in.
		value = "";
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("UID")) {
			info.UID = value;
		} else if (localName.equals("GroupName")) {
			info.GroupName = value;
		} else if (localName.equals("Level")) {
			info.Level = value;
		} else if (localName.equals("VipLevel")) {
			info.VipLevel = value;
		} else if (localName.equals("GroupID")) {
			info.GroupID = value;
		} else if (localName.equals("Content")) {
			info.Content = value;
		} else if (localName.equals("AreaID")) {
			info.AreaID = value;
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

	public List<AddFriendInfo> getResult() {
		return list;
	}
}
