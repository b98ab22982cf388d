package com.lannonex.dota.sax;

import java.util.HashMap;
import java.util.Map;

/**
 * One half of a GetGroupShow reply: the id of every Table (its ID element) maps to true, so a
 * lookup of an id that is absent gives null.
 */
public class WulinpuSAXHandler extends TextSAXHandler {
	private Map<String, Boolean> map;

	@Override
	public void startDocument() {
		map = new HashMap<String, Boolean>();
	}

	@Override
	protected void endElement(String localName, String text) {
		if (localName.equals("ID")) {
			map.put(text, true);
		}
	}

	public Map<String, Boolean> getResult() {
		return map;
	}
}
