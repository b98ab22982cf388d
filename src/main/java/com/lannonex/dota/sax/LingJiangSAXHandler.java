/*
 * Maps each Table of a prize reply to one LingJiangInfo, made when the Table opens and added to
 * the list when it closes.
 */
package com.lannonex.dota.sax;

import com.lannonex.dota.model.LingJiangInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Duel prizes (GetPrizeInfo), one per Table.
 */
public class LingJiangSAXHandler extends TextSAXHandler {
	private LingJiangInfo info;
	private List<LingJiangInfo> list;

	@Override
	public void startDocument() {
		list = new ArrayList<LingJiangInfo>();
	}

	@Override
	protected void startElement(String localName) {
		if (localName.equals("Table")) {
			info = new LingJiangInfo();
		}
	}

	@Override
	protected void endElement(String localName, String text) {
		if (localName.equals("Num")) {
			info.Num = text;
		} else if (localName.equals("ShowBtn")) {
			info.ShowBtn = text;
		} else if (localName.equals("ShowItem")) {
			info.ShowItem = text;
		} else if (localName.equals("Table")) {
			list.add(info);
		}
	}

	/**
	 * Returns the list built by the last parse. It is null until a parse has begun and empty when
	 * the reply had no Table.
	 */
	public List<LingJiangInfo> getResult() {
		return list;
	}
}
