/*
 * Base class for the game's SurfaceView animations: it runs a render thread that calls myDraw and
 * then the subclass's logic. When the surface is created, its size is copied into GameData, then
 * the thread is created and started. The thread ends once surfaceDestroyed clears flag. Whether a
 * frame is drawn and advanced depends on the shared GameData.start flag, so subclasses stop
 * playback by clearing it. Frame pacing comes from the sleeps inside logic, not from this loop.
 */
package com.lannonex.dota.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 逻辑 + 绘图对象
 */
public abstract class GameEngineView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {

	private SurfaceHolder sfh;

	private Thread th;

	private boolean flag;
	
	private Canvas canvas;
	
	private boolean loadingFlag = false;
	
	private int screenW;
	
	private int screenH;

	public GameEngineView(Context context) {
		super(context);		
		setKeepScreenOn(true);
		sfh = this.getHolder();
		sfh.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.requestFocus();
	}

	public GameEngineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setKeepScreenOn(true);
		sfh = this.getHolder();
		sfh.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.requestFocus();	
	}

	public GameEngineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setKeepScreenOn(true);
		sfh = this.getHolder();
		sfh.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.requestFocus();
	}
	
	
	public abstract void onload();
	
	public abstract void logic();

	public void run() {
		
		// Gives the render thread a Looper so Handler objects can be created on it.
		Looper.prepare();
		
		// Runs until surfaceDestroyed clears flag; while GameData.start is false it only spins,
		// with no drawing.
		while (this.flag) {

			if (GameData.start) {
				
				this.myDraw();
															
				this.logic();
			}
		}
	}
	
	public abstract void draw(Canvas g);
	
	/**
	 * Each frame locks the surface, fills it black and lets the subclass draw over it; the canvas
	 * is posted only if one was obtained.
	 */
	public void myDraw() {		
		try {
			this.canvas = this.sfh.lockCanvas();
			if (this.canvas != null) {
				this.canvas.drawRGB(0, 0, 0);
				this.draw(this.canvas);				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (this.canvas != null)
				this.sfh.unlockCanvasAndPost(this.canvas);
		}

	}

	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	public void surfaceCreated(SurfaceHolder holder) {
		GameData.setScreenW(getWidth());	
		GameData.setScreenH(getHeight());
		
		this.flag = true;
				
		this.loadingFlag = true;
		
		this.th = new Thread(this);
		
		this.th.start();
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		this.flag = false;
		GameData.isChangingView = false;
		GameData.start = false;
	}

}
