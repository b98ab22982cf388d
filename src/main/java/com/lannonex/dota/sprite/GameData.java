package com.lannonex.dota.sprite;

import android.app.Activity;
import android.os.Handler;

/**
 * 游戏数据公共类
 */
public class GameData {
	
	/**动画帧间隔*/
	private static int FRAMETIME = 60;
	
	public static boolean isMusicOn = true;
	public static boolean isChangingView = false;
	/**
	 * Gates the render loop in GameEngineView.run: frames are drawn and advanced only while true.
	 * Views clear it when their animation ends, and surfaceDestroyed clears it too. Volatile: the
	 * render thread polls it while the UI thread sets it.
	 */
	public static volatile boolean start = false;
	
	public static final int OP_MUSIC = 1;
	public static final int PLAY_MUSIC = 2;
	public static final int CHANGESCREEN = 1;
	
	/**
	 * Both stay 0 until a GameEngineView surface is created. drawClipImg resets the clip to this
	 * rectangle.
	 */
	private static int screenW = 0;
	private static int screenH = 0;
	
	private static float density;
	
	public static float getDensity() {
		return density;
	}

	public static void setDensity(float density) {
		GameData.density = density;
	}

	public static int getChangescreen() {
		return CHANGESCREEN;
	}

	public static Activity activity;	

	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(Activity activity) {
		GameData.activity = activity;
	}
	
	public static Handler handler;

	public static Handler getHandler() {
		return handler;
	}

	public static void setHandler(Handler handler) {
		GameData.handler = handler;
	}

	public static int getScreenW() {
		return screenW;
	}

	public static void setScreenW(int sw) {
		screenW = sw;
	}

	public static int getScreenH() {
		return screenH;
	}

	public static void setScreenH(int sh) {
		screenH = sh;
	}

	public static int getFrametime() {
		return FRAMETIME;
	}

	/**
	 * Value is passed to Utils.sleep once per frame by the views' logic().
	 */
	public static void setFrametime(int frametime) {
		FRAMETIME = frametime;
	}
	
	

}
