/*
 * Loads the native library megjb when the application is created.
 */
package com.lannonex.dota.ui;

import android.app.Application;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}

}
