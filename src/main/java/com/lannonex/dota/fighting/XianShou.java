/*
 * Draws a single bitmap while visible is set. The bitmap is tilted 45 degrees one way when
 * direction is 1 and the other way otherwise, and it is drawn with the alpha taken from the public
 * m_alpha. On each draw, quan_show shrinks the scale from 5 toward 1 in 0.6 steps, one step per
 * tick of more than 30 ms, which makes the image collapse onto (x, y) and then hold at its normal
 * size.
 */
package com.lannonex.dota.fighting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.lannonex.dota.ui.FightingView;

public class XianShou {
	FightingView gfather;
	public Bitmap Bmp_xianshou;
	Paint paint;
 
	float x,y;
 
	int num;
	private float width,height;
	public int direction;
	/**
	 * Starts false, so nothing is drawn or animated until the caller sets this flag.
	 */
	public boolean visible=false;
	private float m_degrees = 45;
	public int   m_alpha = 255;
	private int span = 800;
	private int step=30;
	 float m_scale=5;
	public PaintFlagsDrawFilter pfdf;
	public long startMs;
	public XianShou(FightingView father, float x, float y,int d) {
		gfather = father;
		this.x = x;
		this.y = y;
		this.direction=d;
		paint = new Paint();
		// 抗锯齿
		pfdf = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// 初始化位图
		initBitmaps(gfather.getResources());
		width=Bmp_xianshou.getWidth();
		height=Bmp_xianshou.getHeight();
		startMs=System.currentTimeMillis();
	}

	public void initBitmaps(Resources r) {
		Bmp_xianshou=gfather.Bmp_xianshou; 
		
	}

	// 绘制自己
	 
	public void onDraw(Canvas canvas) {
		try{
			if (visible){
				quan_show(); 
			 canvas.save();
			 
			 canvas.setDrawFilter(pfdf);
			 paint.setAlpha(m_alpha);
			 if(direction==1){
				 canvas.rotate(45, x, y);
			 }else{
				 canvas.rotate(-45, x, y);
			 }
			 // Rotation is applied before scale, both around (x, y), so the image shrinks along
			 // its tilted axes while its centre stays put.
			 canvas.scale(m_scale, m_scale, x, y);
			 canvas.drawBitmap(Bmp_xianshou, x-width/2,y-height/2, paint);
			 canvas.restore();   
			}
		}catch(Exception e){}
	}
	
	// 光环绽放
	public void quan_show() {

		// The timing uses step (30 ms), not span.
		if ( is_change(step,startMs)){
			// Roughly 5, 4.4, 3.8, 3.2, 2.6, 2.0, 1.4, then 0.8, after which the next tick clamps
			// the value to 1. Once the value is at 1, every later tick just re-clamps it and
			// restarts the clock.
			if (m_scale>1f) {
				m_scale-=0.6f;
				
				startMs=System.currentTimeMillis();
			} else if (m_scale <=1 ) {
				m_scale=1;
				startMs=System.currentTimeMillis();
			}
		}
	}
	public boolean is_change(int span, Long startMs) {
 
		long Current_Ms = System.currentTimeMillis();
		return (Current_Ms - startMs) > (span);
	}
}
