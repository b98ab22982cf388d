package com.lannonex.dota.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.lannonex.dota.network.ServerSetting;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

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
	 * Asks the game server (the dota.server setting) for the newest versionCode. When it is newer
	 * than the installed one, downloads the package into the app's files with progress messages 3,
	 * then sends 4 to install it; otherwise, or with no answer, the sign-in goes on to the server
	 * screen by itself.
	 */
	public void checkUpdate() {
		progress = 0;
		apkNew = null;
		new Thread() {
			@Override
			public void run() {
				try {
					String feed = "http://" + ServerSetting.server() + "/update/";
					BufferedReader version = new BufferedReader(new InputStreamReader(new URL(feed + "version").openStream()));
					int newest;
					try {
						newest = Integer.parseInt(version.readLine().trim());
					} finally {
						version.close();
					}
					if (newest <= Utils.getVersionCode(mContext)) {
						return;
					}
					URLConnection download = new URL(feed + "dota.apk").openConnection();
					long length = download.getContentLength();
					File file = new File(mContext.getFilesDir(), "dota.apk");
					InputStream in = download.getInputStream();
					try {
						OutputStream out = new FileOutputStream(file);
						try {
							byte[] buffer = new byte[4096];
							long done = 0;
							for (int n; (n = in.read(buffer)) > 0;) {
								out.write(buffer, 0, n);
								done += n;
								progress = length > 0 ? (int) (100 * done / length) : 0;
								mHandler.sendEmptyMessage(3);
							}
						} finally {
							out.close();
						}
					} finally {
						in.close();
					}
					apkNew = file.getPath();
					mHandler.sendEmptyMessage(4);
				} catch (Exception e) {
					MLog.println("UpdateManager.checkUpdate: " + e);
				}
			}
		}.start();
	}
}
