package com.lannonex.dota.sax;

import java.util.ArrayList;
import java.util.List;

/**
 * The award levels already claimed (GetLevelAward): the text of every GoodsNum element, in order.
 */
public class GoodsNumSAXHandler extends TextSAXHandler {
	private List<String> list;

	@Override
	public void startDocument() {
		list = new ArrayList<String>();
	}

	@Override
	protected void endElement(String localName, String text) {
		if (localName.equals("GoodsNum")) {
			list.add(text);
		}
	}

	public List<String> getResult() {
		return list;
	}
}
