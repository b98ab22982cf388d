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
import com.lannonex.dota.db.DataManage;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.util.UmengEvent;

import java.time.Duration;
import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/** Jobs 31-32 on the 奇遇 tab: the daily events (drumstick, level awards, 迎财神) and master guidance. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	private Standins servers;
	private ChooseServerActivity screen;
	private int groupId;
	private QiYuActivity events;

	@Before
	public void start() throws Exception {
		servers = Standins.start(0);
		System.setProperty("dota.server", servers.setting());
		WayIn.bindMusic();
		screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
		groupId = Integer.parseInt(call("CreateGroup", "UID", screen.getSuiApplication().getUID(), "GenID", "1412",
				"AreaID", "1", "GroupName", "青龙帮", "MAC", "m"));
	}

	@After
	public void stop() {
		// The 迎财神 countdown runs until its screen stops it.
		if (events != null && events.caishenTask != null) {
			events.caishenTask.setFlag(false);
		}
		servers.stop();
	}

	/** Calls the game server as the program does, to arrange or read its state. */
	private String call(String method, String... params) throws Exception {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		String service = method.endsWith("Group") || method.equals("GetGroupInfo") ? "Group/GroupInfo" : "Activity/Activity";
		String contract = service.endsWith("GroupInfo") ? "IGroupInfo" : "IActivity";
		return new WebServiceClient().post("http://203.0.113.10/SanGuoOL/" + service + ".svc?wsdl", method,
				"http://tempuri.org/" + contract + "/" + method, map, screen);
	}

	private MenpaiInfo group() throws Exception {
		return new MenPaiInfoHandler().getMenpaiInfo(call("GetGroupInfo", "UID", screen.getSuiApplication().getUID(),
				"AreaID", "1"));
	}

	/** Enters the game and opens the 奇遇 tab; its pages have loaded once no request is pending. */
	private QiYuActivity eventsTab() throws Exception {
		WayIn.enter(screen, "一区");
		ShouYeActivity home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		events = WayIn.tab(home, R.id.fl_qiyu, QiYuActivity.class);
		ViewGroup icons = (ViewGroup) events.findViewById(R.id.zhengrong_touxiang_layout);
		await(() -> icons.getChildCount() > 0 && settled(events));
		return events;
	}

	/** No request of the screen waits for its reply. */
	private static boolean settled(QiYuActivity events) {
		return events.mProgressDialog == null || !events.mProgressDialog.isShowing();
	}

	/** Taps the icon of the page whose event tag is given; null when there is no such page. */
	private static View page(QiYuActivity events, String tag) {
		ViewGroup icons = (ViewGroup) events.findViewById(R.id.zhengrong_touxiang_layout);
		for (int i = 0; i < icons.getChildCount(); i++) {
			if (tag.equals(icons.getChildAt(i).getTag())) {
				icons.getChildAt(i).findViewById(R.id.shouye_dizi_img_k).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return icons.getChildAt(i);
			}
		}
		return null;
	}

	/** Taps a view of the screen and waits for the server's reply. */
	private static void tap(QiYuActivity events, int id) throws Exception {
		events.findViewById(id).performClick();
		await(() -> settled(events));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void eatingTheDrumstickInItsSlotRaisesStamina() throws Exception {
		servers.game.clockAt(12);
		int stamina = Integer.parseInt(group().groupTili);
		QiYuActivity events = eventsTab();
		page(events, UmengEvent.action_action_chi);
		View drumstick = events.findViewById(R.id.hftl_drumstick);
		assertEquals(View.VISIBLE, drumstick.getVisibility());
		assertEquals(events.getString(R.string.huodong_chicken_eat), text(events.getWindow().getDecorView(), R.id.hftl_time_left));

		tap(events, R.id.hftl_drumstick);
		assertEquals("恢复30点体力", ShadowToast.getTextOfLatestToast());
		assertEquals(stamina + 30, Integer.parseInt(group().groupTili));
		assertEquals(String.valueOf(stamina + 30), events.getSuiApplication().getMenpaiInfo().groupTili);
		assertEquals(View.INVISIBLE, drumstick.getVisibility());
		assertEquals(events.getString(R.string.huodong_chicken_eat_already), text(events.getWindow().getDecorView(),
				R.id.hftl_time_left));
	}
}
