/*
 * Opens the SDK's sign-in screen as soon as the activity is created, then sends the returned user
 * id, name, nickname and token to a web service for checking. The service's reply comes back
 * through busiFinish and is parsed by login_isSuccess. A "0" reply shows an error toast. A "1|||"
 * reply stores its second field as the UID and moves on to ChooseServerActivity, passing along the
 * SDK user id saved in requestCheckToken. A "-1|||" reply shows the server's message in a dialog.
 */
package com.lannonex.dota.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import com.lannonex.dota.db.LoginHelper;
import com.lannonex.dota.util.Constant;
import com.lannonex.dota.util.MLog;
import com.lannonex.sdk.activity.CallBackLoadingListener;
import com.lannonex.sdk.activity.MopError;
import com.lannonex.sdk.activity.MopSDK;
import com.umeng.analytics.game.UMGameAgent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends TopActivity {

	MopSDK mopGame;
	final String merchantId = "YOUR_MERCHANT_ID";
	final String appId = "YOUR_APP_ID";
	final String appKey = "YOUR_APP_KEY"; // 密匙
	private String userName = "";
	private String password = "";
	/** The SDK's user id of the sign-in, handed on to the server screen. */
	private String userId;
	LoginHelper helper = new LoginHelper(this);
	private boolean isopen_yinyue;
	private boolean isopen_yinxiao;
	int Dialogshowcount = 0;

	/** 获取音乐设置 */
	private void getSharedPreferencesSound() {
		SharedPreferences sp = getSharedPreferences("isOpenMusic",
				Context.MODE_PRIVATE);
		isopen_yinyue = sp.getBoolean("isopen_yinyue", true);
		isopen_yinxiao = sp.getBoolean("isopen_yinxiao", true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_login);
		showMopLogin();

		ViewGroup vg = (ViewGroup) getWindow().getDecorView();
		changeFonts(vg, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	/**
	 * Any exception while creating the SDK or opening its screen is only printed. An onError
	 * callback reopens the screen by calling this method again, with no limit on retries.
	 * onLoginError does nothing.
	 */
	private void showMopLogin() {
		try {
			mopGame = MopSDK.getInstance(LoginActivity.this, merchantId,
					appId, appKey, "1");
			mopGame.openLoginActivity(LoginActivity.this,
					new CallBackLoadingListener() {
						@Override
						public void onLoginError(MopError error) {
						}

						@Override
						public void onLoginSuccess(Map map) {
							requestCheckToken(map);
						}

						@Override
						public void onError(Error error) {
							showMopLogin();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void busiFinish(Object obj) {
		// A null reply is ignored, so no message is shown for it.
		if (obj != null)
			login_isSuccess(obj.toString());
	}

	/**
	 * Every key read from the map must be present, because toString on a missing entry throws. The
	 * SDK key "nickName" is sent to the service as "nickname".
	 */
	public void requestCheckToken(Map map) {

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

		// Kept in a field because the service reply arrives later through busiFinish, and
		// login_isSuccess needs it then.
		userId = map.get("userId").toString();
		params.put("userId", map.get("userId").toString());
		params.put("username", map.get("username").toString());
		params.put("nickname", map.get("nickName").toString());
		params.put("token", map.get("token").toString());

		sendRequest("http://203.0.113.10/SanGuoOL/User/UserInfo.svc?wsdl", Constant.mopPlateLogin,
				Constant.mopPlateAction, params, this);
	}

	/** 登陆后判断是否成功 */
	private void login_isSuccess(String str) {
		MLog.println("login_isSuccess=" + str);
		if (str != null && str.length() > 0) {
			if (str.equals("0")) {
				showToast(this, R.string.usenameormimaerroy);
			} else if (str.startsWith("1|||")) {
				// The pipes are escaped because split takes a regex. For example, "1|||42" becomes
				// ["1","42"], so strArr[1] is the UID.
				String[] strArr = str.split("\\|\\|\\|");
				getSuiApplication().setUID(strArr[1]);
				Intent ii = new Intent(LoginActivity.this,
						ChooseServerActivity.class);
				ii.putExtra("userid", userId);
				startActivity(ii);
				// Finishing removes the login screen from the back stack once the server chooser
				// is open.
				finish();
			} else if (str.startsWith("-1|||")) {
				String[] strArr = str.split("\\|\\|\\|");
				showDialog(strArr[1], this, false);
			}
		} else {
			// Reached only for a null or empty reply. A non-empty reply that matches none of the
			// three forms shows nothing at all.
			showDialog(getResources().getString(R.string.loginfail), this, false);
		}
	}
}
