/*
 * Plays the opening story animation on a SurfaceView and then hands control back to
 * ChooseServerActivity. A TutorialThread loop first calls Logic, which advances an integer state
 * machine through three scenes: fades, zoom, slides, dialogue, flames, shakes, explosions and
 * fleeing children. It then calls onDraw, which paints the frame into the off-screen
 * Bmp_buffer_bg, and that buffer is scaled by X_factor onto the surface. Logic and onDraw share
 * the position, alpha and show_* fields, and startMs with is_change limits most steps to one per
 * alpha_span milliseconds. Reaching state over, or tapping the skip label, sends message 100 to
 * activity.mHandler; surfaceDestroyed stops the thread and recycles bitmaps, and surfaceCreated
 * reloads them and starts a fresh thread.
 */
package com.lannonex.dota.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lannonex.dota.fighting.Huoyan;
import com.lannonex.dota.util.BmpTool;
import com.lannonex.dota.util.Constant;
import com.lannonex.dota.util.SoundPlayer;

/**
 * 游戏主画面类，用于显示和处理游戏逻辑及事件
 * 
 */
@SuppressLint("WrongCall")
public class GameMh extends SurfaceView implements SurfaceHolder.Callback {
	ChooseServerActivity activity; // activity的一个对象

	/**
	 * Render loop; surfaceCreated replaces it with a new instance when this one has already been
	 * started.
	 */
	private TutorialThread thread; // 负责画面的绘制，采用一个内部类写在下面

	// ------------------------图形变换类对象
	Matrix ScaleMatrix;
	/**
	 * Rebuilt in every onDraw for the scene image: the Bmp_kaichang1_x/y offset is applied first,
	 * then the result is scaled by m_scale about the image centre.
	 */
	Matrix ScaleMatrix_changjing;
	/**
	 * Bmp_kaichang1 is the scene image actually drawn; changjing2_close points it at
	 * Bmp_kaichang2, after which both names refer to the same bitmap.
	 */
	public Bitmap Bmp_kaichang1, Bmp_kaichang2;
	/**
	 * Bmp_buffer_bg is the off-screen frame that every pass draws into before it is scaled onto
	 * the surface; Bmp_bg is drawn at the origin over the scene image.
	 */
	public Bitmap Bmp_bg, Bmp_buffer_bg;
	public Bitmap Bmp_baby_liu, Bmp_baby_binglv, Bmp_baby_yingmo;
	public Bitmap Bmp_baby_p_liu, Bmp_baby_p_binglv, Bmp_baby_p_yingmo;
	public Bitmap Bmp_duihua1, Bmp_duihua2, Bmp_duihua3;
	public Bitmap Bmp_huoyan1, Bmp_huoyan2;
	/**
	 * Drawn together at baozha_x/baozha_y by index; initBitmap makes slot 4 the same object as
	 * slot 0.
	 */
	public Bitmap[] Bmp_baozha = new Bitmap[5];
	public Bitmap Bmp_zhezhao;

	// 图片坐标
	float Bmp_kaichang1_x = -300, Bmp_kaichang1_y = 48;

	/**
	 * -200 is the x at which Logic parks a dialogue frame that is not in play; a speaking state
	 * moves its frame to 120, 20 or 60.
	 */
	float Bmp_baby_yingmo_x = 160, Bmp_baby_yingmo_y = 500, Bmp_baby_binglv_x = 80, Bmp_baby_binglv_y = 500,
			Bmp_baby_liu_x = 20, Bmp_baby_liu_y = 500, Bmp_duihua1_x = -200, Bmp_duihua1_y = 440, Bmp_duihua2_x = -200,
			Bmp_duihua2_y = 440, Bmp_duihua3_x = -200, Bmp_duihua3_y = 440;

	float[] baozha_x = new float[] { 350, 395, 327, 396, 270 };
	float[] baozha_y = new float[] { 379, 325, 322, 255, 350 };

	/**
	 * Start positions of the fleeing children; changjing3_taopao adds taopao_span to each y on
	 * every Logic call.
	 */
	float Bmp_baby_p_liu_x = 271, Bmp_baby_p_liu_y = 500, Bmp_baby_p_binglv_x = 337, Bmp_baby_p_binglv_y = 460,
			Bmp_baby_p_yingmo_x = 320, Bmp_baby_p_yingmo_y = 420;

	/**
	 * Position in shake_Arry during a shake; it is reset to 0 after each shake, so scene 3 replays
	 * the full sequence.
	 */
	int shakeIndex;

	/**
	 * Registers the surface callbacks and creates the thread without starting it, since
	 * surfaceCreated starts it; bitmaps load before inti builds the Huoyan objects, and the
	 * machine starts at state 1, changjing1_show_pic_alpha.
	 */
	public GameMh(ChooseServerActivity context) {
		super(context);
		activity = context;
		paint = new Paint();
		paint1 = new Paint();
		paint2 = new Paint();
		paint3 = new Paint();
		ScaleMatrix = new Matrix();
		ScaleMatrix_changjing = new Matrix();
		setFocusable(true);
		setFocusableInTouchMode(true);
		getHolder().addCallback(this);
		thread = new TutorialThread(getHolder(), this);
		// The first timed step fires once more than alpha_span ms have passed since construction.
		startMs = System.currentTimeMillis();
		initBitmap(activity);
		inti();
		SoundPlayer.changeToYinRuMusic();
		state = 1;
	}

	/**
	 * Fills the first narration page, which onDraw shows as four text lines, and creates the five
	 * flames that changjing2_open later revives.
	 */
	public void inti() {
		duihua[0] = "          很久很久以前经过巨龙之战洗礼后的亚特";
		duihua[1] = "兰蒂斯大陆上生活着 人类、精灵、牛头人和巨";
		duihua[2] = "魔。";
		duihua[3] = "";
		m_huoyan[0] = new Huoyan(this, -20, -100, 385, 300, 1);
		m_huoyan[1] = new Huoyan(this, -60, -100, 298, 391, 2);
		m_huoyan[2] = new Huoyan(this, -20, -100, 271, 425, 1);
		m_huoyan[3] = new Huoyan(this, -60, -100, 322, 408, 2);
		m_huoyan[4] = new Huoyan(this, -60, -100, 301, 334, 1);
	}

	// 加载图像资源
	public void initBitmap(Context context) {
		Resources r = context.getResources();
		Bmp_bg = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.kaichang_bg);
		// The buffer is drawn over on every frame, so it is loaded separately from Bmp_zhezhao
		// even though both come from the same drawable; the curtain image stays unchanged.
		Bmp_buffer_bg = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG, r, R.drawable.ground);
		Bmp_zhezhao = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.ground);

		Bmp_kaichang1 = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.kaichang1);
		Bmp_kaichang2 = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.kaichang2);

		Bmp_baby_yingmo = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.baby_yingmo);
		Bmp_baby_liu = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.baby_liu);
		Bmp_baby_binglv = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.baby_binglv);

		Bmp_baby_p_yingmo = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.baby_p_yingmo);
		Bmp_baby_p_liu = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.baby_p_liu);
		Bmp_baby_p_binglv = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.baby_p_binglv);

		Bmp_duihua1 = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.duihua1);
		Bmp_duihua2 = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.duihua2);
		Bmp_duihua3 = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.duihua3);

		Bmp_huoyan1 = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.huoyan1);
		Bmp_huoyan2 = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.huoyan2);

		Bmp_baozha[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.baozha1);
		Bmp_baozha[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.baozha2);
		Bmp_baozha[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.baozha3);
		Bmp_baozha[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.baozha4);
		// The fifth explosion reuses the first image, so only four distinct explosion images
		// exist.
		Bmp_baozha[4] = Bmp_baozha[0];

	}

	// 获得host中的SuiApplication
	public SuiApplication getSuiApplication() {
		// The application object supplies X_factor and ScreenWidth, which are used to scale both
		// touches and frames.
		return ((SuiApplication) activity.getApplicationContext());
	}

	// 画刷
	Paint paint;
	/**
	 * paint1 carries alpha: onDraw sets it to m_alpha for the scene image and then to
	 * zhezhao_alpha for the curtain.
	 */
	Paint paint1;
	Paint paint2;
	Paint paint3;
	/**
	 * Time of the last accepted step; Logic resets it, and is_change measures elapsed time against
	 * it.
	 */
	Long startMs;
	/**
	 * One of the constants below; written by the render thread in Logic and by the UI thread in
	 * onTouchEvent.
	 */
	public int state;

	public static final int changjing1_show_pic_alpha = 1;// 图形透显
	public static final int changjing1_show_pic_suoxiao = 2;// 图形缩小
	public static final int changjing1_show_pic_wait = 3;// 图形显示完等待
	public static final int changjing1_show_pic_move = 4;// 图形移动
	public static final int changjing1_show_pic_wait1 = 5;// 图形显示完等待
	public static final int changjing1_show_duihua_change = 6;// 对话改变
	public static final int changjing1_show_baby = 7;// baby出现
	public static final int changjing1_duihua1_wait = 8;// 对话1等待
	public static final int changjing1_duihua1_show = 9;// 对话1显示完
	public static final int changjing1_duihua2_wait = 10;// 对话2等待
	public static final int changjing1_duihua2_show = 11;// 对话2显示完
	public static final int changjing1_duihua3_wait = 12;// 对话3等待
	public static final int changjing1_duihua3_show = 13;// 对话3显示完
	public static final int changjing1_duihua4_wait = 14;// 对话4等待
	public static final int changjing1_duihua4_show = 15;// 对话4显示完
	public static final int changjing1_close_wiat = 16;// 场景1等待
	public static final int changjing1_close = 17;// 场景1关闭

	public static final int changjing2_open = 18;// 场景2打开
	public static final int changjing2_doudong_wait = 19;// 场景2抖动等待
	public static final int changjing2_doudong = 20;// 场景2抖动
	public static final int changjing2_close_wait = 21;// 场景2等待
	public static final int changjing2_close = 22;// 场景2关闭

	public static final int changjing3_open = 23;// 场景3打开
	public static final int changjing3_show_pic_move = 24;// 场景3移动
	public static final int changjing3_doudong_wait = 25;// 场景3抖动等待
	public static final int changjing3_doudong = 26;// 场景3抖动
	public static final int changjing3_taopao = 27;// 场景3逃跑
	public static final int over = 28;// 场景过完回到主页面开选服的界面

	/**
	 * One offset per step is added to the scene image's y; the eight values sum to 0, so after a
	 * full shake Bmp_kaichang1_y is back at 48.
	 */
	private static int shake_Arry[] = { -8, 8, -16, 16, -22, 22, -8, 8 };// 抖动的值数列

	/**
	 * Applied to the frame canvas to turn on anti-aliasing and bitmap filtering, which smooths the
	 * scaled scene image.
	 */
	PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	/**
	 * Starts zoomed and drops 0.008 per step; 1.25 - 32*0.008 = 0.994, so it is clamped to 1 on
	 * the 32nd step.
	 */
	private float m_scale = 1.25f;
	/**
	 * Starts at 10 and rises by alpha_step = 5, reaching 255 after 49 steps.
	 */
	private int m_alpha = 10;
	private int duihua_alpha = 0;
	/**
	 * Curtain alpha moves in steps of 20, so 13 steps cover each direction: 260 is clamped to 255,
	 * and -5 is clamped to 0.
	 */
	private int zhezhao_alpha = 0;

	private int pic_move_span = 4;
	private int alpha_step = 5;
	private int duihua_alpha_step = 15;
	private int zhezhao_alpha_step = 20;

	/**
	 * Minimum milliseconds between timed steps.
	 */
	private int alpha_span = 30;
	private int wiat_span = 50;
	private int duihua_span = 1000;

	/**
	 * Only slots 0 to 3 are drawn, at y 660, 692, 724 and 756 (duihua_top + duihua_padding*i).
	 */
	private String[] duihua = new String[10];
	private int duihua_top = 660;
	private int duihua_padding = 32;
	private int duihua_left = 10;

	private boolean show_baby = false;
	private boolean show_p_baby = false;
	private boolean show_zhezhao = false;
	private boolean show_baozha = false;

	/**
	 * Each flame is drawn only while its die flag is false.
	 */
	private Huoyan[] m_huoyan = new Huoyan[5];

	/**
	 * Pixels added per Logic call, not gated by is_change, so the escape speed follows the frame
	 * rate.
	 */
	private int taopao_span = 10;

	// 逻辑处理
	public void Logic() {
		System.currentTimeMillis();
		// Each call makes at most one step; fades change alpha by a fixed amount and switch state
		// when the value is clamped.
		switch (state) {
		case changjing1_show_pic_alpha:// 刚进场图片
			// Both fades run together. m_alpha hits 255 on step 49, while duihua_alpha is only
			// 245, so the state moves on and the later fade-out starts from 245.
			if (is_change(alpha_span, startMs)) {
				m_alpha += alpha_step;
				if (m_alpha >= 255) {
					m_alpha = 255;
					state = changjing1_show_pic_suoxiao;
				}
				duihua_alpha += alpha_step;
				if (duihua_alpha >= 255) {
					duihua_alpha = 255;
					m_alpha = 255;
					state = changjing1_show_pic_suoxiao;
				}
				startMs = System.currentTimeMillis();
			}

			break;
		case changjing1_show_pic_suoxiao:// 图片缩小
			if (is_change(alpha_span, startMs)) {
				m_scale -= 0.008f;
				if (m_scale <= 1) {
					m_scale = 1;
					state = changjing1_show_pic_wait;
				}
				startMs = System.currentTimeMillis();
			}
			break;
		// From here on most cases reset startMs outside the if, on every call, so a step happens
		// only when the gap since the previous Logic call exceeds alpha_span. The loop's pacing
		// makes that gap about 30 ms plus drawing time.
		case changjing1_show_pic_wait:// 图片缩小后等待，对话淡出
			if (is_change(alpha_span, startMs)) {
				duihua_alpha -= alpha_step;
				if (duihua_alpha <= 0) {
					duihua_alpha = 0;
					// Text is swapped only at alpha 0, so the page change is not visible.
					duihua[0] = "          为了抵御异域世界的再一次入侵，他们用";
					duihua[1] = "生命筑起了世界之树来保护着这片净土。";
					duihua[2] = "";
					duihua[3] = "";
					state = changjing1_show_pic_move;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing1_show_pic_move:// 图片移动
			if (is_change(alpha_span, startMs)) {
				duihua_alpha += alpha_step;
				if (duihua_alpha >= 255) {
					duihua_alpha = 255;
				}
				// Slides the image right 4 px per step while the new text fades in; moving from
				// -300 to 0 takes 75 steps.
				Bmp_kaichang1_x += pic_move_span;
				if (Bmp_kaichang1_x >= 0) {
					Bmp_kaichang1_x = 0;
					duihua_alpha = 255;
					state = changjing1_show_pic_wait1;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing1_show_pic_wait1:// 图片移动完后等待
			if (is_change(alpha_span, startMs)) {
				// Fades faster than the other text steps: 8 per step takes 255 down to 0 in 32
				// steps.
				duihua_alpha -= 8;
				if (duihua_alpha <= 0) {
					duihua_alpha = 0;
					duihua[0] = "          在亚特兰蒂斯大陆的亚瑟城中，生活着三";
					duihua[1] = "个无忧无虑的孩子。";
					duihua[2] = "";
					duihua[3] = "";
					state = changjing1_show_baby;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing1_show_baby:// baby出现
			if (is_change(alpha_span, startMs)) {
				duihua_alpha += alpha_step;
				if (duihua_alpha >= 255) {
					duihua_alpha = 255;
					// The children appear only once the narration is fully visible.
					show_baby = true;
					state = changjing1_duihua1_wait;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing1_duihua1_wait:
			if (is_change(alpha_span, startMs)) {
				duihua_alpha -= alpha_step;
				if (duihua_alpha <= 0) {
					duihua_alpha = 0;
					duihua[0] = "  影魔：牛牛，妹子，你们的梦想是什么呀？";
					duihua[1] = "";
					duihua[2] = "";
					duihua[3] = "";
					state = changjing1_duihua1_show;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		// Each speaker state moves its own frame on screen, parks the others at -200 and fades its
		// line in; the matching wait state fades the previous line out and swaps the text at 0.
		case changjing1_duihua1_show:
			if (is_change(alpha_span, startMs)) {
				Bmp_duihua1_x = 120;
				duihua_alpha += alpha_step;
				if (duihua_alpha >= 255) {
					duihua_alpha = 255;
					state = changjing1_duihua2_wait;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing1_duihua2_wait:
			if (is_change(alpha_span, startMs)) {
				duihua_alpha -= alpha_step;
				if (duihua_alpha <= 0) {
					duihua_alpha = 0;
					duihua[0] = "  老牛：我要成为最厉害的战士，保护你们。";
					duihua[1] = "";
					duihua[2] = "";
					duihua[3] = "";
					state = changjing1_duihua2_show;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing1_duihua2_show:
			if (is_change(alpha_span, startMs)) {
				Bmp_duihua1_x = -200;
				Bmp_duihua2_x = 20;
				duihua_alpha += alpha_step;
				if (duihua_alpha >= 255) {
					duihua_alpha = 255;
					state = changjing1_duihua3_wait;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing1_duihua3_wait:
			if (is_change(alpha_span, startMs)) {
				duihua_alpha -= alpha_step;
				if (duihua_alpha <= 0) {
					duihua_alpha = 0;
					duihua[0] = "  冰女：我，我的梦想是希望你们能一直陪在我";
					duihua[1] = "  身边。";
					duihua[2] = "";
					duihua[3] = "";
					state = changjing1_duihua3_show;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing1_duihua3_show:
			if (is_change(alpha_span, startMs)) {
				Bmp_duihua1_x = -200;
				Bmp_duihua2_x = -200;
				Bmp_duihua3_x = 60;
				duihua_alpha += alpha_step;
				if (duihua_alpha >= 255) {
					duihua_alpha = 255;
					state = changjing1_duihua4_wait;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing1_duihua4_wait:
			if (is_change(alpha_span, startMs)) {
				duihua_alpha -= alpha_step;
				if (duihua_alpha <= 0) {
					duihua_alpha = 0;
					duihua[0] = "  老牛，影魔：妹子放心，我们会永远在一起的！";
					duihua[1] = "";
					duihua[2] = "";
					duihua[3] = "";
					state = changjing1_duihua4_show;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing1_duihua4_show:
			if (is_change(alpha_span, startMs)) {
				Bmp_duihua2_x = 20;
				Bmp_duihua3_x = -200;
				Bmp_duihua1_x = -200;
				duihua_alpha += alpha_step;
				if (duihua_alpha >= 255) {
					duihua_alpha = 255;
					// After the last line is fully shown, Logic goes straight to changjing1_close.
					state = changjing1_close;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing1_close_wiat:
			if (is_change(alpha_span, startMs)) {
				state = changjing1_close;
			}
			startMs = System.currentTimeMillis();
			break;
		// The curtain fades in over the scene. At full opacity, children, frames and text are
		// cleared and the image x goes back to -300 behind the curtain.
		case changjing1_close:// 幕布拉上
			if (is_change(alpha_span, startMs)) {
				show_zhezhao = true;
				zhezhao_alpha += zhezhao_alpha_step;
				if (zhezhao_alpha >= 255) {
					zhezhao_alpha = 255;
					show_baby = false;
					Bmp_duihua2_x = -200;
					Bmp_duihua3_x = -200;
					Bmp_duihua1_x = -200;
					duihua[0] = "";
					duihua[1] = "";
					duihua[2] = "";
					duihua[3] = "";
					Bmp_kaichang1_x = -300;
					state = changjing2_open;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		// Lifts the curtain; once it is clear, all five flames are revived by setting die to
		// false, and onDraw draws them from then on.
		case changjing2_open:// 火焰动画开始
			if (is_change(alpha_span, startMs)) {
				zhezhao_alpha -= zhezhao_alpha_step;
				if (zhezhao_alpha <= 0) {
					zhezhao_alpha = 0;
					show_zhezhao = false;
					for (int i = 0; i < 5; i++) {
						m_huoyan[i].die = false;
					}
					state = changjing2_doudong_wait;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		// No timer here: the machine stays in this state until all five flames have die set to
		// true again, and only then does the narration change and the shake begin.
		case changjing2_doudong_wait:// 等待火炎动画结束，并改变状态
			if (m_huoyan[0].die && m_huoyan[1].die && m_huoyan[2].die
					&& m_huoyan[3].die && m_huoyan[4].die) {
				state = changjing2_doudong;
				duihua[0] = "         突然的一天，亚特兰蒂斯大陆遭到了攻击，";
				duihua[1] = "无数的恶魔正在侵蚀着世界之树，亚特兰蒂斯大";
				duihua[2] = "陆上的近卫军们再次集结奋勇对抗来自异域的恶";
				duihua[3] = "魔。";
			}
			break;
		case changjing2_doudong:// 抖动状态，结束后爆炸图片出现
			// One offset per timed step; startMs is reset inside the step and again after the if.
			if (shakeIndex < shake_Arry.length) {
				if (is_change(alpha_span, startMs)) {
					Bmp_kaichang1_y += shake_Arry[shakeIndex];
					shakeIndex++;
					startMs = System.currentTimeMillis();
				}
			} else {
				shakeIndex = 0;
				// Explosions appear after the eighth offset, and the trailing startMs reset starts
				// the 2000 ms hold in changjing2_close_wait.
				show_baozha = true;
				state = changjing2_close_wait;
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing2_close_wait:// 等待幕布拉上
			// Keeps the explosions on screen for 2 s; no other case resets startMs while the
			// machine is here.
			if (is_change(2000, startMs)) {
				state = changjing2_close;
			}
			break;
		// The curtain fades in and the explosions are hidden on the first step; at full opacity
		// the scene image is swapped to Bmp_kaichang2 at x 0, behind the curtain.
		case changjing2_close:// 幕布拉上，换成第二张场景图
			if (is_change(alpha_span, startMs)) {
				show_zhezhao = true;
				zhezhao_alpha += zhezhao_alpha_step;
				show_baozha = false;
				if (zhezhao_alpha >= 255) {
					zhezhao_alpha = 255;
					// surfaceCreated checks this aliasing to restore the scene-3 image after
					// reloading bitmaps.
					Bmp_kaichang1 = Bmp_kaichang2;
					Bmp_kaichang1_x = 0;
					state = changjing3_open;
					duihua[0] = "          谁会料想到异域的恶魔首领耐奥祖打开了";
					duihua[1] = "恶魔之门诅咒了这座城堡。";
					duihua[2] = "";
					duihua[3] = "";
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing3_open:// 幕布拉开
			if (is_change(alpha_span, startMs)) {
				zhezhao_alpha -= zhezhao_alpha_step;
				if (zhezhao_alpha <= 0) {
					zhezhao_alpha = 0;
					show_zhezhao = false;
					state = changjing3_show_pic_move;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing3_show_pic_move:// 图片移动
			if (is_change(alpha_span, startMs)) {
				duihua_alpha -= alpha_step;
				if (duihua_alpha <= 0) {
					duihua_alpha = 0;
				}
				// Slides left 4 px per step while the narration fades; going from 0 to -300 takes
				// 75 steps.
				Bmp_kaichang1_x -= pic_move_span;
				if (Bmp_kaichang1_x <= -300) {
					Bmp_kaichang1_x = -300;
					duihua_alpha = 0;
					state = changjing3_doudong_wait;
				}
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing3_doudong_wait:// 换上逃跑的对话
			// No timer: the next narration is set at full alpha within a single call.
			state = changjing3_doudong;
			duihua[0] = "         一夜间，这座安逸的城堡蒙上了黑色的暗沙，";
			duihua[1] = "3个孩子慌乱的逃出了他们的家。";
			duihua[2] = "";
			duihua[3] = "";
			duihua_alpha = 255;
			break;
		case changjing3_doudong:// 抖动状态，结束后开始逃跑
			// The fleeing children become visible here and stay visible.
			show_p_baby = true;
			if (shakeIndex < shake_Arry.length) {
				if (is_change(alpha_span, startMs)) {
					Bmp_kaichang1_y += shake_Arry[shakeIndex];
					shakeIndex++;
					startMs = System.currentTimeMillis();
				}
			} else {
				shakeIndex = 0;
				state = changjing3_taopao;
			}
			startMs = System.currentTimeMillis();
			break;
		case changjing3_taopao:// 逃跑
			Bmp_baby_p_liu_y += taopao_span;
			Bmp_baby_p_binglv_y += taopao_span;
			Bmp_baby_p_yingmo_y += taopao_span;
			// The shadow-demon child starts at y 420, so 420 + 38*10 = 800 triggers the end on the
			// 38th call; the other two children move with it.
			if (Bmp_baby_p_yingmo_y >= 800) {
				state = over;
				// Sent once from here, because the state leaves changjing3_taopao in the same
				// call.
				activity.mHandler.sendEmptyMessage(100);
			}
			break;
		case over:
			break;
		}
	}

	/**
	 * True when more than span ms have passed since startMs. The parameter shadows the field, so
	 * every caller passes the field in explicitly; it is unboxed from Long for the subtraction.
	 */
	public boolean is_change(int span, Long startMs) {
		long Current_Ms;
		Current_Ms = System.currentTimeMillis();
		if (Current_Ms - startMs > span)
			return true;
		return false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();
		canvas.setDrawFilter(pfd);

		// A pixel p lands at c + m_scale*(p + offset - c), where c is the image centre; at m_scale
		// 1 the image simply sits at (Bmp_kaichang1_x, Bmp_kaichang1_y).
		ScaleMatrix_changjing.reset();
		ScaleMatrix_changjing.postScale(m_scale, m_scale,
				Bmp_kaichang1.getWidth() / 2, Bmp_kaichang1.getHeight() / 2);
		ScaleMatrix_changjing.preTranslate(Bmp_kaichang1_x, Bmp_kaichang1_y);
		paint1.setAlpha(m_alpha);
		canvas.drawBitmap(Bmp_kaichang1, ScaleMatrix_changjing, paint1);

		// Drawn before Bmp_bg, so Bmp_bg is layered over the fleeing children, while the show_baby
		// children below are drawn above it.
		if (show_p_baby) {
			canvas.drawBitmap(Bmp_baby_p_liu, Bmp_baby_p_liu_x,
					Bmp_baby_p_liu_y, paint);
			canvas.drawBitmap(Bmp_baby_p_binglv, Bmp_baby_p_binglv_x,
					Bmp_baby_p_binglv_y, paint);
			canvas.drawBitmap(Bmp_baby_p_yingmo, Bmp_baby_p_yingmo_x,
					Bmp_baby_p_yingmo_y, paint);
		}

		canvas.drawBitmap(Bmp_bg, 0, 0, paint);

		if (show_baby) {
			canvas.drawBitmap(Bmp_baby_yingmo, Bmp_baby_yingmo_x,
					Bmp_baby_yingmo_y, paint);
			canvas.drawBitmap(Bmp_baby_liu, Bmp_baby_liu_x, Bmp_baby_liu_y,
					paint);
			canvas.drawBitmap(Bmp_baby_binglv, Bmp_baby_binglv_x,
					Bmp_baby_binglv_y, paint);
		}

		// Drawn on every frame; whether a frame shows depends only on its x.
		canvas.drawBitmap(Bmp_duihua1, Bmp_duihua1_x, Bmp_duihua1_y, paint);
		canvas.drawBitmap(Bmp_duihua2, Bmp_duihua2_x, Bmp_duihua2_y, paint);
		canvas.drawBitmap(Bmp_duihua3, Bmp_duihua3_x, Bmp_duihua3_y, paint);

		paint2.setColor(Color.WHITE);
		paint2.setTextSize(21);
		paint2.setAlpha(duihua_alpha);
		paint2.setTypeface(Constant.typeFaceLuoli);
		for (int i = 0; i < 4; i++) {
			canvas.drawText(duihua[i], duihua_left, duihua_top
					+ duihua_padding * i, paint2);
		}

		// paint1 is reused, so this alpha must be set after the scene image has been drawn with
		// m_alpha.
		paint1.setAlpha(zhezhao_alpha);
		if (show_zhezhao) {
			canvas.drawBitmap(Bmp_zhezhao, 0, 0, paint1);
		}

		// Explosions and flames are drawn after the curtain, so they stay visible above it.
		if (show_baozha) {
			for (int i = 0; i < 5; i++) {
				canvas.drawBitmap(Bmp_baozha[i], baozha_x[i], baozha_y[i],
						paint);
			}
		}
		for (int i = 0; i < 5; i++) {// 火焰
			if (!m_huoyan[i].die) {
				m_huoyan[i].onDraw(canvas);
			}
		}
		// setColor with Color.WHITE also resets alpha to 255, so the skip label stays opaque while
		// the dialogue fades.
		paint2.setColor(Color.WHITE);
		paint2.setTextSize(22);
		paint2.setTypeface(Constant.typeFaceLuoli);
		canvas.drawText(skip, skip_x, skip_y, paint2);
		canvas.restore();
	}

	/**
	 * Position and hit size of the skip label in unscaled frame coordinates, the same space
	 * onTouchEvent converts touches into.
	 */
	public int skip_x = 370, skip_y = 30, skip_w = 100, skip_h = 30;
	private String skip = "跳过动画";

	// 点击事件
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Both axes are divided by X_factor, matching the uniform X_factor scaling used when the
		// frame is drawn to the surface.
		float start_x = ev.getX() / getSuiApplication().getX_factor();
		float start_y = ev.getY() / getSuiApplication().getX_factor();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Hit box around the label at (370, 30): x in (270, 520] and y in (0, 110].
			if (start_x > (skip_x - 100) && start_x <= (skip_x + skip_w + 50)
					&& start_y > 0 && start_y <= (skip_y + 80)) {
				// Works from any state; once state is over, Logic changes nothing further.
				state = over;
				activity.mHandler.sendEmptyMessage(100);
			}
			break;
		}
		// Always consumes the event, so the rest of the gesture keeps arriving here.
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread can be started only once, so a finished thread is replaced before starting,
		// and bitmaps recycled in surfaceDestroyed are loaded again.
		if (thread.getState() != Thread.State.NEW) {
			thread = new TutorialThread(getHolder(), this);
		}
		// surfaceDestroyed recycles Bmp_bg, so its recycled state marks that a reload is needed.
		if (Bmp_bg.isRecycled()) {
			// Captured before initBitmap reassigns Bmp_kaichang1 to a freshly loaded first-scene
			// image.
			boolean scene3 = Bmp_kaichang1 == Bmp_kaichang2;
			initBitmap(activity);
			if (scene3) {
				Bmp_kaichang1 = Bmp_kaichang2;
			}
			for (int i = 0; i < 5; i++) {
				// Each flame reloads its own bitmaps.
				m_huoyan[i].initBitmaps(getResources());
			}
		}
		thread.setFlag(true);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 首先应将TutorialThread线程停止掉
		boolean retry = true;
		// The loop stops only after its current pass. The join below waits for that pass to
		// finish with Bmp_buffer_bg and the sprites before they are recycled.
		thread.setFlag(false);
		try {
			// Gives the loop time to see the false flag before joining.
			Thread.sleep(250);
		} catch (Exception ex) {
		}
		// The join is retried after interrupts until the thread has ended, so no pass can draw
		// into bitmaps recycled below.
		while (retry) {
			try {
				// 等待thread执行完毕
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
		// 回收位图资源
		Bmp_bg.recycle();
		Bmp_kaichang1.recycle();
		Bmp_buffer_bg.recycle();
		Bmp_baby_yingmo.recycle();
		Bmp_baby_liu.recycle();
		Bmp_baby_binglv.recycle();
		Bmp_baby_p_yingmo.recycle();
		Bmp_baby_p_liu.recycle();
		Bmp_baby_p_binglv.recycle();
		Bmp_duihua1.recycle();
		Bmp_duihua2.recycle();
		Bmp_duihua3.recycle();
		Bmp_huoyan1.recycle();
		Bmp_huoyan2.recycle();
		Bmp_kaichang2.recycle();
		for (int i = 0; i < 5; i++) {
			Bmp_baozha[i].recycle();
		}
		System.gc();
	}

	/**
	 * 用于处理屏幕画面的内部类
	 */
	class TutorialThread extends Thread {
		/**
		 * Target milliseconds per loop pass.
		 */
		private int span = 30;
		private SurfaceHolder surfaceHolder;
		/**
		 * volatile, so the false written from the UI thread in surfaceDestroyed ends the loop.
		 */
		private volatile boolean flag = false;
		private GameMh m_gamemh;

		public TutorialThread(SurfaceHolder surfaceHolder, GameMh gamemh) {
			this.surfaceHolder = surfaceHolder;
			m_gamemh = gamemh;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		@Override
		public void run() {
			while (flag) {
				System.currentTimeMillis();
				// A new Canvas over the buffer on each pass; Logic and onDraw run on this thread,
				// so all state changes except onTouchEvent's happen here.
				Canvas c = new Canvas(Bmp_buffer_bg);
				// --------------这块区域中的代码是可以改变的
				Logic();
				// A direct onDraw call, which the WrongCall lint check would flag; the class-level
				// SuppressLint silences that check.
				m_gamemh.onDraw(c);
				// -------------------------------------
				Canvas render = null;
				// start is taken after drawing, so pacing covers only the lock/post time: if that
				// takes 12 ms, the thread sleeps 18 ms, and drawing time adds on top.
				long start = System.currentTimeMillis();
				try {
					render = surfaceHolder.lockCanvas();
					// 最终渲染得到的画面位置，应该用drawBitmap(Bitmap,
					// Matrix, Paint)来指定
					if (render != null) {
						// The frame is 800 units tall in buffer coordinates; it is scaled by
						// X_factor and clipped to ScreenWidth by 800*X_factor.
						ScaleMatrix.reset();
						ScaleMatrix.postTranslate(0, 0);
						ScaleMatrix.postScale(
								getSuiApplication().X_factor,
								getSuiApplication().X_factor);
						// -------计算剪切区域-------
						// 将画面刷入缓冲区
						render.clipRect(0, 0, getSuiApplication().ScreenWidth,
								800 * getSuiApplication().X_factor);
						render.drawBitmap(Bmp_buffer_bg, ScaleMatrix, null);
					}

				} catch (Exception ex) {

				} finally {

					// Unlocking in finally posts a locked canvas even when drawing throws; such
					// exceptions are swallowed and the loop continues.
					if (render != null) {
						surfaceHolder.unlockCanvasAndPost(render);
						// 将内存中的画面刷入缓冲区；
					}

				}
				// 适当调节主内容画面的刷新
				try {
					long end = System.currentTimeMillis();
					// Sleeps only for what is left of span; if lock and post took longer, the next
					// pass starts at once.
					if (end - start < span)
						Thread.sleep(span - (end - start));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
