/*
 * Drives the game's social screens (恩怨 friends and foes, 传书 mail, 聊天 group chat and 武林谱
 * compendium) under Robolectric against the servers WayIn.open returns. Each test first shapes
 * server state through call, acting as the rival group or reading back mail and friend lists. It
 * then taps from the home screen into a tab-group child and checks both the views and the server's
 * later replies. Screens fill their lists from replies that arrive asynchronously, so the helpers
 * wait with WayIn.await rather than reading at once. stop closes the servers and, only when
 * startChat ran, destroys the chat service.
 */
package com.lannonex.dota.ui;

import static com.lannonex.dota.ui.WayIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.service.ChatService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/** Jobs 39-42: friends and foes, adding a friend, mail, the group chat, the compendium. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	private Standins servers;
	private ChooseServerActivity screen;
	/** The player's group 青龙帮 (starting hero 铁甲卫士 with 铁剑) and another player's, 白虎堂. */
	private String player;
	private String rival;
	/**
	 * Null unless startChat ran; stop destroys it only in that case.
	 */
	private ServiceController<ChatService> chat;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
		// The player's client starts with userid "player1". The rival's group is made under UID
		// "rival" and never gets a client screen of its own.
		screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player1"));
		player = CampaignTest.newGroup(servers, screen.getSuiApplication().getUID());
		// Created straight on the game server; the reply is the rival's group id, which tests
		// later parse as an int.
		rival = call("CreateGroup", "UID", "rival", "GenID", "1202", "AreaID", "1", "GroupName", "白虎堂", "MAC", "m");
	}

	@After
	public void stop() {
		if (chat != null) {
			chat.destroy();
		}
		WayIn.close(servers);
	}

	/** Calls the game server as a program does, as the other player or to read a group's state. */
	private String call(String method, String... params) {
		// Parameters come as name, value pairs, and LinkedHashMap keeps them in the order given.
		// For example, call("Messenger_GetList", "GroupID", "7") sends {GroupID=7}. An odd count
		// throws ArrayIndexOutOfBoundsException at params[i + 1].
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		// Returns the raw reply text, which tests match as XML-like fragments or split on ';'.
		return servers.game.call("", method, map);
	}

	/** The other player's client sends the player an invitation; the player accepts it in the mail. */
	private void befriend() {
		// Type 2 with Isok 0 is the invitation form the client itself sends, as the first test
		// reads from the rival's inbox.
		call("Messenger_ADD", "GroupID", player, "FromID", rival, "Title", "白虎堂", "Content", "加个好友", "Type", "2",
				"Isok", "0", "MAC", "m");
		// Finds the invitation's mail id by its title in the player's inbox; find() fails the test
		// if the server did not list it.
		Matcher mail = Pattern.compile("<ID>(\\d+)</ID><title>白虎堂</title>").matcher(call("Messenger_GetList", "GroupID", player,
				"Type", "0", "MAC", "m"));
		assertTrue(mail.find());
		// Accepting replies "1"; afterwards both screens see the two groups as friends.
		assertEquals("1", call("MessengerISOK_Update", "MessengerID", mail.group(1), "IsType", "0", "GroupID", player, "Mac", "m"));
	}

	private ShouYeActivity home() throws Exception {
		WayIn.enter(screen, "一区");
		ShouYeActivity home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		// Closes the dialog the home screen shows last on entry, so later dialog lookups find the
		// test's own dialogs.
		ShadowDialog.getLatestDialog().dismiss();
		return home;
	}

	/** Taps a home button and waits for the screen the home group starts. */
	private static <T extends TopActivity> T open(ShouYeActivity home, int button, Class<T> screen) throws Exception {
		home.findViewById(button).performClick();
		// The home screen must sit in a TabGroupActivity. The tapped button starts its screen as
		// that group's current child, not as an intent the application records.
		TabGroupActivity group = (TabGroupActivity) home.getParent();
		await(() -> screen.isInstance(group.getCurrentActivity()));
		return screen.cast(group.getCurrentActivity());
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Looks up through the decor view so ids anywhere in the window are found.
	 */
	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The row of a list whose view id shows text, or null. */
	private static View row(ListView list, int id, String shows) {
		// Asks the adapter for a fresh view at each position instead of reading the list's
		// children, so a match does not depend on layout. A null adapter counts as no rows.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, id).equals(shows)) {
				return row;
			}
		}
		return null;
	}

	/** Waits for the list to show a row whose view id shows text. */
	private static View awaitRow(ListView list, int id, String shows) throws Exception {
		await(() -> row(list, id, shows) != null);
		// Calls row a second time, so the view returned is a new one built from the adapter's
		// current data.
		return row(list, id, shows);
	}

	/** Types into the input dialog (liaotian_dialog) that shows and taps its positive button. */
	private static void type(String words) throws Exception {
		// The dialog is found by the view it holds and cast to AlertDialog, so getButton can reach
		// its positive button.
		AlertDialog input = (AlertDialog) WayIn.dialogWith(R.id.etname);
		((EditText) input.findViewById(R.id.etname)).setText(words);
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the positive button's listener posted to the main looper before the caller
		// checks toasts or lists.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void awaitToast(int text) throws Exception {
		String shows = RuntimeEnvironment.getApplication().getString(text);
		// Compares only the latest toast. A matching toast that a later one replaced does not
		// satisfy the wait.
		await(() -> shows.equals(ShadowToast.getTextOfLatestToast()));
	}

	private String mails(String group) {
		// Type 0 is the list the rival's inbox is read from in the tests below.
		return call("Messenger_GetList", "GroupID", group, "Type", "0", "MAC", "m");
	}

	// ---- job 39: friends and foes, adding a friend ----

	@Test
	public void theFoesTabListsWhoAttackedAndAnInvitationFoundByNameArrivesAsMail() throws Exception {
		// 白虎堂 challenges the player in the duel, 侠客4 loots the player's silver.
		servers.game.level(Integer.parseInt(rival), 10);
		// The duel and the loot happen on the server before the screen opens, so the foes tab
		// reads both on its first load.
		call("SwordFightPK", "GroupID", rival, "FoeGroupID", player, "MAC", "m");
		// Looks 侠客4 up by name in the friend search and takes its group id from the reply, so the
		// loot is made as that group.
		Matcher npc = Pattern.compile("<GroupName>侠客4</GroupName><Level>\\d+</Level><VipLevel>\\d+</VipLevel><GroupID>(\\d+)")
				.matcher(call("GroupFriend_Select", "GroupID", player, "AreaID", "1", "GroupLevel", "0", "GroupName", "侠客4"));
		assertTrue(npc.find());
		call("LootSilverPK", "GroupID", npc.group(1), "FoeGroupID", player, "MAC", "m");

		EnYuanActivity enyuan = open(home(), R.id.shouye_btn_enyuan, EnYuanActivity.class);
		ListView list = (ListView) enyuan.findViewById(R.id.lv_enyuan);
		await(() -> list.getAdapter() != null);
		// The friends tab shows first; with no friend yet it has no rows and counts 0.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("当前好友数量：0", text(enyuan, R.id.tv_enyuan_count));
		// The foes tab marks the duel's attacker 寻找仇敌 with a visible 战场 button, and the looter
		// 抢夺仇敌 with that button invisible.
		enyuan.findViewById(R.id.enyuan_choudi_btn).performClick();
		View duel = awaitRow(list, R.id.tv_listview_enyuan_name, "白虎堂");
		assertEquals("寻找仇敌", text(duel, R.id.tv_listview_enyuan_type));
		assertEquals("战场", text(duel, R.id.tv_listview_enyuan_btn));
		assertEquals(View.VISIBLE, duel.findViewById(R.id.tv_listview_enyuan_btn).getVisibility());
		View loot = row(list, R.id.tv_listview_enyuan_name, "侠客4");
		assertEquals("抢夺仇敌", text(loot, R.id.tv_listview_enyuan_type));
		assertEquals(View.INVISIBLE, loot.findViewById(R.id.tv_listview_enyuan_btn).getVisibility());

		enyuan.findViewById(R.id.enyuan_haoyou_btn).performClick();
		enyuan.findViewById(R.id.enyuan_add_haoyou).performClick();
		TabGroupActivity group = (TabGroupActivity) enyuan.getParent();
		await(() -> group.getCurrentActivity() instanceof AddFriendActivity);
		AddFriendActivity add = (AddFriendActivity) group.getCurrentActivity();
		add.findViewById(R.id.tv_addfriend_search).performClick();
		// A partial name, 白虎, finds exactly the one group 白虎堂.
		type("白虎");
		ListView found = (ListView) add.findViewById(R.id.lv_addfriend);
		View row = awaitRow(found, R.id.tv_listview_enyuan_name, "白虎堂");
		assertEquals(1, found.getAdapter().getCount());
		row.findViewById(R.id.tv_listview_enyuan_btn).performClick();
		awaitToast(R.string.yaoqingchenggong);
		// The whole inbox is the assertion's message, so a failure shows what did arrive. The
		// invitation carries the player's group name as title and the fixed request text.
		assertTrue(mails(rival), mails(rival).contains("<title>青龙帮</title><Content>对方申请加您好友，是否同意？</Content>"));
		assertTrue(mails(rival).contains("<FromID>" + player + "</FromID><ISOK>0</ISOK><Type>2</Type>"));
	}

	@Test
	public void anEmptyMessageIsNotSentAndAWrittenOneArrives() throws Exception {
		// Befriended before the screen opens, so the friends tab lists 白虎堂 and counts 1 on first
		// load.
		befriend();
		EnYuanActivity enyuan = open(home(), R.id.shouye_btn_enyuan, EnYuanActivity.class);
		View friend = awaitRow((ListView) enyuan.findViewById(R.id.lv_enyuan), R.id.tv_listview_enyuan_name, "白虎堂");
		assertEquals("当前好友数量：1", text(enyuan, R.id.tv_enyuan_count));
		friend.findViewById(R.id.tv_listview_enyuan_btn).performClick();
		Dialog message = WayIn.dialogWith(R.id.btn_dialog_message_send);
		assertEquals("白虎堂", text(message.getWindow().getDecorView(), R.id.tv_dialog_message_title));
		message.findViewById(R.id.btn_dialog_message_send).performClick();
		// An empty message is refused with a toast. The inbox is read only after this attempt, so
		// the check that 明日论剑 was absent covers it.
		assertEquals(enyuan.getString(R.string.inputsomething), ShadowToast.getTextOfLatestToast());
		String before = mails(rival);

		// Tapping the content view opens the input dialog that type fills.
		message.findViewById(R.id.tv_dialog_message_content).performClick();
		type("明日论剑");
		message.findViewById(R.id.btn_dialog_message_send).performClick();
		awaitToast(R.string.leavemessagesuccess);
		assertFalse(before.contains("明日论剑"));
		assertTrue(mails(rival).contains("<Content>明日论剑</Content><Time>"));
	}

	@Test
	public void aFoeFollowedIsListedUntilUnfollowedAndAFriendDeletedLeavesBothLists() throws Exception {
		// The rival becomes both a friend and, by the duel below, a foe, so the same name appears
		// on both tabs.
		befriend();
		servers.game.level(Integer.parseInt(rival), 10);
		call("SwordFightPK", "GroupID", rival, "FoeGroupID", player, "MAC", "m");
		EnYuanActivity enyuan = open(home(), R.id.shouye_btn_enyuan, EnYuanActivity.class);
		ListView list = (ListView) enyuan.findViewById(R.id.lv_enyuan);

		// A friend's actions: the lineup, then delete.
		awaitRow(list, R.id.tv_listview_enyuan_name, "白虎堂").findViewById(R.id.ll_listview_enyuan).performClick();
		Dialog actions = WayIn.dialogWith(R.id.btn_dialog_friend_zhenrong);
		// A friend's action dialog hides the follow button; only a foe's shows it.
		assertEquals(View.GONE, actions.findViewById(R.id.btn_dialog_friend_watch).getVisibility());
		actions.findViewById(R.id.btn_dialog_friend_zhenrong).performClick();
		// The lineup button starts ZhenRongDialogActivity with the friend's group id as extra
		// "groupID".
		Intent lineup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ZhenRongDialogActivity.class.getName(), lineup.getComponent().getClassName());
		assertEquals(rival, lineup.getStringExtra("groupID"));
		actions.findViewById(R.id.btn_dialog_friend_deletefriend).performClick();
		awaitToast(R.string.delfriendsucceed);
		await(() -> list.getAdapter().getCount() == 0);
		// Deleting removes the friendship on both sides: the rival's type 1 list has no group
		// names left.
		assertFalse(call("GroupFriend_GetList", "GroupID", rival, "Type", "1", "MAC", "m").contains("<GroupName>"));

		// The foe followed: its follow button greys, it shows on the followed tab until unfollowed.
		enyuan.findViewById(R.id.enyuan_choudi_btn).performClick();
		awaitRow(list, R.id.tv_listview_enyuan_name, "白虎堂").findViewById(R.id.ll_listview_enyuan).performClick();
		WayIn.dialogWith(R.id.btn_dialog_friend_watch).findViewById(R.id.btn_dialog_friend_watch).performClick();
		awaitToast(R.string.guanzhusucceed);
		// Waits for the action dialog to close, so getLatestDialog below returns the dialog the
		// next tap opens.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		row(list, R.id.tv_listview_enyuan_name, "白虎堂").findViewById(R.id.ll_listview_enyuan).performClick();
		View watch = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_friend_watch);
		// Once a foe is followed, its reopened dialog greys the follow button with btn_red_gray
		// and leaves it with no click listener.
		assertEquals(R.drawable.btn_red_gray, shadowOf(watch.getBackground()).getCreatedFromResId());
		assertFalse(watch.hasOnClickListeners());
		ShadowDialog.getLatestDialog().dismiss();
		// The followed tab swaps in a new adapter. Waiting for a different instance keeps the
		// foes' rows from being read as the followed ones.
		ListAdapter foes = list.getAdapter();
		enyuan.findViewById(R.id.enyuan_guanzhu_btn).performClick();
		await(() -> list.getAdapter() != foes);
		awaitRow(list, R.id.tv_listview_enyuan_name, "白虎堂").findViewById(R.id.ll_listview_enyuan).performClick();
		WayIn.dialogWith(R.id.btn_dialog_friend_cancelwatch).findViewById(R.id.btn_dialog_friend_cancelwatch).performClick();
		awaitToast(R.string.cancelguanzhusucceed);
		// Unfollowing leaves the followed tab empty.
		await(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void aSearchThatFindsNobodyListsNoneAndAnEmptySearchIsRefused() throws Exception {
		EnYuanActivity enyuan = open(home(), R.id.shouye_btn_enyuan, EnYuanActivity.class);
		// 加好友 tapped before the friend list has arrived.
		enyuan.findViewById(R.id.enyuan_add_haoyou).performClick();
		TabGroupActivity group = (TabGroupActivity) enyuan.getParent();
		await(() -> group.getCurrentActivity() instanceof AddFriendActivity);
		AddFriendActivity add = (AddFriendActivity) group.getCurrentActivity();
		ListView found = (ListView) add.findViewById(R.id.lv_addfriend);
		// The same level as the player's (1) at first: 白虎堂.
		awaitRow(found, R.id.tv_listview_enyuan_name, "白虎堂");

		add.findViewById(R.id.tv_addfriend_search).performClick();
		// A name no group has empties the result list.
		type("无名氏");
		await(() -> found.getAdapter().getCount() == 0);
		((TextView) add.findViewById(R.id.tv_addfriend_search)).setText("");
		add.findViewById(R.id.btn_addfriend_config).performClick();
		assertEquals(add.getString(R.string.nosearch), ShadowToast.getTextOfLatestToast());
	}

	// ---- job 40: mail ----

	/** Opens the mail from the home button; waits for the mails. */
	private static ChuanShuActivity mail(ShouYeActivity home) throws Exception {
		ChuanShuActivity mail = open(home, R.id.shouye_btn_chuangshu, ChuanShuActivity.class);
		// The adapter is set only once the mails reply is in, so a non-null adapter means the list
		// is loaded.
		await(() -> ((ListView) mail.findViewById(R.id.lv_chuangshu)).getAdapter() != null);
		return mail;
	}

	@Test
	public void aMailsAttachmentClaimedAddsItsGoods() throws Exception {
		ShouYeActivity home = home();
		TextView badge = (TextView) home.findViewById(R.id.tv_shouye_sl);
		await(() -> badge.getVisibility() == View.VISIBLE);
		// A new group starts with two mails here, 新手礼包 and 欢迎, and the badge shows 2.
		assertEquals("2", badge.getText().toString());
		// A tab tapped before the mails have arrived, then again once they are in.
		ChuanShuActivity mail = open(home, R.id.shouye_btn_chuangshu, ChuanShuActivity.class);
		mail.findViewById(R.id.chuangshu_btn_xitong).performClick();
		ListView list = (ListView) mail.findViewById(R.id.lv_chuangshu);
		await(() -> list.getAdapter() != null);
		mail.findViewById(R.id.chuangshu_btn_xitong).performClick();
		// Reads the list after the second tab tap, so the rows come from the loaded mails.
		View pack = row(list, R.id.chuangshu_tv_menpaiming, "新手礼包");
		assertEquals("接收", text(pack, R.id.btn_accept));
		pack.findViewById(R.id.btn_accept).performClick();

		Dialog reward = WayIn.dialogWith(R.id.lv_cdk_goods);
		ListView goods = (ListView) reward.findViewById(R.id.lv_cdk_goods);
		await(() -> goods.getAdapter() != null);
		assertNotNull(row(goods, R.id.tv_cdk_goods, "金宝箱"));
		assertEquals("数量：1", text(row(goods, R.id.tv_cdk_goods, "金钥匙"), R.id.tv_cdk_shuliang));
		reward.findViewById(R.id.cdk_goods_config).performClick();
		String bag = call("GetGoodsInfo", "GroupID", player, "MAC", "m");
		// Claiming puts one each of goods 4000 and 4004 into the bag the server keeps.
		assertTrue(bag, bag.contains("<GoodsID>4000</GoodsID><GoodsNum>1</GoodsNum>"));
		assertTrue(bag.contains("<GoodsID>4004</GoodsID><GoodsNum>1</GoodsNum>"));

		// Back home, the mails read leave no badge.
		((TabGroupActivity) mail.getParent()).goBack();
		// Read and claimed mails no longer count, so the badge hides once home is shown again.
		await(() -> badge.getVisibility() == View.GONE);
	}

	@Test
	public void anAttachmentClaimedTwiceIsRefused() throws Exception {
		ChuanShuActivity mail = mail(home());
		ListView list = (ListView) mail.findViewById(R.id.lv_chuangshu);
		// Kept from the list before the claim; the refresh later replaces its row, but this old
		// view still receives taps.
		View welcome = row(list, R.id.chuangshu_tv_menpaiming, "欢迎");
		welcome.findViewById(R.id.btn_accept).performClick();
		Dialog reward = WayIn.dialogWith(R.id.lv_cdk_goods);
		reward.findViewById(R.id.cdk_goods_config).performClick();
		// The screen formats silver with 万, so 25000 shows as 2万5000.
		assertEquals("2万5000", text(mail, R.id.menpai_yinyuanbaoshu_tv));
		await(() -> row(list, R.id.chuangshu_tv_menpaiming, "欢迎").findViewById(R.id.btn_accept).getVisibility() == View.GONE);

		// A second tap on the button the list showed before it was refreshed.
		welcome.findViewById(R.id.btn_accept).performClick();
		awaitToast(R.string.yeslingqu);
		View pack = row(list, R.id.chuangshu_tv_menpaiming, "新手礼包");
		pack.findViewById(R.id.btn_accept).performClick();
		WayIn.dialogWith(R.id.lv_cdk_goods).findViewById(R.id.cdk_goods_config).performClick();
		// Clears toasts so the next wait cannot be met by the earlier yeslingqu toast.
		ShadowToast.reset();
		pack.findViewById(R.id.btn_accept).performClick();
		awaitToast(R.string.yeslingqu);
		// Silver is still 25000, so neither refused claim paid anything.
		assertTrue(call("GetGroupInfo", "GroupID", player).split(";")[7].equals("25000"));
	}

	@Test
	public void anInvitationAcceptedMakesFriendsAndAReplyArrives() throws Exception {
		// The invitation is posted straight to the server with the same content the client sends.
		call("Messenger_ADD", "GroupID", player, "FromID", rival, "Title", "白虎堂", "Content", "对方申请加您好友，是否同意？",
				"Type", "2", "Isok", "0", "MAC", "m");
		ShouYeActivity home = home();
		ChuanShuActivity mail = mail(home);
		ListView list = (ListView) mail.findViewById(R.id.lv_chuangshu);
		mail.findViewById(R.id.chuangshu_btn_haoyou).performClick();
		// The friends tab of the mail holds only this invitation, with 同意 and a visible refuse
		// button.
		assertEquals(1, list.getAdapter().getCount());
		View invitation = row(list, R.id.chuangshu_tv_menpaiming, "白虎堂");
		assertEquals("同意", text(invitation, R.id.btn_accept));
		assertEquals(View.VISIBLE, invitation.findViewById(R.id.btn_jujue).getVisibility());
		invitation.findViewById(R.id.btn_accept).performClick();
		awaitToast(R.string.sendsuccessd);
		// After acceptance, the refreshed row turns its button to 留言 and shows the friend mark.
		await(() -> text(row(list, R.id.chuangshu_tv_menpaiming, "白虎堂"), R.id.btn_accept).equals("留言"));
		View friend = row(list, R.id.chuangshu_tv_menpaiming, "白虎堂");
		assertEquals(View.VISIBLE, friend.findViewById(R.id.chuangshu_tv_friend).getVisibility());
		assertTrue(call("GroupFriend_GetList", "GroupID", player, "Type", "1", "MAC", "m").contains("<GroupName>白虎堂</GroupName>"));

		// On a friend's row the same button now opens the message dialog.
		friend.findViewById(R.id.btn_accept).performClick();
		Dialog message = WayIn.dialogWith(R.id.btn_dialog_message_send);
		message.findViewById(R.id.tv_dialog_message_content).performClick();
		type("幸会");
		message.findViewById(R.id.btn_dialog_message_send).performClick();
		awaitToast(R.string.leavemessagesuccess);
		assertTrue(mails(rival).contains("<title>青龙帮</title><Content>幸会</Content>"));

		// The friends tab of 恩怨 lists the new friend.
		((TabGroupActivity) mail.getParent()).goBack();
		EnYuanActivity enyuan = open(home, R.id.shouye_btn_enyuan, EnYuanActivity.class);
		awaitRow((ListView) enyuan.findViewById(R.id.lv_enyuan), R.id.tv_listview_enyuan_name, "白虎堂");
	}

	@Test
	public void aLootedPlayerTakesRevengeFromTheMailAndWinsSilver() throws Exception {
		servers.game.arrange(screen.getSuiApplication().getUID(), "1", 20);
		servers.game.level(Integer.parseInt(rival), 5);
		call("LootSilverPK", "GroupID", rival, "FoeGroupID", player, "MAC", "m");
		// Read after the loot and before the revenge. The win expected below is a tenth with
		// integer division: for example, 30000 gives 3000 won and 27000 left to the rival.
		String rivalSilver = call("GetGroupInfo", "GroupID", rival).split(";")[7];
		ChuanShuActivity mail = mail(home());
		ListView list = (ListView) mail.findViewById(R.id.lv_chuangshu);
		// The battles tab shows the loot mail with a 反抢 button.
		mail.findViewById(R.id.chuangshu_btn_zhandou).performClick();
		View loot = row(list, R.id.chuangshu_tv_menpaiming, "白虎堂");
		assertEquals("反抢", text(loot, R.id.btn_accept));
		// Read before the tap, because taking revenge costs one groupYuanqi, as checked below.
		String energy = mail.getSuiApplication().getMenpaiInfo().groupYuanqi;
		loot.findViewById(R.id.btn_accept).performClick();

		// The tap starts FightingActivity with isSilver true. The test plays it as its own
		// activity and then brings the mail back itself.
		Intent battle = CampaignTest.started();
		assertEquals(FightingActivity.class.getName(), battle.getComponent().getClassName());
		assertTrue(battle.getBooleanExtra("isSilver", false));
		assertEquals(Integer.parseInt(energy) - 1, Integer.parseInt(mail.getSuiApplication().getMenpaiInfo().groupYuanqi));
		CampaignTest.play(Robolectric.buildActivity(FightingActivity.class, battle).setup().get());
		// The host resumes the mail once the battle screens are gone.
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		host.callActivityOnPause(mail);
		host.callActivityOnResume(mail);
		Dialog result = WayIn.dialogWith(R.id.tv_silver_notice);
		int won = Integer.parseInt(rivalSilver) / 10;
		assertEquals(mail.getString(R.string.silver_success) + won + mail.getString(R.string.silver),
				text(result.getWindow().getDecorView(), R.id.tv_silver_notice));
		assertEquals(String.valueOf(Integer.parseInt(rivalSilver) - won), call("GetGroupInfo", "GroupID", rival).split(";")[7]);
	}

	// ---- job 41: the group chat ----

	/** The host's part of startService: the chat service the home tab started, joined to the chat server. */
	private void startChat(ShouYeActivity home) throws Exception {
		// Skips other started services until the ChatService intent. The home tab must have
		// started one, or started runs out as null.
		Intent started;
		do {
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (!ChatService.class.getName().equals(started.getComponent().getClassName()));
		// Only onCreate runs. The pause that follows gives the service time to reach the chat
		// server before the test talks to it.
		chat = Robolectric.buildService(ChatService.class, started).create();
		Thread.sleep(300);
	}

	@Test
	public void aChatLineSentComesBackFromTheChatServerIntoTheList() throws Exception {
		// Item 4013 counts as the sender's horns: the player gets 3, and each line the player
		// sends lowers the shown count by one.
		servers.game.give(Integer.parseInt(player), 4013, 3);
		servers.game.give(Integer.parseInt(rival), 4013, 1);
		ShouYeActivity home = home();
		startChat(home);
		// The other player, connected to the chat server, says something: it pops up over the home screen.
		Socket other = new Socket("127.0.0.1", servers.port() + 1);
		// A read that waits longer than 30 seconds throws instead of hanging the test.
		other.setSoTimeout(30000);
		OutputStream out = other.getOutputStream();
		out.write(("1|" + rival + "|白虎堂|大家好\n").getBytes("GB2312"));
		out.flush();
		BufferedReader heard = new BufferedReader(new InputStreamReader(other.getInputStream(), "GB2312"));
		// The sender hears its own line back with "|0" appended.
		assertEquals("1|" + rival + "|白虎堂|大家好|0", heard.readLine());
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
		// A line from another group pops up over the home screen as "name：words".
		assertEquals("白虎堂：大家好", text(app.getLatestPopupWindow().getContentView(), R.id.tv_content));

		LiaoTianActivity talk = open(home, R.id.shouye_btn_liaotian, LiaoTianActivity.class);
		TextView lines = (TextView) talk.findViewById(R.id.tv_liantian_content);
		await(() -> lines.getText().toString().contains("白虎堂：大家好"));
		assertEquals("3", text(talk, R.id.tv_liaotian_labacount));
		talk.findViewById(R.id.btn_liaotian_send).performClick();
		type("各位好");
		await(() -> lines.getText().toString().contains("青龙帮：各位好"));
		assertEquals("2", text(talk, R.id.tv_liaotian_labacount));
		// The player's line reaches the other socket without the "|0" suffix.
		assertEquals("1|" + player + "|青龙帮|各位好", heard.readLine());

		// A line holding '|' is shown whole and leaves the horn count as it was.
		servers.game.give(Integer.parseInt(rival), 4013, 1);
		out.write(("1|" + rival + "|白虎堂|明日|论剑\n").getBytes("GB2312"));
		out.flush();
		await(() -> lines.getText().toString().contains("白虎堂：明日|论剑"));
		assertEquals("2", text(talk, R.id.tv_liaotian_labacount));
		other.close();
	}

	@Test
	public void anEmptyChatLineIsNotSentAndWithoutHornsTheTavernIsOffered() throws Exception {
		servers.game.give(Integer.parseInt(player), 4013, 1);
		ShouYeActivity home = home();
		startChat(home);
		LiaoTianActivity talk = open(home, R.id.shouye_btn_liaotian, LiaoTianActivity.class);
		talk.findViewById(R.id.btn_liaotian_send).performClick();
		// Words of spaces only are refused, and no horn is spent.
		type("  ");
		assertEquals(talk.getString(R.string.inputliaotiancontent), ShadowToast.getTextOfLatestToast());
		assertEquals("1", text(talk, R.id.tv_liaotian_labacount));

		talk.findViewById(R.id.btn_liaotian_send).performClick();
		type("有人吗");
		TextView lines = (TextView) talk.findViewById(R.id.tv_liantian_content);
		await(() -> lines.getText().toString().contains("青龙帮：有人吗"));
		assertEquals("0", text(talk, R.id.tv_liaotian_labacount));
		talk.findViewById(R.id.btn_liaotian_send).performClick();
		// With no horns left, send offers the buy dialog instead of the input dialog.
		Dialog buy = WayIn.dialogWith(R.id.btn_dialog_novit_go);
		assertEquals("购买喇叭", text(buy.getWindow().getDecorView(), R.id.tv_dialog_novit_title));
		buy.findViewById(R.id.btn_dialog_novit_go).performClick();
		// 去 switches the tab host to tab 4 and sets the static JiShiActivity.JishiShow to 1.
		assertEquals(4, TabHostActivity.getInstance().mTabHost.getCurrentTab());
		assertEquals(1, JiShiActivity.JishiShow);
		// Resets that static field so later tests start with it cleared.
		JiShiActivity.JishiShow = 0;
	}

	// ---- job 42: the compendium ----

	/** The grid cell of an item name, or null. */
	private static View cell(GridView grid, String name) {
		// Like row but for a grid's name field; the grid must already have an adapter.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (text(cell, R.id.wulinpu_name).equals(name)) {
				return cell;
			}
		}
		return null;
	}

	@Test
	public void theCompendiumShowsAHeroTheGroupOwns() throws Exception {
		WuLinPuActivity book = open(home(), R.id.shouye_btn_wulinpu, WuLinPuActivity.class);
		GridView grid = (GridView) book.findViewById(R.id.wulinpu_gridview);
		await(() -> grid.getAdapter() != null);
		assertTrue(grid.getAdapter().getCount() > 1);
		View own = cell(grid, "铁甲卫士");
		assertNotNull(own);
		// Only heroes the group owns are listed, so the starting 铁甲卫士 shows and 青锋剑客 does not.
		assertNull(cell(grid, "青锋剑客"));
		own.findViewById(R.id.wulinpu_image_kuang).performClick();
		Dialog info = WayIn.dialogWith(R.id.renwu_name_tv);
		assertEquals("铁甲卫士", text(info.getWindow().getDecorView(), R.id.renwu_name_tv));
		info.dismiss();

		// The equipment and martial-art tabs refill the grid without a wait, so cells are read
		// right after each tap. The starting 铁剑 is listed, and 玄铁刀 is not.
		book.findViewById(R.id.wulinpu_btn_zhuanbei).performClick();
		assertNotNull(cell(grid, "铁剑"));
		assertNull(cell(grid, "玄铁刀"));
		book.findViewById(R.id.wulinpu_btn_wugong).performClick();
		assertNotNull(cell(grid, "火球"));
	}
}
