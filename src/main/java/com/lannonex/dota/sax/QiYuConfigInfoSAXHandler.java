/*
 * Reads an adventure-result reply into QiYuConfigInfo rows, one made at each opening Table and
 * added when it closes, so list order follows the reply.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.QiYuConfigInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Heroes after an adventure (SetGroupAdventure_Update), one per Table in lineup order.
 */
public class QiYuConfigInfoSAXHandler extends TextSAXHandler {
	private QiYuConfigInfo info;
	private List<QiYuConfigInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<QiYuConfigInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new QiYuConfigInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		// GenLevel and NewLevel are separate tags with separate fields. Values are stored as raw
		// text, and an absent tag leaves its field null.
		if (localName.equals("GenID")) {
			info.GenID = text;
		} else if (localName.equals("GenLevel")) {
			info.GenLevel = text;
		} else if (localName.equals("NewLevel")) {
			info.NewLevel = text;
		} else if (localName.equals("EXP")) {
			info.EXP = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	public List<QiYuConfigInfo> getResult() {
		return list;
	}
}
