package com.lannonex.dota.ui;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lannonex.dota.util.SoundPlayer;

/**
 * Background music for the tab screens. TabHostActivity binds it and calls play() once
 * connected; the music itself is SoundPlayer's looping player, so the music switch is respected.
 */
public class PlayService extends Service {
	private final MyBinder binder = new MyBinder();

	public class MyBinder extends Binder {
		public PlayService getPlayService() {
			return PlayService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void play() {
		SoundPlayer.startMusic();
	}
}
