/*
 * Plays one sprite animation chosen by the "type" extra and closes the activity when asked.
 * onCreate sets the shared GameData frame time and activity, then configures a QHView's position,
 * flags and sprite and image files. It then loads the view and sets GameData.start. setAnimValue,
 * which the view can reach through the reference passed to setActivity, posts to the handler; the
 * handler drops the view and finishes.
 */
package com.lannonex.dota.ui;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.sprite.GameData;
import com.lannonex.dota.sprite.QHView;

public class QHAnimActivity extends TopActivity {
	private int type = 0;
	private QHView testView = null;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The view reference is dropped before finishing.
				testView = null;
				finish();
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		testView = new QHView(this);
		GameData.activity = this;
		setContentView(testView);
		getSuiApplication().addActivity(this);
		type = getIntent().getIntExtra("type", 0);
		testView.setActivity(this);
		// Keeps the view's surface above the window and makes its pixel format translucent, so
		// unpainted areas show what lies beneath.
		testView.setZOrderOnTop(true);
		testView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		// 100 is the frame time for types 1 to 4 and for unknown types; type 0 overrides it to 80.
		GameData.setFrametime(100);
		switch (type) {
		case 0:// 强化动画
			GameData.setFrametime(80);
			testView.setPosition(120, 200);
			testView.setSpxName("wqqh.sprite", "wqqh.png");
			break;
		case 1:
			testView.setPosition(120, 200);
			testView.setIsQh(false);
			testView.setSpxName("wghc.sprite", "wghc.png");
			break;
		case 2:
			testView.setPosition(120, 200);
			testView.setIsQh(false);
			testView.setSpxName("cg.sprite", "cg.png");
			break;
		case 3:
			testView.setIsQh(false);
			// Types 3 and 4 set the DH flag and use the larger 240, 400 position.
			testView.setIsDH(true);
			testView.setPosition(240, 400);
			testView.setSpxName("ldxg.sprite", "ldxg.png");
			break;
		case 4:
			testView.setIsQh(false);
			testView.setIsDH(true);
			testView.setPosition(240, 400);
			testView.setSpxName("kbx.sprite", "kbx.jpg");
			break;
		}

		// onload follows the switch so it sees the chosen sprite, position and flags.
		testView.onload();
		testView.setVisibility(View.VISIBLE);
		GameData.start = true;
		ViewGroup root = (ViewGroup) this.findViewById(android.R.id.content);
		changeFonts(root, this);
	}

	@Override
	public void setAnimValue() {
		// finish goes through the handler, which was built on the thread that created the
		// activity, so it runs on that thread whatever thread calls this.
		handler.sendEmptyMessage(0);
	}
}
