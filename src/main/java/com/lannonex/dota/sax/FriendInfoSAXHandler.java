/*
 * Reads a friend-list reply into FriendInfo records, starting one at each opening Table and adding
 * it to the list when that Table closes.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends, enemies or followed groups (GroupFriend_GetList), one per Table.
 */
public class FriendInfoSAXHandler extends TextSAXHandler {
	private FriendInfo info;
	private List<FriendInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<FriendInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new FriendInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		// Whole-name, case-sensitive matches keep ID, GroupID and FromGroupID apart, and istype
		// apart from Type. Any other tag is ignored, and a field whose tag is absent stays null.
		if (localName.equals("ID")) {
			info.ID = text;
		} else if (localName.equals("GroupID")) {
			info.GroupID = text;
		} else if (localName.equals("FromGroupID")) {
			info.FromGroupID = text;
		} else if (localName.equals("GroupName")) {
			info.GroupName = text;
		} else if (localName.equals("Level")) {
			info.Level = text;
		} else if (localName.equals("istype")) {
			info.istype = text;
		} else if (localName.equals("Type")) {
			info.Type = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<FriendInfo> getResult() {
		return list;
	}
}
