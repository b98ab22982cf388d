package com.lannonex.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.lannonex.sdk.activity.CallBackPayListener;
import com.lannonex.sdk.data.UserTO;
import com.lannonex.sdk.pay.layout.RechangeManagerDialog;

import java.security.MessageDigest;

/**
 * Helpers of the sdk: resources looked up by name in the context's package, sizes given for a
 * 480-pixel-wide screen, toasts, network checks, the signed-in user and the open charge dialog.
 */
public class Util {
	/** Screen height in pixels, refreshed by every getInt / getTextSize call. */
	public static int SCREEN_HEIGHT;

	private static final String PREFS = "mop_sdk";

	private static RechangeManagerDialog sChargeDialog;

	private static int getId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static int getStyleId(Context context, String name) {
		return getId(context, name, "style");
	}

	public static int getColor(Context context, String name) {
		return context.getResources().getColor(getId(context, name, "color"));
	}

	private static DisplayMetrics metrics(Context context) {
		// A null context falls back to the system's metrics.
		DisplayMetrics dm = (context != null ? context.getResources() : Resources.getSystem())
				.getDisplayMetrics();
		SCREEN_HEIGHT = dm.heightPixels;
		return dm;
	}

	private static float scale(DisplayMetrics dm) {
		return Math.min(dm.widthPixels, dm.heightPixels) / 480f;
	}

	/** A size given for a 480-pixel-wide screen, in pixels of this screen. */
	public static int getInt(Context context, int size) {
		return Math.round(size * scale(metrics(context)));
	}

	/** A text size given in pixels of a 480-pixel-wide screen, in sp for TextView.setTextSize. */
	public static int getTextSize(Context context, int size) {
		DisplayMetrics dm = metrics(context);
		return Math.round(size * scale(dm) / dm.scaledDensity);
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToastLong(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void alertToast(Context context, String msg) {
		showToastLong(context, msg);
	}

	public static boolean hasConnectedNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Like hasConnectedNetwork, but tells the user when there is no network. */
	public static boolean checkNet(Context context) {
		if (hasConnectedNetwork(context)) {
			return true;
		}
		showToast(context, "网络不可用，请检查网络设置");
		return false;
	}

	/** An 11-digit mobile number starting with 1. */
	public static boolean isPhone(String phone) {
		return phone != null && phone.matches("^1[0-9]{10}$");
	}

	/** Whether the screen is in portrait. */
	public static boolean isProt(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/** Lower-case hex MD5 of the UTF-8 bytes. */
	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static String getFromSharedPreferences(String key, Context context) {
		return prefs(context).getString(key, null);
	}

	/** Keeps the signed-in user for the pay pages and logout. */
	public static void saveUser(Context context, UserTO to) {
		prefs(context).edit().putString("mid", to.mid).putString("userName", to.userName)
				.putString("nickName", to.nickName).putString("token", to.token).commit();
	}

	/** The signed-in user, or null. */
	public static UserTO getUserTO(Context context) {
		SharedPreferences sp = prefs(context);
		if (!sp.contains("mid")) {
			return null;
		}
		UserTO to = new UserTO();
		to.mid = sp.getString("mid", null);
		to.userName = sp.getString("userName", null);
		to.nickName = sp.getString("nickName", null);
		to.token = sp.getString("token", null);
		return to;
	}

	public static boolean isLogined(Context context) {
		UserTO to = getUserTO(context);
		return to != null && !TextUtils.isEmpty(to.token);
	}

	public static void cleanUserTO(Context context) {
		if (context != null) {
			prefs(context).edit().remove("mid").remove("userName").remove("nickName")
					.remove("token").commit();
		}
	}

	/**
	 * Opens the charge dialog (card, UnionPay, Alipay) for an amount above the wallet balance, and
	 * keeps its order number as "orderNo", which the dialog reports when the user backs out.
	 */
	public static RechangeManagerDialog showChargeDialog(Context context, Activity activity,
			String url, String orderNo, float money, int balance, String productName,
			String extInfo, CallBackPayListener listener) {
		prefs(context).edit().putString("orderNo", orderNo).commit();
		final RechangeManagerDialog dialog = new RechangeManagerDialog(context, activity, url,
				null, orderNo, money, balance, productName, extInfo, listener);
		sChargeDialog = dialog;
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (sChargeDialog == dialog) {
					sChargeDialog = null;
				}
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * Hands a pay plugin's result to the open charge dialog: 9000 is paid, any other status is
	 * reported as a pay error with the message.
	 */
	public static void dismissChargeDialog(Context context, String payResult, int resultStatus,
			String message) {
		RechangeManagerDialog dialog = sChargeDialog;
		if (dialog == null) {
			return;
		}
		sChargeDialog = null;
		if (resultStatus == 9000) {
			dialog.dealPaymentCallback();
		} else {
			dialog.doCloseCallback(context, resultStatus, message);
		}
	}
}
