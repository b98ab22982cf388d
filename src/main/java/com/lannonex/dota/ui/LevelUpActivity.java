/*
 * Shows a level-up summary from the "UpgradeMsg" intent extra, comparing the stored sect level
 * with the new one. onCreate runs init, then setValues, then startAnim. setValues fills the level,
 * disciple, yinliang and yuanbao rows and picks a level-dependent notice. startAnim then reveals
 * the rows one after another. The animtype field carries the chain's progress between animation
 * callbacks and onTouchEvent. Once the last row lands, a pulsing button appears, and either the
 * button or any touch closes the screen. The back key leaves through the parent activity instead.
 */
package com.lannonex.dota.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

public class LevelUpActivity extends TopActivity {
	/**
	 * Steps of the reveal sequence, in order. animtype holds the current one and advances in the
	 * right-in end listener. The value TYPE_YUANBAO+2 (5) matches no constant and marks the
	 * sequence as finished.
	 */
	private static final int TYPE_LEVEL=0;
	private static final int TYPE_DIZICOUNT=1;
	private static final int TYPE_YINLIANG=2;
	private static final int TYPE_YUANBAO=3;
	private int animtype=TYPE_LEVEL;
	private TextView iv_top;
	private LinearLayout ll_level,ll_dizicount,ll_yinliang,ll_yuanbao;
	private RelativeLayout rl_bottom;
	private Button btn_goon;
	private TextView tv_oldlevel,tv_newlevel,tv_dizicount,tv_newdizicount,tv_yinliang,tv_yuanbao,tv_bottomnotice;
	/**
	 * Disciple counts for the old and new level. Both setValues and the first step of the
	 * animation chain show the disciple row only when the new count is larger.
	 */
	private int olddiziCount,newdiziCount;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_levelup);
		getSuiApplication().addActivity(this);
		// init must run before setValues and startAnim, since both use the views it looks up.
		init();
		setValues();
		startAnim();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}
	private void init(){
		iv_top=(TextView) findViewById(R.id.iv_levelup_top);
		ll_level=(LinearLayout) findViewById(R.id.ll_levelup_level);
		ll_dizicount=(LinearLayout) findViewById(R.id.ll_levelup_dizicount);
		ll_yinliang=(LinearLayout) findViewById(R.id.ll_levelup_yinliang);
		ll_yuanbao=(LinearLayout) findViewById(R.id.ll_levelup_yuanbao);
		rl_bottom=(RelativeLayout) findViewById(R.id.rl_levelup_bottom);
		btn_goon=(Button) findViewById(R.id.btn_levelup_goon);
		tv_oldlevel=(TextView) findViewById(R.id.tv_levelup_level);
		tv_newlevel=(TextView) findViewById(R.id.tv_levelup_newlevel);
		tv_dizicount=(TextView) findViewById(R.id.tv_levelup_dizicount);
		tv_newdizicount=(TextView) findViewById(R.id.tv_levelup_newdizicount);
		tv_yinliang=(TextView) findViewById(R.id.tv_levelup_yinliang);
		tv_yuanbao=(TextView) findViewById(R.id.tv_levelup_yuanbao);
		tv_bottomnotice=(TextView) findViewById(R.id.tv_levelup_notice);
		// Rows start invisible so each one appears only when its slide-in begins. The disciple row
		// is hidden in setValues instead, and only when it will later be shown.
		ll_level.setVisibility(View.INVISIBLE);
		ll_yinliang.setVisibility(View.INVISIBLE);
		ll_yuanbao.setVisibility(View.INVISIBLE);
		btn_goon.setVisibility(View.INVISIBLE);
		btn_goon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.boom();
				finish();
			}
		});
	}
	private void setValues(){
		// The extra is a ';'-separated string: [0] the new level as an integer, [1] the yuanbao
		// row text, [2] the yinliang row text. For example "6;20;500" shows level 6, yuanbao 20
		// and yinliang 500. It needs at least three fields and a numeric first field, or parsing
		// and indexing throw.
		String levstr=getIntent().getStringExtra("UpgradeMsg");
		String[] lvs=levstr.split("[;]");
		// The old level comes from the stored sect level, not from the message.
		int oldlv=getMenpaiLevel();
		int newlv=Integer.parseInt(lvs[0]);

		// Each level is passed to Utils as a string, and the two returned counts decide whether
		// the disciple row is part of the reveal.
		this.newdiziCount=Utils.getShanZhenNum(newlv+"");
		this.olddiziCount=Utils.getShanZhenNum(oldlv+"");
		tv_oldlevel.setText(oldlv+"级");
		tv_newlevel.setText(newlv+"级");
		if (newdiziCount>olddiziCount) {
			ll_dizicount.setVisibility(View.INVISIBLE);
			tv_dizicount.setText(olddiziCount+"");
			tv_newdizicount.setText(newdiziCount+"");
		}
		tv_yinliang.setText(lvs[2]);
		tv_yuanbao.setText(lvs[1]);

		// The notice depends on the new level: below 5, exactly 5, 11 to 14, exactly 15, and above
		// 25 each pick a string. Any other level, such as 8 or 20, leaves the builder null, and
		// the notice is removed at the end.
		SpannableStringBuilder spannableStringBuilder = null;
		int resId;
		if (newlv<5) {
			resId = R.string.levelup_notcienot5;
			// The span offsets are character positions in the resource's text, so they must follow
			// any change to that text; setSpan throws if an end passes the string's length.
			spannableStringBuilder = new SpannableStringBuilder(getString(resId));
			// 设置前景色为白色并加粗
			spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)
					), 10, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 10,
					11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)
					), 17, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 17,
					19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)
					), 20, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 20,
					22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}else if (newlv==5) {
			resId = R.string.levelup_notcie5;
			// In this string the first range, 11 to 12, gets colour only, while the two later
			// ranges are also bold.
			spannableStringBuilder = new SpannableStringBuilder(getString(resId));
			// 设置前景色为白色
			spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)
					), 11, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)
					), 30, 32, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 30,
					32, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)
					), 41, 43, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 41,
					43, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}else if (newlv>10&&newlv<15) {
			resId = R.string.levelup_notcienot15;
			spannableStringBuilder = new SpannableStringBuilder(getString(resId));
		}else if (newlv==15) {
			resId = R.string.levelup_notcie15;
			spannableStringBuilder = new SpannableStringBuilder(getString(resId));
		}else if (newlv>25) {
			resId = R.string.levelup_notcieend;
			spannableStringBuilder = new SpannableStringBuilder(getString(resId));
		}
		// GONE, unlike INVISIBLE, also gives up the notice's space in the layout.
		if (spannableStringBuilder==null) {
			tv_bottomnotice.setVisibility(TextView.GONE);
		}else{
			tv_bottomnotice.setText(spannableStringBuilder);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch closes the screen only once the last row has finished and the button is showing;
		// before that it falls through to the default handling.
		if (animtype==TYPE_YUANBAO+2) {
			finish();
		}
		return super.onTouchEvent(event);
	}
	private void startAnim(){
		// Three animations: down-in for the title, left-in for the bottom bar, and one right-in
		// instance reused for every row in turn.
		final Animation ani_downin=AnimationUtils.loadAnimation(this, R.anim.levelup_down_in);
		final Animation ani_leftin=AnimationUtils.loadAnimation(this, R.anim.levelup_left_in);
		final Animation ani_rightin=AnimationUtils.loadAnimation(this, R.anim.levelup_right_in);
		iv_top.startAnimation(ani_downin);
		// The bottom bar slides in together with the title and has no listener, so it takes no
		// part in the chain.
		rl_bottom.startAnimation(ani_leftin);
		// The chain starts when the title finishes: the level row is made visible and given the
		// right-in animation.
		ani_downin.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				ll_level.setVisibility(View.VISIBLE);
				ll_level.setAnimation(ani_rightin);
				ani_rightin.start();
			}
		});
		// Each end of right-in advances animtype one step and restarts the same animation on the
		// next row. The finished row's animation is cleared first, so the shared instance is
		// attached only to the new row. With more disciples the order is level, disciples,
		// yinliang, yuanbao, then the button; without, the disciple step is skipped.
		ani_rightin.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				switch (animtype) {
				case TYPE_LEVEL:
					ll_level.clearAnimation();
					if (newdiziCount>olddiziCount) {
						ll_dizicount.setVisibility(View.VISIBLE);
						ll_dizicount.setAnimation(ani_rightin);
						ani_rightin.start();
						animtype=TYPE_DIZICOUNT;
					}else{
						ll_yinliang.setVisibility(View.VISIBLE);
						ll_yinliang.setAnimation(ani_rightin);
						ani_rightin.start();
						animtype=TYPE_YINLIANG;
					}
					break;
				case TYPE_DIZICOUNT:
					ll_dizicount.clearAnimation();
					ll_yinliang.setVisibility(View.VISIBLE);
					ll_yinliang.setAnimation(ani_rightin);
					ani_rightin.start();
					animtype=TYPE_YINLIANG;
					break;
				case TYPE_YINLIANG:
					ll_yinliang.clearAnimation();
					ll_yuanbao.setVisibility(View.VISIBLE);
					ll_yuanbao.setAnimation(ani_rightin);
					ani_rightin.start();
					animtype=TYPE_YUANBAO;
					break;
				case TYPE_YUANBAO:
					ll_yuanbao.clearAnimation();
					// 5 matches no case, so any later end event falls to default, and onTouchEvent
					// treats it as done.
					animtype=TYPE_YUANBAO+2;
					btn_goon.setVisibility(View.VISIBLE);
					// Fades between 10% and full opacity, one second each way, repeating without
					// end, so the button pulses until the screen closes.
					AlphaAnimation ani = new AlphaAnimation(0.1f,1.0f); // 透明度动画
					ani.setDuration(1000);
					ani.setRepeatCount(Animation.INFINITE);
					ani.setRepeatMode(Animation.REVERSE);
					btn_goon.setAnimation(ani);
					ani.start();
					break;
				default:
					break;
				}
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back exits through the parent; other keys get the default handling.
			exit(getParent());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
