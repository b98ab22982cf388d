/*
 * Replays the first two rounds of a recorded fight from a PKInfo passed in the intent. Each
 * round's unit list and step list are split from '#' and ';' strings into one row per position,
 * and each step is then played through a chain of callbacks. The chain runs: row entrance
 * animation end, an optional buff effect, beginFight, startFight_left or startFight_right, a
 * sprite effect in TestView whose callbacks reach handler, hit animations, the end of
 * move_tv_hurt, the vitality update, an optional failure animation, and finally
 * StartNextFightOrRound. The callbacks share count, turn_count, type_anim, isLeft, fightIndex,
 * minggeInfo and the animation fields, so each step must finish before the next one starts. When
 * round two ends, control passes to FightingActivity3 or to a result screen.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.model.BuffInfo;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.sprite.GameData;
import com.lannonex.dota.sprite.TestView;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 前两轮对战页面，第三轮交给 FightingActivity3
 */
public class FightingActivity1 extends ZhiyinActivity {

	/**
	 * Step records of rounds one, two and the final round, split on '#'. They start as empty
	 * arrays so that the length checks still work when a round string is null or empty.
	 */
	private String[] pk1_info = new String[]{};
	private String[] pk2_info = new String[]{};
	private String[] pk3_info = new String[]{};
	/**
	 * Steps of the round currently playing; beginFight picks pk1_info or pk2_info from turn_count.
	 */
	private String[] pk_info;
	/**
	 * Index of the next step in the current round; StartNextFightOrRound increments it and resets
	 * it to 0 when round two begins.
	 */
	private int count = 0;
	// 第几轮挑战
	private int turn_count = 1;

	/**
	 * True when the skip button may end the fight; set during setup or later by getTiaoGuo, and
	 * never set back to true-then-false once granted, because getTiaoGuo stops checking after it
	 * is true.
	 */
	private boolean canTiaoGuo = false;
	/**
	 * Effect mode for the current step: 0 plain attack, 1 buff phase, 2 group attack, 3 and 4
	 * single skill attack by rank, and -1 briefly for a skill before showSkillAnim decides. Both
	 * handler and showTestView branch on it.
	 */
	private int type_anim = 0;
	/**
	 * True when the left (P) side attacks, so the hit lands on the right column of the row.
	 */
	private boolean isLeft = false;
	private TestView testView;
	/**
	 * Row index of the attacker in the current layout; for a single skill, handler hits the
	 * opposite unit in this same row.
	 */
	private int fightIndex;
	/**
	 * Parallel arrays of target ids and damage values for a group attack, taken from fields 4 and
	 * 5 of the step.
	 */
	private String[] hurters;
	private String[] hurters_value;

	private Button btn_tiaoguo;
	/**
	 * ll holds the rows of round one and ll2 those of round two; most methods choose between them
	 * by turn_count.
	 */
	private LinearLayout ll, ll2;

	private String fight_result_getInfo;
	private String fight_result_newLevel;

	private RelativeLayout rl;
	private TextView tv_left_qishi, tv_right_qishi;
	private ImageView iv_xianshou_left, iv_xianshou_right;
	/**
	 * Mode flags read from the intent; they decide backgrounds, portraits, whether enemy values
	 * are hidden and where the result goes.
	 */
	private boolean isXZ, isTR, isWD, isLJ, isSilver;
	/**
	 * 3 makes skip available at once, 2 lets getTiaoGuo grant it during the fight, and other
	 * values never enable it through getTiaoGuo.
	 */
	private int xingji;
	private PKInfo pkInfo;
	// P方：p_info； E方：e_info
	private String[] p_info, e_info;
	/**
	 * p_count and e_count are the living units, decremented each time a vitality of "0" is shown.
	 * The _start values are the round-one totals that getTiaoGuo divides by.
	 */
	private int p_count, p_count_start, e_count, e_count_start;
	/**
	 * Number of rows, the larger of the two unit lists.
	 */
	private int max_count;
	private AnimationDrawable animationDrawable_left, animationDrawable_right;
	// 失败图标动画
	private Animation animation_fail1;
	private Animation ani_mingge;
	/**
	 * Last field of the current step. "0" or "2" means a plain hit; otherwise it holds "id,type",
	 * and type "3" shows an empty damage text.
	 */
	private String minggeInfo;
	private boolean isReplay;

	/**
	 * 根据动画播放的过程，设置动画效果
	 */
	private Handler handler = new Handler() {
		// Runs on the main thread. It receives 2 from doWhenAnimAt16, 1 from setValueOfQunTi, and
		// any other value (0 from setValue) when the sprite effect ends.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Group damage is shown while the sprite is still playing: every target in hurters is
			// shaken with its matching value.
			if (msg.what == 2) {
				if (type_anim == 2) {
					// 群攻血量减少动作
					for (int m = 0; m < hurters.length; m++) {
						qunTiShake(hurters[m], hurters_value[m]);
					}
				}
			} else if (msg.what == 1) {
				// 播放群体特效
				testView.onloadOfQunTi();
			} else {
				// The sprite view is hidden first so that the hit animations below are not covered
				// by it.
				testView.setVisibility(View.GONE);
				if (type_anim == 2) {
					// 群攻的受击效果由 doWhenAnimAt16 处理
				} else if (type_anim == 3 || type_anim == 4) {
					// Single skill attacks (types 3 and 4) play the hit here rather than in the
					// move listener, because no move animation ran for them.
					LinearLayout layout;
					if (turn_count == 2) {
						layout = ll2;
					} else {
						layout = ll;
					}
					View view = layout.getChildAt(fightIndex);

					if (isLeft) {
						TextView tv_hurt = (TextView) view
								.findViewById(R.id.fighting_tv_hurt_right);
						ImageView iv = (ImageView) view
								.findViewById(R.id.fighting_img_right);
						ImageView iv_mingge = (ImageView) view
								.findViewById(R.id.fighting_mingge_right);
						// Every branch starts move_tv_hurt, because the end of that animation is
						// what advances the fight; the type "3" path only changes what is shown.
						if (isWD || isTR || minggeInfo.equals("0")|| minggeInfo.equals("2")) {
							iv.setBackgroundResource(R.anim.hurt);
							animationDrawable_right = (AnimationDrawable) iv
									.getBackground();
							animationDrawable_right.setOneShot(true);
							animationDrawable_right.start();
							iv.startAnimation(shake);
							tv_hurt.setVisibility(View.VISIBLE);
							tv_hurt.startAnimation(move_tv_hurt);
						} else {
							// split(",") and split("[,]") give the same parts here; field 1 is the
							// mingge type.
							setMinggeAni(iv_mingge, minggeInfo.split(",")[1]);
							if (minggeInfo.split("[,]")[1].equals("3")) {
								iv.startAnimation(shake);
								tv_hurt.setText("");
								tv_hurt.startAnimation(move_tv_hurt);
							} else {
								iv.setBackgroundResource(R.anim.hurt);
								animationDrawable_right = (AnimationDrawable) iv
										.getBackground();
								animationDrawable_right.setOneShot(true);
								animationDrawable_right.start();
								iv.startAnimation(shake);
								tv_hurt.setVisibility(View.VISIBLE);
								tv_hurt.startAnimation(move_tv_hurt);
							}
						}

					} else {
						TextView tv_hurt = (TextView) view
								.findViewById(R.id.fighting_tv_hurt_left);
						ImageView iv = (ImageView) view
								.findViewById(R.id.fighting_img_left);
						ImageView iv_mingge = (ImageView) view
								.findViewById(R.id.fighting_mingge_left);
						if (isWD || isTR || minggeInfo.equals("0") || minggeInfo.equals("2")) {
							iv.setBackgroundResource(R.anim.hurt);
							animationDrawable_left = (AnimationDrawable) iv
									.getBackground();
							animationDrawable_left.setOneShot(true);
							animationDrawable_left.start();
							iv.startAnimation(shake);
							tv_hurt.setVisibility(View.VISIBLE);
							tv_hurt.startAnimation(move_tv_hurt);
						} else {
							setMinggeAni(iv_mingge, minggeInfo.split(",")[1]);
							if (minggeInfo.split("[,]")[1].equals("3")) {
								iv.startAnimation(shake);
								tv_hurt.setText("");
								tv_hurt.startAnimation(move_tv_hurt);
							} else {
								iv.setBackgroundResource(R.anim.hurt);
								animationDrawable_left = (AnimationDrawable) iv
										.getBackground();
								animationDrawable_left.setOneShot(true);
								animationDrawable_left.start();
								iv.startAnimation(shake);
								tv_hurt.setVisibility(View.VISIBLE);
								tv_hurt.startAnimation(move_tv_hurt);
							}
						}
					}
				}else if(type_anim == 1){
					// After the buff phase, the first-move marker goes to the side with the larger
					// VIG value. For example, "120#90" marks the left side, and a tie marks the
					// right. Play then starts at step count, which is 0 at this point.
					String[] vig = pkInfo.VIG.split("[#]");
					if(Integer.parseInt(vig[0])>Integer.parseInt(vig[1])){
						iv_xianshou_left.setVisibility(View.VISIBLE);
					}else{
						iv_xianshou_right.setVisibility(View.VISIBLE);
					}
					beginFight(count);
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: views must exist before initData wires the skip button, and
		// startFistFight needs the pkInfo that initData reads.
		setContentView(R.layout.acticity_fighting1);
		getSuiApplication().addActivity(this);
		SoundPlayer.changeToFightMusic();
		initBaseView();
		initData();
		startFistFight();
	}

	/**
	 * 初始化布局
	 */
	private void initBaseView() {
		tv_left_qishi = (TextView) findViewById(R.id.tv_fight1_qishi_left);
		tv_right_qishi = (TextView) findViewById(R.id.tv_fight1_qishi_right);
		rl = (RelativeLayout) findViewById(R.id.rl_fight1);
		ll = (LinearLayout) findViewById(R.id.ll_fighting1);
		ll2 = (LinearLayout) findViewById(R.id.ll_fighting2);
		btn_tiaoguo = (Button) findViewById(R.id.btn_fightint1_tiaoguo);
		iv_xianshou_left = (ImageView) findViewById(R.id.iv_xianshou_left);
		iv_xianshou_right = (ImageView) findViewById(R.id.iv_xianshou_right);
	}

	/**
	 * 初始化挑战类型
	 */
	private void initData() {
		// Static reference to this activity kept in GameData.
		GameData.activity = this;
		testView = (TestView) findViewById(R.id.testview);
		testView.setActivity(this);
		// Keeps the sprite surface above the rows with a transparent background, so the effects
		// draw over the fighters.
		testView.setZOrderOnTop(true);
		testView.getHolder().setFormat(PixelFormat.TRANSPARENT);

		pkInfo = (PKInfo) getIntent().getParcelableExtra("pkInfo");
		isXZ = getIntent().getBooleanExtra("isXZ", false);
		isTR = getIntent().getBooleanExtra("isTR", false);
		isWD = getIntent().getBooleanExtra("isWD", false);
		isLJ = getIntent().getBooleanExtra("isLJ", false);
		isSilver = getIntent().getBooleanExtra("isSilver", false);
		isReplay = getIntent().getBooleanExtra("isReplay", false);

		if (isXZ) {
			rl.setBackgroundResource(R.drawable.fuben_bg);
			// For XZ, an xingji extra of 0 becomes 2 and any other value becomes 3.
			xingji = getIntent().getIntExtra("xingji", 0) == 0 ? 2 : 3;
		} else if (isTR || isWD) {
			// 不设置星级
		} else if (isLJ || isSilver) {
			xingji = 2;
		} else {
			xingji = getIntent().getIntExtra("xingji", 0);
		}
		// Skip is granted from the start for xingji 3 and for TR, WD and replays; in every other
		// case it waits for getTiaoGuo.
		if (xingji == 3 || isTR || isReplay||isWD) {
			canTiaoGuo = true;
			btn_tiaoguo.setBackgroundResource(R.drawable.selector_btn_red2);
			btn_tiaoguo
					.setTextColor(getResources().getColor(R.color.btn_text_color));
		}

		btn_tiaoguo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.boom();
				if (canTiaoGuo) {
					// Skipping bypasses the remaining steps and goes straight to the result
					// handling.
					showFinishInfo();
				} else {
					showToast(FightingActivity1.this, R.string.nojumpnow);
				}
			}
		});
	}

	/**
	 * 开始第一场战斗
	 */
	private void startFistFight() {

		// The failure-icon animation resumes play: when it ends, the dead markers are cleared and
		// the next step or round starts. This is how steps that kill a unit continue.
		animation_fail1 = AnimationUtils.loadAnimation(FightingActivity1.this,
				R.anim.fail1);
		animation_fail1.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv_faild_list.clear();
				StartNextFightOrRound();
			}
		});
		// iv_mingge holds the last icon passed to setMinggeAni, and it is hidden when the icon
		// animation ends.
		ani_mingge = AnimationUtils.loadAnimation(FightingActivity1.this,
				R.anim.fight_mingge);
		ani_mingge.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (iv_mingge != null) {
					iv_mingge.setVisibility(View.GONE);
				}
			}
		});

		fight_result_getInfo = pkInfo.GetInfo;
		fight_result_newLevel = pkInfo.NewLevel;

		MLog.println("pkInfo.PK1=" + pkInfo.PK1);
		MLog.println("pkInfo.PK2=" + pkInfo.PK2);
		MLog.println("pkInfo.FinalPK=" + pkInfo.FinalPK);

		String pk1 = pkInfo.PK1;
		// A round string is split only when it is non-empty, so missing rounds keep their empty
		// arrays.
		if (pk1 != null && pk1.length() > 0) {
			pk1_info = pk1.split("[#]");
		}
		String pk2 = pkInfo.PK2;
		if (pk2 != null && pk2.length() > 0) {
			pk2_info = pk2.split("[#]");
		}
		String pk3 = pkInfo.FinalPK;
		if (pk3 != null && pk3.length() > 0) {
			pk3_info = pk3.split("[#]");
		}
		// VIG is "left#right". A right value of "0" is shown as "???".
		String[] vig = pkInfo.VIG.split("[#]");
		tv_left_qishi.setText(vig[0]);
		if (vig[1].equals("0")) {
			tv_right_qishi.setText("???");
		} else {
			tv_right_qishi.setText(vig[1]);
		}
		//存档
		openWriteDb();
		// 初始化阵型

		initZhenXing();
		addViewFinish();
	}

	/**
	 * 开始挑战
	 * 
	 * @param count
	 */
	private void beginFight(int count) {
		MLog.println("beginFight=" + turn_count + "," + count);
		// Only rounds one and two are selected here; the third round is played in
		// FightingActivity3.
		if (turn_count == 1) {
			pk_info = pk1_info;
		} else if (turn_count == 2) {
			pk_info = pk2_info;
		}

		// A count beyond the round's steps does nothing.
		if (count < pk_info.length) {
			String temp_info = pk_info[count];
			MLog.println("beginFight=" + temp_info);

			// 获取挑战信息的数组
			String[] fight_info = temp_info.split("[;]");
			if (fight_info[0].equals("A")) {
				// p方向前挑战
				int index = 0;
				// The attacker row is the first unit whose id equals field 2, or equals field 3 on
				// a non-P step; it stays at 0 if none matches.
				for (int j = 0; j < p_info.length; j++) {
					if (p_info[j].split("[,]")[0].equals(fight_info[2])
							|| ((p_info[j].split("[,]")[0].equals(fight_info[3])) && !fight_info[1]
									.equals("P"))) {
						index = j;
						break;
					}
				}
				startFight_left(index, fight_info);
			} else {
				// E方向迎战
				int index = 0;
				for (int j = 0; j < e_info.length; j++) {
					if (e_info[j].split("[,]")[0].equals(fight_info[2])
							|| ((e_info[j].split("[,]")[0].equals(fight_info[3])) && !fight_info[1]
									.equals("P"))) {
						index = j;
						break;
					}
				}
				startFight_right(index, fight_info);
			}
		}
	}

	/**
	 * 群体攻击血量减少特效
	 * 
	 * @param id
	 * @param hurt
	 */
	private void qunTiShake(String id, String hurt) {
		// Shakes one group target. id is the target's unit id and hurt is the damage shown as
		// "-hurt".
		LinearLayout layout;
		if (turn_count == 2) {
			layout = ll2;
		} else {
			layout = ll;
		}
		String minggeId = "";
		String minggeType = "";
		// The mingge effect is left off in WD and TR modes and when minggeInfo is "0" or "2";
		// otherwise its id and type are split from "id,type".
		if (!isWD && !isTR && !minggeInfo.equals("0")
				&& !minggeInfo.equals("2")) {
			minggeId = minggeInfo.split("[,]")[0];
			minggeType = minggeInfo.split("[,]")[1];
		}

		// A left attacker hits right-side units, so the target row is found in e_info; the row
		// defaults to 0 when no id matches.
		if (isLeft) {
			int index = 0;
			for (int j = 0; j < e_info.length; j++) {
				if (e_info[j].split("[,]")[0].equals(id)) {
					index = j;
					break;
				}
			}

			View view = layout.getChildAt(index);
			ImageView iv_right = (ImageView) view
					.findViewById(R.id.fighting_img_right);
			TextView tv_hurt_right = (TextView) view
					.findViewById(R.id.fighting_tv_hurt_right);
			tv_hurt_right.setText("-" + hurt);
			ImageView iv_mingge_right = (ImageView) view
					.findViewById(R.id.fighting_mingge_right);

			// Only the target whose id matches the mingge id gets the icon. For type "3", it
			// shakes with empty damage text and returns before the hurt drawable runs.
			if (minggeId.equals(id)) {
				setMinggeAni(iv_mingge_right, minggeId);
				if (minggeType.equals("3")) {
					iv_right.startAnimation(shake);
					tv_hurt_right.setText("");
					tv_hurt_right.startAnimation(move_tv_hurt);
					return;
				}
				iv_right.setBackgroundResource(R.anim.hurt);
				animationDrawable_right = (AnimationDrawable) iv_right
						.getBackground();
				animationDrawable_right.setOneShot(true);
				animationDrawable_right.start();
				iv_right.startAnimation(shake);
				tv_hurt_right.setVisibility(View.VISIBLE);
				tv_hurt_right.startAnimation(move_tv_hurt);
			} else {
				iv_right.setBackgroundResource(R.anim.hurt);
				animationDrawable_right = (AnimationDrawable) iv_right
						.getBackground();
				animationDrawable_right.setOneShot(true);
				animationDrawable_right.start();
				iv_right.startAnimation(shake);
				tv_hurt_right.setVisibility(View.VISIBLE);
				tv_hurt_right.startAnimation(move_tv_hurt);
			}
		} else {
			// A right attacker hits left units, so the row comes from p_info.
			int index = 0;
			for (int j = 0; j < p_info.length; j++) {
				if (p_info[j].split("[,]")[0].equals(id)) {
					index = j;
				}
			}

			View view = layout.getChildAt(index);
			ImageView iv_left = (ImageView) view
					.findViewById(R.id.fighting_img_left);
			TextView tv_hurt_left = (TextView) view
					.findViewById(R.id.fighting_tv_hurt_left);
			ImageView iv_mingge_left = (ImageView) view
					.findViewById(R.id.fighting_mingge_left);
			tv_hurt_left.setText("-" + hurt);

			if (minggeId.equals(id)) {
				setMinggeAni(iv_mingge_left, minggeId);
				if (minggeType.equals("3")) {
					iv_left.startAnimation(shake);
					tv_hurt_left.setText("");
					tv_hurt_left.startAnimation(move_tv_hurt);
					return;
				}
				iv_left.setBackgroundResource(R.anim.hurt);
				animationDrawable_left = (AnimationDrawable) iv_left
						.getBackground();
				animationDrawable_left.setOneShot(true);
				animationDrawable_left.start();
				iv_left.startAnimation(shake);
				tv_hurt_left.setVisibility(View.VISIBLE);
				tv_hurt_left.startAnimation(move_tv_hurt);
			} else {
				iv_left.setBackgroundResource(R.anim.hurt);
				animationDrawable_left = (AnimationDrawable) iv_left
						.getBackground();
				animationDrawable_left.setOneShot(true);
				animationDrawable_left.start();
				iv_left.startAnimation(shake);
				tv_hurt_left.setVisibility(View.VISIBLE);
				tv_hurt_left.startAnimation(move_tv_hurt);
			}
		}
	}

	/**
	 * mingge 图标动画
	 * 
	 * @param iv
	 * @param minggeInfo
	 */
	private void setMinggeAni(ImageView iv, String minggeInfo) {
		// The value is parsed as an int, so a non-numeric string throws NumberFormatException
		// before the icon is shown.
		switch (Integer.parseInt(minggeInfo)) {
		case 1:

			break;
		}
		// The icon is stored so that the ani_mingge end listener can hide it.
		iv_mingge = iv;
		iv.setVisibility(View.VISIBLE);
		iv.startAnimation(ani_mingge);
	}

	/**
	 * 群攻掉血
	 * 
	 * @param isleft
	 * @param id
	 * @param hurt
	 */
	private void setQunTivalue(boolean isleft, String id, String hurt) {
		// Applies the outcome for one group target. Here hurt is the remaining vitality taken from
		// field 6 of the step, not the damage.
		if (isleft) {
			int index = 0;
			for (int j = 0; j < e_info.length; j++) {
				if (e_info[j].split("[,]")[0].equals(id)) {
					index = j;
					break;
				}
			}

			LinearLayout layout;
			if (turn_count == 2) {
				layout = ll2;
			} else {
				layout = ll;
			}
			// 改变数值

			View view = layout.getChildAt(index);
			TextView tv_vit_right = (TextView) view
					.findViewById(R.id.tv_fighting_item_vit_right);
			TextView tv_hurt_right = (TextView) view
					.findViewById(R.id.fighting_tv_hurt_right);
			ImageView iv_right_faild = (ImageView) view
					.findViewById(R.id.fighting_faild_right);
			// Hides the floating damage text that qunTiShake showed.
			tv_hurt_right.setVisibility(View.GONE);

			// Right-side vitality stays hidden in TR and WD modes, but a death is still detected
			// from the value.
			if (!isTR && !isWD) {
				tv_vit_right.setText(hurt);
			}

			// A remaining value of "0" marks the unit dead: its failure icon plays
			// animation_fail1, the count drops, and the skip rule is rechecked.
			if (hurt.equals("0")) {
				iv_right_faild.setVisibility(View.VISIBLE);
				iv_faild_list.add(iv_right_faild);
				iv_right_faild.startAnimation(animation_fail1);
				e_count--;
				getTiaoGuo();
			}
		} else {

			int index = 0;
			for (int j = 0; j < p_info.length; j++) {
				if (p_info[j].split("[,]")[0].equals(id)) {
					index = j;
				}
			}

			LinearLayout layout;
			if (turn_count == 2) {
				layout = ll2;
			} else {
				layout = ll;
			}
			// 改变数值

			View view = layout.getChildAt(index);
			TextView tv_vit_left = (TextView) view
					.findViewById(R.id.tv_fighting_item_vit_left);
			ImageView iv_left_faild = (ImageView) view
					.findViewById(R.id.fighting_faild_left);
			TextView tv_hurt_left = (TextView) view
					.findViewById(R.id.fighting_tv_hurt_left);
			tv_hurt_left.setVisibility(View.GONE);

			// Left-side vitality is always shown.
			tv_vit_left.setText(hurt);
			if (hurt.equals("0")) {
				iv_left_faild.setVisibility(View.VISIBLE);
				iv_faild_list.add(iv_left_faild);
				iv_left_faild.startAnimation(animation_fail1);
				p_count--;
				getTiaoGuo();
			}

		}
	}

	/**
	 * 将阵型的View添加至布局
	 */
	private void addViewFinish() {
		// For round two, the round-one rows are hidden and the new rows go into ll2.
		LinearLayout layout;
		if (turn_count == 2) {
			ll.setVisibility(View.GONE);
			ll2.setVisibility(View.VISIBLE);
			layout = ll2;
		} else {
			layout = ll;
		}
		// The rows come from viewList, which initZhenXing must fill first.
		for (View view : viewList) {
			layout.addView(view);
		}
	}

	private List<View> viewList = new ArrayList<View>();

	/**
	 * 初始化阵型
	 */
	private void initZhenXing() {
		// Builds one row per position for the current round. The entrance animation of the longer
		// side's last row starts play.
		viewList.clear();

		String array = null;
		// Array1 and Array2 use the form "p#e", and each side is a ';' list of units
		// "id,vitality,...".
		if (turn_count == 1) {
			array = pkInfo.Array1;
			showToast(this, R.string.roundone);
		} else if (turn_count == 2) {
			array = pkInfo.Array2;
			// Round two starts with no pending failure icons.
			iv_faild_list.clear();
			showToast(this, R.string.roundtwo);
		}
		MLog.println("array=Array1==" + pkInfo.Array1);
		MLog.println("array=Array2==" + pkInfo.Array2);

		String[] str = array.split("[#]");
		String p = str[0];
		String e = str[1];

		p_info = p.split("[;]");
		e_info = e.split("[;]");
		MLog.println("turn_count===" + turn_count);
		// The counts are set only in round one, so the ratios in getTiaoGuo keep using round-one
		// totals across both rounds.
		if (turn_count == 1) {
			p_count = p_info.length;
			p_count_start = p_info.length;

			e_count = e_info.length;
			e_count_start = e_info.length;
		}
		
		// For example, 5 left units and 3 right units give 5 rows; rows 3 and 4 have an invisible
		// right half.
		max_count = (p_info.length >= e_info.length) ? p_info.length
				: e_info.length;
		for (int i = 0; i < max_count; i++) {
			final int position = i;
			View view = LayoutInflater.from(this).inflate(
					R.layout.fighting_item, null);
			RelativeLayout rl_left = (RelativeLayout) view
					.findViewById(R.id.rl_fighting_item_left);
			RelativeLayout rl_right = (RelativeLayout) view
					.findViewById(R.id.rl_fighting_item_right);
			ImageView iv_left = (ImageView) view
					.findViewById(R.id.fighting_img_left);
			ImageView iv_right = (ImageView) view
					.findViewById(R.id.fighting_img_right);
			TextView tv_name_left = (TextView) view
					.findViewById(R.id.tv_fighting_item_name_left);
			TextView tv_name_right = (TextView) view
					.findViewById(R.id.tv_fighting_item_name_right);
			TextView tv_vit_right = (TextView) view
					.findViewById(R.id.tv_fighting_item_vit_right);
			TextView tv_vit_left = (TextView) view
					.findViewById(R.id.tv_fighting_item_vit_left);

			// A row with no left unit hides its left half, and the same happens on the right
			// below.
			if (p_info.length > i && p_info[i] != null) {
				String id = p_info[i].split("[,]")[0];
				DialogInfos infos = Utils.getDialogInfosNew(this, id, "0",
						false, null);
				// 设置名字及血量以及头像
				tv_name_left.setText(infos.name);
				tv_vit_left.setText(p_info[i].split("[,]")[1]);
				iv_left.setImageResource(getResources().getIdentifier(
						getDiziPicName(p_info[i].split("[,]")[0]), "drawable",
						"com.lannonex.dota.ui"));
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.fighting3_begin_left);
				// Staggered entrance: row 0 takes 500 ms and row 4 takes 900 ms, so the last row
				// always finishes last.
				animation.setDuration(i * 100+500);
				MLog.println("setDuration==="+p_info.length+",,,"+max_count);
				// Exactly one listener starts play: the left side's when p_info is at least as
				// long as e_info, and otherwise the right side's. In each case that side has a
				// unit in the last row, so position max_count - 1 is reached.
				if(p_info.length == max_count){
					animation.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							MLog.println("onAnimationEnd==="+position+",,,"+max_count);
							if (position == max_count -1 ){
								// When round one has no steps, the fight goes straight to the
								// result.
								if (pk1_info.length > 0) {
									//判断是否有预战
									if(turn_count==1){
										// Buffs are parsed only in round one. If any tier-one buff
										// exists, the buff effect plays first and handler's type 1
										// branch calls beginFight afterwards.
										getBuffInfo();
										MLog.println("BuffList_P1.size()==="+BuffList_P1.size());
										if(BuffList_P1.size() > 0 || BuffList_E1.size() > 0){
											type_anim = 1;
											showTestView(null,null,null);
										}else{
											beginFight(count);
										}
									}else{
										beginFight(count);
									}
								} else {
									showFinishInfo();
								}
							}
						}

					});
				}
				rl_left.setAnimation(animation);
			} else {
				rl_left.setVisibility(View.INVISIBLE);
			}

			if (e_info.length > i && e_info[i] != null) {

				// In TR mode, the enemy name, vitality and portrait are all masked.
				if (isTR) {
					tv_name_right.setText("守关人");
					tv_vit_right.setText("?");
					iv_right.setImageResource(R.drawable.k_bai);
				} else {
					String id;
					if (isXZ) {
						id = e_info[i].split("[,]")[0];
						int resID = getResources().getIdentifier(
								getDiJiangPic(id), "drawable",
								"com.lannonex.dota.ui");
						iv_right.setImageResource(resID);
					} else if (isLJ || isSilver) {
						id = e_info[i].split("[,]")[0];
						int resID = getResources().getIdentifier(
								getDiJiangPic(id), "drawable",
								"com.lannonex.dota.ui");
						iv_right.setImageResource(resID);
					} else if (isWD) {
						// In WD mode and the default mode, the last character of the enemy id is
						// dropped before the portrait and name lookup; for example, "ABC" becomes
						// "AB". XZ, LJ and Silver use the id as it is.
						id = e_info[i].split("[,]")[0].substring(0,
								e_info[i].split("[,]")[0].length() - 1);
						int resID = getResources().getIdentifier(
								getDiJiangPic(id), "drawable",
								"com.lannonex.dota.ui");
						iv_right.setImageResource(resID);
					} else {
						id = e_info[i].split("[,]")[0].substring(0,
								e_info[i].split("[,]")[0].length() - 1);
						int resID = getResources().getIdentifier(
								getDiJiangPic(id), "drawable",
								"com.lannonex.dota.ui");
						iv_right.setImageResource(resID);
					}
					tv_name_right.setText(Utils.getDialogInfosNew(
							FightingActivity1.this, id, "0", false, null).name);
					// WD hides the enemy's vitality even though its portrait and name are shown.
					if (isWD) {
						tv_vit_right.setText("?");
					} else {
						tv_vit_right.setText(e_info[i].split("[,]")[1]);
					}
				}
				Animation animation = AnimationUtils.loadAnimation(
						FightingActivity1.this, R.anim.fighting3_begin_right);
				animation.setDuration(i * 100 +500);
				if(p_info.length < e_info.length){
					animation.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (position == max_count -1 ){
								if (pk1_info.length > 0) {
									//判断是否有预战
									if(turn_count==1){
										getBuffInfo();
										if(BuffList_P1.size() > 0 || BuffList_E1.size() > 0){
											type_anim = 1;
											showTestView(null,null,null);
										}else{
											beginFight(count);
										}
									}else{
										beginFight(count);
									}
								} else {
									showFinishInfo();
								}
							}
						}

					});
				}
				rl_right.setAnimation(animation);
			} else {
				rl_right.setVisibility(View.INVISIBLE);
			}

			viewList.add(view);
		}
		
	}
	
	/**
	 * Posts message 0 to mHandler, so the rows are rebuilt on the main thread, not on this thread.
	 */
	class InitZXThread extends Thread{
		@Override
		public void run() {
			mHandler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * Rebuilds the rows for the current round and attaches them, the same as initZhenXing followed
	 * by addViewFinish.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initZhenXing();
			LinearLayout layout;
			if (turn_count == 2) {
				ll.setVisibility(View.GONE);
				ll2.setVisibility(View.VISIBLE);
				layout = ll2;
			} else {
				layout = ll;
			}			
			for (View view : viewList) {
				layout.addView(view);
			}
		}
	};

	/**
	 * Only attaches the rows already held in viewList once onPostExecute runs on the main thread;
	 * doInBackground does no work.
	 */
	class InitZXTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			LinearLayout layout;
			if (turn_count == 2) {
				ll.setVisibility(View.GONE);
				ll2.setVisibility(View.VISIBLE);
				layout = ll2;
			} else {
				layout = ll;
			}
			for (View view : viewList) {
				layout.addView(view);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			return null;
		}

	}

	/**
	 * Buffs for each side are grouped in three tiers: tier k holds the k-th buff listed for each
	 * unit. Only tier one is checked to decide whether the buff phase runs.
	 */
	private List<BuffInfo> BuffList_P1 = new ArrayList<BuffInfo>();
	private List<BuffInfo> BuffList_P2 = new ArrayList<BuffInfo>();
	private List<BuffInfo> BuffList_P3 = new ArrayList<BuffInfo>();
	private List<BuffInfo> BuffList_E1 = new ArrayList<BuffInfo>();
	private List<BuffInfo> BuffList_E2 = new ArrayList<BuffInfo>();
	private List<BuffInfo> BuffList_E3 = new ArrayList<BuffInfo>();

	/**
	 * 解析预战信息
	 */
	private void getBuffInfo() {
		// BuffInfo is "pPart|ePart". Each part is a '#' list of "unitId*type,skill;type,skill..."
		// entries with up to three pairs, and only entries whose id matches a unit on that side
		// are used.
		MLog.println("pkInfo.BuffInfo=" + pkInfo.BuffInfo);
		if (pkInfo.BuffInfo != null && pkInfo.BuffInfo.length() > 0) {
			String[] buff = pkInfo.BuffInfo.split("[|]");
			if (buff != null && buff.length > 0) {
				// 根据#分隔
				String[] buff_p = buff[0].split("[#]");
				if (buff_p != null && buff_p.length > 0) {
					// 有预战技能
					for (int i = 0; i < buff_p.length; i++) {
						for (int j = 0; j < p_info.length; j++) {
							// 确保是自己方才执行添加操作
							if (p_info[j].split("[,]")[0].equals(buff_p[i].split("[*]")[0])) {
								MLog.println("buff_p[i]="+buff_p[i]);
								MLog.println("buff_p[i].split([*])[1]="+buff_p[i].split("[*]")[1]);

								// The pairs of one unit; their count selects the case below.
								String[] temp = buff_p[i].split("[*]")[1].split("[;]");
								BuffInfo info1 = new BuffInfo();
								BuffInfo info2 = new BuffInfo();
								BuffInfo info3 = new BuffInfo();
								View view = ll.getChildAt(j);
								ImageView iv_left = (ImageView) view.findViewById(R.id.fighting_img_left);
								int[] location = new int[2]; 			
								iv_left.getLocationOnScreen(location); 
								int x = location[0]; 
								int y = location[1];
								// Each buff sits at the centre of the unit's portrait, scaled into
								// a 480x800 space. For example, a centre x of 540 on a width of
								// 1080 becomes 240.
								info1.position_x = (x + iv_left.getWidth() / 2)*480/width;
								info1.position_y = (y + iv_left.getHeight() / 2)*800/height;
								info2.position_x = (x + iv_left.getWidth() / 2)*480/width;
								info2.position_y = (y + iv_left.getHeight() / 2)*800/height;
								info3.position_x = (x + iv_left.getWidth() / 2)*480/width;
								info3.position_y = (y + iv_left.getHeight() / 2)*800/height;
								// The cases fall through on purpose. With 3 pairs, tiers 3, 2 and
								// 1 are all filled; with 2 pairs, for example "1,5;2,7", tier 2
								// gets type 2 and skill 7, and tier 1 gets type 1 and skill 5.
								// More than 3 pairs adds nothing.
								switch (temp.length) {
								case 3:
									info1.skillID = temp[2].split("[,]")[1];
									info1.typeID = temp[2].split("[,]")[0];
									BuffList_P3.add(info1);
									MLog.println("info1="+info1);
								case 2:
									info2.skillID = temp[1].split("[,]")[1];
									info2.typeID = temp[1].split("[,]")[0];
									BuffList_P2.add(info2);
									MLog.println("info2="+info2);

								case 1:
									info3.skillID = temp[0].split("[,]")[1];
									info3.typeID = temp[0].split("[,]")[0];
									BuffList_P1.add(info3);
									MLog.println("info3="+info3);
									break;
								default:
									break;
								}
							}
						}
					}
				}

			}
			if (buff != null && buff.length > 1) {
				String[] buff_e = buff[1].split("[#]");
				if (buff_e != null && buff_e.length > 0) {
					for (int i = 0; i < buff_e.length; i++) {
						for (int j = 0; j < e_info.length; j++) {
							if (e_info[j].split("[,]")[0].equals(buff_e[i]
									.split("[*]")[0])) {
								String[] temp = buff_e[i].split("[*]")[1]
										.split("[;]");
								BuffInfo info1 = new BuffInfo();
								BuffInfo info2 = new BuffInfo();
								BuffInfo info3 = new BuffInfo();
								// The rows are read from ll because buffs are parsed only in round
								// one.
								View view = ll.getChildAt(j);
								ImageView iv_right = (ImageView) view
										.findViewById(R.id.fighting_img_right);
								int[] location = new int[2]; 			
								iv_right.getLocationOnScreen(location); 
								int x = location[0]; 
								int y = location[1]; 
								info1.position_x = (x + iv_right.getWidth() / 2)*480/width;
								info1.position_y = (y + iv_right.getHeight() / 2)*800/height;
								info2.position_x = (x + iv_right.getWidth() / 2)*480/width;
								info2.position_y = (y + iv_right.getHeight() / 2)*800/height;
								info3.position_x = (x + iv_right.getWidth() / 2)*480/width;
								info3.position_y = (y + iv_right.getHeight() / 2)*800/height;
								switch (temp.length) {
								case 3:
									info1.skillID = temp[2].split("[,]")[1];
									info1.typeID = temp[2].split("[,]")[0];
									BuffList_E3.add(info1);
								case 2:
									info2.skillID = temp[1].split("[,]")[1];
									info2.typeID = temp[1].split("[,]")[0];
									BuffList_E2.add(info2);
								case 1:
									info3.skillID = temp[0].split("[,]")[1];
									info3.typeID = temp[0].split("[,]")[0];
									BuffList_E1.add(info3);
									break;
								default:
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 开始左方挑战
	 * 
	 * @param i
	 * @param info
	 */
	private void startFight_left(int i, final String[] info) {
		// i为所在行的位置
		LinearLayout layout;
		// Plays one step where the left unit in row i acts on the right side, using the step
		// fields split by beginFight.
		if (turn_count == 2) {
			layout = ll2;
		} else {
			layout = ll;
		}
		View view = layout.getChildAt(i);
		final ImageView iv_left = (ImageView) view
				.findViewById(R.id.fighting_img_left);
		final ImageView iv_right = (ImageView) view
				.findViewById(R.id.fighting_img_right);
		final ImageView iv_right_faild = (ImageView) view
				.findViewById(R.id.fighting_faild_right);
		final TextView tv_vit_right = (TextView) view
				.findViewById(R.id.tv_fighting_item_vit_right);
		final TextView tv_hurt_right = (TextView) view
				.findViewById(R.id.fighting_tv_hurt_right);
		final ImageView iv_mingge_right = (ImageView) view
				.findViewById(R.id.fighting_mingge_right);

		// New animation instances are loaded for each step, and the handler and qunTiShake read
		// these same fields, so they always use the current step's copies.
		move_2_right = AnimationUtils.loadAnimation(FightingActivity1.this,
				R.anim.move_fight_right);
		shake = AnimationUtils.loadAnimation(FightingActivity1.this,
				R.anim.shake);
		move_tv_hurt = AnimationUtils.loadAnimation(FightingActivity1.this,
				R.anim.move_tv);

		isLeft = true;
		fightIndex = i;
		minggeInfo = info[info.length - 1];
		// P shows damage from field 4 and moves the attacker; D shows field 5 and lets
		// showSkillAnim pick type 3 or 4; Q shows the first group damage and sets type 2.
		if (info[1].equals("P")) {
			tv_hurt_right.setText("-"+info[4]);
			type_anim = 0;
			iv_left.startAnimation(move_2_right);
		} else if (info[1].equals("D")) {
			type_anim = -1;
			tv_hurt_right.setText("-"+info[5]);
			String skillId = info[2];
			showSkillAnim(iv_left, skillId);
		} else if (info[1].equals("Q")) {
			hurters = info[4].split("[,]");
			hurters_value = info[5].split("[,]");
			tv_hurt_right.setText("-"+hurters_value[0]);
			String skillId = info[2];
			type_anim = 2;
			showSkillAnim(iv_left, skillId);
		}
		AnimationListener animationListener = new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The move animation only runs for P steps, so its end plays the plain hit sprite
				// and hit effects on the opposing unit. For skills, these run from handler after
				// the sprite.
				if (animation == move_2_right) {
					// 右方被击中特效
					showTestView(iv_right, "ptgj3.sprite", "ptgj3.png");

					if (isWD || isTR || minggeInfo.equals("0") || minggeInfo.equals("2")) {
						iv_right.setBackgroundResource(R.anim.hurt);
						animationDrawable_right = (AnimationDrawable) iv_right
								.getBackground();
						animationDrawable_right.setOneShot(true);
						animationDrawable_right.start();
						iv_right.startAnimation(shake);
						tv_hurt_right.setVisibility(View.VISIBLE);
						tv_hurt_right.startAnimation(move_tv_hurt);
					} else {
						setMinggeAni(iv_mingge_right,
								minggeInfo.split("[,]")[1]);
						if (minggeInfo.split("[,]")[1].equals("3")) {
							tv_hurt_right.setText("");
							iv_right.startAnimation(shake);
							tv_hurt_right.startAnimation(move_tv_hurt);
						} else {
							iv_right.setBackgroundResource(R.anim.hurt);
							animationDrawable_right = (AnimationDrawable) iv_right
									.getBackground();
							animationDrawable_right.setOneShot(true);
							animationDrawable_right.start();
							iv_right.startAnimation(shake);
							tv_hurt_right.setVisibility(View.VISIBLE);
							tv_hurt_right.startAnimation(move_tv_hurt);
						}
					}
				} else if (animation == move_tv_hurt) {
					tv_hurt_right.setVisibility(View.GONE);
					animationDrawable_right.stop();
					iv_right.setBackgroundResource(R.color.transparent);
					boolean isSomeDie = false;
					// 战斗结果
					if (info[1].equals("P")) {
						if (isTR || isWD) {
							tv_vit_right.setText("?");
						} else {
							tv_vit_right.setText(info[5]);
						}

						// Remaining vitality is field 5 for P and field 6 for D. A value of "0"
						// starts animation_fail1 on the first pending failure icon, and the next
						// step then waits for that animation to end.
						if (info[5].equals("0")) {
							isSomeDie = true;
							iv_right_faild.setVisibility(View.VISIBLE);
							iv_faild_list.add(iv_right_faild);
							iv_faild_list.get(0).startAnimation(animation_fail1);
							e_count--;
							getTiaoGuo();
						}

					} else if (info[1].equals("D")) {
						if (isTR || isWD) {
							tv_vit_right.setText("?");
						} else {
							tv_vit_right.setText(info[6]);
						}
						if (info[6].equals("0")) {
							isSomeDie = true;
							iv_right_faild.setVisibility(View.VISIBLE);
							iv_faild_list.add(iv_right_faild);
							iv_faild_list.get(0).startAnimation(animation_fail1);
							e_count--;
							getTiaoGuo();
						}

					} else if (info[1].equals("Q")) {
						String[] hurters = info[4].split("[,]");
						String[] shengyu_value = info[6].split("[,]");
						for (int m = 0; m < hurters.length; m++) {
							setQunTivalue(true, hurters[m], shengyu_value[m]);
							if (shengyu_value[m].equals("0")) {
								isSomeDie = true;
							}
						}
					}
					// 有阵亡时由失败动画结束后继续
					if (!isSomeDie) {
						StartNextFightOrRound();
					}

				}
			}
		};
		// The listener is attached after the move starts; its end callback arrives on a later
		// frame, so it is still delivered.
		move_2_right.setAnimationListener(animationListener);
		move_tv_hurt.setAnimationListener(animationListener);

	}

	/**
	 * 开始右方向挑战
	 * 
	 * @param i
	 * @param info
	 */
	private void startFight_right(int i, final String[] info) {
		// Mirror of startFight_left: the right unit in row i acts on the left side, and the
		// outcome is read from the same fields.
		LinearLayout layout;
		if (turn_count == 2) {
			layout = ll2;
		} else {
			layout = ll;
		}
		// i为所在行的位置
		View view = layout.getChildAt(i);
		final ImageView iv_left = (ImageView) view
				.findViewById(R.id.fighting_img_left);
		final ImageView iv_left_faild = (ImageView) view
				.findViewById(R.id.fighting_faild_left);
		final ImageView iv_right = (ImageView) view
				.findViewById(R.id.fighting_img_right);
		final ImageView iv_mingge_left = (ImageView) view
				.findViewById(R.id.fighting_mingge_left);
		final TextView tv_vit_left = (TextView) view
				.findViewById(R.id.tv_fighting_item_vit_left);
		final TextView tv_hurt_left = (TextView) view
				.findViewById(R.id.fighting_tv_hurt_left);

		minggeInfo = info[info.length - 1];

		move_2_left = AnimationUtils.loadAnimation(FightingActivity1.this,
				R.anim.move_fight_left);
		shake = AnimationUtils.loadAnimation(FightingActivity1.this,
				R.anim.shake);
		move_tv_hurt = AnimationUtils.loadAnimation(FightingActivity1.this,
				R.anim.move_tv);

		isLeft = false;
		fightIndex = i;
		if (info[1].equals("P")) {
			tv_hurt_left.setText("-"+info[4]);
			type_anim = 0;
			iv_right.startAnimation(move_2_left);
		} else if (info[1].equals("D")) {
			type_anim = -1;
			tv_hurt_left.setText("-"+info[5]);
			String skillId = info[2];
			showSkillAnim(iv_right, skillId);
		} else if (info[1].equals("Q")) {
			hurters = info[4].split("[,]");
			hurters_value = info[5].split("[,]");
			tv_hurt_left.setText("-"+hurters_value[0]);
			String skillId = info[2];
			type_anim = 2;
			showSkillAnim(iv_right, skillId);
		}
		AnimationListener animationListener = new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (animation == move_2_left) {
					// The plain hit on the left side uses a different sprite from the right-side
					// hit.
					showTestView(iv_left, "pgfx.sprite", "pgfx.png");
					if (isWD || isTR || minggeInfo.equals("0") || minggeInfo.equals("2")) {
						iv_left.setBackgroundResource(R.anim.hurt);
						animationDrawable_left = (AnimationDrawable) iv_left
								.getBackground();
						animationDrawable_left.setOneShot(true);
						animationDrawable_left.start();
						iv_left.startAnimation(shake);
						tv_hurt_left.setVisibility(View.VISIBLE);
						tv_hurt_left.startAnimation(move_tv_hurt);
					} else {
						setMinggeAni(iv_mingge_left, minggeInfo.split(",")[1]);
						if (minggeInfo.split("[,]")[1].equals("3")) {
							iv_left.startAnimation(shake);
							tv_hurt_left.setText("");
							tv_hurt_left.startAnimation(move_tv_hurt);
						} else {
							iv_left.setBackgroundResource(R.anim.hurt);
							animationDrawable_left = (AnimationDrawable) iv_left
									.getBackground();
							animationDrawable_left.setOneShot(true);
							animationDrawable_left.start();
							iv_left.startAnimation(shake);
							tv_hurt_left.setVisibility(View.VISIBLE);
							tv_hurt_left.startAnimation(move_tv_hurt);
						}
					}
				} else if (animation == move_tv_hurt) {
					tv_hurt_left.setVisibility(View.GONE);
					animationDrawable_left.stop();
					iv_left.setBackgroundResource(R.color.transparent);
					boolean isSomeDie = false;
					// 战斗结果
					if (info[1].equals("P")) {
						// Left-side vitality is shown in every mode, unlike the right side.
						tv_vit_left.setText(info[5]);

						if (info[5].equals("0")) {
							isSomeDie = true;
							iv_left_faild.setVisibility(View.VISIBLE);
							iv_faild_list.add(iv_left_faild);
							iv_faild_list.get(0)
									.startAnimation(animation_fail1);
							p_count--;
							getTiaoGuo();
						}

					} else if (info[1].equals("D")) {
						tv_vit_left.setText(info[6]);

						if (info[6].equals("0")) {
							isSomeDie = true;
							iv_left_faild.setVisibility(View.VISIBLE);
							iv_faild_list.add(iv_left_faild);
							iv_faild_list.get(0)
									.startAnimation(animation_fail1);
							p_count--;
							getTiaoGuo();
						}

					} else if (info[1].equals("Q")) {
						String[] hurters = info[4].split("[,]");
						String[] shengyu_value = info[6].split("[,]");
						for (int m = 0; m < hurters.length; m++) {
							setQunTivalue(false, hurters[m], shengyu_value[m]);
							if (shengyu_value[m].equals("0")) {
								isSomeDie = true;
							}
						}
					}

					// 有阵亡时由失败动画结束后继续
					if (!isSomeDie) {
						StartNextFightOrRound();
					}
				}
			}
		};
		move_2_left.setAnimationListener(animationListener);
		move_tv_hurt.setAnimationListener(animationListener);
	}

	/**
	 * 开始下一场或者下一轮挑战
	 */
	private void StartNextFightOrRound() {
		// For example, with 4 round-one steps, the fourth step brings count to 4. Round two then
		// begins if pk2 has steps: count resets, the rows are rebuilt, and their entrance listener
		// calls beginFight(0).
		count++;
		if (count == pk1_info.length && turn_count == 1) {
			// 第一轮结束
			if (pk2_info != null && pk2_info.length > 0) {
				turn_count++;
				count = 0;
				initZhenXing();
				addViewFinish();
			} else {
				showFinishInfo();
			}
		} else if (count == pk2_info.length && turn_count == 2) {
			// 第二轮结束，可能有第三轮
			turn_count++;
			if (pk3_info != null && pk3_info.length > 0) {
				startThirdFight();
			} else {
				showFinishInfo();
			}
		} else {
			// Otherwise the next step of the same round plays.
			beginFight(count);
		}
	}

	/**
	 * 开始第三轮挑战
	 */
	private void startThirdFight() {
		// Hands the final round's steps, result strings and mode flags to FightingActivity3. This
		// activity is finished so that back does not return to it.
		Intent intent = new Intent();
		intent.setClass(this, FightingActivity3.class);
		intent.putExtra("info", pk3_info);
		intent.putExtra("getInfo", fight_result_getInfo);
		intent.putExtra("newLevel", fight_result_newLevel);
		intent.putExtra("pkInfo", pkInfo);

		intent.putExtra("xingji", xingji);
		intent.putExtra("isXZ", isXZ);
		intent.putExtra("isReplay", isReplay);
		intent.putExtra("isLJ", isLJ);
		intent.putExtra("isSilver", isSilver);

		startActivity(intent);
		finish();
	}

	/**
	 * 显示战斗结果
	 */
	private void showFinishInfo() {
		// Clears the shared running flag before leaving.
		GameData.start = false;
		// WD, TR and Silver fights have no result screen; the activity simply closes.
		if (isWD || isTR || isSilver) {
			finish();
		} else {
			Intent intent = new Intent();
			if (isXZ) {
				intent.setClass(this, XueZhanFinishActivity.class);
			} else {
				MLog.d("", "fight_result_getInfo=" + fight_result_getInfo);
				intent.setClass(this, FightFinishActivity.class);

				intent.putExtra("getInfo", fight_result_getInfo);
				intent.putExtra("newLevel", fight_result_newLevel);
				// pkCount is turn_count as text: "1" when round two had no steps, and "3" after
				// round two.
				intent.putExtra("pkCount", String.valueOf(turn_count));

				intent.putExtra("xingji", xingji);
				intent.putExtra("isLJ", isLJ);
				intent.putExtra("isReplay", isReplay);
			}
			intent.putExtra("pkInfo", pkInfo);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each touch-down toggles the skip button's visibility, except when getIsNeedZhiyin
		// returns true.
		if (!getIsNeedZhiyin() && event.getAction() == MotionEvent.ACTION_DOWN) {
			if (btn_tiaoguo.isShown()) {
				btn_tiaoguo.setVisibility(View.GONE);
			} else {
				btn_tiaoguo.setVisibility(View.VISIBLE);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Failure icons of the current step; the first one carries animation_fail1, and the list is
	 * cleared when it ends.
	 */
	List<ImageView> iv_faild_list = new ArrayList<ImageView>();

	/**
	 * 判断跳过当前战斗
	 */
	private void getTiaoGuo() {
		// Applies only for xingji 2, and only until skip is granted. For example, with start
		// counts of 5 and 4, p 4 and e 1 give 4/5 = 0.8 ≥ 0.75 and 1/4 = 0.25 < 0.5, so skip is
		// enabled.
		if (xingji == 2 && !canTiaoGuo) {
			// 获得跳过战斗的条件
			if (p_count > e_count) {
				if ((double) p_count / p_count_start >= 0.75
						&& (double) e_count / e_count_start < 0.5) {
					// 可以跳过
					canTiaoGuo = true;
					btn_tiaoguo.setBackgroundResource(R.drawable.selector_btn_red2);
					btn_tiaoguo.setTextColor(getResources().getColor(
							R.color.btn_text_color));
				} else {
					canTiaoGuo = false;
				}
			} else {
				// The same rule applies when the left side is not ahead, with the roles swapped.
				if ((double) e_count / e_count_start >= 0.75
						&& (double) p_count / p_count_start < 0.5) {
					// 可以跳过
					canTiaoGuo = true;
					btn_tiaoguo.setBackgroundResource(R.drawable.selector_btn_red2);
					btn_tiaoguo
							.setTextColor(getResources().getColor(R.color.btn_text_color));
				} else {
					canTiaoGuo = false;
				}
			}
		}
	}

	/**
	 * 播放技能特效
	 * 
	 * @param v
	 * @param skillId
	 */
	private void showSkillAnim(View v, String skillId) {
		// Skill id "0" is the generic group effect with fixed sprite files. Other ids use sprite
		// files named after the skill.
		if (skillId.equals("0")) {
			// 普通群攻
			type_anim = 2;
			showTestView(v, "3012.sprite", "3012.png");
		} else {
			DialogInfos info = Utils.getDialogInfosNew(FightingActivity1.this,
					skillId, "0", false, null);
			if (type_anim == 2) {
				// 特效技群攻
				showTestView(v, skillId + ".sprite", skillId + ".png");
			} else {
				// The skill's Rank is parsed as an int: 2 or less gives type 3 and higher gives
				// type 4. A Q step keeps type 2 whatever the rank.
				if (Integer.parseInt(info.Rank) <= 2) {
					// 单攻L
					type_anim = 3;
					showTestView(v, skillId + ".sprite", skillId + ".png");
				} else {
					// 单攻H
					type_anim = 4;
					showTestView(v, skillId + ".sprite", skillId + ".png");
				}
			}
		}
	}

	/**
	 * 显示SpriteView
	 * 
	 * @param v
	 * @param spxName
	 * @param pngName
	 */
	private void showTestView(View v, String spxName, String pngName) {
		// Only the buff phase passes a null view; every other case reads v's size and position.
		int x = 0;
		int y = 0;
		if( v != null){
			int[] location = new int[2]; 			
			v.getLocationOnScreen(location); 
			x = location[0];
			y = location[1];			
		}
		switch (type_anim) {
		case 0:
			// 普通攻击
			GameData.setFrametime(60);
			// The effect is placed at the centre of the view, scaled into the 480x800 space that
			// getBuffInfo also uses.
			testView.setPosition((x + v.getWidth() / 2)*480/width, (y + v.getHeight() / 2)*800/height);
			break;
		case 1:
			GameData.setFrametime(60);
			testView.setBuff(BuffList_P1, BuffList_P2, BuffList_P3,
					BuffList_E1, BuffList_E2, BuffList_E3);
			break;
		case 2:
			// 群体攻击效果函数
			testView.setIsLeft(isLeft);
			GameData.setFrametime(100);
			testView.setPosition((x + v.getWidth() / 2)*480/width, (y + v.getHeight() / 2)*800/height);
			break;
		case 3:
			// 单攻L
			testView.setIsLeft(isLeft);
			GameData.setFrametime(100);
			testView.setPosition((x + v.getWidth() / 2)*480/width, (y + v.getHeight() / 2)*800/height);
			break;
		case 4:
			// 单攻H
			GameData.setFrametime(60);
			testView.setIsLeft(isLeft);
			testView.setPosition((x + v.getWidth() / 2)*480/width, (y + v.getHeight() / 2)*800/height);
			break;
		default:
			break;
		}
		// The sprite files and mode are set before onload, and the view is then shown and the
		// shared flag raised.
		testView.setSpxName(spxName, pngName);
		testView.setTypeAnim(type_anim);
		testView.onload();

		testView.setVisibility(View.VISIBLE);
		GameData.start = true;
	}

	/**
	 * Public entry points for the sprite code. Each one only posts a message, so handler does the
	 * view work on the main thread.
	 */
	public void setValue() {
		handler.sendEmptyMessage(0);
	}
	public void setValueOfQunTi(){
		handler.sendEmptyMessage(1);
	}
	public void doWhenAnimAt16(){
		handler.sendEmptyMessage(2);
	}

	private Animation shake;
	private Animation move_tv_hurt;
	private Animation move_2_right, move_2_left;
	ImageView iv_mingge;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GameData.start = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On resume, the sprite is reloaded and restarted only when TestView already has a paint.
		if (testView.getPaint() != null) {
			testView.onload();
			GameData.start = true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回提示
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back calls exit(this), and the key is still passed on to the superclass.
			exit(this);
		}
		return super.onKeyDown(keyCode, event);
	}

}
