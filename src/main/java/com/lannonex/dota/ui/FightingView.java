/*
 * Replays a card battle of up to three rounds on a SurfaceView. The constructor parses the PKInfo
 * strings into per-round action lists and card layouts, loads every bitmap and picks the opening
 * state. A TutorialThread loop calls Logic to advance the state machine held in state, renders the
 * scene through onDraw into the offscreen Bmp_buffer_bg, then scales that bitmap by the
 * application's X_factor onto the surface. Rounds one and two play one parsed action per tick once
 * isFightover reports everything idle; the effects those actions spawn are settled in Logic, which
 * writes damage and remaining HP onto the target cards. Round three replaces the card table with
 * an HP-bar duel, and startMs is one timestamp shared by the state steps, the reveals and the
 * shake.
 */
package com.lannonex.dota.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.db.FoeHelper;
import com.lannonex.dota.db.SkillHelper;
import com.lannonex.dota.fighting.Dao;
import com.lannonex.dota.fighting.Explode;
import com.lannonex.dota.fighting.Kapai;
import com.lannonex.dota.fighting.Kapai_Struct;
import com.lannonex.dota.fighting.Quan;
import com.lannonex.dota.fighting.Qun_JiNeng;
import com.lannonex.dota.fighting.Show_HP;
import com.lannonex.dota.fighting.Show_Jinengname;
import com.lannonex.dota.fighting.Skill;
import com.lannonex.dota.fighting.XianShou;
import com.lannonex.dota.fighting.jiNengGroup;
import com.lannonex.dota.fighting.upstar;
import com.lannonex.dota.model.BuffInfo;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.util.BmpTool;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 战斗画面
 * 
 */
@SuppressLint("WrongCall")
public class FightingView extends SurfaceView implements
		SurfaceHolder.Callback {
	/**
	 * Vertical offsets added to bg_y one per shake step while is_shake is set. They sum to zero
	 * (-8+8-16+16-28+28-16+16-8+8), so the background ends where it started after all ten steps.
	 */
	private static int[] shake_Arry = { -8, 8, -16, 16, -28, 28, -16, 16, -8, 8 };

	// 线程
	private TutorialThread thread;
	// 回合开始
	public static final int READY = 1;
	// 读取砖形
	public static final int LOAD = 2;
	// 显示回合
	public static final int SHOW_HUIHE = 3;

	/**
	 * State values for the switch in Logic. Round one usually runs READY, LOAD, SHOW_HUIHE,
	 * FIGHT_ONE_SHANGZHEN, BUFFER, BUFFER_UP and FIGHT_ONE, passing through QUAN to XIANSHOU1
	 * first when isLJ. Round two re-enters at SHOW_HUIHE and goes to FIGHT_TWO, and round three
	 * runs FIGHT_THREE_READY, SHOW_HUIHE and FIGHT_THREE before FIGHT_OVER and END.
	 */
	public static final int FIGHT_ONE_SHANGZHEN = 4;
	// buff显示
	public static final int BUFFER = 5;
	public static final int BUFFER_UP = 6;
	// 第一回合战斗
	public static final int FIGHT_ONE = 7;
	// 第二回合战斗
	public static final int FIGHT_TWO = 8;
	// 第三回合准备动画
	public static final int FIGHT_THREE_READY = 9;
	// 第三回合
	public static final int FIGHT_THREE = 10;

	/**
	 * Handled for a single tick: it notifies the activity and moves straight to END.
	 */
	public static final int FIGHT_OVER = 11;

	/**
	 * No case in Logic handles END, so the machine idles there while frames keep being drawn.
	 */
	public static final int END = 12;

	/**
	 * QUAN, QUAN1 and QUAN2 show three successive pairs of Quan objects, and only isLJ fights
	 * reach them. XIANSHOU and XIANSHOU1 then show the first-mover marker for two seconds.
	 */
	public static final int QUAN = 13;

	public static final int QUAN1 = 14;

	public static final int QUAN2 = 15;

	public static final int XIANSHOU = 16;

	public static final int XIANSHOU1 = 17;

	public Bitmap Bmp_fight_bg; // 背景

	public Bitmap Bmp_fight3_bg; // 背景

	public Bitmap Bmp_buffer_bg; // 存放整个的背景

	public Bitmap[] Bmp_num = new Bitmap[11]; // 显示数字

	public Bitmap[] Bmp_Tiaoguo = new Bitmap[2]; // 跳过

	public Bitmap Bmp_jinengkuang; // 技能框

	/**
	 * Filled in reverse of the drawable names: slot 3 holds k_cheng_1 and slot 0 holds k_bai_4, as
	 * set in initBitmap.
	 */
	public Bitmap[] Bmp_kuang1 = new Bitmap[4]; // 卡牌框

	public Bitmap[] fBmp_kuang1 = new Bitmap[4]; // 卡牌框

	public Bitmap[] Bmp_kuang = new Bitmap[4]; // 卡牌框

	public Bitmap[] Bmp_quan = new Bitmap[3]; // 圈
	public Bitmap[] Bmp_dao; // 飞刀, read by Dao
	
	public Bitmap Bmp_xianshou; // 显示先手
	
	public Bitmap Bmp_xuetiao; //显示血磁吧
	
	public Bitmap Bmp_xuetiaocao; //显示血磁吧

	/**
	 * onDraw shows the skip button only when this equals 1, and nothing in this class changes it
	 * from 0.
	 */
	public int Tiaoguo_index = 0;

	/**
	 * Selects which skip image is drawn. It is seeded from activity.canTiaoGuo, and Logic turns it
	 * on once an isLJ fight has played five actions or an isXZ player's groupVip is 3 or more.
	 */
	public boolean isTiaoguo = false;
	
	public float Tiaoguo_x;
	
	/**
	 * Design-space y of the skip button, which the constructor converts to Tiaoguo_y.
	 */
	public float Tiaoguo_y_position = 700;

	public float Tiaoguo_y;

	/**
	 * Caption drawn under the skip button in isXZ fights while the player's groupVip is below 3.
	 */
	public String Tiaoguo = "VIP3\u7528\u6237\u53ef\u4ee5\u70b9\u51fb\u8df3\u8fc7\u6218\u6597!";

	public FightingActivity activity;

	// 效果（技能显示）
	public Bitmap[] Bmp_Skill = new Bitmap[2];

	private Bitmap Bmp_xuetiao_kuang; // 血条框

	private Bitmap Bmp_xuetiao_cao_blue; // 血条槽（蓝）

	private Bitmap Bmp_xuetiao_cao_red; // 血条槽（红）

	private Bitmap Bmp_xuetiao_taio_blue; // 血条（蓝）

	private Bitmap Bmp_xuetiao_tiao_red; // 血条（红）

	private Bitmap Bmp_juedou_blue; // 蓝色勾

	private Bitmap Bmp_juedou_red; // 红色勾

	private Bitmap Bmp_qigong_blue; // 蓝色气功波

	private Bitmap Bmp_qigong_red; // 红色气功波

	private Bitmap Bmp_jueduoguang; // 决斗光

	private Bitmap Bmp_one_left; // 回合数(左面)

	private Bitmap Bmp_one_right; // 回合数(右面)

	private Bitmap Bmp_two_left; // 回合数(左面)

	private Bitmap Bmp_two_right; // 回合数(右面)

	private Bitmap Bmp_three_left; // 回合数(左面)

	private Bitmap Bmp_three_right; // 回合数(右面)

	private Bitmap Bmp_huihe1_bg; // 回合数字背景(左面)

	private Bitmap Bmp_huihe2_bg; // 回合数字背景(右面)

	public Bitmap Bmp_gong; // 攻buff

	public Bitmap Bmp_fang; // 防buff

	public Bitmap Bmp_xue; // 血buff

	public Bitmap Bmp_zhi; // 治buff

	public Bitmap Bmp_gong_tiao; // 攻字条buff

	public Bitmap Bmp_fang_tiao; // 防字条buff

	public Bitmap Bmp_xue_tiao; // 血字条buff

	public Bitmap Bmp_zhi_tiao; // 治字条buff

	public Bitmap Bmp_load; // 砖形

	public Bitmap Bmp_stone;

	// *******战斗流程*******//

	// 卡牌

	Bitmap[] Bmp_p_hero = new Bitmap[8];

	Bitmap[] Bmp_e_hero = new Bitmap[8];

	String[] p_Hero_name = new String[8];

	String[] e_Hero_name = new String[8];

	public Bitmap[] Bmp_Particle = new Bitmap[5]; // 技能效果层

	String[] p_Hero_id = new String[8];

	String[] e_Hero_id = new String[8];

	/**
	 * Card objects for the current round. Only indices below p_count are read in rounds one and
	 * two, and below left_fighters.length in round three; each round overwrites them in place.
	 */
	public Kapai[] m_p_kapai = new Kapai[8];

	public Kapai[] m_e_kapai = new Kapai[8];

	/**
	 * A single template that the layout methods fill field by field before each new Kapai is built
	 * from it. Any field a method does not set for a card keeps the previous card's value.
	 */
	public Kapai_Struct m_kapai_struct;

	float Kaipai_width = 90;

	float Kaipai_height = 90;

	public int e_count;

	public int p_count;

	// e_postion 数组存放敌方位置
	// p_postion 数组存放己方位置

	int[][] e_postion = { { 60, 265 }, { 180, 265 }, { 300, 265 },
			{ 420, 265 }, { 60, 90 }, { 180, 90 }, { 300, 90 }, { 420, 90 },
			{ 235, 265 }, { 235, 90 } };

	/**
	 * Slot coordinates for rounds one and two. Enemy rows sit at y 265 (nearer the middle) and 90,
	 * player rows mirror them at 500 and 675, and the four columns are x 60, 180, 300 and 420.
	 * get_position reads entries 0 to 7.
	 */
	int[][] p_postion = { { 60, 500 }, { 180, 500 }, { 300, 500 },
			{ 420, 500 }, { 60, 675 }, { 180, 675 }, { 300, 675 },
			{ 420, 675 }, { 235, 500 }, { 235, 675 } };

	/**
	 * Round-three grid with two columns per side (enemy x 306/412, player x 57/170) and four rows
	 * 100 px apart from y 154. get_position_fight3 indexes it by fighter number.
	 */
	int[][] e3_postion = { { 306, 154 }, { 412, 154 }, { 306, 254 },
			{ 412, 254 }, { 306, 354 }, { 412, 354 }, { 306, 454 },
			{ 412, 454 } };

	int[][] p3_postion = { { 57, 154 }, { 170, 154 }, { 57, 254 },
			{ 170, 254 }, { 57, 354 }, { 170, 354 }, { 57, 454 },
			{ 170, 454 }, };

	/**
	 * Current round, 1 to 3. It selects which Array and PK strings are read and which round images
	 * are drawn.
	 */
	public int turn_count = 1;

	int Explode_num = 20;

	// *******封包解析*******//
	public PKInfo m_pkInfo; // pk结构体

	/**
	 * Index 0 to 2 of the battle background. A new fight picks it at random, and a replay reads it
	 * back from preference key "bg", so both show the same image.
	 */
	private int bg_pic; // 背景

	/**
	 * Entries of the current round's player array, each "id,hp,...". Field 0 is matched against
	 * action and buff card IDs.
	 */
	private String[] p_info;// info1中的解析保存p数组

	private String[] e_info;

	private int p_count_start;

	private int e_count_start;

	private int pk1_P_count;

	private int pk1_e_count;

	private String fight_result_getInfo;

	private String fight_result_newLevel;

	/**
	 * Points at pk1_info or pk2_info for the round being played, and beginFight reassigns it on
	 * every call.
	 */
	private String[] pk_info;

	/**
	 * These start empty, so a missing PK string gives zero actions rather than null. getFistFight
	 * replaces them only when the source string is non-empty.
	 */
	private String[] pk1_info = new String[0];

	private String[] pk1_p_info = new String[0];

	private String[] pk1_e_info = new String[0];

	private String[] pk2_info = new String[0];

	private String[] pk3_info = new String[0];

	/**
	 * Index of the next action in the round's list. It is reset to 0 between rounds and restored
	 * from activity.parent_count when a fight resumes.
	 */
	public int count = 0;

	String skillId; // 自己id

	String Bei_skill_Id; // 被攻击id

	int Bei_skill_hp; // 造成伤害

	private int skill_leaveHP; // 剩余血量

	private int attack_fang; // 攻击，防御

	private int max_count;

	private int explode_id;

	int m_xingji;

	// **************群魂技能*****************//

	private int hurters_num;

	/**
	 * Parallel arrays from the latest group action: target card ID, damage and remaining HP at the
	 * same index. hurters_num bounds the loops in Logic and is zeroed once a group effect has been
	 * applied, so another finished group effect applies nothing until a new Q action refills them.
	 */
	private String[] hurters;

	private String[] hurters_value;

	private String[] hurters_have_value;

	// ****************决斗界面************************//

	private int current_fighting_me = -1;

	/**
	 * Slots of the two cards in a normal attack, or -1. onDraw leaves them out of the ordinary
	 * pass and draws both last, on top, but only when both are set.
	 */
	private int current_fighting_di = -1;

	private float Kaipai_x = 235;

	private float Kaipai_y = 630;

	// 晶核赛已出招次数
	private int LJcount = 0;

	Quan[] m_quan = new Quan[2];

	XianShou m_xianshou;

	/**
	 * Modulus for the warm-up Quan types in QUAN and QUAN1. With a vig value of 4 they show type
	 * 4%3+1 = 2 and then 4%3+2 = 3, before QUAN2 shows the real values.
	 */
	private int quan_mo = 3;

	public int sound_index = 0;

	/**
	 * Fields of pkInfo.VIG split on '#'. Fields [0] and [1] are the two sides' values; when [2]
	 * equals "B", vig[0] drives the warm-ups and the first-mover marker goes to the lower
	 * position.
	 */
	public String[] vig = new String[4];

	public boolean isXZ;// 县赛

	public boolean isLJ;// 晶核赛

	public boolean isSilver;// 是否使用银两冷却

	/**
	 * Each effect list has a delete companion. Logic collects finished items there and removes
	 * them after the for-each pass, because removing inside that pass would throw
	 * ConcurrentModificationException.
	 */
	ArrayList<Skill> SkillList = new ArrayList<Skill>();

	ArrayList<Skill> deleteSkill = new ArrayList<Skill>();

	ArrayList<Dao> DaoList = new ArrayList<Dao>();

	ArrayList<Dao> deleteDao = new ArrayList<Dao>();

	ArrayList<jiNengGroup> jiNengGroupList = new ArrayList<jiNengGroup>();

	ArrayList<jiNengGroup> deletejiNengGroup = new ArrayList<jiNengGroup>();

	ArrayList<Qun_JiNeng> Qun_JiNengList = new ArrayList<Qun_JiNeng>();

	ArrayList<Qun_JiNeng> deleteQun_JiNeng = new ArrayList<Qun_JiNeng>();

	ArrayList<Explode> ExplodeList = new ArrayList<Explode>();

	ArrayList<Explode> deleteExplode = new ArrayList<Explode>();

	ArrayList<upstar> UpstarList = new ArrayList<upstar>();

	ArrayList<upstar> deleteUpstar = new ArrayList<upstar>();

	public ArrayList<Show_HP> ShowHPList = new ArrayList<Show_HP>();

	ArrayList<Show_HP> deleteShow_HP = new ArrayList<Show_HP>();

	String minggeInfo;

	/**
	 * Current value from the state constants. It is read and written only by Logic, the layout
	 * methods and the constructor.
	 */
	public int state;

	// ****************决斗界面end************************//

	private int bg_x = 0; // 经典画面参数

	private int bg_y = 0; // 经典画面参数

	private int shakeIndex = 0; // 抖动参数

	private int jump_num = 0;

	private int jump_step = 10;

	/**
	 * Reveal counter shared by the card-by-card reveal methods. It is reset to 0 when a reveal
	 * completes and between rounds.
	 */
	private int jishu = 0; // 卡牌出场计数

	/**
	 * Milliseconds between revealing two consecutive cards.
	 */
	int jishu_span = 100;

	/**
	 * Set once Show_Di_Zheng has revealed every enemy card. FIGHT_ONE_SHANGZHEN then moves on to
	 * fanning out the player's cards.
	 */
	boolean is_show_me_zheng = false;

	PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG // 抗锯齿
			| Paint.FILTER_BITMAP_FLAG); // 位图过滤

	/**
	 * The literal flags 2 and 1 are Paint.FILTER_BITMAP_FLAG and Paint.ANTI_ALIAS_FLAG. The render
	 * thread applies pfdf1 when it scales the buffer onto the screen.
	 */
	PaintFlagsDrawFilter pfdf = new PaintFlagsDrawFilter(0, 2);

	PaintFlagsDrawFilter pfdf1 = new PaintFlagsDrawFilter(0, 1);

	Paint paint;

	Paint paint1;

	Paint paint2;

	// ***************击打动画*****************//

	private float Bmp_huihe_bg_left_x = -280;

	/**
	 * The round banner backgrounds start off-screen at -280 and 480 and slide huihe_step each tick
	 * until the left one reaches Bmp_huihe_bg_end_x (90). Both are then snapped to 90, and they
	 * are reset after the round intro.
	 */
	private float Bmp_huihe_bg_right_x = 480;

	private float Bmp_huihe_bg_end_x = 90; // 碰撞位置

	private float Bmp_huihe_bg_left_y = 280;

	private float Bmp_huihe_bg_right_y = 310;

	/**
	 * These starting values are replaced by -130 and 540 once the banners arrive. The round images
	 * then close in 30 px per tick until the left one passes Bmp_one_left_peng_x, and both snap to
	 * their end x values.
	 */
	private float Bmp_one_left_x = 165;

	private float Bmp_one_left_y = 270;

	private float Bmp_one_right_x = 240;

	private float Bmp_one_right_y = 270;

	private float Bmp_one_left_peng_x = 190; // 左侧刀冒血出血点

	private float Bmp_one_right_peng_x = 215; // 右侧刀冒血出血点

	private float left_pengzhuang_x; // 出血点（左）

	private float right_pengzhuang_x; // 出血点(右)

	private float Bmp_one_left_end_x = 160;

	private float Bmp_one_right_end_x = 245;

	private int huihe_x = 150;

	private int huihe_step = 30;

	private int huihe_span = 20; // 回合总出现时间

	private int huihe_down = 30;

	private float load_x = 200;

	private float load_y = 220;

	private float load_angle = 0;

	private float load_span = 30;

	private boolean show_huihe = false;

	private boolean huihe_wait = false;

	// ***************击打动画end*****************//

	// ***************战斗场景*****************//

	private int Bmp_one_up_x = 150;

	private int Bmp_one_up_y = 300;

	private int Bmp_one_down_x = 150;

	private int Bmp_one_down_y = 300 + 23;

	/**
	 * Round-three HP bar layout: the left bars sit at x 23 or 24 and the right bars at 268, the
	 * blue row is at y 48 and the red row 32 px lower.
	 */
	private int Bmp_xuetiao_kuang1_x = 24;

	private int Bmp_xuetiao_kuang1_y = 48;

	private int Bmp_xuetiao_kuang2_x = 24 + 244;

	private int Bmp_xuetiao_kuang2_y = 48;

	private int Bmp_xuetiao_kuang3_x = 24 - 1;

	private int Bmp_xuetiao_kuang3_y = 48 + 32;

	private int Bmp_xuetiao_kuang4_x = 24 + 244;

	private int Bmp_xuetiao_kuang4_y = 48 + 32;

	/**
	 * Moving bar positions. Logic slides the left bars left and the right bars right until they
	 * pass the die_x limits set in initZhenXing_fight_three.
	 */
	float Bmp_xuetiao_tiao_blue1_x = 24 - 1;

	float Bmp_xuetiao_tiao_blue1_y = 48;

	float Bmp_xuetiao_tiao_blue2_x = 24 + 244;

	float Bmp_xuetiao_tiao_blue2_y = 48;

	private int Bmp_xuetiao_cao_red1_x = 24 - 1;

	private int Bmp_xuetiao_cao_red1_y = 48 + 32;

	private int Bmp_xuetiao_cao_red2_x = 24 + 244;

	private int Bmp_xuetiao_cao_red2_y = 48 + 32;

	float Bmp_xuetiao_cao_blue1_x = (24 - 1);

	float Bmp_xuetiao_cao_blue1_y = 48;

	float Bmp_xuetiao_cao_blue2_x = 24 + 244;

	float Bmp_xuetiao_cao_blue2_y = 48;

	private int Bmp_xuetiao_tiao_red1_x = 24 - 1;

	private int Bmp_xuetiao_tiao_red1_y = 48 + 32;

	private int Bmp_xuetiao_tiao_red2_x = 24 + 244;

	private int Bmp_xuetiao_tiao_red2_y = 48 + 32;

	// ****************决斗界面************************//
	private int Bmp_juedou_blue_x = 36;

	private int Bmp_juedou_blue_y = 424 + 10;

	private int Bmp_juedou_red_x = 330;

	private int Bmp_juedou_red_y = 424 + 10;

	/**
	 * The two waves start at 100 and 320 and close in by qigong_step per tick. Both snap to their
	 * end values (165 and 245) once blue would reach 165, which takes thirteen ticks at 5 px.
	 */
	private float Bmp_qigong_blue_start_x = 100;

	private float Bmp_qigong_blue_end_x = 165;

	private float Bmp_qigong_blue_y = 445 + 10;

	private float Bmp_qigong_red_start_x = 320;

	private float Bmp_qigong_red_end_x = 245;

	private float Bmp_qigong_red_y = 445 + 10;

	private int Bmp_jueduoguang_x = 90;

	private int Bmp_jueduoguang_y = 315 + 10;

	/**
	 * 5 px per tick while the waves close in, raised to 15 for the winner's push once a side's
	 * bars run out.
	 */
	private int qigong_step = 5;

	private float xue_long;

	/**
	 * Milliseconds between HP bar steps during the duel, measured against startMs.
	 */
	private int xue_span = 50; // 改变血量时间间隔

	private int jueduoguang_degrees = 0;

	private int jueduoguang_degrees_step = 40;

	/**
	 * Pulses between 115 and 255. From 255 it drops by 10 until it reaches 115, the first value at
	 * or below 120, then rises by 10 back to 255.
	 */
	private int jueduoguang_alpha = 255;

	private float jueduoguang_alpha_step = 10;

	private boolean jueduoguang_alpha_toBig = false;

	private boolean is_qigong_move = false;

	private boolean left_qinggong_have = true;

	private boolean right_qinggong_have = true;

	private boolean is_juedouguang_show = false;

	private boolean is_shengli_show = false;

	private boolean is_start_pk = false;

	/**
	 * Flips between 3 and -3 on each tick of the duel, so both duel sprites jitter by 3 px about
	 * their positions.
	 */
	private int doudong = 3;

	private boolean is_left_Pour = false;

	private boolean is_right_Pour = false;

	/**
	 * Tilt of the losing sprite while it is pushed off. It changes by pour_angle_span (5 degrees)
	 * each tick after the wave reaches the sprite: upward for the right sprite, downward for the
	 * left.
	 */
	private int pour_angle = 0;

	private int pour_angle_span = 5;

	/**
	 * Winner of round three: 1 for the left side and 2 for the right, chosen from the nei+xue
	 * totals in initZhenXing_fight_three.
	 */
	private int sheng_li_fang = 0;

	public jiNengGroup m_jineng = null;

	public Show_Jinengname m_jinengname = null;

	public Show_HP m_show_hp = null;

	private int exploade_fang = 0;

	// ****************决斗界面end************************//
	private String[] p_buff_ID = new String[8];

	private String[] e_buff_ID = new String[8];

	private int p_buff_num = 0;

	private int e_buff_num = 0;

	private boolean is_buffer = false;

	/**
	 * Set from outside to shake the background. Logic clears it after the last offset, and
	 * isFightover waits while it is set.
	 */
	public boolean is_shake = false; // 手动控制程序抖动界面

	public boolean is_expand = false;

	/**
	 * Per-tick bar movement for each side in round three. The losing side moves 4 px and the
	 * winner proportionally less.
	 */
	private float left_xue_step = 0;

	private float right_xue_step = 0;

	private float left_xue_step_long = 0;

	private float right_xue_step_long = 0;

	private int left_nei;

	private int left_xue;

	private int right_nei;

	private int right_xue;

	/**
	 * Card IDs from the round-three data. Their lengths decide how many round-three cards onDraw
	 * draws.
	 */
	private String[] left_fighters;

	private String[] right_fighters;

	/**
	 * Limits past which a side's bars count as empty.
	 */
	float Bmp_xuetiao_tiao_blue1_die_x;

	float Bmp_xuetiao_tiao_blue2_die_x;

	SharedPreferences sp_bg;

	public List<BuffInfo> BuffList_P1 = new ArrayList<BuffInfo>();

	public List<BuffInfo> BuffList_P2 = new ArrayList<BuffInfo>();

	public List<BuffInfo> BuffList_P3 = new ArrayList<BuffInfo>();

	public List<BuffInfo> BuffList_E1 = new ArrayList<BuffInfo>();

	public List<BuffInfo> BuffList_E2 = new ArrayList<BuffInfo>();

	public List<BuffInfo> BuffList_E3 = new ArrayList<BuffInfo>();

	/**
	 * All parsed buffs, with the player entries first (pp_buff_num of them) and then the enemy
	 * entries. Show_Buffer relies on that order to split them.
	 */
	public List<BuffInfo> kapai_buff = new ArrayList<BuffInfo>();

	public int pp_buff_num, ee_buff_num;

	/**
	 * 
	 * @param context
	 */
	public FightingView(FightingActivity context, PKInfo pkInfo, int xingji) {
		super(context);

		activity = context;
		// 是否县赛
		isXZ = activity.isXZ;

		// 水晶赛
		isLJ = activity.isLJ;
		// 是否使用银两冷却
		isSilver = activity.isSilver;
		// 是否可以提供给vip跳过
		isTiaoguo = activity.canTiaoGuo;

		// Activity-private preferences that keep the background choice for replays.
		sp_bg = activity.getPreferences(Context.MODE_PRIVATE); // 这个地方是进行数字的读取

		paint = new Paint();
		paint1 = new Paint();
		paint2 = new Paint();
		ScaleMatrix = new Matrix();
		loadMatrix = new Matrix();
		// 获取焦点
		setFocusable(true);
		// 获取焦点
		setFocusableInTouchMode(true);
		// 注册SurfaceHolder的监听
		getHolder().addCallback(this);
		// 生成绘制线程
		thread = new TutorialThread(getHolder(), this);
		// 构建卡牌结构体
		m_kapai_struct = new Kapai_Struct();
		// 取得背景数字
		if (!activity.isReplay) {
			// Math.random()*3 truncated gives 0, 1 or 2, which matches the cases in initBitmap.
			bg_pic = (int) (Math.random() * 3);

			SharedPreferences.Editor editor = sp_bg.edit();

			editor.putInt("bg", bg_pic);

			// commit writes synchronously, so the choice is stored before the fight is shown.
			editor.commit();
		} else {
			sp_bg = activity.getPreferences(Context.MODE_PRIVATE);
			bg_pic = sp_bg.getInt("bg", 0);
		}
		// 加载图片
		initBitmap(activity);

		// Resuming a saved fight: the round and the action index come from the activity. Rounds
		// one and two rebuild their cards from the saved HP arrays, while a saved round three is
		// treated as already finished and the activity is told at once.
		if (activity.is_Save) {
			try {

				m_pkInfo = activity.pkInfo;

				m_xingji = xingji;

				turn_count = activity.parent_turn_count;

				count = activity.parent_count;
				if (turn_count != 3) {
					getFistFight();

					SaveZhenXing();// 重新调整布阵

				}
				if (turn_count == 1) {
					state = FIGHT_ONE;
				} else if (turn_count == 2) {
					state = FIGHT_TWO;
				} else {
					if (isXZ) {
						activity.myHandler.sendEmptyMessage(2);
					} else {
						activity.myHandler.sendEmptyMessage(1);
					}
					activity.tuichu = true;
					state = END;
				}

			} catch (Exception e) {

				// 数据解析
				m_pkInfo = activity.pkInfo;

				// Any exception while restoring falls back to a fresh start at round one with the
				// same data. is_Save is cleared so that the READY setup below runs.
				m_xingji = xingji;

				turn_count = 1;

				count = 0;

				getFistFight();
				initZhenXing();
				m_xingji = xingji;
				activity.is_Save = false;
			}

		} else {// 如果不是断线
			// 数据解析
			m_pkInfo = pkInfo;

			m_xingji = xingji;

			getFistFight();
			initZhenXing();
		}
		// Centres the skip button on x 240 and converts the design y of 700 by the screen's
		// proportions. On a 720x1280 screen: 700 × 1280/800 = 1120, and 1120 × 480/720 ≈ 746.7.
		Tiaoguo_x = 240 - Bmp_Tiaoguo[0].getWidth() / 2;
		Tiaoguo_y = Tiaoguo_y_position * (float) activity.ScreenHeight / 800
				* (480 / (float) activity.ScreenWidth);

		// Collision points for the round-three waves: the blue sprite's right edge and the red
		// sprite's left edge, taken before any jitter moves them.
		left_pengzhuang_x = Bmp_juedou_blue_x + Bmp_juedou_blue.getWidth();

		right_pengzhuang_x = Bmp_juedou_red_x;

		m_jinengname = new Show_Jinengname(this);

		m_show_hp = new Show_HP(this);

		// Only a fresh fight starts with the round intro; a restored fight keeps the FIGHT_ONE or
		// FIGHT_TWO set above. READY replaces the SHOW_HUIHE that initZhenXing assigned.
		if (!activity.is_Save && turn_count == 1) {
			state = READY;
			// 是否为晶核赛判断
			
			if (isLJ) {
				// If either side's value is negative, the Quan stages are dropped for this fight,
				// even though initBitmap has already loaded their images.
				vig = pkInfo.VIG.split("#");
				if (Integer.valueOf(vig[0]) < 0||Integer.valueOf(vig[1]) < 0){
					isLJ=false;
				}

			}
			activity.is_Save = false;
		}

		// Base time for the first timed steps of the state machine.
		startMs = System.currentTimeMillis();
	}

	/**
	 * 
	 * 图片加载
	 */
	public void initBitmap(Context context) {

		// Loads every image the view draws. The Quan and first-mover images are loaded only when
		// isLJ is already true, which is why surfaceDestroyed checks Bmp_xianshou for null before
		// recycling them.
		Resources r = context.getResources();

		// 背景
		switch (bg_pic) {
		// A bg_pic outside 0 to 2 leaves Bmp_fight_bg null.
		case 0:
			Bmp_fight_bg = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
					R.drawable.fight_bg1);
			break;

		case 1:
			Bmp_fight_bg = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
					R.drawable.fight_bg2);
			break;

		case 2:
			Bmp_fight_bg = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
					R.drawable.fight_bg3);
			break;

		default:
			break;
		}

		Bmp_fight3_bg = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.fight_3_bg);

		// Offscreen frame. The render thread wraps it in a new Canvas on each pass, which requires
		// a mutable bitmap, and draws it scaled onto the surface.
		Bmp_buffer_bg = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG, r,
				(R.drawable.ground1));

		// 卡牌框
		Bmp_kuang[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.kapai_kuang1); // kuang1,2,3,4对应品质
		Bmp_kuang[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.kapai_kuang2); // kuang1,2,3,4对应品质
		Bmp_kuang[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.kapai_kuang3); // kuang1,2,3,4对应品质
		Bmp_kuang[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.kapai_kuang4); // kuang1,2,3,4对应品质

		// 卡框
		Bmp_kuang1[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.k_cheng_1);
		Bmp_kuang1[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.k_zi_2);
		Bmp_kuang1[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.k_lan_3);
		Bmp_kuang1[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.k_bai_4);

		// 虚卡框
		fBmp_kuang1[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.fkuang4);
		fBmp_kuang1[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.fkuang3);
		fBmp_kuang1[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.fkuang2);
		fBmp_kuang1[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.fkuang1);

		Bmp_Skill[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.skill2);

		Bmp_Skill[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.skill1);

		Bmp_juedou_blue = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.juedou_blue);

		Bmp_juedou_red = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.juedou_red);

		Bmp_qigong_blue = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.qigong_blue);

		Bmp_qigong_red = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.qigong_red);

		Bmp_jueduoguang = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.juedou_guang);

		Bmp_xuetiao_kuang = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG,
				r, R.drawable.xuetiao_kuang);

		Bmp_xuetiao_cao_blue = BmpTool.loadBitmap(
				BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.xuetiao_cao_blue);

		Bmp_xuetiao_cao_red = BmpTool.loadBitmap(
				BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.xuetiao_cao_red);

		Bmp_xuetiao_taio_blue = BmpTool.loadBitmap(
				BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.xuetiao_tiao_blue);

		Bmp_xuetiao_tiao_red = BmpTool.loadBitmap(
				BmpTool.DEFAULT_BITMAP_CONFIG, r, R.drawable.xuetiao_tiao_red);

		Bmp_one_left = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.huihe2_1);

		Bmp_one_right = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.huihe2_2);

		Bmp_two_left = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.huihe1_1);

		Bmp_two_right = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.huihe1_2);

		Bmp_three_left = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.huihe3_1);

		Bmp_three_right = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.huihe3_2);

		Bmp_huihe1_bg = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.huhe1_bg);

		Bmp_huihe2_bg = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.huhe2_bg);

		Bmp_gong = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.buff_gong);

		Bmp_fang = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.buff_fang);

		Bmp_xue = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.buff_xue);

		Bmp_zhi = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.buff_zhi);

		Bmp_gong_tiao = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.buff_gong_tiao);

		Bmp_fang_tiao = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.buff_fang_tiao);

		Bmp_xue_tiao = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.buff_xue_tiao);

		Bmp_zhi_tiao = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.buff_zhi_tiao);

		Bmp_load = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.load1);

		Bmp_num[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.num0);

		Bmp_num[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.num1);

		Bmp_num[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.num2);

		Bmp_num[3] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.num3);

		Bmp_num[4] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.num4);

		Bmp_num[5] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.num5);

		Bmp_num[6] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.num6);

		Bmp_num[7] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.num7);

		Bmp_num[8] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.num8);

		Bmp_num[9] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.num9);

		Bmp_num[10] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.num10);

		Bmp_jinengkuang = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.jinengkuang);
		// 为了水晶赛
		if (isLJ) {
			Bmp_quan[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
					R.drawable.quan1);
			Bmp_quan[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
					R.drawable.quan2);
			Bmp_quan[2] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
					R.drawable.quan3);
			Bmp_xianshou = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
					R.drawable.xianshou);
		}

		Bmp_Tiaoguo[0] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.tiaoguo1);
		Bmp_Tiaoguo[1] = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.tiaoguo2);
		Bmp_stone = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.explode_dizhen0);
		Bmp_xuetiao = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.fxietiao);
		Bmp_xuetiaocao = BmpTool.loadBitmap(BmpTool.DEFAULT_BITMAP_CONFIG, r,
				R.drawable.fxuetiaocao);

	}

	/**
	 * 获取buff信息
	 * 
	 */
	private void getBuffInfo() {
		// p{卡牌ID*skillID,DAMAGED,ISDIE;buff类型id,skillID}#...#|e{卡牌ID*skillID,DAMAGED,ISDIE;buff类型id,skillID}#...#|

		if (m_pkInfo != null) {
			// Parses m_pkInfo.BuffInfo into kapai_buff. The string is split on '|' into a player
			// part and an enemy part, and each part on '#' into "cardId*seg;seg;..." entries.
			// Every seg is read as "typeID,skillID". Entries whose card ID is not field 0 of some
			// p_info or e_info entry are ignored.
			if (m_pkInfo.BuffInfo.length() > 0) {
				String[] buff = m_pkInfo.BuffInfo.split("[|]");
				if (buff != null && buff.length > 0) {
					String[] buff_p = buff[0].split("[#]");
					if (buff_p != null && buff_p.length > 0) {
						for (int i = 0; i < buff_p.length; i++) {
							for (int j = 0; j < p_info.length; j++) {
								if (p_info[j].split("[,]")[0]
										.equals(buff_p[i].split("[*]")[0])) {
									String[] temp = buff_p[i].split("[*]")[1]
											.split("[;]");
									BuffInfo je = new BuffInfo();
									// The cases fall through on purpose, so segments are added
									// last-first: three segments add temp[2], then temp[1], then
									// temp[0] after the switch. More than three segments reach
									// continue, which skips that card and leaves the counters
									// unchanged. For example, "12*1,50;2,60" adds type 2 with
									// skill 60, then type 1 with skill 50, and raises pp_buff_num
									// by 2.
									switch (temp.length) {
									case 3:
										je.skillID = temp[2].split("[,]")[1];
										je.typeID = temp[2].split("[,]")[0];
										je.kapaiID = p_info[j].split("[,]")[0];

										MLog.i("skillID3", je.skillID);
										MLog.i("typeID3", je.typeID);
										MLog.i("kapaiID3", je.kapaiID);
										this.kapai_buff.add(je);

										pp_buff_num++;

									case 2:
										BuffInfo jee = new BuffInfo();

										jee.skillID = temp[1].split("[,]")[1];
										jee.typeID = temp[1].split("[,]")[0];
										jee.kapaiID = p_info[j].split("[,]")[0];
										MLog.i("skillID2", jee.skillID);
										MLog.i("typeID2", jee.typeID);
										MLog.i("kapaiID2", jee.kapaiID);
										this.kapai_buff.add(jee);

										pp_buff_num++;
									case 1:
										break;
									default:
										// 超过三个buff的卡牌不处理
										continue;
									}

									BuffInfo jee = new BuffInfo();
									jee.skillID = temp[0].split("[,]")[1];
									jee.typeID = temp[0].split("[,]")[0];
									jee.kapaiID = p_info[j].split("[,]")[0];
									MLog.i("skillID1", jee.skillID);
									MLog.i("typeID1", jee.typeID);
									MLog.i("kapaiID1", jee.kapaiID);
									this.kapai_buff.add(jee);

									pp_buff_num++;

								}
							}
						}
					}
				}
				// Enemy buffs are appended after all player buffs and counted in ee_buff_num.
				if (buff != null && buff.length > 1) {
					String[] buff_e = buff[1].split("[#]");
					if (buff_e != null && buff_e.length > 0) {
						for (int i = 0; i < buff_e.length; i++) {
							for (int j = 0; j < e_info.length; j++) {
								if (e_info[j].split("[,]")[0]
										.equals(buff_e[i].split("[*]")[0])) {
									String[] temp = buff_e[i].split("[*]")[1]
											.split("[;]");

									// Three objects are prepared up front; only those reached by
									// the fall-through, plus je, are added.
									BuffInfo je = new BuffInfo();
									BuffInfo jee = new BuffInfo();
									BuffInfo jeee = new BuffInfo();
									switch (temp.length) {
									case 3:
										jee.skillID = temp[2].split("[,]")[1];
										jee.typeID = temp[2].split("[,]")[0];
										jee.kapaiID = e_info[j].split("[,]")[0];

										this.kapai_buff.add(jee);

										ee_buff_num++;

									case 2:
										jeee.skillID = temp[1].split("[,]")[1];
										jeee.typeID = temp[1].split("[,]")[0];
										jeee.kapaiID = e_info[j].split("[,]")[0];

										this.kapai_buff.add(jeee);
										ee_buff_num++;
									case 1:
										break;
									default:
										// 超过三个buff的卡牌不处理
										continue;
									}

									je.skillID = temp[0].split("[,]")[1];
									je.typeID = temp[0].split("[,]")[0];
									je.kapaiID = e_info[j].split("[,]")[0];
									this.kapai_buff.add(je);
									ee_buff_num++;

								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 第三回合数据解析
	 * 
	 * @param context
	 */
	public void initZhenXing_fight_three(Context context) {

		// pk3_info[0] and pk3_info[1] describe the left and right sides as "id,id,...;nei;xue".
		// Every card on a side gets that side's xue as its CurHP.
		String[] left_info = pk3_info[0].split("[;]");
		String[] right_info = pk3_info[1].split("[;]");
		left_fighters = left_info[0].split(",");
		left_nei = Integer.valueOf(left_info[1]);
		left_xue = Integer.valueOf(left_info[2]);
		right_fighters = right_info[0].split(",");
		right_nei = Integer.valueOf(right_info[1]);
		right_xue = Integer.valueOf(right_info[2]);

		// ****************决斗界面************************//

		is_qigong_move = true;

		xue_long = Bmp_xuetiao_tiao_red.getWidth();

		// **************end************************//

		for (int i = 0; i < left_fighters.length; i++) {

			int resId = Integer.parseInt(left_fighters[i]);

			// Looks up a drawable by name in the app package. getIdentifier returns 0 when no
			// drawable has that name, and 0 selects the fallback image.
			int result = getResources().getIdentifier(
					getDiziPicName(left_fighters[i]), "drawable",
					"com.lannonex.dota.ui");

			if (result == 0) {
				Bmp_p_hero[i] = BmpTool.loadBitmap(
						BmpTool.DEFAULT_BITMAP_CONFIG, activity.getResources(),
						R.drawable.fbig_binglv);
			} else {
				Bmp_p_hero[i] = BmpTool.loadBitmap(
						BmpTool.DEFAULT_BITMAP_CONFIG, activity.getResources(),
						result);
			}

			get_position_fight3("p", i);

			int p_Rank = 1; // 默认白色

			// A missing or non-numeric rank keeps the default of 1, because the exception is
			// swallowed.
			try {

				if (getDiziRank(left_fighters[i]) != null)

					p_Rank = Integer.valueOf(getDiziRank(left_fighters[i]));

				else

					p_Rank = 1;
			} catch (Exception e) {

			}

			m_kapai_struct.Rank = p_Rank;
			m_kapai_struct.pic = Bmp_p_hero[i];
			m_kapai_struct.id = resId;
			m_kapai_struct.CurHP = left_xue;
			m_kapai_struct.state = 8;
			m_kapai_struct.isVisible = true;
			m_kapai_struct.zhenying = 1;

			if (m_p_kapai[i] != null) {
				m_p_kapai[i] = null;
			}

			m_p_kapai[i] = new Kapai(this, m_kapai_struct);

		}

		for (int i = 0; i < right_fighters.length; i++) {

			int resId = Integer.parseInt(right_fighters[i]);

			int result;

			// A four-character ID goes through getDiziPicName. Any other ID has its last character
			// dropped before the foe lookup; for example, "10531" is looked up as "1053".
			if (right_fighters[i].length() == 4) {
				result = getResources().getIdentifier(
						getDiziPicName(right_fighters[i]), "drawable",
						"com.lannonex.dota.ui");
			} else {
				result = activity.getResources().getIdentifier(
						getDiJiangPic(right_fighters[i].substring(0,
								right_fighters[i].length() - 1)), "drawable",
						"com.lannonex.dota.ui");
			}

			if (result == 0) {
				Bmp_e_hero[i] = BmpTool.loadBitmap(
						BmpTool.DEFAULT_BITMAP_CONFIG, activity.getResources(),
						R.drawable.small_goutouren);
			} else {
				Bmp_e_hero[i] = BmpTool.loadBitmap(
						BmpTool.DEFAULT_BITMAP_CONFIG, activity.getResources(),
						result);
			}

			get_position_fight3("e", i);

			int e_Rank = 0; // 默认白色

			try {
				if (right_fighters[i].length() == 4) {
					e_Rank = Integer.valueOf(getDiziRank(right_fighters[i]));

				} else {
					e_Rank = Integer
							.valueOf(getDiJiangRank(right_fighters[i]
									.substring(0,
											right_fighters[i].length() - 1)));
				}
			} catch (Exception e) {

			}
			m_kapai_struct.Rank = e_Rank;
			m_kapai_struct.pic = Bmp_e_hero[i];
			m_kapai_struct.id = resId;
			m_kapai_struct.state = 8;
			m_kapai_struct.isVisible = true;
			m_kapai_struct.zhenying = 2;
			m_kapai_struct.CurHP = right_xue;

			if (m_e_kapai[i] != null) {
				m_e_kapai[i] = null;
			}

			m_e_kapai[i] = new Kapai(this, m_kapai_struct);

		}

		// The side with the larger nei+xue wins, and a tie goes to the right side. The loser's
		// bars move 4 px per tick and the winner's move 4 × loserTotal/winnerTotal. Example: left
		// 300+200 = 500 and right 150+100 = 250 gives sheng_li_fang 1, right step 4 and left step
		// 4 × 250/500 = 2.
		xue_step = 4f;

		if (left_nei + left_xue > right_nei + right_xue) {
			sheng_li_fang = 1;

			right_xue_step = xue_step;

			left_xue_step = xue_step
					* ((float) (right_nei + right_xue) / (float) (left_nei + left_xue));
		}

		else {
			sheng_li_fang = 2;

			left_xue_step = xue_step;

			right_xue_step = xue_step
					* ((float) (left_nei + left_xue) / (float) (right_nei + right_xue));
		}

		// The left bars count as empty once their x falls a full bar width left of the start, and
		// the right bars once they move a full width right.
		Bmp_xuetiao_tiao_blue1_die_x = Bmp_xuetiao_tiao_blue1_x
				- Bmp_xuetiao_taio_blue.getWidth();

		Bmp_xuetiao_tiao_blue2_die_x = Bmp_xuetiao_tiao_blue2_x
				+ Bmp_xuetiao_taio_blue.getWidth();

	}

	private float xue_step;

	public Long startMs;

	/**
	 * 处理逻辑
	 */
	public void Logic() {

		// Advances the battle by one tick. It runs the current state's step, then the background
		// shake, then settles finished effects by writing their damage onto the target cards.
		long Current_Ms = System.currentTimeMillis();

		// Skip permission can only be turned on here, never off.
		if (isLJ) {
			if (LJcount >= 5) {
				isTiaoguo = true;
			}
		}
		if (isXZ) {
			// groupVip is parsed on every tick; a non-numeric value would throw out of Logic
			// before the state switch runs.
			if (Integer.parseInt(getSuiApplication().getMenpaiInfo().groupVip) >= 3) {
				isTiaoguo = true;
			}
		}
		switch (state) {
		// READY and LOAD each pass through in a single tick, and nothing is loaded here.
		case READY:
			state = LOAD;
			break;

		case LOAD:
			state = SHOW_HUIHE;
			break;

		case SHOW_HUIHE:
			// 出现对战画面
			if (!show_huihe && !huihe_wait) {

				if (is_change(huihe_span, startMs)) {
					Bmp_huihe_bg_left_x += huihe_step;

					Bmp_huihe_bg_right_x -= huihe_step;

					if (Bmp_huihe_bg_left_x >= Bmp_huihe_bg_end_x) {

						Bmp_huihe_bg_left_x = Bmp_huihe_bg_end_x;

						Bmp_huihe_bg_right_x = Bmp_huihe_bg_end_x;

						Bmp_one_left_x = -130;// 战斗画面左边起始X坐标

						Bmp_one_right_x = 480 + 60;// 战斗画面右边起始X坐标

						show_huihe = true;
					}
				}
			}
			// 展开战斗
			if (show_huihe) {
				Bmp_one_left_x += huihe_step;

				Bmp_one_right_x -= huihe_step;

				if (Bmp_one_left_x >= Bmp_one_left_peng_x) {

					Bmp_one_left_x = Bmp_one_left_end_x;

					Bmp_one_right_x = Bmp_one_right_end_x;

					show_huihe = false;

					huihe_wait = true;

					startMs = System.currentTimeMillis();

				}
			}

			// After the hold, the banners reset for the next round. Buffs are parsed only in round
			// one, and round three goes straight to the duel.
			if (huihe_wait && is_change(1000, startMs)) {

				huihe_wait = false;

				Bmp_huihe_bg_left_x = -280;

				Bmp_huihe_bg_right_x = 480;

				if (turn_count == 1) {// 初始化回合时

					getBuffInfo();

				}
				if (turn_count < 3) {
					state = FIGHT_ONE_SHANGZHEN;
				} else {
					state = FIGHT_THREE;
				}

			}
			break;

		case FIGHT_ONE_SHANGZHEN:
			// Enemy cards are revealed first, then the player's cards are fanned out once, and
			// then the step waits until every player card is back in state 1.
			if (!is_show_me_zheng) {
				Show_Di_Zheng();

			} else {
				if (!is_expand) {
					Faipai();
				} else {
					if (is_ready()) {
						jishu = 0;
						// Round one continues to the buffs; round two skips them and starts its
						// actions.
						if (turn_count == 1) {
							state = BUFFER;
							is_expand = false;

							startMs = System.currentTimeMillis();
						} else if (turn_count == 2) {
							state = FIGHT_TWO;
							is_expand = true;

						}

					}

				}
			}
			break;

		case BUFFER:

			// Show_Buffer runs once, guarded by is_buffer, after 50 ms.
			if (Current_Ms - startMs >= 50) {
				if (!is_buffer) {
					Show_Buffer();
					is_buffer = true;
					state = BUFFER_UP;
					startMs = System.currentTimeMillis();
				}
			}
			break;

		case BUFFER_UP:
			// Waits until no card is still in buff state 9.
			if (isBuffover()) {

				if (!isLJ) {
					state = FIGHT_ONE;
				} else {
					state = QUAN;
				}

			}
			break;

		// An action starts only when all cards and effects are idle and more than 50 ms have
		// passed since startMs. LJcount counts every action for the isLJ skip rule.
		case FIGHT_ONE:
			if (isFightover()) {

				if (Current_Ms - startMs > 50) {
					if (count < pk1_info.length) {
						beginFight(count);

						count++;

						LJcount++;

					} else {

						// A second round exists only when PK2 was non-empty. initZhenXing reads
						// Array2 for the new turn_count and ends by setting SHOW_HUIHE, so the
						// READY assigned here does not survive the call.
						if (pk2_info != null && pk2_info.length > 0) {

							state = READY;
							turn_count++;
							count = 0;
							jishu = 0;
							m_jinengname.die = true;
							is_show_me_zheng = false;
							current_fighting_me = -1;
							current_fighting_di = -1;
							initZhenXing();
							startMs = System.currentTimeMillis();
						} else {
							state = FIGHT_OVER;
						}

					}

				}
			}
			break;

		case FIGHT_TWO:
			if (isFightover()) {

				if (Current_Ms - startMs > 50) {
					if (count < pk2_info.length) {
						beginFight(count);

						count++;

						LJcount++;

					} else {
						// Round three needs FinalPK. Its data is parsed now, and FIGHT_THREE_READY
						// waits 50 ms before replaying the intro with the round-three images.
						if (pk3_info != null && pk3_info.length > 0) {

							state = FIGHT_THREE_READY;
							turn_count++;
							count = 0;
							jishu = 0;
							m_jinengname.die = true;
							is_show_me_zheng = false;
							current_fighting_me = -1;
							current_fighting_di = -1;

							initZhenXing_fight_three(activity);
							startMs = System.currentTimeMillis();

						} else {

							state = FIGHT_OVER;
						}

					}
				}
			}
			break;

		case FIGHT_THREE_READY:
			if (Current_Ms - startMs >= 50) {
				state = SHOW_HUIHE;
			}
			break;

		case FIGHT_THREE:
			// Both waves advance together; the red wave's x is clamped along with the blue one.
			if (is_qigong_move) {
				float tmp_blue_x = Bmp_qigong_blue_start_x;
				float tmp_red_x = Bmp_qigong_red_start_x;

				tmp_blue_x += qigong_step;
				tmp_red_x -= qigong_step;

				if (tmp_blue_x < Bmp_qigong_blue_end_x) {
					Bmp_qigong_blue_start_x = tmp_blue_x;
					Bmp_qigong_red_start_x = tmp_red_x;

				} else {
					Bmp_qigong_blue_start_x = Bmp_qigong_blue_end_x;
					Bmp_qigong_red_start_x = Bmp_qigong_red_end_x;
					is_qigong_move = false;

					is_juedouguang_show = true;
					is_start_pk = true;
				}

			}

			// Every xue_span ms each side moves its blue bar first and then its red bar, and
			// whichever red bar passes its limit first ends the clash. The red bars start at the
			// blue bars' x and share the same limit, so a side needs two bar widths of travel: a
			// 200 px bar at 4 px per tick takes 100 ticks, at least five seconds.
			if (is_start_pk) {

				if (is_change(xue_span, startMs)) {
					if (Bmp_xuetiao_tiao_blue1_x >= Bmp_xuetiao_tiao_blue1_die_x)
						Bmp_xuetiao_tiao_blue1_x -= left_xue_step;
					else {
						if (Bmp_xuetiao_tiao_red1_x >= Bmp_xuetiao_tiao_blue1_die_x) {
							Bmp_xuetiao_tiao_red1_x -= left_xue_step;
						} else {

							is_juedouguang_show = false;

							is_shengli_show = true;

							is_start_pk = false;

							qigong_step = (int) 15;
						}
					}

					if (Bmp_xuetiao_tiao_blue2_x <= Bmp_xuetiao_tiao_blue2_die_x) {

						Bmp_xuetiao_tiao_blue2_x += right_xue_step;

					} else {

						if (Bmp_xuetiao_tiao_red2_x <= Bmp_xuetiao_tiao_blue2_die_x) {

							Bmp_xuetiao_tiao_red2_x += right_xue_step;
						} else {

							is_juedouguang_show = false;

							is_shengli_show = true;

							qigong_step = (int) 15;

							is_start_pk = false;
						}
					}

					startMs = System.currentTimeMillis();
				}
				// Runs every tick, not only on bar steps, so the jitter is as fast as the frame
				// rate.
				if (doudong == 3) {

					Bmp_juedou_blue_x += doudong;

					Bmp_juedou_red_x -= doudong;

					doudong = -3;
				} else {
					Bmp_juedou_blue_x += doudong;

					Bmp_juedou_red_x -= doudong;

					doudong = 3;
				}

			}
			/* end 动画 */

			if (is_shengli_show) {
				// The winner's wave advances 15 px per tick, and the other wave is hidden. Once it
				// reaches the opponent's collision x, the opponent sprite is pushed along and
				// tilted; the fight ends when the wave passes x 490 on the right or -150 on the
				// left.
				if (sheng_li_fang == 1) {
					right_qinggong_have = false;
					Bmp_qigong_blue_start_x += qigong_step;

					if (Bmp_qigong_blue_start_x >= right_pengzhuang_x) {
						Bmp_juedou_red_x += qigong_step;
						is_right_Pour = true;
						pour_angle += pour_angle_span;
					}
					if (Bmp_qigong_blue_start_x > 320 + 170) {

						state = FIGHT_OVER;

					}
				} else {
					left_qinggong_have = false;
					Bmp_qigong_red_start_x -= qigong_step;

					if (Bmp_qigong_red_start_x <= left_pengzhuang_x) {
						Bmp_juedou_blue_x -= qigong_step;
						is_left_Pour = true;
						pour_angle -= pour_angle_span;
					}
					if (Bmp_qigong_red_start_x < -120 - 30) {

						state = FIGHT_OVER;

					}
				}

			}

			// The light spins 40 degrees per tick and its alpha pulses for as long as the bars are
			// draining.
			if (is_juedouguang_show) {
				jueduoguang_degrees += jueduoguang_degrees_step;
				jueduoguang_degrees %= 360;
				if (jueduoguang_alpha_toBig) {
					jueduoguang_alpha += jueduoguang_alpha_step;
					if (jueduoguang_alpha >= 255) {
						jueduoguang_alpha_toBig = false;
					}
				} else {
					jueduoguang_alpha -= jueduoguang_alpha_step;
					if (jueduoguang_alpha <= 120) {
						jueduoguang_alpha_toBig = true;
					}
				}
			}
			break;

		// Sends handler message 2 for isXZ fights and 1 otherwise, and sets tuichu before END.
		case FIGHT_OVER:
			if (isXZ) {
				activity.myHandler.sendEmptyMessage(2);
			} else {
				activity.myHandler.sendEmptyMessage(1);
			}

			activity.tuichu = true;
			state = END;
			break;

		// When vig[2] is "B", vig[0] drives both warm-up pairs; otherwise vig[1] does. Both Quan
		// objects get the same type and differ only in position and their last argument (1 lower,
		// 2 upper).
		case QUAN:
			if ("B".equals(vig[2])) {
				m_quan[0] = new Quan(this, 246.0f, 474.0f,
						(Integer.valueOf(vig[0]) % quan_mo) + 1, 1);

				m_quan[1] = new Quan(this, 246.0f, 300.0f,
						(Integer.valueOf(vig[0]) % quan_mo) + 1, 2);
			} else {
				m_quan[0] = new Quan(this, 246.0f, 474.0f,
						(Integer.valueOf(vig[1]) % quan_mo) + 1, 1);

				m_quan[1] = new Quan(this, 246.0f, 300.0f,
						(Integer.valueOf(vig[1]) % quan_mo) + 1, 2);
			}

			m_quan[0].visible = true;
			m_quan[1].visible = true;
			// 设置透明度
			m_quan[0].m_alpha = 255;
			m_quan[1].m_alpha = 255;
			// 设置动画创建时间
			m_quan[0].startMs = System.currentTimeMillis();
			m_quan[1].startMs = System.currentTimeMillis();
			state = QUAN1;
			break;

		case QUAN1:
			// Each later stage waits until m_quan[0] has become invisible; only the first object's
			// flag is checked.
			if (!m_quan[0].visible) {
				if ("B".equals(vig[2])) {
					m_quan[0] = new Quan(this, 246.0f, 474.0f,
							(Integer.valueOf(vig[0]) % quan_mo) + 2, 1);

					m_quan[1] = new Quan(this, 246.0f, 300.0f,
							(Integer.valueOf(vig[0]) % quan_mo) + 2, 2);
				} else {
					m_quan[0] = new Quan(this, 246.0f, 474.0f,
							(Integer.valueOf(vig[1]) % quan_mo) + 2, 1);

					m_quan[1] = new Quan(this, 246.0f, 300.0f,
							(Integer.valueOf(vig[1]) % quan_mo) + 2, 2);
				}

				m_quan[0].m_alpha = 255;
				m_quan[1].m_alpha = 255;

				m_quan[0].visible = true;
				m_quan[1].visible = true;
				// 设置动画创建时间
				m_quan[0].startMs = System.currentTimeMillis();
				m_quan[1].startMs = System.currentTimeMillis();
				state = QUAN2;

			}
			break;
		case QUAN2:
			if (!m_quan[0].visible) {
				// The final stage shows each side's real value, vig[0] on the lower object and
				// vig[1] on the upper, and marks both is_last.
				m_quan[0].type = Integer.valueOf(vig[0]);
				m_quan[1].type = Integer.valueOf(vig[1]);

				m_quan[0].is_last = true;
				m_quan[1].is_last = true;
				// 设置动画创建时间
				m_quan[0].visible = true;
				m_quan[1].visible = true;
				m_quan[0].m_alpha = 255;
				m_quan[1].m_alpha = 255;
				m_quan[0].startMs = System.currentTimeMillis();
				m_quan[1].startMs = System.currentTimeMillis();
				state = XIANSHOU;
			}
			break;
		case XIANSHOU:
			// The first-mover marker sits beside the lower Quan for "B" and beside the upper one
			// otherwise.
			if (vig[2].equals("B")) {
				m_xianshou = new XianShou(this, 346.0f, 474.0f, 1);
				m_xianshou.visible=true;
			} else {
				m_xianshou = new XianShou(this, 146.0f, 300.0f, 2);
				m_xianshou.visible = true;
			}
			startMs = System.currentTimeMillis();
			state = XIANSHOU1;
			break;
		
		case XIANSHOU1:
			// After 2000 ms the Quan objects and the marker are hidden but kept, so onDraw still
			// calls them, and round one's actions begin.
			if (Current_Ms - startMs > 2000) {
			m_quan[0].visible = false;
			m_quan[1].visible = false;
			m_xianshou.visible = false;
			state = FIGHT_ONE;
			}
		}

		// 处理抖动
		if (is_shake) {
			// One offset per step, at most every 10 ms. Each step resets the shared startMs, which
			// also pushes back the timed state steps above.
			if (shakeIndex < shake_Arry.length) {
				if (is_change(10, startMs)) {
					bg_y += shake_Arry[shakeIndex];
					shakeIndex++;
					startMs = System.currentTimeMillis();
				}
			} else {
				is_shake = false;
				shakeIndex = 0;
			}

		}

		// Settles finished effects. Any exception in here is caught, and the rest of this tick's
		// settling is skipped.
		try {

			// A Dao with direction 1 hits an enemy card, otherwise a player card, matched by m_id.
			// The card goes to state 4 with the damage and remaining HP, and a damage number and a
			// Skill effect are added at its position.
			for (Dao d : DaoList) {
				if (d.die) {
					if (d.direction == 1) {
						for (int j = 0; j < e_count; j++) {

							if (m_e_kapai[j].m_id == d.skillID) {
								m_e_kapai[j].state = 4;
								m_e_kapai[j].leave_HP = d.skillHP;
								m_e_kapai[j].CurHP = d.skill_leaveHP;
								m_e_kapai[j].pugong_fangsi = 1;

								m_show_hp = new Show_HP(this);
								m_show_hp.x = m_e_kapai[j].x;
								m_show_hp.y = m_e_kapai[j].y;
								m_show_hp.num = d.skillHP;
								m_show_hp.m_alpha = 255;
								m_show_hp.Load_num();
								ShowHPList.add(m_show_hp);

								Skill m_skill = new Skill(this,
										(int) m_e_kapai[j].x,
										(int) m_e_kapai[j].y);
								SkillList.add(m_skill);
								break;
							}
						}
					} else {
						for (int j = 0; j < p_count; j++) {
							if (m_p_kapai[j].m_id == d.skillID) {
								m_p_kapai[j].state = 4;
								m_p_kapai[j].leave_HP = d.skillHP;
								m_p_kapai[j].pugong_fangsi = 1;
								m_p_kapai[j].CurHP = d.skill_leaveHP;

								m_show_hp = new Show_HP(this);
								m_show_hp.x = m_p_kapai[j].x;
								m_show_hp.y = m_p_kapai[j].y;
								m_show_hp.num = d.skillHP;
								m_show_hp.m_alpha = 255;
								m_show_hp.Load_num();
								ShowHPList.add(m_show_hp);

								Skill m_skill = new Skill(this,
										(int) m_p_kapai[j].x,
										(int) m_p_kapai[j].y);
								SkillList.add(m_skill);
								break;
							}
						}

					}
					deleteDao.add(d);
				}
			}
			DaoList.removeAll(deleteDao);
			deleteDao.clear(); // 飞刀
			// Single-target effects are walked with an Iterator but still removed through
			// deletejiNengGroup. Each finished one plays the hit sound, updates its target like a
			// Dao hit with zhongzhaotype 2, records the side hit in exploade_fang, and adds an
			// Explode carrying the skill ID.
			Iterator<jiNengGroup> k_jineng = jiNengGroupList.iterator();
			while (k_jineng.hasNext()) {

				jiNengGroup ji = k_jineng.next();

				if (ji.die) {

					if (ji.direction == 1) {// 己方攻击

						SoundPlayer.dantigongji();

						for (int j = 0; j < e_count; j++) {
							if (m_e_kapai[j].m_id == ji.skillID) {
								explode_id = j;
								exploade_fang = 2;
								m_e_kapai[j].state = 4;
								m_e_kapai[j].leave_HP = ji.skillHP;
								m_e_kapai[j].CurHP = ji.skill_leaveHP;
								m_e_kapai[j].zhongzhaotype = 2;
								m_show_hp = new Show_HP(this);
								m_show_hp.x = m_e_kapai[j].x;
								m_show_hp.y = m_e_kapai[j].y;
								m_show_hp.num = ji.skillHP;
								m_show_hp.m_alpha = 255;
								m_show_hp.Load_num();
								ShowHPList.add(m_show_hp);

								Explode m_explode = new Explode(this,
										(int) m_e_kapai[j].x,
										(int) m_e_kapai[j].y, ji.ID);
								m_explode.skill_HP = ji.skillHP;
								ExplodeList.add(m_explode);

								break;
							}
						}

					} else {// 敌方攻击

						SoundPlayer.dantigongji();
						for (int j = 0; j < p_count; j++) {
							if (m_p_kapai[j].m_id == ji.skillID) {
								explode_id = j;
								exploade_fang = 1;
								m_p_kapai[j].state = 4;
								m_p_kapai[j].leave_HP = ji.skillHP;
								m_p_kapai[j].CurHP = ji.skill_leaveHP;
								m_p_kapai[j].zhongzhaotype = 2;
								m_show_hp = new Show_HP(this);
								m_show_hp.x = m_p_kapai[j].x;
								m_show_hp.y = m_p_kapai[j].y;
								m_show_hp.num = ji.skillHP;
								m_show_hp.m_alpha = 255;
								m_show_hp.Load_num();
								ShowHPList.add(m_show_hp);
								Explode m_explode = new Explode(this,
										(int) m_p_kapai[j].x,
										(int) m_p_kapai[j].y, ji.ID);
								m_explode.skill_HP = ji.skillHP;
								ExplodeList.add(m_explode);

								break;
							}
						}
					}
					ji.Destroyed();
					deletejiNengGroup.add(ji);
				}
			}

			jiNengGroupList.removeAll(deletejiNengGroup);
			deletejiNengGroup.clear();

			// A finished group effect applies hurters_value[j] and hurters_have_value[j] to every
			// card whose m_id equals hurters[j]. The damage text is smaller (size 15) and
			// zhongzhaotype is 3.
			for (Qun_JiNeng ji : Qun_JiNengList) {
				if (ji.die) {
					if (ji.direction == 1) {
						for (int i = 0; i < e_count; i++) {
							for (int j = 0; j < hurters_num; j++) {
								if (m_e_kapai[i].m_id == Integer
										.parseInt(hurters[j])) {
									m_e_kapai[i].state = 4;
									m_e_kapai[i].zhongzhaotype = 3;
									m_e_kapai[i].leave_HP = Integer
											.parseInt(hurters_value[j]);
									m_e_kapai[i].CurHP = Integer
											.parseInt(hurters_have_value[j]);

									m_show_hp = new Show_HP(this);
									m_show_hp.x = m_e_kapai[i].x;
									m_show_hp.y = m_e_kapai[i].y;
									m_show_hp.num = Integer
											.parseInt(hurters_value[j]);
									m_show_hp.m_alpha = 255;
									m_show_hp.size = 15;
									m_show_hp.Load_num();
									m_show_hp.die = false;
									m_jinengname.die = true;
									ShowHPList.add(m_show_hp);
								}

							}
						}
						hurters_num = 0;
						deleteQun_JiNeng.add(ji);
					} else {
						for (int i = 0; i < p_count; i++) {
							for (int j = 0; j < hurters_num; j++) {
								if (m_p_kapai[i].m_id == Integer
										.parseInt(hurters[j])) {
									m_p_kapai[i].state = 4;
									m_p_kapai[i].zhongzhaotype = 3;
									m_p_kapai[i].leave_HP = Integer
											.parseInt(hurters_value[j]);
									m_p_kapai[i].CurHP = Integer
											.parseInt(hurters_have_value[j]);

									m_show_hp = new Show_HP(this);
									m_show_hp.x = m_p_kapai[i].x;
									m_show_hp.y = m_p_kapai[i].y;
									m_show_hp.num = Integer
											.parseInt(hurters_value[j]);
									m_show_hp.m_alpha = 255;
									m_show_hp.size = 15;
									m_show_hp.Load_num();
									m_show_hp.die = false;
									m_jinengname.die = true;
									ShowHPList.add(m_show_hp);
								}

							}
						}
						hurters_num = 0;
						deleteQun_JiNeng.add(ji);
					}
				}
			}
			Qun_JiNengList.removeAll(deleteQun_JiNeng);
			deleteQun_JiNeng.clear();
			// A finished Explode only clears the side marker and hides the skill name.
			for (Explode e : ExplodeList) {
				if (e.die) {
					exploade_fang = 0;
					deleteExplode.add(e);
					MLog.i("die", "die");
					m_jinengname.die = true;
				}
			}
			ExplodeList.removeAll(deleteExplode);
			deleteExplode.clear();
			for (Show_HP s : ShowHPList) {

				if (s.die) {
					deleteShow_HP.add(s);
				}

			}
			ShowHPList.removeAll(deleteShow_HP);
			deleteShow_HP.clear();
			for (Skill s : SkillList) {

				if (s.die) {
					deleteSkill.add(s);
				}

			}
			SkillList.removeAll(deleteSkill);
			deleteSkill.clear();

		} catch (Exception ex) {

		}

	}

	/*
	 * 判断是否显示完全
	 */
	public boolean is_ready() {
		// True when every player card is in state 1, and trivially true with no player cards;
		// enemy cards are not checked.
		boolean z = true;

		for (int i = 0; i < p_count; i++) {
			if (m_p_kapai[i].state != 1) {
				z = false;
				break;
			}
		}

		return z;
	}

	/**
	 * 显示buff
	 * 
	 */
	private void Show_Buffer() {

		// Writes the first pp_buff_num buffs into the matching player cards' buffername and
		// bufferType at index buffnum, and puts each card in state 9, which BUFFER_UP waits on.
		// The break at three leaves only the inner card loop for that buff.
		for (int i = 0; i < pp_buff_num; i++) {
			for (int j = 0; j < p_count; j++) {

				if (m_p_kapai[j].m_id == Integer
						.valueOf((kapai_buff.get(i).kapaiID))) {
					m_p_kapai[j].buffername[m_p_kapai[j].buffnum] = getSkillName(kapai_buff
							.get(i).skillID);
					m_p_kapai[j].bufferType[m_p_kapai[j].buffnum] = Integer
							.valueOf(kapai_buff.get(i).typeID);
					m_p_kapai[j].buffnum++;
					m_p_kapai[j].state = 9;
					Log.i("m_p_kapai[j].buffnum",
							Long.toString(m_p_kapai[j].buffnum));
					if (m_p_kapai[j].buffnum == 3) {
						break;
					}
				}
			}
		}
		// The remaining entries belong to the enemy side, because getBuffInfo appends them after
		// all player entries.
		for (int i = pp_buff_num; i < kapai_buff.size(); i++) {
			for (int j = 0; j < e_count; j++) {

				if (m_e_kapai[j].m_id == Integer
						.valueOf((kapai_buff.get(i).kapaiID))) {
					m_e_kapai[j].buffername[m_e_kapai[j].buffnum] = getSkillName(kapai_buff
							.get(i).skillID);
					m_e_kapai[j].bufferType[m_e_kapai[j].buffnum] = Integer
							.valueOf(kapai_buff.get(i).typeID);
					m_e_kapai[j].buffnum++;
					m_e_kapai[j].state = 9;

					if (m_e_kapai[j].buffnum == 3) {
						break;
					}
				}
			}
		}

	}

	/**
	 * 我的展示
	 * 
	 */
	private void Show_Me_Zheng() {
		// Reveals the player's cards one per jishu_span ms, each becoming visible at its large
		// scale in state 2. When all are shown it resets jishu and sets is_show_me_zheng.
		if (jishu < p_count) {
			if (is_change(jishu_span, startMs)) {
				m_p_kapai[jishu].isVisble = true;
				m_p_kapai[jishu].m_scale_x = m_p_kapai[jishu].m_big_scale;
				m_p_kapai[jishu].m_scale_y = m_p_kapai[jishu].m_big_scale;
				m_p_kapai[jishu].state = 2;

				startMs = System.currentTimeMillis();
				jishu++;
			}
		} else {
			jishu = 0;
			is_show_me_zheng = true;
		}
	}

	/**
	 * 双方卡牌同时展示
	 * 
	 */
	private void showzhengying() {
		// Puts every card on both sides into state 2 at large scale in one call, without the
		// per-card delay and without changing visibility.
		jishu = 0;
		while (jishu < p_count) {
			m_p_kapai[jishu].m_scale_x = m_p_kapai[jishu].m_big_scale;
			m_p_kapai[jishu].m_scale_y = m_p_kapai[jishu].m_big_scale;
			m_p_kapai[jishu].state = 2;
			jishu++;
		}

		jishu = 0;
		while (jishu < e_count) {
			m_e_kapai[jishu].m_scale_x = m_e_kapai[jishu].m_big_scale;
			m_e_kapai[jishu].m_scale_y = m_e_kapai[jishu].m_big_scale;
			m_e_kapai[jishu].state = 2;

			jishu++;
		}

		MLog.i("count", count + "");
	}

	/**
	 * 用来布置卡牌位置(翻牌方向布置)
	 * 
	 */
	private void Faipai() {
		// Fans the player's cards on an arc of radius R around (235, 630). The angles are 20
		// degrees apart and symmetric about vertical, and each radian constant equals the
		// kaipai_angle set beside it (0.1745 rad is 10 degrees). For two cards: x = 235 ± sin 10°
		// × 120 ≈ 214.2 and 255.8, and y = 630 − cos 10° × 120 ≈ 511.8.
		int R = 120;
		switch (p_count) {
		case 1:
			m_p_kapai[0].kaipai_angle = 0.0f;
			m_p_kapai[0].kaipai_x = Kaipai_x;
			m_p_kapai[0].kaipai_y = Kaipai_y - R;
			break;

		case 2:
			m_p_kapai[0].kaipai_angle = -1.0f * 10;
			m_p_kapai[0].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.1745329052209854) * R);
			m_p_kapai[0].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.1745329052209854) * R);

			m_p_kapai[1].kaipai_angle = 10.0f;
			m_p_kapai[1].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.1745329052209854) * R);
			m_p_kapai[1].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.1745329052209854) * R);
			break;

		case 3:
			m_p_kapai[0].kaipai_angle = -1.0f * 20;
			m_p_kapai[0].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.3490658104419708) * R);
			m_p_kapai[0].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.3490658104419708) * R);

			m_p_kapai[1].kaipai_angle = 0.0f;
			m_p_kapai[1].kaipai_x = Kaipai_x;
			m_p_kapai[1].kaipai_y = Kaipai_y - R;

			m_p_kapai[2].kaipai_angle = 20.0f;
			m_p_kapai[2].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.3490658104419708) * R);
			m_p_kapai[2].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.3490658104419708) * R);
			break;

		case 4:
			m_p_kapai[0].kaipai_angle = -1.0f * 30;
			m_p_kapai[0].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.5235987305641174) * R);
			m_p_kapai[0].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.5235987305641174) * R);

			m_p_kapai[1].kaipai_angle = -1.0f * 10;
			m_p_kapai[1].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.1745329052209854) * R);
			m_p_kapai[1].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.1745329052209854) * R);

			m_p_kapai[2].kaipai_angle = 10.0f;
			m_p_kapai[2].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.1745329052209854) * R);
			m_p_kapai[2].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.1745329052209854) * R);

			m_p_kapai[3].kaipai_angle = 30.0f;
			m_p_kapai[3].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.5235987305641174) * R);
			m_p_kapai[3].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.5235987305641174) * R);
			break;

		case 5:
			m_p_kapai[0].kaipai_angle = -1.0f * 40;
			m_p_kapai[0].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.6981316208839417) * R);
			m_p_kapai[0].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.6981316208839417) * R);

			m_p_kapai[1].kaipai_angle = -1.0f * 20;
			m_p_kapai[1].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.3490658104419708) * R);
			m_p_kapai[1].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.3490658104419708) * R);

			m_p_kapai[2].kaipai_angle = 0.0f;
			m_p_kapai[2].kaipai_x = Kaipai_x;
			m_p_kapai[2].kaipai_y = Kaipai_y - R;

			m_p_kapai[3].kaipai_angle = 20.0f;
			m_p_kapai[3].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.3490658104419708) * R);
			m_p_kapai[3].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.3490658104419708) * R);

			m_p_kapai[4].kaipai_angle = 40.0f;
			m_p_kapai[4].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.6981316208839417) * R);
			m_p_kapai[4].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.6981316208839417) * R);
			break;

		case 6:
			m_p_kapai[0].kaipai_angle = -1.0f * 50;
			m_p_kapai[0].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.8726645708084106) * R);
			m_p_kapai[0].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.8726645708084106) * R);

			m_p_kapai[1].kaipai_angle = -1.0f * 30;
			m_p_kapai[1].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.5235987305641174) * R);
			m_p_kapai[1].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.5235987305641174) * R);

			m_p_kapai[2].kaipai_angle = -1.0f * 10;
			m_p_kapai[2].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.1745329052209854) * R);
			m_p_kapai[2].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.1745329052209854) * R);

			m_p_kapai[3].kaipai_angle = 10.0f;
			m_p_kapai[3].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.1745329052209854) * R);
			m_p_kapai[3].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.1745329052209854) * R);

			m_p_kapai[4].kaipai_angle = 30.0f;
			m_p_kapai[4].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.5235987305641174) * R);
			m_p_kapai[4].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.5235987305641174) * R);

			m_p_kapai[5].kaipai_angle = 50.0f;
			m_p_kapai[5].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.8726645708084106) * R);
			m_p_kapai[5].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.8726645708084106) * R);
			break;

		case 7:
			m_p_kapai[0].kaipai_angle = -1.0f * 60;
			m_p_kapai[0].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-1.0471974611282349) * R);
			m_p_kapai[0].kaipai_y = Kaipai_y
					- (float) (Math.cos(-1.0471974611282349) * R);

			m_p_kapai[1].kaipai_angle = -1.0f * 40;
			m_p_kapai[1].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.6981316208839417) * R);
			m_p_kapai[1].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.6981316208839417) * R);

			m_p_kapai[2].kaipai_angle = -1.0f * 20;
			m_p_kapai[2].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.3490658104419708) * R);
			m_p_kapai[2].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.3490658104419708) * R);

			m_p_kapai[3].kaipai_angle = 0.0f;
			m_p_kapai[3].kaipai_x = Kaipai_x;
			m_p_kapai[3].kaipai_y = Kaipai_y - R;

			m_p_kapai[4].kaipai_angle = 20.0f;
			m_p_kapai[4].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.3490658104419708) * R);
			m_p_kapai[4].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.3490658104419708) * R);

			m_p_kapai[5].kaipai_angle = 40.0f;
			m_p_kapai[5].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.6981316208839417) * R);
			m_p_kapai[5].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.6981316208839417) * R);

			m_p_kapai[6].kaipai_angle = 60.0f;
			m_p_kapai[6].kaipai_x = Kaipai_x
					+ (float) (Math.sin(1.0471974611282349) * R);
			m_p_kapai[6].kaipai_y = Kaipai_y
					- (float) (Math.cos(1.0471974611282349) * R);
			break;

		case 8:
			m_p_kapai[0].kaipai_angle = -1.0f * 70;
			m_p_kapai[0].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-1.221730351448059) * R);
			m_p_kapai[0].kaipai_y = Kaipai_y
					- (float) (Math.cos(-1.221730351448059) * R);

			m_p_kapai[1].kaipai_angle = -1.0f * 50;
			m_p_kapai[1].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.8726645708084106) * R);
			m_p_kapai[1].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.8726645708084106) * R);

			m_p_kapai[2].kaipai_angle = -1.0f * 30;
			m_p_kapai[2].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.5235987305641174) * R);
			m_p_kapai[2].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.5235987305641174) * R);

			m_p_kapai[3].kaipai_angle = -1.0f * 10;
			m_p_kapai[3].kaipai_x = Kaipai_x
					+ (float) (Math.sin(-0.1745329052209854) * R);
			m_p_kapai[3].kaipai_y = Kaipai_y
					- (float) (Math.cos(-0.1745329052209854) * R);

			m_p_kapai[4].kaipai_angle = 10.0f;
			m_p_kapai[4].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.1745329052209854) * R);
			m_p_kapai[4].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.1745329052209854) * R);

			m_p_kapai[5].kaipai_angle = 30.0f;
			m_p_kapai[5].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.5235987305641174) * R);
			m_p_kapai[5].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.5235987305641174) * R);

			m_p_kapai[6].kaipai_angle = 50.0f;
			m_p_kapai[6].kaipai_x = Kaipai_x
					+ (float) (Math.sin(0.8726645708084106) * R);
			m_p_kapai[6].kaipai_y = Kaipai_y
					- (float) (Math.cos(0.8726645708084106) * R);

			m_p_kapai[7].kaipai_angle = 70.0f;
			m_p_kapai[7].kaipai_x = Kaipai_x
					+ (float) (Math.sin(1.221730351448059) * R);
			m_p_kapai[7].kaipai_y = Kaipai_y
					- (float) (Math.cos(1.221730351448059) * R);
			break;
		}

		// Every card then starts stacked at the top of the arc, (235, 510), in state 10, with
		// kaipai_x and kaipai_y holding its fanned slot. is_expand makes FIGHT_ONE_SHANGZHEN wait
		// for readiness instead of laying the cards out again, and a p_count outside 1 to 8 sets
		// no slots.
		for (int i = 0; i < p_count; i++) {
			m_p_kapai[i].isVisble = true;
			m_p_kapai[i].x = Kaipai_x;
			m_p_kapai[i].y = Kaipai_y - R;
			m_p_kapai[i].state = 10;
			is_expand = true;
		}

	}

	/**
	 * 敌方阵型逐张展示
	 * 
	 */
	private void Show_Di_Zheng() {
		// Enemy counterpart of the player reveal, one card per jishu_span ms. Finishing sets
		// is_show_me_zheng, which FIGHT_ONE_SHANGZHEN takes as the cue to fan out the player's
		// cards.
		MLog.i("jishu", e_count + "");
		if (jishu < e_count) {
			MLog.i("e_count", e_count + "");
			if (is_change(jishu_span, startMs)) {
				m_e_kapai[jishu].isVisble = true;
				m_e_kapai[jishu].m_scale_x = m_e_kapai[jishu].m_big_scale;
				m_e_kapai[jishu].m_scale_y = m_e_kapai[jishu].m_big_scale;
				m_e_kapai[jishu].state = 2;

				startMs = System.currentTimeMillis();
				jishu++;
			}
		} else {
			jishu = 0;
			is_show_me_zheng = true;
		}
	}

	/**
	 * 判断是否需要处理动画
	 * 
	 * @param span
	 * @param startMs
	 * @return
	 */
	public boolean is_change(int span, Long startMs) {
		// The comparison is strict: with span 1000, a call exactly 1000 ms after startMs still
		// returns false. The parameter shadows the field, so callers pass whichever timestamp they
		// track.
		long Current_Ms = System.currentTimeMillis();
		return (Current_Ms - startMs) > span;
	}

	/*
	 * 判断buff是否显示完
	 */

	private boolean isBuffover() {

		// False while any card on either side is still in buff state 9.
		for (int i = 0; i < p_count; i++) {
			if (m_p_kapai[i].state == 9) {
				return false;
			}
		}

		for (int i = 0; i < e_count; i++) {
			if (m_e_kapai[i].state == 9) {
				return false;
			}
		}

		return true;
	}

	/*
	 * 判断战斗是否完全结束
	 */
	private boolean isFightover() {
		int i;
		// States 2 to 5 and 7 count as busy; any other value, such as 1, 6, 8, 9 or 10, counts as
		// idle. Any unfinished Skill, Dao, Explode, single or group effect, or an active shake,
		// also blocks the next action.
		for (i = 0; i < p_count; i++) {
			if ((m_p_kapai[i].state > 1 && m_p_kapai[i].state < 6)
					|| (m_p_kapai[i].state == 7)) {
				return false;
			}
		}
		for (i = 0; i < e_count; i++) {
			if ((m_e_kapai[i].state > 1 && m_e_kapai[i].state < 6)
					|| (m_e_kapai[i].state == 7)) {
				return false;
			}
		}

		for (Skill s : SkillList) {
			if (!s.die) {
				return false;
			}
		}
		for (Dao d : DaoList) {
			if (!d.die) {
				return false;
			}
		}

		if (is_shake)
			return false;
		for (Explode e : ExplodeList) {
			if (!e.die) {
				return false;
			}
		}

		for (jiNengGroup j2 : jiNengGroupList) {
			if (!j2.die)
				return false;
		}

		for (Qun_JiNeng qj : Qun_JiNengList) {
			if (!qj.die)
				return false;
		}
		return true;
	}

	/**
	 * 开始第i次出招
	 * 
	 * @param i
	 */
	private void beginFight(int i) {

		// Only rounds one and two are played through here; any other turn_count keeps the list
		// assigned last.
		if (turn_count == 1) {
			pk_info = pk1_info;
		} else if (turn_count == 2) {
			pk_info = pk2_info;
		}

		if (i < pk_info.length) {
			// Actions are ';'-separated. Field 0 "A" means a player card acts and anything else an
			// enemy card; field 1 is P (normal), D (single skill) or Q (group).
			String[] fight_info = pk_info[i].split("[;]");

			if (fight_info[0].equals("A")) {

				int j = 0;
				int index = 0;

				// Finds the acting card's slot by matching field 2, or field 3 for skills, whose
				// field 2 is the skill ID. With no match the index stays 0; the startFight methods
				// locate cards by ID themselves.
				for (j = 0; j < p_info.length; j++) {
					String p_infoS = p_info[j];
					if (p_infoS.split("[,]")[0].equals(fight_info[2])
							|| (p_infoS.split("[,]")[0].equals(fight_info[3]) && !fight_info[1].equals("P"))) {
						index = j;
						break;
					}
				}

				startFight_left(index, fight_info);

			} else {
				int j = 0;
				int index = 0;

				for (j = 0; j < e_info.length; j++) {
					String e_infoS = e_info[j];
					if (e_infoS.split("[,]")[0].equals(fight_info[2])
							|| (e_infoS.split("[,]")[0].equals(fight_info[3]) && !fight_info[1].equals("P"))) {
						index = j;
						break;
					}
				}
				startFight_right(index, fight_info);
			}
		}
	}

	public jiNengGroup Create_jineng(int kapai_index, int drection, int id) {
		jiNengGroup m_jineng;
		// Starts a single-target effect at the attacker's position, with direction 1 for a player
		// attacker and 2 for an enemy one, and registers it so Logic settles it when it ends.
		if (drection == 1) {
			m_jineng = new jiNengGroup(this, 3,
					m_p_kapai[kapai_index].x, m_p_kapai[kapai_index].y, 1, id);
		} else {
			m_jineng = new jiNengGroup(this, 3,
					m_e_kapai[kapai_index].x, m_e_kapai[kapai_index].y, 2, id);
		}
		jiNengGroupList.add(m_jineng);

		return m_jineng;
	}

	private void startFight_left(int i, String[] info) {
		Dao m_dao = null;
		// The last field is kept in minggeInfo whatever the action type.
		minggeInfo = info[info.length - 1];

		int tmp_id = 0;
		// P layout: [2] attacker ID, [3] target ID, [4] damage, [5] target's remaining HP. The
		// attacker goes to state 3, is aimed at the target's x and its y plus half its height,
		// holds the damage numbers, and then has pota_rotate called.
		if (info[1].equals("P")) { // 普通攻击

			skillId = info[2];
			Bei_skill_Id = info[3];
			Bei_skill_hp = Integer.parseInt(info[4]);
			skill_leaveHP = Integer.parseInt(info[5]);

			// tmp_id ends as the last matching attacker slot, or 0 when none matches, and the
			// target loop below uses it.
			for (int j = 0; j < p_count; j++) {
				if (m_p_kapai[j].m_id == Integer.parseInt(skillId)) {
					m_p_kapai[j].state = 3; // 卡牌状态
					m_p_kapai[j].startMs = System.currentTimeMillis();
					m_p_kapai[j].direction = 1;
					m_p_kapai[j].chuzhaotype = 1;
					current_fighting_me = j;
					m_p_kapai[j].pugong_fangsi = 0;
					if (m_p_kapai[j].pugong_fangsi == 1) // 飞刀
					{

						m_dao = new Dao(this, m_p_kapai[j].x, m_p_kapai[j].y
								- (Kaipai_width / 2 + 10), 1);
						DaoList.add(m_dao);
					}
					tmp_id = j;

				}
			}
			for (int j = 0; j < e_count; j++) {
				if (m_e_kapai[j].m_id == Integer.parseInt(Bei_skill_Id)) {
					if (m_p_kapai[tmp_id].pugong_fangsi == 1) {
						m_dao.skillID = Integer.parseInt(Bei_skill_Id);
						m_dao.skillHP = Bei_skill_hp;
						m_dao.skill_leaveHP = skill_leaveHP;
						m_dao.direction = 1;
					}

					m_e_kapai[j].pugong_fangsi = 0;
					m_p_kapai[tmp_id].target_x = m_e_kapai[j].x;
					m_p_kapai[tmp_id].target_y = m_e_kapai[j].y
							+ m_e_kapai[j].height / 2.0f;
					current_fighting_di = j;
					m_p_kapai[tmp_id].target_ID = j;
					m_p_kapai[tmp_id].skill_leaveHP = skill_leaveHP;
					m_p_kapai[tmp_id].skillHP = Bei_skill_hp;
					m_p_kapai[tmp_id].pota_rotate();
				}
			}
		}

		else if (info[1].equals("D")) // 单体技能
		{
			// D layout: [2] skill ID, [3] attacker, [4] target, [5] damage, [6] remaining HP. The
			// effect carries the numbers to the target, and the fighting slots are cleared so no
			// card is drawn above the others.
			skillId = info[3];
			Bei_skill_Id = info[4];
			Bei_skill_hp = Integer.parseInt(info[5]);
			skill_leaveHP = Integer.parseInt(info[6]);

			for (int j = 0; j < p_count; j++) {
				if (m_p_kapai[j].m_id == Integer.parseInt(skillId)) {
					m_p_kapai[j].state = 3; // 卡牌状态
					m_p_kapai[j].chuzhaotype = 2;
					m_p_kapai[j].pugong_fangsi = -1;
					m_p_kapai[j].startMs = System.currentTimeMillis();
					m_jineng = Create_jineng(j, 1, Integer.parseInt(info[2]));
					m_jinengname.x = m_p_kapai[j].x;
					m_jinengname.y = m_p_kapai[j].y;
					m_jinengname.Jineng_name = getSkillName(info[2]);
					m_jinengname.size = 20.0f;
					m_jinengname.die = false;
				}
			}

			current_fighting_me = -1;
			for (int j = 0; j < e_count; j++) {
				if (m_e_kapai[j].m_id == Integer.parseInt(Bei_skill_Id)) {
					m_jineng.skillID = Integer.parseInt(Bei_skill_Id);
					m_jineng.skillHP = Bei_skill_hp;
					m_jineng.skill_leaveHP = skill_leaveHP;
					m_jineng.target_x = m_e_kapai[j].x;
					m_jineng.target_y = m_e_kapai[j].y;
				}
			}
			current_fighting_di = -1;

		} else if (info[1].equals("Q")) // 群魂
		{
			// Q layout: [2] skill ID, [3] attacker, [4] comma-separated target IDs, [5] their
			// damage, [6] their remaining HP. These go into the shared hurters arrays for Logic to
			// apply when the group effect ends.
			skillId = info[2];// 技能id

			String[] tmp_hurters = info[4].split("[,]");
			hurters = info[4].split("[,]"); // 被攻击人卡牌id
			hurters_value = info[5].split("[,]"); // 扣血
			hurters_have_value = info[6].split("[,]");// 剩余血量

			hurters_num = tmp_hurters.length;

			for (int j = 0; j < p_count; j++) {
				if (m_p_kapai[j].m_id == Integer.parseInt(info[3])) {
					m_p_kapai[j].state = 3; // 卡牌状态
					m_p_kapai[j].chuzhaotype = 3;
					m_p_kapai[j].pugong_fangsi = -1;
					m_jinengname.x = m_p_kapai[j].x;
					m_jinengname.y = m_p_kapai[j].y;
					m_jinengname.Jineng_name = getSkillName(info[2]);
					m_jinengname.size = 20.0f;
					m_jinengname.die = false;
					m_p_kapai[j].startMs = System.currentTimeMillis();
				}
			}

			Qun_JiNeng m_qunjineng = new Qun_JiNeng(this,
					1, Integer.parseInt(skillId));
			Qun_JiNengList.add(m_qunjineng);

			current_fighting_me = -1;
			current_fighting_di = -1;

			SoundPlayer.quntigongji();
		}
		// Records which side acted last: 1 here, 2 in startFight_right.
		attack_fang = 1;
	}

	private void startFight_right(int i, String[] info) {
		Dao m_dao = null;
		// Mirror of startFight_left for an enemy attacker. Targets are player cards, the aim
		// point's y is the target's y minus half its height, and effects use direction 2.
		minggeInfo = info[info.length - 1];

		int tmp_id = 0;
		if (info[1].equals("P")) // 普通攻击
		{
			skillId = info[2];
			Bei_skill_Id = info[3];
			Bei_skill_hp = Integer.parseInt(info[4]);
			skill_leaveHP = Integer.parseInt(info[5]);

			for (int j = 0; j < e_count; j++) {

				if (m_e_kapai[j].m_id == Integer.parseInt(skillId)) {

					m_e_kapai[j].state = 3; // 卡牌状态
					m_e_kapai[j].direction = 2;
					m_e_kapai[j].chuzhaotype = 1;
					current_fighting_di = j;
					m_e_kapai[j].pugong_fangsi = 0;
					if (m_e_kapai[j].pugong_fangsi == 1) // 飞刀
					{
						m_dao = new Dao(this, m_e_kapai[j].x, m_e_kapai[j].y
								- (Kaipai_width / 2 + 10), 1);
						DaoList.add(m_dao);
						m_dao.direction = 2;
					}
					tmp_id = j;
				}

			}
			for (int j = 0; j < p_count; j++) {
				if (m_p_kapai[j].m_id == Integer.parseInt(Bei_skill_Id)) {
					if (m_e_kapai[tmp_id].pugong_fangsi == 1) {
						m_dao.skillID = Integer.parseInt(Bei_skill_Id);
						m_dao.skillHP = Bei_skill_hp;
						m_dao.skill_leaveHP = skill_leaveHP;
					}
					m_p_kapai[j].pugong_fangsi = 0;
					m_e_kapai[tmp_id].target_x = m_p_kapai[j].x;
					m_e_kapai[tmp_id].target_y = m_p_kapai[j].y
							- m_p_kapai[j].height / 2.0f;
					m_e_kapai[tmp_id].target_ID = j;
					current_fighting_me = j;

					m_e_kapai[tmp_id].skill_leaveHP = skill_leaveHP;
					m_e_kapai[tmp_id].skillHP = Bei_skill_hp;
					m_e_kapai[tmp_id].pota_rotate();

				}
			}

		}

		else if (info[1].equals("D")) // 单体技能
		{
			skillId = info[3];
			Bei_skill_Id = info[4];
			Bei_skill_hp = Integer.parseInt(info[5]);
			skill_leaveHP = Integer.parseInt(info[6]);

			for (int j = 0; j < e_count; j++) {
				if (m_e_kapai[j].m_id == Integer.parseInt(skillId)) {
					m_e_kapai[j].state = 3; // 卡牌状态
					m_e_kapai[j].startMs = System.currentTimeMillis();
					m_e_kapai[j].chuzhaotype = 2;
					m_e_kapai[j].pugong_fangsi = -1;
					m_jineng = Create_jineng(j, 2, Integer.parseInt(info[2]));
					m_jinengname.x = m_e_kapai[j].x;
					m_jinengname.y = m_e_kapai[j].y;
					m_jinengname.Jineng_name = getSkillName(info[2]);
					m_jinengname.size = 20.0f;
					m_jinengname.die = false;
				}
			}

			current_fighting_me = -1;
			for (int j = 0; j < p_count; j++) {
				if (m_p_kapai[j].m_id == Integer.parseInt(Bei_skill_Id)) {
					m_jineng.skillID = Integer.parseInt(Bei_skill_Id);
					m_jineng.skillHP = Bei_skill_hp;
					m_jineng.skill_leaveHP = skill_leaveHP;
					m_jineng.target_x = m_p_kapai[j].x;
					m_jineng.target_y = m_p_kapai[j].y;
				}
			}
			current_fighting_di = -1;

		} else if (info[1].equals("Q")) // 群魂
		{
			skillId = info[2]; // 技能id

			String[] tmp_hurters = info[4].split("[,]");
			hurters = info[4].split("[,]");
			hurters_value = info[5].split("[,]");
			hurters_have_value = info[6].split("[,]");

			hurters_num = tmp_hurters.length;
			for (int j = 0; j < e_count; j++) {
				if (m_e_kapai[j].m_id == Integer.parseInt(info[3])) {
					m_e_kapai[j].state = 3; // 卡牌状态

					m_e_kapai[j].chuzhaotype = 3;
					m_e_kapai[j].pugong_fangsi = -1;
					m_jinengname.x = m_e_kapai[j].x;
					m_jinengname.y = m_e_kapai[j].y;
					m_jinengname.Jineng_name = getSkillName(info[2]);
					m_jinengname.size = 20.0f;
					m_jinengname.die = false;
					m_e_kapai[j].startMs = System.currentTimeMillis();
				}
			}

			Qun_JiNeng m_qunjineng = new Qun_JiNeng(this,
					2, Integer.parseInt(skillId));
			Qun_JiNengList.add(m_qunjineng);

			current_fighting_me = -1;
			current_fighting_di = -1;

			SoundPlayer.quntigongji();

		}

		attack_fang = 2;

	}

	/**
	 * 解析各回合战斗数据
	 */
	private void getFistFight() {

		// Splits the three rounds' action strings on '#'. A null or empty PK string leaves that
		// list as it was (empty at construction), which FIGHT_ONE and FIGHT_TWO read as having no
		// next round.
		fight_result_getInfo = m_pkInfo.GetInfo;
		fight_result_newLevel = m_pkInfo.NewLevel;
		String pk1 = m_pkInfo.PK1;

		if (pk1 != null && pk1.length() > 0) {
			pk1_info = pk1.split("[#]");
		}
		String pk2 = m_pkInfo.PK2;

		// 如果第二回合不为空
		if (pk2 != null && pk2.length() > 0) {
			pk2_info = pk2.split("[#]");
		}

		// 如果第三回合不为空
		String pk3 = m_pkInfo.FinalPK;

		if (pk3 != null && pk3.length() > 0) {
			pk3_info = pk3.split("[#]");
		}
	}

	/**
	 * @return SuiApplication
	 */
	public SuiApplication getSuiApplication() {
		return (SuiApplication) activity.getApplicationContext();
	}

	@Override
	@SuppressLint("WrongCall")
	public void onDraw(Canvas canvas) {
		try {
			// Everything up to the first restore uses the anti-alias filter. The skip button is
			// drawn afterwards in its own save block.
			canvas.save();
			canvas.setDrawFilter(pfd);

			// Round three draws the duel instead of the card table. HP troughs and bars come
			// first, then the round-three background and the bar frames over them, then the cards
			// from the round-three ID lists, the two duel sprites, the waves and the spinning
			// light; later draws cover earlier ones.
			if (state == FIGHT_THREE) {
				// The round-one and round-two background is released here and is not drawn again
				// while state stays FIGHT_THREE.
				Bmp_fight_bg.recycle();

				canvas.drawBitmap(Bmp_xuetiao_cao_blue,
						Bmp_xuetiao_cao_blue1_x, Bmp_xuetiao_cao_blue1_y, paint);

				canvas.drawBitmap(Bmp_xuetiao_cao_blue,
						Bmp_xuetiao_cao_blue2_x, Bmp_xuetiao_cao_blue2_y, paint);

				canvas.drawBitmap(Bmp_xuetiao_taio_blue,
						Bmp_xuetiao_tiao_blue1_x, Bmp_xuetiao_tiao_blue1_y,
						paint);

				canvas.drawBitmap(Bmp_xuetiao_taio_blue,
						Bmp_xuetiao_tiao_blue2_x, Bmp_xuetiao_tiao_blue2_y,
						paint);

				canvas.drawBitmap(Bmp_xuetiao_cao_red, Bmp_xuetiao_cao_red1_x,
						Bmp_xuetiao_cao_red1_y, paint);

				canvas.drawBitmap(Bmp_xuetiao_cao_red, Bmp_xuetiao_cao_red2_x,
						Bmp_xuetiao_cao_red2_y, paint);

				canvas.drawBitmap(Bmp_xuetiao_tiao_red, Bmp_xuetiao_tiao_red1_x,
						Bmp_xuetiao_tiao_red1_y, paint);

				canvas.drawBitmap(Bmp_xuetiao_tiao_red, Bmp_xuetiao_tiao_red2_x,
						Bmp_xuetiao_tiao_red2_y, paint);

				canvas.drawBitmap(Bmp_xuetiao_kuang, Bmp_xuetiao_kuang2_x,
						Bmp_xuetiao_kuang2_y, paint);

				canvas.drawBitmap(Bmp_fight3_bg, 0, 0, paint);

				canvas.drawBitmap(Bmp_xuetiao_kuang, Bmp_xuetiao_kuang1_x,
						Bmp_xuetiao_kuang1_y, paint);

				canvas.drawBitmap(Bmp_xuetiao_kuang, Bmp_xuetiao_kuang2_x,
						Bmp_xuetiao_kuang2_y, paint);

				canvas.drawBitmap(Bmp_xuetiao_kuang, Bmp_xuetiao_kuang3_x,
						Bmp_xuetiao_kuang3_y, paint);

				canvas.drawBitmap(Bmp_xuetiao_kuang, Bmp_xuetiao_kuang4_x,
						Bmp_xuetiao_kuang4_y, paint);

				int i = 0;
				
				for (i = 0; i < left_fighters.length; i++) {

					m_p_kapai[i].onDraw(canvas);

				}

				for (i = 0; i < right_fighters.length; i++) {

					m_e_kapai[i].onDraw(canvas);

				}

				// postRotate turns about the sprite's centre and preTranslate moves the bitmap to
				// its position before that rotation, so the sprite is placed first and then turned
				// in place.
				if (is_left_Pour) {
					ScaleMatrix.reset(); // 旋转

					ScaleMatrix.postRotate(pour_angle, Bmp_juedou_blue_x
							+ Bmp_juedou_blue.getWidth() / 2,
							Bmp_juedou_blue_y + Bmp_juedou_blue.getHeight() / 2);

					ScaleMatrix.preTranslate(Bmp_juedou_blue_x,
							Bmp_juedou_blue_y);

					canvas.drawBitmap(Bmp_juedou_blue, ScaleMatrix, paint);

				} else {
					canvas.drawBitmap(Bmp_juedou_blue, Bmp_juedou_blue_x,
							Bmp_juedou_blue_y, paint);

				}

				if (is_right_Pour) {

					ScaleMatrix.reset(); // 旋转
					ScaleMatrix.postRotate(pour_angle, Bmp_juedou_red_x
							+ Bmp_juedou_red.getWidth() / 2, Bmp_juedou_red_y
							+ Bmp_juedou_red.getHeight() / 2);

					ScaleMatrix.preTranslate(Bmp_juedou_red_x, Bmp_juedou_red_y);
					canvas.drawBitmap(Bmp_juedou_red, ScaleMatrix, paint);

				} else {
					canvas.drawBitmap(Bmp_juedou_red, Bmp_juedou_red_x,
							Bmp_juedou_red_y, paint);
				}

				if (left_qinggong_have) {
					canvas.drawBitmap(Bmp_qigong_blue, Bmp_qigong_blue_start_x,
							Bmp_qigong_blue_y, paint);
				}

				if (right_qinggong_have) {
					canvas.drawBitmap(Bmp_qigong_red, Bmp_qigong_red_start_x,
							Bmp_qigong_red_y, paint);
				}

				if (is_juedouguang_show) {
					// paint1 carries the light's pulsing alpha, so the other sprites keep full
					// opacity through paint.
					paint1.setAlpha(jueduoguang_alpha);
					ScaleMatrix.reset();
					ScaleMatrix.postRotate(jueduoguang_degrees, Bmp_jueduoguang_x
							+ Bmp_jueduoguang.getWidth() / 2, Bmp_jueduoguang_y
							+ Bmp_jueduoguang.getHeight() / 2);

					ScaleMatrix.preTranslate(Bmp_jueduoguang_x,
							Bmp_jueduoguang_y);
					canvas.drawBitmap(Bmp_jueduoguang, ScaleMatrix, paint1);
				}
			} else {
				// bg_y carries the shake offset, so during a shake only the background moves.
				canvas.drawBitmap(Bmp_fight_bg, bg_x, bg_y, paint);
				int i;
				if (state == SHOW_HUIHE) { // 显示回合和对带前
					canvas.drawBitmap(Bmp_huihe1_bg, Bmp_huihe_bg_left_x,
							Bmp_huihe_bg_left_y, paint);

					canvas.drawBitmap(Bmp_huihe2_bg, Bmp_huihe_bg_right_x,
							Bmp_huihe_bg_right_y, paint);
				}

				// Round images are drawn during their slide and the one-second hold, and
				// turn_count picks the set.
				if (show_huihe || huihe_wait) { // 显示回合和对带
					if (turn_count == 1) {

						canvas.drawBitmap(Bmp_one_left, Bmp_one_left_x,
								Bmp_one_left_y, paint);

						canvas.drawBitmap(Bmp_one_right, Bmp_one_right_x,
								Bmp_one_right_y, paint);
					} else if (turn_count == 2) {
						canvas.drawBitmap(Bmp_two_left, Bmp_one_left_x,
								Bmp_one_left_y, paint);

						canvas.drawBitmap(Bmp_two_right, Bmp_one_right_x,
								Bmp_one_right_y, paint);
					} else {
						canvas.drawBitmap(Bmp_three_left, Bmp_one_left_x,
								Bmp_one_left_y, paint);

						canvas.drawBitmap(Bmp_three_right, Bmp_one_right_x,
								Bmp_one_right_y, paint);
					}
					
				}
				if (turn_count != 3) {

					// Cards in the current normal attack are skipped here and drawn after both
					// sides, so the attacker and its target appear above the rest.
					for (i = 0; i < p_count; i++) {
						if (current_fighting_me != -1) {
							if (i != current_fighting_me) {
								m_p_kapai[i].onDraw(canvas);
								
							}
						} else {
							m_p_kapai[i].onDraw(canvas);
						}
					}

					for (i = 0; i < e_count; i++) {
						if (current_fighting_di != -1) {
							if (i != current_fighting_di) {
								m_e_kapai[i].onDraw(canvas);
								
							}
						} else {
							m_e_kapai[i].onDraw(canvas);
						}
					}

					// The pair is drawn last only when both slots are set. If only one is set,
					// that card was skipped above and is not drawn this frame.
					if (current_fighting_di != -1
							&& current_fighting_me != -1) {
						m_p_kapai[current_fighting_me].onDraw(canvas);
						m_e_kapai[current_fighting_di].onDraw(canvas);
					}

					for (Dao d : DaoList) {
						d.onDraw(canvas);
					}

					for (jiNengGroup j2 : jiNengGroupList) {

						j2.onDraw(canvas);

					}

					for (Qun_JiNeng qj : Qun_JiNengList) {

						qj.onDraw(canvas);

					}

					if (!m_jinengname.die) {
						MLog.i("jingengname1", "s");
						m_jinengname.onDraw(canvas);
					}

					for (Explode e : ExplodeList) {

						e.onDraw(canvas);
					}

					// Each damage number draws inside its own save and restore, so any canvas
					// changes it makes stay local to it.
					for (Show_HP s : ShowHPList) {
						canvas.save();

						s.onDraw(canvas);
						canvas.restore();
					}
					for (Skill s : SkillList) {

						s.onDraw(canvas);
					}

						// The null checks cover frames before QUAN first creates these objects.
						if (isLJ) {
							if (m_quan[0] != null)
								m_quan[0].onDraw(canvas);
							if (m_quan[1] != null)
								m_quan[1].onDraw(canvas);
							if (m_xianshou != null)
								m_xianshou.onDraw(canvas);
						}

				}
			}
			canvas.restore();
			canvas.save();
			// Shows Bmp_Tiaoguo[0] while skipping is not allowed, adding the caption for isXZ
			// players below groupVip 3, and Bmp_Tiaoguo[1] once isTiaoguo is set.
			if (Tiaoguo_index == 1) { // 跳过按钮
				if (!isTiaoguo) {
					canvas.drawBitmap(Bmp_Tiaoguo[0], Tiaoguo_x, Tiaoguo_y,
							paint);

					if (isXZ) {
						if (Integer
								.parseInt(getSuiApplication().getMenpaiInfo().groupVip) < 3) {
							paint1.setTextSize(20f);
							paint1.setColor(Color.WHITE);
							canvas.drawText(Tiaoguo, Tiaoguo_x - 50.0f,
									Tiaoguo_y + 70.0f, paint1);
						}
					}

				} else {
					canvas.drawBitmap(Bmp_Tiaoguo[1], Tiaoguo_x, Tiaoguo_y,
							paint);
				}
			}

			canvas.restore();

		} catch (Exception ex) {

		}
	}

	/**
	 * 
	 * 卡牌陈列
	 */
	private void initZhenXing() {

		// Builds the card table for round one or two from Array1 or Array2, in the form
		// "id,hp,...;id,hp,...#id,hp,...;...", with the player side before the '#'. Cards start
		// invisible and in state 1 until the reveal steps show them.
		String array = null;

		// 卡牌的小图处理
		if (turn_count == 1) {
			array = m_pkInfo.Array1;
		} else if (turn_count == 2) {
			array = m_pkInfo.Array2;
		}
		MLog.i("array", array);

		String[] str = array.split("[#]");

		String p = str[0];

		String e = str[1];

		p_info = p.split("[;]");

		e_info = e.split("[;]");

		p_count = p_info.length;
		p_count_start = p_info.length;
		e_count = e_info.length;
		e_count_start = e_info.length;
		// Round-one counts are kept so that round two can search the previous round's cards for
		// each ID.
		if (turn_count == 1) {
			pk1_P_count = p_count;
			pk1_e_count = e_count;
		}

		max_count = p_info.length >= e_info.length ? p_info.length
				: e_info.length;

		for (int i = 0; i < max_count; i++) { // 卡牌初始化

			if (p_info.length > i) {
				if (p_info[i] != null) {

					p_Hero_id[i] = p_info[i].split("[,]")[0]; // 对应表的kapaiID
					int resId = Integer.parseInt(p_Hero_id[i]);

					// Pictures use "f" plus the big-picture name, and an unknown name falls back
					// to small_binglv.
					int result = activity
							.getResources()
							.getIdentifier(
									"f"
											+ getDiziBigPicName(p_info[i]
													.split("[,]")[0]),
									"drawable", "com.lannonex.dota.ui");

					if (result == 0)
						Bmp_p_hero[i] = BmpTool.loadBitmap(
								BmpTool.DEFAULT_BITMAP_CONFIG,
								activity.getResources(),
								R.drawable.small_binglv);
					else
						Bmp_p_hero[i] = BmpTool.loadBitmap(
								BmpTool.DEFAULT_BITMAP_CONFIG,
								activity.getResources(), result);

					get_position("p", p_count, i);

					m_kapai_struct.pic = Bmp_p_hero[i];

					m_kapai_struct.id = resId;
					m_kapai_struct.state = 1;
					m_kapai_struct.isVisible = false;
					m_kapai_struct.zhenying = 1;

					int p_Rank = 1; // 默认白色

					try {

						if (getDiziRank(p_info[i].split("[,]")[0]) != null)

							p_Rank = Integer.valueOf(getDiziRank(p_info[i]
									.split("[,]")[0]));

						else

							p_Rank = 1;
					} catch (Exception e1) {

					}

					m_kapai_struct.Rank = p_Rank;

					// In round one every card starts at full HP taken from field 1. In round two
					// field 1 is the current HP, and the maximum comes from the round-one card
					// with the same ID.
					if (turn_count == 1) { // 如果是第一回合

						m_kapai_struct.HP = Integer.parseInt(p_info[i]
								.split("[,]")[1]);

						m_kapai_struct.CurHP = m_kapai_struct.HP;

					} else {

						// The search starts at slot i because slots below i already hold this
						// round's new cards. A card whose round-one slot is below i is not found,
						// and the shared struct then keeps the previous card's HP values.
						for (int j = i; j < pk1_P_count; j++) {

							if (m_p_kapai[j].m_id == resId) {

								m_kapai_struct.HP = (int) m_p_kapai[j].HP;
								m_kapai_struct.CurHP = Integer.parseInt(p_info[i]
										.split("[,]")[1]);
								break;
							}

						}
					}
					m_p_kapai[i] = new Kapai(this, m_kapai_struct);

				}
			}

			if (e_info.length > i) {

				if (e_info[i] != null) {

					e_Hero_id[i] = e_info[i].split("[,]")[0];
					MLog.i("e_Hero", "e_Hero");

					int resId, result;

					// Four-character enemy IDs use the same picture lookup as player cards. Other
					// IDs drop their last character and go through the foe tables.
					if (e_info[i].split("[,]")[0].length() == 4) {
						MLog.i("aaaaaaaabb", "aaaaaaaabb");
						resId = Integer.parseInt(e_info[i].split("[,]")[0]);
						result = getResources().getIdentifier(
								"f"
										+ getDiziBigPicName(e_info[i]
												.split("[,]")[0]), "drawable",
								"com.lannonex.dota.ui");

					} else {
						resId = Integer.parseInt(e_Hero_id[i]);
						result = activity
								.getResources()
								.getIdentifier(
										"f"
												+ getDiJiangBigPic(e_info[i]
														.split("[,]")[0]
														.substring(
																0,
																e_info[i]
																		.split("[,]")[0]
																		.length() - 1)),
										"drawable", "com.lannonex.dota.ui");
					}

					if (result == 0)
						Bmp_e_hero[i] = BmpTool.loadBitmap(
								BmpTool.DEFAULT_BITMAP_CONFIG,
								activity.getResources(),
								R.drawable.small_goutouren);
					else
						Bmp_e_hero[i] = BmpTool.loadBitmap(
								BmpTool.DEFAULT_BITMAP_CONFIG,
								activity.getResources(), result);

					get_position("e", e_count, i);

					m_kapai_struct.id = resId;

					m_kapai_struct.pic = Bmp_e_hero[i];

					m_kapai_struct.state = 1;

					m_kapai_struct.zhenying = 2;

					m_kapai_struct.isVisible = false;

					int e_Rank = 0; // 默认白色

					try {

						if (e_info[i].split("[,]")[0].length() == 4) {
							e_Rank = Integer.valueOf(getDiziRank(e_info[i]
									.split("[,]")[0]));

						} else {
							e_Rank = Integer.valueOf(getDiJiangRank(e_info[i]
									.split("[,]")[0].substring(0,
									e_info[i].split("[,]")[0].length() - 1)));
						}
					} catch (Exception e2) {

					}
					m_kapai_struct.Rank = e_Rank;

					if (turn_count == 1) { // 如果是第一回合

						m_kapai_struct.HP = Integer.parseInt(e_info[i]
								.split("[,]")[1]);

						m_kapai_struct.CurHP = m_kapai_struct.HP;

					} else {

						for (int j = i; j < pk1_e_count; j++) {

							if (m_e_kapai[j].m_id == resId) {

								m_kapai_struct.HP = (int) m_e_kapai[j].HP;

								m_kapai_struct.CurHP = Integer.parseInt(e_info[i]
										.split("[,]")[1]);
								break;
							}

						}

					}

					m_e_kapai[i] = new Kapai(this, m_kapai_struct);
				}
			}
		}

		// Ends by queuing the round intro; both the constructor and the end of round one depend on
		// this assignment.
		state = SHOW_HUIHE;
	}

	private void SaveZhenXing() {

		// Uses the same parsing and picture lookup as initZhenXing, for a resumed fight. HP comes
		// from the activity's saved arrays by slot, cards start visible unless their saved HP is 0
		// or less, and state is left for the caller to set.
		String array = null;

		// 卡牌的小图处理
		if (turn_count == 1) {
			array = m_pkInfo.Array1;
		} else if (turn_count == 2) {
			array = m_pkInfo.Array2;
		}

		String[] str = array.split("[#]");

		String p = str[0];

		String e = str[1];

		p_info = p.split("[;]");

		e_info = e.split("[;]");

		p_count = p_info.length;
		p_count_start = p_info.length;
		e_count = e_info.length;
		e_count_start = e_info.length;
		if (turn_count == 1) {
			pk1_P_count = p_count;
			pk1_e_count = e_count;
		}

		max_count = p_info.length >= e_info.length ? p_info.length
				: e_info.length;

		for (int i = 0; i < max_count; i++) { // 卡牌初始化

			if (p_info.length > i) {
				if (p_info[i] != null) {

					p_Hero_id[i] = p_info[i].split("[,]")[0];
					int resId = Integer.parseInt(p_Hero_id[i]);

					int result = activity
							.getResources()
							.getIdentifier(
									"f"
											+ getDiziBigPicName(p_info[i]
													.split("[,]")[0]),
									"drawable", "com.lannonex.dota.ui");

					if (result == 0)
						Bmp_p_hero[i] = BmpTool.loadBitmap(
								BmpTool.DEFAULT_BITMAP_CONFIG,
								activity.getResources(),
								R.drawable.small_binglv);
					else
						Bmp_p_hero[i] = BmpTool.loadBitmap(
								BmpTool.DEFAULT_BITMAP_CONFIG,
								activity.getResources(), result);

					get_position("p", p_count, i);

					m_kapai_struct.pic = Bmp_p_hero[i];

					m_kapai_struct.id = resId;
					m_kapai_struct.state = 1;
					m_kapai_struct.isVisible = true;
					m_kapai_struct.zhenying = 1;

					int p_Rank = 1;

					try {

						if (getDiziRank(p_info[i].split("[,]")[0]) != null)

							p_Rank = Integer.valueOf(getDiziRank(p_info[i]
									.split("[,]")[0]));

						else

							p_Rank = 1;
					} catch (Exception e1) {

					}

					m_kapai_struct.Rank = p_Rank;
					m_kapai_struct.HP = (int) activity.p_kapai_zhp[i];
					m_kapai_struct.CurHP = (int) activity.p_kapai_hp[i];

					if (m_kapai_struct.CurHP <= 0) {
						m_kapai_struct.isVisible = false;
					}
					m_p_kapai[i] = new Kapai(this, m_kapai_struct);

				}
			}

			if (e_info.length > i) {

				if (e_info[i] != null) {

					e_Hero_id[i] = e_info[i].split("[,]")[0];

					int resId, result;

					if (e_info[i].split("[,]")[0].length() == 4) {

						resId = Integer.parseInt(e_info[i].split("[,]")[0]);
						result = getResources().getIdentifier(
								"f"
										+ getDiziBigPicName(e_info[i]
												.split("[,]")[0]), "drawable",
								"com.lannonex.dota.ui");

					} else {

						resId = Integer.parseInt(e_Hero_id[i]);

						result = activity
								.getResources()
								.getIdentifier(
										"f"
												+ getDiJiangBigPic(e_info[i]
														.split("[,]")[0]
														.substring(
																0,
																e_info[i]
																		.split("[,]")[0]
																		.length() - 1)),
										"drawable", "com.lannonex.dota.ui");
					}

					if (result == 0)
						Bmp_e_hero[i] = BmpTool.loadBitmap(
								BmpTool.DEFAULT_BITMAP_CONFIG,
								activity.getResources(),
								R.drawable.small_goutouren);
					else
						Bmp_e_hero[i] = BmpTool.loadBitmap(
								BmpTool.DEFAULT_BITMAP_CONFIG,
								activity.getResources(), result);

					get_position("e", e_count, i);

					m_kapai_struct.id = resId;

					m_kapai_struct.pic = Bmp_e_hero[i];

					m_kapai_struct.state = 1;

					m_kapai_struct.zhenying = 2;

					m_kapai_struct.isVisible = true;

					int e_Rank = 0; // 默认白色

					try {

						if (e_info[i].split("[,]")[0].length() == 4) {
							e_Rank = Integer.valueOf(getDiziRank(e_info[i]
									.split("[,]")[0]));

						} else {
							e_Rank = Integer.valueOf(getDiJiangRank(e_info[i]
									.split("[,]")[0].substring(0,
									e_info[i].split("[,]")[0].length() - 1)));
						}
					} catch (Exception e2) {

					}
					m_kapai_struct.Rank = e_Rank;
					m_kapai_struct.HP = (int) activity.e_kapai_zhp[i];

					m_kapai_struct.CurHP = (int) activity.e_kapai_hp[i];
					if (m_kapai_struct.CurHP <= 0) {
						m_kapai_struct.isVisible = false;
					}
					MLog.i("m_kapai_struct.CurHP1", m_kapai_struct.CurHP + "");
					m_e_kapai[i] = new Kapai(this, m_kapai_struct);
				}
			}
		}
	}

	public void get_position_fight3(String team, int i) { // 第三场摆放方式相同

		// Any team other than "p" takes the enemy grid. An i above 7 is outside both grids.
		if (team == "p") {
			m_kapai_struct.x = p3_postion[i][0];
			m_kapai_struct.y = p3_postion[i][1];

		} else {

			m_kapai_struct.x = e3_postion[i][0];
			m_kapai_struct.y = e3_postion[i][1];

		}

		// Any call with i of 6 or 7, for either team, places the duel sprites one row (100 px)
		// lower; repeated calls leave them there.
		if (i >= 6) {
			Bmp_juedou_blue_y = 424 + 10 + 100;
			Bmp_juedou_red_y = 424 + 10 + 100;
			Bmp_qigong_blue_y = 445 + 10 + 100;
			Bmp_qigong_red_y = 445 + 10 + 100;
			Bmp_jueduoguang_y = 315 + 10 + 100;
		}
	}

	/**
	 * 存放放牌的坐标
	 * 
	 * @param team
	 *            p或e
	 * @param length
	 *            牌组长度
	 * @param mark
	 *            卡牌标志
	 */
	public void get_position(String team, int length, int mark) {

		// Every branch places card mark at slot mark of the team's table, so the result is
		// postion[mark] for 0 ≤ mark < length ≤ 8, and slots 8 and 9 are never chosen here. Length
		// 1 always uses slot 0. A length outside 1 to 8, or a mark not listed under its length,
		// leaves the struct's x and y as the previous card set them.
		if (team == "p") {

			switch (length) { // 卡牌数
			case 1:
				m_kapai_struct.x = p_postion[0][0];
				m_kapai_struct.y = p_postion[0][1];
				break;

			case 2:
				switch (mark) {
				case 0:
					m_kapai_struct.x = p_postion[0][0];
					m_kapai_struct.y = p_postion[0][1];
					break;

				case 1:
					m_kapai_struct.x = p_postion[1][0];
					m_kapai_struct.y = p_postion[1][1];
					break;
				}
				break;

			case 3:
				switch (mark) {
				case 0:
					m_kapai_struct.x = p_postion[0][0];
					m_kapai_struct.y = p_postion[0][1];
					break;
				case 1:
					m_kapai_struct.x = p_postion[1][0];
					m_kapai_struct.y = p_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = p_postion[2][0];
					m_kapai_struct.y = p_postion[2][1];
					break;
				}
				break;

			case 4:
				switch (mark) {
				case 0:
					m_kapai_struct.x = p_postion[0][0];
					m_kapai_struct.y = p_postion[0][1];
					break;
				case 1:
					m_kapai_struct.x = p_postion[1][0];
					m_kapai_struct.y = p_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = p_postion[2][0];
					m_kapai_struct.y = p_postion[2][1];
					break;

				case 3:
					m_kapai_struct.x = p_postion[3][0];
					m_kapai_struct.y = p_postion[3][1];
					break;
				}
				break;

			case 5:
				switch (mark) {
				case 0:
					m_kapai_struct.x = p_postion[0][0];
					m_kapai_struct.y = p_postion[0][1];
					break;

				case 1:
					m_kapai_struct.x = p_postion[1][0];
					m_kapai_struct.y = p_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = p_postion[2][0];
					m_kapai_struct.y = p_postion[2][1];
					break;

				case 3:
					m_kapai_struct.x = p_postion[3][0];
					m_kapai_struct.y = p_postion[3][1];
					break;

				case 4:
					m_kapai_struct.x = p_postion[4][0];
					m_kapai_struct.y = p_postion[4][1];
					break;
				}
				break;

			case 6:
				switch (mark) {
				case 0:
					m_kapai_struct.x = p_postion[0][0];
					m_kapai_struct.y = p_postion[0][1];
					break;

				case 1:
					m_kapai_struct.x = p_postion[1][0];
					m_kapai_struct.y = p_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = p_postion[2][0];
					m_kapai_struct.y = p_postion[2][1];
					break;

				case 3:
					m_kapai_struct.x = p_postion[3][0];
					m_kapai_struct.y = p_postion[3][1];
					break;

				case 4:
					m_kapai_struct.x = p_postion[4][0];
					m_kapai_struct.y = p_postion[4][1];
					break;

				case 5:
					m_kapai_struct.x = p_postion[5][0];
					m_kapai_struct.y = p_postion[5][1];
					break;
				}
				break;

			case 7:
				switch (mark) {
				case 0:
					m_kapai_struct.x = p_postion[0][0];
					m_kapai_struct.y = p_postion[0][1];
					break;

				case 1:
					m_kapai_struct.x = p_postion[1][0];
					m_kapai_struct.y = p_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = p_postion[2][0];
					m_kapai_struct.y = p_postion[2][1];
					break;

				case 3:
					m_kapai_struct.x = p_postion[3][0];
					m_kapai_struct.y = p_postion[3][1];
					break;

				case 4:
					m_kapai_struct.x = p_postion[4][0];
					m_kapai_struct.y = p_postion[4][1];
					break;

				case 5:
					m_kapai_struct.x = p_postion[5][0];
					m_kapai_struct.y = p_postion[5][1];
					break;

				case 6:
					m_kapai_struct.x = p_postion[6][0];
					m_kapai_struct.y = p_postion[6][1];
					break;
				}
				break;

			case 8:
				switch (mark) {
				case 0:
					m_kapai_struct.x = p_postion[0][0];
					m_kapai_struct.y = p_postion[0][1];
					break;

				case 1:
					m_kapai_struct.x = p_postion[1][0];
					m_kapai_struct.y = p_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = p_postion[2][0];
					m_kapai_struct.y = p_postion[2][1];
					break;

				case 3:
					m_kapai_struct.x = p_postion[3][0];
					m_kapai_struct.y = p_postion[3][1];
					break;

				case 4:
					m_kapai_struct.x = p_postion[4][0];
					m_kapai_struct.y = p_postion[4][1];
					break;

				case 5:
					m_kapai_struct.x = p_postion[5][0];
					m_kapai_struct.y = p_postion[5][1];
					break;

				case 6:
					m_kapai_struct.x = p_postion[6][0];
					m_kapai_struct.y = p_postion[6][1];
					break;

				case 7:
					m_kapai_struct.x = p_postion[7][0];
					m_kapai_struct.y = p_postion[7][1];
					break;
				}
				break;

			}

		} else {

			switch (length) {

			case 1:
				m_kapai_struct.x = e_postion[0][0];
				m_kapai_struct.y = e_postion[0][1];
				break;

			case 2:
				switch (mark) {
				case 0:
					m_kapai_struct.x = e_postion[0][0];
					m_kapai_struct.y = e_postion[0][1];
					break;

				case 1:
					m_kapai_struct.x = e_postion[1][0];
					m_kapai_struct.y = e_postion[1][1];
					break;
				}
				break;

			case 3:
				switch (mark) {
				case 0:
					m_kapai_struct.x = e_postion[0][0];
					m_kapai_struct.y = e_postion[0][1];
					break;

				case 1:
					m_kapai_struct.x = e_postion[1][0];
					m_kapai_struct.y = e_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = e_postion[2][0];
					m_kapai_struct.y = e_postion[2][1];
					break;
				}
				break;

			case 4:
				switch (mark) {
				case 0:
					m_kapai_struct.x = e_postion[0][0];
					m_kapai_struct.y = e_postion[0][1];
					break;

				case 1:
					m_kapai_struct.x = e_postion[1][0];
					m_kapai_struct.y = e_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = e_postion[2][0];
					m_kapai_struct.y = e_postion[2][1];
					break;

				case 3:
					m_kapai_struct.x = e_postion[3][0];
					m_kapai_struct.y = e_postion[3][1];
					break;

				}
				break;

			case 5:
				switch (mark) {
				case 0:
					m_kapai_struct.x = e_postion[0][0];
					m_kapai_struct.y = e_postion[0][1];
					break;
				case 1:
					m_kapai_struct.x = e_postion[1][0];
					m_kapai_struct.y = e_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = e_postion[2][0];
					m_kapai_struct.y = e_postion[2][1];
					break;

				case 3:
					m_kapai_struct.x = e_postion[3][0];
					m_kapai_struct.y = e_postion[3][1];
					break;

				case 4:
					m_kapai_struct.x = e_postion[4][0];
					m_kapai_struct.y = e_postion[4][1];
					break;
				}
				break;

			case 6:
				switch (mark) {
				case 0:
					m_kapai_struct.x = e_postion[0][0];
					m_kapai_struct.y = e_postion[0][1];
					break;

				case 1:
					m_kapai_struct.x = e_postion[1][0];
					m_kapai_struct.y = e_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = e_postion[2][0];
					m_kapai_struct.y = e_postion[2][1];
					break;

				case 3:
					m_kapai_struct.x = e_postion[3][0];
					m_kapai_struct.y = e_postion[3][1];
					break;

				case 4:
					m_kapai_struct.x = e_postion[4][0];
					m_kapai_struct.y = e_postion[4][1];
					break;

				case 5:
					m_kapai_struct.x = e_postion[5][0];
					m_kapai_struct.y = e_postion[5][1];
					break;

				}
				break;

			case 7:
				switch (mark) {
				case 0:
					m_kapai_struct.x = e_postion[0][0];
					m_kapai_struct.y = e_postion[0][1];
					break;

				case 1:
					m_kapai_struct.x = e_postion[1][0];
					m_kapai_struct.y = e_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = e_postion[2][0];
					m_kapai_struct.y = e_postion[2][1];
					break;

				case 3:
					m_kapai_struct.x = e_postion[3][0];
					m_kapai_struct.y = e_postion[3][1];
					break;

				case 4:
					m_kapai_struct.x = e_postion[4][0];
					m_kapai_struct.y = e_postion[4][1];
					break;

				case 5:
					m_kapai_struct.x = e_postion[5][0];
					m_kapai_struct.y = e_postion[5][1];
					break;

				case 6:
					m_kapai_struct.x = e_postion[6][0];
					m_kapai_struct.y = e_postion[6][1];
					break;
				}
				break;

			case 8:
				switch (mark) {
				case 0:
					m_kapai_struct.x = e_postion[0][0];
					m_kapai_struct.y = e_postion[0][1];
					break;

				case 1:
					m_kapai_struct.x = e_postion[1][0];
					m_kapai_struct.y = e_postion[1][1];
					break;

				case 2:
					m_kapai_struct.x = e_postion[2][0];
					m_kapai_struct.y = e_postion[2][1];
					break;

				case 3:
					m_kapai_struct.x = e_postion[3][0];
					m_kapai_struct.y = e_postion[3][1];
					break;

				case 4:
					m_kapai_struct.x = e_postion[4][0];
					m_kapai_struct.y = e_postion[4][1];
					break;

				case 5:
					m_kapai_struct.x = e_postion[5][0];
					m_kapai_struct.y = e_postion[5][1];
					break;

				case 6:
					m_kapai_struct.x = e_postion[6][0];
					m_kapai_struct.y = e_postion[6][1];
					break;

				case 7:
					m_kapai_struct.x = e_postion[7][0];
					m_kapai_struct.y = e_postion[7][1];
					break;
				}
				break;

			}

		}

	}

	/**
	 * 暂停
	 */
	public void pause() {
		// Ends the render loop after its current pass, because run exits once it sees the flag
		// false.
		thread.setFlag(false);
	}

	/**
	 * 继续
	 */
	public void resume() {
		// Only sets the flag. It matters while the loop is still running, since nothing here
		// starts the thread again after run has returned.
		thread.setFlag(true);
	}

	/**
	 * Reused on the render thread both for the duel sprite rotations in onDraw and for scaling the
	 * buffer onto the screen.
	 */
	Matrix ScaleMatrix;

	Matrix loadMatrix;

	/**
	 * 拿到当前卡牌ID，返回它所对应的PIC简称
	 * 
	 * @param resID
	 * @return
	 */
	public String getDiziPicName(String resID) {
		// Opens a new DiziHelper on every call, and the layout methods call these lookups several
		// times per card.
		DiziHelper dizier = new DiziHelper(activity);
		String m_dizi_pic_name = dizier.getDiziPicName(resID);
		return m_dizi_pic_name;
	}

	/**
	 * 拿到当前卡牌ID，返回它所对应的PIC简称
	 * 
	 * @param resID
	 * @return
	 */
	public String getDiziBigPicName(String resID) {
		DiziHelper dizier = new DiziHelper(activity);
		String m_dizi_pic_name = dizier.getDiziBigPicName(resID);
		return m_dizi_pic_name;
	}

	/**
	 * 拿到当前卡牌ID，返回它所对应的Rank
	 * 
	 * @param resID
	 * @return
	 */
	public String getDiziRank(String resID) {
		// Returns the rank as text. Callers parse it and keep a default when it is null or not a
		// number.
		DiziHelper dizier = new DiziHelper(activity);
		String m_dizi_Rank = dizier.getDiziRank(resID);
		return m_dizi_Rank;
	}

	/**
	 * 绘制线程
	 * 
	 */
	class TutorialThread extends Thread {
		private SurfaceHolder surfaceHolder;
		/**
		 * Target frame time in milliseconds for the sleep at the end of each pass.
		 */
		private int span = 15;
		private FightingView m_fightingView;
		/**
		 * Loop condition, written by pause, resume and the surface callbacks and read by run.
		 */
		private boolean flag = false;

		public TutorialThread(SurfaceHolder surfaceHolder,
				FightingView fightingView) {
			this.surfaceHolder = surfaceHolder;
			m_fightingView = fightingView;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		@Override
		@SuppressLint("WrongCall")
		public void run() {
			while (flag) {

				// Each pass advances Logic, draws the whole frame into Bmp_buffer_bg, and then
				// copies it to the screen.
				Canvas c = new Canvas(Bmp_buffer_bg);
				Logic();
				m_fightingView.onDraw(c); // 数据渲染

				Canvas render = null;
				// Timing starts after Logic and drawing, so only the posting step counts against
				// span: if posting takes 5 ms, the thread sleeps 10 ms.
				long start2 = System.currentTimeMillis();

				try {
					render = surfaceHolder.lockCanvas();
					if (null != render) {
						ScaleMatrix.reset();

						ScaleMatrix.postTranslate(0, 0);

						// The same factor on both axes scales the buffer uniformly, and clipRect
						// keeps the result within the screen size the activity reports.
						ScaleMatrix.postScale(
								getSuiApplication().X_factor,
								getSuiApplication().X_factor);

						render.save();

						render.setDrawFilter(pfdf1);

						render.clipRect(0, 0, activity.ScreenWidth,
								activity.ScreenHeight);

						render.drawBitmap(Bmp_buffer_bg, ScaleMatrix, null); // 画布截取画面的一部分来显示

						render.restore();
					}

				} catch (Exception e) {
				} finally {

					// Posted only when a canvas was obtained, since lockCanvas returns null when
					// the surface is not available.
					if (render != null)
						surfaceHolder.unlockCanvasAndPost(render);

				}
				try {
					long end2 = System.currentTimeMillis();
					if ((end2 - start2) < span) {
						Thread.sleep(span - (end2 - start2));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// The flag is set before start so that the loop's first check passes.
		thread.setFlag(true);
		thread.start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the loop, waits 250 ms, releases the bitmaps, then joins the thread, retrying
		// until the join is not interrupted.
		boolean retry = true;
		thread.setFlag(false);
		try {
			Thread.sleep(250);
		} catch (Exception e) {
		}
		// Only the slots used by the current round are recycled.
		for (int i = 0; i < p_count; i++) {
			Bmp_p_hero[i].recycle();

		}
		for (int i = 0; i < 11; i++) {
			Bmp_num[i].recycle();
		}
		for (int i = 0; i < e_count; i++) {
			Bmp_e_hero[i].recycle();

		}
		for (int i = 0; i < 2; i++) {
			Bmp_Skill[i].recycle();
			Bmp_Tiaoguo[i].recycle();
		}
		Bmp_fight3_bg.recycle();
		Bmp_buffer_bg.recycle();
		for (int i = 0; i < 4; i++) {
			Bmp_kuang1[i].recycle();
			Bmp_kuang[i].recycle();
			fBmp_kuang1[i].recycle();
		}
		Bmp_juedou_blue.recycle();
		Bmp_juedou_red.recycle();
		Bmp_qigong_blue.recycle();
		Bmp_qigong_red.recycle();
		Bmp_jueduoguang.recycle();

		Bmp_xuetiao_kuang.recycle();

		Bmp_xuetiao_cao_blue.recycle();

		Bmp_xuetiao_cao_red.recycle();

		Bmp_xuetiao_taio_blue.recycle();

		Bmp_xuetiao_tiao_red.recycle();

		Bmp_one_left.recycle();

		Bmp_one_right.recycle();

		Bmp_two_left.recycle();

		Bmp_two_right.recycle();

		Bmp_three_left.recycle();

		Bmp_three_right.recycle();

		Bmp_huihe1_bg.recycle();

		Bmp_huihe2_bg.recycle();

		Bmp_gong.recycle();

		Bmp_fang.recycle();

		Bmp_xue.recycle();

		Bmp_zhi.recycle();

		Bmp_gong_tiao.recycle();

		Bmp_fang_tiao.recycle();

		Bmp_xue_tiao.recycle();

		Bmp_zhi_tiao.recycle();

		Bmp_load.recycle();

		Bmp_stone.recycle();

		Bmp_jinengkuang.recycle();

		Bmp_xuetiaocao.recycle();

		Bmp_xuetiao.recycle();
		// The Quan and first-mover images exist only when isLJ was set at load time, so
		// Bmp_xianshou stands as the test for all of them.
		if (Bmp_xianshou != null) {
			Bmp_xianshou.recycle();

			for (int i = 0; i < 3; i++) {
				Bmp_quan[i].recycle();
			}
		}
		System.gc();
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * 根据敌将ID得到图片名
	 * 
	 * @param resID
	 * @return
	 */
	public String getDiJiangPic(String resID) {

		// Two-step lookup: the foe tables map the ID to a name, and that name is then looked up
		// for a picture.
		FoeHelper helper = new FoeHelper(activity);

		String m_foe_pic_name = helper.getFoeName(resID);

		DiziHelper dizier = new DiziHelper(activity);
		String pic = dizier.getJiangHuDiziPicName(m_foe_pic_name);
		return pic;

	}

	/**
	 * 根据敌将ID得到大图名
	 * 
	 * @param resID
	 * @return
	 */
	public String getDiJiangBigPic(String resID) {

		// Same two-step lookup as getDiJiangPic, returning the big-picture name used with the "f"
		// prefix.
		FoeHelper helper = new FoeHelper(activity);

		String m_foe_pic_name = helper.getFoeName(resID);

		DiziHelper dizier = new DiziHelper(activity);
		String pic = dizier.getJiangHuDiziBigPicName(m_foe_pic_name);
		return pic;

	}

	/**
	 * 根据敌将ID得到Rank
	 * 
	 * @param resID
	 * @return
	 */
	public String getDiJiangRank(String resID) {

		// The variable first holds the foe name and is then replaced by the rank found for that
		// name.
		FoeHelper helper = new FoeHelper(activity);

		String m_foe_Rank = helper.getFoeName(resID);

		DiziHelper dizier = new DiziHelper(activity);

		m_foe_Rank = dizier.getJiangHuDiziRank(m_foe_Rank);
		return m_foe_Rank;

	}

	/**
	 * 根据SkillId得到SkillName
	 * 
	 * @param resID
	 * @return
	 */
	public String getSkillName(String resID) {

		// Returns what SkillHelper gives for the ID; it supplies both buff names and the skill
		// captions shown over attackers.
		SkillHelper skiller = new SkillHelper(activity);
		String m_skill_name = skiller.getSkillName(resID);
		return m_skill_name;
	}
}
