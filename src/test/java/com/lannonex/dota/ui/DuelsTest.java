/*
 * Drives the duel tab, its points prizes, the 历练 pieces grid and the two loot screens through
 * Robolectric, against the game held in servers. Each test first calls enter, which makes a new
 * group at a chosen level, lets the test arrange server state before the player signs in, and
 * lands on the home tab. Helpers then open a screen, wait for its list and tap rows built straight
 * from the adapter. Screens started over another are played by hand: fight and animation build the
 * started activity, close it, and pause and resume the screen below through the shadow
 * Instrumentation. Each outcome is checked on screen and again on the server through call and
 * group.
 */
package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.CampaignTest.play;
import static com.lannonex.dota.ui.CampaignTest.result;
import static com.lannonex.dota.ui.CampaignTest.started;
import static com.lannonex.dota.ui.CampaignTest.text;
import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannonex.dota.model.MenpaiInfo;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/**
 * Jobs 33-37: the ranked duel and its points prizes (the tab bar's 江湖), the skill pieces of
 * 历练, looting pieces and silver from other groups.
 */
@RunWith(RobolectricTestRunner.class)
public class DuelsTest {

	/**
	 * From WayIn.open for each test and handed back to WayIn.close; its game field answers the
	 * program's calls and takes the arrangements the tests make (arrange, give, points, energy).
	 */
	private Standins servers;
	/**
	 * Set by enter before it runs arrange, so arrange lambdas and call can both use it.
	 */
	private int groupId;
	private ShouYeActivity home;
	/** The duel tab, once opened: its countdown tasks end when it is left. */
	private LunJianActivity duel;

	/**
	 * Each test gets its own servers here, released again in stop.
	 */
	@Before
	public void start() throws Exception {
		servers = WayIn.open();
	}

	@After
	public void stop() {
		// Only a test that opened the duel tab leaves duel set; pause comes before destroy, as in
		// a real lifecycle, and both run before WayIn.close.
		if (duel != null) {
			Instrumentation host = ShadowInstrumentation.getInstrumentation();
			host.callActivityOnPause(duel);
			host.callActivityOnDestroy(duel);
		}
		WayIn.close(servers);
	}

	/** Calls the game server as the program does, for the group. */
	private String call(String method, String... params) {
		// Every request carries the group's id and a fixed MAC; params are read as name, value
		// pairs, so call("PrizeExchange", "Num", "0") adds Num=0, and an odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		Map<String, String> map = new HashMap<String, String>();
		map.put("GroupID", String.valueOf(groupId));
		map.put("MAC", "m");
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		return servers.game.call("", method, map);
	}

	/** A field of the group's GetGroupInfo reply (server.md): 6 gold, 7 silver, 9 元气, 13 foster pills. */
	private String group(int field) {
		// Asks the server afresh on each call, so a field read before and after an action compares
		// server state; fields are split on ';' and indexed from 0.
		return call("GetGroupInfo").split(";")[field];
	}

	/**
	 * A new group with 铁甲卫士, the group and its hero at level, arranged as arrange does before
	 * the player enters; then its home tab.
	 */
	private void enter(int level, Runnable arrange) throws Exception {
		// Reuses CampaignTest's server screen and group maker; the uid is read from the
		// application once the screen has signed in.
		ChooseServerActivity screen = CampaignTest.serverScreen();
		String uid = screen.getSuiApplication().getUID();
		groupId = Integer.parseInt(CampaignTest.newGroup(servers, uid));
		// Level is set before arrange runs, so arrangements work on a group already at that level.
		servers.game.arrange(uid, "1", level);
		// Runs before WayIn.enter, so the program loads the arranged points, energy or pieces when
		// it first reads the group.
		arrange.run();
		WayIn.enter(screen, "一区");
		home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		// Closes the announcements dialog homeTab waited for, so later getLatestDialog lookups
		// find the dialogs the tests open.
		ShadowDialog.getLatestDialog().dismiss();
	}

	/** Taps 江湖 on the tab bar and waits for the duel list. */
	private ListView duelTab() throws Exception {
		// Kept in duel so stop can tear the tab down.
		duel = WayIn.tab(home, R.id.fl_jianghu, LunJianActivity.class);
		ListView rivals = (ListView) duel.findViewById(R.id.lv_lunjian);
		// Waits for both the adapter and a rank not ending in "：0", so the assertions that follow
		// see the server's rank.
		await(() -> rivals.getAdapter() != null && !text(duel.getWindow().getDecorView(), R.id.tv_paiming).endsWith("：0"));
		return rivals;
	}

	private static View row(AdapterView<?> list, int position) {
		// Builds the row afresh with no recycled view, so it shows the adapter's current data, and
		// clicks on it run the listeners the adapter set.
		return list.getAdapter().getView(position, null, list);
	}

	/** The host's part once a screen started over another is gone: the one below resumes. */
	private static void backTo(Activity screen) {
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		// Pause then resume is the lifecycle the screen would get when the one above it closes.
		host.callActivityOnPause(screen);
		host.callActivityOnResume(screen);
	}

	/** Plays the fight the screen started and closes its result; the screen resumes. */
	private static FightFinishActivity fight(Activity screen) throws Exception {
		// The fight must be the next activity started; any other intent fails the assertion.
		Intent battle = started();
		assertEquals(FightingActivity.class.getName(), battle.getComponent().getClassName());
		// Builds FightingActivity from the started intent, plays it to its end and takes the
		// finish screen it opens.
		FightFinishActivity result = result(play(Robolectric.buildActivity(FightingActivity.class, battle).setup().get()));
		result.findViewById(R.id.btn_fight_finish_close).performClick();
		// Closing the result and resuming the screen below lets that screen react as after a real
		// fight.
		backTo(screen);
		return result;
	}

	/** The host's part of a full-screen animation started over a screen: it closes itself as it pauses. */
	private static void animation(Activity under) throws Exception {
		Intent started = started();
		assertEquals(AnimActivity.class.getName(), started.getComponent().getClassName());
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		// The screen below pauses before the animation is built, as it would when covered.
		host.callActivityOnPause(under);
		ActivityController<AnimActivity> animation = Robolectric.buildActivity(AnimActivity.class, started).setup();
		// Pausing the animation makes it finish itself; the screen resumes only once it is
		// finishing.
		animation.pause();
		await(() -> animation.get().isFinishing());
		host.callActivityOnResume(under);
	}

	@Test
	public void aWonChallengeOfABetterRankTakesItsRank() throws Exception {
		enter(5, () -> {
		});
		ListView rivals = duelTab();
		// A group entered at level 5 starts at rank 5 with 15 duels left.
		assertEquals("当前排名：5", text(duel.getWindow().getDecorView(), R.id.tv_paiming));
		assertEquals("剩余论剑次数：15", text(duel.getWindow().getDecorView(), R.id.tv_leftnum));
		View first = row(rivals, 0);
		assertEquals("侠客1", text(first, R.id.tv_lunjian_mpname));
		assertEquals("挑战", text(first, R.id.lunjian_item_btn));

		first.findViewById(R.id.lunjian_item_btn).performClick();
		// The finish screen's getInfo extra, split on ';', must have "3" as its first field for
		// this challenge.
		assertEquals("3", fight(duel).getIntent().getStringExtra("getInfo").split(";")[0]);
		// The new rank arrives asynchronously, hence the wait; one challenge takes the count from
		// 15 to 14.
		await(() -> text(duel.getWindow().getDecorView(), R.id.tv_paiming).equals("当前排名：1"));
		assertEquals("剩余论剑次数：14", text(duel.getWindow().getDecorView(), R.id.tv_leftnum));
		// The rank-1 row's button turns from 挑战 to 刷新 once the group holds that rank.
		assertEquals("刷新", text(row(rivals, 0), R.id.lunjian_item_btn));
		// Field 9 reads current/max; only the part before '/' is checked.
		assertEquals("29", group(9).split("/")[0]);

		// A rival ranked below now shows its lineup.
		View second = row(rivals, 1);
		assertEquals("阵容", text(second, R.id.lunjian_item_btn));
		second.findViewById(R.id.lunjian_item_btn).performClick();
		Intent lineup = started();
		assertEquals(ZhenRongDialogActivity.class.getName(), lineup.getComponent().getClassName());
		// The lineup screen is started with the rival's name in its groupName extra.
		assertEquals("侠客2", lineup.getStringExtra("groupName"));
	}

	/** Opens 领奖 on the duel tab and waits for the prizes. */
	private ListView prizes() throws Exception {
		// Goes through duelTab, so duel is set and stop tears the tab down.
		duelTab();
		duel.findViewById(R.id.rb_lingjiang).performClick();
		ListView prizes = (ListView) duel.findViewById(R.id.lv_lingjiang);
		await(() -> prizes.getAdapter() != null);
		return prizes;
	}

	@Test
	public void aPrizeExchangedTakesItsPointsAndGivesItsPills() throws Exception {
		// The group holds 1500 points before it enters.
		enter(5, () -> servers.game.points(groupId, 1500));
		ListView prizes = prizes();
		assertEquals("当前积分：1500", text(duel.getWindow().getDecorView(), R.id.tv_lingjiang1));
		assertEquals("兑换5枚培养丹", text(row(prizes, 0), R.id.lingjiang_show3));
		String pills = group(13);

		// Exchanging the first prize costs 1000 points here: 1500 becomes 500 on screen and in the
		// server's NewIntegration.
		row(prizes, 0).findViewById(R.id.lingjiang_duihuan).performClick();
		animation(duel);
		// dialogWith finds the dialog holding lingjiang_have, shown after the animation closes.
		assertEquals("恭喜英雄，此次炼丹获得5枚培养丹", text(WayIn.dialogWith(R.id.lingjiang_have).getWindow().getDecorView(), R.id.lingjiang_have));
		assertEquals("当前积分：500", text(duel.getWindow().getDecorView(), R.id.tv_lingjiang1));
		assertEquals("500", call("NewIntegration"));
		// Field 13 is read before and after, so only the difference of 5 pills is asserted.
		assertEquals(Integer.parseInt(pills) + 5, Integer.parseInt(group(13)));
	}

	@Test
	public void tooFewPointsExchangeNothing() throws Exception {
		// 999 points, one short of the 1000 the first prize took in the test above.
		enter(5, () -> servers.game.points(groupId, 999));
		row(prizes(), 0).findViewById(R.id.lingjiang_duihuan).performClick();
		assertEquals(duel.getString(R.string.jifennotenough), ShadowToast.getTextOfLatestToast());
		// No animation or other activity is started for a refused exchange.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		// Asked straight on the server, PrizeExchange with Num 0 answers "0" and the points still
		// read 999.
		assertEquals("0", call("PrizeExchange", "Num", "0"));
		assertEquals("999", call("NewIntegration"));
	}

	/** Taps 历练 on the home tab and waits for the skills whose pieces the group gathers. */
	private LilianActivity pieces() throws Exception {
		// 历练 opens as a child of the home tab's activity group, so the screen is found through
		// current() rather than a started intent.
		home.findViewById(R.id.shouye_btn_lianqi).performClick();
		LilianActivity pieces = (LilianActivity) current();
		// Waits for the grid view to exist inside the pager and for its adapter to be set.
		await(() -> grid(pieces) != null && grid(pieces).getAdapter() != null);
		return pieces;
	}

	private Activity current() {
		// home's parent is the ShouYeActivityGroup that holds the home tab's screens.
		return ((ShouYeActivityGroup) home.getParent()).getCurrentActivity();
	}

	private static AdapterView<?> grid(LilianActivity pieces) {
		// The grid is looked up inside the pager view, not across the whole screen.
		return (AdapterView<?>) ((ViewGroup) pieces.findViewById(R.id.viewPager)).findViewById(R.id.canzhang_gridview);
	}

	/** The skill's cell of the pieces grid: 斩击 (3001) is the first, 火球 (3002) the second. */
	private static View cell(LilianActivity pieces, int skill) {
		// Position is skill minus 3001: 3001 gives 0, 3002 gives 1; smaller ids give a negative
		// position.
		return row(grid(pieces), skill - 3001);
	}

	/** Gives the group n of each piece of skill in slots 1 up to last. */
	private void givePieces(int skill, int last, int n) {
		for (int slot = 1; slot <= last; slot++) {
			// Piece id is 30000 + (skill - 3000) * 10 + slot: skill 3001 slot 6 gives 30016, skill
			// 3002 slot 1 gives 30021.
			servers.game.give(groupId, 30000 + (skill - 3000) * 10 + slot, n);
		}
	}

	@Test
	public void aFullSetCombinesIntoTheSkillAndSoldPiecesPaySilver() throws Exception {
		enter(5, () -> {
			// A full set of six 斩击 pieces and two of 火球's first piece.
			givePieces(3001, 6, 1);
			givePieces(3002, 1, 2);
		});
		LilianActivity pieces = pieces();
		assertEquals("6/6", text(cell(pieces, 3001), R.id.canzhang_bizhi));
		// Counts 3001 entries by split length: n entries in the middle of the reply give n + 1
		// parts, so comparing lengths before and after shows one more entry.
		int skills = call("GetSkillInfoNew").split("<SkillID>3001</SkillID>").length;

		// On a full set, the cell's canzhang_duo combines instead of opening the loot.
		cell(pieces, 3001).findViewById(R.id.canzhang_duo).performClick();
		animation(pieces);
		await(() -> pieces.getString(R.string.czpinghesucceed).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(skills + 1, call("GetSkillInfoNew").split("<SkillID>3001</SkillID>").length);
		// Combining uses the whole set, so the count falls from 6/6 to 0/6.
		await(() -> text(cell(pieces, 3001), R.id.canzhang_bizhi).equals("0/6"));

		// 火球: two of its first piece, sold for 500 silver each.
		int silver = Integer.parseInt(group(7));
		// The cell's image opens its info dialog, whose sell button opens the sale dialog.
		cell(pieces, 3002).findViewById(R.id.canzhang_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.canzhang_sell).performClick();
		View sell = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Two pieces at 500 each: 1000 shown and paid.
		assertEquals("1000", text(sell, R.id.canzhang_sell_money));
		sell.findViewById(R.id.canzhang_sell_submit).performClick();
		await(() -> pieces.getString(R.string.czsalesucceed).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(silver + 1000, Integer.parseInt(group(7)));
		await(() -> text(cell(pieces, 3002), R.id.canzhang_bizhi).equals("0/6"));
	}

	@Test
	public void aSetNotFullCombinesNotButOpensTheLoot() throws Exception {
		enter(5, () -> givePieces(3001, 5, 1));
		LilianActivity pieces = pieces();
		cell(pieces, 3001).findViewById(R.id.canzhang_img).performClick();
		// With five of six pieces the info dialog's combine button is disabled.
		assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.canzhang_pinhe).isEnabled());
		ShadowDialog.getLatestDialog().dismiss();
		// Checked straight on the server: IntSkillPiece for 3001 answers "0".
		assertEquals("0", call("IntSkillPiece", "SkillID", "3001"));

		cell(pieces, 3001).findViewById(R.id.canzhang_duo).performClick();
		// The loot screen replaces the group's child screen, so no activity is started.
		assertTrue(current() instanceof DuoCanZhangActivity);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		ListView foes = (ListView) current().findViewById(R.id.lv_duocanzhang);
		await(() -> foes.getAdapter() != null);
	}

	/** From 历练, the loot screen of skill 3001's pieces, with its foes. */
	private ListView lootPieces() throws Exception {
		// A new LilianActivity is read by pieces(), so lootPieces can be called right after enter.
		LilianActivity pieces = pieces();
		cell(pieces, 3001).findViewById(R.id.canzhang_duo).performClick();
		ListView foes = (ListView) current().findViewById(R.id.lv_duocanzhang);
		await(() -> foes.getAdapter() != null);
		return foes;
	}

	@Test
	public void aWonLootAddsAPiece() throws Exception {
		enter(5, () -> {
		});
		ListView foes = lootPieces();
		DuoCanZhangActivity loot = (DuoCanZhangActivity) current();
		View first = row(foes, 0);
		assertEquals("侠客1", text(first, R.id.tv_duocanzhang_list_name));
		// The first foe row names 侠客1 and 宝典1.
		assertEquals("宝典1", text(first, R.id.tv_duocanzhang_list_num));

		// Kept by reference: the wait below ends only once the application holds a different
		// MenpaiInfo object.
		MenpaiInfo before = loot.getSuiApplication().getMenpaiInfo();
		first.findViewById(R.id.btn_duocanzhang_list).performClick();
		fight(loot);
		View won = WayIn.dialogWith(R.id.tv_dialog_getcanzhang_have).getWindow().getDecorView();
		assertEquals("拥有数量：1", text(won, R.id.tv_dialog_getcanzhang_have));
		assertEquals("集齐斩击的全部残章即可合成斩击", text(won, R.id.tv_dialog_getcanzhang_bottom));
		// The server's piece list now holds one of 斩击's first piece.
		assertTrue(call("GetSkillPieceInfo").contains("<SkillID>3001</SkillID><SkillName>斩击</SkillName><CZ_1_Count>1</CZ_1_Count>"));
		// The group is read anew after the fight: one 元气 spent.
		await(() -> loot.getSuiApplication().getMenpaiInfo() != before);
		assertEquals("29", loot.getSuiApplication().getMenpaiInfo().groupYuanqi);
	}

	@Test
	public void withNo元气LeftALootOffersToBuyItWithGold() throws Exception {
		// The group enters with no 元气.
		enter(5, () -> servers.game.energy(groupId, 0));
		ListView foes = lootPieces();
		row(foes, 0).findViewById(R.id.btn_duocanzhang_list).performClick();
		// A loot tap with no 元气 shows the gold offer instead of starting a fight.
		View offer = WayIn.dialogWith(R.id.btn_dialog_novit_go).getWindow().getDecorView();
		assertEquals(home.getString(R.string.noenoughyuanqi), text(offer, R.id.tv_dialog_novit_title));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		// A direct LootSkillPiecePK against the same foe answers "-1" on the server.
		assertEquals("-1", call("LootSkillPiecePK", "FoeGroupID", "1001", "SkillID", "3001", "CZ_Number", "1"));

		// Buying gives 12 元气, which the application and the server's field 9 both show; field 6 is
		// read after the purchase.
		offer.findViewById(R.id.btn_dialog_novit_go).performClick();
		await(() -> "恭喜英雄获得12点元气!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("12", home.getSuiApplication().getMenpaiInfo().groupYuanqi);
		assertEquals("12/30", group(9));
		assertEquals("464", group(6));
	}

	/** From 历练, the silver page's foes after 换一批. */
	private ListView lootSilver(LilianActivity pieces) throws Exception {
		// The second head switches to the silver page; 换一批 then loads its foes, which the wait
		// covers.
		ViewGroup heads = (ViewGroup) pieces.findViewById(R.id.zhengrong_touxiang_layout);
		heads.getChildAt(1).findViewById(R.id.zhengrong_person_img_small).performClick();
		View page = pieces.findViewById(R.id.silver_change_foe);
		page.performClick();
		ListView foes = (ListView) pieces.findViewById(R.id.silver_listView);
		await(() -> foes.getAdapter().getCount() > 0);
		return foes;
	}

	@Test
	public void aWonSilverLootAddsSilverAndProtectsTheFoe() throws Exception {
		enter(5, () -> {
		});
		LilianActivity pieces = pieces();
		ListView foes = lootSilver(pieces);
		View first = row(foes, 0);
		assertEquals("侠客1", text(first, R.id.tv_duocanzhang_list_name));
		int silver = Integer.parseInt(group(7));

		first.findViewById(R.id.btn_duocanzhang_list).performClick();
		// The fight is played over the 历练 screen, which resumes afterwards.
		fight(pieces);
		View won = WayIn.dialogWith(R.id.tv_silver_notice).getWindow().getDecorView();
		// The notice is the silver_success string, the 500 won and the silver string joined.
		assertEquals(pieces.getString(R.string.silver_success) + 500 + pieces.getString(R.string.silver), text(won, R.id.tv_silver_notice));
		assertEquals(silver + 500, Integer.parseInt(group(7)));

		// The same foe again: it is protected for now.
		won.findViewById(R.id.btn_falidcanzhang_fightagain).performClick();
		await(() -> pieces.getString(R.string.silver_duo_protected).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(silver + 500, Integer.parseInt(group(7)));
	}

	@Test
	public void underLevelFiveTheDuelAndTheSilverStayShut() throws Exception {
		enter(4, () -> {
		});
		// home's grandparent is the tab host: home, its ShouYeActivityGroup, then TabHostActivity.
		TabHostActivity tabs = (TabHostActivity) home.getParent().getParent();
		tabs.findViewById(R.id.fl_jianghu).performClick();
		assertEquals(home.getString(R.string.lunjian10), ShadowToast.getTextOfLatestToast());
		// The tab bar stays on 首页 after the refusal.
		assertEquals("首页", tabs.mTabHost.getCurrentTabTag());

		LilianActivity pieces = pieces();
		ViewGroup heads = (ViewGroup) pieces.findViewById(R.id.zhengrong_touxiang_layout);
		heads.getChildAt(1).findViewById(R.id.zhengrong_person_img_small).performClick();
		// Below level 5 the silver page's head only toasts; a direct LootSilverPK answers "-4".
		assertEquals("强夺银两5级开放", ShadowToast.getTextOfLatestToast());
		assertEquals("-4", call("LootSilverPK", "FoeGroupID", "1001"));
	}
}
