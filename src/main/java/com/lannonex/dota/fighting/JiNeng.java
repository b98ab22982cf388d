/*
 * A skill icon that flies from its start point toward a target point, growing from 0.3 scale to
 * full size. The constructor records the start, target and skill id, loads a bitmap chosen by id
 * through BmpTool, and caches the bitmap size. Each onDraw call while die is false calls move,
 * which speeds the icon up and, once span ms have passed, steps it along m_degrees. Reaching the
 * target's y snaps the icon onto the target and sets die. The constructor does not call
 * pota_rotate, so the heading stays -20 until a caller runs it.
 */
package com.lannonex.dota.fighting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.Log;

import com.lannonex.dota.ui.FightingView;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.util.BmpTool;

public class JiNeng {
	public  Bitmap Bmp_JiNeng;
	Matrix ScaleMatrix;
	Matrix m_Matrix;
	/**
	 * The scale grows by 0.05 per moving step and is capped at 1.0, so going from 0.3 to full size
	 * takes 14 steps.
	 */
	float m_scale = 0.3f;
	private int m_alpha = 255;
	private int type;
	private float width;
	private float height;
	float x;
	float y;
	long startMs;
	Paint paint,paint1;
	public int Frame = 0;
	public int skillid;
	public int direction;
	public float d_x,d_y;
	public float target_x,target_y;
	public float start_x,start_y;
	
	public PaintFlagsDrawFilter pfdf;

	FightingView gfather;
	/**
	 * m_degrees is the heading in degrees, clockwise from straight up. Both move and onDraw's
	 * rotation read it.
	 */
	private float m_degrees = -20;
	private int span = 30;
	public int shakeIndex = 0;
	public int shake_span = 30;
	float c_x;
	float c_y;
	int num;
	private float angle;
	public boolean isFight = false;
	public boolean die = false;
	
	public boolean is_degrees = false;
	/**
	 * Velocity rises by Velocity_add on every move call, even before span has elapsed. After n
	 * calls it is 20 + 5n.
	 */
	public float Velocity = 20;
	public float Velocity_add = 5;

	public JiNeng(FightingView father, float _x, float _y,int dir,float _target_x,float _target_y,int id){
		gfather = father;
		x = _x;
		y = _y;
		start_x = x;
		start_y = y;
		direction = dir;
		skillid = id;
		target_x = _target_x;
		target_y = _target_y;
		ScaleMatrix = new Matrix();
		m_Matrix = new Matrix();
		paint = new Paint();
		paint1 = new Paint();
		pfdf = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// initBitmaps switches on skillid, so the id must be assigned before this call. The width
		// and height reads need the loaded bitmap.
		initBitmaps(gfather.getResources());
		startMs = System.currentTimeMillis();
		width = Bmp_JiNeng.getWidth();
		height = Bmp_JiNeng.getHeight();
		paint = new Paint();
	}
	
	public void initBitmaps(Resources resources) {
		// A default drawable is loaded first. The switch then reloads the image for each listed
		// skill id.
		Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_dizhen);
		switch (skillid) {
		case 3010:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources,
					R.drawable.jineng_dizhen);
			break;
		case 3012:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_huizhiwange);
			break;
		case 3035:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_tuijin);
			break;
		case 3041:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_huimei);
			break;
		case 3045:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_shanghai);
			break;
		case 3058:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_bianlang);
			break;
		case 3038:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_yuansu);
			break;
		case 3018:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_youmingyiji);
			break;
		case 3056:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_ansha);
			break;
		case 3094:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_bingshuang);
			break;
		case 3078:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_benxicongzhuang);
			break;
		case 3101:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_mori);
			break;
		case 3109:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_xiesekuilei);
			break;
		case 3116:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_huiyin);
			break;
		case 3108:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_zhijie);
			break;
		case 3015:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_huoli);
			break;
		case 3118:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_haiyao);
			break;
		case 3039:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_gouhe);
			break;
		case 3017:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_zhaohuan);
			break;
		case 3063:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_falixukong);
			break;
		case 3057:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_zhiranzilu);
			break;
		case 3016:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_fashegouzhua);
			break;
		case 3080:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_ganran);
			break;
		case 3117:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_xisheng);
			break;
		case 3054:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources, R.drawable.jineng_liangji);
			break;
		
		// Unlisted ids use the same drawable as id 3117.
		default:
			Bmp_JiNeng = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, resources,
					R.drawable.jineng_xisheng);
			break;
	}
}
	public void	onDraw(Canvas canvas){
		try {
			if (!die) {
				move();
				canvas.save();
				canvas.setDrawFilter(pfdf);
				// Rotating and then scaling, both about (x, y), keeps the icon centred on its
				// position as it turns and grows.
				canvas.rotate(m_degrees, x, y);
				canvas.scale(m_scale, m_scale, x, y);
				
				canvas.drawBitmap(Bmp_JiNeng,
						x - width / 2, y - height / 2, paint);
				canvas.restore();
				}
			} catch (Exception e) {
				Log.e("JiNeng", "onDraw failed for skill " + skillid, e);
			}
		}
	public void	move() {
		// For example, the first call raises Velocity from 20 to 25, so a heading of 0 moves y
		// from 400 to 375 once span has passed.
		Velocity += Velocity_add;
		// startMs is never reset here, so after the first 30 ms every call takes a step.
		if (is_change(span, startMs)) {
			m_scale += 0.05;
			if(m_scale>=1.0f){
				m_scale=1.0f;
			}
			// Direction 1 expects upward travel and stops once the next y is at or above target_y,
			// meaning y1 <= target_y. Any other direction expects downward travel.
			if (direction == 1) {
				float x1 = x;
				float y1 = y;
				y1 -=  Velocity * Math.cos(m_degrees*3.1415925f/180);
				x1 +=  Velocity * Math.sin(m_degrees*3.1415925f/180);
				if (y1 <= target_y) {
					die = true;
					this.x = target_x;
					this.y = target_y;
				} else{
					x = x1;
					y =y1;
				}	
			} else {
				float x1 = x;
				float y1 = y;
				x1 +=  Velocity * Math.sin(m_degrees*3.1415925f/180);
				y1 -=  Velocity * Math.cos(m_degrees*3.1415925f/180);
				// Arrival is judged on y alone. The position snaps to the exact target rather than
				// keeping the overshooting step.
				if (y1 >= target_y) {
					die = true;
					this.x = target_x;
					this.y = target_y;
				} else{
					x = x1;
					y =y1;
				}	
			}
		}
	}
	
	/**
	 * Returns true only when strictly more than span ms have passed since startMs. A null startMs
	 * would throw on unboxing.
	 */
	public boolean is_change(int span, Long startMs) {
		long Current_Ms = System.currentTimeMillis();
		if (Current_Ms - startMs > span) {
			return true;
		} else {
			return false;
		}
	}
	//设置发射角度
	public void pota_rotate(){
		// Uses the same quadrant logic as the projectile heading, with the start y in both
		// branches. For example, start (200,600) and target (100,200) give slope 0.25 and atan of
		// -14.04 degrees. The last branch applies, giving 345.96 degrees, tilted left of up.
		float slope;
		float cslope;
		if(direction ==1){
			d_x = x;
			d_y = y;
			slope=(d_x-target_x)/(d_y-target_y);
		}else{
			d_x = x;
			d_y = y;
			slope=(d_x-target_x)/(d_y-target_y);
		}
		cslope=(float) Math.atan(-slope);
		cslope = cslope*180/3.1415925f;
        if(y-target_y>0.0001 && x-target_x<0.0001){ 
        	m_degrees=cslope; 
        }
        if(y-target_y<0.0001 && x-target_x<0.0001){ 
        	m_degrees=180+cslope; 
        }
        if(y-target_y>0.0001 && x-target_x>0.0001){ 
        	m_degrees=360+cslope; 
        }
        if(y-target_y<0.0001 && x-target_x>0.0001){ 
        	m_degrees=180+cslope; 
        } 
        // Near-horizontal shots, within 5 px, get a fixed heading of 90 toward a target on the
        // right, or 270 otherwise.
        if(Math.abs(y-target_y)<=5.0f){
        	if(target_x > x){
        		m_degrees=90;
        	}else{
        		m_degrees = 270;
        	}
        }
	}
	
	/**
	 * After this the bitmap must not be drawn. A draw would throw, and onDraw would log the
	 * exception.
	 */
	public void Destroyed(){
		Bmp_JiNeng.recycle();
	}
}
