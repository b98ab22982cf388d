/*
 * Runs a full-screen portrait battle screen that builds a FightingView from the PKInfo in the
 * launching intent and turns a tap on the skip button into the end of the battle. onPause stores
 * the view's turn and battle counters and each card's current and total HP in SharedPreferences,
 * sets the "Is_save" flag and hands pkInfo to the application. onResume checks that flag, reloads
 * the stored values and pkInfo when it is set, and then creates a new FightingView in every case.
 * A skip tap posts message 1 or 2; handleMessage clears the flag and showFinishInfo opens the
 * result screen for the battle mode before finishing.
 */
package com.lannonex.dota.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;

public class FightingActivity extends Activity implements Handler.Callback{
	
	private String[]hurters;
    private String[]hurters_value;
    //保存、读取经过回合数和数量
    public SharedPreferences sp_turn_count;
    public SharedPreferences sp_count;
    //保存、读取已经保存的标志
    public SharedPreferences sp_Is_save;
    //保存、读取正在战斗的卡牌数组参数
    public SharedPreferences   sp_p_kapai_num,sp_e_kapai_num;//卡牌数量保存和读取
	public SharedPreferences   sp_p_kapai_position[][]=new SharedPreferences[8][8];//保存我方卡牌位置用的参数
	public SharedPreferences   sp_e_kapai_position[][]=new SharedPreferences[8][8];//保存对方卡牌位置用的参数
	/**
	 * Filled by get_kapai with each card's x in column 0 and y in column 1, indexed by card slot;
	 * the other columns are not written here.
	 */
	public float p_kapai_position[][]=new float[8][8];//保存我方卡牌位置
	public float e_kapai_position[][]=new float[8][8];//保存对方卡牌位置
	public SharedPreferences   sp_p_kapai_hp[]   =new SharedPreferences[8];//保存我方卡牌血量用的参数
	public SharedPreferences   sp_e_kapai_hp[]   =new SharedPreferences[8];//保存对方卡牌血量用的参数
	/**
	 * Indexed by card slot, so the view's p_count and e_count must not exceed 8 or get_kapai and
	 * get_date go out of bounds.
	 */
	public float p_kapai_hp[]   =new float[8];//保存我方卡牌血量
	public float e_kapai_hp[]   =new float[8];//保存对方卡牌血量
	public SharedPreferences   sp_p_kapai_zhp[]   =new SharedPreferences[8];//保存我方卡牌总血量用的参数
	public SharedPreferences   sp_e_kapai_zhp[]   =new SharedPreferences[8];//保存对方卡牌总血量用的参数
	public float p_kapai_zhp[]   =new float[8];//保存我方卡牌总血量
	public float e_kapai_zhp[]   =new float[8];//保存对方卡牌总血量
	

	/**
	 * Set only in onResume when a saved battle exists; the defaults read back are 1 for turns and
	 * 0 for count.
	 */
	public int  parent_turn_count=0;
	public int  parent_count=0;
	public boolean is_Save;//判断是否保存，来执行onresume
	public int p_kapai_num,e_kapai_num;
	
	
	public float ScreenWidth;
	public float ScreenHeight;
	/**
	 * Scale from a 480x800 layout to the real screen; for example, a 720x1280 screen gives
	 * X_factor 1.5 and Y_factor 1.6.
	 */
	public float X_factor;
	public float Y_factor;
	
	private int count=0;//战斗次数计数器
	/**
	 * Not changed in this class, so showFinishInfo sends "1" as pkCount.
	 */
	private int turn_count=1;//回合数计时器
	/**
	 * Read from the intent; any value above 0 enables skipping in onCreate.
	 */
	private int xingji;//星级
	public int LunJianCount;//论剑系统的次数

	public boolean isLJ=false;//判断是否是论剑系统
	public boolean isWD;
	public boolean isXZ;
	public boolean isTR;
	public boolean isSilver;
	public boolean isReplay;
	
	/**
	 * Stays true until a finish message arrives; onPause saves only while it is true, so leaving
	 * after the battle has ended stores no resumable state.
	 */
	private boolean is_pause=true;//判断是否暂停
	
	
	public boolean canTiaoGuo=false;//是否可以PK跳过战斗
	/**
	 * Set to true just before the skip path posts its finish message.
	 */
	public boolean tuichu=false;//在pk跳过战斗中使用，代表退出
	
	Handler myHandler;
	private DisplayMetrics dm=new DisplayMetrics();
	public PKInfo pkInfo;
	
	private String fight_result_getInfo;
	private String fight_result_newLevel;
	
	FightingView m_FightingView;
	
	private int max_count;
	
	/**
	 * Both messages do the same work: they stop further saving, write Is_save=false so the next
	 * onResume starts fresh, and then leave through showFinishInfo; returning true marks the
	 * message as handled.
	 */
	public boolean handleMessage(Message msg) {
		
		switch (msg.what) {
		
		case 1:{
			is_pause=false;
			sp_Is_save=getSharedPreferences("sp_Is_save", Context.MODE_PRIVATE);
			SharedPreferences.Editor  editor=sp_Is_save.edit();
			editor.putBoolean("Is_save", false);
			editor.commit();
			MLog.i("this4", "this4");
			showFinishInfo();
		}break;
		
		case 2:{
			is_pause=false;
			sp_Is_save=getSharedPreferences("sp_Is_save", Context.MODE_PRIVATE);
			SharedPreferences.Editor  editor=sp_Is_save.edit();
			editor.putBoolean("Is_save", false);
			editor.commit();
			MLog.i("this5", "this5");
			showFinishInfo();
		}break;
		
		}
		return true;
	}
	
	/**
	 * Only prepares the window and reads the intent; the view itself is built in onResume, which
	 * always follows onCreate.
	 */
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must run before any content is set, and that holds because setContentView is only called
		// later in onResume.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		SoundPlayer.changeToFightMusic();
		
		pkInfo        =(PKInfo)getIntent().getParcelableExtra("pkInfo");
		isXZ		  =getIntent().getBooleanExtra("isXZ", false);
		isTR		  =getIntent().getBooleanExtra("isTR", false);
		isWD		  =getIntent().getBooleanExtra("isWD", false);
		isLJ		  =getIntent().getBooleanExtra("isLJ", false);
		LunJianCount  =getIntent().getIntExtra("LunJianCount", 0);
		isSilver	  =getIntent().getBooleanExtra("isSilver", false);
		isReplay      =getIntent().getBooleanExtra("isReplay", false);
		
		// pkInfo must be present in the intent, or this dereference throws.
		fight_result_getInfo = pkInfo.GetInfo;
		fight_result_newLevel = pkInfo.NewLevel;
		
		////变量赋值
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ScreenWidth       =dm.widthPixels;
		ScreenHeight      =dm.heightPixels;
		X_factor          =ScreenWidth/(float)480;
		Y_factor          =ScreenHeight/(float)800;
		xingji            =getIntent().getIntExtra("xingji", 0);
		
		// Skipping is allowed for a rated battle (xingji above 0) or a replay.
		if(xingji>0||isReplay==true)
			canTiaoGuo=true;
		
		// The handler calls back into handleMessage on this activity's thread.
		myHandler         =new Handler(this);
	}
	
	
	public SuiApplication getSuiApplication() {
		return (SuiApplication) getApplication();
	}
	
	/** 屏蔽所有按键 **/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}
	
	/**
	 * Saves a snapshot only when a view exists and the battle has not finished. Each commit writes
	 * synchronously, so the data is on disk before the activity can be stopped.
	 */
	protected void onPause() {
		super.onPause();
		MLog.i("aaaaaaaaa", "aaaaaaa");
		SoundPlayer.pauseMusic();
		if (m_FightingView!=null&&is_pause) {
			sp_turn_count=getSharedPreferences("sp_turn_count", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor=sp_turn_count.edit();
			editor.putInt("turn_count",m_FightingView.turn_count);
			editor.commit();
			
			sp_count=getSharedPreferences("sp_count", Context.MODE_PRIVATE);
			editor=sp_count.edit();
			editor.putInt("count",m_FightingView.count);
			editor.commit();
			
			sp_Is_save=getSharedPreferences("sp_Is_save", Context.MODE_PRIVATE);
			editor=sp_Is_save.edit();
			editor.putBoolean("Is_save", true);
			editor.commit();
			// Reads from m_FightingView, so it must run before the view is cleared on the next
			// lines.
			save_date();
			getSuiApplication().setPKInfo(pkInfo);
			m_FightingView=null;
		}
		// Any finish after a pause is reported to FightFinishActivity as a replay.
		isReplay=true;
	}
	
	/**
	 * Card counts stored are the view's p_count and e_count, which include every slot and not only
	 * living cards.
	 */
	private void save_date(){
		get_kapai(true);
		p_kapai_num=m_FightingView.p_count;
		get_kapai(false);
		e_kapai_num=m_FightingView.e_count;
		
		sp_p_kapai_num=getSharedPreferences("sp_p_kapai_num", Context.MODE_PRIVATE);
		SharedPreferences.Editor  editor=sp_p_kapai_num.edit();
		editor.putInt("sp_p_kapai_num", p_kapai_num);
		editor.commit();
		
		sp_e_kapai_num=getSharedPreferences("sp_e_kapai_num", Context.MODE_PRIVATE);
		editor=sp_e_kapai_num.edit();
		editor.putInt("sp_e_kapai_num", e_kapai_num);
		editor.commit();
		
	}
	
	/**
	 * With no saved counts the defaults are 0, so both loops are skipped. Positions are not read
	 * back here.
	 */
	private void get_date(){
		sp_p_kapai_num=getSharedPreferences("sp_p_kapai_num", Context.MODE_PRIVATE);
		p_kapai_num=sp_p_kapai_num.getInt("sp_p_kapai_num", 0);
		
		sp_e_kapai_num=getSharedPreferences("sp_e_kapai_num", Context.MODE_PRIVATE);
		e_kapai_num=sp_e_kapai_num.getInt("sp_e_kapai_num", 0);
		
		for (int i = 0; i < p_kapai_num; i++) {
			sp_p_kapai_hp[i]=getSharedPreferences("sp_p_kapai_hp["+i+"]", Context.MODE_PRIVATE);
			p_kapai_hp[i]=sp_p_kapai_hp[i].getFloat("sp_p_kapai_hp["+i+"]", 0);		
			sp_p_kapai_zhp[i]=getSharedPreferences("sp_p_kapai_zhp["+i+"]", Context.MODE_PRIVATE);
			p_kapai_zhp[i]=sp_p_kapai_zhp[i].getFloat("sp_p_kapai_zhp["+i+"]", 0);
		}
		
		for (int i = 0; i < e_kapai_num; i++) {
			sp_e_kapai_hp[i]=getSharedPreferences("sp_e_kapai_hp["+i+"]", Context.MODE_PRIVATE);
			e_kapai_hp[i]=sp_e_kapai_hp[i].getFloat("sp_e_kapai_hp["+i+"]", 0);		
			sp_e_kapai_zhp[i]=getSharedPreferences("sp_e_kapai_zhp["+i+"]", Context.MODE_PRIVATE);
			e_kapai_zhp[i]=sp_e_kapai_zhp[i].getFloat("sp_e_kapai_zhp["+i+"]", 0);
		}
	}
	
	/**
	 * Writes one preferences file per slot and per value, named with the index, such as
	 * "sp_p_kapai_hp[0]" and "sp_p_kapai_zhp[0]"; three own cards give six files. CurHP is stored
	 * as current HP and HP as total HP.
	 */
	private void get_kapai(boolean is_me){
		int num=0;
		if (is_me) {
			for (int i = 0; i < m_FightingView.p_count; i++) {
				if ((int)m_FightingView.m_p_kapai[i].CurHP>0) {
					num++;
				}
				p_kapai_hp[i]=m_FightingView.m_p_kapai[i].CurHP;
				p_kapai_position[i][0]=m_FightingView.m_p_kapai[i].x;
				p_kapai_position[i][1]=m_FightingView.m_p_kapai[i].y;
				
				sp_p_kapai_hp[i]=getSharedPreferences("sp_p_kapai_hp["+i+"]", Context.MODE_PRIVATE);
				SharedPreferences.Editor  editor=sp_p_kapai_hp[i].edit();
				editor.putFloat("sp_p_kapai_hp["+i+"]", m_FightingView.m_p_kapai[i].CurHP);
				editor.commit();
				
				sp_p_kapai_zhp[i]=getSharedPreferences("sp_p_kapai_zhp["+i+"]", Context.MODE_PRIVATE);
				editor=sp_p_kapai_zhp[i].edit();
				editor.putFloat("sp_p_kapai_zhp["+i+"]", m_FightingView.m_p_kapai[i].HP);
				editor.commit();
			}
		}else{
			for (int i = 0; i < m_FightingView.e_count; i++) {
				if ((int)m_FightingView.m_e_kapai[i].CurHP>0) {
					num++;
				}
				e_kapai_hp[i]=m_FightingView.m_e_kapai[i].CurHP;
				e_kapai_position[i][0]=m_FightingView.m_e_kapai[i].x;
				e_kapai_position[i][1]=m_FightingView.m_e_kapai[i].y;
				
				sp_e_kapai_position[i][0]=getSharedPreferences("sp_e_kapai_position["+i+"][0]", Context.MODE_PRIVATE);
				
				sp_e_kapai_hp[i]=getSharedPreferences("sp_e_kapai_hp["+i+"]", Context.MODE_PRIVATE);
				SharedPreferences.Editor  editor=sp_e_kapai_hp[i].edit();
				editor.putFloat("sp_e_kapai_hp["+i+"]", m_FightingView.m_e_kapai[i].CurHP);
				editor.commit();
				
				sp_e_kapai_zhp[i]=getSharedPreferences("sp_e_kapai_zhp["+i+"]", Context.MODE_PRIVATE);
				editor=sp_e_kapai_zhp[i].edit();
				editor.putFloat("sp_e_kapai_zhp["+i+"]", m_FightingView.m_e_kapai[i].HP);
				editor.commit();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		SoundPlayer.startMusic();
		
		MLog.i("bbbbbb", "bbbbbbbb");
		sp_Is_save=getSharedPreferences("sp_Is_save", Context.MODE_PRIVATE);
		is_Save=sp_Is_save.getBoolean("Is_save", false);
		try {
			
		if (is_Save) {
			get_date();
			
			sp_turn_count=getSharedPreferences("sp_turn_count", Context.MODE_PRIVATE);
			parent_turn_count=sp_turn_count.getInt("turn_count", 1);
			
			sp_count=getSharedPreferences("sp_count", Context.MODE_PRIVATE);
			parent_count=sp_count.getInt("count", 0);
			MLog.i("this2", "this2");
			MLog.i("parent_turn_count", parent_turn_count+"");
			// Falls back to the intent's PKInfo if the application lookup throws.
			try {
				pkInfo=getSuiApplication().getPKInfo();
			} catch (Exception e) {
				pkInfo        =(PKInfo)getIntent().getParcelableExtra("pkInfo");
			}
		}
		} catch (Exception e) {
		}
		
		// A fresh view is created on every resume and replaces the one cleared in onPause.
		m_FightingView=new FightingView(this, pkInfo, xingji);
		setContentView(m_FightingView);
	}
	
	/**
	 * Both touch coordinates are divided by X_factor to map them into layout units before being
	 * compared with the button bounds.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		
		float start_x = event.getX() / X_factor;
		float start_y = event.getY() / X_factor;
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {// 判断是否在按钮区域内点击
			// The hit test runs only while the skip button is shown and Tiaoguo_index is 1. For
			// example, from index 0 the first tap is ignored and sets it to 1, and the next tap
			// inside the button ends the battle.
			if(m_FightingView.isTiaoguo==true&&m_FightingView.Tiaoguo_index==1){
				if(start_x>m_FightingView.Tiaoguo_x&&start_x<=m_FightingView.Tiaoguo_x+m_FightingView.Bmp_Tiaoguo[0].getWidth()&&start_y>m_FightingView.Tiaoguo_y&&start_y<=m_FightingView.Tiaoguo_y+m_FightingView.Bmp_Tiaoguo[0].getHeight()){
					// Mode XZ posts message 2 and the other modes post 1; handleMessage treats
					// both the same way.
					if(isXZ){
					tuichu=true;			
					myHandler.sendEmptyMessage(2);}
			else{		
				tuichu=true;
				myHandler.sendEmptyMessage(1);}
				}}
			// Every ACTION_DOWN flips Tiaoguo_index between 0 and 1, whether or not the tap hit
			// the button.
			m_FightingView.Tiaoguo_index++;
			if(m_FightingView.Tiaoguo_index>1)
				m_FightingView.Tiaoguo_index=0;
		}
		return true;
	}
	
	/**
	 * XZ battles go to XueZhanFinishActivity with only pkInfo. Battles that are neither TR nor WD
	 * go to FightFinishActivity with the full result extras. TR or WD battles open no screen and
	 * simply finish.
	 */
	private void showFinishInfo() {
		Intent intent = new Intent();
		if (isXZ) {
			intent.setClass(FightingActivity.this, XueZhanFinishActivity.class);
			intent.putExtra("pkInfo", pkInfo);
			FightingActivity.this.startActivity(intent);
		}else if (!isTR && !isWD) {
			intent.setClass(FightingActivity.this, FightFinishActivity.class);
			intent.putExtra("getInfo", fight_result_getInfo);
			intent.putExtra("newLevel", fight_result_newLevel);
			intent.putExtra("pkCount", String.valueOf(turn_count));
			intent.putExtra("xingji", xingji);
			intent.putExtra("isLJ", isLJ);
			intent.putExtra("isReplay", isReplay);
			intent.putExtra("pkInfo", pkInfo);
			FightingActivity.this.startActivity(intent);
		}
		FightingActivity.this.finish();
	}
}
