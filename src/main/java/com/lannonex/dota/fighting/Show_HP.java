/*
 * Draws a number as a row of digit bitmaps that scales about its anchor point and disappears after
 * a fixed delay. The digit images come from the parent view's Bmp_num, with slot 10 drawn as a
 * leading glyph. A caller sets num and calls Load_num to pick the bitmaps before drawing. Each
 * onDraw then runs HP_show to advance a two-state timer and draws the row centred on x, unless die
 * is set.
 */
package com.lannonex.dota.fighting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.Log;

import com.lannonex.dota.ui.FightingView;

public class Show_HP{
	public int num=0;
	private String str_num = "";
	public float x;
	public float y;
	public boolean die = false;
	public int m_alpha=255;
	private int span = 20;
	public String HP = "";
	public float cur_y;
	public float size = 16f;
	public int state = 1;//执行显示状态机
	long startMs;
	// 声明画笔变量 
	Paint paint;
	private float width;
	private float height;
	// 声明父容器变量
	FightingView gfather;
	private float scale=0.8f;
	// 声明一个锯齿过滤变量
	public PaintFlagsDrawFilter pfdf;
	private int type;
	/**
	 * Slots 0 to 9 hold the digit images and slot 10 holds the leading glyph; the constructor
	 * replaces this array with the parent's shared one.
	 */
	Bitmap[] Bmp_num=new Bitmap[11];
	/**
	 * Bitmaps for the current row: slot 0 is the glyph and slots 1 onward hold one digit each, so
	 * at most nine digits fit.
	 */
	Bitmap[] cur_Bmp_num=new Bitmap[10];
	
	private float len;

	// 构造器
	public Show_HP(FightingView father) {
		gfather = father;
		// 实例化画笔
		paint = new Paint();
		pfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		startMs = System.currentTimeMillis();
		Bmp_num = gfather.Bmp_num;
		width = Bmp_num[0].getWidth();
		height = Bmp_num[0].getHeight();
	}

	
	public void onDraw(Canvas canvas) {
		int saveCount = canvas.getSaveCount();
		try {
				if (!die) {
					// 更新显示状态
					HP_show();
					// Row width is one glyph plus one cell per digit; for example, num 250 gives
					// len = 4 * width, so the glyph starts at x - 2 * width and the digits at x -
					// width, x and x + width.
					len = (str_num.length()+1)*width;
					canvas.save();
			        canvas.setDrawFilter(pfdf);  
					// Scaling about (x, y) keeps the row centred on the anchor as scale changes.
					canvas.scale(scale,scale,x,y);
					canvas.drawBitmap(cur_Bmp_num[0], x-len/2, y-15, paint);
					canvas.restore();
					canvas.save();
					canvas.scale(scale,scale,x,y);
					for(int i=0;i<str_num.length();i++){
						canvas.drawBitmap(cur_Bmp_num[i+1], x-len/2+(i+1)*(width*1), y-15, paint);
					}
					canvas.restore();
				}
			} catch (Exception e) {
				// Unwinds any save the failed draw left open before logging.
				canvas.restoreToCount(saveCount);
				Log.e("Show_HP", "onDraw failed for num " + num, e);
			}
	}

	//判断数值，并对其分割
	public void Load_num(){
		// Must run after num is set and before onDraw; any non-digit character, such as a minus
		// sign, leaves its slot unchanged.
		str_num = String.valueOf(num);
		cur_Bmp_num[0] = gfather.Bmp_num[10];
		for(int i=0;i<str_num.length();i++){
			getnum(str_num.charAt(i),i+1);
		}
	}
	
	//提取数值图片的数字图片
	private void getnum(char c,int i) {
		switch(c){
		case '0':
			cur_Bmp_num[i] = Bmp_num[0];
			break;
		case '1':
			cur_Bmp_num[i] = Bmp_num[1];
			break;
		case '2':
			cur_Bmp_num[i] = Bmp_num[2];
			break;
		case '3':
			cur_Bmp_num[i] = Bmp_num[3];
			break;
		case '4':
			cur_Bmp_num[i] = Bmp_num[4];
			break;
		case '5':
			cur_Bmp_num[i] = Bmp_num[5];
			break;
		case '6':
			cur_Bmp_num[i] = Bmp_num[6];
			break;
		case '7':
			cur_Bmp_num[i] = Bmp_num[7];
			break;
		case '8':
			cur_Bmp_num[i] = Bmp_num[8];
			break;
		case '9':
			cur_Bmp_num[i] = Bmp_num[9];
			break;
		}
	}


	public void HP_show() {
		// State 1 grows scale by 0.04 per 20 ms tick up to 0.8, but since scale starts at 0.8, the
		// first tick after 20 ms goes straight to state 2.
		if (state == 1){
			if (is_change(span, startMs)) {
				if (scale < 0.8f) {
					scale = scale + 0.04f;
					Log.i("size", Double.toString(size));
					startMs = System.currentTimeMillis();
				} else {
					scale = 0.8f;
					// Resets the parent's timer as the number settles.
					gfather.startMs = System.currentTimeMillis();
					startMs = System.currentTimeMillis();
					state = 2;//切换到状态2，800毫秒后消失
				}
			}
		}else{
			// State 2 keeps the number up for just over 800 ms, after which die stops drawing.
			if(is_change(800, startMs)){
				die = true;
			}
		}
	}

	// 计时器方法
	public boolean is_change(int span, Long startMs) {
		long Current_Ms = System.currentTimeMillis();
		return Current_Ms - startMs > span;
	}
}
