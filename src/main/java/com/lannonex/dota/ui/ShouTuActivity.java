/*
 * Shows the hero gained from recruiting, or from releasing souls, and stores the result in the
 * local database. When the "isZhaoMu" extra is true, a sprite animation plays in the QHView first.
 * The overridden setAnimValue then posts message 0, and the handler hides the sprite and calls
 * busiInfo. Otherwise busiInfo runs straight from onCreate. busiInfo either saves a new hero with
 * its skill or turns a hero the player already has into souls, and then fills in the stat views.
 * Once the scale animation ends, isFinish lets a touch or the button close the screen.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataHunpoHelper;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.db.SkillHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.sprite.GameData;
import com.lannonex.dota.sprite.QHView;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

/**
 * 收英雄
 */
public class ShouTuActivity extends ZhiyinActivity

{
	TextView shoutu_pinzhi_tv, dizi_name_tv, xue_tv, fang_tv, gong_tv, nei_tv, yuan_tv;
	private TabGroupActivity parentActivity1;
	private QHView qhView;
	private Button btn_levelup_goon;
	private DiziHelper helper;
	private DataDiziHelper dataDiziHelper;
	private DataHunpoHelper dataHunpoHelper;
	View kuang_llayout;
	ImageView kuang_light_iv, st_book_iv;
	LinearLayout layout_anim, st_person_fl, dizi_name_title;
	private ImageView dizi_iv_st;
	private ImageView huode_st_iv;
	RelativeLayout layout1;
	Animation rl_anim, iv_anim;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shou_tu1);
		getSuiApplication().addActivity(this);
		initview();
		// Read after initview, so every view the two branches below touch is already bound.
		isZhaoMu = getIntent().getBooleanExtra("isZhaoMu", false);
		// In recruit mode the info layout stays hidden and busiInfo is held back until the handler
		// receives message 0.
		if (isZhaoMu)
		{
			layout_anim.setVisibility(View.GONE);
			qhView.setPosition(120, 200);
			GameData.setFrametime(150);
			qhView.setSpxName("zmwj.sprite", "zmwj.png");
			qhView.setIsQh(false);
			qhView.onload();
			qhView.setVisibility(View.VISIBLE);
			// GameData holds static state shared with the sprite view; initview already pointed
			// GameData.activity at this activity.
			GameData.start = true;
		}
		else
		{
			busiInfo();
		}
		changeFonts((ViewGroup) this.findViewById(android.R.id.content), this);
	}
	
	private boolean isZhaoMu;
	
	/**
	 * 显示英雄原来的界面
	 */
	private void busiInfo()
	{
		layout_anim.startAnimation(rl_anim);
		startDanrudanchu(btn_levelup_goon);
		startDanrudanchu(kuang_light_iv);
		helper = new DiziHelper(this);
		String dizi_info = getIntent().getStringExtra("dizi_info");
		String page = getIntent().getStringExtra("page");
		// Needs the "dizi_info" extra with at least two ';'-separated fields: field 0 is the hero
		// id to look up and field 1 is the ID given to the new skill, where "0" means convert to
		// souls. A value without ';' throws here.
		String[] info_arr = dizi_info.split(";");
		// The write database stays open across the lookup and every insert in both branches, and
		// is closed once after them.
		openWriteDb();
		Dizi dizi = helper.getDiziByGenIdNew(info_arr[0]);

		// From the soul page the hero is always added, whatever field 1 holds.
		if (page != null && page.equals("hunpo"))//魂魄来释放出英雄
		{
				String ID = info_arr[1];
				yuan_tv.setText(Utils.formatStr(dizi.Fate));
				addTfSkillAndSetDizi(dizi,ID);
				dataDiziHelper = new DataDiziHelper(this);
				dataDiziHelper.addDiziNew(dizi, true);

				if (dizi.GenId != null)
				{
					dizi_iv_st.setBackgroundResource(getResId(dizi.GenId, 1));
				}
				st_book_iv.setImageResource(Utils.getBookResId(dizi.book));//书籍
			
		}
		else
		{
			// Example: "G;0" takes the soul branch, while "G;12" saves hero G with a skill whose
			// ID is "12".
			if (!info_arr[1].equals("0"))
			{
				String ID = info_arr[1];
				yuan_tv.setText(Utils.formatStr(dizi.Fate));
				addTfSkillAndSetDizi(dizi,ID);
				dataDiziHelper = new DataDiziHelper(this);
				dataDiziHelper.addDiziNew(dizi, true);

				if (dizi.GenId != null)
				{
					dizi_iv_st.setBackgroundResource(getResId(dizi.GenId, 1));
				}
				st_book_iv.setImageResource(Utils.getBookResId(dizi.book));
			}
			else
			{
				dataHunpoHelper = new DataHunpoHelper(this);
				dataHunpoHelper.setShouTuHunPoNew(dizi);
				if (dizi.GenId != null)
				{
					dizi_iv_st.setImageResource(getResId(dizi.GenId, 1));
				}
				huode_st_iv.setBackgroundResource(R.drawable.get_hunpo);
				showView(true, R.id.shoutu_hun);
				showView(false, R.id.person_yuan_iv);
				// The soul count comes from the star number derived from the hero's rank.
				yuan_tv.setText("已拥有此英雄，自动转化为灵魂\n" + "获得灵魂的数量：" + Utils.getHuipoShu(Utils.getStarNum(dizi.GenRank)));
				st_book_iv.setImageResource(Utils.getBookResId(dizi.book));//书籍
				IsDizi = false;
			}
		}
		
		closeDb();
		
		shoutu_pinzhi_tv.setText(Utils.getRank2(dizi.GenRank));

		dizi_name_tv.setText(dizi.GenName);
		dizi_name_title.setBackgroundResource(ImageUtils.getGenTitlteID(dizi.GenRank));
		// A 10-character name gets size 10 and a 7-character name gets size 13; 5 or fewer keeps
		// the layout's size.
		if (dizi.GenName.length() > 9)
		{
			dizi_name_tv.setTextSize(10);
		}
		else if (dizi.GenName.length() > 5)
		{
			dizi_name_tv.setTextSize(13);
		}
		xue_tv.setText(dizi.IHP);
		gong_tv.setText(dizi.IATT);
		fang_tv.setText(dizi.IDEF);
		nei_tv.setText(dizi.IMAG);
		
		// Sets a static flag on JiShiActivity.
		JiShiActivity.isClickFirst = true;
	}
	
	private boolean isFinish = false;
	
	/**
	 * Loads the skill template for dizi.SkillID, stamps it with the given ID, the hero's id and
	 * name and Place "1", and saves it. It then resets the hero to level 1 with zero experience,
	 * copies the base stats into the P fields and sets the price total. It must run before
	 * addDiziNew, which saves these fields, and while the database is open.
	 */
	private void addTfSkillAndSetDizi(Dizi dizi,String ID){
		SkillHelper skillHelper = new SkillHelper(this);
		SkillInfo skillInfo = skillHelper.getSkillFromIdNew(dizi.SkillID);
		skillInfo.ID = ID;
		skillInfo.GenID = dizi.GenId;
		skillInfo.GenName = dizi.GenName;
		skillInfo.Place = "1";
		DataSkillHelper dataSkillHelper = new DataSkillHelper(this);
		dataSkillHelper.addSkillNew(skillInfo, true);

		dizi.PIATT = dizi.IATT;
		dizi.PIDEF = dizi.IDEF;
		dizi.PIHP = dizi.IHP;
		dizi.PIMAG = dizi.IMAG;
		dizi.GenLevel = "1";
		dizi.GenEXP = "0";
		dizi.GenNexEXP = Utils.getNextExp(dizi.GenLevel, dizi.GenRank) + "";
		dizi.GenOrderNum = "0";
		dizi.IsUse = "false";
		dizi.GenSumEXP = "0";
		// Combines the hero's price with the skill's price, so the skill must be loaded first.
		dizi.SumPrice = DataUtils.getSumOrJian(dizi.GenPrice, skillInfo.SkillPrice,true);
		
	}
	
	private Boolean IsDizi = true;
	
	/**
	 * Hides the star icons above Num: 1 hides stars 2 to 4, 2 hides 3 and 4, 3 hides 4, and any
	 * other value hides none.
	 */
	protected void showXingNum(int Num)
	{
		switch (Num)
		{
		case 1:
			showView(false, R.id.iv_xx4);
			showView(false, R.id.iv_xx3);
			showView(false, R.id.iv_xx2);
			break;
		case 2:
			showView(false, R.id.iv_xx4);
			showView(false, R.id.iv_xx3);
			break;
		case 3:
			showView(false, R.id.iv_xx4);
			break;
		default:
			break;
		}
		
	};
	
	private void initview()
	{
		layout_anim = (LinearLayout) findViewById(R.id.zong_llayout);
		dizi_name_title = (LinearLayout) findViewById(R.id.dizi_name_title);
		st_person_fl = (LinearLayout) findViewById(R.id.st_person_fl);
		kuang_llayout = findViewById(R.id.kuang_llayout);
		dizi_name_tv = (TextView) findViewById(R.id.dizi_name_tv);
		xue_tv = (TextView) findViewById(R.id.xue_tv);
		fang_tv = (TextView) findViewById(R.id.fang_tv);
		gong_tv = (TextView) findViewById(R.id.gong_tv);
		nei_tv = (TextView) findViewById(R.id.nei_tv);
		yuan_tv = (TextView) findViewById(R.id.yuan_tv);
		shoutu_pinzhi_tv = (TextView) findViewById(R.id.shoutu_pinzhi_tv);
		dizi_iv_st = (ImageView) findViewById(R.id.dizi_iv_st);
		st_book_iv = (ImageView) findViewById(R.id.st_book_iv);
		kuang_light_iv = (ImageView) findViewById(R.id.kuang_light_iv);
		huode_st_iv = (ImageView) findViewById(R.id.huode_st_iv);
		btn_levelup_goon = (Button) findViewById(R.id.btn_levelup_goon);
		btn_levelup_goon.setOnClickListener(listener);
		qhView = (QHView) findViewById(R.id.qv_shoutu);
		
		// Gives the sprite view and GameData a reference to this activity. Drawing on top with
		// format -3 (PixelFormat.TRANSLUCENT) lets the layout behind the surface show through.
		GameData.activity = this;
		qhView.setActivity(this);
		qhView.setZOrderOnTop(true);
		qhView.getHolder().setFormat(-3);
		
		rl_anim = AnimationUtils.loadAnimation(this, R.anim.scale);
		iv_anim = AnimationUtils.loadAnimation(this, R.anim.bigtosmallscale);
		// When the scale animation ends, the guide dialog for step 7 is shown if guidance is on,
		// the gain badge appears, and isFinish enables tap-to-close.
		rl_anim.setAnimationListener(new Animation.AnimationListener()
		{
			
			@Override
			public void onAnimationStart(Animation animation)
			{
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				if (getIsNeedZhiyin())
				{
					showZhiyinDialog(ShouTuActivity.this, btn_levelup_goon, listener, 7);
				}
				huode_st_iv.setVisibility(View.VISIBLE);
				huode_st_iv.startAnimation(iv_anim);
				isFinish = true;
			}
		});
	}
	
	/**
	 * Serves both the button and the guide image. In guided mode it switches to tab 0 and opens
	 * ZhenRongActivity inside the home tab group before this screen finishes. In every case the
	 * screen finishes.
	 */
	private View.OnClickListener listener = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			SoundPlayer.boom();
			switch (v.getId())
			{
			case R.id.zhiyin_image:
			case R.id.btn_levelup_goon:
				if (getIsNeedZhiyin())
				{
					closeZhiyinDialog();
					zhiyin_flag = 7;
					TabHostActivity th = TabHostActivity.getInstance();
					th.mTabHost.setCurrentTab(0);
					ShouYeActivityGroup p = ShouYeActivityGroup.getInstance();
					TabGroupActivity parentActivity = p;
					Intent intent = new Intent(p, ZhenRongActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					parentActivity.startChildActivity("ZhenRongActivity", intent);
					ZhenRongActivity.defaultPage = 1;
				}
				finish();
				break;
			
			default:
				break;
			}
		}
	};
	
	@Override
	public void setAnimValue()
	{
		// Sends the switch through the handler, so the view changes are made by handleMessage
		// rather than in this call.
		handler.sendEmptyMessage(0);
	}
	
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				qhView.setVisibility(View.GONE);
				layout_anim.setVisibility(View.VISIBLE);
				busiInfo();
				break;
			}
		}
	};
	
	private void startDanrudanchu(View view)
	{
		// Fades from 10% to full opacity in 1000 ms and back again without end, so one pulse lasts
		// 2 seconds.
		AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation1.setDuration(1000);
		alphaAnimation1.setRepeatCount(-1);
		alphaAnimation1.setRepeatMode(Animation.REVERSE);
		view.setAnimation(alphaAnimation1);
		alphaAnimation1.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back asks the parent to exit; other keys fall through to default handling.
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			exit(getParent());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A touch closes the screen only after the scale animation has ended and no guide step is
		// pending.
		if (isFinish && !getIsNeedZhiyin())
		{
			finish();
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onDestroy()
	{
		helper = null;
		dataDiziHelper = null;
		dataHunpoHelper = null;
		super.onDestroy();
	}
}
