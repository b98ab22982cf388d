/*
 * Builds one row per entry of KEYS under the title's parent view, each with a label from NAMES and
 * a button showing 开 or 关. A click flips the stored value, commits it, passes it to SuiApplication
 * and SoundPlayer through apply, and relabels the button.
 */
package com.lannonex.dota.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lannonex.dota.util.SoundPlayer;

/**
 * 设置: music and sound on or off, kept in the "isOpenMusic" preferences that every screen reads
 * at start.
 */
public class SheZhiActivity extends TopActivity {
	/**
	 * KEYS and NAMES pair up by index: the first entry is music, the second sound.
	 */
	private static final String[] KEYS = { "isopen_yinyue", "isopen_yinxiao" };
	private static final String[] NAMES = { "音乐", "音效" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_shezhi);
		ViewGroup list = (ViewGroup) findViewById(R.id.tv_shezhi_title).getParent();
		for (int i = 0; i < KEYS.length; i++) {
			View row = getLayoutInflater().inflate(R.layout.listview_shezhi, list, false);
			((TextView) row.findViewById(R.id.tv_shezhi_item)).setText(NAMES[i]);
			final Button button = (Button) row.findViewById(R.id.btn_shezhi_item);
			final String key = KEYS[i];
			show(button, prefs().getBoolean(key, true));
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Reads the saved value rather than the label; an unset key counts as on, so
					// the first click turns it off.
					boolean on = !prefs().getBoolean(key, true);
					prefs().edit().putBoolean(key, on).commit();
					apply(key, on);
					show(button, on);
				}
			});
			list.addView(row);
		}
	}

	private SharedPreferences prefs() {
		return getSharedPreferences("isOpenMusic", MODE_PRIVATE);
	}

	private void apply(String key, boolean on) {
		// Any key other than the music key is handled as the sound key.
		if (key.equals(KEYS[0])) {
			getSuiApplication().setIsopen_yinyue(on);
			SoundPlayer.setMusicSt(on);
		} else {
			getSuiApplication().setIsopen_yinxiao(on);
			SoundPlayer.setSoundSt(on);
		}
	}

	private void show(Button button, boolean on) {
		button.setText(on ? "开" : "关");
	}
}
