package com.lannonex.dota.sax;

import com.lannonex.dota.model.CliffInfo;

/**
 * The lamp record (RepentCliff_GetModel, setRepentCliff). The counts and isok are ints; isok
 * stays 0 when the reply has none.
 */
public class CliffSAXHandler extends TextSAXHandler {
	private CliffInfo info;

	@Override
	public void startDocument() {
		info = new CliffInfo();
	}

	@Override
	protected void endElement(String localName, String text) {
		if (localName.equals("CallON")) {
			info.CallON = Integer.parseInt(text);
		} else if (localName.equals("CallONNum")) {
			info.CallONNum = Integer.parseInt(text);
		} else if (localName.equals("Totality")) {
			info.Totality = Integer.parseInt(text);
		} else if (localName.equals("ClickTime")) {
			info.ClickTime = text;
		} else if (localName.equals("Goods")) {
			info.Goods = text;
		} else if (localName.equals("isok")) {
			info.isok = Integer.parseInt(text);
		}
	}

	public CliffInfo getResult() {
		return info;
	}
}
