/*
 * Robolectric tests that drive the game's screens against the standin servers, which WayIn opens
 * before each test and closes after it. They cover the update download at start, the home tab's
 * notice bar and group info dialog, the music setting, the exit confirmation and the help list.
 * Most tests reach the home tab through home(), which sets up a group over SOAP calls before
 * entering the area. Tests then click views, use await to wait on background work, and check the
 * UI or the game standin's record, such as which groups exited. awaitExit installs a security
 * manager for one wait only, so a System.exit call ends that wait instead of the JVM.
 */
package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.util.SoundPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import standin.Standins;

/** Jobs 1, 6, 44, 45 and 46: the update check, the home tab's group info, settings, exit and help. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Set fresh in start and released in stop; tests use its game standin to offer updates and to
	 * read which groups have exited.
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

	/**
	 * The home tab, its announcements closed, of an existing player who has fought the first stage:
	 * 5 stamina spent, which come back in 5 half hours.
	 */
	private static ShouYeActivity home() throws Exception {
		// Each call to home() builds a new server screen for user player1; its application's UID
		// is the key for creating the group and for looking it up.
		ChooseServerActivity screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
		String uid = screen.getSuiApplication().getUID();
		// The group must exist before GetGroupInfo can answer; that answer is parsed for the group
		// ID that every later call takes.
		group(screen, "CreateGroup", "UID", uid, "GenID", "1201", "AreaID", "1", "GroupName", "青龙帮", "MAC", "m");
		String groupId = new MenPaiInfoHandler().getMenpaiInfo(group(screen, "GetGroupInfo", "UID", uid, "AreaID", "1")).groupId;
		// An existing player: past the new player's guide.
		group(screen, "AlterSprogPoint", "GroupID", groupId, "IsSprog", "-1", "MAC", "m");
		// Records stage 1011 of big stage 1 for the group; this is the fight that spends the 5
		// stamina the info dialog later shows as 95/100.
		WayIn.soap(screen, "Barrier/BarrierInfo", "BarrierPK", "GroupID", groupId, "BigBarrierID", "1", "SmallBarrierID", "1011", "MAC", "m");
		WayIn.enter(screen, "一区");
		ShouYeActivity home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		// Closes the announcement dialog so that ShadowDialog.getLatestDialog in the tests finds
		// their own dialogs and not this one.
		ShadowDialog.getLatestDialog().findViewById(R.id.gonggao_close).performClick();
		return home;
	}

	/**
	 * Params are name/value pairs in order, passed on unchanged to the group info service.
	 */
	private static String group(TopActivity screen, String method, String... params) throws Exception {
		return WayIn.soap(screen, "Group/GroupInfo", method, params);
	}

	/**
	 * Throws ClassCastException if the view is not a TextView, and NullPointerException if no view
	 * has that id.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void aNewerVersionIsDownloadedWithItsProgressAndInstalled() throws Exception {
		// Only the size is checked later, so the downloaded file must be exactly 10000 bytes long.
		byte[] apk = new byte[10000];
		// Offers version 2; the next test offers version 1 and expects no download, so 2 counts as
		// newer than the installed build.
		servers.game.offerUpdate(2, apk);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A one-slot array lets the lambda hand the matching intent out.
		Intent[] install = new Intent[1];
		await(() -> {
			// getNextStartedActivity removes each intent as it is read, so a non-VIEW intent is
			// dropped and polling continues until the install intent arrives.
			Intent i = shadowOf(main).getNextStartedActivity();
			if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) {
				install[0] = i;
			}
			return install[0] != null;
		});
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File file = new File(install[0].getData().getPath());
		// The APK must be saved as dota.apk in the app's private files directory.
		assertEquals(new File(main.getFilesDir(), "dota.apk"), file);
		assertEquals(apk.length, Files.size(file.toPath()));
		ProgressBar bar = (ProgressBar) main.findViewById(R.id.update_progress1);
		assertTrue(bar.isShown());
		// Once the download is complete, the bar reads 100.
		assertEquals(100, bar.getProgress());
	}

	@Test
	public void withNoNewerVersionTheStartGoesOnToTheServerScreen() throws Exception {
		servers.game.offerUpdate(1, new byte[10000]);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// peek leaves the intent queued, so the next line can still take it.
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(ChooseServerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The check has had its answer long before this.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(shadowOf(main).getNextStartedActivity());
		// The splash must still show LogoView, with no progress bar inflated.
		assertTrue(main.currentview instanceof LogoView && main.findViewById(R.id.update_progress1) == null);
		assertFalse(new File(main.getFilesDir(), "dota.apk").exists());
	}

	@Test
	public void tappingTheGroupBarShowsTheGroupsFiguresAndCountdowns() throws Exception {
		ShouYeActivity home = home();
		// The notice bar above scrolls the area's news.
		ViewFlipper notices = (ViewFlipper) home.getParent().getParent().findViewById(R.id.flipper_scrollTitle);
		assertTrue(notices.isFlipping());
		// The first notice names the group that home() created.
		assertEquals("青龙帮 达到1级", text(notices.getChildAt(0), R.id.tv_ggtitle));

		// The server's times are whole seconds: a second after the group began, its next point is
		// under half an hour away, where the screen's remainder of half hours reads it.
		Thread.sleep(1000);
		home.findViewById(R.id.meipai_relativeLayout).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		View v = info.getWindow().getDecorView();
		assertTrue(info.isShowing());
		assertEquals("门派：青龙帮", text(v, R.id.menpai_info_menpainame));
		// 100 stamina less the 5 spent on the stage.
		assertEquals("体力：  95/100", text(v, R.id.menpai_info_tili));
		assertEquals("元气：  30/30", text(v, R.id.menpai_info_yuanqi));
		// The countdowns, from the server's times: the next point within half an hour of the last,
		// full stamina (five points) two hours after it, 元气 full.
		await(() -> text(v, R.id.menpai_info_alltili_huifu1).length() > 0);
		String next = text(v, R.id.menpai_info_tili_huifu1);
		// Hours and minutes under half an hour but not zero, so 00:01 to 00:29.
		assertTrue(next, next.matches("00:[0-2]\\d") && !next.equals("00:00"));
		// Full stamina is the next point plus four more half hours, so 00:17 must pair with 02:17.
		assertEquals("02" + next.substring(2), text(v, R.id.menpai_info_alltili_huifu1));
		// 元气 is already at 30/30, so its countdown is zero.
		assertEquals("00:00", text(v, R.id.menpai_info_allyuanqi_huifu1));
		v.findViewById(R.id.menpiinfo_close).performClick();
		assertFalse(info.isShowing());
	}

	@Test
	public void settingsTurnTheMusicOffAndOnAgain() throws Exception {
		// The host's part: the device plays the music file and, as a device does, refuses to
		// start a stopped player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShouYeActivity home = home();
		// Set after home(), because the player exists only once the game has entered; EMULATE
		// makes calls in a wrong state fail the way a device does instead of throwing.
		shadowOf(music()).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		assertTrue(music().isPlaying());
		home.findViewById(R.id.shouye_btn_shezhi).performClick();
		// Settings opens as a child activity in the same tab group.
		Activity settings = ((ShouYeActivityGroup) home.getParent()).getCurrentActivity();
		assertTrue(settings instanceof SheZhiActivity);
		// The music row is the second child of the container that holds the settings title.
		View music = ((ViewGroup) settings.findViewById(R.id.tv_shezhi_title).getParent()).getChildAt(1);
		assertEquals("音乐", text(music, R.id.tv_shezhi_item));
		Button toggle = (Button) music.findViewById(R.id.btn_shezhi_item);

		toggle.performClick();
		// The default is true, so only a stored false passes this check.
		assertFalse(settings.getSharedPreferences("isOpenMusic", 0).getBoolean("isopen_yinyue", true));
		assertFalse(SoundPlayer.isMusicSt());
		assertFalse(music().isPlaying());
		// Starting the play service while music is off must not restart the player.
		Robolectric.setupService(PlayService.class).play();
		assertFalse(music().isPlaying());

		toggle.performClick();
		// The default is false here, so only a stored true passes.
		assertTrue(settings.getSharedPreferences("isOpenMusic", 0).getBoolean("isopen_yinyue", false));
		assertTrue(music().isPlaying());
	}

	/** SoundPlayer's music player. */
	private static MediaPlayer music() throws Exception {
		// Reads SoundPlayer's private static field by reflection; get takes null because the field
		// is static.
		Field music = SoundPlayer.class.getDeclaredField("music");
		music.setAccessible(true);
		return (MediaPlayer) music.get(null);
	}

	/**
	 * Runs the main looper until the program ends its process, and returns the status; the host
	 * refuses System.exit so that the tests go on.
	 */
	private static int awaitExit() throws Exception {
		// The previous manager is kept so it can be restored in finally.
		SecurityManager host = System.getSecurityManager();
		int[] status = { -1 };
		// checkPermission allows everything, including the setSecurityManager call that restores
		// the previous manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				// Records the status, then throws so that the exit call unwinds instead of ending
				// the JVM.
				status[0] = code;
				throw new SecurityException("System.exit(" + code + ")");
			}
		});
		try {
			// The condition never holds, so the wait ends only through an exception; a
			// SecurityException counts as the exit, and any other exception leaves the method.
			await(() -> false);
		} catch (SecurityException exited) {
		} finally {
			System.setSecurityManager(host);
		}
		// Returns -1 if a SecurityException arrived without going through checkExit.
		return status[0];
	}

	@Test
	public void theBackKeyAsksAndConfirmingLeavesTheGame() throws Exception {
		ShouYeActivity home = home();
		// The back key goes to the parent activity group, which asks about leaving.
		home.getParent().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertEquals(0, awaitExit());
		// The game standin must have the group's ID, parsed as an int, in its list of exited
		// groups.
		assertTrue(servers.game.exited.contains(Integer.valueOf(home.getSuiApplication().getMenpaiInfo().groupId)));
		// Leaving also starts the launcher's home intent.
		assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void theBackKeyOnTheSplashAsksAndConfirmingLeavesTheGame() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定退出游戏吗?", shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Cancelling keeps the splash running.
		assertFalse(main.isFinishing());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Button leave = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
		// With no group yet, the exit is at once: the tap runs where awaitExit refuses it.
		new Handler(Looper.getMainLooper()).post(leave::performClick);
		assertEquals(0, awaitExit());
		assertTrue(main.isFinishing());
	}

	@Test
	public void cancellingTheExitStaysInTheGame() throws Exception {
		ShouYeActivity home = home();
		home.getParent().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs any posted work first, so that exit steps, if any, would have run before these
		// checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(ask.isShowing());
		assertFalse(home.isFinishing());
		// No group may be reported as exited.
		assertTrue(servers.game.exited.isEmpty());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void theHelpScreenListsTheHelpTexts() {
		// The info extra HELP selects the help content for the screen.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("info", "HELP")).setup().get();
		assertEquals("帮    助", text(help.getWindow().getDecorView(), R.id.help_tittle));
		ListView list = (ListView) help.findViewById(R.id.help_dizi_show);
		String[] entries = help.getResources().getStringArray(R.array.help_info);
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < entries.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Each array entry is a time and a content joined by a bar, so an entry a|b must show
			// a in the time view and b in the content view.
			assertEquals(entries[i], text(row, R.id.tv_gg_time) + "|" + text(row, R.id.tv_gg_content));
		}
	}
}
