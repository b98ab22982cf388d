/*
 * A slash effect that takes its frame array from the owning FightingView and records its start
 * time when it is built. The first onDraw call while die is false runs Dao_show, which sets die.
 * Every later onDraw call therefore skips all work unless die is cleared from outside, since die
 * is public.
 */
package com.lannonex.dota.fighting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.lannonex.dota.ui.FightingView;

public class Dao {
	public Bitmap[] Bmp_Dao;//刀
	Matrix ScaleMatrix;
	Matrix m_Matrix;
	float m_scale = 1.0f;
	private int m_alpha = 255;
	private int type;
	float x;
	float y;
	long startMs;
	Paint paint;
	public int Frame = 0;
	public boolean isFight = false;
	public boolean die = false;
	public int direction;
	public int skillID;
	public int skillHP;
	public int skill_leaveHP;

	public PaintFlagsDrawFilter pfdf;

	FightingView gfather;
	private float m_degrees = 20;
	private int span = 60;
	public int shakeIndex = 0;
	public int shake_span = 10;
	float c_x;
	float c_y;
	int num;

	public Dao(FightingView father, float _x, float _y, int dir) {
		gfather = father;
		x = _x;
		y = _y;
		direction = dir;
		ScaleMatrix = new Matrix();
		m_Matrix = new Matrix();
		paint = new Paint();
		pfdf = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// initBitmaps reads gfather.Bmp_dao, so gfather must be assigned first. The array
		// reference is shared with the view, not copied.
		initBitmaps(gfather.getResources());
		startMs = System.currentTimeMillis();
	}

	public void initBitmaps(Resources resources) {
		Bmp_Dao = gfather.Bmp_dao;
		
	}

	public void onDraw(Canvas canvas) {
		try {
			if (!die) {
				// Dao_show marks the effect dead, so this block runs at most once while die stays
				// true.
				Dao_show();
				canvas.save();
				canvas.setDrawFilter(pfdf);
				paint.setAlpha(m_alpha);

				canvas.restore();
			}
		} catch (Exception e) {
		}
	}

	public void Dao_show() {
		die = true;
	}

	/**
	 * Returns true only when strictly more than span ms have passed since startMs. With span 60,
	 * exactly 60 ms elapsed still gives false.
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
