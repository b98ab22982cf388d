/*
 * Tests the battle screens under Robolectric against the servers WayIn.open starts before each
 * test and WayIn.close ends after it, reusing CampaignTest's static helpers to reach the campaign,
 * start a fight and read the screens it leads to. Each test shapes the group's progress by calling
 * the game server directly, then follows the Intents each screen starts: FightingActivity to
 * FightFinishActivity, and on to LevelUpActivity or a replay. A FightingActivity1 is also given a
 * PKInfo parsed from a server reply. A fight moves only once the test hands its canvas a surface
 * and runs the main looper, and the surface is destroyed afterwards so the drawing thread ends.
 */
package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.CampaignTest.campaign;
import static com.lannonex.dota.ui.CampaignTest.fight;
import static com.lannonex.dota.ui.CampaignTest.play;
import static com.lannonex.dota.ui.CampaignTest.result;
import static com.lannonex.dota.ui.CampaignTest.server;
import static com.lannonex.dota.ui.CampaignTest.started;
import static com.lannonex.dota.ui.CampaignTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.sax.PKInfoSAXHandler;
import com.lannonex.dota.sprite.TestView;

import java.io.StringReader;
import java.time.Duration;

import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.xml.sax.InputSource;

import standin.Standins;

/** Job 27: a fight played on the battle screen, its result, the level-up, replay and skip. */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {

	/**
	 * Made fresh in start for every test and passed to each server call; stop closes it.
	 */
	private Standins servers;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
	}

	@After
	public void stop() {
		WayIn.close(servers);
	}

	/** A group that has won the first stage wins times, then the campaign. */
	private JiangHuActivity campaignAfter(int wins) throws Exception {
		ChooseServerActivity screen = CampaignTest.serverScreen();
		String group = CampaignTest.newGroup(servers, screen.getSuiApplication().getUID());
		// Each call fights stage 1011 of chapter 1 on the server, bypassing the screens, so with
		// wins = 4 the group reaches the campaign having fought that stage four times.
		for (int i = 0; i < wins; i++) {
			server(servers, group, "BarrierPK", "BigBarrierID", "1", "SmallBarrierID", "1011", "MAC", "m");
		}
		return campaign(screen);
	}

	/** Taps the battle screen where its skip button shows. */
	private static void tapSkip(FightingActivity fighting) {
		FightingView view = fighting.m_FightingView;
		// The skip button's place is in FightingView's own units; the +5 moves the tap inside the
		// button, and the one X_factor scales both x and y, as the activity scales the view.
		float x = (view.Tiaoguo_x + 5) * fighting.X_factor, y = (view.Tiaoguo_y + 5) * fighting.X_factor;
		// Only an ACTION_DOWN is sent, with times 0, straight to the activity's onTouchEvent; no
		// ACTION_UP follows.
		fighting.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void aFightPlaysToItsResultAndTheLevelUpWhenTheGroupLevelled() throws Exception {
		// The second stage: two foes, one of them casting a group skill.
		JiangHuActivity campaign = campaignAfter(4);
		// Stage index 1 is the second row, open only because of the fights arranged in
		// campaignAfter.
		Intent finished = play(fight(campaign, 1));
		// The fight script carried in the pkInfo extra is checked, not the screen.
		assertTrue(((PKInfo) finished.getParcelableExtra("pkInfo")).PK1.contains(";Q;"));
		// getInfo is split on ';'; field 3 must match the hero's jingyan text on the result grid.
		String[] got = finished.getStringExtra("getInfo").split(";");
		FightFinishActivity result = result(finished);
		GridView heroes = (GridView) result.findViewById(R.id.gv_fight_finish);
		// One hero row only: the group holds just the starting hero newGroup gives it.
		assertEquals(1, heroes.getAdapter().getCount());
		View hero = heroes.getAdapter().getView(0, null, heroes);
		assertEquals("铁甲卫士", text(hero, R.id.tv_gridview_fight_finish_name));
		assertEquals(got[3], text(hero, R.id.tv_gridview_fight_finish_jingyan));

		result.findViewById(R.id.btn_fight_finish_close).performClick();
		// Closing leads to LevelUpActivity here because the group levelled; in CampaignTest's
		// first fight closing starts nothing.
		Intent next = started();
		assertEquals(LevelUpActivity.class.getName(), next.getComponent().getClassName());
		LevelUpActivity levelUp = Robolectric.buildActivity(LevelUpActivity.class, next).setup().get();
		// UpgradeMsg fields: 0 is the new level, 1 and 2 fill the yuanbao and yinliang views.
		String[] up = next.getStringExtra("UpgradeMsg").split(";");
		assertEquals("1级", text(levelUp.getWindow().getDecorView(), R.id.tv_levelup_level));
		assertEquals(up[0] + "级", text(levelUp.getWindow().getDecorView(), R.id.tv_levelup_newlevel));
		assertEquals("2", up[0]);
		assertEquals(up[1], text(levelUp.getWindow().getDecorView(), R.id.tv_levelup_yuanbao));
		assertEquals(up[2], text(levelUp.getWindow().getDecorView(), R.id.tv_levelup_yinliang));
		// The server agrees: field 2 of the GetGroupInfo reply is now 2.
		String[] group = server(servers, campaign.getSuiApplication().getMenpaiInfo().groupId, "GetGroupInfo").split(";");
		assertEquals("2", group[2]);
	}

	@Test
	public void aFirstFightCannotBeSkippedButItsReplayCan() throws Exception {
		JiangHuActivity campaign = campaignAfter(0);
		FightingActivity first = fight(campaign, 0);
		// Two taps, then the looper runs whatever they posted; no screen may start, because a
		// first fight can't be skipped.
		tapSkip(first);
		tapSkip(first);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		FightFinishActivity result = result(play(first));
		result.findViewById(R.id.btn_fight_finish_replay).performClick();
		// The replay Intent must carry isReplay true; the same two taps then end it at once.
		Intent replay = started();
		assertTrue(replay.getBooleanExtra("isReplay", false));
		FightingActivity again = Robolectric.buildActivity(FightingActivity.class, replay).setup().get();
		tapSkip(again);
		tapSkip(again);
		shadowOf(Looper.getMainLooper()).idle();
		Intent skipped = started();
		assertEquals(FightFinishActivity.class.getName(), skipped.getComponent().getClassName());
		// isReplay reaches the result screen too.
		assertTrue(skipped.getBooleanExtra("isReplay", false));
	}

	@Test
	public void theSecondBattleScreenStartedWithAFightPlaysItToItsResult() throws Exception {
		ChooseServerActivity screen = CampaignTest.serverScreen();
		String group = CampaignTest.newGroup(servers, screen.getSuiApplication().getUID());
		String reply = server(servers, group, "BarrierPK", "BigBarrierID", "1", "SmallBarrierID", "1011", "MAC", "m");
		PKInfoSAXHandler handler = new PKInfoSAXHandler();
		// The reply's XML goes through the app's own SAX handler, giving the same PKInfo the
		// program would build.
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(reply)), handler);
		PKInfo fight = handler.getResult();
		// The game is entered first, so the application's state is set before the screen is built
		// by hand.
		WayIn.enter(screen, "一区");
		WayIn.homeTab(screen, R.id.lv_gonggao_info);

		FightingActivity1 battle = Robolectric.buildActivity(FightingActivity1.class,
				new Intent(RuntimeEnvironment.getApplication(), FightingActivity1.class).putExtra("pkInfo", fight)).setup().get();
		TestView sprites = (TestView) battle.findViewById(R.id.testview);
		// Each callback registered on the fake holder is told the surface exists, which is what
		// starts the sprites.
		for (SurfaceHolder.Callback callback : shadowOf(sprites).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(sprites.getHolder());
		}
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Up to 3000 rounds of 20 ms, about a minute, ending as soon as a start is queued; unlike
		// play, idleFor moves the looper's clock forward, so posts delayed in time also run.
		for (int i = 0; i < 3000 && app.peekNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		Intent finished = started();
		// The host's part once the screen is left: its surface goes, and the sprite thread ends.
		sprites.surfaceDestroyed(sprites.getHolder());
		assertEquals(FightFinishActivity.class.getName(), finished.getComponent().getClassName());
		// getInfo is passed through unchanged from the server's reply.
		assertEquals(fight.GetInfo, finished.getStringExtra("getInfo"));
	}
}
