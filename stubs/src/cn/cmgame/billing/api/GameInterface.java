// Stand-in for the carrier's game SDK (sign-in, music setting, exit dialog); no carrier service here.
package cn.cmgame.billing.api;

import java.util.UUID;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

public class GameInterface {

	/** Result code of a finished sign-in (the callers take 1 and 2 as success). */
	private static final int SIGNED_IN = 1;

	public interface ILoginCallback {
		void onResult(int result, String userId, Object extra);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** The activity the game was started from (initializeApp): exit asks on it when handed no context. */
	private static Activity app;

	/** Signs the player in on this device: the user id is the device's Android id. */
	public static void initializeApp(Activity activity, String gameName, String provider,
			String phone, String channel, final ILoginCallback callback) {
		app = activity;
		final String userId = localUserId(activity);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onResult(SIGNED_IN, userId, null);
			}
		});
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	/** Asks the player to confirm leaving the game. */
	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context != null ? context : app).setMessage("确定退出游戏吗?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						callback.onCancelExit();
					}
				}).show();
	}

	/** The Android id, or where the device has none, an id made once and kept in preferences. */
	private static String localUserId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences sp = context.getSharedPreferences("game_interface", 0);
		id = sp.getString("user_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("user_id", id).commit();
		}
		return id;
	}
}
