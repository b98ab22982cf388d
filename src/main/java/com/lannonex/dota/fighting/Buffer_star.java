/*
 * Moves an effect point vertically on a timer. Each onDraw call while die is false first calls
 * move, then sets paint colour and alpha inside a canvas save/restore pair. Once more than span ms
 * have passed since startMs, move shifts y by step pixels: up when direction is 1, down for any
 * other value.
 */
package com.lannonex.dota.fighting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.Log;

import com.lannonex.dota.ui.FightingView;

public class Buffer_star {
	public  Bitmap Bmp_JiNeng;
	Matrix ScaleMatrix;
	Matrix m_Matrix;
	int m_alpha = 255;
	private int type;
	private float width;
	private float height;
	float x;
	float y;
	long startMs;
	Paint paint;

	public int direction;

	public PaintFlagsDrawFilter pfdf;

	FightingView gfather;
	private int span = 10;
	public boolean die = false;
	private int step = 20;
	public int shakeIndex = 0;
	public int shake_span = 30;
	float c_x;
	float c_y;
	public float Velocity = 20.0f;

	public Buffer_star(FightingView father, float _x, float _y){
		gfather = father;
		x = _x;
		y = _y;
		paint = new Paint();
		pfdf = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}

	public void initBitmaps(Resources resources) {
	}

	public void	onDraw(Canvas canvas){
		try {
			if(!die){
				move();
				
				canvas.save();
				canvas.setDrawFilter(pfdf);
				paint.setColor(Color.WHITE);
				paint.setAlpha(m_alpha);
				Log.i("true","true");
				canvas.restore();
				}
			} catch (Exception e) {
			}
		}

	public void move() {
		// This method never resets startMs, so after the first span has passed every later call
		// moves by step. For example, direction 1 with y=100 gives 80, then 60, then 40.
		if(is_change(span,startMs)){
			if(direction==1){
				y-=step;
			}else{
				y+=step;
			}
		}
	}
	
	/**
	 * The startMs parameter is a boxed Long, so a null argument would throw on unboxing. The test
	 * is strictly greater, so exactly span ms elapsed still returns false.
	 */
	public boolean is_change(int span, Long startMs) {
		long Current_Ms = System.currentTimeMillis();
		if (Current_Ms - startMs > span) {
			return true;
		} else {
			return false;
		}
	}
}
