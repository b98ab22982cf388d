package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.DiziInfoSAXHandler;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.InputSource;

import standin.Standins;

/** Jobs 8-11: the hero list and details, training, experience transfer and souls. */
@RunWith(RobolectricTestRunner.class)
public class HeroesTest {

	private static final String URL = "http://203.0.113.10/SanGuoOL/%s/%sInfo.svc?wsdl";
	private Standins servers;
	private ChooseServerActivity screen;
	private String groupId;

	@Before
	public void start() throws Exception {
		servers = Standins.start(0);
		System.setProperty("dota.server", servers.setting());
		WayIn.bindMusic();
		screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
		groupId = call("Group", "CreateGroup", "UID", screen.getSuiApplication().getUID(), "GenID", "1201", "AreaID", "1",
				"GroupName", "青龙帮", "MAC", "m");
	}

	@After
	public void stop() {
		servers.stop();
	}

	/** Calls the game server as the program does, to arrange or read its state. */
	private String call(String service, String method, String... params) throws Exception {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		return new WebServiceClient().post(String.format(URL, service, service), method,
				"http://tempuri.org/I" + service + "Info/" + method, map, screen);
	}

	/** The group's heroes as the server holds them. */
	private List<Dizi> serverHeroes() throws Exception {
		DiziInfoSAXHandler heroes = new DiziInfoSAXHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(
				call("Gen", "GetGenInfo", "GroupID", groupId, "IsUse", "2", "MAC", "m"))), heroes);
		return heroes.getResult();
	}

	private static Dizi hero(List<Dizi> heroes, String genId) {
		for (Dizi d : heroes) {
			if (d.GenId.equals(genId)) {
				return d;
			}
		}
		return null;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Enters the first server and taps 英雄 on the home tab: the hero list. */
	private DiziActivity heroList() throws Exception {
		WayIn.enter(screen, "一区");
		ShouYeActivity home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		home.findViewById(R.id.shouye_btn_dizi).performClick();
		return (DiziActivity) current(home);
	}

	private static TopActivity current(TopActivity screen) {
		return (TopActivity) ((TabGroupActivity) screen.getParent()).getCurrentActivity();
	}

	/** The list's row of a hero, as the list draws it. */
	private static View row(DiziActivity list, String name) {
		ListView rows = (ListView) list.findViewById(R.id.lv_dizi_show);
		for (int i = 0; i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			if (text(row, R.id.tv_renwuming2).equals(name)) {
				return row;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void theListShowsTheServersHeroesAndAHerosDetails() throws Exception {
		servers.game.giveHero(groupId, 1302, 3, 0);
		DiziActivity list = heroList();
		ListView rows = (ListView) list.findViewById(R.id.lv_dizi_show);
		List<Dizi> heroes = serverHeroes();
		assertEquals(heroes.size(), rows.getAdapter().getCount() - rows.getFooterViewsCount());
		Dizi mage = hero(heroes, "1302");
		View row = row(list, mage.GenName);
		assertEquals("级别：3", text(row, R.id.tv_denji2));

		row.findViewById(R.id.nei_dizi_btn2).performClick();
		Dialog details = ShadowDialog.getLatestDialog();
		assertTrue(details.isShowing());
		assertEquals(mage.GenName, text(details.getWindow().getDecorView(), R.id.renwu_name_tv));
		assertEquals(mage.IHP, text(details.getWindow().getDecorView(), R.id.renwu_xue_tv));

		// Training opens at group level 5.
		row.findViewById(R.id.dizi_peiyang2).performClick();
		assertEquals("5级开放，英雄继续努力升级吧！", ShadowToast.getTextOfLatestToast());
		assertTrue(current(list) instanceof DiziActivity);
	}

	@Test
	public void aTrainingRollAcceptedChangesTheStats() throws Exception {
		servers.game.setGroup(groupId, 5, 500);
		servers.game.seed(9);
		DiziActivity list = heroList();
		Dizi before = hero(serverHeroes(), "1201");
		row(list, before.GenName).findViewById(R.id.dizi_peiyang2).performClick();
		await(() -> current(list) instanceof PeiYangActivity1);
		PeiYangActivity1 training = (PeiYangActivity1) current(list);
		assertEquals("培养丹：20", text(training.getWindow().getDecorView(), R.id.peiyang_dan_shuliang));

		// Once, with pills and gold: the roll shows each stat before and after.
		training.findViewById(R.id.jinxin_peiyang_show).performClick();
		training.findViewById(R.id.peiyang_peiyang_page1).performClick();
		await(() -> current(list) instanceof PeiYangActivity2);
		PeiYangActivity2 roll = (PeiYangActivity2) current(list);
		View rolled = roll.getWindow().getDecorView();
		assertEquals(before.IHP, text(rolled, R.id.base_xue).trim());
		String hp = text(rolled, R.id.base_xue_new).trim(), attack = text(rolled, R.id.base_gong_new).trim();
		assertTrue(!hp.equals(before.IHP) || !attack.equals(before.IATT) || !text(rolled, R.id.base_fang_new).trim().equals(before.IDEF)
				|| !text(rolled, R.id.base_nei_new).trim().equals(before.IMAG));

		roll.findViewById(R.id.accept).performClick();
		await(() -> current(list) == training);
		assertEquals(hp, text(training.getWindow().getDecorView(), R.id.peiyang_xue));
		Dizi after = hero(serverHeroes(), "1201");
		assertEquals(hp, after.IHP);
		assertEquals(attack, after.IATT);
		assertEquals("499", training.getSuiApplication().getMenpaiInfo().groupYuanbao);
		assertEquals("培养丹：15", text(training.getWindow().getDecorView(), R.id.peiyang_dan_shuliang));

		// Back on the list, the hero's details show the kept stats.
		training.findViewById(R.id.peiyang_back_page1).performClick();
		row(list, before.GenName).findViewById(R.id.nei_dizi_btn2).performClick();
		assertEquals(hp, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.renwu_xue_tv));
	}

	@Test
	public void trainingIsRefusedWithTooFewPillsOrTooLittleGold() throws Exception {
		servers.game.setGroup(groupId, 5, 0);
		DiziActivity list = heroList();
		row(list, "铁甲卫士").findViewById(R.id.dizi_peiyang2).performClick();
		await(() -> current(list) instanceof PeiYangActivity1);
		PeiYangActivity1 training = (PeiYangActivity1) current(list);
		Button train = (Button) training.findViewById(R.id.peiyang_peiyang_page1);

		// Ten times takes 50 pills; the group holds 20.
		training.findViewById(R.id.penyang_ten_show).performClick();
		train.performClick();
		assertFalse(train.isClickable());
		// Once with gold takes 1 gold; the group has none.
		training.findViewById(R.id.jinxin_peiyang_show).performClick();
		train.performClick();
		assertEquals(training.getString(R.string.goldnotenough), ShadowToast.getTextOfLatestToast());
		assertTrue(current(list) instanceof PeiYangActivity1);
		assertTrue(call("Group", "GetGroupInfo", "GroupID", groupId).contains(";5;0;20;"));
	}
}
