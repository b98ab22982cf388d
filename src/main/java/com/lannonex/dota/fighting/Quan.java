/*
 * A ring effect drawn from a frame array shared by FightingView, where type 1 to 3 picks frame
 * index 0 to 2. It is drawn only while visible is true; visible starts false, so a caller must set
 * it. Direction 1 draws the ring upright, and any other value rotates it 180 degrees about its
 * centre. Once more than 800 ms have passed since startMs, alpha drops to 0 unless is_last is set,
 * and the same call then clears visible.
 */
package com.lannonex.dota.fighting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.lannonex.dota.ui.FightingView;

public class Quan {
	public Bitmap[] Bmp_quan;//圈
	float m_scale = 1.0f;
	public int m_alpha = 255;
	private float width;
	private float height;
	float x;
	float y;
	public int type;
	public int direction;
	public int skillID;
	public int skillHP;
	public int skill_leaveHP;

	public boolean isFight = false;
	public boolean visible = false;

	public PaintFlagsDrawFilter pfdf;

	FightingView gfather;
	private float m_degrees = 0;
	private int span = 800;
	public long startMs;
	Paint paint;
	int num;
	public boolean is_last = false;

	public Quan(FightingView father, float _x, float _y,int _type,int dir) {
		gfather = father;
		x = _x;
		y = _y;
		direction = dir;
		type = _type;
		paint = new Paint();
		pfdf = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		initBitmaps(gfather.getResources());
		// The first frame's size is used to centre every frame.
		width = Bmp_quan[0].getWidth();
		height = Bmp_quan[0].getHeight();
		startMs = System.currentTimeMillis();
	}

	public void initBitmaps(Resources resources) {
		Bmp_quan = gfather.Bmp_quan;
	}

	public void onDraw(Canvas canvas) {
		try {
			if (visible) {
				// quan_show runs before drawing. On the call where the ring expires, this draw
				// already uses alpha 0.
				quan_show();
				canvas.save();
				canvas.setDrawFilter(pfdf);
				paint.setAlpha(m_alpha);
				if(direction == 1){
					canvas.drawBitmap(Bmp_quan[num], x - width / 2, y - height / 2,
							paint);
				}else{
					canvas.rotate(180, x, y);
					canvas.drawBitmap(Bmp_quan[num], x - width / 2, y - height / 2,
							paint);
				}
				canvas.restore();
			}
		} catch (Exception e) {
		}
	}

	public void quan_show() {
		switch (type) {
		case 1:
			num = 0;
			break;
		case 2:
			num = 1;
			break;
		case 3:
			num = 2;
			break;
		// Other types keep num unchanged, which is 0 unless it was set earlier.
		default:
			break;
		}
		// With is_last true, alpha is kept. The next check needs alpha 0, so the ring stays
		// visible past 800 ms unless m_alpha is set to 0 from outside.
		if (this.is_change(span, startMs) && (is_last==false)) {
			m_alpha = 0;
		}
		if(m_alpha == 0 && this.is_change(span, startMs)){
			visible = false;
		}
	}

	/**
	 * Returns true only when strictly more than span ms have passed since startMs. With span 800,
	 * exactly 800 ms still gives false.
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
