/*
 * Plays a short frame animation for a skill effect at a fixed point. Each onDraw call first lets
 * Dao_show advance the frame on a 60 ms clock, then draws the current bitmap from the frame array
 * held by the FightingView. After the last frame has been shown long enough, the object marks
 * itself dead and stops drawing.
 */
package com.lannonex.dota.fighting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.lannonex.dota.ui.FightingView;

/**
 * 
 * 技能
 */
public class Skill  {
	FightingView gfather;
	public Bitmap[] Bmp_Skill = new Bitmap[2];
	
	Paint paint;
	float c_x,c_y;
	float x,y;
	int num=0;
	public int skillID;
	public int direction;
	public int skillHP;
	public int skill_leaveHP;
	public boolean die = false;
	private float m_degrees = 20;
	private int   m_alpha = 255;
	private int type;
	private int span = 60;
	private int skill_span_x = 75;
	private int skill_span_y = 60;
	public PaintFlagsDrawFilter pfdf;
	public Skill(FightingView father, float x, float y) {
		gfather = father;
		this.x = x;
		this.y = y;
		paint = new Paint();
		// 抗锯齿
		pfdf = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// 初始化位图
		initBitmaps(gfather.getResources());
		 startMs=System.currentTimeMillis();
	}
	long startMs;
	public void initBitmaps( Resources r) {
		// Replaces the two-slot array created at the field with the view's own array, so the frame
		// count is whatever length the view's array has.
		Bmp_Skill=gfather.Bmp_Skill;
		
		 
		
	}
	// 绘制自己
	 
	public void onDraw(Canvas canvas) {
		try{
			  if (!die){
			  Dao_show();
			  canvas.save();
			  canvas.setDrawFilter(pfdf);
			  // The bitmap's top-left corner sits 75 px left of and 60 px above (x, y), so (x, y)
			  // falls inside the image rather than at its corner. Any exception thrown while
			  // drawing is swallowed, and that frame is skipped.
			  canvas.drawBitmap(Bmp_Skill[num], x - skill_span_x, y - skill_span_y,
			  paint); 
			  canvas.restore(); 
			  }
		  }catch(Exception e){}
	}
 
	/**
	 * Advances num by one each time more than span (60 ms) has passed. Once num is at the last
	 * frame it marks the skill dead and stamps gfather.startMs.
	 */
	public void Dao_show() {
		
		long nowms;
		nowms=System.currentTimeMillis();
		if ( is_change(span,startMs)){
		// With two frames and a start at t=0, the first check after 60 ms moves num to 1 and
		// resets startMs. The next check, after another 60 ms, takes the else branch and sets die,
		// because startMs is not reset there.
		if (num < Bmp_Skill.length - 1) {
			num++;
			 startMs=System.currentTimeMillis();
		} else if (num >= Bmp_Skill.length - 1) {
			gfather.startMs=System.currentTimeMillis();
			die = true;
		}
		}
	}

	/**
	 * Returns true only when strictly more than span milliseconds have passed since startMs; the
	 * long field is boxed into the Long parameter.
	 */
	public boolean is_change(int span, Long startMs) {
 
		long Current_Ms = System.currentTimeMillis();
		return (Current_Ms - startMs) > (span);
	}
}
