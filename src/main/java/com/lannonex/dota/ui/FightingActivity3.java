/*
 * Plays a tournament-style fight between two teams whose fighters and two stat values per side
 * come in the "info" extra, then hands off to a result screen. onCreate parses the extras, and
 * initView flies the two icon stacks in. When the right-hand fly-in ends, the listener swaps the
 * stacks for grid rows, starts the fighter drawable and schedules updateProgress. updateProgress
 * and handler form a 100 ms loop sharing the counter i, in which one bar fills as the other drains
 * until either side's total is reached, after which a QHView sprite plays. setAnimValue then goes
 * through aniHandler to showFinishInfo, which opens a finish activity or just finishes.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.sprite.GameData;
import com.lannonex.dota.sprite.QHView;

/**
 * 对战信息锦标赛页面
 * 
 */
public class FightingActivity3 extends TopActivity {

	/**
	 * Sprite surface used for the closing animation; onCreate places it on top of the window with
	 * a translucent format.
	 */
	private QHView animView;
	private GridView layout_left1, layout_left2, layout_right1, layout_right2;
	private FrameLayout layout_middle1, layout_middle2, frame_layout1,frame_layout2;
	private ProgressBar fighterBar1, fighterBar2;
	private String[] left_fighters, right_fighters;
	private Animation animation_l, animation_r;
	private AnimationDrawable leftAnimation, rightAnimation,bnlAnimation;
	/**
	 * Per-side stats parsed from the "info" extra; each side's bar length is its two values added
	 * together.
	 */
	private int left_nei, left_xue, right_nei, right_xue,xingji;
	/**
	 * degree is the per-tick step of the bars; type picks the resource category for right-hand
	 * icons: 6 by default, 7 for isXZ, 2 for isLJ or isSilver.
	 */
	private int degree = 0, type = 6;
	private boolean isXZ,isLJ,isSilver,isReplay;
	private PKInfo pkInfo;
	private ImageView fighter;
	private String fight_result_getInfo, fight_result_newLevel;
	/**
	 * Bound to the thread that created the activity; arg1 carries the step counter, and an arg2 of
	 * 1 marks the end of the loop.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			fighterBar1.setProgress(msg.arg1);
			// The right bar drains by the amount the left fills, so with a right total of 500 and
			// an arg1 of 120 it shows 380.
			fighterBar2.setProgress(right_nei + right_xue - msg.arg1);
			// While arg2 is 0 the runnable is rescheduled, giving one step every 100 ms.
			if (msg.arg2 < 1) {
				handler.postDelayed(updateProgress, 100);
			} else {
				handler.removeCallbacks(updateProgress);
				fighterBar1.setVisibility(View.GONE);
				fighterBar2.setVisibility(View.GONE);
				layout_left1.setVisibility(View.GONE);
				layout_left2.setVisibility(View.GONE);
				layout_right1.setVisibility(View.GONE);
				layout_right2.setVisibility(View.GONE);
				fighter.setVisibility(View.GONE);
				
				// Reconfigures the shared animView for the closing sprite, centred at 240,400 with
				// a frame time of 100.
				GameData.setFrametime(100);
				animView.setPosition(240, 400);
				animView.setIsQh(false);
				animView.setIsBNL(true);
				// The left side needs a strictly larger total to get the bnl sprite; a tie plays
				// fxbnl.
				if(left_nei+left_xue > right_nei + right_xue)
					animView.setSpxName("bnl.sprite","bnl.png");
				else
					animView.setSpxName("fxbnl.sprite","fxbnl.png");
				animView.onload();
				
				animView.setVisibility(View.VISIBLE);
				// Raised after onload, matching onResume, which sets the same flag after reloading
				// animView.
				GameData.start = true;
			}
		}
	};
	/**
	 * i is kept across runs and never reset, so each tick continues from the previous count.
	 */
	private Runnable updateProgress = new Runnable() {
		int i = 0;

		@Override
		public void run() {
			i += degree;
			Message msg = handler.obtainMessage();
			msg.arg1 = i;
			handler.sendMessage(msg);
			// Stops once the counter reaches either total, so the smaller side sets the length:
			// with totals 500 and 260 and a degree of 5, it ends on the 52nd tick.
			if (i >= left_nei + left_xue || i >= right_nei + right_xue) {
				bnlAnimation.stop();
				msg.arg2 = 1;
				handler.removeCallbacks(updateProgress);
			}
		}
	};
	
	/**
	 * Attached only to the right fly-in animation, so the fight starts when that animation ends.
	 */
	private Animation.AnimationListener listener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			fighter.setVisibility(View.VISIBLE);
			// The flying icon stacks are removed, and the same fighters are shown instead in the
			// grid rows built by initTouxiangView.
			layout_middle1.removeView(frame_layout1);
			layout_middle2.removeView(frame_layout2);
			initTouxiangView();
			fighterBar1.setVisibility(View.VISIBLE);
			fighterBar2.setVisibility(View.VISIBLE);
			
			fighterBar2.setMax(right_nei + right_xue);
			// The fighter ImageView's drawable must be an AnimationDrawable or this cast fails.
			bnlAnimation = (AnimationDrawable) fighter.getDrawable();
			bnlAnimation.start();
			handler.postDelayed(updateProgress, 100);
		}
	};

	/**
	 * Receives the end-of-sprite signal sent by setAnimValue and moves on to the result step.
	 */
	private Handler aniHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			animView.setVisibility(View.GONE);
			showFinishInfo();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_fighting3);

		// Registers with the application and publishes itself in GameData.activity before animView
		// is set up.
		getSuiApplication().addActivity(this);
		GameData.activity = this;
		
		animView = (QHView)findViewById(R.id.qv_fight3);
		animView.setActivity(this);
		animView.setZOrderOnTop(true);
		animView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		
		pkInfo = getIntent().getParcelableExtra("pkInfo");
		xingji = getIntent().getIntExtra("xingji", 0);
		isXZ = getIntent().getBooleanExtra("isXZ", false);
		isLJ = getIntent().getBooleanExtra("isLJ", false);
		isSilver = getIntent().getBooleanExtra("isSilver", false);
		isReplay = getIntent().getBooleanExtra("isReplay", false);
		// The later check wins, so isLJ or isSilver overrides isXZ and sets type 2.
		if(isXZ)
			type = 7;
		if(isLJ || isSilver)
			type = 2;
		if (getIntent() != null) {
			String[] pk3_info = getIntent().getStringArrayExtra("info");

			fight_result_getInfo = getIntent().getStringExtra("getInfo");
			fight_result_newLevel = getIntent().getStringExtra("newLevel");

			// Each side arrives as "fighters;value;value" with comma-separated fighter ids; a
			// missing part or a non-number makes this parsing throw.
			String[] left_info = pk3_info[0].split("[;]");
			String[] right_info = pk3_info[1].split("[;]");
			left_fighters = left_info[0].split(",");
			left_nei = Integer.valueOf(left_info[1]);
			left_xue = Integer.valueOf(left_info[2]);
			right_fighters = right_info[0].split(",");
			right_nei = Integer.valueOf(right_info[1]);
			// degree is the smaller total divided by 50, but at least 1, so the shorter bar takes
			// about 50 ticks: totals of 500 and 260 give 5, and totals under 100 give 1.
			right_xue = Integer.valueOf(right_info[2]);
			// 速度调整
			degree = Math.max(1, Math.min((left_nei + left_xue), (right_nei + right_xue)) / 50);

		}

		initView();
	}

	private void initView() {
		fighter = (ImageView) findViewById(R.id.fighter);
		layout_left1 = (GridView) findViewById(R.id.fight_left1);
		layout_left2 = (GridView) findViewById(R.id.fight_left2);
		layout_right1 = (GridView) findViewById(R.id.fight_right1);
		layout_right2 = (GridView) findViewById(R.id.fight_right2);
		layout_middle1 = (FrameLayout) findViewById(R.id.fight_middle1);
		layout_middle2 = (FrameLayout) findViewById(R.id.fight_middle2);
		fighterBar1 = (ProgressBar) findViewById(R.id.fighter_bar1);
		fighterBar2 = (ProgressBar) findViewById(R.id.fighter_bar2);
		// The left bar starts empty and the right bar starts full; the loop moves both.
		fighterBar1.setMax(left_nei + left_xue);
		fighterBar2.setMax(right_nei + right_xue);
		fighterBar2.setProgress(right_nei + right_xue);
		
		
		// Each side's icons go into a separate inflated FrameLayout, so they can be animated and
		// later removed as one.
		frame_layout1 = (FrameLayout)View.inflate(this, R.layout.fight_person, null);
		addTouxiangView(left_fighters, frame_layout1, true);
		frame_layout2 = (FrameLayout)View.inflate(this, R.layout.fight_person, null);
		addTouxiangView(right_fighters, frame_layout2, false);
		
		// 飞入动画
		animation_l = AnimationUtils.loadAnimation(this, R.anim.fighting3_begin_left);
		animation_r = AnimationUtils.loadAnimation(this, R.anim.fighting3_begin_right);
		animation_r.setAnimationListener(listener);
		
		layout_middle1.addView(frame_layout1);
		layout_middle2.addView(frame_layout2);
		
		// Both fly-ins start together; the grids stay empty until the right animation ends.
		frame_layout1.startAnimation(animation_l);
		frame_layout2.startAnimation(animation_r);
	}

	/**
	 * Splits each side over two grid rows, the first taking the larger half: 5 fighters give 3 and
	 * 2, 1 fighter gives 1 and 0, and a row with no fighters gets no adapter.
	 */
	private void initTouxiangView() {

		// 每边分成两行，第一行取一半（向上取整）
		int left1 = (int) Math.ceil(Double.valueOf(left_fighters.length) / 2);
		int left2 = left_fighters.length - left1;
		int right1 = (int) Math.ceil(Double.valueOf(right_fighters.length) / 2);
		int right2 = right_fighters.length - right1;
		if (left1 > 0) {
			IconAdapter adapter = new IconAdapter(0, left1, left_fighters, true);
			layout_left1.setAdapter(adapter);
		}
		if (left2 > 0) {
			IconAdapter adapter = new IconAdapter(left1, left2, left_fighters, true);
			layout_left2.setAdapter(adapter);
		}
		if (right1 > 0) {
			IconAdapter adapter = new IconAdapter(0, right1, right_fighters, false);
			layout_right1.setAdapter(adapter);
		}
		if (right2 > 0) {
			IconAdapter adapter = new IconAdapter(right1, right2, right_fighters, false);
			layout_right2.setAdapter(adapter);
		}

	}
	
	/**
	 * Stacks one 60x60 icon per fighter, offset by a margin of 30 times its index: a right margin
	 * on the left team, a left margin on the right team. Left icons use category 2; right icons go
	 * through setImageBg.
	 */
	private void addTouxiangView(String[] fighter, FrameLayout layout, boolean flag) {
		// 添加人物形象图标
		int lenght = fighter.length;
		if (lenght > 0) {
			for (int i = 0; i < lenght; i++) {
				View ll = LayoutInflater.from(this).inflate(R.layout.zhengrong_person_img, null);

				ImageView view = (ImageView) ll.findViewById(R.id.zhengrong_person_img_small);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(60,60);
				if(flag){
					view.setImageResource(getResId(fighter[i], 2));																						
					lp.setMargins(0, 0, i * 30, 0);
				}else{
					setImageBg(view, fighter[i]);
					lp.setMargins(i * 30, 0, 0, 0);
				}
				view.setLayoutParams(lp);
				layout.addView(ll);
			}
		}
	}

	/**
	 * 显示获得信息
	 */
	private void showFinishInfo() {
		// Blocks the handling thread for 500 ms before leaving the screen.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Silver fights close without opening a result page.
		if(isSilver){
			finish();
		}else{
			Intent intent = new Intent();
			if (isXZ) {
				intent.setClass(FightingActivity3.this, XueZhanFinishActivity.class);
			} else {
				intent.setClass(FightingActivity3.this, FightFinishActivity.class);
				intent.putExtra("getInfo", fight_result_getInfo);
				intent.putExtra("newLevel", fight_result_newLevel);
				// pkCount is passed as the string "3".
				intent.putExtra("pkCount", 3+"");
				intent.putExtra("xingji", xingji);
				intent.putExtra("isLJ", isLJ);
				intent.putExtra("isReplay", isReplay);
			}
			// pkInfo goes to both result screens; the other extras go only to FightFinishActivity.
			intent.putExtra("pkInfo", pkInfo);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Shows a slice of one team: length items starting at index pos, with flag choosing the
	 * left-team or right-team icon lookup.
	 */
	private class IconAdapter extends BaseAdapter {
		public int pos, length;
		public String[] fighters;
		public boolean flag;

		public IconAdapter(int position, int length, String[] fighters, boolean flag) {
			this.pos = position;
			this.length = length;
			this.fighters = fighters;
			this.flag = flag;
		}

		@Override
		public int getCount() {
			return length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call; convertView is not reused.
			View view = LayoutInflater.from(FightingActivity3.this).inflate(R.layout.zhengrong_person_img, null);

			ImageView view1 = (ImageView) view.findViewById(R.id.zhengrong_person_img_small);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(60,60);
			view1.setLayoutParams(lp);
			if(flag){
				view1.setImageResource(getResId(fighters[pos+position], 2));																																	
			}else{
				setImageBg(view1, fighters[pos+position]);
			}
			return view;
		}
	}
	
	/**
	 * With type 6, the id loses its final character before the lookup; other types use the id
	 * whole.
	 */
	private void setImageBg(ImageView view, String id){
		if(type == 6)
			view.setImageResource(getResId(id.substring(0, id.length()-1), type));
		else
			view.setImageResource(getResId(id, type));
	}
	
	/**
	 * Posting to aniHandler moves the result step onto that handler's thread, whichever thread
	 * calls this.
	 */
	@Override
	public void setAnimValue(){
		aniHandler.sendEmptyMessage(0);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// The sprite is reloaded and GameData.start raised again only when animView already has a
		// paint.
		if(animView.getPaint() != null){
			animView.onload();
			GameData.start = true;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls exit(this) and still passes the key on to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			exit(this);
		return super.onKeyDown(keyCode, event);
	}
}
