package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/** Jobs 21-24: the bag (using items and boxes, the rename card) and the tavern (recruit, item shop, gift packs). */
@RunWith(RobolectricTestRunner.class)
public class BagAndTavernTest {

	private static final String SERVICES = "http://203.0.113.10/SanGuoOL/";
	private Standins servers;
	private ChooseServerActivity screen;
	private String groupId;

	@Before
	public void start() throws Exception {
		servers = Standins.start(0);
		System.setProperty("dota.server", servers.setting());
		WayIn.bindMusic();
		// A new process: no recruit tap is pending.
		JiShiActivity.isClickFirst = true;
		screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
		groupId = call("Group/GroupInfo", "IGroupInfo", "CreateGroup", "UID", screen.getSuiApplication().getUID(), "GenID",
				"1412", "AreaID", "1", "GroupName", "青龙帮", "MAC", "m");
	}

	@After
	public void stop() {
		servers.stop();
	}

	/** Calls the game server as the program does, to arrange or read its state. */
	private String call(String service, String contract, String method, String... params) throws Exception {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		return new WebServiceClient().post(SERVICES + service + ".svc?wsdl", method, "http://tempuri.org/" + contract + "/"
				+ method, map, screen);
	}

	private MenpaiInfo group() throws Exception {
		return new MenPaiInfoHandler().getMenpaiInfo(call("Group/GroupInfo", "IGroupInfo", "GetGroupInfo", "UID",
				screen.getSuiApplication().getUID(), "AreaID", "1"));
	}

	private String bag() throws Exception {
		return call("Goods/GoodsInfo", "IGoodsInfo", "GetGoodsInfo", "GroupID", groupId, "MAC", "m");
	}

	private ShouYeActivity home() throws Exception {
		WayIn.enter(screen, "一区");
		return WayIn.homeTab(screen, R.id.lv_gonggao_info);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The row of a list whose view id shows text, once the list has loaded. */
	private static View row(ListView list, int id, String text) throws Exception {
		await(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, id).startsWith(text)) {
				return row;
			}
		}
		return null;
	}

	private static Dialog dialogWith(int id) throws Exception {
		await(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(id) != null;
		});
		return ShadowDialog.getLatestDialog();
	}

	private static BaoGuoActivity openBag(ShouYeActivity home) throws Exception {
		home.findViewById(R.id.shouye_btn_baoguo).performClick();
		ShouYeActivityGroup group = (ShouYeActivityGroup) home.getParent();
		await(() -> group.getCurrentActivity() instanceof BaoGuoActivity);
		return (BaoGuoActivity) group.getCurrentActivity();
	}

	@Test
	public void openingABoxInTheBagShowsItsRewardsAndAddsTheSilver() throws Exception {
		ShouYeActivity home = home();
		BaoGuoActivity bag = openBag(home);
		int silver = Integer.parseInt(group().groupYinliang);

		row((ListView) bag.findViewById(R.id.lv_baoguo), R.id.tv_wupingming, "木宝箱").findViewById(R.id.baoguo_but_shiyong)
				.performClick();
		LinearLayout rewards = (LinearLayout) dialogWith(R.id.goods_list_layout).findViewById(R.id.goods_list_layout);
		assertEquals("银两", text(rewards.getChildAt(0), R.id.libao_name));
		assertEquals("数量：1000", text(rewards.getChildAt(0), R.id.libao_num));
		assertEquals(silver + 1000, Integer.parseInt(group().groupYinliang));
		assertEquals(String.valueOf(silver + 1000), bag.getSuiApplication().getMenpaiInfo().groupYinliang);
		assertEquals(bag.getSuiApplication().getMenpaiInfo().groupYinliangDesc, text(bag.getWindow().getDecorView(),
				R.id.menpai_yinyuanbaoshu_tv));
		assertFalse(bag(), bag().contains("<GoodsID>4003</GoodsID>"));
	}
}
