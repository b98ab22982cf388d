/*
 * Hosts the lineup screen as a tab group: it keeps the last created instance for getInstance,
 * keeps the screen on and starts ZhenRongActivity as its first child.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

/**
 * 阵容布阵界面
 * 
 */
public class ZhenRongActivityGroup extends TabGroupActivity {

	private static ZhenRongActivityGroup zrag = null;

	public static ZhenRongActivityGroup getInstance() {
		return zrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		zrag = ZhenRongActivityGroup.this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		startChildActivity("ZhenRongActivity", new Intent(this,
				ZhenRongActivity.class));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Forwards key presses to the current child activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return getCurrentActivity().onKeyDown(keyCode, event);
	}
}
