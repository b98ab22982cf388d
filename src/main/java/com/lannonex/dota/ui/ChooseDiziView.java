/*
 * A SurfaceView that animates three hero portraits sliding in over a background, removes the two
 * not chosen, then sends the choice to the activity's handler as message 101, 102 or 103. A render
 * thread loops: Logic advances the state machine and positions, onDraw paints into the offscreen
 * Bmp_buffer_bg in 480-wide design units, and the buffer is scaled onto the surface. The path runs
 * READY, JINRU, WAIT, then MOVE, OVER, SEND, SEND_WAIT. Nothing in this class leaves WAIT, so a
 * caller must set choosehero and State = MOVE. The surface callbacks start the thread, stop it,
 * recycle the bitmaps and reload them.
 */
package com.lannonex.dota.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lannonex.dota.util.BmpTool;

@SuppressLint("WrongCall")
public class ChooseDiziView extends SurfaceView implements SurfaceHolder.Callback{

	/**
	 * Logic has no case for WAIT or SEND_WAIT, so in those states nothing moves until State is
	 * changed from outside.
	 */
	public  static final int JINRU  		= 2;        //展示界面
	public  static final int MOVE  			= 4;        //移动界面
	public  static final int OVER 			= 5;		//结束
	public  static final int SEND 			= 6;		//数据发送
	public  static final int SEND_WAIT 		= 7;		//数据发送后的等待
	public  static final int READY 			= 1; 		//主要是用来缓冲的
	public  static final int WAIT 			= 3;       //主要是用来缓冲的
	  
	private TutorialThread thread;   //绘图线程  
	
	
	
    Paint  paint,paint1,paint2;   //画笔
    PaintFlagsDrawFilter pfd;     //抗锯齿
    
    public Bitmap Bmp_bg;           //背景图像
    public Bitmap Bmp_buffer_bg;    //缓冲图像
    public Bitmap Bmp_hero1;        //迪哥像
    public Bitmap Bmp_hero2;        //迪哥像
    public Bitmap Bmp_hero3;        //迪哥像
    
    Matrix  ScaleMatrix;//缩放矩阵
	public int choosehero;
	
	public float Bmp_hero1_start_x;
	public float Bmp_hero2_start_x;
	public float Bmp_hero3_start_x;
	
	public float Bmp_hero1_x;
	public float Bmp_hero2_x;
	public float Bmp_hero3_x;
	
	public float Bmp_hero1_y;
	public float Bmp_hero2_y;
	public float Bmp_hero3_y;
	
	public int State;                                //当前动画状态，取值见上面的常量
	long startMs; 
	long Ready_Time_Span = 800;  // 1 - 2的准备时间
	long step = 50;
	long logo_Delay_Time = 1000; //logo界面的时间
	int num = 0;
	boolean isreturn =false;
	
	ChooseDiziActivity activity;
	
	public ChooseDiziView(ChooseDiziActivity activity) {
		super(activity);
		this.activity =activity;
		
		 // Centres the scaled main_height block vertically and converts the gap to design units.
		 // Example: ScreenHeight 1280, ScreenWidth 720, X_factor 1.5 gives (1280 - 1117.5) / 2 *
		 // 480 / 720 ≈ 54.2.
		 topmargin = ((activity.ScreenHeight-main_height*activity.X_factor)/2)*(480.0f/activity.ScreenWidth);
		 //修正值480主要是因为下面的图片是基于480的，所以这边需要做一定的偏移
		  
		paint = new Paint();
		paint1 = new Paint();
		paint2 = new Paint();
		
		//抗锯齿  
		pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |  
		        Paint.FILTER_BITMAP_FLAG);  
		// 注册回调函数  
		this.getHolder().addCallback(this);  
		
		// 创建线程  
		thread = new TutorialThread(this.getHolder(), this);  

		// Must run before the Bmp_hero2.getWidth() call below.
		initBitmap(activity); //先加载数据
		ScaleMatrix = new Matrix();
		
		//初始化数据
		Bmp_hero1_start_x = 480;
		// Heroes 1 and 3 start just past the right edge (x = 480) and hero 2 just past the left
		// edge, so they slide in from opposite sides.
		Bmp_hero2_start_x = -Bmp_hero2.getWidth();
		Bmp_hero3_start_x = 480;
		Bmp_hero1_x	  = leftmargin;
		Bmp_hero2_x	  = leftmargin;
		Bmp_hero3_x	  = leftmargin;
		
		Bmp_hero1_y = topmargin;
		// Rows are stacked 180 and 308 design units below the first hero.
		Bmp_hero2_y = Bmp_hero1_y + 180;
		Bmp_hero3_y = Bmp_hero2_y + 308;
		
		State = READY;
		startMs = System.currentTimeMillis();
		
	}
	
	/********************************************
	 * 函数：initBitmap
	 * 功能：初始化图片
	 * 参数：Context  用来获取Android资源
	 ********************************************/
	public void initBitmap(Context context)
    {
		Resources r = context.getResources();
		Bmp_bg = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.bk_choose_hero); 
		Bmp_buffer_bg = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG, r, R.drawable.ground1);
		Bmp_hero1 = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.hero_yingmo);
		Bmp_hero2 = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.hero_bingnv);
		Bmp_hero3 = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.hero_handishenniu);
    }
	
	public float leftmargin =  28.0f;
	public float topmargin;
	public float main_height = 745;
	 /********************************************
	 * 函数：Logic
	 * 功能：动画各状态的逻辑 
	 * 参数：NULL
	 * 说明：无
	 ********************************************/
	public void Logic(){
		
		long Current_Ms = System.currentTimeMillis();
		switch(State){
		case READY:
			// READY only holds the first frames for Ready_Time_Span (800 ms) before the slide-in
			// starts.
			if(Current_Ms - startMs > Ready_Time_Span)
			{
				  State = JINRU;
			}
			break;
		case JINRU:
			// All three move 50 units per frame in lockstep, driven by hero 1. From 480 it reaches
			// 30 after 9 frames; 30 - 50 is not above 28, so the next frame snaps everyone to
			// leftmargin, whatever hero 2 has reached.
			if(Bmp_hero1_start_x - step > leftmargin)
			{
				Bmp_hero1_start_x -= step;
				Bmp_hero2_start_x += step;
				Bmp_hero3_start_x -= step;
			}
			else
			{
				Bmp_hero1_start_x = leftmargin;
				Bmp_hero2_start_x = leftmargin;
				Bmp_hero3_start_x = leftmargin;
				State = WAIT;  //进入等待状态
			}
			break;
		case MOVE:
			// The chosen hero stays put while the other two slide back out the way they came. The
			// exit test watches a hero moving right, and once it reaches 480 both leavers are
			// snapped fully off-screen. A choosehero outside 1 to 3 leaves State at MOVE.
			switch(choosehero)
			{
			case 1:
				// Hero 1 is the one kept here, so hero 3 is the right-moving hero tested.
				if(Bmp_hero3_start_x + step < 480)
				{
					Bmp_hero2_start_x -= step;
					Bmp_hero3_start_x += step;

				}
				else
				{
					Bmp_hero2_start_x = -Bmp_hero2.getWidth();
					Bmp_hero3_start_x = 480;
					// Restarting the timer lets OVER show the lone hero for another 800 ms.
					startMs = System.currentTimeMillis();
					State = OVER;
				}
				break;
			case 2:
				if(Bmp_hero1_start_x + step < 480)
				{
					Bmp_hero1_start_x += step;
					Bmp_hero3_start_x += step;
				}
				else
				{
					Bmp_hero1_start_x = 480;
					Bmp_hero3_start_x = 480;
					startMs = System.currentTimeMillis();
					State = OVER;
				}
				break;
			case 3:
				if(Bmp_hero1_start_x + step < 480)
				{
					Bmp_hero1_start_x += step;
					Bmp_hero2_start_x -= step;
				}
				else
				{
					Bmp_hero1_start_x = 480;
					Bmp_hero2_start_x = -Bmp_hero2.getWidth();
					startMs = System.currentTimeMillis();
					State = OVER;
				}
				break;
			}
			break;
		case OVER:
			if(Current_Ms - startMs > Ready_Time_Span)
			{
				State = SEND;
			}
			break;
		// Each choice posts its message once and moves to SEND_WAIT, which Logic ignores, so it is
		// not resent. Any other choosehero leaves State at SEND and is logged again each frame.
		case SEND:
		{
			Log.i("choosehero", Long.toString(choosehero));
			switch (choosehero) {
			case 1:
				
				Log.i("this2","this2");
				activity.myHandler.sendEmptyMessage(101);
				State = SEND_WAIT;
				
				break;
			case 2:
				activity.myHandler.sendEmptyMessage(102);
				State = SEND_WAIT;
				
				break;
			case 3:
				activity.myHandler.sendEmptyMessage(103);
				State = SEND_WAIT;
			default:break;
			}
		}break;
		default:break;
		}
	}
	/********************************************
	 * 函数：getSuiApplication
	 * 功能：获取SuiApplication
	 * 参数：NULL
	 ********************************************/
	public SuiApplication getSuiApplication() {  
		// run calls this twice per frame to read X_factor; the cast throws if the application
		// object is not a SuiApplication.
		return (SuiApplication)activity.getApplicationContext();  
	}  
	 /********************************************
	 * 函数：onDraw
	 * 功能：绘制背景和三个英雄
	 * 参数：Canvas对象
	 * 说明 ：无
	 ********************************************/
	@Override  
	public void onDraw(Canvas canvas) {  
		// Any drawing exception is logged, so a frame can come out partly drawn.
		try{
			// Drawn in design units onto the buffer; the background goes first so the heroes cover
			// it.
			canvas.save();  
			canvas.setDrawFilter(pfd);   
			paint1.setColor(Color.WHITE);
			canvas.drawBitmap(Bmp_bg,0, 0, paint);
			canvas.drawBitmap(Bmp_hero1, Bmp_hero1_start_x, Bmp_hero1_y, paint);
			canvas.drawBitmap(Bmp_hero2, Bmp_hero2_start_x, Bmp_hero2_y, paint);
			canvas.drawBitmap(Bmp_hero3, Bmp_hero3_start_x, Bmp_hero3_y, paint);
			canvas.restore();
		}catch(Exception e){
			Log.e("ChooseDiziView", "onDraw failed", e);
		}
	}

	@Override  
	public void surfaceChanged(SurfaceHolder holder, int format, int width,  
			                       int height) {  
	 
	}  
	@Override  
	public void surfaceCreated(SurfaceHolder holder) {  
		// A Thread can be started only once, so a second surfaceCreated on this view uses a new
		// thread and reloads the recycled bitmaps.
		if (thread.getState() != Thread.State.NEW) {
			thread = new TutorialThread(this.getHolder(), this);
		}
		// Bmp_bg stands in for all five bitmaps, since surfaceDestroyed recycles them together.
		if (Bmp_bg.isRecycled()) {
			initBitmap(activity);
		}
		// The flag must be true before start, or run's loop would exit at once.
		thread.setFlag(true);  
		thread.start();  
	}  
	@Override  
	public void surfaceDestroyed(SurfaceHolder holder) {  
		boolean retry = true;  
		// Clearing the flag ends the loop after the current frame. join is retried through
		// interrupts so the bitmaps are never recycled while run may still draw them.
		thread.setFlag(false);  
		 try {
			   Thread.sleep(250); //等待线程执行完成
		  }catch(Exception ez){
		  }
		 while (retry) {
			    try {
				   thread.join();  
				   retry = false;  
			    } catch (InterruptedException e) {
			    }  
		 }
		 //回收图像
		 Bmp_hero1.recycle();
		 Bmp_hero2.recycle();
		 Bmp_hero3.recycle();
		 Bmp_bg.recycle();
		 Bmp_buffer_bg.recycle();
		 System.gc();//释放内存
		 
	}  

	/********************************************  
	 *  类名：TutorialThread  
	 *  功能：绘图线程  
	 *   
	 ********************************************/  
	class TutorialThread  extends Thread {  
		private SurfaceHolder surfaceHolder;  
		private ChooseDiziView m_chooseDiziView;  
		/**
		 * Target frame time in ms, about 50 frames per second.
		 */
		private int span = 20;   
		/**
		 * volatile so the write from the UI thread is seen by the running loop.
		 */
		private volatile boolean flag = false;  
		public TutorialThread(SurfaceHolder surfaceHolder, ChooseDiziView chooseDiziView) {  
			this.surfaceHolder = surfaceHolder;  
			this.m_chooseDiziView = chooseDiziView;  
		}  
		public void setFlag(boolean flag) {  
		   this.flag = flag;  
		}  	
		
		//绘制循环：先更新逻辑并画到缓冲图像，再缩放到屏幕
		public void run() {  
			while (flag) 
			{  
				// The buffer is wrapped in a new Canvas each frame, and Logic and onDraw run on
				// this thread rather than the UI thread.
				Canvas c = new Canvas(Bmp_buffer_bg);
				Logic();                        //状态逻辑
  		    	m_chooseDiziView.onDraw(c);     //绘制到缓冲图像
  		    	Canvas temp_Canvas = null;
				long start = System.currentTimeMillis();  
				try {  
					// lockCanvas returns null when the surface is not ready; that frame is then
					// not shown, but it is still paced.
					temp_Canvas = surfaceHolder.lockCanvas();  
//********************缩放方法*******************
					if(temp_Canvas!= null){  
						ScaleMatrix.reset()  ;
						ScaleMatrix.postTranslate(0, 0);
						// One factor scales both axes, keeping the aspect ratio; with X_factor 1.5
						// a 480-unit-wide buffer fills 720 pixels.
						ScaleMatrix.postScale(getSuiApplication().X_factor,getSuiApplication().X_factor);       //根据屏幕分辨率进行全屏拉伸
						// The clip height is the background's scaled height, so only that band of
						// the surface is drawn.
						temp_Canvas.clipRect(0, 0, activity.ScreenWidth,Bmp_bg.getHeight()*getSuiApplication().X_factor);    
						//进行剪切
						temp_Canvas.drawBitmap(Bmp_buffer_bg, ScaleMatrix, null);    //进行绘制
					} 
				} 
				catch(Exception err) 
				{  
					Log.e("ChooseDiziView", "surface draw failed", err);
				 
				}  finally {  
					// Only a canvas that was actually locked is posted.
					if (temp_Canvas != null) {  
						surfaceHolder.unlockCanvasAndPost(temp_Canvas);  
					}  
				}  
				long end = System.currentTimeMillis();  
				try {  
					// Timing starts after Logic and onDraw, so only the surface work is measured.
					// A part taking 8 ms sleeps 12 ms, and one over 20 ms does not sleep.
					if (end - start < span) {  
						sleep(span - (end - start));  
					}  
				} catch (Exception e) {  
					e.printStackTrace(); 
				}  
			}  
		}  		
	}  
}
