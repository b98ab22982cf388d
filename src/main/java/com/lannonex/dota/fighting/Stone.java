/*
 * Animates a falling stone by drawing one bitmap centred on (x, y) and shrinking its scale from
 * big_scale toward small_scale. The shrink runs in 0.5 steps, one step per tick of more than 20
 * ms. When the scale reaches the floor, the stone freezes at small_scale, sets is_stop and raises
 * the view's is_shake flag. The stone keeps drawing at that size until die is set from outside.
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
 * 落石
 */
public class Stone {
	FightingView gfather;
	Buffer_star[] Buffer_stars;
	public Bitmap Bmp_Stone;
	Paint paint;
	
	private int count=0; 
	private float x,y;
	public int skillID;
	public int direction;
	public int skillHP;
	public int skill_leaveHP;
	public boolean die = false;
	private float m_scale;
	private float small_scale;
	public float target_x,target_y;
	private int span=20;
	public boolean is_stop=false;
	public PaintFlagsDrawFilter pfdf;
	private int width,height;
	public long startMs;
	public Stone(FightingView father, float x, float y,float big_scale,float small_scale) {
		gfather = father;
		this.x = x;
		this.y = y;
		m_scale=big_scale;
		this.small_scale=small_scale;
		paint = new Paint();
		startMs=System.currentTimeMillis();
		
		// 初始化位图
		initBitmaps(gfather.getResources());
		// The unscaled size is captured once, and drawing offsets by half of it while scaling
		// around (x, y), so the stone stays centred there at every scale.
		width=Bmp_Stone.getWidth();
		height=Bmp_Stone.getHeight();
	}

	public void initBitmaps(Resources r) { 
		Bmp_Stone =gfather.Bmp_stone; 
	}
	
	public boolean is_change(int span, Long startMs) {
	 
		long Current_Ms = System.currentTimeMillis();
		return (Current_Ms - startMs) > (span);
	}
	public void onDraw(Canvas canvas) {
	 
		  if (!die){
			  // Logic runs before drawing, so each frame shows the scale that was just updated.
			  Logic();
			  canvas.setDrawFilter(pfdf);
			  canvas.save();  
			  canvas.scale(m_scale, m_scale, x,
					  y);
			  canvas.drawBitmap(Bmp_Stone, x-width/2, y-height/2, paint);
			  canvas.restore();    
		 }
	}
	public void Logic(){
		if(is_change(span, startMs)&&!is_stop){

			// With big_scale 3 and small_scale 1, the scale goes 3, 2.5, 2, 1.5, 1, and on the
			// next tick it freezes. When the steps do not land exactly on the floor, the value can
			// pass below it for one tick, as in 1.2 to 0.7, before the else branch snaps it back.
			if(m_scale>small_scale){
				m_scale-=0.5f;
				startMs=System.currentTimeMillis();
			}else{
				m_scale=small_scale;
				is_stop=true;
				// is_shake is set on the same tick as is_stop; because is_stop is now set, Logic
				// does nothing further afterward.
				gfather.is_shake=true;
				startMs=System.currentTimeMillis();
			}
		}
	}
}
