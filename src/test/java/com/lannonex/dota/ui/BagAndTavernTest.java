/*
 * Plays the bag and tavern screens of an existing player against the servers WayIn.open starts.
 * Every action is checked on both sides: the game server's state, read back through SOAP calls,
 * and what the screens and the application's MenpaiInfo show. start creates a group for player1 in
 * area 1 with hero 1412 and marks it past the guide. Each test then enters 一区, reaches the home
 * tab and opens the bag or the tavern tab. Lists are read by building each adapter row and
 * matching a label, and dialogs are found by a view they hold.
 */
package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.lannonex.dota.sax.MenPaiInfoHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/** Jobs 21-24: the bag (using items and boxes, the rename card) and the tavern (recruit, item shop, gift packs). */
@RunWith(RobolectricTestRunner.class)
public class BagAndTavernTest {

	private Standins servers;
	private ChooseServerActivity screen;
	private String groupId;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
		// A new process: no recruit tap is pending.
		JiShiActivity.isClickFirst = true;
		// isClickFirst is static and outlives a test, so it is set back just above. The server
		// screen for player1 is built straight from an intent, skipping sign-in, and the group is
		// made for the UID it obtains.
		screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
		// An existing player whose hero (1412) is none the first recruit can bring.
		groupId = call("Group/GroupInfo", "CreateGroup", "UID", screen.getSuiApplication().getUID(), "GenID",
				"1412", "AreaID", "1", "GroupName", "青龙帮", "MAC", "m");
		// An existing player: past the new player's guide.
		call("Group/GroupInfo", "AlterSprogPoint", "GroupID", groupId, "IsSprog", "-1", "MAC", "m");
	}

	@After
	public void stop() {
		WayIn.close(servers);
	}

	/** Calls the game server as the program does, to arrange or read its state. */
	private String call(String service, String method, String... params) throws Exception {
		// WayIn.soap sends the call through this screen, as the program's own requests go, and
		// returns the raw answer.
		return WayIn.soap(screen, service, method, params);
	}

	private MenpaiInfo group() throws Exception {
		// Reads the group fresh from the server on each call, so values compared before and after
		// an action come from the server, not from the application's copy.
		return new MenPaiInfoHandler().getMenpaiInfo(call("Group/GroupInfo", "GetGroupInfo", "UID",
				screen.getSuiApplication().getUID(), "AreaID", "1"));
	}

	private String bag() throws Exception {
		// Returns the raw XML answer. Tests look for tags such as <GoodsID>4003</GoodsID> in it
		// and pass it as the failure message.
		return call("Goods/GoodsInfo", "GetGoodsInfo", "GroupID", groupId, "MAC", "m");
	}

	private ShouYeActivity home() throws Exception {
		WayIn.enter(screen, "一区");
		return WayIn.homeTab(screen, R.id.lv_gonggao_info);
	}

	private static String text(View root, int id) {
		// Throws NullPointerException when root holds no view with that id.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The row of a list whose view id shows text, once the list has loaded. */
	private static View row(ListView list, int id, String text) throws Exception {
		// Rows are built afresh with getView, not taken from the screen, and are matched by
		// prefix, so 木宝箱 also matches a longer name starting with it. The result is null when no
		// row matches, which later waits use to see a row gone.
		await(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, id).startsWith(text)) {
				return row;
			}
		}
		return null;
	}

	private static BaoGuoActivity openBag(ShouYeActivity home) throws Exception {
		home.findViewById(R.id.shouye_btn_baoguo).performClick();
		// The bag opens in the home tab's ShouYeActivityGroup, so the wait lasts until the bag is
		// that group's current child.
		ShouYeActivityGroup group = (ShouYeActivityGroup) home.getParent();
		await(() -> group.getCurrentActivity() instanceof BaoGuoActivity);
		return (BaoGuoActivity) group.getCurrentActivity();
	}

	@Test
	public void openingABoxInTheBagShowsItsRewardsAndAddsTheSilver() throws Exception {
		ShouYeActivity home = home();
		BaoGuoActivity bag = openBag(home);
		int silver = Integer.parseInt(group().groupYinliang);

		// The box's use button opens a reward dialog. If the group had 5000 silver before, the
		// server and MenpaiInfo must both show 6000 after, and the header shows the new
		// description. Box 4003 must also be gone from the bag.
		row((ListView) bag.findViewById(R.id.lv_baoguo), R.id.tv_wupingming, "木宝箱").findViewById(R.id.baoguo_but_shiyong)
				.performClick();
		LinearLayout rewards = (LinearLayout) WayIn.dialogWith(R.id.goods_list_layout).findViewById(R.id.goods_list_layout);
		assertEquals("银两", text(rewards.getChildAt(0), R.id.libao_name));
		assertEquals("数量：1000", text(rewards.getChildAt(0), R.id.libao_num));
		assertEquals(silver + 1000, Integer.parseInt(group().groupYinliang));
		assertEquals(String.valueOf(silver + 1000), bag.getSuiApplication().getMenpaiInfo().groupYinliang);
		assertEquals(bag.getSuiApplication().getMenpaiInfo().groupYinliangDesc, text(bag.getWindow().getDecorView(),
				R.id.menpai_yinyuanbaoshu_tv));
		assertFalse(bag(), bag().contains("<GoodsID>4003</GoodsID>"));
	}

	@Test
	public void theRenameCardRenamesTheGroupAndIsUsedUp() throws Exception {
		BaoGuoActivity bag = openBag(home());
		ListView goods = (ListView) bag.findViewById(R.id.lv_baoguo);
		row(goods, R.id.tv_wupingming, "改名卡").findViewById(R.id.baoguo_but_shiyong).performClick();
		Dialog naming = WayIn.dialogWith(R.id.group_name_edit);
		((EditText) naming.findViewById(R.id.group_name_edit)).setText("白虎堂");
		// Submitting sends the new name. The used toast marks the answer's arrival, after which
		// the server, the header and the bag reflect the rename; the list row goes once the list
		// reloads.
		naming.findViewById(R.id.group_change_name_submit).performClick();

		await(() -> bag.getString(R.string.used).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("白虎堂", group().groupName);
		assertEquals("白虎堂", text(bag.getWindow().getDecorView(), R.id.menpaiming_tv));
		assertFalse(bag(), bag().contains("<GoodsID>4012</GoodsID>"));
		await(() -> row(goods, R.id.tv_wupingming, "改名卡") == null);
	}

	@Test
	public void tenBoxesNeedTenKeys() throws Exception {
		BaoGuoActivity bag = openBag(home());
		View box = row((ListView) bag.findViewById(R.id.lv_baoguo), R.id.tv_wupingming, "木宝箱");
		assertEquals(View.VISIBLE, box.findViewById(R.id.baoguo_10_shiyong).getVisibility());
		// With no wooden keys, the ten-open is refused by a toast. The bag check at the end shows
		// the box count still at 1, so nothing was used.
		box.findViewById(R.id.baoguo_10_shiyong).performClick();
		assertEquals(bag.getString(R.string.nowoodenkeys), ShadowToast.getTextOfLatestToast());
		// The box's own dialog, from its icon, offers the ten-open too.
		box.findViewById(R.id.baoguo_button_wuping).performClick();
		assertEquals(View.VISIBLE, WayIn.dialogWith(R.id.daoju_10_open).findViewById(R.id.daoju_10_open).getVisibility());
		assertTrue(bag(), bag().contains("<GoodsID>4003</GoodsID><GoodsNum>1</GoodsNum>"));
	}

	private static JiShiActivity tavern(ShouYeActivity home) throws Exception {
		return WayIn.tab(home, R.id.fl_jishi, JiShiActivity.class);
	}

	/** Taps a recruit button and opens the new hero card that the tavern starts. */
	private static ShouTuActivity recruit(JiShiActivity tavern, int button) throws Exception {
		// The tavern starts the card only after the server answers, hence the wait. The intent is
		// taken and must name ShouTuActivity before the card is built from it.
		tavern.findViewById(button).performClick();
		await(() -> shadowOf(tavern).peekNextStartedActivity() != null);
		Intent card = shadowOf(tavern).getNextStartedActivity();
		assertEquals(ShouTuActivity.class.getName(), card.getComponent().getClassName());
		return Robolectric.buildActivity(ShouTuActivity.class, card).setup().get();
	}

	@Test
	public void aFreeRecruitThenAPaidOneBringNewHeroes() throws Exception {
		JiShiActivity tavern = tavern(home());
		// Five of five free recruits are left, so neither recruit shows a price.
		await(() -> text(tavern.getWindow().getDecorView(), R.id.tv_shi_shijian).equals("今日5/5次免费机会"));
		// Free recruits show no 元宝 price.
		assertEquals(View.GONE, tavern.findViewById(R.id.tv_shi_moneynum).getVisibility());
		assertEquals(View.GONE, tavern.findViewById(R.id.tv_wan_moneynum).getVisibility());
		int gold = Integer.parseInt(group().groupYuanbao);

		ShouTuActivity card = recruit(tavern, R.id.jishi_stbtn1);
		// dizi_info begins with the hero's id, before the first ';'. The hero must be in the local
		// table and among the server's heroes listed with IsUse 2, and a free recruit leaves 元宝
		// unchanged.
		String genId = card.getIntent().getStringExtra("dizi_info").split(";")[0];
		assertTrue(new DataDiziHelper(card).IS_have_dizi(genId));
		assertTrue(call("Gen/GenInfo", "GetGenInfo", "GroupID", groupId, "IsUse", "2", "MAC", "m")
				.contains("<GenID>" + genId + "</GenID>"));
		assertFalse(text(card.getWindow().getDecorView(), R.id.dizi_name_tv).isEmpty());
		assertEquals(gold, Integer.parseInt(group().groupYuanbao));
		// After a free recruit, the label counts down to the next free one and the price shows
		// again.
		await(() -> text(tavern.getWindow().getDecorView(), R.id.tv_shi_shijian).endsWith("后免费"));
		assertEquals(View.VISIBLE, tavern.findViewById(R.id.tv_shi_moneynum).getVisibility());

		// Until the countdown ends the same recruit costs 10 元宝.
		recruit(tavern, R.id.jishi_stbtn1);
		// For example, with 300 元宝 before, the second recruit leaves 290, both on the server and
		// in MenpaiInfo.
		assertEquals(gold - 10, Integer.parseInt(group().groupYuanbao));
		assertEquals(String.valueOf(gold - 10), tavern.getSuiApplication().getMenpaiInfo().groupYuanbao);
	}

	@Test
	public void buyingItemsTakesTheirYuanbaoAndPutsThemInTheBag() throws Exception {
		ShouYeActivity home = home();
		JiShiActivity tavern = tavern(home);
		int gold = Integer.parseInt(group().groupYuanbao);
		// rb_jishi_dj switches the tavern to its item list.
		tavern.findViewById(R.id.rb_jishi_dj).performClick();
		View key = row((ListView) tavern.findViewById(R.id.lv_daoju), R.id.daoju_title_tv, "金钥匙");
		assertEquals("100", text(key, R.id.daoju_money_tv));
		key.findViewById(R.id.daoju_gm_btn).performClick();
		Dialog buy = WayIn.dialogWith(R.id.et_daoju_buy_num);
		// One press of plus takes the quantity from 1 to 2, so the total shown is 2 × 100 = 200.
		buy.findViewById(R.id.btn_daoju_buy_jia).performClick();
		assertEquals("200", text(buy.getWindow().getDecorView(), R.id.daoju_sum_money));
		buy.findViewById(R.id.open_config_btn).performClick();

		Dialog done = WayIn.dialogWith(R.id.tips);
		assertEquals("购买成功", text(done.getWindow().getDecorView(), R.id.tv_title));
		assertTrue(text(done.getWindow().getDecorView(), R.id.tips).contains("金钥匙"));
		// The 200 元宝 are gone both on the server and in MenpaiInfo, and the bag holds two of item
		// 4004.
		assertEquals(gold - 200, Integer.parseInt(group().groupYuanbao));
		assertEquals(String.valueOf(gold - 200), tavern.getSuiApplication().getMenpaiInfo().groupYuanbao);
		assertTrue(bag(), bag().contains("<GoodsID>4004</GoodsID><GoodsNum>2</GoodsNum>"));

		// 查看 opens the bag on the home tab, which holds the keys.
		done.findViewById(R.id.btn_cancel).performClick();
		ShouYeActivityGroup group = (ShouYeActivityGroup) home.getParent();
		// The bag replaces the tavern in the home tab's group, and its key row shows the two keys
		// bought.
		await(() -> group.getCurrentActivity() instanceof BaoGuoActivity);
		View keys = row((ListView) group.getCurrentActivity().findViewById(R.id.lv_baoguo), R.id.tv_wupingming, "金钥匙");
		assertEquals("数量:2", text(keys, R.id.tv_wupingshuliang));
	}

	@Test
	public void anItemCostingMoreYuanbaoThanTheGroupHasIsNotOffered() throws Exception {
		// Five direct GoodsBuy calls for item 4004 bring the group's 元宝 down to 0, which the
		// application's copy shows once the tavern loads.
		for (int i = 0; i < 5; i++) {
			call("Goods/GoodsInfo", "GoodsBuy", "GroupID", groupId, "GoodsID", "4004", "GoodsNum", "1", "MAC", "m");
		}
		JiShiActivity tavern = tavern(home());
		assertEquals("0", tavern.getSuiApplication().getMenpaiInfo().groupYuanbao);
		tavern.findViewById(R.id.rb_jishi_dj).performClick();
		row((ListView) tavern.findViewById(R.id.lv_daoju), R.id.daoju_title_tv, "木钥匙").findViewById(R.id.daoju_gm_btn)
				.performClick();
		// The refusal comes as a dialog, and the bag check confirms that nothing was added.
		Dialog refused = WayIn.dialogWith(R.id.buy_title);
		assertEquals("英雄，元宝不够了，快去充值吧", text(refused.getWindow().getDecorView(), R.id.buy_title));
		assertFalse(bag(), bag().contains("<GoodsID>4007</GoodsID><GoodsNum>2</GoodsNum>"));
	}

	@Test
	public void aGiftPackShowsItsContentsAndLeavesTheListOnceBought() throws Exception {
		JiShiActivity tavern = tavern(home());
		int gold = Integer.parseInt(group().groupYuanbao);
		// rb_jishi_lb switches the tavern to its gift packs.
		tavern.findViewById(R.id.rb_jishi_lb).performClick();
		ListView packs = (ListView) tavern.findViewById(R.id.lv_libao);
		View pack = row(packs, R.id.libao_title_tv, "新手礼包");
		// Tapping the pack's frame lists its contents in a dialog, with 金宝箱 first and 金钥匙 third.
		pack.findViewById(R.id.libao_item_fl).performClick();
		LinearLayout contents = (LinearLayout) WayIn.dialogWith(R.id.goods_list_layout).findViewById(R.id.goods_list_layout);
		assertEquals("金宝箱", text(contents.getChildAt(0), R.id.libao_name));
		assertEquals("金钥匙", text(contents.getChildAt(2), R.id.libao_name));

		pack.findViewById(R.id.libao_gm_btn).performClick();
		Dialog done = WayIn.dialogWith(R.id.buy_title);
		assertTrue(text(done.getWindow().getDecorView(), R.id.buy_title).contains("新手礼包"));
		// The pack costs 50 元宝, so 300 before leaves 250 on the server and in MenpaiInfo. The bag
		// gains item 4047, and the list drops the pack, leaving one.
		assertEquals(gold - 50, Integer.parseInt(group().groupYuanbao));
		assertEquals(String.valueOf(gold - 50), tavern.getSuiApplication().getMenpaiInfo().groupYuanbao);
		assertTrue(bag(), bag().contains("<GoodsID>4047</GoodsID><GoodsNum>1</GoodsNum>"));
		await(() -> row(packs, R.id.libao_title_tv, "新手礼包") == null && packs.getAdapter().getCount() == 1);
	}

	@Test
	public void aPackAboveTheGroupsVipLevelIsRefused() throws Exception {
		JiShiActivity tavern = tavern(home());
		tavern.findViewById(R.id.rb_jishi_lb).performClick();
		row((ListView) tavern.findViewById(R.id.lv_libao), R.id.libao_title_tv, "VIP礼包").findViewById(R.id.libao_gm_btn)
				.performClick();
		Dialog refused = WayIn.dialogWith(R.id.buy_title);
		// The screen refuses the pack, and the bag stays without item 4048. The direct call below
		// shows that the server also refuses it, answering -80.
		assertEquals("英雄，只有达到VIP1才能购买此礼包，快去充值吧", text(refused.getWindow().getDecorView(), R.id.buy_title));
		assertFalse(bag(), bag().contains("<GoodsID>4048</GoodsID>"));
		// The server refuses it too.
		assertEquals("-80", call("Goods/GoodsInfo", "VIPGifts_Buy", "GroupID", groupId, "GoodsID", "4048", "MAC", "m"));
	}

	@Test
	public void onceTheDaysFreeRecruitsAreUsedTheFirstRecruitCostsYuanbao() throws Exception {
		// The group's free recruits are spent on the server before the tavern opens, so it shows
		// none left and the first recruit costs 10 元宝.
		servers.game.useUpFreeRecruits(Integer.parseInt(groupId));
		JiShiActivity tavern = tavern(home());
		await(() -> text(tavern.getWindow().getDecorView(), R.id.tv_shi_shijian).equals("今天的免费机会已用完"));
		int gold = Integer.parseInt(group().groupYuanbao);
		recruit(tavern, R.id.jishi_stbtn1);
		assertEquals(gold - 10, Integer.parseInt(group().groupYuanbao));
	}
}
