/*
 * Tab group that hosts the home screen. onCreate stores itself in a static field, so other screens
 * can start child activities in it through getInstance, which returns null until the first
 * onCreate. It opens ShouYeActivity with "isFromLogin" set, keeps the screen on, reports resume
 * and pause to the analytics agent, and passes key events to the current child.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.umeng.analytics.game.UMGameAgent;

/**
 * 首页2级TAB
 */
public class ShouYeActivityGroup extends TabGroupActivity
{
	private static ShouYeActivityGroup syag;
	
	public static ShouYeActivityGroup getInstance()
	{
		return syag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		syag = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Intent syIntent = new Intent(this, ShouYeActivity.class);
		syIntent.putExtra("isFromLogin", true);
		startChildActivity("ShouYeActivity", syIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计
		UMGameAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}


	/**
	 * Both key paths go to the current child, so that child's Back handling takes effect.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		return getCurrentActivity().dispatchKeyEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return getCurrentActivity().onKeyDown(keyCode, event);
	}
	
}
