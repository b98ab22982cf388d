// Stand-in for the game's SOAP server (the SanGuoOL services behind 203.0.113.x, server.md §3).
// It answers every method the client sends from state held in memory: accounts, groups, heroes,
// equipment, skills, goods, souls, kismets, campaign progress, mail, duels and events. Replies have
// the shapes the client parses (bare codes, ';'/'|' strings, DataSet XML, PKInfo XML) and name
// only the ids of the base database (build/sui_sqlite7.sql). Nothing is canned: each reply is computed from state.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class GameServer {

	// ---- base data: ids of the id plan, names, stats and prices as in build/sui_sqlite7.sql ----
	static final int[] HEROES = { 1101, 1102, 1201, 1202, 1203, 1301, 1302, 1412 };
	static final String[] HERO_NAMES = { "村口守卫", "巡山力士", "铁甲卫士", "疾风游侠", "山林药师", "夜行刺客", "赤焰术士", "青锋剑客" };
	static final int[] HERO_SKILL = { 3006, 3001, 3001, 3003, 3005, 3003, 3002, 3004 };
	static final int[][] HERO_BASE = { { 600, 140, 90, 80 }, { 700, 150, 100, 60 }, { 1000, 180, 160, 100 },
			{ 850, 210, 120, 110 }, { 900, 150, 130, 190 }, { 950, 260, 120, 120 }, { 950, 180, 130, 260 },
			{ 1300, 300, 180, 150 } };
	static final int[][] HERO_GROW = { { 30, 7, 4, 4 }, { 35, 8, 5, 3 }, { 50, 9, 8, 5 }, { 42, 11, 6, 5 },
			{ 45, 7, 6, 10 }, { 47, 13, 6, 6 }, { 47, 9, 6, 13 }, { 65, 15, 9, 7 } };
	static final int[] STARTERS = { 1201, 1202, 1203 };
	/** Skills 3001-3006: type 1 single, 2 group, 3 passive; STR in percent. */
	static final String[] SKILL_NAMES = { "斩击", "火球", "横扫", "地裂", "铁布衫", "聚气" };
	static final int[] SKILL_TYPE = { 1, 1, 2, 2, 3, 3 }, SKILL_RANK = { 3, 2, 3, 1, 2, 4 },
			SKILL_STR = { 120, 150, 60, 100, 0, 0 }, SKILL_PRICE = { 300, 500, 300, 800, 500, 100 };
	/** The share of the base attack or defence a passive skill adds, per skill level. */
	static final double[] SKILL_ATT = { 0, 0, 0, 0, 0, 0.05 }, SKILL_DEF = { 0, 0, 0, 0, 0.1, 0 };
	/** Equipment 2001-2006: type 1 attack, 2 defence, 3 hp; base value and gain per refining level. */
	static final String[] EQU_NAMES = { "铁剑", "玄铁刀", "皮甲", "铁盾", "护身符", "玉佩" };
	static final int[] EQU_RANK = { 4, 2, 4, 2, 4, 2 }, EQU_VALUE = { 20, 60, 15, 45, 120, 360 },
			EQU_REFINE = { 2, 2, 5, 5, 10, 10 }, EQU_PRICE = { 100, 600, 100, 600, 100, 600 };
	static final String[] GOODS_NAMES = { "金宝箱", "银宝箱", "铜宝箱", "木宝箱", "金钥匙", "银钥匙", "铜钥匙", "木钥匙", "培养丹",
			"强化石", "传功丹", "高级传功丹", "改名卡", "喇叭", "论剑令", "大银袋", "体力丹", "元气丹" };
	/** Shop prices in gold of goods 4000-4017; 0 is not sold. */
	static final int[] GOODS_PRICE = { 0, 0, 0, 0, 100, 50, 20, 10, 10, 0, 28, 198, 100, 5, 20, 0, 20, 20 };
	static final int GIFT = 4047;
	static final int[] FOES = { 10001, 10002, 10003, 10004, 10005, 10006 };
	static final String[] AREAS = { "1,一区,0", "2,二区,0", "3,三区,2" };
	static final int STAMINA_MAX = 100, ENERGY_MAX = 30, STAMINA_COST = 10, ENERGY_COST = 36;
	static final int[] RECRUIT_GOLD = { 10, 100, 300 };
	static final int[] RECRUIT_COOLDOWN = { 10 * 60, 24 * 3600, 72 * 3600 };

	static int heroIndex(int genId) {
		for (int i = 0; i < HEROES.length; i++) {
			if (HEROES[i] == genId) {
				return i;
			}
		}
		return -1;
	}

	static int rank(int genId) {
		return genId / 100 % 10;
	}

	static int heroSkill(int genId) {
		return HERO_SKILL[heroIndex(genId)];
	}

	static int skillType(int skillId) {
		return SKILL_TYPE[skillId - 3001];
	}

	static int equType(int equId) {
		return (equId - 2001) / 2 + 1;
	}

	static int equRank(int equId) {
		return EQU_RANK[equId - 2001];
	}

	static int goodsPrice(int goodsId) {
		return goodsId >= 4000 && goodsId <= 4017 ? GOODS_PRICE[goodsId - 4000] : 0;
	}

	static String goodsName(int id) {
		int i = id < 4036 ? id - 4017 - (id > 4026 ? 9 : 0) : id - 4037;
		String[] kind = { "攻击", "防御", "生命" };
		return id <= 4017 ? GOODS_NAMES[id - 4000] : id == 4036 ? "银两" : id == 4037 ? "元宝" : id == GIFT ? "新手礼包" : id == 4048 ? "VIP礼包"
				: kind[id < 4027 ? 0 : id < 4036 ? 1 : 2] + "精炼石" + i + "级";
	}

	/** Refining points one stone gives (0 for goods that are no refining stone). */
	static int stoneValue(int id) {
		return id >= 4018 && id <= 4046 && id != 4036 && id != 4037 ? 5 * (id < 4027 ? id - 4017 : id < 4036 ? id - 4026 : id - 4037) : 0;
	}

	/** The project's own strengthen price (Utils.getQhEquPrice), so both sides charge the same. */
	static int intensifyPrice(int type, int rank, int level) {
		double e = type == 2 ? 2.62 : 2.65, p = Math.pow(level * 2, e);
		double[][] f = type == 2 ? new double[][] { { 2, 408 }, { 1, 308 }, { 0.5, 208 }, { 0.25, 0 } }
				: new double[][] { { 4, 740 }, { 2, 500 }, { 1, 300 }, { 0.5, 0 } };
		return (int) (f[rank - 1][0] * p + f[rank - 1][1] + 1);
	}

	// ---- state ----
	static class Hero {
		int id, level = 1, exp, sumExp, order, phase;
		boolean use;
		int[] foster = new int[4];
		int[] pending;

		Hero(int id) {
			this.id = id;
		}
	}

	/** An equipment, skill or kismet row: its own id, the base id, level, holder and slot. */
	static class Item {
		int id, base, level = 1, gen, place, refine, exp;

		Item(int id, int base) {
			this.id = id;
			this.base = base;
		}
	}

	static class Mail {
		int id, from, type, isok;
		String title, content, gift, time;
		/** Listed once by Messenger_GetList; the home's badge counts the mails not yet read. */
		boolean read;
	}

	/**
	 * A raid's round that ended: the boss's level, the top three by harm, the minutes from the opening, the end, the killer
	 * and its harm, and the next opening, until which the boss stays down.
	 */
	static class Round {
		int level;
		String top;
		long minutes, harm;
		String end, reopens;
		Group killer;
	}

	static class Group {
		int id, level = 1, vip, prestige, gold = 500, silver = 20000, stamina = STAMINA_MAX,
				energy = ENERGY_MAX, exp, guide = -1, horns, points, rank, kismetArea = 5, freeRecruits,
				weibo, landingDay, chickenDay, cliffDay, mammonRounds, xzStage, xzStars, xzBest, xzBestStars,
				xzLast, xzLeft, xzPending, duels;
		String uid, area, name = "", recruitDay = "", xzDate = "", landingDate = "", chickenDate = "", cliffDate = "",
				duelDate = "", weiboDate = "";
		/** Until when a looted group's silver is protected; the rank prizes taken today. */
		long protectedUntil;
		Set<Integer> prizes = new HashSet<Integer>();
		long tick = System.currentTimeMillis(), mammonStart = System.currentTimeMillis(), pointsAt = tick;
		String[] recruitTimes = { "#", "#", "#" };
		boolean npc, xzRun;
		Map<Integer, Hero> heroes = new LinkedHashMap<Integer, Hero>();
		List<Item> equ = new ArrayList<Item>(), skills = new ArrayList<Item>(), kismets = new ArrayList<Item>();
		// Goods by id: the bag lists them so, the starting box first.
		Map<Integer, Integer> goods = new TreeMap<Integer, Integer>(), souls = new HashMap<Integer, Integer>(),
				pieces = new HashMap<Integer, Integer>(), stars = new HashMap<Integer, Integer>(),
				fights = new HashMap<Integer, Integer>(), friends = new HashMap<Integer, Integer>(),
				/** Groups that attacked this one: 1 looted it, 2 fought it in the duel. */
				foes = new LinkedHashMap<Integer, Integer>();
		Set<Integer> seen = new TreeSet<Integer>(), awards = new TreeSet<Integer>(), chapterBonus = new HashSet<Integer>(),
				gifts = new HashSet<Integer>(), follows = new TreeSet<Integer>();
		List<Mail> mails = new ArrayList<Mail>();
		List<String[]> adventures = new ArrayList<String[]>();
		/** 元宝 won in each 迎财神 round. */
		int[] mammonWins = new int[4];
		int[] arts = new int[8];
		int[] xzAttr = new int[4];
		long boss[] = new long[2];

		List<Hero> lineup() {
			List<Hero> l = new ArrayList<Hero>();
			for (Hero h : heroes.values()) {
				if (h.use) {
					l.add(h);
				}
			}
			l.sort((a, b) -> a.order - b.order);
			return l;
		}

		int count(int goodsId) {
			return goods.getOrDefault(goodsId, 0);
		}

		void add(int goodsId, int n) {
			goods.put(goodsId, count(goodsId) + n);
		}
	}

	/** The methods game() answers for a group. */
	static final Set<String> METHODS = new HashSet<String>(Arrays.asList(("GetGroupInfo AlterGroupName AlterSprogPoint GetEsoterica GenInfo_SOULInfo_Update "
			+ "GetGroupFormation GetTitleInfo GetGroupShow GroupFriend_Select GroupFriend_GetList "
			+ "GroupFriendGZ_ADD Messenger_ADD Messenger_GetList MessengerISOK_Update Chitchat_GetList "
			+ "SendWBNum GenRecruitCount GetGenInfo GetSoulInfoNew ChangeGen GenUp GenLineUp Genfoster "
			+ "GenFoster_Update TransmitExp GenRecruitNew UsedGoldGenRecruit GenExchangeNew GenBreak "
			+ "GetEquInfoNew ChangeEqu ChangeSkill EquInfoSell EquInfo_Intensify EquInfo_Intensify_One "
			+ "EquInfo_Refining GetSkillInfoNew GetSkillInfoAwaken GetGoodsInfo GoodsInfoUse GoodsInfoUseY "
			+ "GoodsBuy getVIPGifts VIPGifts_Buy GoodsEatPHYVIT getApkUpdatedReward GroupKismet_GetList "
			+ "GetKismet GetKismetNum GetKismet200 GetKismetArea GroupKismet_Update GroupKismetUPGrade "
			+ "GetBigBarrierInfo GetSmallBarrierInfo BarrierPK BarrierCleanOut CleanPkCount IsWinAddPHY "
			+ "WinAddPHY GetLanding getUserLogin5OK ChickenLeg_GetList ChickenLeg_ADD GetMammon SetMammon "
			+ "GetLevelAward LevelAward RepentCliff_GetModel setRepentCliff GroupAdventure_GetList "
			+ "SetGroupAdventure_Update GetSkillPieceInfo SellSkillPiece IntSkillPiece GetSkillPieceFoe "
			+ "GetSilverLootGroup LootSkillPiecePK LootSilverPK GetSwordFightInfo NewIntegration SwordFightPK "
			+ "GetPrizeInfo PrizeExchange GetBeginInfo GetFightPkInfo FightPK AddAttributeInfo "
			+ "InsertFightRecord GetAttribute AwardInfo GetAward GetBronzeLevel GetBronzeLevel_wdzn "
			+ "AttackAndHarmCount AttackAndHarmCount_wdzn BronzePK BronzePK_wdzn RealTimePkData "
			+ "RealTimePkData_wdzn HarmHPRanking HarmHPRanking_wdzn").split(" ")));

	final Map<String, String> accounts = new HashMap<String, String>();
	final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
	final List<String> announcements = new ArrayList<String>();
	final Random random;
	int nextId = 1000;
	/** Chat history shared with the chat stand-in when both run in one process. */
	List<String> chat = new ArrayList<String>();
	final long[] bossHp = { 0, 0 };
	final int[] bossLevel = { 1, 1 };
	/** Each raid's attacks in order (group, its attack number, harm); what a group has been shown of them; its last attack's time. */
	final List<List<long[]>> bossLog = Arrays.asList(new ArrayList<long[]>(), new ArrayList<long[]>());
	final Map<Integer, int[]> bossSeen = new HashMap<Integer, int[]>();
	final Map<Integer, long[]> bossLast = new HashMap<Integer, long[]>();
	/** Each raid's last round that ended (none yet: null), and where in bossLog the running round began. */
	final Round[] bossRound = new Round[2];
	final int[] bossFrom = { 0, 0 };

	public GameServer(long seed) {
		random = new Random(seed);
		for (String a : AREAS) {
			for (int i = 0; i < 4; i++) {
				Group npc = newGroup("npc" + i, a.split(",")[0], HEROES[(i * 3) % HEROES.length]);
				npc.npc = true;
				npc.name = "侠客" + (i + 1);
				npc.level = 3 + i * 4;
				npc.silver = 5000 * (i + 1);
				for (int k = 1; k < 1 + i; k++) {
					Hero h = hire(npc, HEROES[(i + k * 2) % HEROES.length]);
					if (h != null) {
						h.use = true;
						h.order = npc.lineup().size() + 1;
					}
				}
				for (Hero h : npc.heroes.values()) {
					h.level = npc.level;
				}
				npc.pieces.put(30011 + i, 1);
			}
		}
		announcements.add(now() + "|欢迎来到本服");
	}

	// ---- helpers ----
	static String now() {
		return fmt(System.currentTimeMillis());
	}

	static String fmt(long t) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
	}

	static String today() {
		return now().substring(0, 10);
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static Map<String, Object> row(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** A DataSet: one Table per row, compact, no empty element; a null value (DBNull) is left out. */
	static String ds(List<Map<String, Object>> rows, String... tables) {
		StringBuilder sb = new StringBuilder("<NewDataSet>");
		for (int i = 0; i < rows.size(); i++) {
			String t = tables.length > i ? tables[i] : tables.length > 0 ? tables[tables.length - 1] : "Table";
			sb.append('<').append(t).append('>');
			for (Map.Entry<String, Object> e : rows.get(i).entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				String v = String.valueOf(e.getValue());
				sb.append('<').append(e.getKey()).append('>').append(v.isEmpty() ? "0" : v).append("</")
						.append(e.getKey()).append('>');
			}
			sb.append("</").append(t).append('>');
		}
		return sb.append("</NewDataSet>").toString();
	}

	static String ds(Map<String, Object> row) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		l.add(row);
		return ds(l);
	}

	int id() {
		return ++nextId;
	}

	Group newGroup(String uid, String area, int genId) {
		Group g = new Group();
		g.id = id();
		g.uid = uid;
		g.area = area;
		Hero h = hire(g, genId);
		h.use = true;
		h.order = 1;
		groups.put(g.id, g);
		return g;
	}

	/** Adds a hero; one already owned turns into souls (1/3/9/18 by rank) and null is returned. */
	Hero hire(Group g, int genId) {
		g.seen.add(genId);
		if (g.heroes.containsKey(genId)) {
			g.souls.merge(genId, new int[] { 1, 3, 9, 18 }[rank(genId) - 1], Integer::sum);
			return null;
		}
		Hero h = new Hero(genId);
		g.heroes.put(genId, h);
		return h;
	}

	Item addItem(Group g, List<Item> list, int base) {
		Item it = new Item(id(), base);
		list.add(it);
		g.seen.add(base);
		return it;
	}

	Group group(Map<String, String> p) {
		Group g = groups.get(num(p.getOrDefault("GroupID", "0")));
		if (g == null && p.containsKey("UID")) {
			g = byUid(p.get("UID"), p.get("AreaID"));
		}
		if (g != null) {
			regen(g);
		}
		return g;
	}

	Group byUid(String uid, String area) {
		for (Group g : groups.values()) {
			if (g.uid.equals(uid) && g.area.equals(area)) {
				return g;
			}
		}
		return null;
	}

	/** Stamina and energy come back one point per 30 minutes. */
	static void regen(Group g) {
		int n = (int) ((System.currentTimeMillis() - g.tick) / 1800000);
		if (n > 0) {
			g.stamina = Math.max(g.stamina, Math.min(STAMINA_MAX, g.stamina + n));
			g.energy = Math.max(g.energy, Math.min(ENERGY_MAX, g.energy + n));
			g.tick += n * 1800000L;
		}
	}

	static int[] stats(Hero h) {
		int x = heroIndex(h.id), l = h.level - 1 + h.phase * 5;
		int[] s = new int[4];
		for (int i = 0; i < 4; i++) {
			s[i] = HERO_BASE[x][i] + HERO_GROW[x][i] * l + h.foster[i];
		}
		return s;
	}

	static int heroPrice(Hero h) {
		return new int[] { 600, 1200, 2000, 3000 }[rank(h.id) - 1] + h.level * 100;
	}

	/** The project's own table (Utils.getNextExp), so a level the client predicts is the one given. */
	static int nextExp(int level, int rank) {
		return (int) Math.round(50 + Math.pow(level, 2.5) * (1.8 + 0.6 * rank));
	}

	/** Adds exp to a hero, levelling it up to four times the group's level (the client's cap). */
	static void heroExp(Group g, Hero h, int exp) {
		int r = rank(h.id);
		h.exp += exp;
		h.sumExp += exp;
		while (h.exp >= nextExp(h.level, r) && h.level < g.level * 4) {
			h.exp -= nextExp(h.level, r);
			h.level++;
		}
		if (h.level >= g.level * 4) {
			h.exp = Math.min(h.exp, nextExp(h.level, r) - 1);
		}
	}

	/** Potential left for training: grows with level, rank and breakthroughs, spent by training. */
	static int potential(Hero h) {
		int r = rank(h.id);
		return h.level * 10 * r + h.phase * new int[] { 15, 30, 60, 75 }[r - 1] - h.foster[0] - h.foster[1] - h.foster[2] - h.foster[3];
	}

	/** Adds group exp; on a level-up gives the level's gold and silver and returns UpgradeMsg. */
	static String groupExp(Group g, int exp) {
		g.exp += exp;
		int gold = 0, silver = 0;
		while (g.exp >= g.level * 100) {
			g.exp -= g.level * 100;
			g.level++;
			gold += 10;
			silver += g.level * 500;
		}
		g.gold += gold;
		g.silver += silver;
		return gold > 0 ? g.level + ";" + gold + ";" + silver : "";
	}

	/**
	 * A hero's stats and worth with what it wears: equipment adds its value, a passive skill its
	 * share of the base stat, a kismet its value to the stat of its type, as the client adds them
	 * (DataUtils.setValueByEqu, setValueBySkill, DataKismetHelper.updateKismetValueNew).
	 */
	int[] worn(Group g, Hero h) {
		int[] s = stats(h), w = { s[0], s[1], s[2], s[3], heroPrice(h) };
		if (g == null || g.heroes.get(h.id) != h) {
			return w;
		}
		List<Item> skills = new ArrayList<Item>();
		skills.add(innate(h));
		for (Item it : g.skills) {
			if (it.gen == h.id && it.place > 0) {
				skills.add(it);
			}
		}
		for (Item it : skills) {
			Map<String, Object> r = skillRow(g, it);
			double att = (Double) r.get("ATT"), def = (Double) r.get("DEF");
			w[1] += att > 0 ? Math.round(att * s[1]) : 0;
			w[2] += att > 0 ? 0 : Math.round(def * s[2]);
			w[4] += (Integer) r.get("SkillPrice");
		}
		for (Item e : g.equ) {
			if (e.gen == h.id) {
				Map<String, Object> r = equRow(g, e);
				w[0] += (Integer) r.get("HP");
				w[1] += (Integer) r.get("ATT");
				w[2] += (Integer) r.get("DEF");
				w[4] += (Integer) r.get("EquPrice");
			}
		}
		for (Item k : g.kismets) {
			if (k.gen == h.id && k.place > 0) {
				w[(Integer) kismetRow(k, 0).get("KismetType") - 1] += (Integer) kismetRow(k, 0).get("KismetValue");
			}
		}
		return w;
	}

	Map<String, Object> genRow(Group g, Hero h) {
		int[] s = stats(h), f = new int[4], w = worn(g, h);
		int sk = heroSkill(h.id), i = heroIndex(h.id), cap = potential(h);
		for (int k = 0; h.pending != null && k < 4; k++) {
			f[k] = h.pending[k] - h.foster[k];
		}
		return row("GenID", h.id, "GenName", HERO_NAMES[i], "GenLevel", h.level, "GenRank", rank(h.id), "GenEXP",
				h.exp, "GenNextEXP", nextExp(h.level, rank(h.id)), "IHP", w[0], "IATT", w[1], "IDEF", w[2], "IMAG", w[3],
				"IHP1", f[0], "IATT1", f[1], "IDEF1", f[2], "IMAG1", f[3], "PIHP", s[0], "PIATT", s[1], "PIDEF",
				s[2], "PIMAG", s[3], "JIHP", w[0], "JIATT", w[1], "JIDEF", w[2], "JIMAG", w[3], "Fate", 0,
				"GenSumEXP", h.sumExp, "GenPrice", heroPrice(h), "Phase", h.phase, "CAP", cap, "XGFNDirections",
				"无", "GenDirections", HERO_NAMES[i], "IsUse", h.use, "SumPrice", w[4], "GHP", HERO_GROW[i][0],
				"GATT", HERO_GROW[i][1], "GDEF", HERO_GROW[i][2], "GMAG", HERO_GROW[i][3], "book", rank(h.id), "SkillID", sk,
				"SkillName", SKILL_NAMES[sk - 3001], "SkillRank", SKILL_RANK[sk - 3001], "SkillLevel", 1, "SkillType",
				skillType(sk), "ATT", 0, "DEF", 0, "STR", SKILL_STR[sk - 3001], "MAG", 0, "SkillDirections",
				SKILL_NAMES[sk - 3001], "GenOrderNum", h.order);
	}

	Map<String, Object> equRow(Group g, Item e) {
		int t = equType(e.base), b = e.base - 2001;
		int v = EQU_VALUE[b] + EQU_VALUE[b] * (e.level - 1) / 10 + EQU_REFINE[b] * refineLevel(e.refine);
		Hero h = g.heroes.get(e.gen);
		return row("ID", e.id, "GenID", e.gen, "GenName", h == null ? null : HERO_NAMES[heroIndex(h.id)], "EquID",
				e.base, "EquName", EQU_NAMES[e.base - 2001], "EquType", t, "EquRank", equRank(e.base),
				"EquLevel", e.level, "EquPrice", EQU_PRICE[b] + e.level * 100, "HP", t == 3 ? v : 0, "ATT", t == 1 ? v : 0,
				"DEF", t == 2 ? v : 0, "MAG", 0, "Place", e.place, "EquDirections", EQU_NAMES[e.base - 2001],
				"XGFNDirections", "无", "EquRefining", EQU_REFINE[b], "Crit", 0, "RefiningLevel", refineLevel(e.refine),
				"RefiningValue", e.refine, "EquInfoYLPrice", intensifyPrice(t, equRank(e.base), e.level),
				"IsNum", e.exp);
	}

	static int refineLevel(int value) {
		int l = 0;
		for (int step = 10; step <= value; step *= 4) {
			value -= step;
			l++;
		}
		return l;
	}

	Map<String, Object> skillRow(Group g, Item s) {
		Hero h = g.heroes.get(s.gen);
		int v = s.level * 10, b = s.base - 3001;
		return row("ID", s.id, "GenID", s.gen, "GenName", h == null ? null : HERO_NAMES[heroIndex(h.id)], "SkillID",
				s.base, "SkillName", SKILL_NAMES[s.base - 3001], "SkillType", skillType(s.base), "SkillRank",
				SKILL_RANK[s.base - 3001], "SkillLevel", s.level, "SkillPrice", SKILL_PRICE[s.base - 3001] * s.level, "ATT", SKILL_ATT[b] * s.level,
				"DEF", SKILL_DEF[b] * s.level, "STR", v, "Place", s.place, "SkillDirections", SKILL_NAMES[s.base - 3001], "XGFNDirections",
				"无", "MAG", 0.0, "ATTBuff", 0, "DEFBuff", 0, "STRBuff", 0, "MAGBuff", 0);
	}

	/** Kismets 15000-15028 by quality (KismetLV), eight each: 1 orange (best), 2 purple, 3 blue, 4 white. */
	static int kismetQuality(int base) {
		return Math.min(4, (base - 15000) / 8 + 1);
	}

	/**
	 * The project's own kismet rules (Utils.getMinggeExp, getMinggeValue, calMinggeLevel,
	 * calUpdateMinggeExp), so the upgrade screen's preview and the reply agree: by quality, the
	 * experience for grade 2 (doubling for each grade after) and what a grade-1 kismet gives when fed.
	 */
	static final int[] KISMET_EXP = { 960, 480, 240, 120 }, KISMET_FEED = { 120, 90, 60, 30 };

	/** A kismet row; KPrice is the silver the hunt that drew it changed (negative: spent). */
	Map<String, Object> kismetRow(Item k, int silver) {
		int q = kismetQuality(k.base);
		return row("ID", k.id, "GenID", k.gen, "KismetID", k.base, "KismetLV", q, "KismetType",
				(k.base - 15000) % 4 + 1, "KismetValue", (5 - q) * 10 * k.level, "Place", k.place, "KismetArea", k.refine,
				"KismetEXP", k.exp, "Kismetgrade", k.level, "name", "命格" + (k.base - 14999), "IsDelete", 0,
				"KPrice", silver);
	}

	/** The lineup as fight cards, equipment and skills counted in. */
	List<Fight.Card> cards(Group g) {
		List<Fight.Card> l = new ArrayList<Fight.Card>();
		for (Hero h : g.lineup()) {
			int[] s = stats(h);
			for (Item e : g.equ) {
				if (e.gen == h.id) {
					Map<String, Object> r = equRow(g, e);
					s[0] += (Integer) r.get("HP");
					s[1] += (Integer) r.get("ATT");
					s[2] += (Integer) r.get("DEF");
				}
			}
			int sk = heroSkill(h.id), t = skillType(sk);
			l.add(new Fight.Card(h.id, s[0], s[1], s[2], t == 3 ? 0 : sk, t));
		}
		return l;
	}

	List<Fight.Card> foes(int strength, int n) {
		List<Fight.Card> l = new ArrayList<Fight.Card>();
		for (int i = 0; i < n; i++) {
			int id = FOES[(strength + i) % FOES.length], sk = 3001 + strength % 4;
			// A foe's card id is its FoeID and its place: the battle screen drops the last digit.
			l.add(new Fight.Card(id * 10 + i + 1, 300 + strength * 120, 60 + strength * 25, 30 + strength * 10, i == 0 ? sk : 0,
					skillType(sk)));
		}
		return l;
	}

	/** NewLevel: GenID,level for each lineup hero after every one gains exp. */
	String lineupExp(Group g, int exp) {
		StringBuilder sb = new StringBuilder();
		for (Hero h : g.lineup()) {
			heroExp(g, h, exp);
			sb.append(sb.length() > 0 ? ";" : "").append(h.id).append(',').append(h.level);
		}
		return sb.toString();
	}

	/** Reward list id*num*uid: credits goods, silver (4036), gold (4037), heroes and items. */
	String reward(Group g, int id, int n) {
		int uid = 0;
		if (id == 4036) {
			g.silver += n;
		} else if (id == 4037) {
			g.gold += n;
		} else if (id >= 4000 && id < 5000) {
			g.add(id, n);
		} else if (id >= 2000 && id < 3000) {
			uid = addItem(g, g.equ, id).id;
		} else if (id >= 3000 && id < 4000) {
			uid = addItem(g, g.skills, id).id;
		} else if (id >= 1000 && id < 2000) {
			Hero h = hire(g, id);
			uid = h == null ? 0 : id;
		} else if (id >= 30000) {
			g.pieces.merge(id, n, Integer::sum);
		}
		return id + "*" + n + "*" + uid;
	}

	String groupString(Group g) {
		int price = 0;
		for (Hero h : g.heroes.values()) {
			price += heroPrice(h);
		}
		int unread = 0;
		for (Mail m : g.mails) {
			unread += m.read ? 0 : 1;
		}
		long full = g.tick + (STAMINA_MAX - Math.min(g.stamina, STAMINA_MAX)) * 1800000L;
		long vfull = g.tick + (ENERGY_MAX - Math.min(g.energy, ENERGY_MAX)) * 1800000L;
		return g.id + ";" + g.name + ";" + g.level + ";" + g.vip + ";" + g.prestige + "/" + (g.prestige / 100 + 1) * 100 + ";" + g.heroes.size() + ";"
				+ g.gold + ";" + g.silver + ";" + g.stamina + "/" + STAMINA_MAX + ";" + g.energy + "/" + ENERGY_MAX
				+ ";" + price + ";" + g.count(4010) + ";" + g.count(4011) + ";" + g.count(4008) + ";"
				+ g.count(4013) + ";" + fmt(Math.min(full, g.tick + 1800000)) + ";" + fmt(full) + ";"
				+ fmt(Math.min(vfull, g.tick + 1800000)) + ";" + fmt(vfull) + ";" + g.guide + ";" + unread
				+ ";0;" + g.prestige / 10;
	}

	// ---- home: the update feed and leaving the game ----
	/** The newest versionCode the update feed offers (the manifest's by default) and its package. */
	int versionCode = 1;
	byte[] apk = new byte[0];
	/** Groups whose player has left the game (ExitSys). */
	public final Set<Integer> exited = new HashSet<Integer>();

	/** Offers a newer package: the start-up check then downloads and installs it. */
	public synchronized void offerUpdate(int versionCode, byte[] apk) {
		this.versionCode = versionCode;
		this.apk = apk;
	}

	/** /update/version answers the newest versionCode, /update/dota.apk its package. */
	synchronized byte[] update(String path) {
		return path.endsWith("/version") ? String.valueOf(versionCode).getBytes() : apk;
	}

	// ---- dispatch ----
	/** Answers one call; null for a method no service has (the HTTP layer makes it a fault). */
	public synchronized String call(String path, String m, Map<String, String> p) {
		if (m.equals("MopPlateLogin") || m.equals("Plate360Login") || m.equals("DLUseLogin") || m.equals("J91UseLogin")) {
			return login(p.getOrDefault("userId", p.getOrDefault("Code", p.get("UName"))), m);
		}
		switch (m) {
		case "GetServer":
			return servers(p.get("UID"));
		case "ChooseServer":
			return byUid(p.get("UID"), p.get("AreaID")) == null ? "0" : "1";
		case "ExitSys":
			exited.add(num(p.get("GroupID")));
			return "1";
		case "ChooseGen": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (int id : STARTERS) {
				l.add(genRow(null, new Hero(id)));
			}
			return ds(l);
		}
		case "CreateGroup":
			return createGroup(p);
		case "GTitle_GetList": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Group o : groups.values()) {
				if (o.area.equals(p.get("AreaID")) && !o.npc && !o.name.isEmpty()) {
					l.add(row("ID", o.id, "Contest", o.name + " 达到" + o.level + "级"));
				}
			}
			return ds(l);
		}
		case "Announcement_GetList": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < announcements.size(); i++) {
				l.add(row("ID", i + 1, "Title", "公告", "Content", announcements.get(i), "CreateTime",
						announcements.get(i).split("[|]")[0], "ISdel", 0, "Tsprt", 0));
			}
			return ds(l);
		}
		case "GetMammon_List": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Group o : groups.values()) {
				int t = num(p.get("MammonType"));
				if (t >= 1 && o.mammonRounds >= t) {
					l.add(row("GroupName", o.name, "GoldDealNum", o.mammonWins[t - 1]));
				}
			}
			return ds(l);
		}
		case "GetFightRanking":
			return xzRanking(num(p.get("LineupType")));
		case "GetChickenLegAddPHY":
			return "30";
		case "GetGroupFormation":
		case "GetTitleInfo":
		case "SendWBNum":
		case "UsedGoldGenRecruit":
			break;
		default:
			if (!p.containsKey("GroupID") && !p.containsKey("UID")) {
				return null;
			}
		}
		Group g = group(p);
		if (g == null) {
			return m.equals("GetGroupInfo") ? "0" : METHODS.contains(m) ? "-1" : null;
		}
		return game(g, m, p);
	}

	String login(String user, String method) {
		if (user == null || user.isEmpty()) {
			return method.startsWith("DL") || method.startsWith("J91") ? "-1" : "0";
		}
		String uid = accounts.computeIfAbsent(user, u -> String.valueOf(100000 + accounts.size()));
		return method.startsWith("DL") || method.startsWith("J91") ? uid : "1|||" + uid;
	}

	String servers(String uid) {
		StringBuilder usual = new StringBuilder(), all = new StringBuilder();
		for (String a : AREAS) {
			all.append(all.length() > 0 ? ";" : "").append(a);
			if (byUid(uid, a.split(",")[0]) != null) {
				usual.append(usual.length() > 0 ? ";" : "").append(a);
			}
		}
		return usual + "|" + all;
	}

	String createGroup(Map<String, String> p) {
		String name = p.get("GroupName");
		int gen = num(p.get("GenID"));
		if (heroIndex(gen) < 0 || byUid(p.get("UID"), p.get("AreaID")) != null) {
			return "1";
		}
		if (name != null && nameTaken(name)) {
			return "0";
		}
		Group g = newGroup(p.get("UID"), p.get("AreaID"), gen);
		g.name = name == null ? "" : name;
		// A new group starts at the new player's guide's first step.
		g.guide = 0;
		g.add(4008, 20);
		g.add(4010, 5);
		g.add(4016, 2);
		g.add(4012, 1);
		g.add(4003, 1);
		g.add(4007, 1);
		g.add(4019, 2);
		Item e = addItem(g, g.equ, 2001);
		e.gen = gen;
		e.place = 3 + equType(2001);
		addItem(g, g.skills, 3002);
		mail(g, 0, 3, 0, "欢迎", "欢迎来到本服，送上5000银两").gift = "4036*5000";
		mail(g, GIFT, 3, 0, "新手礼包", "送上新手礼包一个，点击接收打开");
		return String.valueOf(g.id);
	}

	boolean nameTaken(String name) {
		for (Group o : groups.values()) {
			if (o.name.equals(name)) {
				return true;
			}
		}
		return false;
	}

	String game(Group g, String m, Map<String, String> p) {
		switch (m) {
		// ---- group ----
		case "GetGroupInfo":
			return groupString(g);
		case "AlterGroupName": {
			String n = p.getOrDefault("GroupName", "").trim();
			if (n.isEmpty() || nameTaken(n)) {
				return "0";
			}
			g.name = n;
			return "1";
		}
		case "AlterSprogPoint":
			g.guide = num(p.get("IsSprog"));
			return "1";
		case "GetEsoterica":
			return ds(artRow(g));
		case "GenInfo_SOULInfo_Update":
			return arts(g, p);
		case "GetGroupFormation":
			return formation(g);
		case "GetTitleInfo": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			l.add(row("TitleID", 1, "TitleName", "声望", "NowLevel", g.prestige / 100, "UpgradeCON",
					(g.prestige / 100 + 1) * 100, "UpgradeVIG", g.prestige % 100, "GetVIG", g.prestige));
			return ds(l);
		}
		case "GetGroupShow":
			return groupShow(g, num(p.get("isType")));
		case "GroupFriend_Select": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			String name = p.getOrDefault("GroupName", ""), level = p.getOrDefault("GroupLevel", "");
			for (Group o : groups.values()) {
				if (o != g && o.area.equals(g.area) && (name.length() > 0 && o.name.contains(name)
						|| name.isEmpty() && String.valueOf(o.level).equals(level.trim()))) {
					l.add(row("UID", o.uid, "GroupName", o.name, "Level", o.level, "VipLevel", o.vip, "GroupID",
							o.id, "Content", 0, "AreaID", o.area));
				}
			}
			return ds(l);
		}
		case "GroupFriend_GetList": {
			// Type 1 friends, 2 foes (Type: how they wronged the group; istype 1 once followed), 3 followed.
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			int type = num(p.get("Type"));
			Map<Integer, Integer> list = new LinkedHashMap<Integer, Integer>(type == 1 ? g.friends : g.foes);
			if (type == 3) {
				list.clear();
				g.follows.forEach(id -> list.put(id, 3));
			}
			for (Map.Entry<Integer, Integer> f : list.entrySet()) {
				Group o = groups.get(f.getKey());
				l.add(row("ID", o.id, "GroupID", g.id, "FromGroupID", o.id, "GroupName", o.name, "Level", o.level,
						"istype", g.follows.contains(o.id) ? 1 : 0, "Type", f.getValue()));
			}
			return ds(l);
		}
		case "GroupFriendGZ_ADD": {
			// The client's codes: 5 deletes a friend (on both sides), 3 follows a foe, 4 unfollows.
			int other = num(p.get("FromGroupID")), type = num(p.get("Type"));
			Group o = groups.get(other);
			if (o == null || type < 3 || type > 5 || type == 5 && g.friends.remove(other) == null) {
				return "-1";
			}
			if (type == 5) {
				o.friends.remove(g.id);
			} else if (type == 3 ? !g.follows.add(other) : !g.follows.remove(other)) {
				return "-1";
			}
			return "1";
		}
		case "Messenger_ADD": {
			Group to = groups.get(num(p.get("GroupID")));
			Group from = groups.get(num(p.get("FromID")));
			if (to == null || from == null) {
				return "-1";
			}
			if (to == from || p.getOrDefault("Content", "").trim().isEmpty()
					|| num(p.get("Isok")) == 0 && to.friends.containsKey(from.id)) {
				return "-1";
			}
			mail(to, from.id, 2, num(p.get("Isok")), from.name, p.get("Content"));
			return "1";
		}
		case "Messenger_GetList": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Mail x : g.mails) {
				l.add(row("ID", x.id, "title", x.title, "Content", x.content, "Time", x.time.replace(' ', 'T'),
						"FromID", x.from, "ISOK", x.isok, "Type", x.type, "GroupID", g.id));
				x.read = true;
			}
			return ds(l);
		}
		case "MessengerISOK_Update":
			return mailUpdate(g, num(p.get("MessengerID")), num(p.get("IsType")));
		case "Chitchat_GetList": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			synchronized (chat) {
				for (String line : chat) {
					String[] f = line.split("[|]");
					if (f.length > 3) {
						l.add(row("GroupName", f[2], "Content", f[3]));
					}
				}
			}
			return ds(l);
		}
		case "SendWBNum":
			// Three shares a day are paid.
			if (!g.weiboDate.equals(today())) {
				g.weiboDate = today();
				g.weibo = 0;
			}
			if (g.weibo >= 3) {
				return "-1";
			}
			g.weibo++;
			g.silver += 1000;
			return "1000";
		// ---- heroes ----
		case "GenRecruitCount":
			if (!g.recruitDay.equals(today())) {
				g.recruitDay = today();
				g.freeRecruits = 0;
			}
			return g.freeRecruits + ";" + String.join(";", g.recruitTimes) + ";" + now();
		case "GetGenInfo": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			int use = num(p.get("IsUse"));
			for (Hero h : g.heroes.values()) {
				if (use == 2 || h.use == (use == 1)) {
					l.add(genRow(g, h));
				}
			}
			return ds(l);
		}
		case "GetSoulInfoNew": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map.Entry<Integer, Integer> s : g.souls.entrySet()) {
				if (s.getValue() < 1) {
					continue;
				}
				Map<String, Object> r = genRow(g, new Hero(s.getKey()));
				Map<String, Object> soul = row("SoulGenID", s.getKey(), "SoulCount", s.getValue());
				for (String k : new String[] { "GenName", "GenRank", "SkillID", "SkillName", "SkillRank", "SkillLevel",
						"SkillType", "ATT", "DEF", "STR", "SkillDirections", "MAG", "GenDirections", "XGFNDirections",
						"IHP", "IATT", "IDEF", "IMAG", "GenPrice", "book" }) {
					soul.put(k, r.get(k));
				}
				l.add(soul);
			}
			return ds(l);
		}
		case "ChangeGen": {
			Hero down = g.heroes.get(num(p.get("DownGenID"))), up = g.heroes.get(num(p.get("UpGenID")));
			if (down == null || up == null || !down.use || up.use) {
				return "-2";
			}
			up.use = true;
			up.order = down.order;
			down.use = false;
			down.order = 0;
			for (Item it : g.equ) {
				it.gen = it.gen == down.id ? up.id : it.gen;
			}
			for (Item it : g.skills) {
				if (it.gen == down.id && it.base == heroSkill(up.id)) {
					it.gen = 0;
					it.place = 0;
				}
				it.gen = it.gen == down.id ? up.id : it.gen;
			}
			return "1";
		}
		case "GenUp": {
			Hero up = g.heroes.get(num(p.get("UpGenID")));
			if (up == null || up.use || g.lineup().size() >= slots(g.level)) {
				return "-2";
			}
			up.order = g.lineup().size() + 1;
			up.use = true;
			return "1";
		}
		case "GenLineUp": {
			String[] ids = p.getOrDefault("GenLine", "").split(";");
			List<Hero> l = g.lineup();
			if (ids.length != l.size()) {
				return "0";
			}
			for (int i = 0; i < ids.length; i++) {
				Hero h = g.heroes.get(num(ids[i]));
				if (h == null || !h.use) {
					return "0";
				}
				h.order = i + 1;
			}
			return "1";
		}
		case "Genfoster":
			return foster(g, p);
		case "GenFoster_Update": {
			Hero h = g.heroes.get(num(p.get("GenID")));
			if (h == null || h.pending == null) {
				return "-1";
			}
			if (num(p.get("isTrue")) == 1) {
				h.foster = h.pending;
			}
			h.pending = null;
			return "1";
		}
		case "TransmitExp":
			return transmit(g, p);
		case "GenRecruitNew":
			return recruit(g, num(p.get("ReNum")), num(p.get("IsGold")) == 1);
		case "UsedGoldGenRecruit":
			return "0";
		case "GenExchangeNew": {
			int id = num(p.get("SoulGenID")), need = heroIndex(id) < 0 ? 0 : new int[] { 1, 5, 15, 30 }[rank(id) - 1];
			if (need == 0 || g.souls.getOrDefault(id, 0) < need || g.heroes.containsKey(id)) {
				return "-1";
			}
			g.souls.merge(id, -need, Integer::sum);
			hire(g, id);
			return id + ";" + id;
		}
		case "GenBreak": {
			int id = num(p.get("SoulGenID"));
			Hero h = g.heroes.get(id);
			int r = rank(id), f = h == null ? 0 : h.phase;
			int need = r == 1 ? 5 + 5 * f : r == 2 ? 15 + 5 * f : r == 3 ? (f == 10 ? 165 : 30 + 10 * f) : 45 + 15 * f;
			if (h == null || g.souls.getOrDefault(id, 0) < need) {
				return "-1";
			}
			g.souls.merge(id, -need, Integer::sum);
			h.phase++;
			return "1";
		}
		// ---- equipment and skills ----
		case "GetEquInfoNew": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			int gen = num(p.get("GenID"));
			for (Item e : g.equ) {
				if (gen == 0 || e.gen == gen) {
					l.add(equRow(g, e));
				}
			}
			return ds(l);
		}
		case "ChangeEqu":
			return change(g, g.equ, p);
		case "ChangeSkill":
			return change(g, g.skills, p);
		case "EquInfoSell": {
			int total = 0;
			for (String s : p.getOrDefault("EquInfoID", "").split(",")) {
				Item e = find(g.equ, num(s));
				if (e == null || e.gen != 0) {
					return "-1";
				}
				total += EQU_PRICE[e.base - 2001] + e.level * 100;
			}
			for (String s : p.get("EquInfoID").split(",")) {
				g.equ.remove(find(g.equ, num(s)));
			}
			g.silver += total;
			return String.valueOf(total);
		}
		case "EquInfo_Intensify":
		case "EquInfo_Intensify_One":
			return intensify(g, find(g.equ, num(p.get("EquInfoID"))), m.endsWith("One"));
		case "EquInfo_Refining": {
			Item e = find(g.equ, num(p.get("EquInfoID")));
			String[] ids = p.getOrDefault("GoodsID", "").split(","), ns = p.getOrDefault("GoodsNum", "").split(",");
			if (e == null || ids.length != ns.length) {
				return "-1";
			}
			for (int i = 0; i < ids.length; i++) {
				if (g.count(num(ids[i])) < num(ns[i]) || num(ns[i]) < 0 || stoneValue(num(ids[i])) == 0) {
					return "-1";
				}
			}
			for (int i = 0; i < ids.length; i++) {
				g.add(num(ids[i]), -num(ns[i]));
				e.refine += stoneValue(num(ids[i])) * num(ns[i]);
			}
			return ds(equRow(g, e));
		}
		case "GetSkillInfoNew": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Hero h : g.heroes.values()) {
				l.add(skillRow(g, innate(h)));
			}
			for (Item s : g.skills) {
				l.add(skillRow(g, s));
			}
			return ds(l);
		}
		case "GetSkillInfoAwaken":
			return awaken(g, p);
		// ---- goods ----
		case "GetGoodsInfo": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Map.Entry<Integer, Integer> e : g.goods.entrySet()) {
				if (e.getValue() > 0) {
					l.add(goodsRow(g, e.getKey(), e.getValue()));
				}
			}
			return ds(l);
		}
		case "GoodsInfoUse":
		case "GoodsInfoUseY": {
			String claimed = m.endsWith("Y") ? null : claimMail(g, num(p.get("GoodsID")));
			return claimed != null ? claimed : use(g, num(p.get("GoodsID")), m.endsWith("Y") ? num(p.get("Num")) : 1);
		}
		case "GoodsBuy": {
			int id = num(p.get("GoodsID")), n = num(p.get("GoodsNum"));
			if (goodsPrice(id) == 0 || n < 1) {
				return "-1";
			}
			if (g.gold < goodsPrice(id) * n) {
				return "-26";
			}
			g.gold -= goodsPrice(id) * n;
			g.add(id, n);
			return "1";
		}
		case "getVIPGifts": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (int id : PACKS) {
				if (!g.gifts.contains(id)) {
					l.add(goodsRow(g, id, 1));
				}
			}
			return ds(l);
		}
		case "VIPGifts_Buy": {
			int id = num(p.get("GoodsID")), k = pack(id);
			if (k < 0 || g.gifts.contains(id)) {
				return "-1";
			}
			if (g.vip < PACK_VIP[k]) {
				return "-80";
			}
			if (g.gold < PACK_PRICE[k]) {
				return "-26";
			}
			g.gold -= PACK_PRICE[k];
			g.gifts.add(id);
			g.add(id, 1);
			return "1";
		}
		case "GoodsEatPHYVIT": {
			int id = num(p.get("GoodsID"));
			if (id != 4016 && id != 4017) {
				return "-1";
			}
			int cost = id == 4016 ? STAMINA_COST : ENERGY_COST;
			if (g.gold < cost) {
				return "-26";
			}
			g.gold -= cost;
			int n = id == 4016 ? 8 : 12;
			if (id == 4016) {
				g.stamina += n;
			} else {
				g.energy += n;
			}
			return String.valueOf(n);
		}
		case "getApkUpdatedReward":
			return "0";
		// ---- kismets ----
		case "GroupKismet_GetList": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Item k : g.kismets) {
				l.add(kismetRow(k, 0));
			}
			return ds(l);
		}
		case "GetKismet":
			return hunt(g, 1);
		case "GetKismetNum":
			return hunt(g, Math.max(1, num(p.get("Num"))));
		case "GetKismet200":
			if (g.gold < 200) {
				return "-26";
			}
			g.gold -= 200;
			g.kismetArea = 2;
			return "1";
		case "GetKismetArea":
			return String.valueOf(g.kismetArea);
		case "GroupKismet_Update": {
			Item k = find(g.kismets, num(p.get("GroupKismetID")));
			if (k == null) {
				return "-1";
			}
			k.gen = num(p.get("GenID"));
			k.place = num(p.get("Place"));
			// The kismet that held the place comes off.
			for (Item o : g.kismets) {
				if (o != k && o.gen == k.gen && o.place == k.place) {
					o.gen = 0;
					o.place = 0;
				}
			}
			return "1";
		}
		case "GroupKismetUPGrade": {
			Item k = find(g.kismets, num(p.get("GroupKismetID")));
			if (k == null) {
				return "-1";
			}
			for (String s : p.getOrDefault("GroupKismetValue", "").split(",")) {
				Item f = find(g.kismets, num(s));
				if (f != null && f != k && f.gen == 0) {
					g.kismets.remove(f);
					int q = kismetQuality(f.base) - 1;
					k.exp += KISMET_FEED[q] + (f.level > 1 ? KISMET_EXP[q] << (f.level - 2) : 0);
				}
			}
			while (k.exp >= KISMET_EXP[kismetQuality(k.base) - 1] << (k.level - 1)) {
				k.level++;
			}
			return ds(kismetRow(k, 0));
		}
		// ---- campaign ----
		case "GetBigBarrierInfo": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (int b = 1; b <= 4; b++) {
				l.add(row("BigBarrierID", b, "BigBarrierName", "第" + b + "章", "Description", "第" + b + "章",
						"IsPK", b == 1 || cleared(g, b - 1) ? 1 : 0, "Plot", "A第" + b + "章，出发！*B来者止步！", "FoeID", FOES[b],
						"IsWinAddPHY", g.chapterBonus.contains(b) ? -2 : cleared(g, b) ? 1 : 0));
			}
			return ds(l);
		}
		case "GetSmallBarrierInfo": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			int b = num(p.get("BigBarrierID"));
			for (int i = 1; i <= 5; i++) {
				// Chapter b's stage i is 10bi; its rewards go by b * 10 + i.
				int k = b * 10 + i, s = 1000 + k;
				l.add(row("SmallBarrierID", s, "SmallBarrierName", b + "-" + i, "OrderNumber", i, "NeedVIT", 5,
						"SuggestLevel", (b - 1) * 5 + i, "MaxPK", i == 5 ? 3 : 5, "GetEXP", k * 2, "GetSilver", k * 20,
						"GetPrestige", b, "IsBoss", i == 5 ? 1 : 0, "Description", b + "-" + i, "IsPK",
						i == 1 && (b == 1 || cleared(g, b - 1)) || g.stars.containsKey(s - 1) ? 1 : 0, "PKCount",
						g.fights.getOrDefault(s, 0), "Record", g.stars.getOrDefault(s, 0), "GetThing", 2001 + b,
						"FirstFoeID", FOES[(b + i) % FOES.length]));
			}
			return ds(l);
		}
		case "BarrierPK":
			return barrier(g, num(p.get("BigBarrierID")), num(p.get("SmallBarrierID")), 1, false);
		case "BarrierCleanOut":
			return barrier(g, num(p.get("BigBarrierID")), num(p.get("SmallBarrierID")), num(p.get("Count")), true);
		case "CleanPkCount":
			if (g.vip < 3 || g.gold < 10) {
				return g.vip < 3 ? "0" : "-26";
			}
			g.gold -= 10;
			g.fights.remove(num(p.get("SmallBarrierID")));
			return "1";
		case "IsWinAddPHY": {
			int b = num(p.get("BigBarrierID"));
			return cleared(g, b) && !g.chapterBonus.contains(b) ? "1" : "0";
		}
		case "WinAddPHY": {
			int b = num(p.get("BigBarrierID"));
			if (!cleared(g, b) || !g.chapterBonus.add(b)) {
				return "-1";
			}
			g.stamina += 8;
			return "1";
		}
		// ---- events ----
		case "GetLanding":
			return landing(g, false);
		case "getUserLogin5OK":
			return landing(g, true);
		case "ChickenLeg_GetList": {
			if (!g.chickenDate.equals(today())) {
				return clock();
			}
			// One row a meal eaten today: isok 0 the noon meal, 1 the evening meal.
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (int i = 1; i <= 2; i++) {
				if ((g.chickenDay & i) != 0) {
					l.add(row("createtime", clock(), "thisTime", clock(), "isok", i - 1));
				}
			}
			return ds(l);
		}
		case "ChickenLeg_ADD": {
			int h = num(clock().substring(11, 13)), slot = h == 12 ? 1 : h == 19 ? 2 : 0;
			if (!g.chickenDate.equals(today())) {
				g.chickenDate = today();
				g.chickenDay = 0;
			}
			if (slot == 0 || (g.chickenDay & slot) != 0) {
				return "-1";
			}
			g.chickenDay |= slot;
			g.stamina += 30;
			return String.valueOf(slot);
		}
		case "GetMammon":
			return ds(row("num", g.mammonRounds, "time", fmt(g.mammonStart).replace(' ', 'T')));
		case "SetMammon": {
			// Four rounds within three days of the start, at the client's prices (getNeedYB).
			if (g.mammonRounds >= 4 || System.currentTimeMillis() - g.mammonStart >= 3 * 86400000L) {
				return "-1";
			}
			int cost = MAMMON_COST[g.mammonRounds];
			if (g.gold < cost) {
				return "-1";
			}
			g.gold -= cost;
			int win = cost + random.nextInt(cost * 2);
			g.mammonWins[g.mammonRounds++] = win;
			g.gold += win;
			return String.valueOf(win);
		}
		case "GetLevelAward": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (int a : g.awards) {
				l.add(row("GoodsNum", a));
			}
			return ds(l);
		}
		case "LevelAward": {
			int a = num(p.get("AwardTyep"));
			int gold = a == 5 ? 30 : a == 10 ? 50 : a == 15 ? 100 : a == 20 ? 150 : 0;
			if (gold == 0 || g.level < a || !g.awards.add(a)) {
				return "-1";
			}
			g.gold += gold;
			// The level 5 and 15 awards bring VIP 1 and 2, as the client counts them (getHuodongVIP).
			g.vip = Math.max(g.vip, a == 5 ? 1 : a == 15 ? 2 : 0);
			return "1|";
		}
		case "RepentCliff_GetModel":
			return cliff(g, false);
		case "setRepentCliff":
			return cliff(g, true);
		case "GroupAdventure_GetList": {
			long t = System.currentTimeMillis();
			if (g.adventures.size() < 3 && (g.adventures.isEmpty()
					|| t - Long.parseLong(g.adventures.get(g.adventures.size() - 1)[1]) > 7200000)) {
				Hero h = g.lineup().get(0);
				g.adventures.add(new String[] { String.valueOf(id()), String.valueOf(t), String.valueOf(h.id) });
			}
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (String[] a : g.adventures) {
				l.add(row("ID", a[0], "CreateTime", fmt(Long.parseLong(a[1])).replace(' ', 'T'), "GenID", a[2],
						"EXP", g.level * 20, "EAT", ADVENTURE_DOUBLE_GOLD, "Hour", 0));
			}
			return ds(l);
		}
		case "SetGroupAdventure_Update": {
			String[] a = null;
			for (String[] x : g.adventures) {
				a = x[0].equals(p.get("GroupAdventureID")) ? x : a;
			}
			boolean twice = num(p.get("isUse")) == 2;
			if (a == null) {
				return "-1";
			}
			// The double thank costs EAT 元宝.
			if (twice && g.gold < ADVENTURE_DOUBLE_GOLD) {
				return "-100";
			}
			if (twice) {
				g.gold -= ADVENTURE_DOUBLE_GOLD;
			}
			g.adventures.remove(a);
			int exp = g.level * 20 * (twice ? 2 : 1);
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (Hero h : g.lineup()) {
				int old = h.level;
				heroExp(g, h, exp);
				l.add(row("GenID", h.id, "GenLevel", old, "NewLevel", h.level, "EXP", exp));
			}
			return ds(l);
		}
		// ---- fragments, loot, duel ----
		case "GetSkillPieceInfo":
			return pieces(g);
		case "SellSkillPiece": {
			int s = num(p.get("SkillID")), n = 0;
			for (int k = 1; k <= 6; k++) {
				n += g.pieces.getOrDefault(piece(s, k), 0);
			}
			if (n == 0) {
				return "0";
			}
			for (int k = 1; k <= 6; k++) {
				g.pieces.remove(piece(s, k));
			}
			g.silver += n * 500;
			return "1";
		}
		case "IntSkillPiece": {
			int s = num(p.get("SkillID"));
			for (int k = 1; k <= 6; k++) {
				if (g.pieces.getOrDefault(piece(s, k), 0) < 1) {
					return "0";
				}
			}
			for (int k = 1; k <= 6; k++) {
				g.pieces.merge(piece(s, k), -1, Integer::sum);
			}
			return "|" + addItem(g, g.skills, s).id;
		}
		case "GetSkillPieceFoe":
		case "GetSilverLootGroup":
			return lootFoes(g, num(p.getOrDefault("SkillID", "0")));
		case "LootSkillPiecePK":
		case "LootSilverPK":
			return loot(g, groups.get(num(p.get("FoeGroupID"))), num(p.getOrDefault("SkillID", "0")),
					num(p.getOrDefault("CZ_Number", "0")));
		case "GetSwordFightInfo":
			return swordList(g);
		case "NewIntegration":
			return String.valueOf(points(g));
		case "SwordFightPK":
			return duel(g, groups.get(num(p.get("FoeGroupID"))));
		case "GetPrizeInfo": {
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < PRIZE_PILLS.length; i++) {
				l.add(row("Num", i, "ShowBtn", prize(g, i) ? "True" : "False", "ShowItem", "4008*" + PRIZE_PILLS[i]));
			}
			return ds(l);
		}
		case "PrizeExchange": {
			int i = num(p.get("Num"));
			if (i < 0 || i >= PRIZE_PILLS.length || !prize(g, i)) {
				return "0";
			}
			if (i < 2) {
				g.points -= PRIZE_POINTS[i];
			} else {
				g.prizes.add(i);
			}
			g.add(4008, PRIZE_PILLS[i]);
			return "1";
		}
		// ---- trial tower ----
		case "GetBeginInfo":
			xzDay(g);
			return g.xzStage + ";" + g.xzLeft + ";" + g.xzBest + ";" + g.xzBestStars + ";" + (xzRank(g) + 1) + "|"
					+ g.xzLast + ";" + g.xzLast / 3 + "%|" + (g.xzRun && g.xzPending == 0 ? 1 : 0) + ";"
					+ (g.xzPending == 2 ? 1 : 0) + ";" + (g.xzPending & 1);
		case "InsertFightRecord": {
			xzDay(g);
			int t = num(p.get("AddType"));
			if (g.xzRun) {
				return "1";
			}
			if (g.xzLeft < 1 || t < 0 || t > 4) {
				return "-1";
			}
			g.xzLeft--;
			g.xzRun = true;
			g.xzStage = g.xzStars = g.xzPending = 0;
			g.xzAttr = new int[4];
			if (t > 0) {
				g.xzAttr[t - 1] = g.xzLast / 3;
			}
			return "1";
		}
		case "GetFightPkInfo": {
			StringBuilder sb = new StringBuilder();
			for (int d = 1; d <= 3; d++) {
				sb.append(d > 1 ? ";" : "").append(d).append('?').append(d).append(',')
						.append(HEROES[(g.xzStage + d * 2) % HEROES.length]);
			}
			return sb + "|" + g.xzStage + ";" + g.xzStars + ";" + g.xzLeft + ";" + (5 - g.xzStage % 5) + ";"
					+ g.xzAttr[0] + ";" + g.xzAttr[1] + ";" + g.xzAttr[2] + ";" + g.xzAttr[3] + ";" + g.xzBest + ";"
					+ g.xzBestStars;
		}
		case "FightPK":
			return tower(g, num(p.get("PkDiff")));
		case "AddAttributeInfo": {
			StringBuilder sb = new StringBuilder();
			for (int k = 1; k <= 3; k++) {
				sb.append(k > 1 ? ";" : "").append(g.xzStars >= k ? 1 : 0).append('?').append((g.xzStage + k) % 4 + 1);
			}
			return g.xzStage + ";" + g.xzStars + ";" + g.xzStars + ";" + g.xzAttr[0] + ";" + g.xzAttr[1] + ";"
					+ g.xzAttr[2] + ";" + g.xzAttr[3] + "|" + sb;
		}
		case "GetAttribute": {
			// The three offers are three attribute types; offer k costs k stars and adds 2k percent.
			int t = num(p.get("AddType"));
			for (int k = 1; k <= 3; k++) {
				if ((g.xzStage + k) % 4 + 1 == t && g.xzStars >= k && (g.xzPending & 1) != 0) {
					g.xzStars -= k;
					g.xzAttr[t - 1] += 2 * k;
					g.xzPending &= 2;
					return "1";
				}
			}
			return "-1";
		}
		case "AwardInfo":
			return g.xzStage + ";" + g.xzStars + "|"
					+ ((g.xzPending & 2) != 0 ? "4036," + g.xzStage * 200 + ";4008," + g.xzStage / 5 : "");
		case "GetAward":
			// An award is claimed once: the page offers none after.
			if ((g.xzPending & 2) == 0) {
				return "0";
			}
			g.silver += g.xzStage * 200;
			g.add(4008, g.xzStage / 5);
			g.xzPending &= 1;
			return "1";
		// ---- boss raids ----
		case "GetBronzeLevel":
		case "GetBronzeLevel_wdzn":
			return bossInfo(m.endsWith("wdzn") ? 1 : 0);
		case "AttackAndHarmCount":
		case "AttackAndHarmCount_wdzn": {
			int b = m.endsWith("wdzn") ? 1 : 0;
			bossSeen.computeIfAbsent(g.id, k -> new int[2])[b] = bossLog.get(b).size();
			return ds(row("TheTotalOfAttack", g.boss[b] >> 32, "LossHP", g.boss[b] & 0xffffffffL, "RemainingHP",
					bossHp[b]));
		}
		case "BronzePK":
		case "BronzePK_wdzn":
			return bossFight(g, m.endsWith("wdzn") ? 1 : 0, num(p.get("pkType")));
		case "RealTimePkData":
		case "RealTimePkData_wdzn": {
			// The attacks made since the group last looked, each once: the screen lowers the boss's bar by them.
			int b = m.endsWith("wdzn") ? 1 : 0;
			List<long[]> log = bossLog.get(b);
			int[] seen = bossSeen.computeIfAbsent(g.id, k -> new int[] { bossLog.get(0).size(), bossLog.get(1).size() });
			List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
			for (long[] a : log.subList(Math.min(seen[b], log.size()), log.size())) {
				l.add(row("GroupID", a[0], "GroupName", groups.get((int) a[0]).name, "HarmHP", a[2], "AttackNum", a[1]));
			}
			seen[b] = log.size();
			return ds(l);
		}
		case "HarmHPRanking":
		case "HarmHPRanking_wdzn":
			return harmRanking(g, m.endsWith("wdzn") ? 1 : 0);
		default:
			return null;
		}
	}

	static int slots(int level) {
		return level < 2 ? 2 : level < 4 ? 3 : level < 10 ? 4 : level < 15 ? 5 : level < 21 ? 6 : level < 26 ? 7 : 8;
	}

	static Item find(List<Item> l, int id) {
		for (Item it : l) {
			if (it.id == id) {
				return it;
			}
		}
		return null;
	}

	Map<String, Object> goodsRow(Group g, int id, int n) {
		int pack = pack(id);
		return row("ID", id, "GroupID", g.id, "GoodsID", id, "GoodsNum", n, "ID1", id, "name", goodsName(id),
				"explain", goodsName(id), "state", goodsState(id), "notify", 0, "goodsValue",
				pack < 0 ? stoneValue(id) : PACK_CONTENTS[pack], "Glevel", 1, "GVIP", pack < 0 ? 0 : PACK_VIP[pack],
				"GoodsPrice", pack < 0 ? goodsPrice(id) : PACK_PRICE[pack], "PrimeCost",
				pack < 0 ? goodsPrice(id) : PACK_PRICE[pack] * 2);
	}

	/** Gift packs (goods_base): contents as id*num, VIP level needed to buy, price in gold. */
	static final int[] PACKS = { GIFT, 4048 };
	static final String[] PACK_CONTENTS = { "4000*1,4004*1", "4001*2,4005*2,4037*50" };
	static final int[] PACK_VIP = { 0, 1 }, PACK_PRICE = { 50, 200 };

	static int pack(int id) {
		return Arrays.binarySearch(PACKS, id);
	}

	/**
	 * What the bag's button does with a goods (goods_base.state): 1 open (boxes, keys, packs), 2 use
	 * on equipment or the rename card, 3 and 4 use on heroes, 5 use at once, 0 none.
	 */
	static int goodsState(int id) {
		return id <= 4007 || pack(id) >= 0 ? 1 : id == 4008 || id == 4010 || id == 4011 ? 3 : id >= 4014 && id <= 4017 ? 5
				: id == 4013 || id == 4036 || id == 4037 ? 0 : 2;
	}

	String change(Group g, List<Item> list, Map<String, String> p) {
		Item down = find(list, num(p.get("DownSysID"))), up = find(list, num(p.get("UpSysID")));
		int gen = num(p.get("UseGenID"));
		if (up == null || !g.heroes.containsKey(gen)) {
			return "-1";
		}
		// A place holds one piece: what the hero wears there comes off, named or not.
		for (Item e : list) {
			if (e == down || down == null && e.gen == gen && e.place == num(p.get("Place"))) {
				e.gen = 0;
				e.place = 0;
			}
		}
		up.gen = gen;
		up.place = num(p.get("Place"));
		return "1";
	}

	/** A hero's own skill, in place 1; its id is the hero's, as the hiring replies give it. */
	static Item innate(Hero h) {
		Item s = new Item(h.id, heroSkill(h.id));
		s.gen = h.id;
		s.place = 1;
		return s;
	}

	/**
	 * Test hook: sets the group of uid in area to level, with each hero at that level, and gives
	 * it each id: a hero, equipment or skill as a reward does, a kismet (15000-15028) unplaced.
	 */
	public synchronized void arrange(String uid, String area, int level, int... ids) {
		Group g = byUid(uid, area);
		g.level = level;
		for (int id : ids) {
			if (id >= 15000) {
				addItem(g, g.kismets, id);
			} else {
				reward(g, id, 1);
			}
		}
		for (Hero h : g.heroes.values()) {
			h.level = level;
		}
	}

	String formation(Group g) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Hero h : g.lineup()) {
			Map<String, Object> r = genRow(g, h);
			Map<String, Object> f = new LinkedHashMap<String, Object>();
			for (String k : new String[] { "GenID", "GenOrderNum", "GenLevel", "GenEXP", "GenNextEXP", "GenSumEXP", "IHP",
					"IATT", "IDEF", "IMAG", "Fate", "IsUse", "GenPrice", "Phase", "CAP", "book" }) {
				f.put(k, r.get(k));
			}
			String[] s = { "", "", "", "" }, e = { "", "", "", "", "" };
			Item own = innate(h);
			join(s, own.base, own.level, SKILL_PRICE[own.base - 3001], own.place);
			for (Item it : g.skills) {
				if (it.gen == h.id) {
					join(s, it.base, it.level, SKILL_PRICE[it.base - 3001] * it.level, it.place);
				}
			}
			for (Item it : g.equ) {
				if (it.gen == h.id) {
					join(e, it.base, it.level, EQU_PRICE[it.base - 2001] + it.level * 100, refineLevel(it.refine), it.place);
				}
			}
			String[] sk = { "SkillID", "SkillLevel", "SkillPrice", "SkillPlace" };
			String[] eq = { "EquID", "EquLevel", "EquPrice", "RefiningLevel", "EquPlace" };
			for (int i = 0; i < 4; i++) {
				f.put(sk[i], s[i]);
			}
			for (int i = 0; i < 5; i++) {
				f.put(eq[i], e[i]);
			}
			l.add(f);
		}
		return ds(l);
	}

	static void join(String[] lists, int... v) {
		for (int i = 0; i < v.length; i++) {
			lists[i] += (lists[i].isEmpty() ? "" : ",") + v[i];
		}
	}

	String groupShow(Group g, int type) {
		int lo = type == 1 ? 1000 : type == 2 ? 2000 : 3000;
		StringBuilder seen = new StringBuilder("<NewDataSet>"), owned = new StringBuilder("<NewDataSet>");
		for (int id : g.seen) {
			if (id >= lo && id < lo + 1000) {
				seen.append("<Table><ID>").append(id).append("</ID></Table>");
				boolean has = type == 1 ? g.heroes.containsKey(id) : false;
				for (Item it : type == 2 ? g.equ : type == 3 ? g.skills : new ArrayList<Item>()) {
					has |= it.base == id;
				}
				if (has) {
					owned.append("<Table><ID>").append(id).append("</ID></Table>");
				}
			}
		}
		return seen + "</NewDataSet>|" + owned + "</NewDataSet>";
	}

	/** A mail to g: Type 1 battle, 2 from a group (ISOK 0 an invitation, 3 a message), 3 system. */
	Mail mail(Group g, int from, int type, int isok, String title, String content) {
		Mail m = new Mail();
		m.id = id();
		m.from = from;
		m.type = type;
		m.isok = isok;
		m.title = title;
		m.content = content;
		m.time = now();
		g.mails.add(m);
		return m;
	}

	/**
	 * The attacker becomes a foe of the group attacked (1 looted, 2 fought in the duel), and a battle
	 * mail offers revenge: ISOK 2 takes back a skill piece ("text#skillId,piece"), 4 silver, 0 the duel.
	 */
	void wronged(Group victim, Group by, int kind, int isok, String content) {
		victim.foes.put(by.id, kind);
		mail(victim, by.id, 1, isok, by.name, content);
	}

	/** Friends a group may have by VIP level, as the client counts them (AddFriendActivity). */
	static final int[] FRIEND_MAX = { 50, 50, 55, 60, 65, 70, 75, 80, 85, 90, 90, 100, 105, 110, 115 };

	/** IsType 0 accepts an invitation, 1 declines it, 4 claims a system mail's attachment. */
	String mailUpdate(Group g, int id, int type) {
		Mail x = null;
		for (Mail y : g.mails) {
			x = y.id == id ? y : x;
		}
		if (x == null) {
			return "-1";
		}
		if (type == 4) {
			if (x.gift == null) {
				return "-97";
			}
			String[] f = x.gift.split("[*]");
			x.gift = null;
			x.isok = 1;
			return reward(g, num(f[0]), num(f[1]));
		}
		if (type == 0 && x.type == 2 && x.isok == 0) {
			Group o = groups.get(x.from);
			if (o == null) {
				return "-1";
			}
			if (g.friends.size() >= FRIEND_MAX[Math.min(g.vip, 14)]) {
				return "-95";
			}
			if (o.friends.size() >= FRIEND_MAX[Math.min(o.vip, 14)]) {
				return "-94";
			}
			g.friends.put(o.id, 1);
			o.friends.put(g.id, 1);
			x.isok = 1;
		} else if (type == 1 && x.type == 2) {
			x.isok = 3;
		}
		return "1";
	}

	/**
	 * GoodsInfoUse of a goods that a system mail names as its sender claims that mail once: the goods
	 * comes into the bag and is used at once. Claimed before and none in the bag: -97.
	 */
	String claimMail(Group g, int goodsId) {
		boolean claimed = false;
		for (Mail x : g.mails) {
			if (x.type == 3 && x.from == goodsId && x.from != 0) {
				if (x.isok == 0) {
					x.isok = 1;
					g.add(goodsId, 1);
					return null;
				}
				claimed = true;
			}
		}
		return claimed && g.count(goodsId) < 1 ? "-97" : null;
	}

	/** A chat line costs a horn (4013): the horns left, or -1 with none (the line is not sent). */
	synchronized int spendHorn(int groupId) {
		Group g = groups.get(groupId);
		if (g == null || g.count(4013) < 1) {
			return -1;
		}
		g.add(4013, -1);
		return g.count(4013);
	}

	/**
	 * The project's own combat art rules (KouJueActivity, DataDiziHelper.updateKoujueNew): the stat
	 * a level adds for HP, ATT, DEF, MAG, the experience a consumed hero gives by rank (a soul gives
	 * its rank), and (level + 1) * 4 to pass a level.
	 */
	static final int[] ART_STAT = { 6, 3, 2, 8 }, ART_HERO_EXP = { 1, 6, 27, 72 };

	Map<String, Object> artRow(Group g) {
		Map<String, Object> r = row("ID", g.id);
		String[] n = { "IHP", "IATT", "IDEF", "IMAG" };
		for (int i = 0; i < 4; i++) {
			r.put(n[i], g.arts[i] * ART_STAT[i]);
			r.put(n[i] + "Level", g.arts[i]);
		}
		for (int i = 0; i < 4; i++) {
			r.put(n[i] + "EXP", g.arts[4 + i]);
			r.put(n[i] + "NEXTEXP", (g.arts[i] + 1) * 4);
		}
		r.put("GroupID", g.id);
		for (int i = 0; i < 4; i++) {
			r.put(n[i] + "Show", 1);
		}
		return r;
	}

	String arts(Group g, Map<String, String> p) {
		int type = num(p.get("EsotericaType")) - 1;
		if (type < 0 || type > 3) {
			return "-1";
		}
		if (g.arts[type] >= g.level) {
			return "-96";
		}
		int exp = 0;
		for (String s : p.getOrDefault("GenID", "0").split(",")) {
			Hero h = g.heroes.get(num(s));
			if (h != null && !h.use) {
				g.heroes.remove(h.id);
				exp += ART_HERO_EXP[rank(h.id) - 1];
			}
		}
		String[] souls = p.getOrDefault("SOULGenID", "0").split(","), ns = p.getOrDefault("SOULGenNum", "0").split(",");
		for (int i = 0; i < souls.length && i < ns.length; i++) {
			int have = g.souls.getOrDefault(num(souls[i]), 0), n = Math.min(have, num(ns[i]));
			if (n > 0) {
				g.souls.put(num(souls[i]), have - n);
				exp += n * rank(num(souls[i]));
			}
		}
		g.arts[4 + type] += exp;
		while (g.arts[4 + type] >= (g.arts[type] + 1) * 4 && g.arts[type] < g.level) {
			g.arts[4 + type] -= (g.arts[type] + 1) * 4;
			g.arts[type]++;
		}
		return ds(artRow(g));
	}

	/** Test hook: raises a group to a level and gives it heroes outside the lineup and kismets. */
	public synchronized void arrange(String groupId, int level, int kismets, int... heroes) {
		Group g = groups.get(num(groupId));
		g.level = level;
		for (int id : heroes) {
			hire(g, id);
		}
		for (int i = 0; i < kismets; i++) {
			addItem(g, g.kismets, 15028);
		}
	}

	String foster(Group g, Map<String, String> p) {
		Hero h = g.heroes.get(num(p.get("GenID")));
		int n = num(p.get("FosterNum")), gold = num(p.get("FosterType")) == 1 ? n : 0;
		if (h == null) {
			return "-1";
		}
		if (n == 0) {
			return h.pending == null ? "0" : ds(genRow(g, h));
		}
		if (n != 1 && n != 10) {
			return "-1";
		}
		if (g.count(4008) < 5 * n) {
			return "-5";
		}
		if (g.gold < gold) {
			return "-26";
		}
		g.add(4008, -5 * n);
		g.gold -= gold;
		int left = potential(h);
		h.pending = h.foster.clone();
		for (int i = 0; i < 4; i++) {
			int d = (random.nextInt(7) - 2 + (gold > 0 ? 2 : 0)) * n / (n == 10 ? 3 : 1);
			d = Math.max(-h.pending[i], Math.min(left, d));
			left -= d;
			h.pending[i] += d;
		}
		return ds(genRow(g, h));
	}

	String transmit(Group g, Map<String, String> p) {
		Hero from = g.heroes.get(num(p.get("SetGenID"))), to = g.heroes.get(num(p.get("GetGenID")));
		int pill = num(p.get("cdgID"));
		if (from == null || to == null || from == to || from.use || pill != 4010 && pill != 4011) {
			return "-1";
		}
		if (g.count(pill) < 1) {
			return "0";
		}
		g.add(pill, -1);
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		l.add(genRow(g, from));
		g.heroes.remove(from.id);
		heroExp(g, to, from.sumExp * (pill == 4011 ? 100 : 70) / 100);
		l.add(genRow(g, to));
		return ds(l);
	}

	/** Test hook: sets a group's level and gold, to open or close the gates that screens check. */
	public synchronized void setGroup(String groupId, int level, int gold) {
		Group g = groups.get(num(groupId));
		g.level = level;
		g.gold = gold;
	}

	/** Test hook: fixes the rolls that follow. */
	public synchronized void seed(long seed) {
		random.setSeed(seed);
	}

	/** Test hook: gives a group souls of a hero and, at a level of 1 or more, the hero with the exp that level took. */
	public synchronized void giveHero(String groupId, int genId, int level, int souls) {
		Group g = groups.get(num(groupId));
		g.souls.merge(genId, souls, Integer::sum);
		Hero h = level < 1 ? null : hire(g, genId);
		for (int l = 1; h != null && l < level; l++) {
			h.sumExp += nextExp(l, rank(genId));
			h.level++;
		}
	}

	String recruit(Group g, int slot, boolean gold) {
		if (slot < 1 || slot > 3) {
			return "-1";
		}
		GenRecruitDay(g);
		long t = System.currentTimeMillis();
		String last = g.recruitTimes[slot - 1];
		boolean ready = last.equals("#") || t - parse(last) >= RECRUIT_COOLDOWN[slot - 1] * 1000L;
		if (!gold) {
			if (slot == 1 && g.freeRecruits >= 5) {
				return "-1";
			}
			if (!ready) {
				return String.valueOf(-1 - slot);
			}
			g.recruitTimes[slot - 1] = now();
			if (slot == 1) {
				g.freeRecruits++;
			}
		} else {
			if (g.gold < RECRUIT_GOLD[slot - 1]) {
				return "-26";
			}
			g.gold -= RECRUIT_GOLD[slot - 1];
		}
		int pool = slot == 1 ? 5 : slot == 2 ? 7 : 8;
		int id = HEROES[random.nextInt(pool)];
		// The new player's guide's recruit (step 6) brings a hero the group lacks, for the lineup's next steps.
		for (int k = 0; g.guide == 6 && g.heroes.containsKey(id) && k < pool; k++) {
			id = HEROES[k];
		}
		Hero h = hire(g, id);
		return id + ";" + (h == null ? 0 : id);
	}

	/** Test hook: today's five free recruits of the first slot are used up. */
	public synchronized void useUpFreeRecruits(int groupId) {
		Group g = groups.get(groupId);
		GenRecruitDay(g);
		g.freeRecruits = 5;
	}

	void GenRecruitDay(Group g) {
		if (!g.recruitDay.equals(today())) {
			g.recruitDay = today();
			g.freeRecruits = 0;
		}
	}

	static long parse(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	String intensify(Group g, Item e, boolean all) {
		if (e == null) {
			return "-1";
		}
		if (all && g.level < 6) {
			return "-98";
		}
		int t = equType(e.base), r = equRank(e.base), spent = 0, times = 0;
		do {
			int price = intensifyPrice(t, r, e.level);
			if (e.level >= g.level * 3) {
				if (times == 0) {
					return "-1";
				}
				break;
			}
			if (g.silver < price) {
				if (times == 0) {
					return "-27";
				}
				break;
			}
			g.silver -= price;
			spent += price;
			e.level++;
			times++;
		} while (all);
		Map<String, Object> row = equRow(g, e);
		row.put("Crit", all ? 0 : times);
		if (all) {
			row.put("EquInfoYLPrice", spent);
			row.put("IsNum", times);
		}
		return ds(row);
	}

	/** A test's fixed roll (0-99) for the next awakening; null rolls at random. */
	public volatile Integer awakenRoll;

	/** A test's arrangement: credits a group with goods, silver, equipment or skills as a reward would. */
	public synchronized String give(int groupId, int id, int n) {
		return reward(groups.get(groupId), id, n);
	}

	/** A test's arrangement: sets a group's level. */
	public synchronized void level(int groupId, int level) {
		groups.get(groupId).level = level;
	}

	/** The client's skill weight (WuGongCanWuActivity.getBaseCount): 8, 4, 2, 1 by rank, doubled per level. */
	static int skillWeight(int rank, int level) {
		int count = rank >= 1 && rank <= 4 ? 8 >> (rank - 1) : 0, sum = level == 1 ? count : 0;
		for (int i = 1; i != level; i++) {
			count *= 2;
			sum += count;
		}
		return sum;
	}

	/**
	 * Awakening: the fee and the success rate the client shows (100 times the skill's weight at its next
	 * level; the consumed skills' weight over the skill's, halved, at most 60%). The consumed skills go
	 * whatever the outcome.
	 */
	String awaken(Group g, Map<String, String> p) {
		Item s = find(g.skills, num(p.get("SkillInfoID")));
		if (s == null) {
			return "-1";
		}
		List<Item> used = new ArrayList<Item>();
		int weight = 0;
		for (String id : p.getOrDefault("UseSkillInfoID", "").split(",")) {
			Item u = find(g.skills, num(id));
			if (u != null && u != s && u.gen == 0) {
				used.add(u);
				weight += skillWeight(SKILL_RANK[u.base - 3001], s.level + 1) * u.level;
			}
		}
		int rank = SKILL_RANK[s.base - 3001], price = 100 * skillWeight(rank, s.level + 1);
		if (g.silver < price) {
			return "-27";
		}
		g.silver -= price;
		g.skills.removeAll(used);
		int roll = awakenRoll != null ? awakenRoll : random.nextInt(100);
		awakenRoll = null;
		if (roll >= Math.min(60, weight * 100 / (skillWeight(rank, s.level + 1) * s.level) / 2)) {
			return "-1";
		}
		s.level++;
		return ds(skillRow(g, s));
	}

	String use(Group g, int id, int times) {
		if (times < 1 || g.count(id) < times) {
			return "-1";
		}
		List<String> rew = new ArrayList<String>();
		for (int i = 0; i < times; i++) {
			if (id >= 4000 && id <= 4007) {
				// A box opens with its key; using the key opens its box.
				int box = id <= 4003 ? id : id - 4;
				if (g.count(box) < 1 || g.count(box + 4) < 1) {
					return rew.isEmpty() ? "-1" : String.join(",", rew);
				}
				g.add(box + 4, -1);
				g.add(box, -1);
				rew.add(reward(g, 4036, (4 - (box - 4000)) * 1000));
				rew.add(reward(g, random.nextBoolean() ? 2001 + random.nextInt(6) : 4018 + random.nextInt(9), 1));
			} else if (pack(id) >= 0) {
				g.add(id, -1);
				for (String c : PACK_CONTENTS[pack(id)].split(",")) {
					rew.add(reward(g, num(c.split("[*]")[0]), num(c.split("[*]")[1])));
				}
			} else if (id == 4015) {
				g.add(id, -1);
				rew.add(reward(g, 4036, 5000));
			} else if (id == 4016 || id == 4017 || id == 4012 || id == 4014) {
				g.add(id, -1);
				if (id == 4014) {
					duelDay(g);
					g.duels += 3;
				} else if (id == 4016) {
					g.stamina += 8;
				} else if (id == 4017) {
					g.energy += 12;
				}
				return "1";
			} else {
				return "-1";
			}
		}
		return String.join(",", rew);
	}

	String hunt(Group g, int n) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		if (g.kismets.size() >= 500) {
			return "-1";
		}
		// Hunt levels run from 1 (gold, dearest, draws from every kismet) to 5 (gray, cheapest, blue
		// and white ones only); a hunt climbs one level by chance, else falls back to gray.
		for (int i = 0; i < n && g.kismets.size() < 500; i++) {
			int price = (6 - g.kismetArea) * 400, from = (g.kismetArea - 1) * 4;
			if (g.silver < price) {
				break;
			}
			g.silver -= price;
			Item k = addItem(g, g.kismets, 15000 + from + random.nextInt(29 - from));
			g.kismetArea = random.nextInt(3) == 0 ? Math.max(1, g.kismetArea - 1) : 5;
			k.refine = g.kismetArea;
			l.add(kismetRow(k, -price));
		}
		return l.isEmpty() ? "-27" : ds(l);
	}

	boolean cleared(Group g, int big) {
		return g.stars.containsKey(1000 + big * 10 + 5);
	}

	/** A test's hook: when set, decides whether a won stage drops its thing, in place of the one-in-three roll. */
	public Boolean barrierDrops;

	/** A test's hook: when set, what a dropping stage drops (a skill piece 300xy, say) in place of its equipment. */
	public Integer barrierDrop;

	/** A test's hook: a player's group level (the campaign's sweep opens at 15) and stamina. */
	public synchronized void groupLevel(String uid, String area, int level, int stamina) {
		Group g = byUid(uid, area);
		g.level = level;
		g.stamina = stamina;
	}

	/** A test's hook: the stars a player's group holds on a stage. */
	public synchronized void stageStars(String uid, String area, int stage, int stars) {
		byUid(uid, area).stars.put(stage, stars);
	}

	/**
	 * One fight (BarrierPK) or a sweep of count fights (BarrierCleanOut, three-star stages only).
	 * A sweep's GetInfo is stars;won;prestige;silver;exp;drop, and its last entry carries the
	 * level-up of the whole sweep.
	 */
	String barrier(Group g, int big, int small, int count, boolean sweep) {
		int k = small - 1000, i = k - big * 10, max = i == 5 ? 3 : 5, done = g.fights.getOrDefault(small, 0);
		boolean open = i >= 1 && i <= 5 && big >= 1 && big <= 4
				&& (i == 1 ? big == 1 || cleared(g, big - 1) : g.stars.containsKey(small - 1));
		if (!open) {
			return "-1";
		}
		if (sweep && g.stars.getOrDefault(small, 0) < 3) {
			return "-5";
		}
		if (count > max - done) {
			return sweep ? "-3" : "1";
		}
		if (g.stamina < 5 * count) {
			return "-1#" + (max - done) + "#" + STAMINA_COST;
		}
		StringBuilder sb = new StringBuilder();
		int level = g.level, gold = 0, silver = 0;
		for (int c = 0; c < count; c++) {
			g.stamina -= 5;
			g.fights.put(small, ++done);
			Fight f = new Fight(cards(g), foes(big * 2 + i - 2, Math.min(1 + i / 2, 3)));
			int stars = !f.won ? 0 : f.standing == f.own.size() ? 3 : f.standing * 2 > f.own.size() ? 2 : 1;
			String info = stars + ";0;0;0;0", heroes = "", up = "";
			if (stars > 0) {
				g.stars.put(small, Math.max(stars, g.stars.getOrDefault(small, 0)));
				g.prestige += big;
				g.silver += k * 20;
				heroes = lineupExp(g, k * 2);
				up = groupExp(g, k * 2);
				String drop = "0";
				// The new player's guide's second fight (step 12) drops a weapon better than the
				// starting one, which its next steps put on.
				if (g.guide == 12) {
					drop = reward(g, 2002, 1).replaceFirst("[*]1[*]", ",");
				} else if (barrierDrops == null ? random.nextInt(3) == 0 : barrierDrops) {
					drop = reward(g, barrierDrop != null ? barrierDrop : 2001 + big, 1).replaceFirst("[*]1[*]", ",");
				}
				info = stars + ";" + big + ";" + k * 20 + ";" + k * 2 + ";" + drop;
			}
			if (sweep) {
				info = info.replaceFirst(";", stars > 0 ? ";1;" : ";0;");
				gold += up.isEmpty() ? 0 : num(up.split(";")[1]);
				silver += up.isEmpty() ? 0 : num(up.split(";")[2]);
				up = c == count - 1 && g.level > level ? g.level + ";" + gold + ";" + silver : "";
			}
			sb.append(f.xml("0#0#0", info, heroes, up, ""));
		}
		return sweep ? "<SaoDang>" + sb + "</SaoDang>" : sb.toString();
	}

	String landing(Group g, boolean claim) {
		if (g.landingDate.equals(today())) {
			return claim ? "-1" : "1";
		}
		int d = g.landingDay % 7 + 1;
		StringBuilder days = new StringBuilder();
		for (int k = 1; k <= 7; k++) {
			days.append('|').append("4036*").append(k * 1000).append(",4008*").append(k).append(",4037*").append(k * 5);
		}
		if (!claim) {
			return "0|" + d + days;
		}
		g.landingDate = today();
		g.landingDay = d;
		return reward(g, 4036, d * 1000) + "," + reward(g, 4008, d) + "," + reward(g, 4037, d * 5);
	}

	static final int[] MAMMON_COST = { 28, 288, 2888, 28888 };
	static final int ADVENTURE_DOUBLE_GOLD = 20;
	/** Added to the machine's clock by the events' clock (clockAt). */
	long clockShift;

	/** The events' clock: the time of day a test set (clockAt), else the machine's. */
	String clock() {
		return fmt(System.currentTimeMillis() + clockShift);
	}

	/** Test hook: the events' clock shows this hour of today, the minutes as they run. */
	public synchronized void clockAt(int hour) {
		clockShift = 0;
		clockShift = (hour - num(clock().substring(11, 13))) * 3600000L;
	}

	String cliff(Group g, boolean light) {
		boolean lit = g.cliffDate.equals(today());
		if (light && lit) {
			return "0";
		}
		String goods = "0";
		if (light) {
			g.cliffDate = today();
			// Seven lamps a round: "已点灯 n/7次".
			g.cliffDay = g.cliffDay % 7 + 1;
			goods = reward(g, 4008 + random.nextInt(3), 1);
		}
		String clicked = (g.cliffDate.isEmpty() ? "2000-01-01" : g.cliffDate) + " 00:00:00";
		return ds(row("CallON", g.cliffDay, "CallONNum", 7, "Totality", 7, "ClickTime", light || lit ? now() : clicked,
				"Goods", goods, "isok", light ? 1 : lit ? 1 : 0));
	}

	/** Fragment id: 30000 + (skill - 3000) * 10 + slot. */
	static int piece(int skill, int slot) {
		return 30000 + (skill - 3000) * 10 + slot;
	}

	String pieces(Group g) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (int s = 3001; s <= 3006; s++) {
			Map<String, Object> r = row("SkillID", s, "SkillName", SKILL_NAMES[s - 3001]);
			int have = 0, all = 0;
			for (int k = 1; k <= 6; k++) {
				int n = g.pieces.getOrDefault(piece(s, k), 0);
				r.put("CZ_" + k + "_Count", n);
				have += n > 0 ? 1 : 0;
				all += n;
			}
			int owned = 0;
			for (Item it : g.skills) {
				owned += it.base == s ? 1 : 0;
			}
			// CZ_Price: the silver that selling all of this skill's pieces pays.
			r.putAll(row("CZ_Have", have, "CZ_Count", 6, "SkillType", skillType(s), "SkillRank", SKILL_RANK[s - 3001],
					"ATT", (int) (SKILL_ATT[s - 3001] * 100), "DEF", (int) (SKILL_DEF[s - 3001] * 100), "MAG", 0, "STR",
					SKILL_STR[s - 3001], "skillDirections", SKILL_NAMES[s - 3001], "HaveSkill", owned, "MouldCount", 6,
					"CZ_Price", all * PIECE_PRICE));
			l.add(r);
		}
		return ds(l);
	}

	static final int PIECE_PRICE = 500, DUELS = 15;
	/** Silver loots leave the looted group protected for an hour. */
	static final long PROTECTION = 3600000L;

	/** The day's duel count and rank prizes start anew each day. */
	static void duelDay(Group g) {
		if (!g.duelDate.equals(today())) {
			g.duelDate = today();
			g.duels = DUELS;
			g.prizes.clear();
		}
	}

	/** Foes who hold a piece of skill (the first slot they hold), or for silver (skill 0) every other group. */
	String lootFoes(Group g, int skill) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Group o : groups.values()) {
			if (o == g || !o.area.equals(g.area) || o.heroes.isEmpty()) {
				continue;
			}
			int slot = 0;
			for (int k = 1; k <= 6 && skill > 0; k++) {
				slot = slot == 0 && o.pieces.getOrDefault(piece(skill, k), 0) > 0 ? k : slot;
			}
			if (skill == 0 || slot > 0) {
				StringBuilder ids = new StringBuilder();
				for (Hero h : o.lineup().subList(0, Math.min(3, o.lineup().size()))) {
					ids.append(h.id).append(';');
				}
				l.add(row("GroupID", o.id, "GroupName", o.name.isEmpty() ? o.id : o.name, "Level", o.level,
						"FoeGenID", ids, "CZ_Number", slot, "Silver", o.silver / 10));
			}
		}
		return ds(l);
	}

	/**
	 * A loot fight for 1 元气: a piece of skill from slot (GetInfo stars;0;0;0;got), or with skill 0
	 * a tenth of the foe's silver (GetInfo won;0;silver;0), from level 5 ("-4" below, as the client
	 * reads it).
	 */
	String loot(Group g, Group foe, int skill, int slot) {
		if (foe == null || foe == g) {
			return "0";
		}
		if (skill == 0 && g.level < 5) {
			return "-4";
		}
		if (g.energy < 1) {
			return "-1";
		}
		duelDay(g);
		if (skill == 0 && foe.protectedUntil > System.currentTimeMillis()) {
			return "-3";
		}
		g.energy--;
		Fight f = new Fight(cards(g), cards(foe));
		String info;
		if (skill > 0) {
			boolean got = f.won && foe.pieces.getOrDefault(piece(skill, slot), 0) > 0;
			if (got) {
				foe.pieces.merge(piece(skill, slot), -1, Integer::sum);
				g.pieces.merge(piece(skill, slot), 1, Integer::sum);
			}
			info = (f.won ? 3 : 0) + ";0;0;0;" + (got ? 1 : 0);
			wronged(foe, g, 1, 2, g.name + (got ? "抢走了你的残章" : "抢夺你的残章失败") + "#" + skill + "," + slot);
		} else {
			int silver = f.won ? foe.silver / 10 : 0;
			foe.silver -= silver;
			g.silver += silver;
			foe.protectedUntil = f.won ? System.currentTimeMillis() + PROTECTION : foe.protectedUntil;
			info = (f.won ? 1 : 0) + ";0;" + silver + ";0";
			wronged(foe, g, 1, 4, g.name + (f.won ? "抢走了你" + silver + "两银子" : "抢夺你的银两失败"));
		}
		return f.xml("0#0#0", info, "", "", "");
	}

	List<Group> duelists(Group g) {
		List<Group> l = new ArrayList<Group>();
		for (Group o : groups.values()) {
			if (o.area.equals(g.area) && !o.heroes.isEmpty()) {
				if (o.rank == 0) {
					int r = 0;
					for (Group x : groups.values()) {
						r = Math.max(r, x.area.equals(g.area) ? x.rank : 0);
					}
					o.rank = r + 1;
				}
				l.add(o);
			}
		}
		l.sort((a, b) -> a.rank - b.rank);
		return l;
	}

	/** The points a rank earns each ten minutes it is held. */
	static int pointsPerTen(int rank) {
		return Math.max(1, 50 - rank);
	}

	/** A group's points, with what its rank earned since they were last counted. */
	int points(Group g) {
		duelists(g);
		long t = System.currentTimeMillis();
		g.points += (int) ((t - g.pointsAt) / 600000) * pointsPerTen(g.rank);
		g.pointsAt = t - (t - g.pointsAt) % 600000;
		return g.points;
	}

	/** Prizes 0 and 1 are bought with points; 2-8 are taken once a day at a rank. */
	static final int[] PRIZE_POINTS = { 1000, 10000 }, PRIZE_RANKS = { 0, 0, 500, 200, 100, 50, 20, 10, 1 },
			PRIZE_PILLS = { 5, 50, 300, 300, 300, 300, 300, 600, 600 };

	boolean prize(Group g, int i) {
		duelDay(g);
		return i < 2 ? points(g) >= PRIZE_POINTS[i] : !g.prizes.contains(i) && duelRank(g) <= PRIZE_RANKS[i];
	}

	int duelRank(Group g) {
		duelists(g);
		return g.rank;
	}

	/** The rivals five ranks around the group: those above may be challenged. */
	String swordList(Group g) {
		duelDay(g);
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Group o : duelists(g)) {
			if (Math.abs(o.rank - g.rank) > 5) {
				continue;
			}
			StringBuilder ids = new StringBuilder(), ranks = new StringBuilder();
			List<Hero> line = o.lineup();
			for (int i = 0; i < Math.min(3, line.size()); i++) {
				ids.append(i > 0 ? ";" : "").append(line.get(i).id);
				ranks.append(i > 0 ? ";" : "").append(rank(line.get(i).id));
			}
			l.add(row("ThreeGenID", ids, "Ranking", o.rank, "PKCount", o == g ? g.duels : 0, "GroupID", o.id, "GroupName",
					o.name.isEmpty() ? o.id : o.name, "Level", o.level, "Integration", points(o), "GetIntegration",
					pointsPerTen(o.rank), "GenRank", ranks, "Status", o == g ? "刷新积分" : o.rank < g.rank ? "挑战" : "阵容"));
		}
		return ds(l);
	}

	/** A challenge for 1 元气 and one of the day's duels; a won challenge of a better rank swaps the ranks. */
	String duel(Group g, Group foe) {
		duelDay(g);
		if (foe == null || foe == g) {
			return "-3";
		}
		if (g.duels < 1) {
			return "-2";
		}
		if (g.energy < 1) {
			return "-1#" + g.energy + "#" + ENERGY_COST;
		}
		duelists(g);
		if (foe.rank >= g.rank) {
			return "-3";
		}
		points(g);
		points(foe);
		g.energy--;
		g.duels--;
		Fight f = new Fight(cards(g), cards(foe));
		if (f.won) {
			int r = foe.rank;
			foe.rank = g.rank;
			g.rank = r;
		}
		g.prestige += f.won ? 5 : 1;
		wronged(foe, g, 2, 0, g.name + (f.won ? "在论剑中打败了你" : "在论剑中败给了你"));
		return f.xml("0#0#A", (f.won ? 3 : 0) + ";" + (f.won ? 5 : 1) + ";0;0", "", "", "");
	}

	/** Test hook: a group's 元气. */
	public synchronized void energy(int groupId, int energy) {
		groups.get(groupId).energy = energy;
	}

	/** Test hook: a group's duel points. */
	public synchronized void points(int groupId, int points) {
		groups.get(groupId).points = points;
	}

	int xzRank(Group g) {
		int r = 0;
		for (Group o : groups.values()) {
			r += o.xzBest > g.xzBest ? 1 : 0;
		}
		return r;
	}

	/** The tower's best runs of the groups whose lineup type (5-8, by level as the client counts it) is asked. */
	String xzRanking(int type) {
		List<Group> l = new ArrayList<Group>(groups.values());
		l.removeIf(o -> o.xzBest == 0 || (o.level < 15 ? 5 : o.level < 21 ? 6 : o.level < 26 ? 7 : 8) != type);
		l.sort((a, b) -> b.xzBest - a.xzBest);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Group o : l) {
			rows.add(row("GroupID", o.id, "GroupName", o.name, "Level", o.level, "GetStar", o.xzBestStars, "Barrier", o.xzBest));
		}
		return ds(rows);
	}

	/** Three trial-tower runs a day. */
	static void xzDay(Group g) {
		if (!g.xzDate.equals(today())) {
			g.xzDate = today();
			g.xzLeft = 3;
		}
	}

	/** A trial-tower fight; every 3rd stage won offers an attribute, every 5th an award. */
	String tower(Group g, int diff) {
		if (!g.xzRun || g.xzPending != 0 || diff < 1 || diff > 3) {
			return "-1";
		}
		List<Fight.Card> own = cards(g);
		for (Fight.Card c : new ArrayList<Fight.Card>(own)) {
			own.set(own.indexOf(c), new Fight.Card(c.id, c.hp * (100 + g.xzAttr[0]) / 100, c.att * (100 + g.xzAttr[1]) / 100,
					c.def * (100 + g.xzAttr[2]) / 100, c.skill, c.skillType));
		}
		// The camp's leader is the hero its page shows (GetFightPkInfo).
		List<Fight.Card> camp = foes(g.xzStage + diff, diff);
		Fight.Card lead = camp.get(0);
		camp.set(0, new Fight.Card(HEROES[(g.xzStage + diff * 2) % HEROES.length], lead.hp, lead.att, lead.def, lead.skill,
				lead.skillType));
		Fight f = new Fight(own, camp);
		if (!f.won) {
			StringBuilder fails = new StringBuilder();
			for (Fight.Card c : own) {
				fails.append(fails.length() > 0 ? ";" : "").append(c.id).append(",1");
			}
			g.xzRun = false;
			g.xzLast = g.xzStars;
			if (g.xzStage > g.xzBest || g.xzStage == g.xzBest && g.xzStars > g.xzBestStars) {
				g.xzBest = g.xzStage;
				g.xzBestStars = g.xzStars;
			}
			return f.xml("0#0#0", "0#" + fails + "#" + g.xzStage + ";" + g.xzStars, "", "", "");
		}
		g.xzStage++;
		g.xzStars += diff;
		g.xzPending = (g.xzStage % 3 == 0 ? 1 : 0) | (g.xzStage % 5 == 0 ? 2 : 0);
		// Stars won; the stage; stars held; stages left before the next attribute and award (0: now).
		return f.xml("0#0#0", diff + ";" + g.xzStage + ";" + g.xzStars + ";" + (3 - g.xzStage % 3) % 3 + ";"
				+ (5 - g.xzStage % 5) % 5, "", "", "");
	}

	/** The raid's state; open from 20:30 (bronze man) or 13:00 (WenDao) of the events' clock on, unless the boss is down. */
	String bossInfo(int b) {
		if (bossHp[b] <= 0 && !down(b)) {
			// The next opening: the boss is back at full HP, and the groups' figures start again with the round.
			bossHp[b] = 50000L * bossLevel[b];
			for (Group o : groups.values()) {
				o.boss[b] = 0;
			}
		}
		Round r = bossRound[b];
		return clock().replace('-', '/') + "|" + bossLevel[b] + "|" + 50000L * bossLevel[b] + "|"
				+ (r == null ? "" : r.top + "," + r.minutes + "," + r.killer.name) + "|"
				+ (sinceOpening(b) >= 0 && !down(b) ? 1 : 0);
	}

	/** A boss that fell stays down until the next opening on the events' clock. */
	boolean down(int b) {
		return bossHp[b] <= 0 && bossRound[b] != null && clock().compareTo(bossRound[b].reopens) < 0;
	}

	/** Minutes on the events' clock since the raid opened today; below 0 before. */
	long sinceOpening(int b) {
		String t = clock();
		return num(t.substring(11, 13)) * 60 + num(t.substring(14, 16)) - (b == 0 ? 20 * 60 + 30 : 13 * 60);
	}

	/** Ends the running round with the killer's attack: each group's harm since the round began, ranked. */
	Round endRound(int b, Group killer) {
		List<long[]> log = bossLog.get(b);
		Map<Group, Long> harm = new LinkedHashMap<Group, Long>();
		for (long[] a : log.subList(bossFrom[b], log.size())) {
			harm.merge(groups.get((int) a[0]), a[2], Long::sum);
		}
		bossFrom[b] = log.size();
		List<Group> l = new ArrayList<Group>(harm.keySet());
		l.sort((x, y) -> Long.compare(harm.get(y), harm.get(x)));
		String[] top = { "", "", "" };
		for (int i = 0; i < 3 && i < l.size(); i++) {
			top[i] = l.get(i).name;
		}
		Round r = new Round();
		r.level = bossLevel[b];
		r.top = String.join(",", top);
		r.minutes = sinceOpening(b);
		r.end = clock();
		r.reopens = fmt(System.currentTimeMillis() + clockShift + (r.minutes >= 0 ? 86400000L : 0)).substring(0, 11)
				+ (b == 0 ? "20:30:00" : "13:00:00");
		r.killer = killer;
		r.harm = harm.get(killer);
		return r;
	}

	List<Group> bossRanking(int b) {
		List<Group> l = new ArrayList<Group>();
		for (Group o : groups.values()) {
			if ((o.boss[b] & 0xffffffffL) > 0) {
				l.add(o);
			}
		}
		l.sort((x, y) -> Long.compare(y.boss[b] & 0xffffffffL, x.boss[b] & 0xffffffffL));
		return l;
	}

	/** The 元宝 an attack of each pkType costs: 0 is the free one, 1-3 revive at once, 2 and 3 with double and triple harm. */
	static final int[] BOSS_COST = { 0, 2, 10, 30 };
	static final long BOSS_COOLDOWN = 60000;

	String bossFight(Group g, int b, int type) {
		bossInfo(b);
		if (down(b)) {
			return "-1";
		}
		long[] last = bossLast.computeIfAbsent(g.id, k -> new long[2]);
		long t = System.currentTimeMillis();
		if (type < 0 || type > 3 || g.gold < BOSS_COST[type] || type == 0 && t - last[b] < BOSS_COOLDOWN) {
			return "0";
		}
		g.gold -= BOSS_COST[type];
		last[b] = t;
		List<Fight.Card> boss = new ArrayList<Fight.Card>();
		// Its card id is the FoeID and its place: the battle screen drops the last digit. It strikes the attackers down,
		// whence the revive.
		boss.add(new Fight.Card(FOES[5] * 10 + 1, (int) Math.min(Integer.MAX_VALUE, bossHp[b]), 1000 * bossLevel[b], 50, 3004, 2));
		Fight f = new Fight(cards(g), boss);
		long harm = Math.max(1, bossHp[b] - boss.get(0).left) * Math.max(1, type);
		harm = Math.min(harm, bossHp[b]);
		bossHp[b] -= harm;
		long attacks = (g.boss[b] >> 32) + 1, total = (g.boss[b] & 0xffffffffL) + harm;
		g.boss[b] = attacks << 32 | total;
		bossLog.get(b).add(new long[] { g.id, attacks, harm });
		int silver = (int) (harm / 10);
		g.silver += silver;
		if (bossHp[b] <= 0) {
			bossRound[b] = endRound(b, g);
			bossLevel[b]++;
		}
		// The bronze man's screen shows the second reward as silver and the first as 培养丹; WenDao's the first as silver.
		String info;
		if (b == 0) {
			g.add(4008, 1);
			info = "4008*1;4036*" + silver + "#0#" + attacks + "," + total + "," + harm;
		} else {
			info = "4036*" + silver + "#" + attacks + "," + total + "," + harm;
		}
		return f.xml("0#0#0", info, "", "", "");
	}

	/**
	 * The last round (its level, minutes and end; its killer in Table2) and this one so far, or while the boss is down that
	 * round's: nothing of a last round before one ended.
	 */
	String harmRanking(Group g, int b) {
		bossInfo(b);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		List<Group> r = bossRanking(b);
		int me = r.indexOf(g);
		Round last = bossRound[b];
		rows.add(last == null ? row() : row("BroLevel", last.level, "LastPK", last.end, "Duration", last.minutes));
		rows.add(row("Duration", down(b) ? last.minutes : sinceOpening(b), "AttackNum", g.boss[b] >> 32, "HarmHP", g.boss[b] & 0xffffffffL, "Silver",
				(g.boss[b] & 0xffffffffL) / 10, "pyd", b == 0 ? g.boss[b] >> 32 : 0, "Ranking", me + 1));
		if (last != null) {
			rows.add(row("GroupID", last.killer.id, "GroupName", last.killer.name, "level", last.killer.level, "HarmHP",
					last.harm));
		}
		for (Group o : r) {
			rows.add(row("GroupID", o.id, "GroupName", o.name, "Level", o.level, "HarmHP", o.boss[b] & 0xffffffffL));
		}
		return last == null ? ds(rows, "Table", "Table1", "Table3") : ds(rows, "Table", "Table1", "Table2", "Table3");
	}
}
