/*
 * Plays short sound effects and one looping background track from static state, so init must run
 * before any sound or music call has an effect. init stores the context, preloads a fixed set of
 * raw resources into a SoundPool and creates the track for musicId[0]. The switching methods
 * release the current MediaPlayer, create a new one from musicId and start it only when musicSt is
 * true. soundSt gates effects, and setMusicSt also starts or pauses the current track at once.
 */
package com.lannonex.dota.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.lannonex.dota.ui.R;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {
	private static boolean musicSt = true;
	private static boolean soundSt = true;
	private static Context context;
	private static SoundPool soundPool;
	private static Map<Integer, Integer> soundMap;
	private static MediaPlayer music;

	/**
	 * Index 0 is used by init, changeAndPlayMusic and changeToBackMusic, index 1 by
	 * changeToFightMusic and index 2 by changeToYinRuMusic.
	 */
	private static final int[] musicId = new int[]{
		R.raw.s_zhuxuanlv,
		R.raw.s_zhandou,
		R.raw.s_yinrudonghua
	};
	
	public static void init(Context c) {
		context = c;
		initSound();
		initMusic(musicId[0]);
	}
	
	private static void initSound(){
		// Allows at most 10 simultaneous streams on the music stream. SoundPool.load is
		// asynchronous, so a sound played right after init may not be ready yet.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		// Keyed by raw resource id and holding the id SoundPool returned, so callers pass R.raw
		// ids to playSound.
		soundMap = new HashMap<Integer, Integer>();
		soundMap.put(R.raw.button_sound, soundPool.load(context, R.raw.button_sound, 1));
		soundMap.put(R.raw.s_putonggongji, soundPool.load(context, R.raw.s_putonggongji, 1));
		
		soundMap.put(R.raw.s_dantigongji, soundPool.load(context, R.raw.s_dantigongji, 1));
		soundMap.put(R.raw.s_quntigongji, soundPool.load(context, R.raw.s_quntigongji, 1));
		soundMap.put(R.raw.kapugong1, soundPool.load(context, R.raw.kapugong1, 1));
		soundMap.put(R.raw.kapugong2, soundPool.load(context, R.raw.kapugong2, 1));
		soundMap.put(R.raw.qh, soundPool.load(context, R.raw.qh, 1));
		soundMap.put(R.raw.wange, soundPool.load(context, R.raw.wange, 1));
		soundMap.put(R.raw.stone, soundPool.load(context, R.raw.stone, 1));
		soundMap.put(R.raw.shenmiezhan, soundPool.load(context, R.raw.shenmiezhan, 1));
	}
	
	/**
	 * MediaPlayer.create returns null when the resource cannot be prepared, leaving music null;
	 * looping repeats the track until it is paused or released.
	 */
	private static void initMusic(int id){
		music = MediaPlayer.create(context, id);
		if (music != null) {
			music.setLooping(true);
		}
	}

	/**
	 * Does nothing before init, while sounds are off, or for a resource id not loaded in
	 * initSound. Plays once at full volume on both channels, priority 1, normal rate.
	 */
	public static void playSound(int resId) {
		if ((soundPool != null) && soundSt) {
			Integer soundId = (Integer) soundMap.get(resId);
			if (soundId != null) {
				SoundPlayer.soundPool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
			}
		}
	}

	public static void pauseMusic() {
		if((music != null)
				&&(music.isPlaying())){
			music.pause();
		}
	}
	
	public static void startMusic() {
		if ((music != null)&&musicSt) {
			music.start();
		}
	}
	
	public static void changeAndPlayMusic() {
		// With no current player, returns without creating one, so a null player stays null until
		// init runs again.
		if(music == null){
			return;
		}
		if (music != null) {
			music.release();
		}
		initMusic(musicId[0]);
		startMusic();
	}

	public static boolean isMusicSt() {
		return musicSt;
	}

	/**
	 * Unlike startMusic, enabling here calls start directly on the current player.
	 */
	public static void setMusicSt(boolean musicSt) {
		SoundPlayer.musicSt = musicSt;
		if (music != null) {
			if (musicSt) {
				music.start();
			} else {
				music.pause();
			}
		}
	}

	public static boolean isSoundSt() {
		return soundSt;
	}

	public static void setSoundSt(boolean soundSt) {
		SoundPlayer.soundSt = soundSt;
	}
	
	public static void boom() {
		SoundPlayer.playSound(R.raw.button_sound);
	}
	public static void qhBoom() {
		SoundPlayer.playSound(R.raw.qh);
	}
	public static void qianghua() {
		SoundPlayer.playSound(R.raw.s_putonggongji);
	}
	public static void putonggongji1() {
		SoundPlayer.playSound(R.raw.kapugong1);
	}
	public static void putonggongji2() {
		SoundPlayer.playSound(R.raw.kapugong2);
	}
	public static void quntigongji() {
		SoundPlayer.playSound(R.raw.s_quntigongji);
	}
	public static void dantigongji() {
		SoundPlayer.playSound(R.raw.s_dantigongji);
	}
	public static void wange() {
		SoundPlayer.playSound(R.raw.wange);
	}
	public static void yinrudonghua() {
		SoundPlayer.playSound(R.raw.s_yinrudonghua);
	}
	public static void shenmiezhan() {
		SoundPlayer.playSound(R.raw.shenmiezhan);
	}
	public static void stone() {
		SoundPlayer.playSound(R.raw.stone);
	}
	public static void changeToFightMusic() {
		if(music == null){
			return;
		}
		if (music != null) {
			music.release();
		}
		initMusic(musicId[1]);
		startMusic();
	}
	
	public static void changeToBackMusic() {
		MLog.println("sound->changeToBackMusic");
		if(music == null){
			return;
		}
		
		if (music != null) {
			music.release();
		}
		initMusic(musicId[0]);
		startMusic();
	}
	
	public static void changeToYinRuMusic() {
		if(music == null){
			return;
		}
		if (music != null) {
			music.release();
		}
		initMusic(musicId[2]);
		startMusic();
	}

}
