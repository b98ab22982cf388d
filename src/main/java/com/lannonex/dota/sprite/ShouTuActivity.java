/*
 * Both lifecycle overrides only delegate to the superclass; this screen adds no state or behavior
 * of its own.
 */
package com.lannonex.dota.sprite;

import android.os.Bundle;

import com.lannonex.dota.ui.ZhiyinActivity;

/**
 * Reuses ZhiyinActivity unchanged.
 */
public class ShouTuActivity extends ZhiyinActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
