/*
 * Signs in through the server list and checks entering a server for an existing group, a new
 * player's first steps, a rejected sign-in and a server refused on entry. State is arranged and
 * read with WayIn.soap calls to the group service, and MenPaiInfoHandler parses GetGroupInfo
 * replies into MenpaiInfo for comparison with what the home tab shows. Waits through await cover
 * the program's asynchronous loads.
 */
package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.sax.MenPaiInfoHandler;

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

/** Jobs 4-6: from the server list into the game, for an existing and a new player. */
@RunWith(RobolectricTestRunner.class)
public class EnterGameTest {

	/**
	 * From WayIn.open before each test and released in stop.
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

	/** The server screen as the sign-in opens it, with the player's user id. */
	private static ChooseServerActivity serverScreen() throws Exception {
		// The userid extra is what the sign-in passes; the uid the program stores is read from the
		// application afterwards.
		return WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
	}

	private static String text(TopActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Calls the game server's group service as the program does, to arrange or read its state. */
	private static String group(TopActivity screen, String method, String... params) throws Exception {
		// Every call goes to Group/GroupInfo; params pass through as name, value pairs.
		return WayIn.soap(screen, "Group/GroupInfo", method, params);
	}

	@Test
	public void anExistingPlayerEntersTheirServerSeesTheirGroupAndClaimsTheDailySignIn() throws Exception {
		ChooseServerActivity screen = serverScreen();
		String uid = screen.getSuiApplication().getUID();
		// CreateGroup answers with the new group's id, used as GroupID in the next call.
		String groupId = group(screen, "CreateGroup", "UID", uid, "GenID", "1201", "AreaID", "1", "GroupName", "青龙帮", "MAC", "m");
		// An existing player: past the new player's guide.
		group(screen, "AlterSprogPoint", "GroupID", groupId, "IsSprog", "-1", "MAC", "m");

		WayIn.enter(screen, "一区");
		ShouYeActivity home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		// Read from the server after entering, so the home tab's gold and silver descriptions can
		// be matched against it.
		MenpaiInfo before = new MenPaiInfoHandler().getMenpaiInfo(group(screen, "GetGroupInfo", "UID", uid, "AreaID", "1"));
		// The group name arrives asynchronously.
		await(() -> text(home, R.id.shouye_tv_menpai).equals("青龙帮"));
		assertEquals(before.groupYuanbaoDesc, text(home, R.id.menpai_jinyuanbao_tv));
		assertEquals(before.groupYinliangDesc, text(home, R.id.menpai_yinyuanbao_tv));

		// Closing the announcements opens the daily sign-in; today's reward adds to the currencies.
		Dialog notices = ShadowDialog.getLatestDialog();
		// The server offers one announcement.
		assertEquals(1, ((ListView) notices.findViewById(R.id.lv_gonggao_info)).getAdapter().getCount());
		notices.findViewById(R.id.gonggao_close).performClick();
		ListView days = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_qiandao_info);
		// Taps the claim button on every day row rather than picking one, so the test does not
		// depend on which day is today.
		for (int i = 0; i < days.getAdapter().getCount(); i++) {
			days.getAdapter().getView(i, null, days).findViewById(R.id.btn_qiandao_lingqu).performClick();
		}
		// String.valueOf turns a missing toast's null text into "null", so the comparison fails
		// quietly and the wait keeps polling.
		await(() -> "恭喜英雄获得礼品".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		MenpaiInfo after = new MenPaiInfoHandler().getMenpaiInfo(group(screen, "GetGroupInfo", "UID", uid, "AreaID", "1"));
		// Gold must strictly rise; silver is only matched against the screen.
		assertTrue(Integer.parseInt(after.groupYuanbao) > Integer.parseInt(before.groupYuanbao));
		assertEquals(after.groupYuanbaoDesc, text(home, R.id.menpai_jinyuanbao_tv));
		assertEquals(after.groupYinliangDesc, text(home, R.id.menpai_yinyuanbao_tv));
	}

	@Test
	public void aNewPlayerWatchesTheIntroPicksAStartingHeroAndNamesTheGroup() throws Exception {
		ChooseServerActivity screen = serverScreen();
		// The scale the launcher sets for the 480-wide canvases.
		screen.getSuiApplication().setX_factor(screen.getResources().getDisplayMetrics().widthPixels / 480f);
		WayIn.enter(screen, "二区");
		ChooseDiziActivity choice = WayIn.skipIntro(screen);
		WayIn.chooseFirstHero(choice);
		// The home tab is ready once the naming dialog's edit field is shown.
		ShouYeActivity home = WayIn.homeTab(choice, R.id.group_name_edit);

		Dialog naming = ShadowDialog.getLatestDialog();
		// The dialog's prefilled name is submitted unchanged, then expected on the home tab.
		String name = ((EditText) naming.findViewById(R.id.group_name_edit)).getText().toString();
		naming.findViewById(R.id.group_change_name_submit).performClick();
		await(() -> text(home, R.id.shouye_tv_menpai).equals(name));
		String heroes = group(home, "GetGenInfo", "GroupID", home.getSuiApplication().getMenpaiInfo().groupId, "IsUse", "2", "MAC", "m");
		// The group's heroes must include GenID 1201 after the first hero is chosen.
		assertTrue(heroes, heroes.contains("<GenID>1201</GenID>"));
	}

	@Test
	public void aSignInTheGameServerRejectsShowsItsMessageAndNoServers() throws Exception {
		// An empty userid, built directly rather than through serverScreen.
		ChooseServerActivity screen = Robolectric.buildActivity(ChooseServerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class).putExtra("userid", "")).setup().get();
		await(() -> screen.getString(R.string.usenameormimaerroy).equals(ShadowToast.getTextOfLatestToast()));
		// After the rejection no uid is stored and the server grid has no adapter.
		assertNull(screen.getSuiApplication().getUID());
		assertNull(((GridView) screen.findViewById(R.id.gv_choose_2)).getAdapter());
	}

	@Test
	public void aServerUnderMaintenanceIsRefusedWithItsMessage() throws Exception {
		ChooseServerActivity screen = serverScreen();
		WayIn.enter(screen, "三区");
		// 三区 is refused with the maintenance toast, and no activity is started from the screen.
		assertEquals(screen.getString(R.string.serverweihu), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).peekNextStartedActivity());
	}
}
