package com.lannonex.dota.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import com.lannonex.dota.network.WebServiceClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import standin.Standins;

/**
 * The player's way into the game, step by step, for the tests and the start: the server list,
 * the intro, the starting hero, the tab screen and its home tab. Each step taps what the player
 * taps and waits for the replies of the game server.
 */
public final class WayIn {

	private WayIn() {
	}

	/**
	 * Calls a service of the game server (service "Group/GroupInfo", contract IGroupInfo) as the
	 * program does, with the parameters as name, value pairs: tests arrange and read its state so.
	 */
	public static String soap(TopActivity screen, String service, String method, String... params) throws Exception {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		return new WebServiceClient().post("http://203.0.113.10/SanGuoOL/" + service + ".svc?wsdl", method,
				"http://tempuri.org/I" + service.substring(service.indexOf('/') + 1) + "/" + method, map, screen);
	}

	/**
	 * A test's start: the stand-in servers on loopback, the dota.server setting pointed at them and
	 * the host's music binder (bindMusic).
	 */
	public static Standins open() throws IOException {
		Standins servers = Standins.start(0);
		System.setProperty("dota.server", servers.setting());
		bindMusic();
		return servers;
	}

	/** A test's end: the screens left alive end (leave) and the stand-ins stop. */
	public static void close(Standins servers) {
		leave();
		servers.stop();
	}

	/** The screens created in this test, for leave. */
	private static final List<Activity> screens = new ArrayList<Activity>();

	/**
	 * The host's part of bindService: TabHostActivity gets the music service's binder. Also notes
	 * each screen the test creates, for leave.
	 */
	public static void bindMusic() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
				Robolectric.setupService(PlayService.class).onBind(null));
		screens.clear();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle saved) {
				screens.add(a);
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityResumed(Activity a) {
			}

			public void onActivityPaused(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}

			public void onActivityDestroyed(Activity a) {
			}
		});
	}

	/**
	 * The host's part when the process ends after a test: the screens still alive are destroyed,
	 * which stops their countdown tasks, so that none runs on into the next test.
	 */
	public static void leave() {
		for (int i = screens.size() - 1; i >= 0; i--) {
			Activity a = screens.get(i);
			if (!a.isDestroyed()) {
				try {
					ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(a);
				} catch (RuntimeException e) {
					// A screen that never finished its start may fail to end; the next test starts afresh.
				}
			}
		}
		screens.clear();
	}

	/**
	 * Runs the main looper until done holds: replies come back from worker threads. Up to 30 s:
	 * countdown tasks of earlier screens may still keep a core busy for a minute.
	 */
	public static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.call());
	}

	/** The last dialog shown that holds view id and still shows, once there is one. */
	public static Dialog dialogWith(int id) throws Exception {
		Dialog[] found = new Dialog[1];
		await(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				found[0] = d.isShowing() && d.findViewById(id) != null ? d : found[0];
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Opens the server screen as the sign-in's intent does and waits for the server list. */
	public static ChooseServerActivity serverScreen(Intent signedIn) throws Exception {
		ChooseServerActivity screen = Robolectric.buildActivity(ChooseServerActivity.class, signedIn).setup().get();
		GridView all = (GridView) screen.findViewById(R.id.gv_choose_2);
		await(() -> all.getAdapter() != null);
		return screen;
	}

	/** Taps a server of the list, then 进入游戏. */
	public static void enter(ChooseServerActivity screen, String server) {
		GridView all = (GridView) screen.findViewById(R.id.gv_choose_2);
		for (int i = 0; i < all.getAdapter().getCount(); i++) {
			TextView name = (TextView) all.getAdapter().getView(i, null, all).findViewById(R.id.tv_gridview_choose);
			if (name.getText().toString().equals(server)) {
				name.performClick();
				screen.findViewById(R.id.btn_ingame).performClick();
				return;
			}
		}
		fail(server);
	}

	/** A new player's intro: waits for it, taps 跳过动画 and opens the starting-hero screen. */
	public static ChooseDiziActivity skipIntro(ChooseServerActivity screen) throws Exception {
		ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		await(() -> content.getChildAt(0) instanceof GameMh);
		GameMh intro = (GameMh) content.getChildAt(0);
		float x = screen.getSuiApplication().getX_factor();
		intro.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, intro.skip_x * x, intro.skip_y * x, 0));
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(screen).getNextStartedActivity();
		return Robolectric.buildActivity(ChooseDiziActivity.class, next).setup().get();
	}

	/**
	 * Hands the hero canvas its surface (the host's part), waits until the three heroes stand
	 * still and taps the first; the group is created with that hero.
	 */
	public static void chooseFirstHero(ChooseDiziActivity choice) throws Exception {
		ChooseDiziView heroes = choice.m_chooseDiziView;
		SurfaceHolder holder = heroes.getHolder();
		for (SurfaceHolder.Callback callback : shadowOf(heroes).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		await(() -> heroes.State == ChooseDiziView.WAIT);
		choice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (heroes.leftmargin + 10) * choice.X_factor,
				(heroes.Bmp_hero1_y + 50) * choice.X_factor, 0));
		await(() -> heroes.State == ChooseDiziView.SEND_WAIT);
		heroes.surfaceDestroyed(holder);
	}

	/**
	 * Opens the tab screen that from started and its home tab; the home tab has loaded once it
	 * shows a dialog holding view (the announcements, or for a new group the naming dialog).
	 */
	public static ShouYeActivity homeTab(TopActivity from, int view) throws Exception {
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(TabHostActivity.class.getName(), next.getComponent().getClassName());
		TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class, next).setup().get();
		// The host shadows TabHost, which then starts no tab content: start the home tab's.
		Intent home = shadowOf(shadowOf(tabs.mTabHost).getSpecByTag("首页")).getContentAsIntent();
		ActivityController<ShouYeActivityGroup> group = Robolectric.buildActivity(ShouYeActivityGroup.class, home);
		shadowOf(group.get()).setParent(tabs);
		ShouYeActivity shouye = (ShouYeActivity) group.setup().get().getCurrentActivity();
		await(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(view) != null;
		});
		answered();
		return shouye;
	}

	/**
	 * Taps a cell of the tab bar (R.id.fl_zhengrong, fl_jianghu, fl_qiyu, fl_jishi) and starts the
	 * content of the tab it selects, as a child of the tab screen: the host's part, since the host
	 * shadows TabHost, which then starts no tab content.
	 */
	public static <T extends Activity> T tab(ShouYeActivity home, int cell, Class<T> content) throws Exception {
		TabHostActivity tabs = (TabHostActivity) home.getParent().getParent();
		tabs.findViewById(cell).performClick();
		Intent intent = shadowOf(shadowOf(tabs.mTabHost).getSpecByTag(tabs.mTabHost.getCurrentTabTag())).getContentAsIntent();
		assertEquals(content.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(content, intent);
		shadowOf(controller.get()).setParent(tabs);
		T screen = controller.setup().get();
		answered();
		return screen;
	}

	/**
	 * Waits, as a player looks before tapping, until the requests the screens have sent are
	 * answered and their replies handled: a screen keeps one field for the kind of its last
	 * request and reads every reply by it, so a tap before the replies are in can be mistaken.
	 */
	public static void answered() throws Exception {
		await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.isAlive()
				&& (t instanceof TopActivity.BusyThread || t instanceof TopActivity.BusiManyThread)));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
