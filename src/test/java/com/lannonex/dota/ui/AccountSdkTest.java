/*
 * Drives the account SDK's sign-in, registration and pay screens through their views, against the
 * servers WayIn.open starts. It checks what reaches the game program and the pay callbacks. Each
 * test begins with LoginActivity started, the SDK activity it launches built from that intent, and
 * player9 registered directly on the account server. The SDK draws its screens in dialogs, so
 * views are found under the latest dialog's decor view by their text or hint. stop tears down the
 * SDK singleton and its account database, so each test starts as a new process would.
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
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.network.ServerSetting;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.sdk.activity.CallBackPayListener;
import com.lannonex.sdk.activity.MopError;
import com.lannonex.sdk.activity.MopSDK;
import com.lannonex.sdk.activity.MopSDKActivity;
import com.lannonex.sdk.data.UriHelper;
import com.lannonex.sdk.db.DatabaseUtil;
import com.lannonex.sdk.util.Util;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Standins;

/** Jobs 3 and 25: the account SDK's sign-in (LoginActivity) and the recharge (充值). */
@RunWith(RobolectricTestRunner.class)
public class AccountSdkTest {

	private Standins servers;
	private LoginActivity login;
	/**
	 * Decor view of the SDK dialog in use; a test that opens a new sign-in screen must reassign
	 * it.
	 */
	private View sdk;
	/** The order number of the last pay screen opened. */
	private String order;

	@Before
	public void start() throws Exception {
		servers = WayIn.open();
		// LoginActivity opens the SDK's sign-in screen by intent.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The intent LoginActivity started is taken off its queue to build the SDK activity, whose
		// screen becomes the latest dialog.
		Robolectric.buildActivity(MopSDKActivity.class, shadowOf(login).getNextStartedActivity()).setup();
		sdk = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// An account of the account server, registered as the SDK sends it.
		new URL(ServerSetting.url(UriHelper.getRegisterUri("player9", "secret9", null).toString())).openStream().close();
	}

	@After
	public void stop() {
		WayIn.close(servers);
		// The host's part: a new process starts the SDK and its account store afresh.
		if (MopSDK.getInstance() != null) {
			MopSDK.getInstance().destroy();
		}
		DatabaseUtil.getInstance(RuntimeEnvironment.getApplication()).close();
		// Clearing the static field leaves no closed instance behind for the next test.
		ReflectionHelpers.setStaticField(DatabaseUtil.class, "sInstance", null);
	}

	/**
	 * Searches depth-first, in child order, and returns the first view that is on screen and
	 * matches p, or null. isShown also requires every ancestor to be visible.
	 */
	private static View find(View v, Predicate<View> p) {
		if (v.isShown() && p.test(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), p);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static View text(View root, String text) {
		// Matches the whole text exactly; a view whose text only contains text is not found.
		return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
	}

	private static EditText field(View root, String hint) {
		// String.valueOf turns a missing hint into "null", so an EditText without a hint does not
		// match and the lookup does not throw.
		return (EditText) find(root, v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())));
	}

	/** Taps the middle of a view, as the title's tabs take their taps on views laid over them. */
	private static void tap(View root, View target) {
		// For example, an 80×20 view at (100, 40) in the window is tapped at (140, 50). Down at
		// time 0 and up at 10 are dispatched from the root, so whichever view takes touches at
		// that point receives them.
		int[] at = new int[2];
		target.getLocationInWindow(at);
		float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static boolean toasted(String text) {
		// Counts any toast shown since the last reset, not only the latest one.
		return ShadowToast.showedToast(text);
	}

	/** Signs in as player9; the phone binding the SDK offers next is put off. */
	private Intent signIn() throws Exception {
		return signIn("player9", "secret9");
	}

	private Intent signIn(String name, String password) throws Exception {
		field(sdk, "请输入账号").setText(name);
		field(sdk, "密码（6-20位）").setText(password);
		text(sdk, "立即登录").performClick();
		return putOffPhone();
	}

	private Intent putOffPhone() throws Exception {
		// Both steps are asynchronous: the phone offer appears after the server answers, and
		// LoginActivity starts the next screen later still. peek waits without taking the intent,
		// and get then takes it.
		await(() -> text(sdk, "下次再说") != null);
		text(sdk, "下次再说").performClick();
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity();
	}

	/** Opens the SDK's pay screen as the game's recharge does and waits for the wallet. */
	private View payScreen(Activity from, List<String> results) throws Exception {
		// The returned order number is kept in order, so tests can match it against the one the
		// listener reports.
		order = MopSDK.getInstance().openPayActivity(from, 10, "元宝", "", new CallBackPayListener() {
			public void onError(Error error) {
				results.add("error");
			}

			public void onPaySuccess(String orderNo) {
				results.add("paid");
			}

			public void onPayError(MopError error, String orderNo) {
				// Each outcome is appended as a string; a pay error becomes "unpaid", its code and
				// the order number, such as "unpaid 103 " plus order.
				results.add("unpaid " + error.getCode() + " " + orderNo);
			}
		});
		// The pay screen is an SDK activity started from the given activity and drawn in a dialog.
		// The wait covers the wallet loading before the pay button appears.
		Robolectric.buildActivity(MopSDKActivity.class, shadowOf(from).getNextStartedActivity()).setup();
		View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		await(() -> text(pay, "立即充值&支付") != null);
		return pay;
	}

	private static String group(TopActivity screen, String method, String... params) throws Exception {
		return WayIn.soap(screen, "Group/GroupInfo", method, params);
	}

	@Test
	public void signsInThroughTheSdkAndOpensTheServerListWithTheUserId() throws Exception {
		Intent next = signIn();
		assertEquals(ChooseServerActivity.class.getName(), next.getComponent().getClassName());
		// The userid extra carries the SDK user's mid, and the login screen finishes once it hands
		// over.
		assertEquals(Util.getUserTO(login).mid, next.getStringExtra("userid"));
		assertTrue(login.isFinishing());
		// The UID is cleared next, so the check at the end shows that the server screen set the
		// same UID again rather than keeping the old value.
		String uid = login.getSuiApplication().getUID();
		assertNotNull(uid);

		// The server screen checks the same user with the game server and lists the servers.
		login.getSuiApplication().setUID(null);
		ChooseServerActivity screen = WayIn.serverScreen(next);
		assertEquals(uid, screen.getSuiApplication().getUID());
	}

	@Test
	public void aPasswordWhoseEncodedFormHoldsAPlusRegistersAndSignsInAgain() throws Exception {
		// This first check establishes the case under test: the encoded login address for this
		// name and password holds %2B, an encoded '+'.
		assertTrue(UriHelper.getLoginUri("lark99", "lark5678").toString().contains("%2B"));
		tap(sdk, text(sdk, "注册账号"));
		await(() -> text(sdk, "立即注册") != null);
		field(sdk, "用户名（4-20个字符）").setText("lark99");
		field(sdk, "密码（6-20个字符）").setText("lark5678");
		text(sdk, "立即注册").performClick();
		assertEquals(ChooseServerActivity.class.getName(), putOffPhone().getComponent().getClassName());

		// A new start offers the saved account; 切换账号 opens the login screen.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A second LoginActivity finds the saved account. The click goes to the parent of the 切换账号
		// text, after which the latest dialog is the login screen, so sdk is reassigned before
		// signing in.
		Robolectric.buildActivity(MopSDKActivity.class, shadowOf(login).getNextStartedActivity()).setup();
		((View) text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "切换账号").getParent()).performClick();
		sdk = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals(ChooseServerActivity.class.getName(), signIn("lark99", "lark5678").getComponent().getClassName());
	}

	@Test
	public void aRechargeFromTheTavernReachesTheStandInAndShowsUnpaid() throws Exception {
		ChooseServerActivity screen = WayIn.serverScreen(signIn());
		String uid = screen.getSuiApplication().getUID();
		// CreateGroup answers with the new group's id, which is used next to mark the group past
		// the guide.
		String groupId = group(screen, "CreateGroup", "UID", uid, "GenID", "1201", "AreaID", "1", "GroupName", "青龙帮", "MAC", "m");
		// An existing player: past the new player's guide.
		group(screen, "AlterSprogPoint", "GroupID", groupId, "IsSprog", "-1", "MAC", "m");
		WayIn.enter(screen, "一区");
		ShouYeActivity home = WayIn.homeTab(screen, R.id.lv_gonggao_info);
		JiShiActivity jishi = WayIn.tab(home, R.id.fl_jishi, JiShiActivity.class);
		String shown = ((TextView) jishi.findViewById(R.id.menpai_jinyuanbao_tv)).getText().toString();
		// The amount shown and the server's 元宝 are recorded before paying, to show that neither
		// changes when the charge fails.
		String before = new MenPaiInfoHandler().getMenpaiInfo(group(screen, "GetGroupInfo", "UID", uid, "AreaID", "1")).groupYuanbao;

		// 充值 → an amount → the SDK's pay screen: the wallet is empty, so it charges first.
		jishi.findViewById(R.id.jishi_czbtn).performClick();
		AlertDialog amounts = ShadowAlertDialog.getLatestAlertDialog();
		// Choosing the first amount makes the tavern start the SDK pay screen, which is built here
		// from that intent.
		shadowOf(amounts).clickOnItem(0);
		Intent pay = shadowOf(jishi).getNextStartedActivity();
		MopSDKActivity sdkScreen = Robolectric.buildActivity(MopSDKActivity.class, pay).setup().get();
		View payRoot = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		await(() -> text(payRoot, "立即充值&支付") != null);
		// The wallet is empty, so the pay button opens the charge dialog first.
		assertNotNull(text(payRoot, "0个猫毛"));
		text(payRoot, "立即充值&支付").performClick();

		// The charge opens on Alipay; the plugin answers unpaid.
		Dialog charge = ShadowDialog.getLatestDialog();
		text(charge.getWindow().getDecorView(), "支付").performClick();
		// The charge dialog closes once the unpaid answer arrives. The failure toast follows, the
		// SDK screen finishes, and the group's 元宝 and the tavern's display stay as they were.
		await(() -> !charge.isShowing());
		assertTrue(toasted("充值失败"));
		assertTrue(sdkScreen.isFinishing());
		MenpaiInfo after = new MenPaiInfoHandler().getMenpaiInfo(group(screen, "GetGroupInfo", "UID", uid, "AreaID", "1"));
		assertEquals(before, after.groupYuanbao);
		assertEquals(shown, ((TextView) jishi.findViewById(R.id.menpai_jinyuanbao_tv)).getText().toString());
	}

	@Test
	public void theUnionPayAndCardChannelsAnswerUnpaid() throws Exception {
		signIn();
		List<String> results = new ArrayList<String>();
		text(payScreen(login, results), "立即充值&支付").performClick();
		View charge = ShadowDialog.getLatestDialog().getWindow().getDecorView();

		// UnionPay: the order is made, and the plugin is not installed.
		((View) text(charge, "银联").getParent()).performClick();
		// A channel is chosen by clicking the parent of its label. With UnionPay, the install
		// prompt appears instead of a result, so the listener's list stays empty.
		text(charge, "支付").performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertEquals("完成购买需要安装银联支付控件，是否安装？",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertTrue(results.isEmpty());

		// A prepaid card: the account server does not take it.
		((View) text(charge, "充值卡").getParent()).performClick();
		// The first EditText found takes the 17-digit card number and the other takes the 18
		// digits. The refusal reaches the listener as code 1 for this test's order.
		EditText number = (EditText) find(charge, v -> v instanceof EditText);
		number.setText("12345678901234567");
		((EditText) find(charge, v -> v instanceof EditText && v != number)).setText("123456789012345678");
		text(charge, "支付").performClick();
		await(() -> !results.isEmpty());
		assertEquals("[unpaid 1 " + order + "]", results.toString());
		assertTrue(toasted("支付失败，请重试一次..."));
	}

	@Test
	public void backingOutOfTheChargeReportsItsOrderUnpaid() throws Exception {
		signIn();
		List<String> results = new ArrayList<String>();
		text(payScreen(login, results), "立即充值&支付").performClick();
		Dialog charge = ShadowDialog.getLatestDialog();
		// 返回 dismisses the dialog at once, with no wait, and reports code 103 for the open order.
		text(charge.getWindow().getDecorView(), "返回").performClick();
		assertFalse(charge.isShowing());
		assertEquals("[unpaid 103 " + order + "]", results.toString());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndSignsNoOneIn() throws Exception {
		field(sdk, "请输入账号").setText("player9");
		field(sdk, "密码（6-20位）").setText("wrong99");
		text(sdk, "立即登录").performClick();
		// The toast is the server's message, leading space included. No screen is started, no user
		// is logged in, and the sign-in button stays.
		await(() -> toasted(" 用户名或密码错误"));
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertFalse(Util.isLogined(login));
		assertNotNull(text(sdk, "立即登录"));
	}

	@Test
	public void aNameTakenAtRegistrationIsRefused() throws Exception {
		tap(sdk, text(sdk, "注册账号"));
		await(() -> text(sdk, "立即注册") != null);
		field(sdk, "用户名（4-20个字符）").setText("player9");
		field(sdk, "密码（6-20个字符）").setText("other123");
		text(sdk, "立即注册").performClick();
		// The refusal leaves the registration screen open and no one logged in.
		await(() -> toasted(" 用户名已存在"));
		assertNotNull(text(sdk, "立即注册"));
		assertFalse(Util.isLogined(login));
	}

	@Test
	public void anEmptyNameOrPasswordIsAskedFor() throws Exception {
		// Neither toast is awaited, so both checks are read back right after the click; the name
		// is checked before the password.
		text(sdk, "立即登录").performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		field(sdk, "请输入账号").setText("player9");
		text(sdk, "立即登录").performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).peekNextStartedActivity());
	}

	@Test
	public void aPayPasswordUnderSixCharactersIsRefused() throws Exception {
		// A pay password is set for player9 on the account server before signing in. Five
		// characters are then refused with a toast, and the pay dialog stays the latest, so no
		// further dialog opens.
		servers.account.payPassword("player9", "123456");
		signIn();
		View pay = payScreen(login, new ArrayList<String>());
		Dialog payDialog = ShadowDialog.getLatestDialog();
		field(pay, "支付密码（6-12位）").setText("12345");
		text(pay, "立即充值&支付").performClick();
		assertEquals("请输入六位以上支付密码...", ShadowToast.getTextOfLatestToast());
		assertEquals(payDialog, ShadowDialog.getLatestDialog());
	}
}
