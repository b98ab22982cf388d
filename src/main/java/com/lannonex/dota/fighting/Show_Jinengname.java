/*
 * Draws a skill name in cyan text over a frame bitmap centred at (x, y), using the frame shared by
 * the parent view. It starts with die set, so nothing is drawn until the owner clears die and sets
 * Jineng_name and the position.
 */
package com.lannonex.dota.fighting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.lannonex.dota.ui.FightingView;
import com.lannonex.dota.util.MLog;

public class Show_Jinengname{
	int num=0;
	public float x;
	public float y;
	public boolean die = true;
	public int m_alpha=255;
	private int span = 25;
	public String Jineng_name = "";
	
	public float size = 5f;
	public int state = 1;//执行显示状态机
	long startMs;
	// 声明画笔变量 
	Paint paint;
	// 声明父容器变量
	FightingView gfather;
	// 声明一个锯齿过滤变量
	public PaintFlagsDrawFilter pfdf;
	private int type;
	private float width;
	private float height;
	Bitmap Bmp_jinengkuang;
	// 构造器
	public Show_Jinengname(FightingView father) {
		gfather = father;
		// 实例化画笔
		paint = new Paint();
		pfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		startMs = System.currentTimeMillis();
		Bmp_jinengkuang = father.Bmp_jinengkuang;
		width = Bmp_jinengkuang.getWidth();
		height = Bmp_jinengkuang.getHeight();
	}

	public void onDraw(Canvas canvas) {
		try {
				if (!die) {
					canvas.save();
					canvas.setDrawFilter(pfdf);
					paint.setColor(Color.argb(255, 0,255,246));
					paint.setTextSize(size);//设置字体大小像素作单位
					// Calling setAlpha after setColor replaces the colour's alpha, and the same
					// paint also fades the frame bitmap.
					paint.setAlpha(m_alpha);
					MLog.i("jingengname", "");
					canvas.drawBitmap(Bmp_jinengkuang, x-width/2, y-height/2, paint);
					// Centres the text by assuming each character is size pixels wide; for
					// example, a four-character name at size 5 starts at x - 10, 10 px below y.
					canvas.drawText(Jineng_name, x-size*Jineng_name.length()/2, y+10, paint);
					canvas.restore();
				}
			} catch (Exception e) {
		}
	}

	public void Jineng_name_show() {
	}

	// 计时器方法
	public boolean is_change(int span, Long startMs) {
		// True only once strictly more than span ms have passed since the given start time.
		long Current_Ms = System.currentTimeMillis();
		return Current_Ms - startMs > span;
	}
}
