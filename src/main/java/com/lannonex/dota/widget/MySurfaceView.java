/*
 * Animates a bitmap sliding back and forth on a SurfaceView from a background thread.
 * surfaceCreated reads the view size, decodes the bitmap and starts a thread running run. Each
 * pass of run locks the canvas, clears it, draws the bitmap at its current x, moves that x, posts
 * the frame and sleeps 100 ms. surfaceDestroyed clears the volatile flag and joins the thread, so
 * it returns only after the loop has ended.
 */
package com.lannonex.dota.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lannonex.dota.ui.R;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private Bitmap bitmap_bg; // 游戏背景位图
	private float mSurfaceWindth; // 画布宽度
	private float mSurfaceHeight; // 画布高度
	private enum State {
		LEFT, RINGHT
	}

	/**
	 * Starts as LEFT with x at 0, so the bitmap first moves left.
	 */
	private State state = State.LEFT; // 背景画面移动方向
	private int mBitposX; // 背景位图X坐标
	private final int BITMAP_STEP = 2; // 背景位图移动步长
	private SurfaceHolder surfaceHolder;
	private Canvas mCanvas;
	/**
	 * Volatile because the UI thread clears it in surfaceDestroyed while the render thread reads
	 * it on each pass.
	 */
	private volatile boolean flag = false;
	private Thread thread;
	private Context mContext;

	public MySurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		flag = true;
		mContext = context;
		this.setFocusable(true); // 获取焦点
		this.setFocusableInTouchMode(true);
		surfaceHolder = this.getHolder(); // 初始化Surfaceholder
		surfaceHolder.addCallback(this); // 注册回调

	}

	/**
	 * Takes no Canvas, so it is not the View drawing override. Only run calls it, after mCanvas
	 * has been locked.
	 */
	protected void onDraw() {
		drawBG();
		updateBG();
	}

	// 更新背景图片位置坐标
	public void updateBG() {
		switch (state) {
		case LEFT:
			mBitposX -= 2;
			break;
		case RINGHT:
			mBitposX += BITMAP_STEP;
			break;

		default:
			break;
		}
		// The int x is compared with a float half-width. For width 721 the limit is -360.5, so x
		// turns back at -362, because -360 is still above the limit.
		if (mBitposX <= -mSurfaceWindth / 2) {
			state = State.RINGHT;

		}
		// Turning back to LEFT at 0 keeps x between 0 and about minus half the width, moving 2 px
		// per frame.
		if (mBitposX >= 0) {
			state = State.LEFT;
		}

	}

	public void drawBG() {
		// CLEAR with a transparent color wipes the previous frame, so earlier positions leave no
		// trail.
		mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);// 清空画布
		mCanvas.drawBitmap(bitmap_bg, mBitposX, 0, null);// 绘制背景
	}

	public void run() {
		// 画布重复刷新
		while (flag) {
			// The canvas is locked, drawn and posted while this thread holds the holder's monitor.
			synchronized (surfaceHolder) {
				mCanvas = surfaceHolder.lockCanvas(); // 锁定画布，得到mCanvas对象，进行画图操作
				onDraw();
				surfaceHolder.unlockCanvasAndPost(mCanvas); // 释放画布，对画布内容进行提交

				// 线程休息100
				try {
					// The 100 ms pause limits the loop to at most about ten frames per second.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceWindth = this.getWidth(); // 得到画布的宽度
		mSurfaceHeight = this.getHeight(); // 得到画布的高度
		int unit = (int) (mSurfaceWindth * 3 / 2);
		// 初始化背景图片对象
		bitmap_bg = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

		// Set again here, so a surface that is recreated after surfaceDestroyed starts a new
		// thread that actually loops.
		flag = true;
		thread = new Thread(this);
		thread.start();

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		flag = false;
		try {
			thread.join();
		} catch (InterruptedException e) {
			// Restores the interrupt status on the calling thread instead of discarding it.
			Thread.currentThread().interrupt();
		}

	}

}
