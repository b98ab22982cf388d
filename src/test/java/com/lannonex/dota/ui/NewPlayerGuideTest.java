package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import standin.Standins;

/**
 * Job 7: the new player's guide, step by step (ZhiyinActivity's steps), each tap moving it and the
 * step the server keeps; it ends for good.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPlayerGuideTest {

	private Standins servers;
	private ChooseServerActivity screen;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
		// A new process: no guide step reached, no recruit tap pending, the lineup on its first page.
		ZhiyinActivity.zhiyin_flag = -1;
		ZhiyinActivity.zhiyin_dialog = null;
		JiShiActivity.isClickFirst = true;
		ZhenRongActivity.defaultPage = 0;
		screen = CampaignTest.serverScreen();
	}

	@After
	public void stop() {
		WayIn.close(servers);
	}

	private String server(String method, String... params) {
		Map<String, String> p = new HashMap<String, String>();
		p.put("UID", screen.getSuiApplication().getUID());
		p.put("AreaID", "1");
		for (int i = 0; i < params.length; i += 2) {
			p.put(params[i], params[i + 1]);
		}
		return servers.game.call("", method, p);
	}

	/** The guide step the server holds for the player's group. */
	private String step() {
		return server("GetGroupInfo").split(";")[19];
	}

	/** The guide's dialog while it shows, else null. */
	private static Dialog guideShown() {
		Dialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			found = d.isShowing() && d.findViewById(R.id.zhiyin_image) != null ? d : found;
		}
		return found;
	}

	/**
	 * Waits for the guide's dialog at a step (its text, and the server holding the step), taps its
	 * speech box once the server has answered and returns the dialog.
	 */
	private Dialog guide(int step) throws Exception {
		String text = screen.getResources().getStringArray(R.array.zhiyin_info)[step];
		await(() -> guideShown() != null && text.equals(((TextView) guideShown().findViewById(R.id.newzhiyin_tv)).getText().toString()));
		await(() -> String.valueOf(step).equals(step()));
		Dialog dialog = guideShown();
		View box = dialog.findViewById(R.id.zhiyin_duihuankuan_bg);
		await(box::hasOnClickListeners);
		box.performClick();
		assertEquals(View.GONE, box.getVisibility());
		return dialog;
	}

	/** Taps the circle the guide shows at a step, once its speech box is tapped away. */
	private void tapCircle(int step) throws Exception {
		View circle = guide(step).findViewById(R.id.zhiyin_image);
		assertEquals(View.VISIBLE, ((View) circle.getParent()).getVisibility());
		WayIn.answered();
		circle.performClick();
	}

	/** Starts the content of the tab the tab screen shows, as the host does. */
	private static <T extends Activity> T shownTab(TabHostActivity tabs, Class<T> content) throws Exception {
		Intent intent = shadowOf(shadowOf(tabs.mTabHost).getSpecByTag(tabs.mTabHost.getCurrentTabTag())).getContentAsIntent();
		assertEquals(content.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(content, intent);
		shadowOf(controller.get()).setParent(tabs);
		T screen = controller.setup().get();
		WayIn.answered();
		return screen;
	}

	/** The host shows a screen again: it is paused and resumed; the player waits for its replies. */
	private static void shownAgain(Activity activity) throws Exception {
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		host.callActivityOnPause(activity);
		host.callActivityOnResume(activity);
		WayIn.answered();
	}

	@Test
	public void aNewGroupFollowsTheGuideFromTheBagThroughItsFirstFightTheTavernAndTheLineup() throws Exception {
		screen.getSuiApplication().setX_factor(screen.getResources().getDisplayMetrics().widthPixels / 480f);
		WayIn.enter(screen, "一区");
		ChooseDiziActivity choice = WayIn.skipIntro(screen);
		WayIn.chooseFirstHero(choice);
		ShouYeActivity home = WayIn.homeTab(choice, R.id.group_name_edit);
		ShadowDialog.getLatestDialog().findViewById(R.id.group_change_name_submit).performClick();
		ShouYeActivityGroup group = (ShouYeActivityGroup) home.getParent();
		TabHostActivity tabs = (TabHostActivity) group.getParent();

		// Once named, step 0 circles the bag, step 1 its starting box, step 21 the box's rewards.
		tapCircle(0);
		await(() -> group.getCurrentActivity() instanceof BaoGuoActivity);
		ListView goods = (ListView) group.getCurrentActivity().findViewById(R.id.lv_baoguo);
		await(() -> goods.getAdapter() != null);
		View box = goods.getAdapter().getView(0, null, goods);
		assertEquals("木宝箱", ((TextView) box.findViewById(R.id.tv_wupingming)).getText().toString());
		tapCircle(1);
		tapCircle(21);
		String groupId = home.getSuiApplication().getMenpaiInfo().groupId;
		assertFalse(servers.game.call("", "GetGoodsInfo", Map.of("GroupID", groupId)).contains("<GoodsID>4003</GoodsID>"));

		// Step 2 circles the campaign's cell, step 3 the first stage's 闯; the fight's reply moves
		// the server on (22), and step 4 circles the result's close.
		tapCircle(2);
		JiangHuActivity campaign = shownTab(tabs, JiangHuActivity.class);
		await(() -> CampaignTest.stages(campaign).getExpandableListAdapter() != null);
		CampaignTest.row(campaign, 0);
		tapCircle(3);
		Intent fight = CampaignTest.started();
		await(() -> "22".equals(step()));
		CampaignTest.result(CampaignTest.play(Robolectric.buildActivity(FightingActivity.class, fight).setup().get()));
		tapCircle(4);
		CampaignTest.backTo(campaign);

		// Step 5 circles the tavern's cell, step 6 its recruit, step 7 the new hero card's 继续.
		tapCircle(5);
		JiShiActivity tavern = shownTab(tabs, JiShiActivity.class);
		// The tavern's start-up request (UsedGoldGenRecruit) is answered, as before a player's tap:
		// during the guide its reply marks the first-charge offer hidden.
		await(() -> "1".equals(tavern.getSuiApplication().getMenpaiInfo().isShouchong));
		tapCircle(6);
		Intent card = CampaignTest.started();
		assertEquals(ShouTuActivity.class.getName(), card.getComponent().getClassName());
		String recruited = card.getStringExtra("dizi_info").split(";")[0];
		Robolectric.buildActivity(ShouTuActivity.class, card).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		tapCircle(7);

		// The lineup: step 8 circles the free place, step 9 the new hero, step 10 the confirm;
		// step 11 sends the player back to the campaign with the hero in the lineup.
		assertEquals("首页", tabs.mTabHost.getCurrentTabTag());
		assertTrue(group.getCurrentActivity() instanceof ZhenRongActivity);
		tapCircle(8);
		tapCircle(9);
		tapCircle(10);
		tapCircle(11);
		assertEquals("阵容", tabs.mTabHost.getCurrentTabTag());
		assertTrue(servers.game.call("", "GetGenInfo", Map.of("GroupID", groupId, "IsUse", "1"))
				.contains("<GenID>" + recruited + "</GenID>"));
	}

	@Test
	public void backAtItsSecondFightTheGuideRunsThroughTheDroppedEquipmentToItsEndAndNeverShowsAgain() throws Exception {
		// A group that left the guide before its second fight (step 12), two heroes in its lineup.
		String groupId = CampaignTest.newGroup(servers, screen.getSuiApplication().getUID());
		servers.game.arrange(screen.getSuiApplication().getUID(), "1", 3, 1202);
		server("GenUp", "GroupID", groupId, "UpGenID", "1202");
		servers.game.stageStars(screen.getSuiApplication().getUID(), "1", 1011, 3);
		server("AlterSprogPoint", "GroupID", groupId, "IsSprog", "12");
		WayIn.enter(screen, "一区");
		TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class, CampaignTest.started()).setup().get();
		ShouYeActivityGroup group = shownTab(tabs, ShouYeActivityGroup.class);

		// The home tab sends the player on to the campaign, where step 12 circles the second stage.
		await(() -> "阵容".equals(tabs.mTabHost.getCurrentTabTag()));
		JiangHuActivity campaign = shownTab(tabs, JiangHuActivity.class);
		await(() -> CampaignTest.stages(campaign).getExpandableListAdapter() != null);
		CampaignTest.row(campaign, 1);
		tapCircle(12);
		FightFinishActivity result = CampaignTest.result(CampaignTest.play(Robolectric.buildActivity(FightingActivity.class,
				CampaignTest.started()).setup().get()));
		String dropped = result.getIntent().getStringExtra("getInfo").split(";")[4].split(",")[1];
		tapCircle(13);

		// The fight dropped equipment: step 14 takes it and goes home, step 15 opens the lineup,
		// 16 its first equipment place, 17 the dropped equipment, 18 the confirm.
		CampaignTest.backTo(campaign);
		tapCircle(14);
		assertEquals("首页", tabs.mTabHost.getCurrentTabTag());
		shownAgain(group.getCurrentActivity());
		tapCircle(15);
		ListView equipment = (ListView) group.getCurrentActivity().findViewById(R.id.zhenrong_zhuangbei_list);
		await(() -> equipment.getAdapter() != null);
		equipment.getAdapter().getView(0, null, equipment);
		tapCircle(16);
		tapCircle(17);
		tapCircle(18);
		await(() -> server("GetEquInfoNew", "GroupID", groupId, "GenID", "1201").contains("<ID>" + dropped + "</ID>"));
		assertFalse(server("GetEquInfoNew", "GroupID", groupId, "GenID", "1201").contains("<EquName>铁剑</EquName>"));

		// Step 19 sends the player to the campaign, whose last step has no circle: a tap ends it.
		tapCircle(19);
		assertEquals("阵容", tabs.mTabHost.getCurrentTabTag());
		shownAgain(campaign);
		Dialog last = guide(20);
		((ViewGroup) last.findViewById(android.R.id.content)).getChildAt(0).performClick();
		await(() -> "-1".equals(step()));
		assertNull(guideShown());
		assertEquals(-1, screen.getSuiApplication().getMenpaiInfo().isNeedYindao);

		// Entering again: the announcements, and no guide.
		WayIn.enter(screen, "一区");
		WayIn.homeTab(screen, R.id.lv_gonggao_info);
		assertNull(guideShown());
	}
}
