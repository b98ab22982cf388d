/*
 * Exercises the home tab's equipment and skill screens: listing and selling equipment,
 * strengthening one level or several, refining with stones, and awakening a skill by using up
 * another. enter and enterAt create a group with the starting hero, set its level and give it
 * rewards on the server before signing in, so each test begins on the home tab with known
 * holdings. Screens open as children of the home tab's ShouYeActivityGroup, so tests reach them
 * through current() after a tap, and playAnimation pauses and resumes them itself. Each outcome is
 * checked on screen, in the drifting notice or a dialog, and again on the server through call.
 */
package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.model.GoodsInfo;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.sax.MenPaiInfoHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/** Jobs 17-20: equipment list and sale, strengthen, refine, and skill awakening, from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

	/**
	 * From WayIn.open before each test and released in stop.
	 */
	private Standins servers;
	private ShouYeActivity home;
	/**
	 * Set by enterAt from CreateGroup's reply and used by the server reads below.
	 */
	private int groupId;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
	}

	@After
	public void stop() {
		WayIn.close(servers);
	}

	/** Calls a game service as the program does, to arrange or read the server's state. */
	private static String call(TopActivity screen, String service, String method, String... params) throws Exception {
		// Service is the path, such as Group/GroupInfo; params are name, value pairs.
		return WayIn.soap(screen, service, method, params);
	}

	/**
	 * An existing player with the starting hero (1201, wearing equipment 2001) enters the first server
	 * after the server has given the group the rewards listed (id, count pairs), and sees the home tab.
	 */
	private void enter(int... rewards) throws Exception {
		// Level 1.
		enterAt(1, rewards);
	}

	/** As enter, for a group the server has raised to the level given. */
	private void enterAt(int level, int... rewards) throws Exception {
		ChooseServerActivity screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(),
				ChooseServerActivity.class).putExtra("userid", "player1"));
		// CreateGroup answers with the new group's id.
		groupId = Integer.parseInt(call(screen, "Group/GroupInfo", "CreateGroup", "UID", screen.getSuiApplication().getUID(),
				"GenID", "1201", "AreaID", "1", "GroupName", "青龙帮", "MAC", "m"));
		// An existing player: past the new player's guide.
		call(screen, "Group/GroupInfo", "AlterSprogPoint", "GroupID", String.valueOf(groupId), "IsSprog", "-1", "MAC", "m");
		// Level is set and rewards are given before entering, so the program loads them when it
		// first reads the group.
		servers.game.level(groupId, level);
		for (int i = 0; i < rewards.length; i += 2) {
			// Counts may be negative: with 4036, -19999 silver reads 1 afterwards, and with 4036,
			// 800 - 20000 it reads 800; an odd number of values throws
			// ArrayIndexOutOfBoundsException.
			servers.game.give(groupId, rewards[i], rewards[i + 1]);
		}
		WayIn.enter(screen, "一区");
		home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
	}

	/**
	 * Taps a home button; the group's new child screen. (The host here pauses and resumes no child
	 * of a tab's group: a test resumes a screen the group shows again.)
	 */
	private TopActivity open(int button) {
		home.findViewById(button).performClick();
		// Gives whatever child the group shows after the tap, which may still be the home tab.
		return current();
	}

	private TopActivity current() {
		// The cast fails if the group's current child is not a TopActivity.
		return (TopActivity) ((ShouYeActivityGroup) home.getParent()).getCurrentActivity();
	}

	private MenpaiInfo group() throws Exception {
		// Asks the server afresh on each call, so values before and after an action compare server
		// state.
		return new MenPaiInfoHandler().getMenpaiInfo(call(home, "Group/GroupInfo", "GetGroupInfo", "UID",
				home.getSuiApplication().getUID(), "AreaID", "1"));
	}

	private static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		// A list with header or footer views wraps its adapter; unwrapping makes counts and rows
		// cover data rows only.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** The row of a list whose name view shows name. */
	private static View row(ListView list, int nameView, String name) {
		ListAdapter a = rows(list);
		// Builds each row afresh and gives the first whose name matches; an absent name fails with
		// an AssertionError carrying it.
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, list);
			if (((TextView) row.findViewById(nameView)).getText().toString().equals(name)) {
				return row;
			}
		}
		throw new AssertionError(name);
	}

	private static String text(TopActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits for the drifting notice (TopActivity.ShowTishiDialog) and gives its text. */
	private static String notice() throws Exception {
		// Polls the latest dialog until it holds tv_dialog_move.
		await(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.findViewById(R.id.tv_dialog_move) != null;
		});
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_move)).getText().toString();
	}

	@Test
	public void sellingTickedEquipmentPaysItsWorthAndTakesItOffTheList() throws Exception {
		// One each of 2002 and 2003, so the list holds three with the worn 2001.
		enter(2002, 1, 2003, 1);
		TopActivity equipment = open(R.id.shouye_btn_zhuangbei);
		assertTrue(equipment instanceof ZhuangBeiActivity);
		ListView list = (ListView) equipment.findViewById(R.id.lv_shouye_zb);
		assertEquals(3, rows(list).getCount());
		equipment.findViewById(R.id.rb_fuzhuang).performClick();
		// The 服装 filter leaves one row; rb_suoyou goes back to all.
		assertEquals(1, rows(list).getCount());
		equipment.findViewById(R.id.rb_suoyou).performClick();

		// Sale mode lists only what no hero wears; tick 玄铁刀 and confirm.
		equipment.findViewById(R.id.zb_sale_btn).performClick();
		// In sale mode the worn item is left out, so two rows remain.
		assertEquals(2, rows(list).getCount());
		View blade = row(list, R.id.tv_zhuangbeiming, "玄铁刀");
		String worth = ((TextView) blade.findViewById(R.id.tv_shenjiashu_zb)).getText().toString();
		int silver = Integer.parseInt(group().groupYinliang);
		// In sale mode the row's pub_btn_qianghua ticks it; the second tap on zb_sale_btn
		// confirms.
		blade.findViewById(R.id.pub_btn_qianghua).performClick();
		equipment.findViewById(R.id.zb_sale_btn).performClick();

		assertEquals("英雄， 出售成功，获得" + worth + "银子", notice());
		// Silver rises by exactly the worth the row showed, on the server and in the screen's
		// description.
		assertEquals(silver + Integer.parseInt(worth), Integer.parseInt(group().groupYinliang));
		assertEquals(group().groupYinliangDesc, text(equipment, R.id.menpai_yinyuanbaoshu_tv));
		assertEquals(2, rows(list).getCount());
		// The sold row's id, 2002, is gone from the server.
		assertFalse(serverEquipment().contains("<EquID>2002</EquID>"));
	}

	/** The equipment screen's row of an item, by name. */
	private View equipmentRow(TopActivity equipment, String name) {
		return row((ListView) equipment.findViewById(R.id.lv_shouye_zb), R.id.tv_zhuangbeiming, name);
	}

	/**
	 * The host's part of a full-screen animation a screen starts: it runs over the screen, which
	 * pauses and, once the animation has closed itself, resumes (the host pauses no screen of a
	 * tab's group, so this is done on the screen itself).
	 */
	private void playAnimation() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Waits until an activity has been started.
		await(() -> {
			Intent next = app.peekNextStartedActivity();
			if (next != null && !AnimActivity.class.getName().equals(next.getComponent().getClassName())) {
				app.getNextStartedActivity();
			}
			return next != null;
		});
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		// Read now, so the screen resumed afterwards is the child shown when the animation began.
		Activity screen = current();
		// The screen pauses before the animation is built, as it would when covered.
		host.callActivityOnPause(screen);
		ActivityController<AnimActivity> animation = Robolectric.buildActivity(AnimActivity.class, app.getNextStartedActivity()).setup();
		// Pausing the animation makes it finish itself; the screen resumes only once it is
		// finishing.
		animation.pause();
		await(() -> animation.get().isFinishing());
		host.callActivityOnResume(screen);
	}

	@Test
	public void strengtheningRaisesTheLevelAndStatForItsPriceUpToThreeTimesTheGroupLevel() throws Exception {
		enter();
		TopActivity equipment = open(R.id.shouye_btn_zhuangbei);
		// The item's info popup, from its icon, offers 强化.
		equipmentRow(equipment, "铁剑").findViewById(R.id.pub_ll_icon).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals("铁剑", ((TextView) info.findViewById(R.id.zhuangbei_name_tv)).getText().toString());
		assertEquals("等级:1", ((TextView) info.findViewById(R.id.zhangbei_lv_tv)).getText().toString());
		// 强化 in the popup closes it and opens the strengthen screen as the group's child.
		info.findViewById(R.id.change_zb_btn).performClick();
		assertFalse(info.isShowing());
		TopActivity strengthen = current();
		assertTrue(strengthen instanceof ZhuangBeiQianghuaActivity);
		assertEquals("等级:1", text(strengthen, R.id.zbqh_lv_tv));
		// The one-key button is hidden at group level 1 and used at level 6 below.
		assertEquals(View.GONE, strengthen.findViewById(R.id.zbqh_onekey).getVisibility());
		int attack = Integer.parseInt(text(strengthen, R.id.zbqh_jianum_tv));
		int price = Integer.parseInt(text(strengthen, R.id.qhzb_money_tv_new));
		int silver = Integer.parseInt(group().groupYinliang);

		strengthen.findViewById(R.id.zbqh_qh).performClick();
		playAnimation();
		assertEquals("恭喜，强化成功+1", notice());
		assertEquals("2", text(strengthen, R.id.zbqh_lv_next_tv_1j));
		assertTrue(Integer.parseInt(text(strengthen, R.id.zbqh_equ_next_tv_1j)) > attack);
		// One strengthen costs exactly the price shown before the tap.
		assertEquals(silver - price, Integer.parseInt(group().groupYinliang));
		assertEquals(group().groupYinliangDesc, text(strengthen, R.id.menpai_yinyuanbaoshu_tv));

		// A group of level 1 strengthens up to level 3; the next tap is refused on the screen.
		strengthen.findViewById(R.id.zbqh_qh).performClick();
		playAnimation();
		assertEquals("3", text(strengthen, R.id.zbqh_lv_next_tv_1j));
		silver = Integer.parseInt(group().groupYinliang);
		strengthen.findViewById(R.id.zbqh_qh).performClick();
		assertEquals("已强化到当前角色的最大等级", notice());
		assertEquals(silver, Integer.parseInt(group().groupYinliang));
		// The server holds the item at level 3, the cap for a level-1 group.
		assertTrue(serverEquipment().contains("<EquLevel>3</EquLevel>"));

		// Back on the list, the capped item's 强化 says so instead of opening the screen.
		strengthen.findViewById(R.id.zbqh_exit).performClick();
		equipment = current();
		assertTrue(equipment instanceof ZhuangBeiActivity);
		equipmentRow(equipment, "铁剑").findViewById(R.id.pub_btn_qianghua).performClick();
		assertEquals(equipment.getString(R.string.havestrongMaxLevel), notice());
		// The refusal leaves the list as the group's shown screen.
		assertSame(equipment, current());
	}

	@Test
	public void oneKeyStrengtheningFromGroupLevelSixSpendsSilverLevelByLevel() throws Exception {
		// Level 6, where the one-key button shows.
		enterAt(6);
		TopActivity equipment = open(R.id.shouye_btn_zhuangbei);
		equipmentRow(equipment, "铁剑").findViewById(R.id.pub_btn_qianghua).performClick();
		TopActivity strengthen = current();
		int silver = Integer.parseInt(group().groupYinliang);
		strengthen.findViewById(R.id.zbqh_onekey).performClick();
		playAnimation();
		String levels = text(strengthen, R.id.qhzb_count_1j), spent = text(strengthen, R.id.onkey_qhzb_money_tv_1j);
		// The new level is 1 plus the levels the screen reports: 5 levels would give level 6, on
		// screen and on the server.
		assertEquals("" + (1 + Integer.parseInt(levels)), text(strengthen, R.id.zbqh_lv_next_tv_1j));
		assertTrue(Integer.parseInt(levels) > 1);
		// Silver falls by exactly the total the screen shows for all levels.
		assertEquals(silver - Integer.parseInt(spent), Integer.parseInt(group().groupYinliang));
		assertEquals(group().groupYinliangDesc, text(strengthen, R.id.menpai_yinyuanbaoshu_tv));
		assertTrue(serverEquipment().contains("<EquLevel>" + (1 + Integer.parseInt(levels)) + "</EquLevel>"));
	}

	@Test
	public void strengtheningWithTooLittleSilverAsksForSilverAndSendsNothing() throws Exception {
		// Silver is left at 1 before entering.
		enter(4036, -19999);
		TopActivity equipment = open(R.id.shouye_btn_zhuangbei);
		equipmentRow(equipment, "铁剑").findViewById(R.id.pub_btn_qianghua).performClick();
		TopActivity strengthen = current();
		strengthen.findViewById(R.id.zbqh_qh).performClick();
		// The shortfall opens the dialog asking for silver; silver and level stay unchanged on the
		// server.
		Dialog asked = ShadowDialog.getLatestDialog();
		assertEquals(strengthen.getString(R.string.noenoughyingliang),
				((TextView) asked.findViewById(R.id.tv_dialog_novit_title)).getText().toString());
		assertEquals("1", group().groupYinliang);
		assertTrue(serverEquipment().contains("<EquLevel>1</EquLevel>"));
	}

	@Test
	public void confirmingASaleWithNothingTickedSellsNothingAndLeavesSaleMode() throws Exception {
		enter(2002, 1);
		TopActivity equipment = open(R.id.shouye_btn_zhuangbei);
		equipment.findViewById(R.id.zb_sale_btn).performClick();
		Dialog shown = ShadowDialog.getLatestDialog();
		// A confirm with nothing ticked opens no new dialog and turns the button back to 出售.
		equipment.findViewById(R.id.zb_sale_btn).performClick();
		assertSame(shown, ShadowDialog.getLatestDialog());
		assertEquals("出售", text(equipment, R.id.zb_sale_btn));
		// Both rows, the worn one and 2002, are shown again and 2002 is still on the server.
		assertEquals(2, rows((ListView) equipment.findViewById(R.id.lv_shouye_zb)).getCount());
		assertTrue(serverEquipment().contains("<EquID>2002</EquID>"));
	}

	/** The refine grid's cell of a stone, by goods id (only stones the group holds carry it). */
	private static View stone(GridView grid, String goodsId) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			// Cells of stones the group lacks carry no GoodsInfo tag, so they are skipped; an
			// absent id fails with an AssertionError.
			Object info = cell.findViewById(R.id.zbjl_gv_fl).getTag(R.id.tag_first);
			if (info != null && ((GoodsInfo) info).GoodsID.equals(goodsId)) {
				return cell.findViewById(R.id.zbjl_gv_fl);
			}
		}
		throw new AssertionError(goodsId);
	}

	private TopActivity refineScreen(String name) throws Exception {
		TopActivity equipment = open(R.id.shouye_btn_zhuangbei);
		View row = equipmentRow(equipment, name);
		// The refine button must be visible on the row before it is tapped.
		assertEquals(View.VISIBLE, row.findViewById(R.id.pub_btn_jinglian).getVisibility());
		row.findViewById(R.id.pub_btn_jinglian).performClick();
		TopActivity refine = current();
		assertTrue(refine instanceof ZhuangBeiJingLianActivity);
		GridView grid = (GridView) refine.findViewById(R.id.zbjl_gv);
		// The stone grid's adapter is set asynchronously.
		await(() -> grid.getAdapter() != null);
		return refine;
	}

	private String serverEquipment() throws Exception {
		return call(home, "Equ/EquInfo", "GetEquInfoNew", "GroupID", "" + groupId, "GenID", "0", "MAC", "m");
	}

	private String goods() throws Exception {
		return call(home, "Goods/GoodsInfo", "GetGoodsInfo", "GroupID", "" + groupId, "MAC", "m");
	}

	@Test
	public void refiningUsesThePickedStonesAndRaisesTheStageAndStat() throws Exception {
		enter();
		TopActivity refine = refineScreen("铁剑");
		GridView grid = (GridView) refine.findViewById(R.id.zbjl_gv);
		// Nine stones, and progress starts at 0/10.
		assertEquals(9, grid.getAdapter().getCount());
		assertEquals("0/10", text(refine, R.id.zbjl_tv_progress));

		// One 2nd-grade attack stone gives 10 points: the first stage.
		stone(grid, "4019").performClick();
		// After picking one stone the progress reads 0/40.
		assertEquals("0/40", text(refine, R.id.zbjl_tv_progress));
		refine.findViewById(R.id.zbjl_sure).performClick();
		// The result comes in a popup window, not a dialog.
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("一阶", ((TextView) result.findViewById(R.id.jl_result_jieshu_tv)).getText().toString());
		assertEquals("20", ((TextView) result.findViewById(R.id.zongti_pre_tv)).getText().toString());
		assertEquals("22", ((TextView) result.findViewById(R.id.zongti_next_tv)).getText().toString());
		// One 4019 stone remains, and the server's attack is 22 as the popup shows.
		assertTrue(goods().contains("<GoodsID>4019</GoodsID><GoodsNum>1</GoodsNum>"));
		assertTrue(serverEquipment().contains("<ATT>22</ATT>"));
	}

	@Test
	public void aStoneTheGroupLacksIsNotPickedAndNothingIsRefined() throws Exception {
		enter();
		TopActivity refine = refineScreen("铁剑");
		GridView grid = (GridView) refine.findViewById(R.id.zbjl_gv);
		String before = goods();
		// Cell 0 is a stone the group lacks, so tapping it gives the notice instead of picking it.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.zbjl_gv_fl).performClick();
		assertEquals("英雄, 去探险获得此种材料吧！", notice());
		Dialog shown = ShadowDialog.getLatestDialog();
		refine.findViewById(R.id.zbjl_sure).performClick();
		// Confirming with nothing picked opens nothing; progress, goods and RefiningValue stay as
		// before.
		assertSame(shown, ShadowDialog.getLatestDialog());
		assertEquals("0/10", text(refine, R.id.zbjl_tv_progress));
		assertEquals(before, goods());
		assertTrue(serverEquipment().contains("<RefiningValue>0</RefiningValue>"));
	}

	private String skills() throws Exception {
		return call(home, "Skill/SkillInfo", "GetSkillInfoNew", "GroupID", "" + groupId, "GenID", "1", "MAC", "m");
	}

	/**
	 * From the skill list: 参悟 on 火球 (rank 2, level 1), a slot, tick 横扫 (rank 3) in the picker and
	 * confirm; the awakening screen shows the rate, then 参悟 with the server's roll fixed.
	 */
	private WuGongCanWuResultActivity awaken(int roll) throws Exception {
		// One 3003 (横扫) is given so it can be used up.
		enter(3003, 1);
		TopActivity list = open(R.id.shouye_btn_wugong);
		assertTrue(list instanceof WuGongActivity);
		row((ListView) list.findViewById(R.id.lv_shouye_zb), R.id.tv_zhuangbeiming, "火球")
				.findViewById(R.id.pub_btn_qianghua).performClick();
		TopActivity awakening = current();
		assertTrue(awakening instanceof WuGongCanWuActivity);
		awakening.findViewById(R.id.btn_wugong_canwu_1).performClick();
		TopActivity picker = current();
		assertTrue(picker instanceof WuGongSelectActivity);
		row((ListView) picker.findViewById(R.id.lv_chuangong_select), R.id.chuangong_select_name, "横扫").performClick();
		picker.findViewById(R.id.peiyang_select_yes).performClick();
		awakening = current();
		// Picking 横扫 gives a rate of 25%.
		assertEquals("25%", text(awakening, R.id.tv_wugong_canwu_percent_count));
		int fee = Integer.parseInt(text(awakening, R.id.tv_wugong_canwu_feiyong));
		int silver = Integer.parseInt(group().groupYinliang);

		// Fixes the server's roll: 24 lies within the 25% and succeeds, 25 does not and fails.
		servers.game.awakenRoll = roll;
		awakening.findViewById(R.id.btn_wugong_canwu_canwu).performClick();
		await(() -> current() instanceof WuGongCanWuResultActivity);
		// Fee and skill are taken whether the awakening succeeds or fails.
		assertEquals(silver - fee, Integer.parseInt(group().groupYinliang));
		assertFalse(skills().contains("<SkillID>3003</SkillID>"));
		return (WuGongCanWuResultActivity) current();
	}

	@Test
	public void anAwakeningWithinTheShownRateRaisesTheSkillLevel() throws Exception {
		WuGongCanWuResultActivity result = awaken(24);
		assertEquals("1级", text(result, R.id.tv_wugongcanwu_resutl_beforelevel));
		assertEquals("2级", text(result, R.id.tv_wugongcanwu_resutl_afterlevel));
		assertTrue(((ImageView) result.findViewById(R.id.iv_wugongcanwu_result_issuccess)).getDrawable() != null);
		// The server holds 火球 at level 2 after the success.
		assertTrue(skills().contains("<SkillID>3002</SkillID><SkillName>火球</SkillName><SkillType>1</SkillType><SkillRank>2</SkillRank><SkillLevel>2</SkillLevel>"));
	}

	@Test
	public void anAwakeningPastTheShownRateFailsAndStillConsumesTheSkills() throws Exception {
		WuGongCanWuResultActivity result = awaken(25);
		assertEquals("1级", text(result, R.id.tv_wugongcanwu_resutl_afterlevel));
		// A failure shows no success image and leaves 火球 at level 1.
		assertNull(((ImageView) result.findViewById(R.id.iv_wugongcanwu_result_issuccess)).getDrawable());
		assertTrue(skills().contains("<SkillRank>2</SkillRank><SkillLevel>1</SkillLevel>"));
	}

	@Test
	public void anAwakeningNeedsAPickedSkillAndMoreSilverThanItsFee() throws Exception {
		// Silver is left at 800, the same as the fee, which is not enough.
		enter(3003, 1, 4036, 800 - 20000);
		TopActivity list = open(R.id.shouye_btn_wugong);
		row((ListView) list.findViewById(R.id.lv_shouye_zb), R.id.tv_zhuangbeiming, "火球")
				.findViewById(R.id.pub_btn_qianghua).performClick();
		TopActivity awakening = current();
		assertEquals("800", text(awakening, R.id.tv_wugong_canwu_feiyong));
		awakening.findViewById(R.id.btn_wugong_canwu_canwu).performClick();
		// 参悟 with no skill picked only toasts.
		assertEquals(awakening.getString(R.string.selectxiaohaowugong), ShadowToast.getTextOfLatestToast());

		awakening.findViewById(R.id.btn_wugong_canwu_1).performClick();
		TopActivity picker = current();
		row((ListView) picker.findViewById(R.id.lv_chuangong_select), R.id.chuangong_select_name, "横扫").performClick();
		picker.findViewById(R.id.peiyang_select_yes).performClick();
		awakening = current();
		awakening.findViewById(R.id.btn_wugong_canwu_canwu).performClick();
		// With a skill picked, 800 silver against an 800 fee is refused; the screen stays, and
		// silver and 横扫 are kept.
		assertEquals(awakening.getString(R.string.noenoughyingliang), ShadowToast.getTextOfLatestToast());
		assertSame(awakening, current());
		assertEquals("800", group().groupYinliang);
		assertTrue(skills().contains("<SkillID>3003</SkillID>"));
	}
}
