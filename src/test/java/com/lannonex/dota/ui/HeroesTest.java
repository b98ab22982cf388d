/*
 * Walks the hero screens of the running program: the list and its detail dialogs, training rolls,
 * experience transfer, and the souls list with recruit and breakthrough. Each test starts with a
 * fresh group 青龙帮 whose first hero is 1201, arranges extra heroes, level and gold through
 * servers.game, then taps through the tab group that heroList enters. Screens are reached with
 * current, which reads the home tab group's current activity, and results are checked on screen,
 * against serverHeroes from the Gen service and, for training, against DataDiziHelper's local
 * records. Animation and card screens are started by hand with their surfaces created, since the
 * test plays the host's part.
 */
package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.sax.DiziInfoSAXHandler;
import com.lannonex.dota.sprite.QHView;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.InputSource;

import standin.Standins;

/** Jobs 8-11: the hero list and details, training, experience transfer and souls. */
@RunWith(RobolectricTestRunner.class)
public class HeroesTest {

	/**
	 * Opened in start and closed in stop; its game field sets a group's level and gold and gives
	 * it heroes or souls.
	 */
	private Standins servers;
	private ChooseServerActivity screen;
	/**
	 * Kept as the CreateGroup reply string, since every server call takes it as a text parameter.
	 */
	private String groupId;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
		screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
		groupId = call("Group", "CreateGroup", "UID", screen.getSuiApplication().getUID(), "GenID", "1201", "AreaID", "1",
				"GroupName", "青龙帮", "MAC", "m");
		// An existing player: past the new player's guide.
		call("Group", "AlterSprogPoint", "GroupID", groupId, "IsSprog", "-1", "MAC", "m");
	}

	@After
	public void stop() {
		WayIn.close(servers);
	}

	/** Calls the game server as the program does, to arrange or read its state. */
	private String call(String service, String method, String... params) throws Exception {
		// The service name is doubled into a path: Group becomes Group/GroupInfo and Gen becomes
		// Gen/GenInfo.
		return WayIn.soap(screen, service + "/" + service + "Info", method, params);
	}

	/** The group's heroes as the server holds them. */
	private List<Dizi> serverHeroes() throws Exception {
		DiziInfoSAXHandler heroes = new DiziInfoSAXHandler();
		// The GetGenInfo XML is parsed with a SAX parser into Dizi records, whose fields are all
		// strings.
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(
				call("Gen", "GetGenInfo", "GroupID", groupId, "IsUse", "2", "MAC", "m"))), heroes);
		return heroes.getResult();
	}

	private static Dizi hero(List<Dizi> heroes, String genId) {
		for (Dizi d : heroes) {
			if (d.GenId.equals(genId)) {
				return d;
			}
		}
		// Null means the server no longer holds the hero; tests use it to check a removed giver.
		return null;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Enters the first server and taps 英雄 on the home tab: the hero list. */
	private DiziActivity heroList() throws Exception {
		WayIn.enter(screen, "一区");
		ShouYeActivity home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		home.findViewById(R.id.shouye_btn_dizi).performClick();
		// The click swaps the home tab group's current activity, so the hero list is read from the
		// group rather than from home.
		return (DiziActivity) current(home);
	}

	private static TopActivity current(TopActivity screen) {
		// The cast holds only for screens hosted in a TabGroupActivity, as every screen reached
		// from the home tab is here.
		return (TopActivity) ((TabGroupActivity) screen.getParent()).getCurrentActivity();
	}

	/** Taps a button that goes back in the home tab's group: the screen below is resumed. */
	private static void back(TopActivity screen, int button) {
		screen.findViewById(button).performClick();
	}

	/** The list's row of a hero, as the list draws it. */
	private static View row(DiziActivity list, String name) {
		ListView rows = (ListView) list.findViewById(R.id.lv_dizi_show);
		// Footer rows are not heroes, so the loop stops short of them; a null convertView makes
		// the adapter build each row fresh.
		for (int i = 0; i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			if (text(row, R.id.tv_renwuming2).equals(name)) {
				return row;
			}
		}
		// Failing with the hero's name shows which row was expected.
		throw new AssertionError(name);
	}

	@Test
	public void theListShowsTheServersHeroesAndAHerosDetails() throws Exception {
		// Hero 1302 at level 3 with no souls; its row below must read 级别：3.
		servers.game.giveHero(groupId, 1302, 3, 0);
		DiziActivity list = heroList();
		ListView rows = (ListView) list.findViewById(R.id.lv_dizi_show);
		List<Dizi> heroes = serverHeroes();
		assertEquals(heroes.size(), rows.getAdapter().getCount() - rows.getFooterViewsCount());
		Dizi mage = hero(heroes, "1302");
		View row = row(list, mage.GenName);
		assertEquals("级别：3", text(row, R.id.tv_denji2));

		row.findViewById(R.id.nei_dizi_btn2).performClick();
		Dialog details = ShadowDialog.getLatestDialog();
		assertTrue(details.isShowing());
		assertEquals(mage.GenName, text(details.getWindow().getDecorView(), R.id.renwu_name_tv));
		// The dialog's HP text is compared with IHP as the raw string the server returned.
		assertEquals(mage.IHP, text(details.getWindow().getDecorView(), R.id.renwu_xue_tv));

		// Training opens at group level 5.
		row.findViewById(R.id.dizi_peiyang2).performClick();
		assertEquals("5级开放，英雄继续努力升级吧！", ShadowToast.getTextOfLatestToast());
		assertTrue(current(list) instanceof DiziActivity);
	}

	@Test
	public void aTrainingRollAcceptedChangesTheStats() throws Exception {
		servers.game.setGroup(groupId, 5, 500);
		servers.game.seed(9);
		DiziActivity list = heroList();
		Dizi before = hero(serverHeroes(), "1201");
		row(list, before.GenName).findViewById(R.id.dizi_peiyang2).performClick();
		await(() -> current(list) instanceof PeiYangActivity1);
		PeiYangActivity1 training = (PeiYangActivity1) current(list);
		// A new group holds 20 training pills.
		assertEquals("培养丹：20", text(training.getWindow().getDecorView(), R.id.peiyang_dan_shuliang));

		// Once, with pills and gold: the roll shows each stat before and after, and they gain.
		training.findViewById(R.id.jinxin_peiyang_show).performClick();
		training.findViewById(R.id.peiyang_peiyang_page1).performClick();
		await(() -> current(list) instanceof PeiYangActivity2);
		PeiYangActivity2 roll = (PeiYangActivity2) current(list);
		View rolled = roll.getWindow().getDecorView();
		// The base HP shown before the roll must match the server's JIHP once padding is trimmed.
		assertEquals(before.JIHP, text(rolled, R.id.base_xue).trim());
		int[] shown = { R.id.base_xue_new, R.id.base_gong_new, R.id.base_fang_new, R.id.base_nei_new };
		String[] old = { before.JIHP, before.JIATT, before.JIDEF, before.JIMAG }, rolledStats = new String[4];
		int gain = 0;
		for (int i = 0; i < 4; i++) {
			rolledStats[i] = text(rolled, shown[i]).trim();
			// The four gains are summed, so one stat may fall while the total rises; e.g. +5, -2,
			// 0 and +1 give 4 and pass.
			gain += Integer.parseInt(rolledStats[i]) - Integer.parseInt(old[i]);
		}
		assertTrue(gain > 0);

		// Kept: the server holds the rolled stats, and the pill and gold are spent.
		roll.findViewById(R.id.accept).performClick();
		await(() -> current(list) instanceof PeiYangActivity1);
		training = (PeiYangActivity1) current(list);
		assertEquals(rolledStats[0], text(training.getWindow().getDecorView(), R.id.peiyang_xue));
		Dizi after = hero(serverHeroes(), "1201");
		assertArrayEquals(rolledStats, new String[] { after.JIHP, after.JIATT, after.JIDEF, after.JIMAG });
		// One roll with gold costs 1 of 500 gold and 5 of 20 pills, leaving 499 and 15.
		assertEquals("499", training.getSuiApplication().getMenpaiInfo().groupYuanbao);
		assertEquals("培养丹：15", text(training.getWindow().getDecorView(), R.id.peiyang_dan_shuliang));

		// Back on the list, the hero's details show the kept stats.
		back(training, R.id.peiyang_back_page1);
		row(list, before.GenName).findViewById(R.id.nei_dizi_btn2).performClick();
		View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals(after.IHP, text(details, R.id.renwu_xue_tv));
		assertEquals(after.IATT, text(details, R.id.renwu_gong_tv));
	}

	@Test
	public void anAbandonedRollLeavesTheStatsAsTheyWere() throws Exception {
		servers.game.setGroup(groupId, 5, 500);
		servers.game.seed(9);
		DiziActivity list = heroList();
		Dizi before = hero(serverHeroes(), "1201");
		// The local record is read before training so its PI fields can be compared after the
		// abandon.
		Dizi local = new DataDiziHelper(list).getDiziNew("1201", null);
		row(list, before.GenName).findViewById(R.id.dizi_peiyang2).performClick();
		await(() -> current(list) instanceof PeiYangActivity1);
		PeiYangActivity1 training = (PeiYangActivity1) current(list);
		training.findViewById(R.id.jinxin_peiyang_show).performClick();
		training.findViewById(R.id.peiyang_peiyang_page1).performClick();
		await(() -> current(list) instanceof PeiYangActivity2);
		current(list).findViewById(R.id.abandon).performClick();
		await(() -> current(list) instanceof PeiYangActivity1);
		training = (PeiYangActivity1) current(list);

		// After the abandon, both the training screen and the server still show the pre-roll IHP.
		assertEquals(before.IHP, text(training.getWindow().getDecorView(), R.id.peiyang_xue));
		assertEquals(before.IHP, hero(serverHeroes(), "1201").IHP);
		Dizi kept = new DataDiziHelper(list).getDiziNew("1201", null);
		assertArrayEquals(new String[] { local.PIHP, local.PIATT, local.PIDEF, local.PIMAG },
				new String[] { kept.PIHP, kept.PIATT, kept.PIDEF, kept.PIMAG });
	}

	@Test
	public void trainingIsRefusedWithTooFewPillsOrTooLittleGold() throws Exception {
		// Level 5 with no gold: training opens, but each roll tried here lacks pills or gold.
		servers.game.setGroup(groupId, 5, 0);
		DiziActivity list = heroList();
		row(list, "铁甲卫士").findViewById(R.id.dizi_peiyang2).performClick();
		await(() -> current(list) instanceof PeiYangActivity1);
		PeiYangActivity1 training = (PeiYangActivity1) current(list);
		Button train = (Button) training.findViewById(R.id.peiyang_peiyang_page1);

		// Ten times takes 50 pills; the group holds 20.
		training.findViewById(R.id.penyang_ten_show).performClick();
		train.performClick();
		// A refused ten-times roll disables the button rather than showing a toast.
		assertFalse(train.isClickable());
		// Once with gold takes 1 gold; the group has none. The mode tap makes the button tappable again.
		training.findViewById(R.id.jinxin_peiyang_show).performClick();
		assertTrue(train.isClickable());
		train.performClick();
		assertEquals(training.getString(R.string.goldnotenough), ShadowToast.getTextOfLatestToast());
		assertTrue(current(list) instanceof PeiYangActivity1);
		// The group info still holds the run 5;0;20, matching the level, the zero gold and the 20
		// pills set up, so neither refused tap spent anything.
		assertTrue(call("Group", "GetGroupInfo", "GroupID", groupId).contains(";5;0;20;"));
	}

	/** Taps 授艺 on a hero's row: the transfer screen for that receiver. */
	private static ChuangongActivity transferTo(DiziActivity list, String name) throws Exception {
		row(list, name).findViewById(R.id.dizi_chuangong2).performClick();
		// The transfer screen is polled for rather than read at once, since it may come on top
		// only after the tap's work has run.
		await(() -> current(list) instanceof ChuangongActivity);
		return (ChuangongActivity) current(list);
	}

	/** Plays an animation screen as the host does: its surface, then its end; the screen under it resumes. */
	private static void playAnimation(TopActivity under) throws Exception {
		// The animation is only requested through an intent; the test waits for it, then builds
		// the activity itself.
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AnimActivity.class.getName(), started.getComponent().getClassName());
		AnimActivity animation = Robolectric.buildActivity(AnimActivity.class, started).setup().get();
		Animations view = animation.m_Animation;
		// Each registered callback is sent surfaceCreated, as a real surface would, so the
		// animation starts.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(view.getHolder());
		}
		// The animation finishes itself at its end; only then is its surface taken away.
		await(animation::isFinishing);
		view.surfaceDestroyed(view.getHolder());
		// A pause and a resume of the screen underneath stand for the return from the animation,
		// so its resume code runs.
		new Instrumentation().callActivityOnPause(under);
		new Instrumentation().callActivityOnResume(under);
	}

	@Test
	public void aTransferRaisesTheReceiverAndRemovesTheGiver() throws Exception {
		// Hero 1202 at level 3 is the only possible giver: the group's other hero, 1201, is the
		// receiver and level 1.
		servers.game.giveHero(groupId, 1202, 3, 0);
		DiziActivity list = heroList();
		ChuangongActivity transfer = transferTo(list, "铁甲卫士");

		// The giver: the one hero out of the lineup above level 1.
		transfer.findViewById(R.id.chuanggong_geiyu_page1).performClick();
		ChuangongSelectActivity pick = (ChuangongSelectActivity) current(list);
		ListView givers = (ListView) pick.findViewById(R.id.lv_chuangong_select);
		assertEquals(1, givers.getAdapter().getCount());
		givers.getAdapter().getView(0, null, givers).findViewById(R.id.dizi_select).performClick();
		pick.findViewById(R.id.peiyang_select_yes).performClick();
		// Confirming the pick returns to the same transfer screen, now naming the giver.
		assertEquals(transfer, current(list));
		assertEquals("疾风游侠", text(transfer.getWindow().getDecorView(), R.id.sg_name));

		// The group holds no high-grade pill: buy one for 198 gold, then it is the pill used.
		transfer.findViewById(R.id.chuanggong_dan_img).performClick();
		ListView pills = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dan_select);
		Button buy = (Button) pills.getAdapter().getView(0, null, pills).findViewById(R.id.select_but_shiyong);
		assertEquals("购买", buy.getText().toString());
		buy.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.open_config_btn).performClick();
		// The purchase result appears in a later dialog, so the test polls until one carries the
		// hint text.
		await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.chuangong_tishi_tv) != null);
		assertEquals("购买成功!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.chuangong_tishi_tv));
		// A new group's 500 gold less 198 leaves 302 in the group info.
		assertTrue(call("Group", "GetGroupInfo", "GroupID", groupId).contains(";302;"));
		// All of the giver's 120 exp: level 1 to 3 on the rank's table.
		assertEquals("3 ", text(transfer.getWindow().getDecorView(), R.id.cg_jieguo_level));

		transfer.findViewById(R.id.chuanggong_chuanggong_page2).performClick();
		playAnimation(transfer);
		assertEquals("3", text(transfer.getWindow().getDecorView(), R.id.cg_page3_denji_right));
		assertEquals("3", hero(serverHeroes(), "1201").GenLevel);
		// After the transfer the giver is gone from the server.
		assertEquals(null, hero(serverHeroes(), "1202"));

		back(transfer, R.id.chuanggong_back_page1);
		ListView rows = (ListView) list.findViewById(R.id.lv_dizi_show);
		// Only the receiver remains on the list, now at level 3.
		assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount());
		assertEquals("级别：3", text(row(list, "铁甲卫士"), R.id.tv_denji2));
		// The receiver's stored attack is the server's: its equipment counted once.
		row(list, "铁甲卫士").findViewById(R.id.nei_dizi_btn2).performClick();
		assertEquals(hero(serverHeroes(), "1201").IATT,
				text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.renwu_gong_tv));
	}

	@Test
	public void aTransferWithNoGiverChosenIsNotSent() throws Exception {
		servers.game.giveHero(groupId, 1202, 3, 0);
		DiziActivity list = heroList();
		ChuangongActivity transfer = transferTo(list, "铁甲卫士");

		// 筛选 with every rank kept still lists only the one giver; it is ticked, unticked, then confirmed.
		transfer.findViewById(R.id.chuanggong_geiyu_page1).performClick();
		ChuangongSelectActivity pick = (ChuangongSelectActivity) current(list);
		pick.findViewById(R.id.select_shaixuan).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.shuaixuan_close_btn).performClick();
		ListView givers = (ListView) pick.findViewById(R.id.lv_chuangong_select);
		// The filter dialog closed with every rank kept leaves the same single giver.
		assertEquals(1, givers.getAdapter().getCount());
		View tick = givers.getAdapter().getView(0, null, givers).findViewById(R.id.dizi_select);
		tick.performClick();
		// A second tap on the tick clears it, so the pick is confirmed with no giver.
		tick.performClick();
		pick.findViewById(R.id.peiyang_select_yes).performClick();
		assertEquals(transfer, current(list));
		assertEquals(View.VISIBLE, transfer.findViewById(R.id.chuanggong_chuanggong_page1).getVisibility());
		transfer.findViewById(R.id.chuanggong_chuanggong_page1).performClick();
		// Sending with no giver gets the selectfriend toast, and 1202 is still on the server.
		assertEquals(transfer.getString(R.string.selectfriend), ShadowToast.getTextOfLatestToast());
		assertTrue(hero(serverHeroes(), "1202") != null);
	}

	/** Taps 魂魄 on the hero list: the souls. */
	private static HunPoActivity souls(DiziActivity list) {
		// The group is taken before the click, from the list whose parent it is.
		TabGroupActivity group = (TabGroupActivity) list.getParent();
		list.findViewById(R.id.btn_hunpo_info2).performClick();
		return (HunPoActivity) group.getCurrentActivity();
	}

	/** The souls' row of a hero, as the list draws it. */
	private static View soulRow(HunPoActivity souls, String name) {
		ListView rows = (ListView) souls.findViewById(R.id.lv_hunpo_show);
		for (int i = 0; i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			// Soul rows name the hero followed by 灵魂.
			if (text(row, R.id.tv_renwuming_hunpo).equals(name + "灵魂")) {
				return row;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void aRecruitFromSoulsAddsTheHero() throws Exception {
		// Two heroes held only as 5 souls each, one needing 5 and the other 15 to recruit.
		servers.game.giveHero(groupId, 1202, 0, 5);
		servers.game.giveHero(groupId, 1302, 0, 5);
		HunPoActivity souls = souls(heroList());
		// Rank 3 takes 15 souls: no recruit button, the number still wanting; the details open.
		View few = soulRow(souls, "赤焰术士");
		assertEquals(View.GONE, few.findViewById(R.id.dizi_tupo).getVisibility());
		// 15 needed less 5 held leaves 10 still wanting.
		assertEquals("加10可招募", text(few, R.id.tv_dizi_tupo2));
		few.findViewById(R.id.nei_hunpo_btn2).performClick();
		assertEquals("赤焰术士", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.renwu_name_tv));

		// Rank 2 takes 5: recruit, then the new hero's card after the recruit animation.
		Button recruit = (Button) soulRow(souls, "疾风游侠").findViewById(R.id.dizi_tupo);
		assertEquals("招募", recruit.getText().toString());
		recruit.performClick();
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ShouTuActivity card = Robolectric.buildActivity(ShouTuActivity.class, started).setup().get();
		QHView sprite = (QHView) card.findViewById(R.id.qv_shoutu);
		// As in playAnimation, each callback of the sprite's holder gets surfaceCreated so the
		// card runs and fills in the hero's name.
		for (SurfaceHolder.Callback callback : shadowOf(sprite).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(sprite.getHolder());
		}
		await(() -> text(card.getWindow().getDecorView(), R.id.dizi_name_tv).equals("疾风游侠"));
		sprite.surfaceDestroyed(sprite.getHolder());

		Dizi hero = hero(serverHeroes(), "1202");
		assertEquals(hero.IHP, text(card.getWindow().getDecorView(), R.id.xue_tv));
		// The recruit used up the hero's souls: the soul list no longer names 1202.
		assertFalse(call("Gen", "GetSoulInfoNew", "GroupID", groupId, "MAC", "m").contains("<SoulGenID>1202<"));
		card.findViewById(R.id.btn_levelup_goon).performClick();
		assertTrue(card.isFinishing());
		back(souls, R.id.page_hunpo_dizi);
		DiziActivity list = (DiziActivity) current(souls);
		// The recruited hero joins the list at level 1.
		assertEquals("级别：1", text(row(list, "疾风游侠"), R.id.tv_denji2));
	}

	@Test
	public void aBreakthroughRaisesTheStageUntilTheSoulsRunShort() throws Exception {
		// Hero 1201 already exists; 15 souls are exactly what the first breakthrough needs.
		servers.game.giveHero(groupId, 1201, 0, 15);
		HunPoActivity souls = souls(heroList());
		Button breakthrough = (Button) soulRow(souls, "铁甲卫士").findViewById(R.id.dizi_tupo);
		assertEquals("突破", breakthrough.getText().toString());
		breakthrough.performClick();
		HunpoTupoActivity stage = (HunpoTupoActivity) current(souls);
		View screen = stage.getWindow().getDecorView();
		assertEquals("突破需灵魂：15", text(screen, R.id.hunpo_xu_count));
		String before = hero(serverHeroes(), "1201").IHP;

		stage.findViewById(R.id.buzhen_submit).performClick();
		// Polled until the stage reads 层次：(1); by then all 15 souls are spent and the next stage
		// needs 20.
		await(() -> text(screen, R.id.hunpo_tupo_gradation).equals("层次：(1)"));
		assertEquals("拥有灵魂：0", text(screen, R.id.hunpo_have_count));
		assertEquals("突破需灵魂：20", text(screen, R.id.hunpo_xu_count));
		Dizi after = hero(serverHeroes(), "1201");
		assertEquals("1", after.Phase);
		assertEquals("潜力：(" + after.CAP + ")", text(screen, R.id.hunpo_tupo_potential));
		// The breakthrough raised HP on the server, and the potential shown is the server's CAP.
		assertTrue(Integer.parseInt(after.IHP) > Integer.parseInt(before));

		// No souls left: the next breakthrough is not sent.
		stage.findViewById(R.id.buzhen_submit).performClick();
		// With 0 of 20 souls the button is disabled and the server's phase stays 1.
		assertFalse(stage.findViewById(R.id.buzhen_submit).isClickable());
		assertEquals("1", hero(serverHeroes(), "1201").Phase);
	}
}
