// Part of the stand-in game server (see GameServer): plays a battle between two card lists and
// writes it as the PKInfo XML the client replays (server.md §2.6).
package standin;

import java.util.ArrayList;
import java.util.List;

class Fight {

	/** A card: GenID or foe id, stats, and its active skill (0 none; type 1 hits one, 2 hits all). */
	static class Card {
		final int id, hp, att, def, skill, skillType;
		int left;

		Card(int id, int hp, int att, int def, int skill, int skillType) {
			this.id = id;
			this.hp = hp;
			this.att = att;
			this.def = def;
			this.skill = skill;
			this.skillType = skillType;
			left = hp;
		}
	}

	/** An action's last field, its kismet (命格) effect: 0, none took effect. */
	static final String NO_KISMET = ";0";

	final List<Card> own, foe;
	final String array;
	final List<String> actions = new ArrayList<String>();
	final boolean won;
	/** Own cards still standing at the end; the barrier's stars come from it. */
	final int standing;

	Fight(List<Card> own, List<Card> foe) {
		this.own = own;
		this.foe = foe;
		array = cards(own) + "#" + cards(foe);
		for (int turn = 0; turn < 15 && alive(own) > 0 && alive(foe) > 0; turn++) {
			for (int i = 0; i < 8; i++) {
				act(own, foe, i, "A", turn);
				act(foe, own, i, "B", turn);
			}
		}
		won = alive(foe) == 0;
		standing = alive(own);
	}

	private static String cards(List<Card> side) {
		StringBuilder sb = new StringBuilder();
		for (Card c : side) {
			sb.append(sb.length() > 0 ? ";" : "").append(c.id).append(',').append(c.hp);
		}
		return sb.toString();
	}

	private static int alive(List<Card> side) {
		int n = 0;
		for (Card c : side) {
			n += c.left > 0 ? 1 : 0;
		}
		return n;
	}

	private static int hit(Card a, Card t, int pct) {
		int d = Math.max(1, (a.att - t.def / 2) * pct / 100);
		t.left = Math.max(0, t.left - d);
		return d;
	}

	private void act(List<Card> side, List<Card> other, int i, String tag, int turn) {
		if (i >= side.size() || side.get(i).left <= 0 || alive(other) == 0) {
			return;
		}
		Card a = side.get(i);
		Card t = null;
		for (Card c : other) {
			if (c.left > 0 && t == null) {
				t = c;
			}
		}
		if (a.skill > 0 && turn % 2 == 1 && a.skillType == 2) {
			StringBuilder ids = new StringBuilder(), dmg = new StringBuilder(), hp = new StringBuilder();
			for (Card c : other) {
				if (c.left > 0) {
					String sep = ids.length() > 0 ? "," : "";
					dmg.append(sep).append(hit(a, c, GameServer.SKILL_STR[a.skill - 3001]));
					ids.append(sep).append(c.id);
					hp.append(sep).append(c.left);
				}
			}
			actions.add(tag + ";Q;" + a.skill + ";" + a.id + ";" + ids + ";" + dmg + ";" + hp + NO_KISMET);
		} else if (a.skill > 0 && turn % 2 == 1) {
			int d = hit(a, t, GameServer.SKILL_STR[a.skill - 3001]);
			actions.add(tag + ";D;" + a.skill + ";" + a.id + ";" + t.id + ";" + d + ";" + t.left + NO_KISMET);
		} else {
			int d = hit(a, t, 100);
			actions.add(tag + ";P;" + a.id + ";" + t.id + ";" + d + ";" + t.left + NO_KISMET);
		}
	}

	/** The PKInfo element, all 11 fields present. */
	String xml(String vig, String getInfo, String newLevel, String upgradeMsg, String titleMsg) {
		return "<PKInfo><VIG>" + vig + "</VIG><Array1>" + array + "</Array1><PK1>"
				+ String.join("#", actions) + "</PK1><Array2></Array2><PK2></PK2><FinalPK></FinalPK><GetInfo>"
				+ getInfo + "</GetInfo><NewLevel>" + newLevel + "</NewLevel><UpgradeMsg>" + upgradeMsg
				+ "</UpgradeMsg><TitleMsg>" + titleMsg + "</TitleMsg><BuffInfo></BuffInfo></PKInfo>";
	}
}
