package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.MenPaiInfoHandler;

import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import standin.Standins;

/** Jobs 17-20: equipment list and sale, strengthen, refine, and skill awakening, from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

	private static final String SERVICES = "http://203.0.113.10/SanGuoOL/";
	private Standins servers;
	private ShouYeActivity home;
	private int groupId;

	@Before
	public void start() throws Exception {
		servers = Standins.start(0);
		System.setProperty("dota.server", servers.setting());
		WayIn.bindMusic();
	}

	@After
	public void stop() {
		servers.stop();
	}

	/** Calls a game service as the program does, to arrange or read the server's state. */
	private static String call(TopActivity screen, String service, String method, String... params) throws Exception {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		String svc = service.substring(service.indexOf('/') + 1);
		return new WebServiceClient().post(SERVICES + service + ".svc?wsdl", method, "http://tempuri.org/I" + svc + "/" + method,
				map, screen);
	}

	/**
	 * An existing player with the starting hero (1201, wearing equipment 2001) enters the first server
	 * after the server has given the group the rewards listed (id, count pairs); returns the home tab.
	 */
	private ShouYeActivity enter(int... rewards) throws Exception {
		ChooseServerActivity screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(),
				ChooseServerActivity.class).putExtra("userid", "player1"));
		groupId = Integer.parseInt(call(screen, "Group/GroupInfo", "CreateGroup", "UID", screen.getSuiApplication().getUID(),
				"GenID", "1201", "AreaID", "1", "GroupName", "青龙帮", "MAC", "m"));
		for (int i = 0; i < rewards.length; i += 2) {
			servers.game.give(groupId, rewards[i], rewards[i + 1]);
		}
		WayIn.enter(screen, "一区");
		home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		return home;
	}

	/** Taps a home button; the group's new child screen. */
	private TopActivity open(int button) {
		home.findViewById(button).performClick();
		return (TopActivity) ((ShouYeActivityGroup) home.getParent()).getCurrentActivity();
	}

	private TopActivity current() {
		return (TopActivity) ((ShouYeActivityGroup) home.getParent()).getCurrentActivity();
	}

	private MenpaiInfo group() throws Exception {
		return new MenPaiInfoHandler().getMenpaiInfo(call(home, "Group/GroupInfo", "GetGroupInfo", "UID",
				home.getSuiApplication().getUID(), "AreaID", "1"));
	}

	private static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** The row of a list whose name view shows name. */
	private static View row(ListView list, int nameView, String name) {
		ListAdapter a = rows(list);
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
		await(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.findViewById(R.id.tv_dialog_move) != null;
		});
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_move)).getText().toString();
	}

	@Test
	public void sellingTickedEquipmentPaysItsWorthAndTakesItOffTheList() throws Exception {
		enter(2002, 1, 2003, 1);
		TopActivity equipment = open(R.id.shouye_btn_zhuangbei);
		assertTrue(equipment instanceof ZhuangBeiActivity);
		ListView list = (ListView) equipment.findViewById(R.id.lv_shouye_zb);
		assertEquals(3, rows(list).getCount());
		equipment.findViewById(R.id.rb_fuzhuang).performClick();
		assertEquals(1, rows(list).getCount());
		equipment.findViewById(R.id.rb_suoyou).performClick();

		// Sale mode lists only what no hero wears; tick 玄铁刀 and confirm.
		equipment.findViewById(R.id.zb_sale_btn).performClick();
		assertEquals(2, rows(list).getCount());
		View blade = row(list, R.id.tv_zhuangbeiming, "玄铁刀");
		String worth = ((TextView) blade.findViewById(R.id.tv_shenjiashu_zb)).getText().toString();
		int silver = Integer.parseInt(group().groupYinliang);
		blade.findViewById(R.id.pub_btn_qianghua).performClick();
		equipment.findViewById(R.id.zb_sale_btn).performClick();

		assertEquals("英雄， 出售成功，获得" + worth + "银子", notice());
		assertEquals(silver + Integer.parseInt(worth), Integer.parseInt(group().groupYinliang));
		assertEquals(group().groupYinliangDesc, text(equipment, R.id.menpai_yinyuanbaoshu_tv));
		assertEquals(2, rows(list).getCount());
		assertFalse(call(home, "Equ/EquInfo", "GetEquInfoNew", "GroupID", "" + groupId, "GenID", "0", "MAC", "m")
				.contains("<EquID>2002</EquID>"));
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
		await(() -> {
			Intent next = app.peekNextStartedActivity();
			if (next != null && !AnimActivity.class.getName().equals(next.getComponent().getClassName())) {
				app.getNextStartedActivity();
			}
			return next != null;
		});
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		Activity screen = current();
		host.callActivityOnPause(screen);
		ActivityController<AnimActivity> animation = Robolectric.buildActivity(AnimActivity.class, app.getNextStartedActivity()).setup();
		animation.pause();
		await(() -> animation.get().isFinishing());
		host.callActivityOnResume(screen);
	}

	@Test
	public void strengtheningRaisesTheLevelAndStatForItsPriceUpToThreeTimesTheGroupLevel() throws Exception {
		enter();
		TopActivity equipment = open(R.id.shouye_btn_zhuangbei);
		equipmentRow(equipment, "铁剑").findViewById(R.id.pub_btn_qianghua).performClick();
		TopActivity strengthen = current();
		assertTrue(strengthen instanceof ZhuangBeiQianghuaActivity);
		assertEquals("等级:1", text(strengthen, R.id.zbqh_lv_tv));
		int attack = Integer.parseInt(text(strengthen, R.id.zbqh_jianum_tv));
		int price = Integer.parseInt(text(strengthen, R.id.qhzb_money_tv_new));
		int silver = Integer.parseInt(group().groupYinliang);

		strengthen.findViewById(R.id.zbqh_qh).performClick();
		playAnimation();
		assertEquals("恭喜，强化成功+1", notice());
		assertEquals("2", text(strengthen, R.id.zbqh_lv_next_tv_1j));
		assertTrue(Integer.parseInt(text(strengthen, R.id.zbqh_equ_next_tv_1j)) > attack);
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
		assertTrue(call(home, "Equ/EquInfo", "GetEquInfoNew", "GroupID", "" + groupId, "GenID", "0", "MAC", "m")
				.contains("<EquLevel>3</EquLevel>"));
	}
}
