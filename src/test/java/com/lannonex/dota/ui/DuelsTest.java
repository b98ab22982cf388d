package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.CampaignTest.dialog;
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

	private Standins servers;
	private int groupId;
	private ShouYeActivity home;
	/** The duel tab, once opened: its countdown tasks end when it is left. */
	private LunJianActivity duel;

	@Before
	public void start() throws Exception {
		servers = Standins.start(0);
		System.setProperty("dota.server", servers.setting());
		WayIn.bindMusic();
	}

	@After
	public void stop() {
		if (duel != null) {
			Instrumentation host = ShadowInstrumentation.getInstrumentation();
			host.callActivityOnPause(duel);
			host.callActivityOnDestroy(duel);
		}
		servers.stop();
	}

	/** Calls the game server as the program does, for the group. */
	private String call(String method, String... params) {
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
		return call("GetGroupInfo").split(";")[field];
	}

	/**
	 * A new group with 铁甲卫士, the group and its hero at level, arranged as arrange does before
	 * the player enters; then its home tab.
	 */
	private void enter(int level, Runnable arrange) throws Exception {
		ChooseServerActivity screen = CampaignTest.serverScreen();
		String uid = screen.getSuiApplication().getUID();
		groupId = Integer.parseInt(CampaignTest.newGroup(servers, uid));
		servers.game.arrange(uid, "1", level);
		arrange.run();
		WayIn.enter(screen, "一区");
		home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		ShadowDialog.getLatestDialog().dismiss();
	}

	/** Taps 江湖 on the tab bar and waits for the duel list. */
	private ListView duelTab() throws Exception {
		duel = WayIn.tab(home, R.id.fl_jianghu, LunJianActivity.class);
		ListView rivals = (ListView) duel.findViewById(R.id.lv_lunjian);
		await(() -> rivals.getAdapter() != null && !text(duel.getWindow().getDecorView(), R.id.tv_paiming).endsWith("：0"));
		return rivals;
	}

	private static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The host's part once a screen started over another is gone: the one below resumes. */
	private static void backTo(Activity screen) {
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		host.callActivityOnPause(screen);
		host.callActivityOnResume(screen);
	}

	/** Plays the fight the screen started and closes its result; the screen resumes. */
	private static FightFinishActivity fight(Activity screen) throws Exception {
		Intent battle = started();
		assertEquals(FightingActivity.class.getName(), battle.getComponent().getClassName());
		FightFinishActivity result = result(play(Robolectric.buildActivity(FightingActivity.class, battle).setup().get()));
		result.findViewById(R.id.btn_fight_finish_close).performClick();
		backTo(screen);
		return result;
	}

	/** The host's part of a full-screen animation started over a screen: it closes itself as it pauses. */
	private static void animation(Activity under) throws Exception {
		Intent started = started();
		assertEquals(AnimActivity.class.getName(), started.getComponent().getClassName());
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		host.callActivityOnPause(under);
		ActivityController<AnimActivity> animation = Robolectric.buildActivity(AnimActivity.class, started).setup();
		animation.pause();
		await(() -> animation.get().isFinishing());
		host.callActivityOnResume(under);
	}

	@Test
	public void aWonChallengeOfABetterRankTakesItsRank() throws Exception {
		enter(5, () -> {
		});
		ListView rivals = duelTab();
		assertEquals("当前排名：5", text(duel.getWindow().getDecorView(), R.id.tv_paiming));
		assertEquals("剩余论剑次数：15", text(duel.getWindow().getDecorView(), R.id.tv_leftnum));
		View first = row(rivals, 0);
		assertEquals("侠客1", text(first, R.id.tv_lunjian_mpname));
		assertEquals("挑战", text(first, R.id.lunjian_item_btn));

		first.findViewById(R.id.lunjian_item_btn).performClick();
		assertEquals("3", fight(duel).getIntent().getStringExtra("getInfo").split(";")[0]);
		await(() -> text(duel.getWindow().getDecorView(), R.id.tv_paiming).equals("当前排名：1"));
		assertEquals("剩余论剑次数：14", text(duel.getWindow().getDecorView(), R.id.tv_leftnum));
		assertEquals("刷新", text(row(rivals, 0), R.id.lunjian_item_btn));
		assertEquals("29", group(9).split("/")[0]);
	}
}
