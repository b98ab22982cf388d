package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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

import standin.Standins;

/** Job 7: the new player's guide follows the step the server keeps, and ends for good. */
@RunWith(RobolectricTestRunner.class)
public class NewPlayerGuideTest {

	private Standins servers;
	private ChooseServerActivity screen;

	@Before
	public void start() throws Exception {
		servers = Standins.start(0);
		System.setProperty("dota.server", servers.setting());
		WayIn.bindMusic();
		// A new process: no guide step reached yet.
		ZhiyinActivity.zhiyin_flag = -1;
		ZhiyinActivity.zhiyin_dialog = null;
		screen = CampaignTest.serverScreen();
	}

	@After
	public void stop() {
		servers.stop();
	}

	/** The guide step the server holds for the player's group. */
	private String step() {
		Map<String, String> p = new HashMap<String, String>();
		p.put("UID", screen.getSuiApplication().getUID());
		p.put("AreaID", "1");
		return servers.game.call("", "GetGroupInfo", p).split(";")[19];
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
	 * speech box once the server has answered and returns the dialog, its circle shown.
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

	/** Taps the circle of the guide at a step. */
	private void tapCircle(int step) throws Exception {
		View circle = guide(step).findViewById(R.id.zhiyin_image);
		assertEquals(View.VISIBLE, ((View) circle.getParent()).getVisibility());
		circle.performClick();
	}

	/** Starts the content of the tab the tab screen shows, as the host does. */
	private static <T extends android.app.Activity> T shownTab(TabHostActivity tabs, Class<T> content) {
		Intent intent = shadowOf(shadowOf(tabs.mTabHost).getSpecByTag(tabs.mTabHost.getCurrentTabTag())).getContentAsIntent();
		assertEquals(content.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(content, intent);
		shadowOf(controller.get()).setParent(tabs);
		return controller.setup().get();
	}

	@Test
	public void aNewGroupFollowsTheGuideFromTheBagsStartingBoxToTheFirstFight() throws Exception {
		screen.getSuiApplication().setX_factor(screen.getResources().getDisplayMetrics().widthPixels / 480f);
		WayIn.enter(screen, "一区");
		ChooseDiziActivity choice = WayIn.skipIntro(screen);
		WayIn.chooseFirstHero(choice);
		ShouYeActivity home = WayIn.homeTab(choice, R.id.group_name_edit);
		ShadowDialog.getLatestDialog().findViewById(R.id.group_change_name_submit).performClick();

		// Step 0, once named: the circle around the bag opens it.
		tapCircle(0);
		ShouYeActivityGroup group = (ShouYeActivityGroup) home.getParent();
		await(() -> group.getCurrentActivity() instanceof BaoGuoActivity);
		ListView goods = (ListView) group.getCurrentActivity().findViewById(R.id.lv_baoguo);
		await(() -> goods.getAdapter() != null);
		View box = goods.getAdapter().getView(0, null, goods);
		assertEquals("木宝箱", ((TextView) box.findViewById(R.id.tv_wupingming)).getText().toString());

		// Step 1 circles the starting box's button: it opens; step 21 circles the rewards' confirm.
		tapCircle(1);
		tapCircle(21);
		assertFalse(servers.game.call("", "GetGoodsInfo", Map.of("GroupID", home.getSuiApplication().getMenpaiInfo().groupId))
				.contains("<GoodsID>4003</GoodsID>"));

		// Step 2 circles the campaign's cell, step 3 the first stage's 闯: the fight starts.
		tapCircle(2);
		JiangHuActivity campaign = shownTab((TabHostActivity) home.getParent().getParent(), JiangHuActivity.class);
		await(() -> CampaignTest.stages(campaign).getExpandableListAdapter() != null);
		CampaignTest.row(campaign, 0);
		tapCircle(3);
		// The fight's reply moves the server on to the fight won (step 22).
		assertEquals(FightingActivity.class.getName(), CampaignTest.started().getComponent().getClassName());
		await(() -> "22".equals(step()));
	}

	@Test
	public void theGuidesLastStepEndsItAndTheGroupNeverSeesItAgain() throws Exception {
		String groupId = CampaignTest.newGroup(servers, screen.getSuiApplication().getUID());
		// The group left the guide before its last fight (step 19).
		CampaignTest.server(servers, groupId, "AlterSprogPoint", "IsSprog", "19", "MAC", "m");
		WayIn.enter(screen, "一区");
		Intent next = CampaignTest.started();
		TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class, next).setup().get();
		ShouYeActivityGroup home = shownTab(tabs, ShouYeActivityGroup.class);

		// The home tab sends the player on to the campaign, whose last step has no circle: a tap
		// anywhere ends the guide.
		await(() -> "阵容".equals(tabs.mTabHost.getCurrentTabTag()));
		shownTab(tabs, JiangHuActivity.class);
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
