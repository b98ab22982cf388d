/*
 * Robolectric tests for the kismet hunt, kismet upgrading and combat arts. create builds player
 * 1's group over SOAP and then sets its level, kismet count and heroes in the game standin. enter
 * opens the home tab, and huntScreen or firstArt pushes the screen under test onto the tab's
 * activity stack. After acting on the UI, tests read the server's state back through call, for
 * example the kismet list parsed by MingGeSAXHandler or the hero list, and compare it with what
 * the screens show. create must run first, because call and kismets read the screen and group
 * fields it sets.
 */
package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.model.MingGeInfo;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.sax.MingGeSAXHandler;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.InputSource;

import standin.Standins;

/** Jobs 15 and 16: the kismet hunt and upgrade, the combat arts. */
@RunWith(RobolectricTestRunner.class)
public class KismetAndArtsTest {

	/**
	 * Service paths passed to WayIn.soap.
	 */
	private static final String GROUP = "Group/GroupInfo", KISMET = "Kismet/TKismet";
	private Standins servers;
	/**
	 * Set by create; call sends its requests through this screen, so create must run before call.
	 */
	private ChooseServerActivity screen;
	/**
	 * The group ID returned by CreateGroup, used as the GroupID of later calls.
	 */
	private String group;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
	}

	@After
	public void stop() {
		WayIn.close(servers);
	}

	/** Calls a service of the game server as the program does, to arrange or read its state. */
	private String call(String service, String method, String... params) throws Exception {
		return WayIn.soap(screen, service, method, params);
	}

	/** Player 1's group on 一区, raised to a level with spare heroes and kismets; not entered yet. */
	private void create(int level, int kismets, int... heroes) throws Exception {
		screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
		group = call(GROUP, "CreateGroup", "UID", screen.getSuiApplication().getUID(), "GenID", "1201", "AreaID", "1",
				"GroupName", "青龙帮", "MAC", "m");
		// An existing player: past the new player's guide.
		call(GROUP, "AlterSprogPoint", "GroupID", group, "IsSprog", "-1", "MAC", "m");
		// Sets the level, the number of spare kismets and the heroes, given by gen ID, directly in
		// the game standin instead of through the program.
		servers.game.arrange(group, level, kismets, heroes);
	}

	private ShouYeActivity enter() throws Exception {
		WayIn.enter(screen, "一区");
		return WayIn.homeTab(screen, R.id.lv_gonggao_info);
	}

	/** The host starts the hunt screen, which no code opens, by its intent in the home tab's stack. */
	private static MingGeActivity huntScreen(ShouYeActivity home) throws Exception {
		ShouYeActivityGroup tab = (ShouYeActivityGroup) home.getParent();
		// Pushes the hunt screen as a named child of the home tab's group, where
		// getCurrentActivity then finds it.
		tab.startChildActivity("MingGeActivity", new Intent(home, MingGeActivity.class));
		MingGeActivity hunt = (MingGeActivity) tab.getCurrentActivity();
		RadioGroup levels = (RadioGroup) hunt.findViewById(R.id.lieming_type_rg);
		// A checked level button means the screen has finished loading.
		await(() -> levels.getCheckedRadioButtonId() != -1);
		return hunt;
	}

	/** Opens the first combat art, 血字诀, from the home tab's arts list. */
	private static KouJueActivity firstArt(ShouYeActivity home) throws Exception {
		home.findViewById(R.id.shouye_btn_koujue).performClick();
		ShouYeActivityGroup tab = (ShouYeActivityGroup) home.getParent();
		MiJiActivity arts = (MiJiActivity) tab.getCurrentActivity();
		// The arts list has no adapter until its data has loaded.
		await(() -> adapter(arts, R.id.lv_miji_show) != null);
		// Row 0's upgrade button opens the art screen in the same tab.
		item(arts, R.id.lv_miji_show, 0, R.id.upgrade).performClick();
		return (KouJueActivity) tab.getCurrentActivity();
	}

	private static Adapter adapter(TopActivity screen, int id) {
		return ((AdapterView<?>) screen.findViewById(id)).getAdapter();
	}

	private static View item(TopActivity screen, int list, int position, int view) {
		AdapterView<?> v = (AdapterView<?>) screen.findViewById(list);
		// A null convertView makes the adapter build a fresh row, so the row reflects the
		// adapter's data and not what is on screen.
		return v.getAdapter().getView(position, null, v).findViewById(view);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private List<MingGeInfo> kismets() throws Exception {
		MingGeSAXHandler handler = new MingGeSAXHandler();
		// Parses the XML reply of GroupKismet_GetList into the group's kismets as the server holds
		// them.
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(
				call(KISMET, "GroupKismet_GetList", "GroupID", group, "MAC", "m"))), handler);
		return handler.getResult();
	}

	private void awaitToast(String text) throws Exception {
		// String.valueOf turns a missing toast into "null", so the check fails quietly instead of
		// throwing.
		await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void aHuntDrawsAKismetCardTakesSilverAndItsPopupOpensTheUpgrade() throws Exception {
		create(1, 0);
		MingGeActivity hunt = huntScreen(enter());
		hunt.findViewById(R.id.lieming_once_img).performClick();
		await(() -> adapter(hunt, R.id.mingge_gridview).getCount() == 1);

		MingGeInfo drawn = kismets().get(0);
		String silver = new MenPaiInfoHandler().getMenpaiInfo(call(GROUP, "GetGroupInfo", "UID",
				screen.getSuiApplication().getUID(), "AreaID", "1")).groupYinliang;
		// The server's silver after one hunt must be under 20000, and the app's cached group info
		// must match it.
		assertTrue(Integer.parseInt(silver) < 20000);
		assertEquals(silver, hunt.getSuiApplication().getMenpaiInfo().groupYinliang);
		assertEquals(hunt.getSuiApplication().getMenpaiInfo().groupYinliangDesc,
				text(hunt.findViewById(R.id.menpai_yinyuanbaoshu_tv)));

		View card = item(hunt, R.id.mingge_gridview, 0, R.id.mingge_type_img);
		card.performClick();
		// The card's popup is attached to the application, so it is read from there.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(drawn.KismetName, text(popup.getContentView().findViewById(R.id.mingge_name_tv)));
		popup.getContentView().findViewById(R.id.mingge_update).performClick();
		TopActivity upgrade = (TopActivity) ((ShouYeActivityGroup) hunt.getParent()).getCurrentActivity();
		assertTrue(upgrade instanceof MingGeUpdateActivity);
		// The upgrade screen's info text starts with the name of the drawn kismet.
		assertTrue(text(upgrade.findViewById(R.id.mingge_info_tv)).startsWith(drawn.KismetName));
	}

	@Test
	public void feedingKismetsToOneRaisesItsGradeAndTheFedOnesAreGone() throws Exception {
		create(1, 0);
		MingGeActivity hunt = huntScreen(enter());
		hunt.findViewById(R.id.lieming_ten_img).performClick();
		await(() -> adapter(hunt, R.id.mingge_gridview).getCount() == 10);
		// The collection, by quality: the last is of the lowest, so the nine others feed it a grade.
		((RadioButton) ((RadioGroup) hunt.findViewById(R.id.mingge_top_rg)).getChildAt(1)).setChecked(true);
		assertEquals(10, adapter(hunt, R.id.mingge_listview).getCount());
		// Back on the hunt, the grid's cards follow the reloaded list, not the order they were drawn in.
		((RadioButton) ((RadioGroup) hunt.findViewById(R.id.mingge_top_rg)).getChildAt(0)).setChecked(true);
		// Runs the main looper so the grid lays out its rows again after the switch.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) hunt.findViewById(R.id.mingge_gridview);
		assertEquals(10, grid.getChildCount());
		for (int i = 0; i < 10; i++) {
			assertEquals(text(item(hunt, R.id.mingge_gridview, i, R.id.mingge_name_tv)),
					text(grid.getChildAt(i).findViewById(R.id.mingge_name_tv)));
		}
		((RadioButton) ((RadioGroup) hunt.findViewById(R.id.mingge_top_rg)).getChildAt(1)).setChecked(true);
		// Row 9 is the last and lowest kismet; its upgrade screen opens in the same tab.
		item(hunt, R.id.mingge_listview, 9, R.id.mingge_update).performClick();
		MingGeUpdateActivity upgrade = (MingGeUpdateActivity) ((ShouYeActivityGroup) hunt.getParent()).getCurrentActivity();
		String before = text(upgrade.findViewById(R.id.mingge_level_tv));
		for (int i = 0; i < 9; i++) {
			// Picking each of the nine other kismets as feed updates the previewed grade.
			item(upgrade, R.id.mingge_gridview, i, R.id.mingge_type_img).performClick();
		}
		String preview = text(upgrade.findViewById(R.id.mingge_level_tv));
		upgrade.findViewById(R.id.mingge_update_tuichu).performClick();
		awaitToast(upgrade.getString(R.string.kismet_update_suc));

		List<MingGeInfo> left = kismets();
		// Only the upgraded kismet is left; the nine that were fed are gone from the server.
		assertEquals(1, left.size());
		assertEquals("级别：1", before);
		assertEquals("级别：" + left.get(0).Kismetgrade, preview);
		assertTrue(Integer.parseInt(left.get(0).Kismetgrade) > 1);
		// After the upgrade the level text stays at the previewed grade.
		assertEquals(preview, text(upgrade.findViewById(R.id.mingge_level_tv)));
		// The feed grid is emptied.
		assertEquals(0, adapter(upgrade, R.id.mingge_gridview).getCount());
	}

	@Test
	public void aLevelTenGroupRaisesACombatArtByConsumingAHero() throws Exception {
		create(10, 0, 1301);
		ShouYeActivity home = enter();
		home.findViewById(R.id.shouye_btn_koujue).performClick();
		ShouYeActivityGroup tab = (ShouYeActivityGroup) home.getParent();
		MiJiActivity arts = (MiJiActivity) tab.getCurrentActivity();
		await(() -> adapter(arts, R.id.lv_miji_show) != null);
		// The arts list shows four arts.
		assertEquals(4, adapter(arts, R.id.lv_miji_show).getCount());
		item(arts, R.id.lv_miji_show, 0, R.id.upgrade).performClick();

		KouJueActivity art = (KouJueActivity) tab.getCurrentActivity();
		assertEquals("血字诀", text(art.findViewById(R.id.tv_koujue_name)));
		// The arranged hero 1301 is the only one offered.
		assertEquals(1, adapter(art, R.id.gv_koujue_left).getCount());
		// A rank-3 hero gives 27: levels 1 to 3 take 4, 8 and 12, so 3 is left toward level 4.
		item(art, R.id.gv_koujue_left, 0, R.id.iv_grid_koujue_person).performClick();
		assertEquals("3", text(art.findViewById(R.id.tv_koujue_level)));
		art.findViewById(R.id.btn_koujue_config).performClick();
		awaitToast("恭喜英雄，升级 血字诀 成功！！");

		MiJiActivity back = (MiJiActivity) tab.getCurrentActivity();
		// Back on the arts list, the test waits until the reloaded row shows level 3.
		await(() -> adapter(back, R.id.lv_miji_show) != null && "3".equals(text(item(back, R.id.lv_miji_show, 0, R.id.miji_level))));
		assertEquals("18", text(item(back, R.id.lv_miji_show, 0, R.id.miji_xue)));
		// 3 of the 16 needed for level 4, matching the 4, 8, 12 and 16 steps.
		assertEquals("3/16", text(item(back, R.id.lv_miji_show, 0, R.id.miji_poli)));
		// The consumed hero is gone from the server's hero list.
		assertFalse(call(GROUP, "GetGenInfo", "GroupID", group, "IsUse", "2", "MAC", "m").contains("<GenID>1301</GenID>"));
		back.openReadDb();
		// The local database holds no heroes either.
		assertEquals(0, new DataDiziHelper(back).getGenInfoListNew(0, null).size());
	}

	@Test
	public void aRank4HeroCarriesItsExpPastSeveralLevelsOnTheBar() throws Exception {
		create(10, 0, 1412);
		KouJueActivity art = firstArt(enter());
		// A rank-4 hero gives 72: levels 1 to 5 take 4, 8, 12, 16 and 20, so 12 of 24 are left toward level 6.
		item(art, R.id.gv_koujue_left, 0, R.id.iv_grid_koujue_person).performClick();
		assertEquals("5", text(art.findViewById(R.id.tv_koujue_level)));
		assertEquals("12/24", text(art.findViewById(R.id.tv_koujue_exp)));
		// The bar's progress is the carried-over 12, the same as the numerator of the exp text.
		assertEquals(12, ((ProgressBar) art.findViewById(R.id.progressbar_koujue)).getProgress());
	}

	@Test
	public void theHuntStopsAt500Kismets() throws Exception {
		// The group starts with 500 kismets already.
		create(1, 500);
		MingGeActivity hunt = huntScreen(enter());
		hunt.findViewById(R.id.lieming_once_img).performClick();
		// The refusal toast shows at once, so there is no need to wait for it.
		assertEquals(hunt.getString(R.string.kismet_too_large), ShadowToast.getTextOfLatestToast());
		// The count stays at 500, so nothing was added.
		assertEquals(500, kismets().size());
	}

	@Test
	public void aHuntWithTooLittleSilverIsRefused() throws Exception {
		create(1, 0);
		// Hunts ten at a time through the service until it answers -27, the refusal this test
		// waits for, spending the silver the group has.
		while (!"-27".equals(call(KISMET, "GetKismetNum", "GroupID", group, "Num", "10", "MAC", "m"))) {
		}
		// The kismet count before the refused hunt.
		int had = kismets().size();
		MingGeActivity hunt = huntScreen(enter());
		hunt.findViewById(R.id.lieming_once_img).performClick();
		awaitToast(hunt.getString(R.string.getKismetForNoMoey));
		assertEquals(had, kismets().size());
		// Neither the server nor the grid gains a kismet.
		assertEquals(had, adapter(hunt, R.id.mingge_gridview).getCount());
	}

	@Test
	public void aGroupUnderLevelTenIsToldWhenTheArtsOpen() throws Exception {
		// A level 9 group is one level below the arts' opening level.
		create(9, 0);
		ShouYeActivity home = enter();
		home.findViewById(R.id.shouye_btn_koujue).performClick();
		assertEquals(home.getString(R.string.koujueopen5), ShadowToast.getTextOfLatestToast());
		// The screen stays on the home tab.
		assertSame(home, ((ShouYeActivityGroup) home.getParent()).getCurrentActivity());
	}

	@Test
	public void confirmingAnArtWithNothingChosenAsksForAHeroOrSoul() throws Exception {
		create(10, 0, 1301);
		KouJueActivity art = firstArt(enter());
		ShouYeActivityGroup tab = (ShouYeActivityGroup) art.getParent();
		art.findViewById(R.id.btn_koujue_config).performClick();
		assertEquals(art.getString(R.string.selectfriendorsoul), ShadowToast.getTextOfLatestToast());
		assertSame(art, tab.getCurrentActivity());
		// Confirming with nothing chosen leaves hero 1301 on the server.
		assertTrue(call(GROUP, "GetGenInfo", "GroupID", group, "IsUse", "2", "MAC", "m").contains("<GenID>1301</GenID>"));
	}
}
