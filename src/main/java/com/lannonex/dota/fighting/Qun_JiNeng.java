/*
 * Plays one group-skill animation chosen by a skill id, drawing it once per frame onto a Canvas
 * until it flags itself dead. The constructor plays a sound, loads that skill's frames through
 * initBitmaps and then picks the draw coordinates, some of which depend on the first loaded frame.
 * Each onDraw call first runs move(), which uses is_change against startMs to step the frame
 * counter num (or spawn stones) on a fixed interval, and then draws whatever num selects. When the
 * sequence ends, move sets die, which turns onDraw into a no-op, and for some skills it also
 * writes the parent view's startMs or is_shake.
 */
package com.lannonex.dota.fighting;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.lannonex.dota.ui.FightingView;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.util.BmpTool;
import com.lannonex.dota.util.SoundPlayer;

public class Qun_JiNeng {
	/**
	 * Nine slots, enough for the longest sequence; move() uses the array length as its frame bound
	 * even for skills that fill fewer slots, and 3030 fills only eight.
	 */
	public Bitmap[] Bmp_JiNeng = new Bitmap[9];
	/**
	 * Also the index where the next stone goes in m_stone and in the position and scale tables, so
	 * it never passes 5.
	 */
	int Stone_num = 0;//实例化石子的数量
	float m_scale = 0.6f;
	public int Frame = 0;
	/**
	 * Frame counter advanced by move(); how it maps to a frame differs per skill: 3012 draws num -
	 * 1, and 3010 alternates between 1 and 2.
	 */
	int num = 0;
	public boolean isFight = false;
	/**
	 * Set by move() when the sequence finishes; after that onDraw draws nothing.
	 */
	public boolean die = false;
	// 声明矩阵变量
	Matrix m_Matrix;
	Matrix ScaleMatrix;
	// 声明画笔变量
	Paint paint;
	// 声明父容器变量
	FightingView gfather;
	// 声明一个锯齿过滤变量
	public PaintFlagsDrawFilter pfdf;
	public int[] skillID = new int[8];
	public int[] skillHP = new int[8];
	public int[] skill_leaveHP = new int[8];
	private float angle;
	public int direction;
	private float m_degrees = -20;
	private int m_alpha = 255;
	/**
	 * Tick interval in milliseconds used by skills 3010 and 3030.
	 */
	private int span = 100;
	public int shakeIndex = 0;
	public int shake_span = 30;
	public boolean is_degrees = false;
	public float Velocity = 60f;//移动速度
	private boolean is_repeat = false;//是否重复
	private int repeat_num = 0;//重复次数
	private Stone[] m_stone = new Stone[5];//实例化碎石
	/**
	 * Row i is where stone i spawns for skill 3014 when direction is 1; p_postion below is used
	 * for any other direction.
	 */
	int[][] e_postion = { { 70, 208 }, { 304, 274 }, { 208, 100 },
			{ 410, 150 }, { 194, 318 } };// 敌人的x,y坐标
	int[][] p_postion = { { 92, 466 }, { 294, 514 }, { 372, 674 },
			{ 246, 672 }, { 134, 606 } };// player的x,y坐标
	/**
	 * Per-stone scale pair passed to each Stone constructor, indexed like the position tables.
	 */
	float[] big_scale = { 3, 4, 3, 3, 2 };
	float[] small_scale = { 1.5f, 1, 1.5f, 1, 1.5f };
	/**
	 * Time of the last animation step; is_change measures against it and move() resets it after
	 * each step.
	 */
	long startMs ;
	float x1,y1,x2,y2;//技能图的位置坐标
	private int type;
	/**
	 * Size of frame 0, used as the pivot for the 180-degree flips in onDraw.
	 */
	private int width;
	private int height;
	private int Skill_id;

	float chuan_x,chuan_y;//游灵传图片的位置
	// 构造器
	public Qun_JiNeng(FightingView father, int dir, int _skill_id) {
		// The sound starts as soon as the object is built, before any frame is drawn.
		SoundPlayer.quntigongji();
		gfather = father;
		// 实例化矩阵
		ScaleMatrix = new Matrix();
		m_Matrix = new Matrix();
		// 实例化画笔
		paint = new Paint();
		direction = dir;
		Skill_id = _skill_id;
		pfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		// Must run before the switch below, because case 3010 and the width/height reads take
		// their size from Bmp_JiNeng[0].
		initBitmaps(gfather.getResources());
		
		startMs = System.currentTimeMillis();
		switch (Skill_id) {
		case 3010:
			x1 = 0;
			y1 = 120;
			x2 = 0;
			y2 = 500;
			
			// The boat starts one image-width to the left of its lane, just off the left edge, and
			// move() slides it right; direction 1 uses the upper lane at y1 and other directions
			// use the lower lane at y2.
			if(direction==1){
				chuan_x = x1-Bmp_JiNeng[0].getWidth();
				chuan_y = y1;
			}else{
				chuan_x = x2-Bmp_JiNeng[0].getWidth();
				chuan_y = y2;
			}
			break;
		case 3011:
			x1 = -10;
			y1 = 0;
			x2 = 240;
			y2 = 0;
			break;
		case 3012:
			// Direction 1 draws the pair higher on screen (y 50 and 200); other directions draw it
			// lower (y 400 and 550).
			if(direction==1){
				x1 = 0;
				y1 = 50;
				x2 = 0;
				y2 = 200;
			}else{
				x1 = 0;
				y1 = 400;
				x2 = 0;
				y2 = 550;
			}
			
			break;
		case 3030:
			x1 = -130;
			y1 = 0;
			x2 = 120;
			y2 = 0;
			break;
		default:
			x1 = -10;
			y1 = 0;
			x2 = 240;
			y2 = 0;
			break;
		}
		width = Bmp_JiNeng[0].getWidth();
		height = Bmp_JiNeng[0].getHeight();
	}

	/**
	 * Fills Bmp_JiNeng with the chosen skill's frames; unknown ids get the 3011 frames.
	 */
	public void initBitmaps(Resources resources) {
		switch (Skill_id) {
		case 3010:
			Bmp_JiNeng[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_youlingchuan1);
			Bmp_JiNeng[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_youlingchuan2);
			Bmp_JiNeng[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_youlingchuan3);
			Bmp_JiNeng[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_youlingchuan4);
			break;
		case 3011:
			Bmp_JiNeng[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi1);
			Bmp_JiNeng[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi2);
			Bmp_JiNeng[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi3);
			Bmp_JiNeng[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi4);
			Bmp_JiNeng[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi5);
			Bmp_JiNeng[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi6);
			Bmp_JiNeng[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi7);
			Bmp_JiNeng[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi8);
			Bmp_JiNeng[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi9);
			break;
		case 3012:
			Bmp_JiNeng[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_wange1);
			Bmp_JiNeng[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_wange2);
			Bmp_JiNeng[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_wange3);
			Bmp_JiNeng[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_wange4);
			Bmp_JiNeng[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_wange5);
			Bmp_JiNeng[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_wange6);
			break;
		// For 3014 only the size of frame 0 is read; the stones draw their own images.
		case 3014:
			Bmp_JiNeng[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.explode_dizhen0);
			Bmp_JiNeng[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.explode_dizhen0);
			Bmp_JiNeng[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.explode_dizhen0);
			Bmp_JiNeng[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.explode_dizhen0);
			Bmp_JiNeng[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.explode_dizhen0);
			Bmp_JiNeng[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.explode_dizhen0);
			break;
		case 3030:
			Bmp_JiNeng[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_shenmiezan1);
			Bmp_JiNeng[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_shenmiezan2);
			Bmp_JiNeng[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_shenmiezan3);
			Bmp_JiNeng[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_shenmiezan4);
			Bmp_JiNeng[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_shenmiezan5);
			Bmp_JiNeng[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_shenmiezan6);
			Bmp_JiNeng[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_shenmiezan7);
			Bmp_JiNeng[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_shenmiezan8);
			break;
		
		default:
			Bmp_JiNeng[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi1);
			Bmp_JiNeng[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi2);
			Bmp_JiNeng[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi3);
			Bmp_JiNeng[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi4);
			Bmp_JiNeng[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi5);
			Bmp_JiNeng[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi6);
			Bmp_JiNeng[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi7);
			Bmp_JiNeng[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi8);
			Bmp_JiNeng[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
					resources, R.drawable.jineng_yuesi9);
			break;
		}
	}

	@SuppressLint("WrongCall")
	public void onDraw(Canvas canvas) {
		try {
			if (!die) {
				canvas.save();
				canvas.setDrawFilter(pfdf);
				// 执行移动事件
				switch (Skill_id) {
				case 3010:
					move();
					// Frame 0 is the base, frame num (1 or 2) is layered 20 px lower (30 px in the
					// lower lane), and frame 3 is the moving boat.
					if (direction == 1) {
						canvas.drawBitmap(Bmp_JiNeng[0], x1,
								y1, paint);
						canvas.drawBitmap(Bmp_JiNeng[num], x1,
								y1+20, paint);
						canvas.drawBitmap(Bmp_JiNeng[3], chuan_x,
								chuan_y, paint);
					} else {
						canvas.drawBitmap(Bmp_JiNeng[0], x2,
								y2, paint);
						canvas.drawBitmap(Bmp_JiNeng[num], x2,
								y2+30, paint);
						canvas.drawBitmap(Bmp_JiNeng[3], chuan_x,
								chuan_y, paint);
					}
					break;
				case 3011:
				default: // Other group skills play as 3011, as the constructor and initBitmaps set them up.
					move();
					// This guard is needed because move() parks num past the last slot once the
					// loops end, one tick before it sets die.
					if (num >= Bmp_JiNeng.length) break;
					if (direction == 1) {
						canvas.drawBitmap(Bmp_JiNeng[num], x1,
								y1, paint);
						canvas.drawBitmap(Bmp_JiNeng[num], x2,
								y2, paint);
					} else {
						// Other directions flip each image 180 degrees about its own centre; the
						// restore and save between the two draws keep the first rotation from
						// compounding with the second.
						canvas.rotate(180f,x1+width/2,y1+height/2);
						canvas.drawBitmap(Bmp_JiNeng[num], x1,
								y1, paint);
						canvas.restore();
						canvas.save();
						canvas.rotate(180f,x2+width/2,y2+height/2);
						canvas.drawBitmap(Bmp_JiNeng[num], x2,
								y2, paint);
					}
					break;
				case 3012:
					move();
					// num stays 0 for the first 100 ms, before there is a frame to draw.
					if (num == 0) break;
					canvas.drawBitmap(Bmp_JiNeng[num - 1], x1,
							y1, paint);
					canvas.drawBitmap(Bmp_JiNeng[num - 1], x2,
							y2, paint);
					break;
				case 3014:
					move();
					// move() may have just set die and nulled every stone, so drawing must stop
					// here.
					if (die) break;
					for (int i = 0; i < Stone_num; i++) {
						m_stone[i].onDraw(canvas);
					}
					break;
				case 3030:
					move();
					if (num >= Bmp_JiNeng.length) break;
					if (direction == 1) {
						canvas.drawBitmap(Bmp_JiNeng[num], x1,
								y1, paint);
						canvas.drawBitmap(Bmp_JiNeng[num], x2,
								y2, paint);
					} else {
						canvas.rotate(180f,x1+width/2,y1+height/2);
						canvas.drawBitmap(Bmp_JiNeng[num], x1,
								y1, paint);
						canvas.restore();
						canvas.save();
						canvas.rotate(180f,x2+width/2,y2+height/2);
						canvas.drawBitmap(Bmp_JiNeng[num], x2,
								y2, paint);
					}
					break;
				
				}
				canvas.restore();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Advances the animation by at most one step per call, gated by is_change on startMs, so the
	 * pace is set by the interval rather than by how often onDraw runs.
	 */
	public void move() {
		switch (Skill_id) {
		case 3010:
			if(is_change(span, startMs)){
				num = num + 1;
				// Frames 1 and 2 alternate: 1, 2, 1, 2 and so on.
				if(num==3){
					num = 1;
				}
				chuan_x = chuan_x + 40;//船向右移动
				// Example: if frame 0 is w pixels wide, chuan_x starts at -w, so the boat needs
				// ceil((480 + w) / 40) steps of just over 100 ms to reach 480.
				if(chuan_x>=480){
					SoundPlayer.wange();
					gfather.startMs = System.currentTimeMillis();
					die = true;
				}
				startMs = System.currentTimeMillis();
			}
			break;
		case 3014:
			// One stone spawns per tick of just over 100 ms until five exist.
			if (Stone_num < 5) {//判断石头数量是否小于5
				if (is_change(100, startMs)) {
					if (direction == 1) {//判断方向
						m_stone[Stone_num] = new Stone(gfather,
								e_postion[Stone_num][0], e_postion[Stone_num][1],
								big_scale[Stone_num], small_scale[Stone_num]);//分别实例化石块
					} else {
						m_stone[Stone_num] = new Stone(gfather,
								p_postion[Stone_num][0], p_postion[Stone_num][1],
								big_scale[Stone_num], small_scale[Stone_num]);
					}
					SoundPlayer.stone();
					Stone_num = Stone_num + 1;
					startMs = System.currentTimeMillis();
				}
			} else if (Stone_num == 5 && m_stone[4].is_stop) {
				if (is_change(200, startMs)) {
					for (int i = 0; i < Stone_num; i++) {
						m_stone[i].die = true;
						// Stones are marked dead and dropped, and die is set in the same step, so
						// onDraw must not touch m_stone afterwards.
						m_stone[i] = null;
					}
					die = true;
					// Raises the parent view's is_shake flag as the skill ends.
					gfather.is_shake = true;
				}
			}
			break;
		case 3011:
		default: // Other group skills play as 3011, as the constructor and initBitmaps set them up.
			// With a length of 9, num climbs from 1 to 8; each time it reaches 9 it drops back to
			// 7 and repeat_num grows, so frames 7 and 8 loop. Once repeat_num is 9, num jumps to
			// 10, which onDraw skips, and the next tick sets die.
			if(is_change(80, startMs)){
				if(num<=Bmp_JiNeng.length){
					num = num + 1;
					// Plays on every tick while repeat_num is 1, which covers two consecutive
					// ticks.
					if(repeat_num==1){
						SoundPlayer.shenmiezhan();
					}
					if(repeat_num<9){
						if(num==Bmp_JiNeng.length){
							num=num-2;
							repeat_num++;
						}
					}else{
						num = Bmp_JiNeng.length+1;
					}
					startMs = System.currentTimeMillis();
				}else{
					gfather.startMs = System.currentTimeMillis();
					die = true;
				}
			}
			break;
		case 3012:
			// num runs up to 6. Drawing uses num - 1, so frames 0 to 5 show while num goes from 1
			// to 6.
			if(is_change(100, startMs)){
				if(num<6){
					num = num + 1;
					startMs = System.currentTimeMillis();
					if(num==6){
						SoundPlayer.wange();
					}
				}else{
					// Reached one tick after num hits 6, so the last frame stays up for about 100
					// ms.
					die = true;
				}
			}
			break;
		case 3030:
			// Only eight frames are loaded, so the bound is length - 1 = 8: num climbs from 1 to
			// 7, and each time it hits 8 it falls back to 6 and repeat_num grows, looping frames 6
			// and 7. After eight repeats num jumps to 9, which onDraw skips, and the next tick
			// sets die.
			if(is_change(span, startMs)){
				if(num<=Bmp_JiNeng.length-1){
					num = num + 1;
					if(repeat_num==1){
						SoundPlayer.shenmiezhan();
					}
					if(repeat_num<8){
						if(num==Bmp_JiNeng.length-1){
							num=num-2;
							repeat_num++;
						}
					}else{
						num = Bmp_JiNeng.length;
					}
					startMs = System.currentTimeMillis();
				}else{
					gfather.startMs = System.currentTimeMillis();
					die = true;
				}
			}
			break;
		}
	}

	
	// 计时器方法
	public boolean is_change(int span, Long startMs) {
		// True only once strictly more than span ms have passed since startMs; the Long parameter
		// shadows the field and is unboxed for the subtraction.
		long Current_Ms = System.currentTimeMillis();
		return Current_Ms - startMs > span;
	}
}
