/*
 * A projectile aimed from its start point at a target point. The constructor picks the bitmap by
 * type from GameMh: type 1 gets Bmp_huoyan1, and any other type gets Bmp_huoyan2. It caches the
 * bitmap size, then calls pota_rotate to set the heading m_degrees, measured clockwise from
 * straight up. While die is false, each onDraw call advances the shot by Velocity along that
 * heading and draws it rotated about its position. die starts true, so nothing moves or draws
 * until a caller clears it.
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

import com.lannonex.dota.ui.GameMh;

public class Huoyan {
	public Bitmap Bmp_HuoYan;//火焰
	Matrix ScaleMatrix;
	Matrix m_Matrix;
	float m_scale = 1.0f;
	private int m_alpha = 255;
	private int type;
	float x,y;
	public float d_x,d_y;
	public float target_x,target_y;
	private float width;
	private float height;
	long startMs;
	Paint paint,paint1;
	public int Frame = 0;
	public int direction;
	public boolean isFight = false;
	public boolean die = true;

	
	public PaintFlagsDrawFilter pfdf;

	GameMh gfather;
	private float m_degrees = -20;
	private int span = 10;
	public int shakeIndex = 0;
	public int shake_span = 30;
	float c_x;
	float c_y;
	int num;
	private float angle;
	private int m_type;//技能攻击类型
	
	public boolean is_degrees = false;
	public float Velocity = 70;

	public Huoyan(GameMh father, float _x, float _y,float _target_x,float _target_y,int _type) {
		gfather = father;
		x = _x;
		y = _y;
		target_x = _target_x;
		target_y = _target_y;
		m_type = _type;
		ScaleMatrix = new Matrix();
		m_Matrix = new Matrix();
		paint = new Paint();
		paint1 = new Paint();
		pfdf = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// initBitmaps reads m_type, so m_type must be set before this call. The width and height
		// reads below need the chosen bitmap.
		initBitmaps(gfather.getResources());
		startMs = System.currentTimeMillis();
		width = Bmp_HuoYan.getWidth();
		height = Bmp_HuoYan.getHeight();
		// The constructor takes no direction, so direction is still 0 here and pota_rotate takes
		// its else branch, using the start y itself.
		pota_rotate();
	}

	public void initBitmaps(Resources resources) {
		if(m_type == 1){
			Bmp_HuoYan = gfather.Bmp_huoyan1;
		}else{
			Bmp_HuoYan = gfather.Bmp_huoyan2;
		}
		
	}

	public void onDraw(Canvas canvas) {
		try {
			canvas.save();
			canvas.setDrawFilter(pfdf);
			if (!die) {
				move();
				paint1.setColor(Color.BLACK);
				// Rotating about (x, y) turns the bitmap, which is centred on that point, to face
				// the heading. canvas.restore undoes the rotation for later draws.
				canvas.rotate(m_degrees, x, y);
				canvas.drawBitmap(Bmp_HuoYan, x - width / 2, y - height / 2,
						paint);
			}else{
				Log.i("ok1", "ok1");
			}
			
			
			canvas.restore();
		} catch (Exception e) {
		}
	}

	public void move() {
		float tmp_x= x ;
		float tmp_y= y;
		// A heading of 0 means straight up, with y decreasing. At m_degrees 90, x grows by 70 and
		// y is unchanged.
		tmp_x += Velocity* Math.sin(m_degrees*3.1415925f/180);
		tmp_y -= Velocity* Math.cos(m_degrees*3.1415925f/180);
		// Arrival is judged on y alone. With target_y 500 and height 40, the first step reaching y
		// >= 460 ends the flight and snaps the shot onto the target.
		if(tmp_y >= target_y-height){
			die = true;
			x = target_x;
			y = target_y;
		}else{
			x=tmp_x;
			y=tmp_y;
		}
	}
	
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
		// pota_rotate takes slope dx/dy between the start and the target, turns atan(-slope) into
		// degrees, and picks the quadrant from the signs of y-target_y and x-target_x. For
		// example, start (100,500) and target (200,300) give a slope of -0.5 and 26.57 degrees,
		// tilted right of up.
		float slope;
		float cslope;
		if(direction ==1){
			d_x = x;
			d_y = y+height;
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
        // When the start and the target are within 5 px vertically, dy is tiny and the slope blows
        // up. The heading is then forced to 90 if the target is to the right, or 270 otherwise.
        if(Math.abs(y-target_y)<=5.0f){
        	if(target_x > x){
        		m_degrees=90;
        	}else{
        		m_degrees = 270;
        	}
        }
	}
}
