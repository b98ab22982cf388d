/*
 * Runs the launch screen: it starts the GameInterface login, records screen size and scale
 * factors, and checks for an update before routing the player to server selection. mHandler is
 * handed to UpdateManager and used by the copy thread. Its message 100 builds the update layout
 * and starts a check, 3 moves the progress bar, 1 and 4 open the package installer, 2 records the
 * install path and then launches or copies the merged game, and 0 opens ChooseServerActivity and
 * finishes. myHandler routes messages 200 and 201 to the logo view and the login flow.
 * isCloseProcess and isupDateOK carry update state between the handler, the back key and onResume.
 */
package com.lannonex.dota.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.lannonex.dota.db.Share;
import com.lannonex.dota.util.Constant;
import com.lannonex.dota.util.ConstantUtil;
import com.lannonex.dota.util.InstallApkUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.UpdateManager;
import com.umeng.analytics.game.UMGameAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;

public class MainActivity extends TopActivity implements Handler.Callback {
	public LogoView m_logoview;
	public View currentview;
	public int ScreenWidth, ScreenHeight;
	public float X_factor, Y_factor;
	/**
	 * Set once the merged package has been copied and its installer opened; onResume clears it and
	 * launches the merged game, so the launch happens at most once per install.
	 */
	private boolean isupDateOK = false;
	private DisplayMetrics dm = new DisplayMetrics();
	
	String UserId = "0";
	/**
	 * Stays true while update progress is below 99; onKeyDown refuses the back key while it is
	 * set.
	 */
	private boolean isCloseProcess = false;//是否在升级
	private String mSavePath;
	/**
	 * Written by copyAPKThread before it posts message 1, so the UI thread reads a filled-in path
	 * when it handles that message.
	 */
	private String MergeAPKPath;
	private Context context;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			toLogoView();
			break;

		case 201:
			toLoginView();
			break;

		default:
			return false;
		}
		return true;
	}
	
	// 接收消息并且去更新UI线程上的控件内容
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				MLog.println("getSuiApplication().getPingTaiType()="
						+ getSuiApplication().getPingTaiType());
				MLog.println("closeProcess->1");
				closeProcess();
				// 默认展开游戏
				switch (getSuiApplication().getPingTaiType()) {
				case 1:
				case 0: {
					Intent intent = new Intent(context, ChooseServerActivity.class);
					startActivity(intent);
				}
					break;
				case 21:
					Intent intent = new Intent(context,
							ChooseServerActivity.class);
					startActivity(intent);
					break;
				default:
					break;
				}
				finish();
				break;
			// 合并包复制完成，开始安装
			case 1:
				isupDateOK = true;
				installApk(MergeAPKPath);
				break;
			case 2:
				// package.txt is written before either branch, so the merged game can always find
				// this app's path.
				createTxt();
				// If the merged package is already installed it is launched at once; otherwise the
				// asset copy runs off the UI thread and reports back with message 1.
				if (isMerge_exist()) {
					InstallApkUtils.startApk("com.aoshi.ui",
							"com.aoshi.ui.MainActivity");
				} else {
					copyAPKThread t = new copyAPKThread();
					t.start();
				}
				break;
			case 3:
				if (rl_update.getRootView().getParent() == null) {// the splash has taken the screen
					// Passing the layout's root back to setContentView reattaches it after
					// toLogoView replaced the content.
					setContentView(rl_update.getRootView());
				}
				if(rl_update.getVisibility() != View.VISIBLE){
					rl_update.setVisibility(View.VISIBLE);
				}
				update_progress.setProgress(UpdateManager.progress);
				isCloseProcess = true;
				// Example: progress 50 keeps isCloseProcess true; at 99 or above the back key
				// works again.
				if(UpdateManager.progress>=99){
					isCloseProcess = false;
				}
				break;
			case 4:
				if(rl_update.getVisibility() != View.VISIBLE){
					rl_update.setVisibility(View.VISIBLE);
				}
				MLog.println("STARTUPDATE==UpdateManager.apkNew="
						+ UpdateManager.apkNew);
				installApk(UpdateManager.apkNew);
				break;
			case 100:
				// Inflating the layout first makes rl_update and update_progress exist before any
				// progress message. enterPingTai(1) then stores platform type 1 and starts the
				// check, and toLogoView covers the layout until case 3 reattaches it.
				setContentView(R.layout.activity_main);
				initView();
				enterPingTai(1);
				toLogoView();
				break;
			default:
				break;
			}
		}
	};
	private RelativeLayout rl_update;
	private ProgressBar update_progress;
	Handler myHandler;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;		
		String channelchannel = "0123456789012345";
		// Result 1 or 2 counts as success: it stores userId and opens ChooseServerActivity with it
		// under the "userid" extra. Any other result resets UserId to "0" and shows a failure
		// toast.
		GameInterface.initializeApp(this, "刀塔日记", "", "", channelchannel, new GameInterface.ILoginCallback(){
			@Override
			public void onResult(int result, String userId, Object arg2) {
				
				if(result == 2||result == 1){
					UserId = userId;
				}else{
					UserId = "0";
					Toast.makeText(MainActivity.this, "登陆失败!",0).show();
				}
				if(result == 2||result == 1){
					Intent intent = new Intent(context, ChooseServerActivity.class);
					
					Bundle bundle = new Bundle();
					bundle.putString("userid", UserId);
					intent.putExtras(bundle);
					startActivity(intent);
					Toast.makeText(MainActivity.this, "登陆成功!",0).show();
				}
			}});
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ConstantUtil.SCREEN_W = dm.widthPixels;
		ConstantUtil.SCREEN_H = dm.heightPixels;
		ScreenWidth = dm.widthPixels;
		ScreenHeight = dm.heightPixels;
		// Scale factors are relative to a 480x800 baseline; a 720x1280 screen gives X_factor 1.5
		// and Y_factor 1.6.
		X_factor = ConstantUtil.SCREEN_W / 480.0f;
		Y_factor = ConstantUtil.SCREEN_H / 800.0f;
		getSuiApplication().setX_factor(X_factor);
		getSuiApplication().setScreenWidth(ConstantUtil.SCREEN_W);
		getSuiApplication().setScreenHeight(ConstantUtil.SCREEN_H);
		// Built with this activity as its Callback, so its messages reach handleMessage above
		// rather than mHandler.
		myHandler = new Handler(this);

		initSharedPreferences();

		toLoginView();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(this);
	}

	public void toLogoView() {
		m_logoview = new LogoView(this);
		currentview = m_logoview;
		setContentView(m_logoview);
	}

	public void toLoginView() {
		getSuiApplication().addActivity(this);
		UpdateManager appUpdate = new UpdateManager(this, mHandler);
		// Without a network the server-not-answering toast is shown and no update query is made.
		if (!UpdateManager.isNetworkAvailable(context)) {
			showToast(this, R.string.severnotanswer);
		} else {
			if (appUpdate.isUpdate()) {

				if (Constant.appid.substring(3, 5)
						.equals("02")) {
				}
			}
		}
	}

	private void initView() {
		rl_update = (RelativeLayout) findViewById(R.id.rl_update);
		update_progress = (ProgressBar) findViewById(R.id.update_progress1);
		update_progress.setMax(100);
	}

	/**
	 * 打开平台
	 * @param pingtaiType 平台类型
	 */
	private void enterPingTai(int pingtaiType) {
		// The platform type is stored before the check starts because message 0 reads it when the
		// update flow ends.
		getSuiApplication().setPingTaiType(pingtaiType);
		checkUpdate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isupDateOK) {
			isupDateOK = false;
			// 如果先运行合并游戏，再回到这里
			InstallApkUtils
					.startApk("com.aoshi.ui", "com.aoshi.ui.MainActivity");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (m_logoview != null) {
			m_logoview = null;
		}
	}

	// 检查更新
	private void checkUpdate() {
		// The progress dialog opened here is closed by closeProcess when message 0 arrives.
		showProcess("");
		UpdateManager mUpdateManager = new UpdateManager(this, mHandler);
		// 检测并更新
		mUpdateManager.checkUpdate();
	}

	/**
	 * 将安装包路径写入存储文件夹中的package.txt
	 */
	private void createTxt() {
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				mSavePath = Environment.getExternalStorageDirectory()
						+ "/aoshi_jy";
				File file = new File(mSavePath);
				if (!file.exists()) {
					file.mkdir();
				}
				File destFile = new File(mSavePath, "package.txt");
				BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(new FileOutputStream(destFile)));
				// sourceDir is the path of this app's installed APK, written as a single line that
				// readTxt reads back.
				writer.write(this.getApplicationInfo().sourceDir);
				writer.flush();
				writer.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除日志文件，重新创建新的
	 */
	private void createLogTxt() {
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String txtPath = Environment.getExternalStorageDirectory()
						+ "/aoshi_jy/use_time.txt";
				File file1 = new File(txtPath);
				if (file1.exists()) {
					file1.delete();
				}
				mSavePath = Environment.getExternalStorageDirectory()
						+ "/aoshi_jy";
				File file = new File(mSavePath);
				if (!file.exists()) {
					file.mkdir();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取包所在路径
	 */
	private String readTxt() {
		// Stays null when storage is not mounted or the file cannot be read; only the first line
		// is returned.
		String str = null;
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				mSavePath = Environment.getExternalStorageDirectory()
						+ "/aoshi_jy";
				File file = new File(mSavePath);
				if (!file.exists()) {
					file.mkdir();
				}
				File destFile = new File(mSavePath, "package.txt");
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(new FileInputStream(destFile)));
				str = reader.readLine();
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 合并版是否存在
	 */
	public boolean isMerge_exist() {
		// Linear scan of all installed packages, comparing names without regard to case and
		// stopping at the first match.
		boolean isMerge = false;
		PackageManager pm2 = getPackageManager();
		List<PackageInfo> packages = pm2.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo p = packages.get(i);
			if (p.packageName.equalsIgnoreCase("com.aoshi.ui")) {
				isMerge = true;
				break;
			}
		}
		return isMerge;
	}

	/**
	 * 格式化字符串参数
	 */
	private String parse2Str(int num) {
		// Converts a byte count to megabytes with at most two decimals and no trailing zeros.
		// Example: 2097152 gives 2.00, printed "2"; 1572864 gives 1.50, printed "1.5"; 1600000
		// gives 1.5258…, rounded to "1.53".
		String result = null;
		double size = num / (1024.0 * 1024.0);
		DecimalFormat df1 = new DecimalFormat("0.00");
		double dsize = Double.parseDouble(df1.format(size));
		if (Math.ceil(dsize) == Math.floor(dsize)) {
			result = new StringBuilder(String.valueOf((int) dsize)).toString();
		} else {
			if (Math.ceil(dsize * 10) == Math.floor(dsize * 10)) {
				DecimalFormat df = new DecimalFormat("0.0");
				result = new StringBuilder(String.valueOf(df.format(dsize)))
						.toString();
			} else {
				DecimalFormat df = new DecimalFormat("0.00");
				result = new StringBuilder(String.valueOf(df.format(dsize)))
						.toString();
			}
		}
		return result;
	}

	private void installApk(String filename) {
		File apkfile = new File(filename);

		MLog.println("STARTUPDATE==UpdateManager.apkNew="
				+ UpdateManager.apkNew + ",,apkfile.exists()="
				+ apkfile.exists());

		if (apkfile.exists()) {
			Share.saveUpdate(this, true);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			startActivity(i);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	private void initActivity() {
	}

	private void get91_loginInfo(String uid, String sessinId) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();// 请求参数
		params.put("UName", uid);
		params.put("SessionID", sessinId);
		String functionName = "J91UseLogin";// 方法名
		// This activity is passed as the target, so the reply comes back through its request
		// callback.
		sendRequest("http://203.0.113.10/SanGuoOL/Interface/J91.svc?wsdl", functionName,
				"http://tempuri.org/IJ91/J91UseLogin", params, this);
	}

	/**
	 * Copies the bundled merged APK from assets to external storage in 1 KB chunks, closing both
	 * streams in finally blocks even when a write fails. Message 1 is posted only after a full
	 * copy, and only when storage is mounted.
	 */
	private class copyAPKThread extends Thread {
		@Override
		public void run() {
			try {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					mSavePath = Environment.getExternalStorageDirectory()
							+ "/aoshi_jy";
					File file = new File(mSavePath);
					if (!file.exists()) {
						file.mkdir();
					}
					File destFile = new File(mSavePath, "MergeDemo.apk");
					MergeAPKPath = destFile.getPath();
					InputStream is = getAssets().open("apk/MergeDemo.apk");
					try {
						FileOutputStream fos = new FileOutputStream(destFile);
						try {
							byte[] buffer = new byte[1024];
							int count = 0;
							// read returns -1 at end of stream; the loop also stops on a
							// zero-length read.
							while ((count = is.read(buffer)) > 0) {
								fos.write(buffer, 0, count);
							}
						} finally {
							fos.close();
						}
					} finally {
						is.close();
					}
					// 通知安装
					mHandler.sendEmptyMessage(1);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is swallowed during an update. Otherwise exit is called. Both paths return
			// true, so the default back handling never runs.
			if (isCloseProcess) {
				Toast.makeText(getApplicationContext(), "正在更新版本，不能退出游戏...",
						Toast.LENGTH_SHORT).show();
			} else {
				exit(getParent());
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX() / X_factor;
		float y = event.getY() / X_factor;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A press while the logo view is current and its m_Type equals 4 clears currentview,
			// which stops later presses from firing, and posts 201 to start the login flow.
			if (m_logoview != null && currentview == m_logoview) {
				if (m_logoview.m_Type == 4) {
					currentview = null;
					myHandler.sendEmptyMessage(201);
				}
			}
		}
		return true;
	}

	private void initSharedPreferences() {
		SharedPreferences sharedPreferences = getSharedPreferences("isOpenMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences
		.edit();
		// Both preference keys, and both application flags below, take the same GameInterface
		// music setting.
		editor.putBoolean("isopen_yinyue", GameInterface.isMusicEnabled());
		editor.putBoolean("isopen_yinxiao", GameInterface.isMusicEnabled());
		editor.commit();
		getSuiApplication().setIsopen_yinyue(GameInterface.isMusicEnabled());
		getSuiApplication().setIsopen_yinxiao(GameInterface.isMusicEnabled());
	}
}
