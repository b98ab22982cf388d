/*
 * Shows one of the Animations views, full screen in portrait, chosen by the "type" extra. It
 * closes itself when paused unless tuichu is true. Background music pauses and resumes with the
 * activity.
 */
package com.lannonex.dota.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.lannonex.dota.util.SoundPlayer;

public class AnimActivity extends Activity implements Handler.Callback {

	Animations m_Animation;
	Handler myHandler;
	private int type = 0;
	public boolean tuichu=false;
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Message 1 is the only one acted on; it is sent from onPause.
			this.finish();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置屏幕方向
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must come before setContentView, which it does.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		type = getIntent().getIntExtra("type", 0);
		myHandler = new Handler(this);
		// Only types 0, 1, 2, 3 and 6 create a view, and each passes its type through unchanged.
		switch (type) {
		case 0:
			m_Animation = new Animations(this, 0);
			break;

		case 1:
			m_Animation = new Animations(this, 1);
			break;
		case 2:
			m_Animation = new Animations(this, 2);
			break;

		case 3:
			m_Animation = new Animations(this, 3);
			break;
		case 6:
			m_Animation = new Animations(this, 6);
			break;
		}
		setContentView(m_Animation);

	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundPlayer.pauseMusic();
		if(!tuichu){
			// Posting the finish through the handler runs it after onPause returns; setting tuichu
			// keeps the activity alive while paused.
			myHandler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundPlayer.startMusic();
	}


}
