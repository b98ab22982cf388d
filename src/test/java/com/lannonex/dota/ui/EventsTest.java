/*
 * Drives the 奇遇 tab of the running program against the servers that WayIn.open returns, with a
 * fresh group per test, and checks each event both on screen and on the server. start creates the
 * group 青龙帮 and marks it past the new player's guide. eventsTab then enters the first server,
 * opens the tab and waits until its page icons are laid out and no progress dialog shows. page and
 * tap click through icons and buttons, call and group read the server's side, and stop tears the
 * tab down before the servers close.
 */
package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.util.UmengEvent;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/** Jobs 31-32 on the 奇遇 tab: the daily events (drumstick, level awards, 迎财神) and master guidance. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	/**
	 * Opened in start and closed in stop; its game field lets a test set the server clock and the
	 * group's level and yuanbao directly.
	 */
	private Standins servers;
	private ChooseServerActivity screen;
	private int groupId;
	/**
	 * Set only once eventsTab runs; stop checks it for null because a test can end without opening
	 * the tab.
	 */
	private ActivityController<QiYuActivity> tab;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
		screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
		// The CreateGroup reply is read as the new group's numeric id; parseInt fails the setup if
		// the reply is not a number.
		groupId = Integer.parseInt(call("CreateGroup", "UID", screen.getSuiApplication().getUID(), "GenID", "1412",
				"AreaID", "1", "GroupName", "青龙帮", "MAC", "m"));
		// An existing player: past the new player's guide.
		servers.game.call("", "AlterSprogPoint", Map.of("GroupID", String.valueOf(groupId), "IsSprog", "-1"));
	}

	@After
	public void stop() {
		// The player leaves the tab (its screen keeps the loaded pages until it pauses) and the
		// process ends, which stops the 迎财神 countdown.
		if (tab != null) {
			tab.pause().stop().destroy();
		}
		WayIn.close(servers);
	}

	/** Calls the game server as the program does, to arrange or read its state. */
	private String call(String method, String... params) throws Exception {
		// Methods ending in Group, and GetGroupInfo, go to the Group/GroupInfo service; every
		// other method used here, such as LevelAward, SetMammon and GetMammon_List, goes to
		// Activity/Activity.
		return WayIn.soap(screen, method.endsWith("Group") || method.equals("GetGroupInfo") ? "Group/GroupInfo"
				: "Activity/Activity", method, params);
	}

	private MenpaiInfo group() throws Exception {
		// Parses the GetGroupInfo reply into a MenpaiInfo whose fields are strings, so tests parse
		// groupTili and groupYuanbao before comparing numbers.
		return new MenPaiInfoHandler().getMenpaiInfo(call("GetGroupInfo", "UID", screen.getSuiApplication().getUID(),
				"AreaID", "1"));
	}

	/**
	 * Enters the game and taps the 奇遇 cell of the tab bar, starting its content as WayIn.tab does
	 * (the host's part); the pages have loaded once no request is pending.
	 */
	private QiYuActivity eventsTab() throws Exception {
		WayIn.enter(screen, "一区");
		ShouYeActivity home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		// The home screen sits in a tab group inside the TabHostActivity, hence the two getParent
		// steps.
		TabHostActivity tabs = (TabHostActivity) home.getParent().getParent();
		tabs.findViewById(R.id.fl_qiyu).performClick();
		// The tab host only records the 奇遇 tab's intent; the test reads it back from the current
		// tab's spec and starts the activity itself below.
		Intent intent = shadowOf(shadowOf(tabs.mTabHost).getSpecByTag(tabs.mTabHost.getCurrentTabTag())).getContentAsIntent();
		assertEquals(QiYuActivity.class.getName(), intent.getComponent().getClassName());
		tab = Robolectric.buildActivity(QiYuActivity.class, intent);
		// The parent is set before setup so the screen reaches the tab host as it would when
		// hosted.
		shadowOf(tab.get()).setParent(tabs);
		QiYuActivity events = tab.setup().get();
		ViewGroup icons = (ViewGroup) events.findViewById(R.id.zhengrong_touxiang_layout);
		// The icons fill in only after the server replies, and a later request may still show its
		// progress dialog, so both conditions are polled together.
		await(() -> icons.getChildCount() > 0 && settled(events));
		return events;
	}

	/** No request of the screen waits for its reply. */
	private static boolean settled(QiYuActivity events) {
		// A screen that has made no request has no dialog yet, which also counts as settled.
		return events.mProgressDialog == null || !events.mProgressDialog.isShowing();
	}

	/** Taps the icon of the page whose event tag is given; null when there is no such page. */
	private static View page(QiYuActivity events, String tag) {
		ViewGroup icons = (ViewGroup) events.findViewById(R.id.zhengrong_touxiang_layout);
		for (int i = 0; i < icons.getChildCount(); i++) {
			if (tag.equals(icons.getChildAt(i).getTag())) {
				// The click goes to the icon's inner image rather than the icon; idling the main
				// looper runs whatever the click posted before the page is returned.
				icons.getChildAt(i).findViewById(R.id.shouye_dizi_img_k).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return icons.getChildAt(i);
			}
		}
		// Callers rely on this null to show that a page was removed, as after a guidance thank.
		return null;
	}

	/** Taps a view of the screen and waits for the server's reply. */
	private static void tap(QiYuActivity events, int id) throws Exception {
		events.findViewById(id).performClick();
		// Waits only for the progress dialog to close, so a tap that opens no dialog returns at
		// once.
		await(() -> settled(events));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void eatingTheDrumstickInItsSlotRaisesStamina() throws Exception {
		servers.game.clockAt(12);
		// Stamina is read from the server before the tab opens, so the gain below is measured from
		// the server's value.
		int stamina = Integer.parseInt(group().groupTili);
		QiYuActivity events = eventsTab();
		page(events, UmengEvent.action_action_chi);
		View drumstick = events.findViewById(R.id.hftl_drumstick);
		assertEquals(View.VISIBLE, drumstick.getVisibility());
		assertEquals(events.getString(R.string.huodong_chicken_eat), text(events.getWindow().getDecorView(), R.id.hftl_time_left));

		tap(events, R.id.hftl_drumstick);
		assertEquals("恢复30点体力", ShadowToast.getTextOfLatestToast());
		// The gain must show both on the server and in the app's cached MenpaiInfo; e.g. 100
		// stamina becomes 130 in both.
		assertEquals(stamina + 30, Integer.parseInt(group().groupTili));
		assertEquals(String.valueOf(stamina + 30), events.getSuiApplication().getMenpaiInfo().groupTili);
		assertEquals(View.INVISIBLE, drumstick.getVisibility());
		assertEquals(events.getString(R.string.huodong_chicken_eat_already), text(events.getWindow().getDecorView(),
				R.id.hftl_time_left));
	}

	@Test
	public void theDrumstickTappedAfterItsSlotIsRefused() throws Exception {
		servers.game.clockAt(12);
		QiYuActivity events = eventsTab();
		page(events, UmengEvent.action_action_chi);
		// Read after the page opened, so the refused tap is compared with the stamina as it stood
		// in the noon slot.
		int stamina = Integer.parseInt(group().groupTili);
		// The page was opened in the noon slot; the tap comes after it.
		servers.game.clockAt(13);
		tap(events, R.id.hftl_drumstick);
		assertEquals(events.getString(R.string.huodong_chicken_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(stamina, Integer.parseInt(group().groupTili));
		assertEquals(String.valueOf(stamina), events.getSuiApplication().getMenpaiInfo().groupTili);
	}

	@Test
	public void claimingTheLevel5AwardAdds30Yuanbao() throws Exception {
		// Level 5 with 100 yuanbao: the award's 30 brings both the server and the cached info to
		// 130.
		servers.game.setGroup("" + groupId, 5, 100);
		QiYuActivity events = eventsTab();
		page(events, UmengEvent.action_action_jiangli);
		tap(events, R.id.btn_levelaward1);
		assertEquals(events.getString(R.string.gxgetfiftygold), ShadowToast.getTextOfLatestToast());
		assertEquals(130, Integer.parseInt(group().groupYuanbao));
		assertEquals("130", events.getSuiApplication().getMenpaiInfo().groupYuanbao);
		assertEquals(View.INVISIBLE, events.findViewById(R.id.btn_levelaward1).getVisibility());
		assertEquals("1", group().groupVip);
	}

	@Test
	public void anAwardAboveTheGroupsLevelIsRefusedAndAClaimedOneIsNotOfferedAgain() throws Exception {
		servers.game.setGroup("" + groupId, 5, 100);
		// The level 5 award is claimed straight through the server first; the reply starts with 1|
		// and the group holds 130 when the tab opens.
		assertTrue(call("LevelAward", "GroupID", String.valueOf(groupId), "AwardTyep", "5", "MAC", "m").startsWith("1|"));
		QiYuActivity events = eventsTab();
		page(events, UmengEvent.action_action_jiangli);
		assertEquals(View.INVISIBLE, events.findViewById(R.id.btn_levelaward1).getVisibility());
		assertEquals(View.VISIBLE, events.findViewById(R.id.btn_levelaward2).getVisibility());
		// The next award stays offered above level 5; tapping it gets the xumenpailevel3 toast and
		// the yuanbao stay at 130.
		tap(events, R.id.btn_levelaward2);
		assertEquals(events.getString(R.string.xumenpailevel3), ShadowToast.getTextOfLatestToast());
		assertEquals(130, Integer.parseInt(group().groupYuanbao));
		// The server refuses the level 5 award a second time.
		assertEquals("-1", call("LevelAward", "GroupID", String.valueOf(groupId), "AwardTyep", "5", "MAC", "m"));
		assertEquals(130, Integer.parseInt(group().groupYuanbao));
	}

	/** Taps 迎财神, lets the five wheels stop and returns the text of what the round paid. */
	private static String spin(QiYuActivity events) throws Exception {
		tap(events, R.id.btn_yingcaishen);
		// Twelve seconds of main-looper time lets the five wheels stop and the result dialog
		// appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		Dialog paid = ShadowDialog.getLatestDialog();
		String text = text(paid.getWindow().getDecorView(), R.id.tv_pw_yingcaishen);
		// Closing the result with its confirm button clears the way for the next round's dialog.
		paid.findViewById(R.id.btn_pw_yingcaishen_config).performClick();
		return text;
	}

	@Test
	public void aMammonRoundPaysItsWinnings() throws Exception {
		QiYuActivity events = eventsTab();
		page(events, UmengEvent.action_action_caishen);
		View root = events.getWindow().getDecorView();
		// A new group holds 500 yuanbao, and the first round costs 28.
		assertEquals("28", text(root, R.id.tv_yingcaishen_need));
		assertEquals("500", text(root, R.id.tv_yingcaishen_have));

		String paid = spin(events);
		int gold = Integer.parseInt(group().groupYuanbao);
		// The round costs 28 and pays won, so gold = 500 - 28 + won; e.g. a payout of 56 leaves
		// 528, and 528 - 500 + 28 gives back 56. The check requires a payout of at least the
		// stake.
		int won = gold - 500 + 28;
		assertTrue(won >= 28);
		assertTrue(paid, paid.contains("28元宝变成了" + won + "元宝,总计" + gold + "元宝"));
		assertEquals(String.valueOf(gold), events.getSuiApplication().getMenpaiInfo().groupYuanbao);
		// After one round the next costs 288 and the title counts three chances left.
		assertEquals("288", text(root, R.id.tv_yingcaishen_need));
		assertEquals("探宝3天，元宝变元宝！你还有3次机会", text(root, R.id.tv_yingcaishen_title));
		// The round's winners list the group with what it won.
		assertTrue(call("GetMammon_List", "MammonType", "1", "MAC", "m").contains("<GroupName>青龙帮</GroupName><GoldDealNum>"
				+ won + "</GoldDealNum>"));
	}

	@Test
	public void afterLevelAwardsAMammonRoundKeepsTheGroupsYuanbao() throws Exception {
		// Level 16 with 12 yuanbao; the two level awards raise it to 162 before the 迎财神 page
		// opens.
		servers.game.setGroup("" + groupId, 16, 12);
		QiYuActivity events = eventsTab();
		page(events, UmengEvent.action_action_jiangli);
		tap(events, R.id.btn_levelaward2);
		tap(events, R.id.btn_levelaward3);
		page(events, UmengEvent.action_action_caishen);
		View root = events.getWindow().getDecorView();
		assertEquals("162", text(root, R.id.tv_yingcaishen_have));

		String paid = spin(events);
		String gold = group().groupYuanbao;
		assertTrue(paid, paid.endsWith("总计" + gold + "元宝"));
		// After the spin, the page's balance, the cached info and the header's yuanbao line must
		// all follow the server.
		assertEquals(gold, text(root, R.id.tv_yingcaishen_have));
		MenpaiInfo shown = events.getSuiApplication().getMenpaiInfo();
		assertEquals(gold, shown.groupYuanbao);
		assertEquals(shown.groupYuanbaoDesc, text(root, R.id.menpai_jinyuanbao_tv));
	}

	@Test
	public void afterFourMammonRoundsAFifthIsRefused() throws Exception {
		// 40000 yuanbao pays for all four rounds, so the fifth tap can fail only for lack of
		// chances.
		servers.game.setGroup("" + groupId, 1, 40000);
		QiYuActivity events = eventsTab();
		page(events, UmengEvent.action_action_caishen);
		for (int i = 0; i < 4; i++) {
			spin(events);
		}
		int gold = Integer.parseInt(group().groupYuanbao);
		// The fifth tap gets the nochance toast and leaves the gold unchanged; the server itself
		// answers a further SetMammon with -1.
		events.findViewById(R.id.btn_yingcaishen).performClick();
		assertEquals(events.getString(R.string.nochance), ShadowToast.getTextOfLatestToast());
		assertEquals(gold, Integer.parseInt(group().groupYuanbao));
		assertEquals("-1", call("SetMammon", "GroupID", String.valueOf(groupId), "MammonType", "5", "MAC", "m"));
	}

	/** The lineup's first hero's total experience in the local database. */
	private static int heroExp(QiYuActivity events) {
		// The helper's read is bracketed by opening and closing the screen's database; the first
		// hero ordered by GenOrderNum stands for the lineup's first.
		events.openWriteDb();
		String exp = new DataDiziHelper(events).getGenInfoListNew(1, "d.GenOrderNum").get(0).GenSumEXP;
		events.closeDb();
		return Integer.parseInt(exp);
	}

	@Test
	public void aGuidanceThankRaisesTheHerosExperienceAndRemovesThePage() throws Exception {
		QiYuActivity events = eventsTab();
		assertTrue(page(events, UmengEvent.action_action_dianbo) != null);
		assertEquals(View.VISIBLE, events.findViewById(R.id.btn_zhidian_baixie).getVisibility());
		int exp = heroExp(events);

		tap(events, R.id.btn_zhidian_baixie);
		Dialog thanks = ShadowDialog.getLatestDialog();
		GridView heroes = (GridView) thanks.findViewById(R.id.gv_zhidiandialog);
		// getView with no recycled view builds the dialog's first hero cell afresh so its texts
		// can be read.
		View hero = heroes.getAdapter().getView(0, null, heroes);
		assertEquals("青锋剑客", text(hero, R.id.tv_gridview_zhidian_name));
		assertEquals("+20", text(hero, R.id.tv_gridview_zhidian_jingyan));
		// The thank adds 20 to the local total; afterwards the guidance icon and its button are
		// both gone, so page returns null.
		assertEquals(exp + 20, heroExp(events));
		assertNull(page(events, UmengEvent.action_action_dianbo));
		assertNull(events.findViewById(R.id.btn_zhidian_baixie));
	}

	@Test
	public void theDoubleThankWithTooFewYuanbaoIsRefused() throws Exception {
		// Level 1 with 10 yuanbao, too few for the double thank: the noenoughnverhong toast shows,
		// experience and yuanbao stay, and the page remains.
		servers.game.setGroup("" + groupId, 1, 10);
		QiYuActivity events = eventsTab();
		page(events, UmengEvent.action_action_dianbo);
		int exp = heroExp(events);
		tap(events, R.id.btn_zhidian_doublebaixie);
		assertEquals(events.getString(R.string.noenoughnverhong), ShadowToast.getTextOfLatestToast());
		assertEquals(exp, heroExp(events));
		assertTrue(page(events, UmengEvent.action_action_dianbo) != null);
		assertEquals(10, Integer.parseInt(group().groupYuanbao));
	}
}
