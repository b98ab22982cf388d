/*
 * Hosts LilianActivity as the first child of this tab group and keeps the screen on while it is
 * shown. It publishes itself through a static reference, and every key press goes to whichever
 * child activity is current.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

public class LilianActivityGroup extends TabGroupActivity {
	private static LilianActivityGroup llg;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		llg = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		startChildActivity("LilianActivity", new Intent(this,
				LilianActivity.class));
	}
	
	/**
	 * Returns the group from the most recent onCreate, or null if none has run yet; nothing here
	 * ever clears it.
	 */
	public static LilianActivityGroup getInstance() {
		return llg;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return getCurrentActivity().onKeyDown(keyCode, event);
	}
}
