/*
 * Runs a two-page screen: a ranked list of opponents and a prize-exchange list, switched by
 * btnOnClick and held in two ViewStubs that are both inflated up front. Ranking data comes from
 * LunJianTask into updateDates, while SOAP calls made through sendRequest come back in busiFinish,
 * which routes each reply by the shared flag field (and, for the prize page, by type) set just
 * before the request. A fight opens FightingActivity and a successful exchange opens AnimActivity;
 * when the activity resumes, isFinishFight and isFinishAnim decide whether to show a follow-up
 * dialog or apply the reward locally. Scores are refreshed through timeEndToDo, which re-arms
 * jifenTask to 120, and lingjiangtask is given clockHandler while busiClockThing writes the
 * countdown text.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lannonex.dota.model.LingJiangInfo;
import com.lannonex.dota.model.LunJianInfo;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.sax.LingJiangSAXHandler;
import com.lannonex.dota.sax.LunJianSAXHandler;
import com.lannonex.dota.sax.PKInfoSAXHandler;
import com.lannonex.dota.task.JiFenTask;
import com.lannonex.dota.task.LingJiangTask;
import com.lannonex.dota.task.LunJianTask;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;
import com.lannonex.dota.widget.LazyListView;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LunJianActivity extends TopActivity {
	
	/**
	 * Request selectors kept in flag and type. busiFinish acts on flag only for SHOWLINGJIANG,
	 * LUNJIANFIGHT and TYPE_GoodsEatPHYVIT, and BusiShowLingjiang acts on type only for JIFENG,
	 * SHOW and DUIHUAN.
	 */
	public final static int SHOWLUNJIAN = 1;
	public final static int SHOWLINGJIANG = 2;
	public final static int LUNJIANFIGHT = 3;
	public final static int JIFENG = 4;
	public final static int SHOW = 5;
	public final static int DUIHUAN = 6;
	public final static int ZHENRONGINFO = 7;
	public final static int TYPE_GoodsEatPHYVIT = 8;
	
	
	private TextView tv_paiming,tv_leftnum,lj_daojishi;
	private ViewStub viewstub_lunjian;
	private ViewStub viewstub_lingjiang;
	private RadioButton rb;
	private LazyListView lv_lingjiang;
	private LazyListView lv_lunjian;
	private LingjiangAdapter lingjiangAdapter;
	private LunJianAdapter lunJianAdapter;
	private List<LunJianInfo> lunjian_list;
	private List<LingJiangInfo> lingjiang_list;
	/**
	 * Set immediately before each sendRequest and read when the reply arrives in busiFinish. If a
	 * second request starts before the first reply, it overwrites this value and the first reply
	 * is routed by the new value.
	 */
	private int flag;
	private Mydialog dialog;
	private LunJianInfo myinfo;
	private PKInfo pkInfo;
	private LunJianTask lunjiantask;
	private LingJiangTask lingjiangtask;
	private JiFenTask jifenTask;
	//积分
	private TextView tv_lingjianmg_jifen;
	/**
	 * Maps a prize row's Num (0 to 8) to string resources. Nums 2 to 6 share the same top text and
	 * 7 to 8 share another, while every Num has its own bottom text.
	 */
	private HashMap<Integer,Integer> map_tv_up = new HashMap<Integer, Integer>();
	private HashMap<Integer,Integer> map_tv_bottom = new HashMap<Integer, Integer>();
	/**
	 * Sub-selector under flag == SHOWLINGJIANG, telling BusiShowLingjiang whether the reply is a
	 * score, a prize list or an exchange result.
	 */
	private int type;
	private Button refrseh;
	/**
	 * Pill count read once in initView. The total shown to the user is always psd + huode_all_pyd,
	 * so psd itself is never increased here.
	 */
	private int psd = 0;
	/**
	 * Local copy of the user's points. It is set from the server in setLunjianInfo and the JIFENG
	 * reply, and lowered locally in finishAnim so the next exchange check in the prize list uses
	 * the new value without another request.
	 */
	private int jifen = 0;//积分
	/**
	 * Num of the prize row last clicked. finishAnim reads it after AnimActivity returns to pick
	 * the reward to apply.
	 */
	private int local_p = 0;
	/**
	 * Pills gained in this activity instance. It only grows, across every finishAnim call.
	 */
	private int huode_all_pyd = 0;//获得培养丹总数
	//自动刷新
	private boolean IsStartFresh = true;
	/**
	 * Set when a fight reply parsed into a non-null pkInfo, so the next onResume restores the
	 * background music and shows pkInfo.TitleMsg once.
	 */
	private boolean isFinishFight = false;
	/**
	 * Set when an exchange succeeded and AnimActivity was started, so the next onResume calls
	 * finishAnim instead of switching back to the ranking page.
	 */
	private boolean isFinishAnim = false;
	/**
	 * 1 while the ranking page is showing, 2 while the prize page is showing.
	 */
	private int showpage = 1;
	/**
	 * When true, ShowLunjian fetches the ranking again. Otherwise it only redraws the remaining
	 * count from the cached value. A fight sets it back to true.
	 */
	private Boolean isFirstfresh = true;
	/**
	 * Yuanbao price taken from a -1 fight reply. After a successful purchase it is subtracted from
	 * the local yuanbao total.
	 */
	private int payyuanqi;
	
	/**
	 * Shared by the fight-limit dialog and the no-vit/yuanqi dialog. The go button's tag picks the
	 * action: "1" buys yuanqi through GoodsEatPHYVIT, and any other value switches the parent tab
	 * host to tab 4.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ib_dialog_clearfightcount_close:
			case R.id.ib_dialog_clearfightcount_ca:
				dialog.dismiss();
				break;
			case R.id.btn_dialog_novit_go:
				novitDialog.dismiss();
				// The tag must hold a numeric string, or Integer.valueOf throws here after the
				// dialog has already been dismissed.
				int dialogType = Integer.valueOf(v.getTag().toString());
				if (dialogType == 1) {
					GoodsEatPHYVIT();
				} else {
					JiShiActivity.JishiShow = 1;
					TabHostActivity.getInstance().mTabHost.setCurrentTab(4);
				}
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_lunjian);
		initView();
		 jifenTask = new JiFenTask(this);
		 executeTask(jifenTask);
		changeFonts((ViewGroup) this.findViewById(android.R.id.content),this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(showpage==1){
			IsStartFresh = true;
			if(isFinishFight){
				SoundPlayer.changeToBackMusic();
			  if(pkInfo!=null&&pkInfo.TitleMsg!=null&&pkInfo.TitleMsg.length()>0){
			  showCHDialog(getParent(), pkInfo.TitleMsg);
			  }
			  isFinishFight = false;
			}
		}
		// Returning from the exchange animation keeps the prize page and applies the reward. In
		// every other case the ranking page is shown, which also resets showpage to 1.
		if(isFinishAnim){
			isFinishAnim = false;
			finishAnim();
		}else {
			ShowLunjian();
		}
		menpaiInfo_shouye_show();
		//刷新领奖
		lingjiangtask = new LingJiangTask(this);
		lingjiangtask.setHandler(clockHandler);
        executeTask(lingjiangtask);
        UMGameAgent.onResume(this);
	}
	
	@Override
	protected void busiClockThing(Object obj) {
		super.busiClockThing(obj);
		try {
			int ft[] = Utils.getEndDate(getLJMiaocha());
			int h = ft[0];
            int m = ft[1];
            int s = ft[2];
            
            StringBuilder str = new StringBuilder();
            str.append(new StringBuilder(String.valueOf(Utils.addZero(h)))
                    .toString()
                    + ":"
                    + new StringBuilder(String.valueOf(Utils.addZero(m)))
                            .toString()
                    + ":"
                    + new StringBuilder(String.valueOf(Utils.addZero(s)))
                            .toString());

            lj_daojishi.setText(str);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Adds one day in milliseconds to the task's current seconds and turns that into a date
	 * string. It then parses the string back to seconds and subtracts the current seconds, giving
	 * the seconds left until that parsed moment.
	 */
	private long getLJMiaocha() {
		String nextday = Utils.getDateTimeByMillisecond(lingjiangtask.nowMiao*1000L + (24 * 60 * 60 * 1000));
		long Mc = Utils.getMiaoTime(nextday) - lingjiangtask.getNowMiao();
		return Mc;
	}
	
	/**
	 * Applies an exchange result locally without a new score request. Rows 0 and 1 cost 1000 and
	 * 10000 points for 5 and 50 pills, and rows 2 to 8 add 300 or 600 pills and reload the prize
	 * list. Example: jifen 12500 and local_p 1 give jifen 2500 and huode_all_pyd + 50.
	 */
	private void finishAnim() {
		switch(local_p) {
			case 0:
				jifen = jifen-1000;
				huode_all_pyd = huode_all_pyd+5;
				showPopWindow(5, "0",1000);
				break;
			case 1:
				jifen = jifen-10000;
				huode_all_pyd = huode_all_pyd+50;
				showPopWindow(50, "1",10000);
				break;
			case 2:
				huode_all_pyd = huode_all_pyd+300;
				showPopWindow(300, "2",0);
				GetPrizeInfo();
				break;
			case 3:
				huode_all_pyd = huode_all_pyd+300;
				showPopWindow(300, "3",0);
				GetPrizeInfo();
				break;
			case 4:
				huode_all_pyd = huode_all_pyd+300;
				showPopWindow(300, "4",0);
				GetPrizeInfo();
				break;
			case 5:
				huode_all_pyd = huode_all_pyd+300;
				showPopWindow(300, "5",0);
				GetPrizeInfo();
				break;
			case 6:
				huode_all_pyd = huode_all_pyd+300;
				showPopWindow(300, "6",0);
				GetPrizeInfo();
				break;
			case 7:
				huode_all_pyd = huode_all_pyd+600;
				showPopWindow(600, "7",0);
				GetPrizeInfo();
				break;
			case 8:
				huode_all_pyd = huode_all_pyd+600;
				showPopWindow(600, "8",0);
				GetPrizeInfo();
				break;
		}
		// Redraws the score and saves the new pill total, so both match what the popup just
		// showed.
		tv_lingjianmg_jifen.setText("当前积分："+jifen);
		setPydNum(huode_all_pyd+psd);
	}
	
	@Override
	protected void onPause() {
		IsStartFresh = false;
		if (lunjiantask != null) {
			lunjiantask.cancel(true);
			lunjiantask = null;
		}
		if (lingjiangtask != null) {
			lingjiangtask.cancel(true);
			lingjiangtask.flag = false;
			lingjiangtask = null; 
		}
		UMGameAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exit(getParent());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		if (jifenTask != null) {
			jifenTask.cancel(true);
			jifenTask.setFlag(false);
			jifenTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void timeEndToDo() {
		if (IsStartFresh) {
			freshJiFen();
		}
		jifenTask.setMiaocha(120);
	}
	
	/**
	 * groupYuanqi is stored as a string in the shared game state, so a non-numeric value throws
	 * NumberFormatException here.
	 */
	private int getYuanQi() {
		return Integer.parseInt((getSuiApplication().getMenpaiInfo().groupYuanqi));
	}
	
	private void setYuanQi(int yqNum) {
		getSuiApplication().getMenpaiInfo().groupYuanqi = new StringBuilder().append(yqNum).toString();
	}
	
	private int getLunJianCount() {
		return getSuiApplication().getLunjianCount();
	}
	
	/**
	 * Both ViewStubs are inflated at once, so findViewById can reach views on either page. Later
	 * setVisibility calls on the stub objects are passed on to the inflated layouts.
	 */
	private void initView() {
		viewstub_lunjian  =(ViewStub)findViewById(R.id.viewstub_lunjian);
		viewstub_lingjiang =(ViewStub)findViewById(R.id.viewstub_lingjiang);
		viewstub_lunjian.inflate();
		viewstub_lingjiang.inflate();
		tv_paiming = (TextView)findViewById(R.id.tv_paiming);
		tv_leftnum = (TextView)findViewById(R.id.tv_leftnum);
		lj_daojishi = (TextView)findViewById(R.id.lj_daojishi);
		lunjian_list = new ArrayList<LunJianInfo>();
		// Read before any reward is applied; later totals are computed as psd + huode_all_pyd.
		psd = getPydNum();//显示拥有培养丹数量
		setPaiMingTextView(0);
		setLeftNumTextView(0);
		lv_lunjian = (LazyListView)findViewById(R.id.lv_lunjian);
		map_tv_up.put(0, R.string.lingjiang_up_tv1);
		map_tv_up.put(1, R.string.lingjiang_up_tv2);
		map_tv_up.put(2, R.string.lingjiang_up_tv3);
		map_tv_up.put(3, R.string.lingjiang_up_tv3);
		map_tv_up.put(4, R.string.lingjiang_up_tv3);
		map_tv_up.put(5, R.string.lingjiang_up_tv3);
		map_tv_up.put(6, R.string.lingjiang_up_tv3);
		map_tv_up.put(7, R.string.lingjiang_up_tv4);
		map_tv_up.put(8, R.string.lingjiang_up_tv4);
		
		map_tv_bottom.put(0, R.string.lingjiang_bottom_tv1);
		map_tv_bottom.put(1, R.string.lingjiang_bottom_tv2);
		map_tv_bottom.put(2, R.string.lingjiang_bottom_tv3);
		map_tv_bottom.put(3, R.string.lingjiang_bottom_tv4);
		map_tv_bottom.put(4, R.string.lingjiang_bottom_tv5);
		map_tv_bottom.put(5, R.string.lingjiang_bottom_tv6);
		map_tv_bottom.put(6, R.string.lingjiang_bottom_tv7);
		map_tv_bottom.put(7, R.string.lingjiang_bottom_tv8);
		map_tv_bottom.put(8, R.string.lingjiang_bottom_tv9);
	}
	
	/**
	 * Negative counts from the server are shown as 0.
	 */
	private void setLeftNumTextView(int num){
		num = num < 0 ? 0 : num;
		tv_leftnum.setText(String.format(getResources().getString(R.string.lunjian_leftnum),num));
	}

	private void setPaiMingTextView(int paiming){
		tv_paiming.setText(String.format(getResources().getString(R.string.lunjian_now_paiming),paiming));
	}

	/**
	 * Switches to the ranking page and checks its radio button. It fetches from the server only on
	 * the first show or after a fight; otherwise it redraws the remaining count from the shared
	 * application state.
	 */
	private void ShowLunjian(){
		viewstub_lunjian.setVisibility(View.VISIBLE);
		viewstub_lingjiang.setVisibility(View.GONE);
		rb = (RadioButton)findViewById(R.id.rb_lunjian);
		rb.setChecked(true);
		IsStartFresh = true;
		showpage = 1;
		if (isFirstfresh) {
			freshJiFen();
			isFirstfresh = false;
		}else {
		setLeftNumTextView(getLunJianCount());
		}
	}

	/**
	 * Expects the keys "jifen" and "lunjian". A null map is ignored, and a missing key passes null
	 * on, which both helpers skip.
	 */
	public void updateDates(Map<String, String> result) {
		if(result != null){
			busifreshJiFen(result.get("jifen"));
			BusiShowLunjian(result.get("lunjian"));
			menpaiInfo_shouye_show();
		}
	}
	
	/**
	 * Starts a new LunJianTask each time and keeps it in lunjiantask, so onPause can cancel the
	 * latest one.
	 */
	private void freshJiFen() {
		System.out.println("lunjian --- freshJiFen");
		lunjiantask = new LunJianTask(this);
		executeTask(lunjiantask);
	}
	
	/**
	 * Updates the label only for a positive score and only once the prize page views are bound.
	 * Zero or negative values leave the old text, and a non-numeric value throws.
	 */
	private void busifreshJiFen(Object object) {
		if(object != null && ((Integer.valueOf(object.toString())) > 0)
				&& tv_lingjianmg_jifen != null) {
			tv_lingjianmg_jifen.setText("当前积分："+object.toString());
		}
	}
	
	/**
	 * Sends the GroupID only and sets flag to ZHENRONGINFO, which busiFinish does not act on.
	 */
	private void getZhenRongInfo(String GroupId) {
		flag = ZHENRONGINFO;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> args = new LinkedHashMap<String, String>();
		args.put("GroupID", GroupId);
		sendRequest("http://203.0.113.7/SanGuoOL/Group/GroupInfo.svc?wsdl",
				"GetGroupFormation",
				"http://tempuri.org/IGroupInfo/GetGroupFormation", args, this);
	}
	
	/**
	 * The user's own row is the one whose Status is "刷新积分". Its index goes to indexSelf. If no row
	 * matches, it returns null and indexSelf keeps its old value.
	 */
	private LunJianInfo getMyLunjianInfo(List<LunJianInfo> list) {
		LunJianInfo myinfo = null;
		int i = 0;
		for(LunJianInfo  info : list) {
			if("刷新积分".equals(info.Status)){
				indexSelf = i;
				myinfo = info;
				break;
			}else {
				i++;
			}
		}
		return myinfo;
	}
	
	/**
	 * PKCount is stored in the shared application state, so later ShowLunjian calls can redraw the
	 * remaining count without a request. Any non-numeric field throws.
	 */
	private void setLunjianInfo(LunJianInfo myinfo) {
		getSuiApplication().setLunjianCount(Integer.parseInt(myinfo.PKCount));
		setPaiMingTextView(Integer.parseInt(myinfo.Ranking));
		setLeftNumTextView(Integer.parseInt(myinfo.PKCount));
		jifen = Integer.valueOf(myinfo.Integration);
	}
	
	/**
	 * Logs the raw XML in three slices, then parses it with LunJianSAXHandler into a new
	 * lunjian_list. Parse errors are only printed, so the old list and labels stay.
	 */
	private void BusiShowLunjian(Object object) {
		if (object != null) {
			MLog.i("localName1", object.toString().substring(0,
					object.toString().length() / 3));
			MLog.i("localName2", object.toString().substring(
					object.toString().length() / 3,
					object.toString().length() * 2 / 3));
			MLog.i("localName3", object.toString().substring(
					object.toString().length() / 3,
					object.toString().length()));

			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				SAXParser parser = factory.newSAXParser();
				XMLReader reader = parser.getXMLReader();
				LunJianSAXHandler handler = new LunJianSAXHandler();
				reader.setContentHandler(handler);
				parser.parse(new InputSource(new StringReader(object
						.toString())), handler);

				lunjian_list = handler.getResult();
				myinfo = getMyLunjianInfo(lunjian_list);
				if (myinfo != null) {
					setLunjianInfo(myinfo);
				}
				// The adapter reads the lunjian_list field on each call, so swapping the list and
				// calling notifyDataSetChanged is enough after the first load. Only the first load
				// scrolls, one row above the user when possible: indexSelf 5 gives selection 4,
				// while 0 to 2 stay as is.
				if (lunJianAdapter == null) {
					lunJianAdapter = new LunJianAdapter();
					lv_lunjian.setAdapter(lunJianAdapter);
					if (indexSelf > 2) {
						indexSelf--;
					}
					lv_lunjian.setSelection(indexSelf);
				} else {
					lunJianAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	
	
	@Override
	public void busiFinish(Object result) {
		super.busiFinish(result);
		String _result = result.toString();
		if (_result != null) {
			if(!_result.equals("device")) {
				switch (flag) {
				case SHOWLINGJIANG:
					BusiShowLingjiang(result);
					break;
				case LUNJIANFIGHT:
					busiLunjianFight(result);
					break;
				case TYPE_GoodsEatPHYVIT:
					// A positive reply means 12 yuanqi were bought: payyuanqi is subtracted from
					// yuanbao, 12 is added to yuanqi and the header is redrawn. -26 and -99 each
					// get their own toast, and every other value gets the system error toast.
					int num = Integer.parseInt(_result);
					if (num > 0) {
						showToast(this, "恭喜英雄获得12点元气!");
						int groupYuanbao = Integer.parseInt(getSuiApplication()
								.getMenpaiInfo().groupYuanbao);
						getSuiApplication().getMenpaiInfo().groupYuanbao = String
								.valueOf(groupYuanbao - payyuanqi);
						getSuiApplication().menpaiInfo.groupYuanbaoDesc = getYuanBaoStr(getSuiApplication()
								.getMenpaiInfo().groupYuanbao);
						int yuanqi = Integer.parseInt(getSuiApplication()
								.getMenpaiInfo().groupYuanqi);
						getSuiApplication().getMenpaiInfo().groupYuanqi = String
								.valueOf(yuanqi + 12);
						menpaiInfo_shouye_show();
					}
					else if (num == -26) {
						showToast(this, "您的元宝不足!");
					}
					else if(num == -99){
						showToast(this, "您的VIP等级不够!");
					}
					else {
						showToast(this, R.string.systemerroy);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Uses the fixed goods id and a count of 1. The reply returns with flag TYPE_GoodsEatPHYVIT.
	 */
	private void GoodsEatPHYVIT() {
		flag = TYPE_GoodsEatPHYVIT;
		LinkedHashMap<String, String> args = new LinkedHashMap<String, String>();
		args.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		args.put("GoodsID", "4017");
		args.put("GoodsNum", "1");
		args.put("MAC", macAddress);
		showProcess(getParent(), "");
		sendRequest("http://203.0.113.7/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "GoodsEatPHYVIT",
				"http://tempuri.org/IGoodsInfo/GoodsEatPHYVIT", args, this);

	}
	
	/**
	 * The reply is either a '#'-separated code or the fight XML. For -1, field 1 is the remaining
	 * daily amount and field 2 is the price saved in payyuanqi. -2, -3 and -11 open their own
	 * dialogs, and anything else is parsed with PKInfoSAXHandler before FightingActivity opens.
	 */
	private void busiLunjianFight(Object result) {
			if (result != null) {
				String _result[] = result.toString().split("#");
				if(_result[0].equals("-1")) {
					payyuanqi = Integer.valueOf(_result[2]);
					// Type 1 is the tag value the shared listener maps to buying yuanqi.
					ShowNoVitOrYuanqi(getParent(), 1,
							"英雄元气不足，是否花费"+_result[2]+"元宝回复12点元气？（您今天还能消耗"+
							_result[1]+"体力+元气）", listener);
				}else if(_result[0].equals("-2")) {
					ShowNoVitOrYuanqi(getParent(), 2, listener);
				}else if(_result[0].equals("-3")) {
					ShowTishiDialog("当前排名有变动，请稍候再挑战", getParent());
				}else if(_result[0].equals("-11")){
					showNoFightCountDialog();
				}else {
					SAXParserFactory factory2 = SAXParserFactory.newInstance();
					try {
						SAXParser parser2 = factory2.newSAXParser();
						XMLReader reader2 = parser2.getXMLReader();
						PKInfoSAXHandler handler2 = new PKInfoSAXHandler();
						reader2.setContentHandler(handler2);
						parser2.parse(
								new InputSource(new StringReader(result
										.toString())), handler2);
						pkInfo = handler2.getResult();
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
						showToast(this, R.string.systemerroy);
						return;
					} catch (SAXException e) {
						e.printStackTrace();
						showToast(this, R.string.systemerroy);
						return;
					} catch (IOException e) {
						e.printStackTrace();
						showToast(this, R.string.systemerroy);
						return;
					}
					if(pkInfo!=null){
						isFinishFight = true;
					}
					// Forces a ranking reload when this page is shown again after the fight.
					isFirstfresh = true;
					Intent i = new Intent(this, FightingActivity.class);
					i.putExtra("pkInfo", pkInfo);
					i.putExtra("isLJ", true);
					startActivity(i);
					// Spends one yuanqi locally after the fight opens, without waiting for a
					// server total.
					setYuanQi(getYuanQi()-1);
				}
			}else {
				showToast(this, R.string.systemerroy);
			}
	}
	
	/**
	 * 显示英雄消耗数量上限
	 */
	public void showNoFightCountDialog() {
		// Dismisses any open dialog first, so only one Mydialog is held in the dialog field.
		MLog.println("diaoluo->showClearCountDialog=");
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new Mydialog(this, R.style.my_dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_nofightcount,
				null);
		changeFonts((ViewGroup) view, this);
		dialog.setContentView(view);
		dialog.show();
		
		TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_clearfightcount_title);
		TextView tv_notice1 = (TextView) view.findViewById(R.id.tv_dialog_clearfightcount_notice1);
		ImageButton ib_ca = (ImageButton) view.findViewById(R.id.ib_dialog_clearfightcount_ca);
		Button ib_close = (Button) view.findViewById(R.id.ib_dialog_clearfightcount_close);
		Button ib_config = (Button) view.findViewById(R.id.ib_dialog_clearfightcount_config);
		
		tv_title.setText("今日消耗上限 ");
		tv_notice1.setText("英雄，您今日消耗的体力和气力已达上限！");
		
		ib_ca.setOnClickListener(listener);
		ib_close.setOnClickListener(listener);
	}
	
	/**
	 * 发起论剑挑战
	 * @param myInfo 我的信息
	 * @param pkinfo 对手信息
	 */
	private void getLunJianFight(LunJianInfo myInfo, LunJianInfo pkinfo) {
		if (myInfo == null) {
			showToast(this, R.string.systemerroy);
			return;
		}
		flag = LUNJIANFIGHT;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> args = new LinkedHashMap<String, String>();
		args.put("GroupID", myInfo.GroupID);
		args.put("FoeGroupID", pkinfo.GroupID);
		args.put("MAC",macAddress);
		sendRequest("http://203.0.113.7/SanGuoOL/Training/TrainingInfo.svc?wsdl",
				"SwordFightPK",
				"http://tempuri.org/ITrainingInfo/SwordFightPK", args, this);
	}
	
	/**
	 * Position of the user's own row. It is updated by getMyLunjianInfo and whenever getView binds
	 * that row, and used for the first scroll.
	 */
	private int indexSelf = 0;
	/**
	 * Binds lunjian_list rows. The user's row shows the score and a refresh button, and every
	 * other row shows up to three icons and an action button.
	 */
	class LunJianAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return lunjian_list.size();
		}
		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int p, View convertView, ViewGroup parent) {
			final int position = p;

			GroupViewHolder holder = null;
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = LayoutInflater.from(LunJianActivity.this)
						.inflate(R.layout.lunjian_lunjian_item, null);
				changeFonts((ViewGroup) convertView, LunJianActivity.this);

				holder.lunjian_item_ll = (LinearLayout)convertView
						.findViewById(R.id.lunjian_item_ll);
				holder.tv_lunjian_mpname = (TextView) convertView
						.findViewById(R.id.tv_lunjian_mpname);
				holder.tv_lunjian_pm = (TextView) convertView
						.findViewById(R.id.tv_lunjian__pm);
				holder.tv_lunjian_pm1 = (TextView) convertView
						.findViewById(R.id.tv_lunjian__pm1);
				holder.tv_lunjian_jia = (TextView) convertView
						.findViewById(R.id.tv_lunjian__jia);
				holder.tv_lunjian_lv = (TextView) convertView
						.findViewById(R.id.tv_lunjian_lv);
				holder.lunjian_item_middle_ll1 = (LinearLayout)convertView
						.findViewById(R.id.lunjian_item_middle_ll1);
				holder.tv_lunjian_now_jifen = (TextView) convertView
						.findViewById(R.id.tv_lunjian_now_jifen);
				holder.tv_lunjian_per = (TextView) convertView
						.findViewById(R.id.tv_lunjian_per);
				holder.lunjian_item_middle_ll2 = (LinearLayout)convertView
						.findViewById(R.id.lunjian_item_middle_ll2);
				holder.iv_lunjian_tx1 = (ImageView) convertView
						.findViewById(R.id.iv_lunjian_tx1);
				holder.iv_lunjian_tx2 = (ImageView) convertView
						.findViewById(R.id.iv_lunjian_tx2);
				holder.iv_lunjian_tx3 = (ImageView) convertView
						.findViewById(R.id.iv_lunjian_tx3);
				holder.iv_lunjian_kuang1 = (ImageView) convertView
						.findViewById(R.id.iv_lunjian_kuang1);
				holder.iv_lunjian_kuang2 = (ImageView) convertView
						.findViewById(R.id.iv_lunjian_kuang2);
				holder.iv_lunjian_kuang3 = (ImageView) convertView
						.findViewById(R.id.iv_lunjian_kuang3);
				holder.lunjian_item_btn = (Button) convertView
						.findViewById(R.id.lunjian_item_btn);
				
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}
			holder.lunjian_item_btn.setVisibility(View.VISIBLE);
			LunJianInfo info = lunjian_list.get(position);
			holder.lunjian_item_btn.setTag(info);
			//刷新积分
			if(info.Status != null && info.Status.equals("刷新积分")) {
				holder.lunjian_item_ll.setBackgroundResource(R.drawable.jianghu_gaoshoubg_boss);
				holder.lunjian_item_middle_ll1.setVisibility(View.VISIBLE);
				holder.lunjian_item_middle_ll2.setVisibility(View.GONE);
				holder.lunjian_item_btn.setText("刷新");
				holder.tv_lunjian_now_jifen.setText("当前积分："+info.Integration);
				holder.tv_lunjian_per.setText("保持此排名每10分钟获得积分"+info.GetIntegration);
				indexSelf = position;
				MLog.println("indexSelf="+indexSelf);
			}else {
				holder.lunjian_item_middle_ll1.setVisibility(View.GONE);
				holder.lunjian_item_middle_ll2.setVisibility(View.VISIBLE);
				holder.lunjian_item_ll.setBackgroundResource(R.drawable.jianghu_gaoshoubg);
				// ThreeGenID and GenRank are parallel ';'-separated lists. One or two ids hide the
				// unused icon slots, and three or more fill all three.
				final String[] genIds = info.ThreeGenID.split(";");
				// 把rank值放入数组
				String[] ranks = info.GenRank.split(";");
				holder.iv_lunjian_kuang1.setVisibility(View.VISIBLE);
				holder.iv_lunjian_tx1.setVisibility(View.VISIBLE);
				holder.iv_lunjian_kuang2.setVisibility(View.VISIBLE);
				holder.iv_lunjian_tx2.setVisibility(View.VISIBLE);
				holder.iv_lunjian_kuang3.setVisibility(View.VISIBLE);
				holder.iv_lunjian_tx3.setVisibility(View.VISIBLE);
				// If ranks has fewer entries than genIds, the out-of-bounds error is swallowed and
				// the remaining slots stay visible.
				try {
					// 根据武将id和rank获取武将头像和背景

					MLog.i("genIds1", genIds[0]);

					if (genIds.length == 1) {
						setDiziIconBackgroud(holder.iv_lunjian_kuang1,
								holder.iv_lunjian_tx1, ranks[0], genIds[0],2);
						holder.iv_lunjian_kuang2.setVisibility(View.INVISIBLE);
						holder.iv_lunjian_tx2.setVisibility(View.INVISIBLE);
						holder.iv_lunjian_kuang3.setVisibility(View.INVISIBLE);
						holder.iv_lunjian_tx3.setVisibility(View.INVISIBLE);

					} else if (genIds.length == 2) {
						setDiziIconBackgroud(holder.iv_lunjian_kuang1,
								holder.iv_lunjian_tx1, ranks[0], genIds[0],2);
						setDiziIconBackgroud(holder.iv_lunjian_kuang2,
								holder.iv_lunjian_tx2, ranks[1], genIds[1],2);
						holder.iv_lunjian_kuang3.setVisibility(View.INVISIBLE);
						holder.iv_lunjian_tx3.setVisibility(View.INVISIBLE);
					} else {
						setDiziIconBackgroud(holder.iv_lunjian_kuang1,
								holder.iv_lunjian_tx1, ranks[0], genIds[0],2);
						setDiziIconBackgroud(holder.iv_lunjian_kuang2,
								holder.iv_lunjian_tx2, ranks[1], genIds[1],2);
						setDiziIconBackgroud(holder.iv_lunjian_kuang3,
								holder.iv_lunjian_tx3, ranks[2], genIds[2],2);
					}
				} catch (Exception e) {
				}
				// A null Status hides the button. Statuses other than the three known ones show
				// the same label as "阵容".
				if (info.Status == null) {
					holder.lunjian_item_btn.setVisibility(View.INVISIBLE);
				}else if (info.Status.equals("阵容")) {
					holder.lunjian_item_btn.setText("阵容");
				}else if (info.Status.equals("反击")) {
					holder.lunjian_item_btn.setText("反击");
				}else if (info.Status.equals("挑战")) {
					holder.lunjian_item_btn.setText("挑战");
				}else {
					holder.lunjian_item_btn.setText("阵容");
				}
				
				
			}
			holder.tv_lunjian_mpname.setText(info.GroupName);
			holder.tv_lunjian_pm.setText(info.Ranking);
			
			//显示前百分之几
			setTextViewLight(info.Ranking, holder.tv_lunjian_pm1, 1);
			
			holder.tv_lunjian_jia.setText("+" + info.GetIntegration);
			holder.tv_lunjian_lv.setText("LV" + info.Level);
			holder.lunjian_item_btn.setOnClickListener(lunjianlistener);
			return convertView;
		}
		
		/**
		 * Reads the row from the button's tag set in getView. "挑战" and "反击" both start a fight
		 * against that row using the user's own row.
		 */
		private View.OnClickListener lunjianlistener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.boom();
				LunJianInfo info = (LunJianInfo) v.getTag();
				switch (v.getId()) {
				case R.id.lunjian_item_btn:
					// Status is dereferenced directly, so a row with null Status is never clicked
					// because getView hides its button.
					if (info.Status.equals("刷新积分")) {
						freshJiFen();
					}else if (info.Status.equals("阵容")) {
						skipToZhenRongView(LunJianActivity.this, info.GroupID, info.GroupName);
					}
					else if (info.Status.equals("挑战")) {
						getLunJianFight(myinfo, info);
					}
					else if (info.Status.equals("反击")) {
						getLunJianFight(myinfo, info);
					}else {
						skipToZhenRongView(LunJianActivity.this, info.GroupID, info.GroupName);
					}
					break;
				}
			}

		};

		class GroupViewHolder {
			LinearLayout lunjian_item_ll,lunjian_item_middle_ll1,lunjian_item_middle_ll2;
			TextView tv_lunjian_mpname, tv_lunjian_pm,tv_lunjian_pm1, tv_lunjian_jia, tv_lunjian_lv,tv_lunjian_now_jifen,tv_lunjian_per;
			ImageView iv_lunjian_tx1, iv_lunjian_kuang1, iv_lunjian_tx2,
					iv_lunjian_kuang2, iv_lunjian_tx3, iv_lunjian_kuang3;
			Button lunjian_item_btn;
		}
	}
	
	/**
	 * 显示领奖页
	 */
	private void ShowLingjiang() {
		lingjiangtask.setFlag(true);		
		viewstub_lunjian.setVisibility(View.GONE);
		viewstub_lingjiang.setVisibility(View.VISIBLE);
		tv_lingjianmg_jifen = (TextView)findViewById(R.id.tv_lingjiang1);
		refrseh = (Button)findViewById(R.id.lingjiang_refrseh);
		lv_lingjiang = (LazyListView)findViewById(R.id.lv_lingjiang);
		tv_lingjianmg_jifen.setText("当前积分："+jifen);
		lingjiang_list = new ArrayList<LingJiangInfo>();
		IsStartFresh = false;
		showpage = 2;
		GetPrizeInfo();
	}
	
	/**
	 * 获取积分
	 */
	private void getJiFengInfo() {
		flag  = SHOWLINGJIANG;
		type = JIFENG;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> args = new LinkedHashMap<String, String>();
		args.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		args.put("MAC", macAddress);
		sendRequest("http://203.0.113.7/SanGuoOL/Training/TrainingInfo.svc?wsdl",
				"NewIntegration",
				"http://tempuri.org/ITrainingInfo/NewIntegration", args, this);
	}
	
	/**
	 * 获取领奖信息
	 */
	private void GetPrizeInfo() {
		flag  = SHOWLINGJIANG;
		type = SHOW;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> args = new LinkedHashMap<String, String>();
		args.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		args.put("MAC", macAddress);
		sendRequest("http://203.0.113.7/SanGuoOL/Training/TrainingInfo.svc?wsdl",
				"GetPrizeInfo",
				"http://tempuri.org/ITrainingInfo/GetPrizeInfo", args, this);
	}
	
	/**
	 * Exchanges the prize row with the given Num. The reply reaches BusiShowLingjiang with type
	 * DUIHUAN.
	 */
	private void PrizeExchange(String num) {
		flag = SHOWLINGJIANG;
		type = DUIHUAN;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> args = new LinkedHashMap<String, String>();
		args.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		args.put("Num", num);
		args.put("MAC", macAddress);
		sendRequest("http://203.0.113.7/SanGuoOL/Training/TrainingInfo.svc?wsdl",
				"PrizeExchange",
				"http://tempuri.org/ITrainingInfo/PrizeExchange", args, this);
	}
	
	/**
	 * JIFENG updates the label and jifen only for positive values. SHOW parses the XML and always
	 * sets a new adapter. DUIHUAN treats "0" as failure and any other reply as success.
	 */
	private void BusiShowLingjiang(Object object){
		switch(type){
		case JIFENG:
			if((Integer.valueOf(object.toString())) > 0) {
				tv_lingjianmg_jifen.setText("当前积分："+object.toString());
				MLog.i("当前积分", object.toString());
				jifen = Integer.valueOf(object.toString());
			}
			break;
		case SHOW:
			if (object != null) {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					LingJiangSAXHandler handler = new LingJiangSAXHandler();
					reader.setContentHandler(handler);
					parser.parse(new InputSource(new StringReader(object.toString())), handler);
					lingjiang_list = handler.getResult();

					lingjiangAdapter = new LingjiangAdapter();
					lv_lingjiang.setAdapter(lingjiangAdapter);

				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case DUIHUAN:
			if(object.toString().equals("0")) {
				showToast(this, R.string.systemerroy);
			}else {
				// On success the reward is applied later, in onResume after AnimActivity returns,
				// through finishAnim and local_p.
				isFinishAnim = true;
				Intent intent = new Intent(this,AnimActivity.class);
				intent.putExtra("type", 3);
				startActivity(intent);
			}
			break;	
		}
	}
	
	
	/**
	 * Rows 0 and 1 are the repeatable exchanges, checked here at 1000 and 10000 points. finishAnim
	 * keys its costs by Num, so those rows must carry Num 0 and 1. Rows from 2 on are claims shown
	 * grayed when ShowBtn is "False".
	 */
	class LingjiangAdapter extends BaseAdapter {
		int []tv_middle = new int[]{R.string.lingjiang_middle_tv1,R.string.lingjiang_middle_tv3};
		int []icon = new int[]{R.drawable.small_yingmo,R.drawable.small_binglv};
		@Override
		public int getCount() {
			return lingjiang_list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			final LingJiangInfo lj_info = lingjiang_list.get(position);
			GroupViewHolder holder = null;
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = LayoutInflater.from(LunJianActivity.this)
						.inflate(R.layout.listview_lingjiang_item, null);
				changeFonts((ViewGroup) convertView, LunJianActivity.this);
				holder.icon = (ImageView)convertView.findViewById(R.id.lingjiang_img_icon);
				holder.icon_bg = (ImageView)convertView.findViewById(R.id.lingjiang_person_kuang_bg);
				holder. tv_lingjiang_show1 = (TextView)convertView.findViewById(R.id.lingjiang_show1);
				holder. tv_lingjiang_jifen = (TextView)convertView.findViewById(R.id.lingjiang_show2);
				holder. tv_lingjiang_show2 = (TextView)convertView.findViewById(R.id.lingjiang_show3);
				holder.lingjiang_item_btn = (Button)convertView.findViewById(R.id.lingjiang_duihuan);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder)convertView.getTag();
			}
			// Num must be "0" to "8" to find a text in the maps; any other value makes the map
			// lookup return null.
			holder.tv_lingjiang_show1.setText(map_tv_up.get(Integer.valueOf(lj_info.Num)));
			holder.tv_lingjiang_show2.setText(map_tv_bottom.get(Integer.valueOf(lj_info.Num)));
			if(position<=1){
				holder.tv_lingjiang_jifen.setText(tv_middle[position]);
				holder.icon.setBackgroundResource(icon[position]);
				holder.icon_bg.setBackgroundResource(R.drawable.k_lan_bk_3);
				holder.lingjiang_item_btn.setBackgroundResource(R.drawable.selector_btn_red2);
				holder.lingjiang_item_btn.setTextColor(getResources().getColor(R.color.btn_text_color));
				holder.lingjiang_item_btn.setText("兑换");
			}else {
				holder.tv_lingjiang_jifen.setText(R.string.lingjiang_middle_tv2);
				holder.icon.setBackgroundResource(R.drawable.sui_goods_4008);
				holder.icon_bg.setBackgroundResource(R.drawable.k_bai_bk_4);
				if(lj_info.ShowBtn.equals("False")){
					holder.lingjiang_item_btn.setBackgroundResource(R.drawable.btn_red_gray);
					holder.lingjiang_item_btn.setTextColor(getResources().getColor(R.color.white));
					holder.lingjiang_item_btn.setText("领取");
				}else {
					holder.lingjiang_item_btn.setBackgroundResource(R.drawable.selector_btn_red2);
					holder.lingjiang_item_btn.setTextColor(getResources().getColor(R.color.btn_text_color));
					holder.lingjiang_item_btn.setText("领取");
				}
			}
			final int p = position;
			final GroupViewHolder holder1 = holder;
			holder.lingjiang_item_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SoundPlayer.boom();
					// The point check here is only local; the server still decides the exchange
					// result in the DUIHUAN reply.
					if(p == 0){
						if(jifen<1000) {
							showToast(LunJianActivity.this, R.string.jifennotenough);
						}else {
						PrizeExchange(lj_info.Num);
						}
					}else if(p == 1){
						if(jifen<10000) {
							showToast(LunJianActivity.this, R.string.jifennotenough);
						}else {
						PrizeExchange(lj_info.Num);
						}
					}else {
						// A grayed claim row only turns its button unclickable on the first tap
						// and sends nothing.
						if(lj_info.ShowBtn.equals("False")){
							holder1.lingjiang_item_btn.setClickable(false);
						}else {
						PrizeExchange(lj_info.Num);
						}
					}
					// Saved on every tap, even a rejected one. It is read only by finishAnim after
					// a successful exchange.
					local_p = Integer.valueOf(lj_info.Num);
				}
			});						
			return convertView;
		}
		class GroupViewHolder {
			TextView tv_lingjiang_show1,tv_lingjiang_jifen,tv_lingjiang_show2;
			ImageView icon,icon_bg;
			Button lingjiang_item_btn;
		}
	}
	
	/**
	 * rb_lunjian shows the ranking page and always asks for a fresh ranking. rb_lingjiang shows
	 * the prize page, and lingjiang_refrseh reloads only the score.
	 */
	public void btnOnClick(View v){
		SoundPlayer.boom();
		switch (v.getId()) {
		case R.id.rb_lunjian:	
			ShowLunjian();
			freshJiFen();
			break;
		case R.id.rb_lingjiang:
			ShowLingjiang();
			break;
		case R.id.lingjiang_refrseh:
			getJiFengInfo();
			break;
		}
	}
	
	private Mydialog popupWindow;

	/**
	 * i is the pill amount just gained, item_p the row Num, and jian_jf the point cost of another
	 * exchange (0 for claim rows). Example: after row 1 with jifen 2500, 2500 < 10000 grays
	 * "继续兑换", and tapping it shows the not-enough-points toast.
	 */
	private void showPopWindow(final int i,final String item_p,final int jian_jf) {
		if(popupWindow != null){
			closePopup();
		}		
		View contentView = LayoutInflater.from(getApplicationContext()).inflate( R.layout.get_peiyangdan_popwindow, null);
		changeFonts((ViewGroup) contentView, LunJianActivity.this);
		popupWindow = new Mydialog(LunJianActivity.this, R.style.my_dialog);
		popupWindow.setContentView(contentView);
		popupWindow.show();
		TextView gongxi = (TextView) contentView.findViewById(R.id.lingjiang_gongxi);
		TextView content = (TextView) contentView.findViewById(R.id.lingjiang_have);
		TextView tv_peiyang_sl = (TextView)contentView.findViewById(R.id.tv_peiyang_sl);
		ImageButton linagjiang_close = (ImageButton)contentView.findViewById(R.id.linagjiang_close);
		Button to_peiyang = (Button)contentView.findViewById(R.id.to_peiyang);
		final Button jixu_submit = (Button)contentView.findViewById(R.id.jixu_config);
		tv_peiyang_sl.setText(new StringBuilder().append(i).toString());
		gongxi.setText("拥有数量："+(huode_all_pyd+psd));
		content.setText("恭喜英雄，此次炼丹获得"+huode_all_pyd+"枚培养丹");
		// Claim rows (Num above 1) cannot be repeated, so the continue button is grayed and made
		// unclickable.
		if(Integer.valueOf(item_p)>1){
			jixu_submit.setBackgroundResource(R.drawable.btn_red4_gray);
			jixu_submit.setTextColor(getResources().getColor(
					R.color.white));
			jixu_submit.setText("继续兑换");
			jixu_submit.setClickable(false);
		}
		if(jifen<jian_jf){
			jixu_submit.setBackgroundResource(R.drawable.btn_red4_gray);
			jixu_submit.setTextColor(getResources().getColor(
					R.color.white));
			jixu_submit.setText("继续兑换");
		}
		View.OnClickListener lister_dialog = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.boom();
				switch (v.getId()) {
				case R.id.to_peiyang:
					closePopup();
					// Switches the parent tab host to tab 0 and opens DiziActivity in the home
					// activity group, with FLAG_ACTIVITY_CLEAR_TOP added.
					TabHostActivity th = TabHostActivity.getInstance();
					th.mTabHost.setCurrentTab(0);
					ShouYeActivityGroup p1 = ShouYeActivityGroup.getInstance();
					TabGroupActivity tb = p1;
					Intent intent = new Intent(p1,DiziActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tb.startChildActivity("DiziActivity", intent);
					break;
				case R.id.jixu_config:
					if(jifen<jian_jf) {
						showToast(LunJianActivity.this, R.string.jifennotenough);
					}else {
						if(Integer.valueOf(item_p)>1){
							jixu_submit.setClickable(false);
						}else {
							// A repeat exchange goes through the same DUIHUAN path. This closes
							// the loop AnimActivity, onResume, finishAnim and showPopWindow again.
							PrizeExchange(item_p);
						}
					}
					break;
				case R.id.linagjiang_close:
					closePopup();
					break;
				
				}
			}
		};
		linagjiang_close.setOnClickListener(lister_dialog);
		to_peiyang.setOnClickListener(lister_dialog);
		jixu_submit.setOnClickListener(lister_dialog);
	}	
	
	/**
	 * Clears the field after dismissing, so showPopWindow can tell whether a popup is still open.
	 */
	public void closePopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	/**
	 * 升级对话框
	 */
	public void showLevelUpDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new Mydialog(getParent(), R.style.my_dialog);
		View view = LayoutInflater.from(getParent()).inflate(
				R.layout.dialog_levelup, null);
		dialog.setContentView(view);
		dialog.show();
		
		String[] levelUpInfo = pkInfo.UpgradeMsg.split("[;]");
		
		TextView tv_level = (TextView) view.findViewById(R.id.tv_dialog_levelup_level);
		TextView tv_dizicount = (TextView) view.findViewById(R.id.tv_dialog_levelup_dizicount);
		TextView view1 = (TextView) view.findViewById(R.id.tv_dialog_levelup_vit);
		TextView view2 = (TextView) view.findViewById(R.id.tv_dialog_levelup_yuanqi);
		TextView view3 = (TextView) view.findViewById(R.id.tv_dialog_levelup_notice1);
		TextView tv_jin = (TextView) view.findViewById(R.id.tv_dialog_levelup_jin);
		TextView tv_yin = (TextView) view.findViewById(R.id.tv_dialog_levelup_yin);
		Button ib_close = (Button) view.findViewById(R.id.ib_dialog_levelup_close);
		Button ib_fenxiang = (Button) view.findViewById(R.id.ib_dialog_levelup_fenxiang);
		
		tv_level.setText("恭喜英雄等级达到"+levelUpInfo[0]);
		tv_dizicount.setText(new StringBuilder().append(Utils.getShanZhenNum(levelUpInfo[0])).toString());
		tv_jin.setText(levelUpInfo[1]);
		tv_yin.setText(levelUpInfo[2]);
		
		ib_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		ib_fenxiang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ShowTishiDialog("暂未开放，敬请期待！",getParent());
			}
		});
		
		
		ImageView iv_jiantou = (ImageView) view.findViewById(R.id.iv_dialog_levelup_jiantou);
		
		// The arrow shows only when the count at the new level is above the count at the current
		// menpai level. Example: if getShanZhenNum gives 4 for the old level and 5 for the new
		// one, it animates.
		int newdiziCount = Utils.getShanZhenNum(levelUpInfo[0]);
		int olddiziCount = Utils.getShanZhenNum(new StringBuilder().append(getMenpaiLevel()).toString());
		if (newdiziCount > olddiziCount) {
			iv_jiantou.setVisibility(View.VISIBLE);
			tv_dizicount.setTextColor(getResources().getColor(R.color.labazhou_red));
			iv_jiantou.startAnimation(AnimationUtils.loadAnimation(this, R.anim.jiantou_move));
		}
		
		//显示开启新功能的对话框
		int level = Integer.parseInt(levelUpInfo[0]);
		// Only these six levels open the new-feature dialog. Any other level shows just the
		// level-up dialog.
		if (level == 5 || level == 10 || level == 15 || level == 16 || level == 20 || level == 25) {
			ShowNewFunction(getParent(), level);
		}
	}
}
