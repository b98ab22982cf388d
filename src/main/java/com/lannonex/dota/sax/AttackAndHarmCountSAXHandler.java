package com.lannonex.dota.sax;

import com.lannonex.dota.model.AttackAndHarmCountInfo;

/**
 * The player's own boss record (AttackAndHarmCount). The tags differ from the field names:
 * TheTotalOfAttack is AttackNum, LossHP is HarmHP and RemainingHP is RemainHP.
 */
public class AttackAndHarmCountSAXHandler extends TextSAXHandler {
	private AttackAndHarmCountInfo info;

	@Override
	public void startDocument() {
		info = new AttackAndHarmCountInfo();
	}

	@Override
	protected void endElement(String localName, String text) {
		if (localName.equals("TheTotalOfAttack")) {
			info.AttackNum = text;
		} else if (localName.equals("LossHP")) {
			info.HarmHP = text;
		} else if (localName.equals("RemainingHP")) {
			info.RemainHP = text;
		}
	}

	public AttackAndHarmCountInfo getResult() {
		return info;
	}
}
