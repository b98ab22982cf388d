package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/** Jobs 28-30 from 奇遇 → 副本: the trial tower (学战), and the bronze-man (铜人阵) and WenDao (问道) raids. */
@RunWith(RobolectricTestRunner.class)
public class TrialsTest {

	private Standins servers;
	private ChooseServerActivity screen;
	private String uid;
	private String groupId;
	/** Screens the test started as the host would; the host ends them with the process. */
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
		screen = CampaignTest.serverScreen();
		uid = screen.getSuiApplication().getUID();
		groupId = CampaignTest.newGroup(servers, uid);
		// Level 20 opens the raids; the starting hero is raised with the group.
		servers.game.arrange(uid, "1", 20);
		// Evening: both raids are open (the bronze man from 20:30, WenDao from 13:00).
		servers.game.clockAt(21);
	}

	@After
	public void stop() {
		for (ActivityController<?> c : started) {
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		WayIn.close(servers);
	}

	private String server(String method, String... params) {
		return CampaignTest.server(servers, groupId, method, params);
	}

	private <T extends Activity> T host(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent);
		started.add(c);
		return c.setup().get();
	}

	/** Enters the game, taps the 奇遇 cell and there 副本: FuBenActivity opens in the home group. */
	private FuBenActivity fuben() throws Exception {
		WayIn.enter(screen, "一区");
		ShouYeActivity home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		TabHostActivity tabs = (TabHostActivity) home.getParent().getParent();
		tabs.findViewById(R.id.fl_qiyu).performClick();
		Intent intent = shadowOf(shadowOf(tabs.mTabHost).getSpecByTag(tabs.mTabHost.getCurrentTabTag())).getContentAsIntent();
		ActivityController<QiYuActivity> qiyu = Robolectric.buildActivity(QiYuActivity.class, intent);
		shadowOf(qiyu.get()).setParent(tabs);
		started.add(qiyu);
		qiyu.setup().get().findViewById(R.id.btn_fuben).performClick();
		FuBenActivity fuben = (FuBenActivity) ShouYeActivityGroup.getInstance().getCurrentActivity();
		ViewPager pages = (ViewPager) fuben.findViewById(R.id.vPager);
		await(() -> pages.getAdapter() != null && settled(fuben));
		return fuben;
	}

	private static boolean settled(TopActivity screen) {
		return screen.mProgressDialog == null || !screen.mProgressDialog.isShowing();
	}

	/** Starts today's tower run and wins stages at one difficulty, taking the first attribute offered after the third. */
	private void climb(int stages, String diff) {
		server("InsertFightRecord", "AddType", "0", "MAC", "m");
		for (int i = 0; i < stages; i++) {
			if (i == 3) {
				String offer = server("AddAttributeInfo", "MAC", "m").split("[|]")[1].split(";")[0];
				server("GetAttribute", "AddType", offer.substring(2), "MAC", "m");
			}
			server("FightPK", "PkDiff", diff, "MAC", "m");
		}
	}

	/** Waits for the tower's page holding the view, once the screen's replies are in. */
	private static View page(FuBenActivity fuben, int view) throws Exception {
		await(() -> settled(fuben) && fuben.findViewById(view) != null);
		return fuben.getWindow().getDecorView();
	}

	private static void tap(TopActivity screen, View root, int id) throws Exception {
		root.findViewById(id).performClick();
		await(() -> settled(screen));
	}

	/** Taps the page's icon in the row above the pages (1: 铜人阵, 2: 问道) and waits for its reply. */
	private static View raidPage(FuBenActivity fuben, int index) throws Exception {
		ViewGroup icons = (ViewGroup) fuben.findViewById(R.id.zhengrong_touxiang_layout);
		icons.getChildAt(index).findViewById(R.id.shouye_dizi_img_k).performClick();
		return page(fuben, index == 1 ? R.id.btn_tongren1_canzhan : R.id.btn_wendao1_canzhan);
	}

	/**
	 * Plays a battle the screen started: hands its canvas the surface (the host's part), waits for
	 * the fight to end and takes the surface away again. Returns the screen it goes on to, if any.
	 */
	private Intent play(Intent battle) throws Exception {
		assertEquals(FightingActivity.class.getName(), battle.getComponent().getClassName());
		FightingActivity fighting = host(FightingActivity.class, battle);
		FightingView view = fighting.m_FightingView;
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(view.getHolder());
		}
		for (int i = 0; i < 6000 && !fighting.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(fighting.isFinishing());
		view.surfaceDestroyed(view.getHolder());
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The host shows the screen again once the ones above it are gone. */
	private static void backTo(Activity screen) {
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		host.callActivityOnPause(screen);
		host.callActivityOnResume(screen);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** "HH:MM:SS" in seconds. */
	private static int seconds(String time) {
		String[] t = time.split(":");
		return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
	}

	private String groupInfo(int field) {
		return server("GetGroupInfo", "UID", uid, "AreaID", "1").split(";")[field];
	}

	@Test
	public void aTowerStageWonShowsItsFinishAndTheAttributePickedRaisesThatStat() throws Exception {
		// Two stages of today's run already won; the third opens the attribute offer.
		server("InsertFightRecord", "AddType", "0", "MAC", "m");
		server("FightPK", "PkDiff", "1", "MAC", "m");
		server("FightPK", "PkDiff", "1", "MAC", "m");
		FuBenActivity fuben = fuben();
		View camps = page(fuben, R.id.btn_fuben3_sizhan);
		assertEquals("2", text(camps, R.id.tv_fuben3_guancount));
		assertEquals("2", text(camps, R.id.tv_fuben3_starcount));

		camps.findViewById(R.id.btn_fuben3_sizhan).performClick();
		Intent finished = play(CampaignTest.started());
		assertEquals(XueZhanFinishActivity.class.getName(), finished.getComponent().getClassName());
		View result = host(XueZhanFinishActivity.class, finished).getWindow().getDecorView();
		assertEquals(View.VISIBLE, result.findViewById(R.id.iv_xuezhan_finish_star3).getVisibility());
		assertEquals("5", text(result, R.id.tv_xuezhan_finish_getstar));
		assertEquals("再打: 0关加强属性", text(result, R.id.tv_xuezhan_finish_left1));
		assertEquals("再打: 2关结算奖励", text(result, R.id.tv_xuezhan_finish_left2));
		result.findViewById(R.id.btn_xuezhan_finish_close).performClick();

		backTo(fuben);
		View offers = page(fuben, R.id.btn_fuben4_1);
		assertEquals("5", text(offers, R.id.tv_fuben4_leftcount));
		String type = (String) offers.findViewById(R.id.btn_fuben4_1).getTag();
		int[] stat = { 0, R.id.tv_fuben3_percent_xue, R.id.tv_fuben3_percent_gong, R.id.tv_fuben3_percent_fang,
				R.id.tv_fuben3_percent_nei };
		tap(fuben, offers, R.id.btn_fuben4_1);
		camps = page(fuben, R.id.btn_fuben3_zhan);
		assertEquals("2%", text(camps, stat[Integer.parseInt(type)]));
		assertEquals("4", text(camps, R.id.tv_fuben3_starcount));
	}

	@Test
	public void aTowerStageLostListsEachHeroOfTheTeam() throws Exception {
		// A second hero joins the team, which climbs four stages and is then brought down to level 1.
		servers.game.arrange(groupId, 20, 0, 1302);
		server("GenUp", "UpGenID", "1302", "MAC", "m");
		climb(4, "3");
		servers.game.arrange(uid, "1", 1);
		FuBenActivity fuben = fuben();
		page(fuben, R.id.btn_fuben3_sizhan).findViewById(R.id.btn_fuben3_sizhan).performClick();
		View result = host(XueZhanFinishActivity.class, play(CampaignTest.started())).getWindow().getDecorView();
		GridView fails = (GridView) result.findViewById(R.id.gv_xuezhan_finish);
		// A cell the grid hands back for another position shows that position's hero.
		View cell = fails.getAdapter().getView(0, null, fails);
		assertEquals("铁甲卫士", text(cell, R.id.tv_gridview_xuezhan_finish_name));
		assertEquals("赤焰术士", text(fails.getAdapter().getView(1, cell, fails), R.id.tv_gridview_xuezhan_finish_name));
	}

	@Test
	public void aTowerAwardIsClaimedOnce() throws Exception {
		climb(5, "1");
		int silver = Integer.parseInt(groupInfo(7));
		FuBenActivity fuben = fuben();
		View award = page(fuben, R.id.btn_fuben5_lingqu);
		assertEquals("1-5", text(award, R.id.tv_fuben5_guanqia));
		assertEquals("1000", text(award, R.id.tv_fuben5_getcount1));
		award.findViewById(R.id.btn_fuben5_lingqu).performClick();
		Dialog claim = WayIn.dialogWith(R.id.ib_dialog_jiangli_config);
		tap(fuben, claim.getWindow().getDecorView(), R.id.ib_dialog_jiangli_config);
		assertFalse(claim.isShowing());
		assertEquals(silver + 1000, Integer.parseInt(groupInfo(7)));
		page(fuben, R.id.btn_fuben3_zhan);

		// Claimed: the award is no more, and the server pays it no second time.
		assertTrue(server("AwardInfo", "MAC", "m").endsWith("|"));
		assertEquals("0", server("GetAward", "MAC", "m"));
		assertEquals(silver + 1000, Integer.parseInt(groupInfo(7)));
	}

	/** Taps 参战 on a raid's page and opens the raid's screen. */
	private <T extends TopActivity> T joinRaid(FuBenActivity fuben, int page, int join, Class<T> type) throws Exception {
		raidPage(fuben, page).findViewById(join).performClick();
		T raid = host(type, CampaignTest.started());
		// The revive countdown starts at 0 and hides the paid attacks after a second.
		await(() -> settled(raid) && !raid.findViewById(R.id.ib_tongren2_2).isShown()
				&& !raid.findViewById(R.id.tv_tongren2_fuhuo).isShown());
		return raid;
	}

	/** Taps the attack, plays the fight and comes back to the raid; returns its result dialog. */
	private Dialog attack(TopActivity raid) throws Exception {
		raid.findViewById(R.id.ib_tongren2_3).performClick();
		assertNull(play(CampaignTest.started()));
		backTo(raid);
		return WayIn.dialogWith(R.id.tv_dialog_tongren_hurt);
	}

	/** What the raid's screen shows once its live feed has played the attack: its line, the boss's bar and the first of the ranking. */
	private void assertAttackShown(TopActivity raid, String raidName, long full, long harm) throws Exception {
		ProgressBar hp = (ProgressBar) raid.findViewById(R.id.pb_tongren2);
		assertEquals(full, hp.getMax());
		await(() -> hp.getProgress() == full - harm);
		assertEquals("青龙帮第1次攻击，伤" + harm + "血\r\n", text(raid.getWindow().getDecorView(), R.id.tv_tongren2_realtimepk));
		assertEquals("青龙帮", text(raid.getWindow().getDecorView(), R.id.tv_tongren2_paihang_name1));
		assertEquals("伤血" + harm, text(raid.getWindow().getDecorView(), R.id.tv_tongren2_paihang_hurt1));
		assertTrue(server("AttackAndHarmCount" + raidName, "MAC", "m").contains("<RemainingHP>" + (full - harm) + "</RemainingHP>"));
	}

	@Test
	public void aBronzeManAttackLowersTheBossesHpAndRanksTheGroup() throws Exception {
		FuBenActivity fuben = fuben();
		assertEquals("1", text(raidPage(fuben, 1), R.id.tv_tongren1_level));
		assertTrue(text(fuben.getWindow().getDecorView(), R.id.tv_tongren1_hasbegin).matches("战斗已经开始[3-8]\\d分钟了，赶快加入吧。"));
		TongRenActivity raid = joinRaid(fuben, 1, R.id.btn_tongren1_canzhan, TongRenActivity.class);
		assertEquals("0", text(raid.getWindow().getDecorView(), R.id.tv_tongren2_fightcount));

		View shown = attack(raid).getWindow().getDecorView();
		String hurt = text(shown, R.id.tv_dialog_tongren_hurt);
		long harm = Long.parseLong(hurt.replaceAll("\\D", ""));
		assertTrue(harm > 0);
		assertEquals("数量：" + harm / 10, text(shown, R.id.tv_dialog_tongren_count1));
		assertEquals("数量：1", text(shown, R.id.tv_dialog_tongren_count2));
		assertEquals("1", text(raid.getWindow().getDecorView(), R.id.tv_tongren2_fightcount));
		assertEquals(String.valueOf(harm), text(raid.getWindow().getDecorView(), R.id.tv_tongren2_hurt));
		assertAttackShown(raid, "", 50000, harm);

		// Left during the revive countdown: back on the page, the round's ranking lists the group.
		tap(raid, raid.getWindow().getDecorView(), R.id.btn_tongren_exit);
		assertTrue(raid.isFinishing());
		backTo(fuben);
		tap(fuben, raidPage(fuben, 1), R.id.btn_tongren1_lastfight);
		ListView rows = (ListView) WayIn.dialogWith(R.id.lv_trdialog).findViewById(R.id.lv_trdialog);
		await(() -> rows.getAdapter() != null);
		View first = rows.getAdapter().getView(1, null, rows);
		assertEquals("青龙帮", text(first, R.id.tv_trlistview_name));
		assertEquals("伤害血量:" + harm, text(first, R.id.tv_trlistview_hurt));
	}

	@Test
	public void aWenDaoAttackLowersTheBossesHpAndStartsTheReviveCountdown() throws Exception {
		FuBenActivity fuben = fuben();
		WenDaoActivity raid = joinRaid(fuben, 2, R.id.btn_wendao1_canzhan, WenDaoActivity.class);
		View shown = attack(raid).getWindow().getDecorView();
		long harm = Long.parseLong(text(shown, R.id.tv_dialog_tongren_hurt).replaceAll("\\D", ""));
		assertEquals("数量：" + harm / 10, text(shown, R.id.tv_dialog_tongren_count1));
		assertEquals(View.GONE, shown.findViewById(R.id.ll_dialog_tongren_other).getVisibility());
		TextView revive = (TextView) raid.findViewById(R.id.tv_tongren2_fuhuo);
		assertTrue(revive.isShown());
		// It counts down on its own thread in real time: at most 60 at first, lower on a later look.
		int[] left = { 0 };
		await(() -> (left[0] = Integer.parseInt(revive.getText().toString().replaceAll("\\D", ""))) > 0);
		assertTrue(left[0] <= 60);
		await(() -> Integer.parseInt(revive.getText().toString().replaceAll("\\D", "")) < left[0]);
		assertTrue(raid.findViewById(R.id.ib_tongren2_2).isShown());
		assertAttackShown(raid, "_wdzn", 50000, harm);
	}

	@Test
	public void aClosedRaidPageShowsTheLastRoundThatEndedAndNothingBeforeOne() throws Exception {
		// Noon: both raids are closed, and no boss has fallen yet.
		servers.game.clockAt(12);
		FuBenActivity fuben = fuben();
		View wendao = raidPage(fuben, 2);
		assertEquals("", text(wendao, R.id.tv_wendao1_qiansan) + text(wendao, R.id.tv_wendao1_beijisha));

		// At 21:xx two groups fight the bronze man until one of them fells him, while the player is on his screen.
		String[] ids = { groupId,
				server("CreateGroup", "UID", "other", "GenID", "1201", "AreaID", "1", "GroupName", "落霞庄", "MAC", "m") };
		String[] names = { "青龙帮", "落霞庄" };
		long[] harm = new long[2];
		servers.game.setGroup(ids[0], 20, 100000);
		servers.game.setGroup(ids[1], 20, 100000);
		servers.game.clockAt(21);
		TongRenActivity raid = joinRaid(fuben, 1, R.id.btn_tongren1_canzhan, TongRenActivity.class);
		int killer = -1;
		for (int i = 0; killer < 0; i++) {
			CampaignTest.server(servers, ids[i % 2], "BronzePK", "pkType", "3", "MAC", "m");
			String count = CampaignTest.server(servers, ids[i % 2], "AttackAndHarmCount", "MAC", "m");
			harm[i % 2] = Long.parseLong(count.replaceAll(".*<LossHP>(\\d+)<.*", "$1"));
			killer = count.contains("<RemainingHP>0<") ? i % 2 : -1;
		}
		int first = harm[0] >= harm[1] ? 0 : 1;

		// He stays down: the player's attack opens the ranking, the killer first.
		tap(raid, raid.getWindow().getDecorView(), R.id.ib_tongren2_3);
		ListView ranking = (ListView) WayIn.dialogWith(R.id.lv_trdialog).findViewById(R.id.lv_trdialog);
		await(() -> ranking.getAdapter() != null);
		assertEquals(names[killer], text(ranking.getAdapter().getView(0, null, ranking), R.id.tv_trlistview_name));
		raid.finish();

		// The page is closed until tomorrow's 20:30; it names that round's two groups by harm, no third, and the killer.
		backTo(fuben);
		View bronze = raidPage(fuben, 1);
		assertEquals(View.GONE, ((View) bronze.findViewById(R.id.btn_tongren1_canzhan).getParent()).getVisibility());
		TextView time = (TextView) bronze.findViewById(R.id.tv_tongren1_time);
		await(() -> time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
		int left = seconds(time.getText().toString()), now = seconds(server("GetBronzeLevel", "MAC", "m").substring(11, 19));
		assertTrue(Math.abs(left - (seconds("44:30:00") - now)) < 120);
		assertEquals("前三名是:" + names[first] + "," + names[1 - first] + ",", text(bronze, R.id.tv_tongren1_qiansan));
		Matcher fell = Pattern.compile("开战(\\d+)分钟后被(.+)击杀").matcher(text(bronze, R.id.tv_tongren1_beijisha));
		assertTrue(fell.matches());
		assertEquals(names[killer], fell.group(2));
		tap(fuben, bronze, R.id.btn_tongren1_lastfight);
		Dialog last = WayIn.dialogWith(R.id.lv_trdialog);
		// The round's minutes run from 20:30 to its end.
		Matcher ended = Pattern.compile("上轮铜人阵1级，开战(\\d+)分钟，结束于\\d{4}-\\d\\d-\\d\\d (\\d\\d):(\\d\\d):\\d\\d")
				.matcher(text(last.getWindow().getDecorView(), R.id.tv_trdialog_shuoming));
		assertTrue(ended.matches());
		assertEquals(fell.group(1), ended.group(1));
		assertEquals(Integer.parseInt(ended.group(2)) * 60 + Integer.parseInt(ended.group(3)) - 20 * 60 - 30,
				Integer.parseInt(ended.group(1)));
		ListView rows = (ListView) last.findViewById(R.id.lv_trdialog);
		View kill = rows.getAdapter().getView(0, null, rows);
		assertEquals(names[killer], text(kill, R.id.tv_trlistview_name));
	}

	@Test
	public void duringTheCooldownAnAttackWithTooLittleGoldIsRefused() throws Exception {
		servers.game.setGroup(groupId, 20, 1);
		FuBenActivity fuben = fuben();
		TongRenActivity raid = joinRaid(fuben, 1, R.id.btn_tongren1_canzhan, TongRenActivity.class);
		attack(raid).dismiss();
		assertTrue(raid.findViewById(R.id.ib_tongren2_2).isShown());
		raid.findViewById(R.id.ib_tongren2_3).performClick();
		assertEquals(raid.getString(R.string.goldnotenough), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		assertTrue(server("AttackAndHarmCount", "MAC", "m").contains("<TheTotalOfAttack>1</TheTotalOfAttack>"));
		assertEquals("1", raid.getSuiApplication().getMenpaiInfo().groupYuanbao);
	}

	@Test
	public void underLevel20TheRaidsAreNotJoined() throws Exception {
		servers.game.setGroup(groupId, 19, 500);
		FuBenActivity fuben = fuben();
		raidPage(fuben, 1).findViewById(R.id.btn_tongren1_canzhan).performClick();
		assertEquals(fuben.getString(R.string.notarrive20), ShadowToast.getTextOfLatestToast());
		raidPage(fuben, 2).findViewById(R.id.btn_wendao1_canzhan).performClick();
		assertEquals(fuben.getString(R.string.notarrive20), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}
}
