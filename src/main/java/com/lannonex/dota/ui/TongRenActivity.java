/*
 * Runs a screen where the player's group attacks a shared target: a progress bar tracks its
 * remaining HP, three rows show the top damage ranking, a scrolling log replays live attacks, and
 * attack buttons spend yuanbao and start a 60-second revive countdown. onCreate starts a countdown
 * thread, requests attack statistics and schedules TongRenShangXueTask every 15 seconds. Each
 * request method sets the shared type field before sending, and busiFinish parses the reply
 * according to that field. An attack reply opens FightingActivity, and onResume shows the loot
 * dialog when that screen returns. onDestroy clears flag, which ends both background loops.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lannonex.dota.model.AttackAndHarmCountInfo;
import com.lannonex.dota.model.HarmHPRankingInfo;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.model.RealTimePkDataInfo;
import com.lannonex.dota.sax.AttackAndHarmCountSAXHandler;
import com.lannonex.dota.sax.HarmHPRankingSAXHandler;
import com.lannonex.dota.sax.PKInfoSAXHandler;
import com.lannonex.dota.task.TongRenShangXueTask;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TongRenActivity extends TopActivity {
	private Button btn_exit;// 退出
	/**
	 * Fixed at three rows; doWhenGetInfo2 fills at most this many entries.
	 */
	private TextView[] tv_paihang_name = new TextView[3];// 排行榜名字
	private TextView[] tv_paihang_level = new TextView[3];// 排行级别
	private TextView[] tv_paihang_hurt = new TextView[3];// 排行伤害
	private TextView tv_fight_count;// 战斗次数
	private TextView tv_fight_hurt;// 战斗总伤害
	private TextView tv_fight_fuhuo;// 复活
	private LinearLayout ll;// 中间布局可以点击区域
	private ImageButton ib1;// 图片按钮1
	private ImageButton ib2;// 图片按钮2
	private ImageButton ib3;// 图片按钮3
	private TextView tv_fight_realtimepk;// 实时战斗
	private ScrollView sv;
	private ProgressBar pb; // 铜人进度条
	private TopActivity.Mydialog dialog;
	/**
	 * Read and decremented once per second by the countdown thread and assigned under the
	 * activity's lock in busiFinish; values from 0 up are shown as revive seconds, and -1 hides
	 * the revive controls.
	 */
	private volatile int countdown;
	/**
	 * Local copy of the group's yuanbao; each paid attack subtracts its cost as soon as the
	 * request is sent and writes the new value back to the shared menpai info.
	 */
	private int yuanbaoCount;
	private int tongrenBlood;// 铜人血量
	private HarmHPRankingInfo rankinglist;// 排名
	/**
	 * Set when FightingActivity is launched so the next onResume shows the result once and then
	 * clears it.
	 */
	private boolean isFinishFight = false;
	/**
	 * Tells the GetBronzeLevel reply whether to save the countdown and finish or to restore the
	 * countdown.
	 */
	private boolean isClickClose = false; // 是否点过关闭

	/**
	 * Replaced by each new list; the replay thread stops when this reference no longer points to
	 * the list it was started for.
	 */
	private volatile List<RealTimePkDataInfo> realTimelist;
	/**
	 * Replay position shared by the replay thread (read) and realTimeHandler (read and advanced).
	 */
	private volatile int pkIndex; // 循环所到达的下标

	private TongRenShangXueTask task;
	private AttackAndHarmCountInfo HarmCountInfo;
	private PKInfo pkInfo;
	/**
	 * Filled by the HarmHPRanking reply and read by TrPhAdapter.
	 */
	private HarmHPRankingInfo finalHarmRankList; // 终知战报

	private Timer time;
	private String nowTime;

	private static final int TYPE_AttackAndHarmCount = 0;
	private static final int TYPE_RealTimePkData = 1;
	private static final int TYPE_BronzePK = 2;
	private static final int TYPE_HarmHPRanking = 3;
	private static final int TYPE_GetBronzeLevel = 4;

	/**
	 * Selector read by busiFinish, so a reply is always parsed as the kind of the most recently
	 * sent request.
	 */
	private int type = TYPE_AttackAndHarmCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_tongren_fourth);
		// 添加activity到管理容器中
		getSuiApplication().addActivity(this);
		initView();
		// The extra arrives as a string; a missing or non-numeric value throws
		// NumberFormatException. Max and progress both start full, and the AttackAndHarmCount
		// reply can then lower progress to the reported remaining HP.
		tongrenBlood = Integer.parseInt(getIntent().getStringExtra(
				"tongrenBlood"));
		pb.setMax(tongrenBlood);
		pb.setProgress(tongrenBlood);
		yuanbaoCount = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanbao);
		// countdown still holds 0 here, so the thread's first tick shows "复活:0", the next sends -1
		// and hides the revive controls, and then it stops posting.
		thread = new Thread(runnable);
		thread.start();
		AttackAndHarmCount();
		time = new Timer();
		// 开启定时任务15秒铜人实时战斗
		time.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				task = new TongRenShangXueTask(TongRenActivity.this);
				task.execute();

			}
		}, 0, 15 * 1000);
		changeFonts((ViewGroup) findViewById(android.R.id.content),
				TongRenActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer and both loop flags are stopped here so no new fetch or handler message starts
		// after the screen is gone.
		if (task != null) {
			task.cancel(true);
			task = null;
		}
		time.cancel();
		time = null;
		flag = false;
		thread = null;
		mHandler = null;
	};

	@Override
	protected void onResume() {
		super.onResume();
		// True only after an attack or replay launched FightingActivity, so ordinary resumes skip
		// this block.
		if (isFinishFight) {
			SoundPlayer.changeToBackMusic();
			// GetInfo is split on '#': part 0 is the loot list, part 1 a flag, part 2 a comma
			// list. For "a*3;b*5#0#12,3400,200" the fight count becomes 12, total damage 3400 and
			// the dialog reports 200.
			String[] what = pkInfo.GetInfo.split("[#]");
			// 显示弹窗
			showGetDialog(what[0], what[1], what[2].split(",")[2]);
			// 更新战斗次数、总伤害并显示复活区域
			tv_fight_count.setText(what[2].split(",")[0]);
			tv_fight_hurt.setText(what[2].split(",")[1]);
			tv_fight_fuhuo.setVisibility(View.VISIBLE);
			ib1.setVisibility(View.VISIBLE);
			ib2.setVisibility(View.VISIBLE);
			ib3.setImageResource(R.drawable.k_bai);
			ll.setVisibility(View.VISIBLE);
			isFinishFight = false;
			// If no live list is being replayed, fetch one now instead of waiting for the timer.
			if (realTimelist == null || realTimelist.size() == 0) {
				task = new TongRenShangXueTask(TongRenActivity.this);
				task.execute();
			}
			if (pkInfo.TitleMsg != null && pkInfo.TitleMsg.length() > 0) {
				showCHDialog(this, pkInfo.TitleMsg);
			}
		}
	}

	// 获得弹窗
	private void showGetDialog(String get, String qiyu, String thisHurt) {
		// Needs at least two ';'-separated items, each holding '*'; for "x*2;y*7" the second count
		// view shows 7 and the first 2, otherwise an index exception is thrown.
		String[] nowGet = get.split("[;]");
		dialog = new Mydialog(this, R.style.menpai_dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_tongren_diaoluo, null);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				width, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
		TextView tv_dialog_name1 = (TextView) view
				.findViewById(R.id.tv_dialog_tongren_hurt);
		TextView tv_dialog_name2 = (TextView) view
				.findViewById(R.id.tv_dialog_tongren_count1);
		TextView tv_dialog_level = (TextView) view
				.findViewById(R.id.tv_dialog_tongren_count2);
		ImageButton ib_dialog_close = (ImageButton) view
				.findViewById(R.id.ib_dialog_tongren_ca);
		Button btn_dialog_replay = (Button) view
				.findViewById(R.id.ib_dialog_tongren_replay);
		Button btn_dialog_config = (Button) view
				.findViewById(R.id.ib_dialog_tongren_config);
		LinearLayout ll_dialog = (LinearLayout) view
				.findViewById(R.id.ll_dialog_tongren_zhidian);
		tv_dialog_name2.setText("数量：" + nowGet[1].split("[*]")[1]);
		tv_dialog_level.setText("数量：" + nowGet[0].split("[*]")[1]);
		tv_dialog_name1.setText("共击伤守关人" + thisHurt + "血量");
		// Any value other than "0" shows the extra area and sets a static flag on QiYuActivity.
		if (!qiyu.equals("0")) {
			ll_dialog.setVisibility(View.VISIBLE);
			QiYuActivity.isFromJiangHu = true;
		}
		// All three buttons go to the shared listener, where replay relaunches FightingActivity
		// with the same pkInfo.
		ib_dialog_close.setOnClickListener(listener);
		btn_dialog_replay.setOnClickListener(listener);
		btn_dialog_config.setOnClickListener(listener);
	}

	private void initView() {
		tv_fight_count = (TextView) findViewById(R.id.tv_tongren2_fightcount);
		tv_fight_hurt = (TextView) findViewById(R.id.tv_tongren2_hurt);
		tv_fight_fuhuo = (TextView) findViewById(R.id.tv_tongren2_fuhuo);
		tv_fight_realtimepk = (TextView) findViewById(R.id.tv_tongren2_realtimepk);
		tv_paihang_name[0] = (TextView) findViewById(R.id.tv_tongren2_paihang_name1);
		tv_paihang_name[1] = (TextView) findViewById(R.id.tv_tongren2_paihang_name2);
		tv_paihang_name[2] = (TextView) findViewById(R.id.tv_tongren2_paihang_name3);
		tv_paihang_level[0] = (TextView) findViewById(R.id.tv_tongren2_paihang_level1);
		tv_paihang_level[1] = (TextView) findViewById(R.id.tv_tongren2_paihang_level2);
		tv_paihang_level[2] = (TextView) findViewById(R.id.tv_tongren2_paihang_level3);
		tv_paihang_hurt[0] = (TextView) findViewById(R.id.tv_tongren2_paihang_hurt1);
		tv_paihang_hurt[1] = (TextView) findViewById(R.id.tv_tongren2_paihang_hurt2);
		tv_paihang_hurt[2] = (TextView) findViewById(R.id.tv_tongren2_paihang_hurt3);
		pb = (ProgressBar) findViewById(R.id.pb_tongren2);
		ll = (LinearLayout) findViewById(R.id.ll_tongren2_mid);
		ib1 = (ImageButton) findViewById(R.id.ib_tongren2_1);
		ib2 = (ImageButton) findViewById(R.id.ib_tongren2_2);
		ib3 = (ImageButton) findViewById(R.id.ib_tongren2_3);
		btn_exit = (Button) findViewById(R.id.btn_tongren_exit);
		sv = (ScrollView) findViewById(R.id.sv_tongren);
		ib1.setOnClickListener(listener);
		ib2.setOnClickListener(listener);
		ib3.setOnClickListener(listener);
		btn_exit.setOnClickListener(listener);
	}

	/** 获得铜人冷却时间 */
	private void GetBronzeLevel() {
		type = TYPE_GetBronzeLevel;
		showProcess(TongRenActivity.this, "");
		LinkedHashMap<String, String> mParams = new LinkedHashMap<String, String>();
		mParams.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		mParams.put("MAC", macAddress);
		this.sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "GetBronzeLevel",
				"http://tempuri.org/ITrainingInfo/GetBronzeLevel", mParams, this);
	}

	/** 获取攻击次数与伤害统计 */
	private void AttackAndHarmCount() {
		type = TYPE_AttackAndHarmCount;
		showProcess(TongRenActivity.this, "");
		LinkedHashMap<String, String> mParams = new LinkedHashMap<String, String>();
		mParams.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		mParams.put("MAC", macAddress);
		this.sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "AttackAndHarmCount",
				"http://tempuri.org/ITrainingInfo/AttackAndHarmCount", mParams,
				this);
	}

	/** 伤害排行 */
	private void HarmHPRanking() {
		// The reply fills the ranking dialog, so this is sent only after showTrPhDialog has found
		// that dialog's views.
		type = TYPE_HarmHPRanking;
		showProcess(TongRenActivity.this, "");
		LinkedHashMap<String, String> mParams = new LinkedHashMap<String, String>();
		mParams.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		mParams.put("MAC", macAddress);
		this.sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "HarmHPRanking",
				"http://tempuri.org/ITrainingInfo/HarmHPRanking", mParams, this);
	}

	/** 铜人攻击 */
	private void BronzePK(String pkType) {
		// pkType is "3", "2", "1" or "0" depending on which button was pressed and whether the
		// revive controls are shown.
		type = TYPE_BronzePK;
		showProcess(TongRenActivity.this, "");
		LinkedHashMap<String, String> mParams = new LinkedHashMap<String, String>();
		mParams.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		mParams.put("pkType", pkType);
		mParams.put("MAC", macAddress);
		this.sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "BronzePK",
				"http://tempuri.org/ITrainingInfo/BronzePK", mParams, this);
	}

	// 倒计时较验
	private Thread thread;
	/**
	 * Counts down once per second while flag is true; once countdown falls below -1 it stops
	 * posting until busiFinish sets a new value.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			while (flag) {
				if (countdown >= -1) {
					// Same lock busiFinish uses when assigning countdown, so a new value is not
					// overwritten between the send and the decrement.
					synchronized (TongRenActivity.this) {
						mHandler.sendEmptyMessage(countdown);
						countdown--;
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
	// 复活倒计时显示
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what >= 0) {
				tv_fight_fuhuo.setText("复活:" + msg.what);
			} else {
				tv_fight_fuhuo.setVisibility(View.INVISIBLE);
				ib1.setVisibility(View.INVISIBLE);
				ib2.setVisibility(View.INVISIBLE);
				ib3.setImageResource(R.drawable.k_bai_4);
				ll.setVisibility(View.INVISIBLE);
			}
		}
	};
	private volatile boolean flag = true;

	@Override
	public void doWhenGetInfo(List<RealTimePkDataInfo> list) {
		if (task != null) {
			task.cancel(true);
			task = null;
		}
		realTimelist = list;
		if (realTimelist != null && realTimelist.size() > 0) {
			pkIndex = 0;
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (realTimelist != null && realTimelist.size() > 0) {
						// The identity check ends this loop when a newer list replaces this one,
						// so two replays do not run together.
						while (flag && realTimelist == list && pkIndex < list.size()) {
							realTimeHandler.sendEmptyMessage(pkIndex);
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}).start();
		}

	}

	@Override
	public void doWhenGetInfo2(HarmHPRankingInfo list) {
		rankinglist = list;
		if (rankinglist == null || rankinglist.list == null) {
			return;
		}
		// Clamps to three, e.g. 5 entries give 3 rows and 2 entries give 2.
		int minSize = rankinglist.list.size() > 3 ? 3 : rankinglist.list.size();
		for (int i = 0; i < minSize; i++) {
			HarmHPRankingInfo.HarmHpInfo hip = rankinglist.list.get(i);
			tv_paihang_name[i].setText(hip.GroupName);
			tv_paihang_level[i].setText("级" + hip.Level);
			tv_paihang_hurt[i].setText("伤血" + hip.HarmHP);
		}
	}

	/** 实时战斗数据 */
	private Handler realTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Guards against messages that arrive after the list was replaced or fully shown.
			if (!flag || realTimelist == null || pkIndex >= realTimelist.size()) {
				return;
			}
			RealTimePkDataInfo rtpd = realTimelist.get(pkIndex);
			tv_fight_realtimepk.append(rtpd.GroupName
					+ "第"+rtpd.AttackNum+"次攻击，伤"+rtpd.HarmHP+"血");
			tv_fight_realtimepk.append("\r\n");
			// Scrolls so the end of the log is visible: text height 900 with a 400-high scroll
			// view gives offset 510; shorter text clamps to 0.
			int offset = tv_fight_realtimepk.getMeasuredHeight()
					- sv.getMeasuredHeight() + 10;
			if (offset < 0) {
				offset = 0;
			}
			sv.scrollTo(0, offset);
			// Each attack lowers the bar by its damage; ProgressBar clamps the value at 0.
			pb.setProgress(pb.getProgress()
					- Integer.parseInt(rtpd.HarmHP));
			pkIndex++;
			// Once the last entry is shown, the next batch is fetched immediately instead of
			// waiting for the timer.
			if(pkIndex == realTimelist.size()){
				task = new TongRenShangXueTask(TongRenActivity.this);
				task.execute();
			}
		}
	};

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.ib_tongren2_1:
				// The first two buttons cost 30 and 10 yuanbao; without enough, only a toast is
				// shown and nothing is sent.
				if(yuanbaoCount >= 30){
					BronzePK("3");
					yuanbaoCount -= 30;
					getSuiApplication().getMenpaiInfo().groupYuanbao = yuanbaoCount+"";
					getSuiApplication().getMenpaiInfo().groupYuanbaoDesc = getYuanBaoStr(getSuiApplication().getMenpaiInfo().groupYuanbao);
					getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
				}else{
					showToast(TongRenActivity.this, R.string.goldnotenough);
				}
				break;
			case R.id.ib_tongren2_2:
				if(yuanbaoCount >= 10){
					BronzePK("2");
					yuanbaoCount -= 10;
					getSuiApplication().getMenpaiInfo().groupYuanbao = yuanbaoCount+"";
					getSuiApplication().getMenpaiInfo().groupYuanbaoDesc = getYuanBaoStr(getSuiApplication().getMenpaiInfo().groupYuanbao);
					getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
				}else{
					showToast(TongRenActivity.this, R.string.goldnotenough);
				}
				break;
			case R.id.ib_tongren2_3:
				// The second button is visible only while the revive controls are shown, so the
				// third button costs 2 during the countdown and is free (pkType "0") otherwise.
				if(ib2.isShown()){
					if(yuanbaoCount >= 2){
						BronzePK("1");
						yuanbaoCount -= 2;
						getSuiApplication().getMenpaiInfo().groupYuanbao = yuanbaoCount+"";
						getSuiApplication().getMenpaiInfo().groupYuanbaoDesc = getYuanBaoStr(getSuiApplication().getMenpaiInfo().groupYuanbao);
						getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
					}else{
						showToast(TongRenActivity.this, R.string.goldnotenough);
					}
				}else{
					BronzePK("0");
				}
				break;
			case R.id.btn_tongren_exit:
				isClickClose = true;
				
				// With time left, the exit first fetches server time so the GetBronzeLevel reply
				// can save the countdown before finishing.
				if (countdown > 0) {
					GetBronzeLevel();
				}else{
					finish();
				}
				break;
			case R.id.ib_dialog_tongren_replay:
				dialog.dismiss();
				Intent intent = new Intent(TongRenActivity.this,
						FightingActivity.class);
				intent.putExtra("pkInfo", pkInfo);
				intent.putExtra("isTR", true);
				startActivity(intent);
				isFinishFight = true;
				break;
			// Closes the ranking dialog and both buttons of the loot dialog.
			case R.id.ib_trdialog_ca:
			case R.id.ib_dialog_tongren_ca:
			case R.id.ib_dialog_tongren_config:
				dialog.dismiss();
				break;
			}
		}
	};

	@Override
	public void busiFinish(Object object) {
		super.busiFinish(object);
		String result = object.toString();
		// A "device" reply ends handling without touching any state.
		if (result == null || result.equals("device")) {
			return;
		}
		switch (type) {
		case TYPE_AttackAndHarmCount:
			SAXParserFactory spf = SAXParserFactory.newInstance();
			try {
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				AttackAndHarmCountSAXHandler attackAndHarmCountSAXHandler = new AttackAndHarmCountSAXHandler();
				xr.setContentHandler(attackAndHarmCountSAXHandler);
				sp.parse(
						new InputSource(new StringReader(result.toString())),
						attackAndHarmCountSAXHandler);
				HarmCountInfo = attackAndHarmCountSAXHandler.getResult();
				if (HarmCountInfo != null) {
					tv_fight_count.setText(HarmCountInfo.AttackNum);
					tv_fight_hurt.setText(HarmCountInfo.HarmHP);
					if(HarmCountInfo.RemainHP != null){
						pb.setProgress(Integer.parseInt(HarmCountInfo.RemainHP));
					}
				}
				// A saved time means an earlier visit left during a countdown, so the server time
				// is fetched to restore it.
				if(getSuiApplication().getNowTime() != null){
					GetBronzeLevel();
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case TYPE_BronzePK:
			// A "-1" reply opens the ranking dialog instead of a fight; that dialog sends its own
			// ranking request.
			if(result.equals("-1")){
				showTrPhDialog();
				return;
			}
			SAXParserFactory spfbp = SAXParserFactory.newInstance();
			try {
				SAXParser sp = spfbp.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				PKInfoSAXHandler pkInfoSAXHandler = new PKInfoSAXHandler();
				xr.setContentHandler(pkInfoSAXHandler);
				sp.parse(new InputSource(new StringReader(result.toString())),
						pkInfoSAXHandler);
				pkInfo = pkInfoSAXHandler.getResult();
				if (pkInfo != null) {
					synchronized (this) {
						// Each successful attack restarts the revive countdown at 60 seconds for
						// the countdown thread.
						countdown = 60;
					}
					Intent intent = new Intent(TongRenActivity.this,
							FightingActivity.class);
					intent.putExtra("pkInfo", pkInfo);
					intent.putExtra("isTR", true);
					startActivity(intent);
					isFinishFight = true;
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case TYPE_HarmHPRanking:
			SAXParserFactory spfhh = SAXParserFactory.newInstance();
			try {
				SAXParser sp = spfhh.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				HarmHPRankingSAXHandler harmHPRankingSAXHandler = new HarmHPRankingSAXHandler();
				xr.setContentHandler(harmHPRankingSAXHandler);
				sp.parse(
						new InputSource(new StringReader(result.toString())),
						harmHPRankingSAXHandler);
				finalHarmRankList = harmHPRankingSAXHandler.getResult();
				
				// With no entries, the summary template is filled with blanks and the list adapter
				// is left unset.
				if(finalHarmRankList == null || finalHarmRankList.list == null || finalHarmRankList.list.size() <= 0){
					String str = String.format(getResources().getString(
							R.string.tr_dialog_shuoming), " ",
							" ", " ",
							" ", " ",
							" ");
					tv_trdialog_shuoming.setText(str);
					return;
				}
				
				HarmHPRankingInfo.FinalInfo finalinfo = finalHarmRankList.finalInfo;
				// The six final-info values fill the template's placeholders in this order.
				String str = String.format(getResources().getString(
						R.string.tr_dialog_shuoming), finalinfo.Duration,
						finalinfo.AttackNum, finalinfo.HarmHP,
						finalinfo.Silver, finalinfo.pyd,
						finalinfo.Ranking);
				tv_trdialog_shuoming.setText(str);
				
				lv_trdialog.setAdapter(new TrPhAdapter());
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case TYPE_GetBronzeLevel:
			// Keeps the part before the first '|' and turns slashes into dashes, e.g. "a/b/c|x"
			// becomes "a-b-c".
			nowTime = result.split("[|]")[0].replace("/", "-");
			// On exit, the server time and remaining countdown are stored in the application so
			// the next visit can resume the countdown.
			if(isClickClose){
				getSuiApplication().setNowTime(nowTime);
				getSuiApplication().setDaojishi(countdown);
				finish();
				return;
			}
			// Subtracts the elapsed seconds Utils.getMiaoCha gives from the saved countdown, e.g.
			// saved 60 with 25 elapsed leaves 35; if the gap is at least the saved value, the
			// revive controls stay hidden.
			int miaoCha = Utils.getMiaoCha(getSuiApplication().getNowTime(), nowTime);
			if(miaoCha < getSuiApplication().getDaojishi()){
				synchronized (this) {
					countdown = getSuiApplication().getDaojishi() - miaoCha;
				}
				tv_fight_fuhuo.setVisibility(View.VISIBLE);
				ib1.setVisibility(View.VISIBLE);
				ib2.setVisibility(View.VISIBLE);
				ib3.setImageResource(R.drawable.k_bai);
				ll.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
	
	/**
	 * Set by showTrPhDialog and filled by the HarmHPRanking reply.
	 */
	private TextView tv_trdialog_shuoming;
	private ImageButton ib_trdialog_ca;
	private ListView lv_trdialog;

	/**
	 * Dismisses any open dialog first, sizes this one to 80% of the screen height and sends the
	 * ranking request only after its views are stored.
	 */
	private void showTrPhDialog(){
		if(dialog != null){
			dialog.dismiss();
		}
		dialog = new Mydialog(
				TongRenActivity.this, R.style.menpai_dialog);
		View view = LayoutInflater.from(TongRenActivity.this).inflate(R.layout.dialog_tongrenpaihang,
				null);
		dialog.setContentView(view, new ViewGroup.LayoutParams(width,(int)(height * 0.8)));
		dialog.show();
		tv_trdialog_shuoming = (TextView) view
				.findViewById(R.id.tv_trdialog_shuoming);
		ib_trdialog_ca = (ImageButton) view
				.findViewById(R.id.ib_trdialog_ca);
		lv_trdialog = (ListView) view. 
				findViewById(R.id.lv_trdialog);
		HarmHPRanking();
		ib_trdialog_ca.setOnClickListener(listener);
	}
	
	/**
	 * Row 0 shows the final kill and rows 1..n the ranking list, so a 4-entry list gives 5 rows
	 * and row 3 shows entry 2 numbered "3".
	 */
	private class TrPhAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return finalHarmRankList.list.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holderView;
			// Reuses inflated rows through the holder; click listeners are reset on every bind so
			// a recycled row opens its current group.
			if(convertView == null){
				holderView = new HolderView();
				convertView = LayoutInflater.from(TongRenActivity.this).inflate(R.layout.listview_trpaihang, null);
				holderView.tv_name = (TextView) convertView.findViewById(R.id.tv_trlistview_name);
				holderView.tv_num = (TextView) convertView.findViewById(R.id.tv_trlistview_num);
				holderView.tv_level = (TextView) convertView.findViewById(R.id.tv_trlistview_level);
				holderView.tv_hurt = (TextView) convertView.findViewById(R.id.tv_trlistview_hurt);
				holderView.btn_zhenrong = (Button) convertView.findViewById(R.id.btn_trlistview_zhenrong);
				holderView.iv_finalkill = (ImageView) convertView.findViewById(R.id.iv_trlistview_finalkill);
				convertView.setTag(holderView);
			}else{
				holderView = (HolderView) convertView.getTag();
			}
			if(position == 0){
				// Row 0 shows the final-kill icon and hides the number; rows from 1 up display
				// their position as the number.
				holderView.iv_finalkill.setVisibility(ImageView.VISIBLE);
				holderView.tv_num.setVisibility(TextView.INVISIBLE);
				holderView.tv_name.setText(finalHarmRankList.finalKill.GroupName);
				holderView.tv_hurt.setText("伤害血量:"+finalHarmRankList.finalKill.HarmHP);
				holderView.tv_level.setText(finalHarmRankList.finalKill.level);
				holderView.btn_zhenrong.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						skipToZhenRongView(TongRenActivity.this, finalHarmRankList.finalKill.GroupID);
					}
				});
			}else{
				final HarmHPRankingInfo.HarmHpInfo info = finalHarmRankList.list.get(position - 1);
				holderView.tv_num.setText(position + "");
				holderView.tv_name.setText(info.GroupName);
				holderView.tv_hurt.setText("伤害血量:"+info.HarmHP);
				holderView.tv_level.setText(info.Level);
				holderView.btn_zhenrong.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						skipToZhenRongView(TongRenActivity.this, info.GroupID);
					}
				});
			}
			return convertView;
		}
		
		private class HolderView{
			TextView tv_name;
			TextView tv_num;
			TextView tv_level;
			TextView tv_hurt;
			Button btn_zhenrong;
			ImageView iv_finalkill;
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key calls exit and then still passes the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit(TongRenActivity.this);
		}
		return super.onKeyDown(keyCode, event);
	}

}
