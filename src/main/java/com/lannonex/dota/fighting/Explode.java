/*
 * Plays a short frame-by-frame skill effect centered on a point of a FightingView. The constructor
 * picks a set of bitmaps by id, counts how many loaded, and takes the drawing size from the first
 * one. While the effect is not die, each onDraw call asks Explode_show whether more than 80 ms
 * have passed since the last step; if so it moves to the next frame, and then it draws the current
 * frame centered on x, y. While stepping it writes flags on the view: is_shake at the third frame
 * and m_jinengname.die near the end. After the last frame it writes the time to the view's startMs
 * and marks itself die, so it stops drawing. Destroyed recycles the frames.
 */
package com.lannonex.dota.fighting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.lannonex.dota.ui.FightingView;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.util.BmpTool;

/**
 *技能爆炸类
 */
public class Explode {
	
	/**
	 * Set by Explode_show once the last frame has had its turn. While it is true, onDraw neither
	 * steps nor draws. It is public, so the owner can read it.
	 */
	public boolean die = false;
	public int skill_HP;
	/**
	 * Fixed at 15 slots, while the largest set loaded is 10. The loaded count, not the length,
	 * sets how many steps the effect lasts.
	 */
	public Bitmap[]Bmp_Explode=new Bitmap[15];
	/**
	 * Not assigned in this class. While it is null, Canvas.drawBitmap draws with default settings.
	 */
	Paint paint;
	/**
	 * span is the step interval in ms handed to is_change. id selects the bitmap set in
	 * initBitmaps. x, y is the center point where each frame is drawn.
	 */
	private int state,span=80,colorindex,id,x,y,size;
	private FightingView gfather;
	/**
	 * width and height come from frame 0 only, so every frame of a set is placed as if it had that
	 * size. A larger later frame would reach further right and down than left and up.
	 */
	private float wind,gravity,width,height;
	int kapai_span = 20;
	/**
	 * Index of the frame drawn now. It starts at 0, and in this class only Explode_show advances
	 * it, never past frames - 1.
	 */
	int num = 0;
	/**
	 * Count of the leading loaded slots, fixed once in the constructor.
	 */
	private int frames;
	/**
	 * Draw filter that turns on anti-aliasing and bitmap filtering while a frame is drawn. It is
	 * built once in the constructor and reused on every draw.
	 */
	public PaintFlagsDrawFilter pfdf;
	/**
	 * Time of the last step, or of construction before the first step. is_change reads it to
	 * decide when the next step is due.
	 */
	long startMs;
	/**
	 * Order matters here. id must be set before initBitmaps reads it, and frames, width and height
	 * can only be taken once the slots are filled. Every case in initBitmaps fills slot 0, which
	 * the getWidth call needs.
	 */
	public Explode(FightingView father,int _x,int _y,int _id){
		gfather=father;
		x=_x;
		y=_y;
		id = _id;
		initBitmaps(gfather.getResources());
		frames = loadedCount();

		// Starting the clock here means the first step comes more than 80 ms after construction,
		// not after the first draw.
		startMs = System.currentTimeMillis();
		width = (float) Bmp_Explode[0].getWidth();
		height = (float) Bmp_Explode[0].getHeight();
		pfdf=new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	}

	/**
	 * Fills slots from 0 upward with the frames for id, using the same bitmap config for all. Sets
	 * run from 5 frames (3012, 3109 and the default) to 10 frames (3018, 3058, 3078, 3094). Slots
	 * must be filled without gaps, because loadedCount stops at the first null. A set can hold at
	 * most 15 frames, or the array write throws. frames is counted only in the constructor, so
	 * calling this again later with a longer set does not lengthen the effect.
	 */
	public void initBitmaps(Resources r) {
		switch (id) {
		case 3012:// 魂之挽歌
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_hunzhiwange1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_hunzhiwange2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_hunzhiwange3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_hunzhiwange4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_hunzhiwange5);
			break;
		case 3015:// 火力全开
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huoli1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huoli2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huoli3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huoli4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huoli5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huoli6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huoli7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huoli8);
			Bmp_Explode[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huoli9);
			break;
		case 3016:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_fashegouzhua1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_fashegouzhua2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_fashegouzhua3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_fashegouzhua4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_fashegouzhua5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_fashegouzhua6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_fashegouzhua7);
			break;
		case 3017:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhaohuan1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhaohuan2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhaohuan3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhaohuan4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhaohuan5);
			// Slots 4 and 5 hold the same drawable, so this six-frame set shows its fifth image
			// for two steps.
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhaohuan5);
			break;
		case 3018:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_youmingyiji1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_youmingyiji2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_youmingyiji3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_youmingyiji4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_youmingyiji5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_youmingyiji6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_youmingyiji7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_youmingyiji8);
			Bmp_Explode[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_youmingyiji9);
			Bmp_Explode[9] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_youmingyiji10);
			break;
		case 3035:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_tuiji1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_tuiji2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_tuiji3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_tuiji4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_tuiji5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_tuiji6);
			break;
		case 3038:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_yuansu1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_yuansu2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_yuansu3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_yuansu4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_yuansu5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_yuansu6);
			break;
		case 3039:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_gouhe1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_gouhe2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_gouhe3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_gouhe4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_gouhe5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_gouhe6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_gouhe7);
			break;
		case 3041:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huimei1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huimei2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huimei3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huimei4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huimei5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huimei6);
			break;
		case 3045:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_shanghai1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_shanghai2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_shanghai3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_shanghai4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_shanghai5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_shanghai6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_shanghai7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_shanghai8);
			Bmp_Explode[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_shanghai9);
			break;

		case 3054:
			// 3054凉击
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_liangji1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_liangji2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_liangji3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_liangji4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_liangji5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_liangji6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_liangji7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_liangji8);
			break;
		case 3056:
			// 3056暗杀
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ansha1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ansha2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ansha3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ansha4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ansha5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ansha6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ansha7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ansha8);
			break;

		case 3057:
			// 3057 致燃紫炉
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhiranzilu1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhiranzilu2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhiranzilu3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhiranzilu4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhiranzilu5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhiranzilu6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhiranzilu7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhiranzilu8);
			Bmp_Explode[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhiranzilu9);
			break;
		case 3058:
			// 3058 徧狼
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bianlang1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bianlang2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bianlang3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bianlang4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bianlang5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bianlang6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bianlang7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bianlang8);
			Bmp_Explode[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bianlang9);
			Bmp_Explode[9] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bianlang10);
			break;
		case 3063:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_falixukong1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_falixukong2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_falixukong3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_falixukong4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_falixukong5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_falixukong6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_falixukong7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_falixukong8);
			Bmp_Explode[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_falixukong9);
			break;
		case 3078:
			// 3078 本稀從庄
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_benxicongzhuang1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_benxicongzhuang2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_benxicongzhuang3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_benxicongzhuang4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_benxicongzhuang5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_benxicongzhuang6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_benxicongzhuang7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_benxicongzhuang8);
			Bmp_Explode[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_benxicongzhuang9);
			Bmp_Explode[9] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_benxicongzhuang10);
			break;
		case 3080:
			// 赣燃
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ganran1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ganran2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ganran3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ganran4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ganran5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_ganran6);
			break;
		case 3094:
			// 冰霜
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bingshuang1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bingshuang2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bingshuang3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bingshuang4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bingshuang5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bingshuang6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bingshuang7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bingshuang8);
			Bmp_Explode[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bingshuang9);
			Bmp_Explode[9] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_bingshuang10);
			break;
		case 3101:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_mori1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_mori2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_mori3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_mori4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_mori5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_mori6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_mori7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_mori8);
			break;
		case 3108:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhijie1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhijie2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhijie3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhijie4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhijie5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhijie6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhijie7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhijie8);
			Bmp_Explode[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_zhijie9);
			break;
		case 3109:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xiesekuilei1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xiesekuilei2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xiesekuilei3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xiesekuilei4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xiesekuilei5);
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xiesekuilei1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xiesekuilei2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xiesekuilei3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xiesekuilei4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xiesekuilei5);
			break;
		case 3116:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huanxiang1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huanxiang2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huanxiang3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huanxiang4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huanxiang5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_huanxiang6);
			break;
		case 3117:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng7);
			break;
		case 3118:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_haiyao1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_haiyao2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_haiyao3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_haiyao4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_haiyao5);
			Bmp_Explode[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_haiyao6);
			Bmp_Explode[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_haiyao7);
			Bmp_Explode[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_haiyao8);
			Bmp_Explode[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_haiyao9);
			break;
		// Any id without a case gets the first five frames of the 3117 set, so it lasts five
		// frames rather than seven.
		default:
			Bmp_Explode[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng1);
			Bmp_Explode[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng2);
			Bmp_Explode[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng3);
			Bmp_Explode[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng4);
			Bmp_Explode[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.explode_xisheng5);
			break;
		}
	}

	/**
	 * Advances the animation and draws the current frame in one call, so the animation moves only
	 * while the owner keeps calling this. At most one step happens per call. If draws come further
	 * apart than 80 ms, each draw moves exactly one frame.
	 */
	public void onDraw(Canvas canvas) {
		// Any exception from stepping or drawing is caught here, and the rest of this call is
		// skipped.
		try{
		if (!die) {
			// Runs before drawing, so the frame drawn is the one for this step. On the tick that
			// sets die, the last frame is still drawn once more, because die was checked before
			// this call.
			Explode_show();
			// Saving and restoring around the draw keeps the draw filter and the scale from
			// staying on the canvas for whatever the view draws next.
			canvas.save();
			canvas.setDrawFilter(pfdf);
			// A factor of 1 on both axes leaves the size unchanged. The pivot at x, y is the point
			// a different factor would scale around.
			canvas.scale(1f, 1f,x,y);
			// The top-left corner is offset by half the first frame's size, so the frame is
			// centered on x, y. For example, a 200 by 100 frame at (300, 400) is drawn from (200,
			// 350).
			canvas.drawBitmap(Bmp_Explode[num], x-width/2, y-height/2,paint);
			canvas.restore();
		}}catch(Exception e){
			
		}
	}

	/**
	 * Steps the animation at most once per call, and only when is_change reports more than span ms
	 * since startMs. Trace for a five-frame set: frames - 3 is 2, so the step to num 2 sets both
	 * is_shake and m_jinengname.die. The steps to 3 and 4 set m_jinengname.die again. The next due
	 * tick takes the else branch and ends the effect. For a ten-frame set, is_shake comes at num 2
	 * and m_jinengname.die from num 7.
	 */
	public void Explode_show(){
		long Current_Ms = System.currentTimeMillis();
		if (is_change(span, startMs)) {
			
			// The bound is the number of frames the skill loaded, so num stops at the last loaded
			// index. Each skill takes one step per loaded frame after the first, plus one more
			// tick to finish, each over 80 ms.
			if (num < frames - 1) {
				num++;
				// Resetting startMs after each step measures the next interval from this step. A
				// late draw therefore delays all later steps instead of letting them catch up.
				startMs = System.currentTimeMillis();
				// Set only on the step into the third frame, and never cleared here. A set needs
				// at least three frames for this to happen.
				if (num == 2) {
					gfather.is_shake = true;
				}
				// This holds once num reaches frames - 3, and the flag is written again on every
				// later step.
				if(num>=frames-3)
					gfather.m_jinengname.die = true;
		     } else {
		      //还原战斗请求动作
		    	gfather.startMs = System.currentTimeMillis();
				// This runs on the tick after num reaches the last loaded frame. From then on
				// onDraw neither steps nor draws.
				die = true;
				
			}
		}
	}
	
	/**
	 * Returns true only when strictly more than span ms have passed since startMs. With span 80, a
	 * gap of 80 ms gives false and 81 gives true. The parameter startMs shadows the field, and the
	 * long passed in is boxed to Long.
	 */
	public boolean is_change(int span, Long startMs) {
		
		long Current_Ms = System.currentTimeMillis();
		if (Current_Ms - startMs > span) {
			
			return true;
		}
		return false;
	}

	/**
	 * Counts slots from index 0 until the first null or the end of the array, so a set loaded into
	 * slots 0 to 5 gives 6. A null in the middle would cut the count there, and the slots after it
	 * would never be shown.
	 */
	private int loadedCount() {
		int n = 0;
		while (n < Bmp_Explode.length && Bmp_Explode[n] != null) {
			n++;
		}
		return n;
	}

	/**
	 * Recycles the loaded frames. The loop covers all 15 slots, but calling recycle on the first
	 * empty slot throws, and since the catch sits outside the loop, that ends it. Because
	 * initBitmaps fills slots without gaps, every loaded slot comes before that point and is
	 * recycled. Recycled bitmaps can't be drawn, so this belongs after the effect has stopped
	 * drawing.
	 */
	public void Destroyed() {
		try {
			for (int i = 0; i < Bmp_Explode.length; i++) {
					Bmp_Explode[i].recycle();
			}
		} catch (Exception e) {
		}
	}
}
