package com.lannonex.dota.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/**
 * Start-up check for a newer package. It tells the start screen's handler what to do: 100 shows
 * the start screen and runs the check, 3 reports download progress, 4 installs apkNew.
 */
public class UpdateManager {
	/** Download progress in percent, read on message 3. */
	public static int progress;
	/** Path of the downloaded package, installed on message 4. */
	public static String apkNew;

	/** The start screen's handler that the start was last handed to. */
	private static Handler started;
	private final Context mContext;
	private final Handler mHandler;

	public UpdateManager(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The first call of a start screen hands the start on to it (message 100) and returns true;
	 * its later calls, such as the one when the splash ends, return false.
	 */
	public boolean isUpdate() {
		if (started == mHandler) {
			return false;
		}
		started = mHandler;
		mHandler.sendEmptyMessage(100);
		return true;
	}

	/**
	 * No address of an update feed survives in this build, so the installed package is the newest:
	 * nothing is downloaded and the sign-in goes on to the server screen by itself.
	 */
	public void checkUpdate() {
		progress = 0;
		apkNew = null;
	}
}
