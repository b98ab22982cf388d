/*
 * Builds AddFriendInfo records from a reply. Each opening Table starts a new record, each known
 * child tag stores its text in it, and the closing Table appends it to the list.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.AddFriendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Found groups (GroupFriend_Select) or chat lines (Chitchat_GetList), one per Table.
 */
public class AddFriendInfoSAXHandler extends TextSAXHandler {
	private AddFriendInfo info;
	private List<AddFriendInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<AddFriendInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new AddFriendInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		// Names match exactly, case included. Unknown tags are skipped, a missing tag leaves its
		// field null, and a repeated one keeps its last text.
		if (localName.equals("UID")) {
			info.UID = text;
		} else if (localName.equals("GroupName")) {
			info.GroupName = text;
		} else if (localName.equals("Level")) {
			info.Level = text;
		} else if (localName.equals("VipLevel")) {
			info.VipLevel = text;
		} else if (localName.equals("GroupID")) {
			info.GroupID = text;
		} else if (localName.equals("Content")) {
			info.Content = text;
		} else if (localName.equals("AreaID")) {
			info.AreaID = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<AddFriendInfo> getResult() {
		return list;
	}
}
