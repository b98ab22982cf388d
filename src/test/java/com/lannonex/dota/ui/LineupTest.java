package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/** Jobs 12-14 and 38: the lineup, swapping its heroes, equipment, skills and kismets, another player's lineup. */
@RunWith(RobolectricTestRunner.class)
public class LineupTest {

	private Standins servers;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
	}

	@After
	public void stop() {
		WayIn.close(servers);
	}

	/** Calls the game server as the program does, to arrange or read its state. */
	private String call(String method, String... params) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		return servers.game.call("", method, map);
	}

	/**
	 * An existing player's home tab: the group holds 铁甲卫士 (1201, with 铁剑) and 疾风游侠 (1202) in
	 * the team and 山林药师 (1203) outside it, the group and its heroes at level, and ids given
	 * (GameServer.arrange).
	 */
	private ShouYeActivity home(int level, int... ids) throws Exception {
		ChooseServerActivity screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
		String uid = screen.getSuiApplication().getUID();
		String group = call("CreateGroup", "UID", uid, "GenID", "1201", "AreaID", "1", "GroupName", "青龙帮", "MAC", "m");
		// An existing player: past the new player's guide.
		call("AlterSprogPoint", "GroupID", group, "IsSprog", "-1", "MAC", "m");
		int[] all = new int[ids.length + 2];
		all[0] = 1202;
		all[1] = 1203;
		System.arraycopy(ids, 0, all, 2, ids.length);
		servers.game.arrange(uid, "1", level, all);
		call("GenUp", "GroupID", group, "UpGenID", "1202", "MAC", "m");
		WayIn.enter(screen, "一区");
		ShouYeActivity home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		ShadowDialog.getLatestDialog().dismiss();
		return home;
	}

	/** Taps the home's hero head at index and waits for the lineup the group starts. */
	private static ZhenRongActivity lineup(ShouYeActivity home, int head) throws Exception {
		ViewGroup heads = (ViewGroup) home.findViewById(R.id.shouye_touxiang_layout);
		await(() -> heads.getChildCount() > head);
		heads.getChildAt(head).findViewById(R.id.shouye_dizi_img_small).performClick();
		return (ZhenRongActivity) current(home);
	}

	private static Object current(TopActivity screen) {
		return ((TabGroupActivity) screen.getParent()).getCurrentActivity();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Taps the lineup's head at index and returns the page it shows. */
	private static View page(TopActivity lineup, int index) {
		ViewGroup heads = (ViewGroup) lineup.findViewById(R.id.zhengrong_touxiang_layout);
		heads.getChildAt(index).findViewById(R.id.zhengrong_person_img_small).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) lineup.findViewById(R.id.vPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == index * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page " + index);
	}

	/** The texts of the rows of a list, one row per line. */
	private static String rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (row.findViewById(R.id.name) != null) {
				all.append(text(row, R.id.name)).append('\n');
			}
		}
		return all.toString();
	}

	/** The value of field in each Table of a DataSet reply, in order. */
	private static String field(String dataSet, String name) {
		StringBuilder all = new StringBuilder();
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(dataSet);
		while (m.find()) {
			all.append(all.length() > 0 ? " " : "").append(m.group(1));
		}
		return all.toString();
	}

	private String team(TopActivity screen) {
		return call("GetGroupFormation", "GroupID", screen.getSuiApplication().getMenpaiInfo().groupId);
	}

	/** The hero names of the 布阵 dialog's rows. */
	private static String order(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(names.length() > 0 ? " " : "").append(text(list.getAdapter().getView(i, null, list), R.id.wujiang_name));
		}
		return names.toString();
	}

	/** Opens 布阵, taps the first hero and then 换位 on the second. */
	private static Dialog swapFirstTwo(ZhenRongActivity lineup) {
		lineup.findViewById(R.id.zhengrong_buzhen).performClick();
		Dialog buzhen = ShadowDialog.getLatestDialog();
		ListView list = (ListView) buzhen.findViewById(R.id.buzhen_listView);
		list.performItemClick(null, 0, 0);
		list.getAdapter().getView(1, null, list).findViewById(R.id.change).performClick();
		return buzhen;
	}

	@Test
	public void theLineupShowsTheTeamTheServerHolds() throws Exception {
		ZhenRongActivity lineup = lineup(home(10), 0);
		String team = team(lineup);
		// The two heroes, the head that adds a third (level 10 allows five) and the lock.
		assertEquals(4, ((ViewGroup) lineup.findViewById(R.id.zhengrong_touxiang_layout)).getChildCount());
		View page = page(lineup, 0);
		assertEquals("铁甲卫士", text(page, R.id.zhengrong_person_name));
		assertEquals("10", text(page, R.id.tv_renwu_dengji));
		assertEquals(field(team, "IATT").split(" ")[0], text(page, R.id.zhengrong_person_gong));
		assertEquals("斩击\n\n\n", rows((ListView) lineup.findViewById(R.id.zhenrong_wugong_list)));
		assertEquals("铁剑\n\n\n", rows((ListView) lineup.findViewById(R.id.zhenrong_zhuangbei_list)));
		page = page(lineup, 1);
		assertEquals("疾风游侠", text(page, R.id.zhengrong_person_name));
		assertEquals(field(team, "IHP").split(" ")[1], text(page, R.id.zhengrong_person_xue));
		assertEquals("横扫\n\n\n", rows((ListView) lineup.findViewById(R.id.zhenrong_wugong_list)));
	}

	@Test
	public void aFormationSwapIsSavedAndCancelRestoresTheOrder() throws Exception {
		ZhenRongActivity lineup = lineup(home(10), 0);
		swapFirstTwo(lineup).findViewById(R.id.buzhen_submit).performClick();
		await(() -> lineup.getString(R.string.change_dizi_success).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1202 1201", field(team(lineup), "GenID"));
		assertEquals("疾风游侠", text(page(lineup, 0), R.id.zhengrong_person_name));

		Dialog buzhen = swapFirstTwo(lineup);
		assertEquals("铁甲卫士 疾风游侠", order((ListView) buzhen.findViewById(R.id.buzhen_listView)));
		buzhen.findViewById(R.id.buzhen_cancle).performClick();
		lineup.findViewById(R.id.zhengrong_buzhen).performClick();
		buzhen = ShadowDialog.getLatestDialog();
		ListView list = (ListView) buzhen.findViewById(R.id.buzhen_listView);
		assertEquals("疾风游侠 铁甲卫士", order(list));
		assertEquals("1202 1201", field(team(lineup), "GenID"));
		// A row picked and then cancelled is not still picked when 布阵 opens again: no 换位 shows.
		list.performItemClick(null, 0, 0);
		buzhen.findViewById(R.id.buzhen_cancle).performClick();
		lineup.findViewById(R.id.zhengrong_buzhen).performClick();
		list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.buzhen_listView);
		assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.change).getVisibility());
	}

	/** Ticks the row of a swap screen's list that names name, then taps 确定. */
	private static void pick(TopActivity screen, String name) {
		ListView list = (ListView) screen.findViewById(R.id.lv_shouye_zb);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(R.id.tv_zhuangbeiming) != null && name.equals(text(row, R.id.tv_zhuangbeiming))) {
				row.findViewById(R.id.pub_btn_qianghua).performClick();
				screen.findViewById(R.id.ghzb_queding_btn).performClick();
				return;
			}
		}
		throw new AssertionError(name + " is not offered");
	}

	/** Waits until the group shows the lineup again and returns it. */
	private static ZhenRongActivity back(TopActivity screen) throws Exception {
		TabGroupActivity group = (TabGroupActivity) screen.getParent();
		await(() -> group.getCurrentActivity() instanceof ZhenRongActivity);
		shadowOf(Looper.getMainLooper()).idle();
		return (ZhenRongActivity) group.getCurrentActivity();
	}

	/** Taps a row of the lineup's skill or equipment list. */
	private static void slot(ZhenRongActivity lineup, int list, int row) {
		ListView rows = (ListView) lineup.findViewById(list);
		rows.getAdapter().getView(row, null, rows).findViewById(R.id.wugong_layout).performClick();
	}

	/** The names a swap screen's list offers. */
	private static String offered(TopActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.lv_shouye_zb);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(R.id.tv_zhuangbeiming) != null) {
				names.append(names.length() > 0 ? " " : "").append(text(row, R.id.tv_zhuangbeiming));
			}
		}
		return names.toString();
	}

	@Test
	public void aHeroSwappedIntoTheTeamTakesTheSlotAndItsEquipment() throws Exception {
		ZhenRongActivity lineup = lineup(home(10, 1302), 0);
		page(lineup, 0).findViewById(R.id.zhengrong_person_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rw_changedizi_btn).performClick();
		TopActivity choose = (TopActivity) current(lineup);
		// Filtered in ascending order (the grades held are ticked), 排列 then turns the order round.
		choose.findViewById(R.id.ghzb_shaixuan_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rb_shaixuan_up).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.shuaixuan_close_btn).performClick();
		assertEquals("山林药师 赤焰术士", offered(choose));
		choose.findViewById(R.id.ghzb_pailie_btn).performClick();
		assertEquals("赤焰术士 山林药师", offered(choose));
		pick(choose, "山林药师");
		lineup = back(choose);
		String team = team(lineup);
		assertEquals("1203 1202", field(team, "GenID"));
		View page = page(lineup, 0);
		assertEquals("山林药师", text(page, R.id.zhengrong_person_name));
		assertEquals(field(team, "IATT").split(" ")[0], text(page, R.id.zhengrong_person_gong));
		assertEquals("铁布衫\n\n\n", rows((ListView) lineup.findViewById(R.id.zhenrong_wugong_list)));
		assertEquals("铁剑\n\n\n", rows((ListView) lineup.findViewById(R.id.zhenrong_zhuangbei_list)));
	}

	@Test
	public void theChoosePageAddsOnlyAHeroOutsideTheTeam() throws Exception {
		ZhenRongActivity lineup = lineup(home(10), 2);
		page(lineup, 2).performClick();
		TopActivity choose = (TopActivity) current(lineup);
		assertEquals("山林药师", offered(choose));
		pick(choose, "山林药师");
		lineup = back(choose);
		assertEquals("1201 1202 1203", field(team(lineup), "GenID"));
		assertEquals("山林药师", text(page(lineup, 2), R.id.zhengrong_person_name));
	}

	@Test
	public void anEquipmentSwappedIntoASlotShowsThereAndRaisesTheStats() throws Exception {
		ZhenRongActivity lineup = lineup(home(10, 2002, 2003), 0);
		slot(lineup, R.id.zhenrong_zhuangbei_list, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.change_zb_btn).performClick();
		TopActivity choose = (TopActivity) current(lineup);
		// Only the other weapon is offered for the weapon slot.
		assertEquals("玄铁刀", offered(choose));
		pick(choose, "玄铁刀");
		lineup = back(choose);
		String team = team(lineup);
		assertEquals("2002", field(team, "EquID").split(" ")[0]);
		assertEquals("玄铁刀\n\n\n", rows((ListView) lineup.findViewById(R.id.zhenrong_zhuangbei_list)));
		assertEquals(field(team, "IATT").split(" ")[0], text(page(lineup, 0), R.id.zhengrong_person_gong));
	}

	@Test
	public void aSkillPickedForAnEmptySlotShowsThere() throws Exception {
		ZhenRongActivity lineup = lineup(home(10), 0);
		// The lock head (after the two heroes and the choose head) only tells when it opens.
		((ViewGroup) lineup.findViewById(R.id.zhengrong_touxiang_layout)).getChildAt(3)
				.findViewById(R.id.zhengrong_person_img_small).performClick();
		slot(lineup, R.id.zhenrong_wugong_list, 1);
		TopActivity choose = (TopActivity) current(lineup);
		assertTrue(choose instanceof ChangeWugongActivity);
		pick(choose, "火球");
		lineup = back(choose);
		assertEquals("3001,3002", field(team(lineup), "SkillID").split(" ")[0]);
		assertEquals("斩击\n火球\n\n", rows((ListView) lineup.findViewById(R.id.zhenrong_wugong_list)));
	}

	@Test
	public void theFilterKeepsTheGradesTickedAndAsksForOne() throws Exception {
		ZhenRongActivity lineup = lineup(home(10, 3004), 0);
		slot(lineup, R.id.zhenrong_wugong_list, 1);
		TopActivity choose = (TopActivity) current(lineup);
		assertEquals("地裂 火球", offered(choose));
		choose.findViewById(R.id.ghzb_shaixuan_btn).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.shuaixuan_close_btn).performClick();
		assertEquals("请选择一个品质", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_move));
		// 紫 is grade 2, 火球's; 地裂 is grade 1.
		filter.findViewById(R.id.shuaixuan_sanxing_cb).performClick();
		filter.findViewById(R.id.shuaixuan_close_btn).performClick();
		assertEquals("火球", offered(choose));
		// Both grades in ascending order; 排列 then turns the order round.
		choose.findViewById(R.id.ghzb_shaixuan_btn).performClick();
		filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.shuaixuan_sixing_cb).performClick();
		filter.findViewById(R.id.shuaixuan_sanxing_cb).performClick();
		filter.findViewById(R.id.rb_shaixuan_up).performClick();
		filter.findViewById(R.id.shuaixuan_close_btn).performClick();
		assertEquals("火球 地裂", offered(choose));
		choose.findViewById(R.id.ghzb_pailie_btn).performClick();
		assertEquals("地裂 火球", offered(choose));
	}

	@Test
	public void confirmingWithNothingPickedLeavesTheSlotEmpty() throws Exception {
		ZhenRongActivity lineup = lineup(home(10), 0);
		String before = team(lineup);
		slot(lineup, R.id.zhenrong_wugong_list, 1);
		TopActivity choose = (TopActivity) current(lineup);
		choose.findViewById(R.id.ghzb_queding_btn).performClick();
		lineup = back(choose);
		assertEquals(before, team(lineup));
		assertEquals("斩击\n\n\n", rows((ListView) lineup.findViewById(R.id.zhenrong_wugong_list)));
	}

	@Test
	public void anotherPlayersLineupShowsTheirHeroesEquipmentAndSkills() throws Exception {
		ShouYeActivity home = home(10);
		String other = call("CreateGroup", "UID", "900001", "GenID", "1202", "AreaID", "1", "GroupName", "白虎堂", "MAC", "m");
		servers.game.arrange("900001", "1", 5, 1302);
		call("GenUp", "GroupID", other, "UpGenID", "1302", "MAC", "m");
		// What a row of another screen sends (TopActivity.skipToZhenRongView).
		ZhenRongDialogActivity their = Robolectric.buildActivity(ZhenRongDialogActivity.class,
				new Intent(home, ZhenRongDialogActivity.class).putExtra("groupID", other).putExtra("groupName", "白虎堂"))
				.setup().get();
		ViewGroup heads = (ViewGroup) their.findViewById(R.id.zhengrong_touxiang_layout);
		await(() -> heads.getChildCount() == 2);
		assertEquals("白虎堂", ((TextView) their.findViewById(R.id.zhenrong_tittle)).getText().toString());
		assertEquals("疾风游侠", text(page(their, 0), R.id.zhengrong_person_name));
		assertEquals("横扫\n\n\n", rows((ListView) their.findViewById(R.id.zhenrong_wugong_list)));
		assertEquals("铁剑\n\n\n", rows((ListView) their.findViewById(R.id.zhenrong_zhuangbei_list)));
		View page = page(their, 1);
		assertEquals("赤焰术士", text(page, R.id.zhengrong_person_name));
		assertEquals("5", text(page, R.id.tv_renwu_dengji));
		assertEquals("火球\n\n\n", rows((ListView) their.findViewById(R.id.zhenrong_wugong_list)));
	}

	/**
	 * Taps the image under the equipment list: on a hero's page it switches between skills and
	 * equipment and kismets. The code keeps this image hidden (GONE), so a player cannot reach the
	 * kismet places; the test taps it to run the kismet slot code behind it.
	 */
	private static void kismets(ZhenRongActivity lineup) {
		ListView rows = (ListView) lineup.findViewById(R.id.zhenrong_zhuangbei_list);
		rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick();
	}

	/** Taps the kismet place of the lineup's first kismet list at row. */
	private static void kismetSlot(ZhenRongActivity lineup, int row) {
		ListView rows = (ListView) lineup.findViewById(R.id.zhenrong_wugong_list);
		rows.getAdapter().getView(row, null, rows).findViewById(R.id.kismet_layout).performClick();
	}

	@Test
	public void aKismetPickedForASlotFillsIt() throws Exception {
		ZhenRongActivity lineup = lineup(home(50, 15004), 0);
		int hp = Integer.parseInt(text(page(lineup, 0), R.id.zhengrong_person_xue));
		lineup = placeKismet(lineup, 0);
		assertEquals(lineup.getString(R.string.kismet_change_success), ShadowToast.getTextOfLatestToast());
		String held = call("GroupKismet_GetList", "GroupID", lineup.getSuiApplication().getMenpaiInfo().groupId);
		assertEquals("1201 1", field(held, "GenID") + " " + field(held, "Place"));
		// Back on the lineup, as it was left: its kismet places.
		assertEquals("命格5\n\n\n", rows((ListView) lineup.findViewById(R.id.zhenrong_wugong_list)));
		// Its value (an HP kismet) adds to the hero's HP, as the server counts it.
		assertEquals(String.valueOf(hp + Integer.parseInt(field(held, "KismetValue"))), text(page(lineup, 0), R.id.zhengrong_person_xue));
		assertEquals(field(team(lineup), "IHP").split(" ")[0], text(page(lineup, 0), R.id.zhengrong_person_xue));
	}

	/** Taps kismet place row of the lineup's first page and picks the first kismet offered. */
	private static ZhenRongActivity placeKismet(ZhenRongActivity lineup, int row) throws Exception {
		kismets(lineup);
		kismetSlot(lineup, row);
		TopActivity choose = (TopActivity) current(lineup);
		ListView list = (ListView) choose.findViewById(R.id.mingge_listview);
		list.getAdapter().getView(0, null, list).findViewById(R.id.mingge_update).performClick();
		choose.findViewById(R.id.mingge_change_btn).performClick();
		return back(choose);
	}

	@Test
	public void aFilledKismetPlaceIsReplacedThroughItsCard() throws Exception {
		ZhenRongActivity lineup = placeKismet(lineup(home(50, 15004, 15005), 0), 0);
		kismetSlot(lineup, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mingge_update).performClick();
		TopActivity choose = (TopActivity) current(lineup);
		ListView list = (ListView) choose.findViewById(R.id.mingge_listview);
		// The kismet in the place is not offered again.
		assertEquals(1, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).findViewById(R.id.mingge_update).performClick();
		choose.findViewById(R.id.mingge_change_btn).performClick();
		lineup = back(choose);
		String held = call("GroupKismet_GetList", "GroupID", lineup.getSuiApplication().getMenpaiInfo().groupId);
		assertEquals("15004 15005", field(held, "KismetID"));
		assertEquals("0 1", field(held, "Place"));
		assertEquals("命格6\n\n\n", rows((ListView) lineup.findViewById(R.id.zhenrong_wugong_list)));
	}

	@Test
	public void aKismetPlaceAboveTheHerosLevelOnlyTellsTheLevelItOpensAt() throws Exception {
		ZhenRongActivity lineup = lineup(home(10, 15004), 0);
		kismets(lineup);
		kismetSlot(lineup, 0);
		assertEquals("50" + lineup.getString(R.string.kismet_open_level), ShadowToast.getTextOfLatestToast());
		assertTrue(current(lineup) == lineup);
	}
}
