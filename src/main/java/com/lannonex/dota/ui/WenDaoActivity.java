/*
 * Runs a boss-fight screen: a progress bar for the boss's HP, a live battle log, a top-three
 * ranking and a revive countdown with paid fight buttons. Each request method sets type before
 * calling sendRequest, and busiFinish decides how to parse the reply by switching on type, so a
 * reply is read as whichever kind was requested last. A 15-second timer and the end of each log
 * batch launch WenDaoShangXueTask, whose result arrives in doWhenGetInfo. A background thread then
 * feeds realTimeHandler one entry per second. A parsed fight reply opens FightingActivity and sets
 * countdown to 60, and onResume shows the drops once the user returns.
 */
package com.lannonex.dota.ui;

import android.annotation.SuppressLint;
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
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.HarmHPRankingInfo;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.model.RealTimePkDataInfo;
import com.lannonex.dota.sax.AttackAndHarmCountSAXHandler;
import com.lannonex.dota.sax.HarmHPRankingSAXHandler;
import com.lannonex.dota.sax.PKInfoSAXHandler;
import com.lannonex.dota.task.WenDaoShangXueTask;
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

/**
 * 问道商学界面，含复活倒计时
 */
public class WenDaoActivity extends TopActivity {
	// 获取当前门派以及相关讨伐信息
	private AttackAndHarmCountInfo HarmCountInfo;
	// 讨伐战斗信息
	private PKInfo pkInfo;
	// 全体成员伤害和排行
	private HarmHPRankingInfo rankinglist;
	// 实时战况列表
	private List<RealTimePkDataInfo> realTimelist;

	// 相关界面控件
	private TextView tv_fight_count, tv_fight_realtimepk, tv_fight_hurt,
			tv_fight_fuhuo;
	/**
	 * Rows for the top three ranking entries, filled by doWhenGetInfo2, which never writes past
	 * index 2.
	 */
	private TextView[] tv_paihang_name = new TextView[3];
	private TextView[] tv_paihang_level = new TextView[3];
	private TextView[] tv_paihang_hurt = new TextView[3];
	private ImageButton ib1, ib2, ib3;
	private Button btn_exit;
	private ScrollView sv;
	private ProgressBar pb;
	private LinearLayout ll;

	//最终排行榜信息
	private HarmHPRankingInfo finalHarmRankList;
	
	/**
	 * Boss maximum HP, parsed from the "tongrenBlood" intent extra and used as the progress bar's
	 * maximum.
	 */
	private int tongrenBlood;
	/**
	 * Local copy of the group's yuanbao; each paid fight deducts from it and writes the new value
	 * back to the application's menpai info.
	 */
	private int yuanbaoCount;
	// 实时战况查询任务
	private WenDaoShangXueTask task;
	// 逐条显示实时战况
	@SuppressLint("HandlerLeak")
	private Handler realTimeHandler = new Handler() {
		// msg.what is not read here; the entry to show comes from the pkIndex field, which only
		// this handler advances.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// pkIndex indexes the next entry of realTimelist; it is reset to 0 in doWhenGetInfo for each
			// new batch.
			if (!flag || pkIndex >= realTimelist.size()) {
				return;
			}
			RealTimePkDataInfo info = realTimelist.get(pkIndex);
			tv_fight_realtimepk.append(info.GroupName + "第" + info.AttackNum
					+ "次攻击，伤" + info.HarmHP + "血");
			tv_fight_realtimepk.append("\r\n");
			// 滚动到最新一条
			int offset = tv_fight_realtimepk.getMeasuredHeight()
					- sv.getMeasuredHeight() + 10;
			// The offset is negative while the log is shorter than the scroll view, so it is
			// clamped to 0; for example, a 500px log in a 300px view scrolls to 210.
			if (offset < 0) {
				offset = 0;
			}
			sv.scrollTo(0, offset);
			// Each log entry lowers the bar by its HarmHP, and ProgressBar keeps the value within
			// 0..max; for example, 1000 minus 150 gives 850.
			pb.setProgress(pb.getProgress() - Integer.parseInt(info.HarmHP));
			pkIndex++;
			// 本批显示完后重新查询
			if (pkIndex == realTimelist.size()) {
				// Replacing the task field means onDestroy cancels the most recently started
				// query.
				task = new WenDaoShangXueTask(WenDaoActivity.this);
				task.execute();
			}
		}
	};

	/**
	 * Set when FightingActivity is launched and consumed once by onResume, so the drop dialog
	 * appears only once per fight.
	 */
	private boolean isFinishFight = false;
	// 当前请求类型
	private int type = 0;
	private static final int TYPE_RealTimePkData = 1;// 实时数据
	private static final int TYPE_AttackAndHarmCount = 0;// 讨伐次数、伤害和boss剩余血量
	private static final int TYPE_BronzePK = 2;// 参加讨伐战斗
	private static final int TYPE_HarmHPRanking = 3;// 各个门派输出排名
	/**
	 * Reply starts with the server time, which the exit flow saves and a later visit uses to
	 * resume the countdown.
	 */
	private static final int TYPE_GetBronzeLevel = 4;// 获取服务器时间
	// 判断是否是点击关闭页面倒计时
	private boolean isClickClose = false;
	// 排行榜弹窗控件
	private ImageButton ib_trdialog_ca;
	private TextView tv_trdialog_shuoming;
	private ListView lv_trdialog;
	
	
	// 倒计时
	private Timer time;
	/**
	 * Shared between the countdown thread, which decrements it, and the UI thread, which sets it
	 * to 60 or a resumed value. Values below -1 leave the thread idle.
	 */
	private volatile int countdown;
	// 服务器返回的当前时间
	private String nowTime;
	@SuppressLint("HandlerLeak")
	private android.os.Handler mHandler = new android.os.Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The countdown thread sends countdown down to -1. Values from 0 up show the remaining
			// seconds; -1 hides the revive controls and swaps ib3's image.
			if (msg.what >= 0) {
				tv_fight_fuhuo.setText("复活:" + msg.what);
			} else {
				tv_fight_fuhuo.setVisibility(View.INVISIBLE);
				ib1.setVisibility(View.INVISIBLE);
				ib2.setVisibility(View.INVISIBLE);
				ib3.setImageResource(R.drawable.k_bai_4);
				ll.setVisibility(View.INVISIBLE);

			}
		};
	};
	/**
	 * Cleared in onDestroy; the countdown loop and the real-time feed thread both stop when it is
	 * false.
	 */
	private volatile boolean flag = true;
	private Thread thread;
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// The loop only sends and sleeps while countdown is at least -1; otherwise it keeps
			// checking until the UI thread sets countdown again.
			while (flag) {

				// Sends the current value and decrements it once per second until -1 has been
				// sent. Setting countdown again (to 60 after a fight) restarts the countdown without a new
				// thread.
				if (countdown >= -1) {
					// Reads the field into a local because onDestroy sets mHandler to null while
					// this thread may still be running.
					android.os.Handler handler = mHandler;
					if (handler != null) {
						handler.sendEmptyMessage(countdown);
					}
					countdown--;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_wendao_fourth);
		getSuiApplication().addActivity(this);
		initView();
		// 初始化本次讨伐最大血量
		tongrenBlood = Integer.parseInt(getIntent().getStringExtra(
				"tongrenBlood"));
		// The bar starts full; AttackAndHarmCount's reply may lower it to the server's remaining
		// HP.
		pb.setMax(tongrenBlood);
		pb.setProgress(tongrenBlood);

		// groupYuanbao is a string in the shared menpai info, so it is parsed here and written
		// back as a string after each charge.
		yuanbaoCount = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanbao);

		// countdown starts at 0, so the thread at once sends 0 and then -1 a second later, which
		// hides the revive controls until a fight sets countdown to 60.
		thread = new Thread(runnable);
		thread.start();

		// The first request; its reply may chain into GetBronzeLevel when a saved exit time
		// exists.
		AttackAndHarmCount();

		// 每隔15秒执行一次
		time = new Timer();
		// The first run is immediate and later runs come every 15000 ms; each run creates a new
		// task on the timer's thread.
		time.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				task = new WenDaoShangXueTask(WenDaoActivity.this);
				task.execute();
			}
		}, 0, 15000);
		changeFonts((ViewGroup) this.findViewById(android.R.id.content), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 防止任务执行过程中退出，关闭任务
		if (task != null) {
			// Cancelling first keeps a running query from delivering results to a destroyed
			// screen.
			task.cancel(true);
			task = null;
		}
		// Stops further 15-second queries.
		time.cancel();
		time = null;
		// Ends both background loops; nulling mHandler afterwards makes the countdown thread skip
		// its sends.
		flag = false;
		thread = null;
		mHandler = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 是否打完一次
		if (isFinishFight) {
			SoundPlayer.changeToBackMusic();
			// GetInfo is split on '#' into a drop list and a comma list of attack count, total
			// damage and this fight's damage; for example, "A*3;B*1#12,5000,800" yields drops
			// "A*3;B*1" and the values 12, 5000 and 800.
			String[] what = pkInfo.GetInfo.split("[#]");
			// 打开本次战斗掉落包裹
			showGetDialog(what[0], what[1].split(",")[2]);
			// 初始化讨伐次数和伤害，获取
			tv_fight_count.setText(what[1].split(",")[0]);
			tv_fight_hurt.setText(what[1].split(",")[1]);
			// 复活点开始倒计时

			tv_fight_fuhuo.setVisibility(View.VISIBLE);
			ib1.setVisibility(View.VISIBLE);
			ib2.setVisibility(View.VISIBLE);
			ib3.setImageResource(R.drawable.k_bai);
			ll.setVisibility(View.VISIBLE);

			isFinishFight = false;
			
			// 获取实时战况
			if (realTimelist == null || realTimelist.size() == 0) {
				task = new WenDaoShangXueTask(WenDaoActivity.this);
				task.execute();
			}

			// 返回时弹出称号提示
			if (pkInfo.TitleMsg != null && pkInfo.TitleMsg.length() > 0) {
				showCHDialog(WenDaoActivity.this, pkInfo.TitleMsg);

			}
		}
	}

	// 打开本次战斗掉落
	private Mydialog dialog;

	/**
	 * value is the drop list in the form "name*count;name*count", and only its first two entries
	 * are displayed; thisHurt is the damage from this fight.
	 */
	private void showGetDialog(String value, String thisHurt) {
		// Splits the drop list into entries.
		String[] get = value.split("[;]");
		dialog = new Mydialog(this, R.style.menpai_dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_tongren_diaoluo, null);
		// The dialog is as wide as the inherited width field and as tall as its content.
		dialog.setContentView(view, new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();

		TextView tv_hurt = (TextView) view
				.findViewById(R.id.tv_dialog_tongren_hurt);
		TextView tv_count1 = (TextView) view
				.findViewById(R.id.tv_dialog_tongren_count1);
		TextView tv_count2 = (TextView) view
				.findViewById(R.id.tv_dialog_tongren_count2);

		ImageButton ib_close = (ImageButton) view
				.findViewById(R.id.ib_dialog_tongren_ca);

		Button ib_replay = (Button) view
				.findViewById(R.id.ib_dialog_tongren_replay);
		Button ib_config = (Button) view
				.findViewById(R.id.ib_dialog_tongren_config);
		LinearLayout ll_other = (LinearLayout) view
				.findViewById(R.id.ll_dialog_tongren_other);

		TextView tv_name2 = (TextView) view
				.findViewById(R.id.tv_dialog_tongren_name2);
		ImageView iv2 = (ImageView) view
				.findViewById(R.id.iv_dialog_tongren_2);
		ImageView iv2_hunpo = (ImageView) view
				.findViewById(R.id.iv_dialog_tongren_hunpo);
		// The count is the text after '*' in the first entry; for example, "X*3" shows "数量：3".
		tv_count1.setText("数量："+get[0].split("[*]")[1]);
		// A second entry is resolved via Utils.getDialogInfosNew, and its type picks the image: 1
		// uses the disciple picture, a soul overlay and the "灵魂" suffix, 5 uses the manual image,
		// and anything else uses getResId.
		if (get.length > 1) {
			DialogInfos info = Utils.getDialogInfosNew(this,
					get[1].split("[*]")[0], "0", true, null);

			if (info.type == 1) {// 为碎片
				iv2.setBackgroundResource(getResources().getIdentifier(
						getDiziPicName(info.id), "drawable",
						"com.lannonex.dota.ui"));
				iv2.setImageResource(getResId(info.id, 2));
				iv2_hunpo.setVisibility(View.VISIBLE);
				tv_name2.setText(info.name + "灵魂");
			} else {
				if (info.type == 5) {
					iv2.setImageResource(getCanZhangResID());
					tv_name2.setText(info.name + "宝典");
				} else {
					iv2.setImageResource(getResId(info.id, info.type));
					tv_name2.setText(info.name);
				}
			}
			tv_count2.setText("数量："+get[1].split("[*]")[1]);
		} else {
			// With only one drop, the second item's row is hidden.
			ll_other.setVisibility(View.GONE);
		}
		tv_hurt.setText("共击伤天罡北斗阵"+thisHurt+"血量");

		// The dialog buttons share the activity listener, which dismisses whichever dialog the
		// dialog field holds.
		ib_close.setOnClickListener(listener);
		ib_replay.setOnClickListener(listener);
		ib_config.setOnClickListener(listener);

	}

	private void initView() {
		this.tv_fight_count = (TextView) findViewById(R.id.tv_tongren2_fightcount);
		this.tv_fight_hurt = (TextView) findViewById(R.id.tv_tongren2_hurt);
		this.tv_fight_fuhuo = (TextView) findViewById(R.id.tv_tongren2_fuhuo);
		this.tv_fight_realtimepk = (TextView) findViewById(R.id.tv_tongren2_realtimepk);
		this.tv_paihang_name[0] = (TextView) findViewById(R.id.tv_tongren2_paihang_name1);
		this.tv_paihang_name[1] = (TextView) findViewById(R.id.tv_tongren2_paihang_name2);
		this.tv_paihang_name[2] = (TextView) findViewById(R.id.tv_tongren2_paihang_name3);
		this.tv_paihang_level[0] = (TextView) findViewById(R.id.tv_tongren2_paihang_level1);
		this.tv_paihang_level[1] = (TextView) findViewById(R.id.tv_tongren2_paihang_level2);
		this.tv_paihang_level[2] = (TextView) findViewById(R.id.tv_tongren2_paihang_level3);
		this.tv_paihang_hurt[0] = (TextView) findViewById(R.id.tv_tongren2_paihang_hurt1);
		this.tv_paihang_hurt[1] = (TextView) findViewById(R.id.tv_tongren2_paihang_hurt2);
		this.tv_paihang_hurt[2] = (TextView) findViewById(R.id.tv_tongren2_paihang_hurt3);
		this.pb = (ProgressBar) findViewById(R.id.pb_tongren2);
		this.ll = (LinearLayout) findViewById(R.id.ll_tongren2_mid);
		this.ib1 = (ImageButton) findViewById(R.id.ib_tongren2_1);
		this.ib2 = (ImageButton) findViewById(R.id.ib_tongren2_2);
		this.ib3 = (ImageButton) findViewById(R.id.ib_tongren2_3);
		this.btn_exit = (Button) findViewById(R.id.btn_tongren_exit);
		this.sv = (ScrollView) findViewById(R.id.sv_tongren);

		// All four main buttons route through the same listener, which switches on view id.
		ib1.setOnClickListener(listener);
		ib2.setOnClickListener(listener);
		ib3.setOnClickListener(listener);
		btn_exit.setOnClickListener(listener);
	}
	/**
	 * The SoundPlayer.boom() call runs for every click, including the dialog buttons handled in
	 * the same switch.
	 */
	private android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.ib_tongren2_1:
				
				// ib1 sends pkType "3" for 30 yuanbao; the amount is deducted locally right after
				// sending, before any reply. For example, 35 leaves 5, and a following ib2 press
				// then only shows the toast.
				if(yuanbaoCount>=30){
					BronzePK("3");
					yuanbaoCount = yuanbaoCount-30;
					// Keeps the application's menpai info and its description string in step with
					// the local count.
					getSuiApplication().getMenpaiInfo().groupYuanbao = yuanbaoCount+"";
					getSuiApplication().getMenpaiInfo().groupYuanbaoDesc = getYuanBaoStr(getSuiApplication().getMenpaiInfo().groupYuanbao);
					getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
					
				}else {
					showToast(WenDaoActivity.this, R.string.goldnotenough);
				}
			
				break;
			case R.id.ib_tongren2_2:
				// ib2 sends pkType "2" for 10 yuanbao, following the same deduct-and-write-back
				// steps.
				if(yuanbaoCount>=10){
					BronzePK("2");
					yuanbaoCount = yuanbaoCount-10;
					getSuiApplication().getMenpaiInfo().groupYuanbao = yuanbaoCount+"";
					getSuiApplication().getMenpaiInfo().groupYuanbaoDesc = getYuanBaoStr(getSuiApplication().getMenpaiInfo().groupYuanbao);
					getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
				}else {
					showToast(WenDaoActivity.this, R.string.goldnotenough);
				}
				break;
			case R.id.ib_tongren2_3:
				
				// ib2 is visible only while the revive countdown runs, because mHandler hides it
				// at -1. ib3 then costs 2 yuanbao (pkType "1"); otherwise it sends pkType "0" for
				// free.
				if(ib2.isShown()){
					if(yuanbaoCount>=2){
						BronzePK("1");
						yuanbaoCount = yuanbaoCount-2;
						getSuiApplication().getMenpaiInfo().groupYuanbao = yuanbaoCount+"";
						getSuiApplication().getMenpaiInfo().groupYuanbaoDesc = getYuanBaoStr(getSuiApplication().getMenpaiInfo().groupYuanbao);
						getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
					}else {
						showToast(WenDaoActivity.this, R.string.goldnotenough);
					}
				}else {
					BronzePK("0");
				}
				
				break;
			case R.id.btn_tongren_exit:
				// While the countdown is still running, the server time is fetched first; the
				// TYPE_GetBronzeLevel branch of busiFinish then saves the time and the remaining
				// seconds before finishing.
				isClickClose = true;
				if (countdown > 0) {
					GetBronzeLevel();// 传获取时间
				} else {
					finish();
				}
				break;
			case R.id.ib_dialog_tongren_ca:
				dialog.dismiss();
				break;
			case R.id.ib_dialog_tongren_replay:
				dialog.dismiss();
				// Replays the same pkInfo, and setting isFinishFight makes onResume show the drop
				// dialog again on return.
				Intent intentTr = new Intent(WenDaoActivity.this,
						FightingActivity.class);
				intentTr.putExtra("pkInfo", pkInfo);
				intentTr.putExtra("isTR", true);
				startActivity(intentTr);
				isFinishFight = true;
				break;
			case R.id.ib_dialog_tongren_config:
				dialog.dismiss();

				break;
			case R.id.ib_trdialog_ca:
				dialog.dismiss();
				break;
			}
		}
	};

	/**
	 * Index of the next log entry to display; the feed thread reads it and realTimeHandler
	 * advances it.
	 */
	private int pkIndex;
	/**
	 * Each new batch replaces this field, so an older feed thread sees the mismatch and leaves its
	 * loop.
	 */
	private volatile Thread realTimeThread;

	/**
	 * Every request sends GroupID and MAC; a LinkedHashMap keeps the parameters in insertion
	 * order.
	 */
	private void GetBronzeLevel() {// 获取服务器时间
		type = TYPE_GetBronzeLevel;
		showProcess(this, "");
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		map.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl",
				"GetBronzeLevel_wdzn",
				"http://tempuri.org/ITrainingInfo/GetBronzeLevel_wdzn", map, this);
	}

	/**
	 * The reply fills the count, damage and remaining-HP views.
	 */
	private void AttackAndHarmCount() {// 获取讨伐次数、伤害和剩余血量
		type = TYPE_AttackAndHarmCount;
		showProcess(this, "");
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		map.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl",
				"AttackAndHarmCount_wdzn",
				"http://tempuri.org/ITrainingInfo/AttackAndHarmCount_wdzn", map,
				this);
	}

	/**
	 * The reply fills the ranking dialog views that showTrPhDialog assigned.
	 */
	private void HarmHPRanking() {// 获取全体伤害排名
		type = TYPE_HarmHPRanking;
		showProcess(this, "");
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		map.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl",
				"HarmHPRanking_wdzn",
				"http://tempuri.org/ITrainingInfo/HarmHPRanking_wdzn", map, this);
	}

	/**
	 * nandu is sent as pkType, one of "0" to "3" as chosen by the buttons.
	 */
	private void BronzePK(String nandu) {// 开始讨伐
		type = TYPE_BronzePK;
		showProcess(this, "");
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		map.put("pkType", nandu);
		map.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl",
				"BronzePK_wdzn",
				"http://tempuri.org/ITrainingInfo/BronzePK_wdzn", map, this);
	}


	/**
	 * 刷新实时数据
	 * 
	 * @param list
	 */
	@Override
	public void doWhenGetInfo(List<RealTimePkDataInfo> list) {
		// 一旦执行就把任务等同于null
		if (task != null) {
			// The task has delivered its result, so it is cancelled and dropped before the next
			// one is created.
			task.cancel(true);
			task = null;
		}
		this.realTimelist = list;
		if (realTimelist != null && realTimelist.size() > 0) {// 是否已经获取实时战况
			// Restarts display at the first entry of the new batch.
			pkIndex = 0;
			// 创建线程，每秒刷新一条实时数据
			realTimeThread = new Thread(new Runnable() {
				@Override
				public void run() {
					if (realTimelist != null && realTimelist.size() > 0) {
						// Sends one message per second until the activity is destroyed, a newer
						// batch replaces this thread, or the handler has shown every entry.
						while (flag && realTimeThread == Thread.currentThread()
								&& pkIndex < realTimelist.size()) {
							realTimeHandler.sendEmptyMessage(pkIndex);
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
			realTimeThread.start();

		}
	}


	/**
	 * 显示讨伐排行
	 * 
	 * @param list
	 */
	@Override
	public void doWhenGetInfo2(HarmHPRankingInfo list) {
		// Fills up to three rows; for example, a list of 2 fills rows 0 and 1 and leaves row 2
		// unchanged.
		rankinglist = list;
		if(rankinglist!=null&&rankinglist.list!=null){
			int count = 3;
			if(rankinglist.list.size()<=3){
				count = rankinglist.list.size();
			}
			for (int i = 0; i < count; i++) {
				HarmHPRankingInfo.HarmHpInfo info = rankinglist.list.get(i);
				tv_paihang_name[i].setText(info.GroupName);
				tv_paihang_level[i].setText("级" + info.Level);
				tv_paihang_hurt[i].setText("伤血" + info.HarmHP);
			}
		}
	}

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String result = obj.toString();
		// A "device" reply is dropped without parsing.
		if ((result == null) || (result.equals("device")))
			return;
		switch (type) {
		
		case TYPE_BronzePK:
			// A "-1" reply to a fight request opens the ranking dialog instead of a fight.
			if (result.equals("-1")) {// 返回-1时显示排行榜
				showTrPhDialog();
			}else{

			// The reply is XML read by PKInfoSAXHandler; a null result starts no fight.
			SAXParserFactory factory4 = SAXParserFactory.newInstance();
			try {
				SAXParser parser = factory4.newSAXParser();
				XMLReader xmlr = parser.getXMLReader();
				PKInfoSAXHandler handler = new PKInfoSAXHandler();
				xmlr.setContentHandler(handler);
				InputSource is = new InputSource(new StringReader(
						result.toString()));
				parser.parse(is, handler);
				pkInfo = handler.getResult();
				if (pkInfo != null) {
					// Restarts the revive countdown in the existing thread; it becomes visible in
					// onResume.
					countdown=60;
					Intent intent = new Intent(this, FightingActivity.class);
					intent.putExtra("pkInfo", pkInfo);
					intent.putExtra("isWD", true);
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
			}
			break;
		case TYPE_AttackAndHarmCount:
			SAXParserFactory factory2 = SAXParserFactory.newInstance();
			try {
				SAXParser parser2 = factory2.newSAXParser();
				XMLReader xmlr2 = parser2.getXMLReader();
				AttackAndHarmCountSAXHandler handler2 = new AttackAndHarmCountSAXHandler();
				xmlr2.setContentHandler(handler2);
				InputSource is2 = new InputSource(new StringReader(
						result.toString()));
				parser2.parse(is2, handler2);
				HarmCountInfo = handler2.getResult();
				if (HarmCountInfo != null) {
					tv_fight_count.setText(HarmCountInfo.AttackNum);
					tv_fight_hurt.setText(HarmCountInfo.HarmHP);
					// RemainHP, when present, replaces the bar's full starting value.
					if(HarmCountInfo.RemainHP != null){
						pb.setProgress(Integer.parseInt(HarmCountInfo.RemainHP));
					}
				}
				// A saved exit time means a countdown may still be running, so the server time is
				// fetched to work out how much is left.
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
		case TYPE_HarmHPRanking:
			SAXParserFactory factory3 = SAXParserFactory.newInstance();
			try {
				SAXParser parser3 = factory3.newSAXParser();
				XMLReader xmlr3 = parser3.getXMLReader();
				HarmHPRankingSAXHandler handler3 = new HarmHPRankingSAXHandler();
				xmlr3.setContentHandler(handler3);
				InputSource is3 = new InputSource(new StringReader(
						result.toString()));
				parser3.parse(is3, handler3);
				finalHarmRankList = handler3.getResult();
				// With entries, the summary is filled from finalInfo and the list gets an adapter;
				// otherwise the summary placeholders are blank.
				if(finalHarmRankList!=null&&finalHarmRankList.list!=null&&finalHarmRankList.list.size()>0){
					HarmHPRankingInfo.FinalInfo info = finalHarmRankList.finalInfo;
					String shuoming = String.format(getResources().getString(R.string.wd_dialog_shuoming),info.Duration,info.AttackNum,info.HarmHP,info.Silver,info.Ranking);
					tv_trdialog_shuoming.setText(shuoming);
					lv_trdialog.setAdapter(new TrPhAdapter());
				} else {
					String shuoming = String.format(getResources().getString(R.string.wd_dialog_shuoming),
							" "," "," "," "," ");
					tv_trdialog_shuoming.setText(shuoming);
				}
				
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case TYPE_GetBronzeLevel:
			// Takes the text before the first '|' and turns '/' into '-', for example "a/b/c" into
			// "a-b-c", so it matches the saved time format.
			String PkCanStartTime = result.split("[|]")[0];
			PkCanStartTime = PkCanStartTime.replace("/", "-");
			nowTime = PkCanStartTime;
			// Exit flow: save the server time and the remaining countdown in the application for
			// the next visit, then close.
			if(isClickClose){
				getSuiApplication().setNowTime(nowTime);
				getSuiApplication().setDaojishi(countdown);
				finish();
			}else{
				// Elapsed time since the saved exit. If less than the saved countdown, the rest is
				// resumed; for example, 45 saved and 20 elapsed gives countdown = 25.
				int daojishi = Utils.getMiaoCha(getSuiApplication().getNowTime(), nowTime);
				if(daojishi<getSuiApplication().getDaojishi()){
					countdown = getSuiApplication().getDaojishi()-daojishi;
					// Shows the revive controls again while the resumed countdown runs.
					tv_fight_fuhuo.setVisibility(View.VISIBLE);
					ib1.setVisibility(View.VISIBLE);
					ib2.setVisibility(View.VISIBLE);
					ib3.setImageResource(R.drawable.k_bai);
					ll.setVisibility(View.VISIBLE);
				}
				
			}
			
			
			break;
		default:
			break;
		}
	}
	/**
	 * Row 0 shows finalKill and rows 1..n show list entries at position-1, so 3 ranked entries
	 * produce 4 rows.
	 */
	private class TrPhAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return finalHarmRankList.list.size()+1;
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
			HolderView holderView ;
			// New rows are inflated with a holder in their tag; recycled rows reuse it.
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(WenDaoActivity.this).inflate(R.layout.listview_trpaihang, null);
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
			// The final-kill row shows its marker and hides the rank number.
			if(position==0){
				holderView.iv_finalkill.setVisibility(View.VISIBLE);
				holderView.tv_num.setVisibility(View.INVISIBLE);
				holderView.tv_name.setText(finalHarmRankList.finalKill.GroupName);
				holderView.tv_hurt.setText("伤害血量:"+finalHarmRankList.finalKill.HarmHP);
				holderView.tv_level.setText(finalHarmRankList.finalKill.level);
				holderView.btn_zhenrong.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {

						skipToZhenRongView(WenDaoActivity.this,finalHarmRankList.finalKill.GroupID);
					}
				});
			}else{
				final HarmHPRankingInfo.HarmHpInfo info = finalHarmRankList.list.get(position-1);
				// The row number doubles as the 1-based rank.
				holderView.tv_num.setText(position+"");
				holderView.tv_name.setText(info.GroupName);
				holderView.tv_hurt.setText("伤害血量:"+info.HarmHP);
				holderView.tv_level.setText(info.Level);
				holderView.btn_zhenrong.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						skipToZhenRongView(WenDaoActivity.this,info.GroupID);
					}
				});
			}
			return convertView;
		}
		
		private class HolderView{
			TextView tv_name,tv_num,tv_hurt,tv_level;
			Button btn_zhenrong;
			ImageView iv_finalkill;
		}
		
	}

	/**
	 * Replaces any open dialog with the ranking dialog at 80% of the screen height.
	 */
	private void showTrPhDialog(){
		if(dialog!=null){
			dialog.dismiss();
		}
		dialog = new Mydialog(WenDaoActivity.this, R.style.menpai_dialog);
		View view = LayoutInflater.from(WenDaoActivity.this).
				inflate(R.layout.dialog_tongrenpaihang, null);
		dialog.setContentView(view, new ViewGroup.LayoutParams(width, (int)(height*0.8)));
		dialog.show();
		
		tv_trdialog_shuoming = (TextView) view.findViewById(R.id.tv_trdialog_shuoming);
		ib_trdialog_ca = (ImageButton) view.findViewById(R.id.ib_trdialog_ca);
		lv_trdialog = (ListView) view.findViewById(R.id.lv_trdialog);
		
		// Sent after the dialog views are assigned, because the reply writes into
		// tv_trdialog_shuoming and lv_trdialog.
		HarmHPRanking();
				
		
		ib_trdialog_ca.setOnClickListener(listener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// exit(this) runs first, and the key still goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
