/*
 * Plays a frame-by-frame logo animation on a SurfaceView, then tells MainActivity to move on.
 * While the surface exists, a TutorialThread loop calls Logic and then onDraw about every 20 ms.
 * Logic steps through LOGO_START (frames 0–29), LOGO_START_WAIT (frames 30–39), DELAY (300 ms) and
 * TITLE_OVER, which sends message 201 to the activity's handler once. The surface callbacks manage
 * the thread and the bitmaps: creation starts a fresh thread and reloads recycled frames, and
 * destruction stops and joins the thread and then recycles all forty frames.
 */
package com.lannonex.dota.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lannonex.dota.util.BmpTool;
import com.lannonex.dota.util.Constant;
import com.lannonex.dota.util.MLog;

@SuppressLint("WrongCall")
public class LogoView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Holds drawables logo1 to logo40 in order. The field num indexes the frame to draw.
	 */
	Bitmap[] Bmp_logo = new Bitmap[40]; // Logo精灵帧

	float Bmp_logo_x = 70;
	float Bmp_logo_y = 460; // Logo
	float Bmp_bai1_x = 0;
	float Bmp_bai1_y = 490; // 白色框
	float Bmp_bai2_x = 0;
	float Bmp_bai2_y = 100; // 白色框
	float Bmp_logo_x1 = 180;
	float Bmp_logo_y1 = 352;
	float Bmp_logo_x2 = 30;
	float Bmp_logo_y2 = 352;
	float Bmp_title_text_x = 195;
	float Bmp_title_text_y = 455; // 恶魔主宰
	float Bmp_text_x;
	float Bmp_text_x1;
	float Bmp_text_y; // 华丽
	float Biaozhun_y = 460;
	int Bmp_up_step = 40; // 板块升起速度
	int Bmp_move_left_step = 20;
	int Bmp_move_down_step = 30;
	float Bmp_text_y1 = 372;
	int title_alpha = 0; // 基准值
	int alpha_step = 4; // 显示速度

	long startMs; // 定时时间戳

	long logo_Time_Span = 45;
	long logo_Time_Span1 = 100;
	long logo_Wiat_Span = 50;
	long logo_Delay_Time = 300;

	Bitmap Bmp_title_text; // 恶魔主宰
	Bitmap Bmp_bai1; // 中部白色框
	Bitmap Bmp_bai2; // 中部白色框
	Bitmap Bmp_text; // 模糊华丽

	int num = 0;
	boolean isreturn = false;

	PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
			Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	private TutorialThread thread;
	Paint paint;
	Paint paint1;
	Paint paint2;
	MainActivity activity;

	public LogoView(MainActivity activity) {
		super(activity);
		this.activity = activity;
		// Places the logo at 30% of the screen height, expressed in units of a 480-wide layout.
		// For example, a 1080×1920 screen gives 1920·0.3·(480/1080) = 256.
		Biaozhun_y = activity.ScreenHeight * 0.3f
				* (480 / (float) activity.ScreenWidth);
		Bmp_logo_y = Biaozhun_y;
		paint = new Paint();
		paint1 = new Paint(); // 画笔1
		paint2 = new Paint();
		getHolder().addCallback(this); // 通知SurfaceHolder.Callback
		// The thread is created here but not started; surfaceCreated starts it.
		thread = new TutorialThread(getHolder(), this);

		// Set before initBitmap because initBitmap may override the phase to DELAY.
		m_Type = LOGO_START;
		initBitmap(activity);
		startMs = System.currentTimeMillis(); // 定时开始

	}

	public void initBitmap(Context context) {
		Resources r = context.getResources();
		Bmp_logo[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo1);
		Bmp_logo[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo2);
		Bmp_logo[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo3);
		Bmp_logo[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo4);
		Bmp_logo[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo5);
		Bmp_logo[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo6);
		Bmp_logo[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo7);
		Bmp_logo[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo8);
		Bmp_logo[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo9);
		Bmp_logo[9] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo10);
		Bmp_logo[10] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo11);
		Bmp_logo[11] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo12);
		Bmp_logo[12] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo13);
		Bmp_logo[13] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo14);
		Bmp_logo[14] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo15);
		Bmp_logo[15] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo16);
		Bmp_logo[16] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo17);
		Bmp_logo[17] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo18);
		Bmp_logo[18] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo19);
		Bmp_logo[19] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo20);
		Bmp_logo[20] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo21);
		Bmp_logo[21] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo22);
		Bmp_logo[22] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo23);
		Bmp_logo[23] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo24);
		Bmp_logo[24] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo25);
		Bmp_logo[25] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo26);
		Bmp_logo[26] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo27);
		Bmp_logo[27] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo28);
		Bmp_logo[28] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo29);
		Bmp_logo[29] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo30);
		Bmp_logo[30] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo31);
		Bmp_logo[31] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo32);
		Bmp_logo[32] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo33);
		Bmp_logo[33] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo34);
		Bmp_logo[34] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo35);
		Bmp_logo[35] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo36);
		Bmp_logo[36] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo37);
		Bmp_logo[37] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo38);
		Bmp_logo[38] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo39);
		Bmp_logo[39] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo40);
		
		// Requires Constant.appid to be at least 5 characters long, or substring throws. When
		// characters 3–4 are "02", frame 0 becomes the single logo image and the animation skips
		// straight to DELAY. Because num stays 0, only that image shows for about 300 ms before
		// TITLE_OVER.
		if(Constant.appid.substring(3, 5).equals("02")){
			Bmp_logo[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.logo);
            m_Type = DELAY;
            
         }

	}

	public final static int LOGO_START = 1;
	public final static int LOGO_START_WAIT = 0x002;
	public final static int DELAY = 0x003;
	public final static int TITLE_OVER = 0x004;
	public int m_Type; // 当前动画阶段

	/**
	 * Runs on the render thread while it holds the surfaceHolder lock. Each phase measures time
	 * since startMs, which means steps depend on the 20 ms loop. For example, a frame threshold of
	 * >45 ms is first met on the third pass (about 60 ms), so each frame advances about every 60
	 * ms.
	 */
	public void Logic() {
		long Current_Ms = System.currentTimeMillis(); // 获得当前时间
		switch (m_Type) {
		case LOGO_START:
			if (Current_Ms - startMs > logo_Time_Span) {
				// When num reaches 29, the next elapsed pass switches phase without advancing.
				// LOGO_START_WAIT then continues from frame 30 onward at the slower >100 ms step.
				if (num < 29) {
					num++;
					startMs = System.currentTimeMillis();
				} else {
					startMs = System.currentTimeMillis();
					m_Type = LOGO_START_WAIT;
				}

			}
			break;
		case LOGO_START_WAIT:
			if (Current_Ms - startMs > logo_Time_Span1) {
				if (num < 39) {
					num++;
					startMs = System.currentTimeMillis();
				} else {
					startMs = System.currentTimeMillis();
					m_Type = DELAY;
				}
			}
			break;
		case DELAY:
			// Counted from the timestamp reset when frame 39 was reached, or from construction in
			// the "02" case.
			if (Current_Ms - startMs > logo_Delay_Time) {
				m_Type = TITLE_OVER;
			}
			break;
		case TITLE_OVER:
			// The thread keeps calling Logic after this phase is reached, so isreturn limits the
			// handler message to a single send.
			if (isreturn == false) {
				activity.myHandler.sendEmptyMessage(201);
				isreturn = true;
			}
			break;
		default:
			break;
		}
	}

	// 图层重绘
	@Override
	public void onDraw(Canvas canvas) {
		// Any exception is swallowed so the loop keeps running. This includes a null canvas from
		// lockCanvas. paint1 is only set to white after the first fill, so the first pass fills
		// with Paint's default black and later passes fill with white.
		try {
			canvas.save();
			canvas.setDrawFilter(pfd); // 抗锯齿与位图过滤
			canvas.drawRect(0, 0, activity.ScreenWidth, activity.ScreenHeight,
					paint1);
			// Both axes are scaled by X_factor, so the logo coordinates are in unscaled layout
			// units.
			canvas.scale(activity.X_factor, activity.X_factor);
			this.paint1.setColor(Color.WHITE);
			canvas.drawBitmap(Bmp_logo[num], Bmp_logo_x, Bmp_logo_y, paint);
			canvas.restore();
		} catch (Exception e) {
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 启动渲染线程
		if (thread.getState() != Thread.State.NEW) {
			// A Thread can only be started once, so a surface that is created again needs a new
			// thread.
			thread = new TutorialThread(getHolder(), this);
		}
		// Frames recycled by surfaceDestroyed must be reloaded before drawing. In the "02" case,
		// reloading also resets the phase to DELAY.
		if (Bmp_logo[0].isRecycled()) {
			initBitmap(activity);
		}
		thread.setFlag(true);

		MLog.i("ok1", "ok1");

		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		// Clearing the flag ends the run loop after its current pass. The join, retried if
		// interrupted, ensures drawing has stopped before the bitmaps are recycled below.
		thread.setFlag(false);
		// 释放渲染线程
		try {

			Thread.sleep(250);
		} catch (Exception e) {

		}
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
		// Recycles all 40 frames. The next surfaceCreated detects this through Bmp_logo[0] and
		// reloads them.
		for (int i = 0; i < 40; i++) {
			Bmp_logo[i].recycle();
		}
		System.gc();
	}

	class TutorialThread extends Thread {
		private SurfaceHolder surfaceHolder; // 通知view

		/**
		 * Volatile so that setFlag, called from the UI thread, is seen by the render loop.
		 */
		private volatile boolean flag; // 循环标志
		private LogoView m_logoView; // LogoView引用

		private int span = 20; // 渲染间隔

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		public TutorialThread(SurfaceHolder surfaceHolder, LogoView logoView) {
			this.flag = false; // 循环标志
			this.surfaceHolder = surfaceHolder;// 通知目标
			m_logoView = logoView;
		}

		public void run() {
			while (flag) {
				long start = System.currentTimeMillis();
				Canvas c = null;

				try {
					// Locks the whole surface. Logic and drawing then run under the holder's
					// monitor.
					c = surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder) {
						Logic(); // 逻辑处理方法
						m_logoView.onDraw(c);
					}
				} catch (Exception e) {
				} finally {
					// Posts only a canvas that was actually locked.
					if (c != null)
						surfaceHolder.unlockCanvasAndPost(c);
				}

				try {
					long end = System.currentTimeMillis();
					// Pads each pass to 20 ms. A pass taking 7 ms sleeps 13 ms, and a pass taking
					// longer than 20 ms does not sleep at all.
					if (end - start < span) {
						Thread.sleep(span - (end - start));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}
}
