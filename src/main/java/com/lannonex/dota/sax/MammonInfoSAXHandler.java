package com.lannonex.dota.sax;

import com.lannonex.dota.model.MammonInfo;

/**
 * The gold wheel state (GetMammon): rounds used and the start time, kept in the .NET form with
 * its "T".
 */
public class MammonInfoSAXHandler extends TextSAXHandler {
	private MammonInfo info;

	@Override
	public void startDocument() {
		info = new MammonInfo();
	}

	@Override
	protected void endElement(String localName, String text) {
		if (localName.equals("num")) {
			info.num = text;
		} else if (localName.equals("time")) {
			info.time = text;
		}
	}

	public MammonInfo getResult() {
		return info;
	}
}
