/*
 * Tests the campaign tab end to end under Robolectric, and holds the static helpers BattleTest
 * imports. Each test makes a group on the game server with newGroup, shapes its progress through
 * server calls or the game server's arrange methods (groupLevel, stageStars, barrierDrops), then
 * opens the campaign through WayIn and drives it by clicks. Screen changes are read as Intents
 * queued on the application's shadow: started waits for the next one and removes it, so a later
 * peek sees only newer starts. A fight needs its order: fight, then play, which hands over and
 * later destroys the surface, then result, then backTo to resume the campaign and wait for its
 * replies.
 */
package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/** Job 26: the campaign tab, its stages, a fight and its result, and the rules of counts, stamina and sweeps. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

	private Standins servers;
	/**
	 * uid and groupId are set by the instance newGroup; the one-argument server call uses groupId,
	 * so newGroup must run first.
	 */
	private String uid;
	private String groupId;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
	}

	@After
	public void stop() {
		WayIn.close(servers);
	}

	/** Calls the game server as the program does, to arrange the group's campaign. */
	private String server(String method, String... params) {
		return server(servers, groupId, method, params);
	}

	static String server(Standins servers, String groupId, String method, String... params) {
		// GroupID is always sent; params are name and value pairs, so ("BigBarrierID", "1") gives
		// {GroupID=id, BigBarrierID=1}. An odd count throws ArrayIndexOutOfBoundsException on the
		// last name, and a repeated name keeps its last value, even GroupID.
		Map<String, String> map = new HashMap<String, String>();
		map.put("GroupID", groupId);
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		return servers.game.call("", method, map);
	}

	private ChooseServerActivity newGroup() throws Exception {
		ChooseServerActivity screen = serverScreen();
		// The uid is read from the application once the server screen has opened, not chosen by
		// the test.
		uid = screen.getSuiApplication().getUID();
		groupId = newGroup(servers, uid);
		return screen;
	}

	/** The server screen as the sign-in opens it, for a player not yet in the game. */
	static ChooseServerActivity serverScreen() throws Exception {
		return WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
	}

	/** The player's new group on the first server, with the starting hero 铁甲卫士; returns its id. */
	static String newGroup(Standins servers, String uid) {
		Map<String, String> group = new HashMap<String, String>();
		group.put("UID", uid);
		group.put("GenID", "1201");
		group.put("AreaID", "1");
		group.put("GroupName", "青龙帮");
		group.put("MAC", "m");
		// CreateGroup's reply is taken as the new group's id.
		String id = servers.game.call("", "CreateGroup", group);
		// An existing player: past the new player's guide.
		server(servers, id, "AlterSprogPoint", "IsSprog", "-1", "MAC", "m");
		return id;
	}

	/** Enters the game and opens the campaign, the tab bar's second cell; waits for the chapter's stages. */
	static JiangHuActivity campaign(ChooseServerActivity screen) throws Exception {
		WayIn.enter(screen, "一区");
		ShouYeActivity home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		JiangHuActivity campaign = WayIn.tab(home, R.id.fl_zhengrong, JiangHuActivity.class);
		// await polls until the list has an adapter; before that, row and details would fail on a
		// null adapter.
		await(() -> stages(campaign).getExpandableListAdapter() != null);
		return campaign;
	}

	static ExpandableListView stages(JiangHuActivity campaign) {
		return (ExpandableListView) campaign.findViewById(R.id.lv_jianghu);
	}

	static View row(JiangHuActivity campaign, int stage) {
		ExpandableListView stages = stages(campaign);
		// No view is given to reuse, so each call builds the row from the adapter's current data;
		// take the row again after any change rather than keeping an old one.
		return stages.getExpandableListAdapter().getGroupView(stage, false, null, stages);
	}

	static View details(JiangHuActivity campaign, int stage) {
		ExpandableListView stages = stages(campaign);
		// A stage's details are read as its first child row.
		return stages.getExpandableListAdapter().getChildView(stage, 0, true, null, stages);
	}

	/** Taps 闯 on a stage's row. */
	static void tapFight(JiangHuActivity campaign, int stage) {
		row(campaign, stage).findViewById(R.id.btn_item_jianghu_name).performClick();
	}

	/** Taps 闯 on a stage and opens the battle screen the reply starts. */
	static FightingActivity fight(JiangHuActivity campaign, int stage) throws Exception {
		tapFight(campaign, stage);
		Intent battle = started();
		// A stage with no fights left or no stamina opens a dialog instead, and this assertion
		// fails.
		assertEquals(FightingActivity.class.getName(), battle.getComponent().getClassName());
		return Robolectric.buildActivity(FightingActivity.class, battle).setup().get();
	}

	static Intent started() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// peek only looks; the get after it removes the Intent, so each start is returned once.
		await(() -> app.peekNextStartedActivity() != null);
		return app.getNextStartedActivity();
	}

	/** Hands the battle canvas its surface (the host's part) and waits for the fight to end in the next screen. */
	static Intent play(FightingActivity fighting) throws Exception {
		FightingView view = fighting.m_FightingView;
		// Every registered callback is told the surface exists, as the host would; that starts the
		// drawing thread.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(view.getHolder());
		}
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Up to 3000 rounds, about a minute of real time; idle() runs only what is due now, and
		// the sleep lets the drawing thread go on.
		for (int i = 0; i < 3000 && app.peekNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// If no start came within the loop, started waits again through await.
		Intent next = started();
		// The host's part once the screen is left: its surface goes, and the drawing thread ends.
		view.surfaceDestroyed(view.getHolder());
		return next;
	}

	/** The fight's result screen; closing it returns to the campaign, which the host resumes. */
	static FightFinishActivity result(Intent finished) {
		assertEquals(FightFinishActivity.class.getName(), finished.getComponent().getClassName());
		return Robolectric.buildActivity(FightFinishActivity.class, finished).setup().get();
	}

	/**
	 * The host resumes the campaign once the result screen is gone; the player looks at it once
	 * the replies to its resume are in.
	 */
	static void backTo(JiangHuActivity campaign) throws Exception {
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		// The result screen was built apart from the campaign, so the pause and resume the host
		// would send when it closes are sent here by hand.
		host.callActivityOnPause(campaign);
		host.callActivityOnResume(campaign);
		WayIn.answered();
	}

	static boolean shown(View view, int id) {
		// Only VISIBLE counts: INVISIBLE and GONE both give false.
		return view.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static int star(View row, int id) {
		// Gives the drawable resource the background was made from, compared with R.drawable.star
		// or star_gray.
		return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static String text(View view, int id) {
		// Throws ClassCastException if the id is not a TextView.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void aStageFoughtAndWonShowsItsStarsAndDropAndTheStageAndStaminaChange() throws Exception {
		JiangHuActivity campaign = campaign(newGroup());
		// A new group sees two stages.
		assertEquals(2, stages(campaign).getExpandableListAdapter().getGroupCount());
		assertEquals(R.drawable.star_gray, star(row(campaign, 0), R.id.iv_item_jianghu_star1));
		// Set before the fight; the drop checked below depends on it.
		servers.game.barrierDrops = true;

		Intent finished = play(fight(campaign, 0));
		String[] got = finished.getStringExtra("getInfo").split(";");
		FightFinishActivity result = result(finished);
		// getInfo fields: 0 is the stars (3 here), 1 and 2 the weiwang and yinliang shown with a
		// leading +.
		assertEquals("3", got[0]);
		assertTrue(shown(result.getWindow().getDecorView(), R.id.iv_fight_finish_star3));
		assertEquals("+" + got[1], text(result.getWindow().getDecorView(), R.id.tv_fight_finish_weiwang));
		assertEquals("+" + got[2], text(result.getWindow().getDecorView(), R.id.tv_fight_finish_yinliang));
		result.findViewById(R.id.btn_fight_finish_close).performClick();
		assertTrue(result.isFinishing());
		// Nothing starts on close, since this group did not level.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		// Back on the campaign: the drop is the item the stage lists; three stars, the next stage open, stamina spent.
		backTo(campaign);
		assertEquals("玄铁刀", text(details(campaign, 0), R.id.smallbarrier_tv_getchance1));
		assertEquals("玄铁刀", text(WayIn.dialogWith(R.id.zhuangbei_name_tv).getWindow().getDecorView(), R.id.zhuangbei_name_tv));
		// groupTili comes in with the replies after resuming, so it is awaited; 95 is its value
		// after this one fight.
		await(() -> "95".equals(campaign.getSuiApplication().getMenpaiInfo().groupTili));
		assertEquals(R.drawable.star, star(row(campaign, 0), R.id.iv_item_jianghu_star3));
		// The count goes from 2 to 3: the next stage opened.
		assertEquals(3, stages(campaign).getExpandableListAdapter().getGroupCount());
		// One of the day's five fights used.
		assertTrue(text(details(campaign, 0), R.id.smallbarrier_pkcount).endsWith("1/5"));
		// The server's record agrees: three stars.
		assertTrue(server("GetSmallBarrierInfo", "BigBarrierID", "1").contains("<Record>3</Record>"));
	}

	@Test
	public void withNoStaminaLeftAFightOffersToBuyStaminaWithGold() throws Exception {
		ChooseServerActivity screen = newGroup();
		// The group is set to level 1 with 0 as the last value, the arrangement the test's name
		// describes, so 闯 offers to buy instead of fighting.
		servers.game.groupLevel(uid, "1", 1, 0);
		JiangHuActivity campaign = campaign(screen);
		tapFight(campaign, 0);
		Dialog offer = WayIn.dialogWith(R.id.tv_dialog_novit_notice);
		// The offer only; no battle screen was queued.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		assertTrue(text(offer.getWindow().getDecorView(), R.id.tv_dialog_novit_notice).contains("10元宝"));

		offer.findViewById(R.id.btn_dialog_novit_go).performClick();
		await(() -> "恭喜英雄获得8点体力!".equals(ShadowToast.getTextOfLatestToast()));
		// The application's values change as well as the server's: 490 after the 10元宝 price.
		assertEquals("8", campaign.getSuiApplication().getMenpaiInfo().groupTili);
		assertEquals("490", campaign.getSuiApplication().getMenpaiInfo().groupYuanbao);
		String[] group = server("GetGroupInfo").split(";");
		// GetGroupInfo field 8 is the stamina as "8/100" and field 6 the yuanbao.
		assertEquals("8/100", group[8]);
		assertEquals("490", group[6]);
	}

	@Test
	public void withNoFightsLeftTodayTheResetAsksForVipThree() throws Exception {
		ChooseServerActivity screen = newGroup();
		for (int i = 0; i < 5; i++) {
			// Five server fights on stage 1011 use up the day's five.
			server("BarrierPK", "BigBarrierID", "1", "SmallBarrierID", "1011", "MAC", "m");
		}
		JiangHuActivity campaign = campaign(screen);
		// With no fights left the row shows the yuanbao mark.
		assertTrue(shown(row(campaign, 0), R.id.iv_item_jianghu_yuanbao));
		tapFight(campaign, 0);
		Dialog reset = WayIn.dialogWith(R.id.ib_dialog_clearfightcount_config);
		// The nofighttoday toast comes with the reset dialog.
		assertEquals(campaign.getString(R.string.nofighttoday), ShadowToast.getTextOfLatestToast());
		reset.findViewById(R.id.ib_dialog_clearfightcount_config).performClick();
		// Confirming without VIP 3 only gives the novippower toast.
		assertEquals(campaign.getString(R.string.novippower), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSweepRunsOnlyOnAThreeStarStageAndListsEachRound() throws Exception {
		ChooseServerActivity screen = newGroup();
		servers.game.groupLevel(uid, "1", 15, 100);
		// 1011 gets three stars and 1012 one, so details 0 can sweep and details 1 can't.
		servers.game.stageStars(uid, "1", 1011, 3);
		servers.game.stageStars(uid, "1", 1012, 1);
		JiangHuActivity campaign = campaign(screen);
		View oneStar = details(campaign, 1);
		// The sweep row shows on the one-star stage as well; only the click shows that it can't
		// sweep.
		assertTrue(shown(oneStar, R.id.ll_jianghuchild_saodang));
		((EditText) oneStar.findViewById(R.id.et_jianghuchild_saodang)).setText("2");
		oneStar.findViewById(R.id.btn_jianghuchild_saodang).performClick();
		await(() -> campaign.getString(R.string.finishtodaysaodang).equals(ShadowToast.getTextOfLatestToast()));

		View threeStars = details(campaign, 0);
		((EditText) threeStars.findViewById(R.id.et_jianghuchild_saodang)).setText("2");
		threeStars.findViewById(R.id.btn_jianghuchild_saodang).performClick();
		ListView rounds = (ListView) WayIn.dialogWith(R.id.lv_saodang).findViewById(R.id.lv_saodang);
		// Asking for 2 gives a dialog with two rounds, and the last is a win.
		assertEquals(2, rounds.getAdapter().getCount());
		assertEquals(campaign.getString(R.string.shengli), text(rounds.getAdapter().getView(1, null, rounds), R.id.tv_sdlv_isvictor));
		// The sweep spent two of the day's five fights, shown and on the server.
		assertTrue(text(details(campaign, 0), R.id.smallbarrier_pkcount).endsWith("2/5"));
		assertTrue(server("GetSmallBarrierInfo", "BigBarrierID", "1").contains("<PKCount>2</PKCount>"));
	}

	@Test
	public void aLostFightGivesNoStarsOpensNothingAndOffersToStrengthen() throws Exception {
		ChooseServerActivity screen = newGroup();
		// Every stage before 3-4 (1034) won; the campaign opens on the third chapter.
		for (int stage = 1011; stage <= 1033; stage += stage % 10 == 5 ? 6 : 1) {
			servers.game.stageStars(uid, "1", stage, 3);
		}
		JiangHuActivity campaign = campaign(screen);
		// Five rows on chapter 3; the count is the same after the loss, since nothing opened.
		assertEquals(5, stages(campaign).getExpandableListAdapter().getGroupCount());

		// Row 3 is 3-4 (1034), the first stage not won.
		FightFinishActivity result = result(play(fight(campaign, 3)));
		assertFalse(shown(result.getWindow().getDecorView(), R.id.iv_fight_finish_star1));
		assertTrue(shown(result.getWindow().getDecorView(), R.id.btn_fight_finish_goqianghua));
		result.findViewById(R.id.btn_fight_finish_close).performClick();
		backTo(campaign);
		assertEquals(R.drawable.star_gray, star(row(campaign, 3), R.id.iv_item_jianghu_star1));
		assertEquals(5, stages(campaign).getExpandableListAdapter().getGroupCount());
		// On the server 3-5 is still not open.
		assertTrue(server("GetSmallBarrierInfo", "BigBarrierID", "3").contains("<Description>3-5</Description><IsPK>0</IsPK>"));

		// The first loss there offers strengthening, which leads to the equipment.
		Dialog suggest = WayIn.dialogWith(R.id.btn_dialog_suggest_cz);
		assertEquals("英雄，此关敌人强大，强化装备可大幅提升战力！", text(suggest.getWindow().getDecorView(), R.id.tv_dialog_suggest));
		assertEquals("去强化", text(suggest.getWindow().getDecorView(), R.id.btn_dialog_suggest_cz));
		suggest.findViewById(R.id.btn_dialog_suggest_cz).performClick();
		// The button switches the home group's current screen to ZhuangBeiActivity.
		assertTrue(ShouYeActivityGroup.getInstance().getCurrentActivity() instanceof ZhuangBeiActivity);
	}

	@Test
	public void aClearedChapterPaysItsFirstWinStaminaOnceReplaysItsStoryAndLeadsToTheNext() throws Exception {
		ChooseServerActivity screen = newGroup();
		for (int stage = 1011; stage <= 1015; stage++) {
			// All five stages of chapter 1 have three stars, with no fight played.
			servers.game.stageStars(uid, "1", stage, 3);
		}
		JiangHuActivity campaign = campaign(screen);
		ExpandableListView stages = stages(campaign);
		// The campaign opens on the last chapter opened; the first is a tap on its tab away.
		assertEquals("2-1", text(row(campaign, 0), R.id.tv_item_jianghu_name));
		((ViewGroup) campaign.findViewById(R.id.ll_jianghu_bar)).getChildAt(0).findViewById(R.id.btn_bar_jianghu).performClick();
		await(() -> stages.getExpandableListAdapter().getGroupCount() == 5);
		// The footer holds the claim, replay and goon buttons found below.
		assertEquals(1, stages.getFooterViewsCount());
		View claim = campaign.findViewById(R.id.btn_listview_jianghu_foot_eatchicken);
		assertTrue(shown(campaign.getWindow().getDecorView(), R.id.rl_eatchicken));
		claim.performClick();
		await(() -> campaign.getString(R.string.jianghu_eatchicken).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("108", campaign.getSuiApplication().getMenpaiInfo().groupTili);
		// The server shows 108/100: the claim can take stamina past the figure after the slash.
		assertEquals("108/100", server("GetGroupInfo").split(";")[8]);
		// The claim area hides after one claim, so it can't be paid twice.
		assertFalse(shown(campaign.getWindow().getDecorView(), R.id.rl_eatchicken));

		// The story: the first hero's page, then the chapter's foe; a tap turns the page.
		campaign.findViewById(R.id.btn_listview_jianghu_foot_replay).performClick();
		Dialog story = WayIn.dialogWith(R.id.juqing_text);
		assertEquals("第1章，出发！", text(story.getWindow().getDecorView(), R.id.juqing_text));
		((ViewGroup) story.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertEquals("来者止步！", text(story.getWindow().getDecorView(), R.id.juqing_text1));
		assertEquals("巡山力士", text(story.getWindow().getDecorView(), R.id.juqing_gen_name1));

		campaign.findViewById(R.id.btn_listview_jianghu_foot_goon).performClick();
		// Goon leads to chapter 2: two rows again, the first being 2-1.
		await(() -> stages.getExpandableListAdapter().getGroupCount() == 2 && text(row(campaign, 0), R.id.tv_item_jianghu_name).equals("2-1"));
	}
}
