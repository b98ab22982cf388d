/*
 * Runs a two-page training screen: a grid of skill-fragment entries and a list of opponents to
 * loot silver from, with a row of top images that switches between the pages. fresh installs the
 * first lists, and later data arrives through server requests. Each request method sets the static
 * flag before calling sendRequest, and busiFinish switches on that flag to decide how to read the
 * reply, so only the most recent request's meaning is tracked. Detail, sell and fight-result
 * dialogs share the single popupWindow slot. Actions that open another activity set boolean
 * markers, which onResume consumes to send a follow-up request or show a result.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.model.CanzhangInfo;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.model.SkillPieceFoeInfo;
import com.lannonex.dota.sax.CanzhangSAXHandler;
import com.lannonex.dota.sax.PKInfoSAXHandler;
import com.lannonex.dota.sax.SkillPieceFoeInfoSAXHandler;
import com.lannonex.dota.task.LilianTask;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;
import com.lannonex.dota.widget.MyGridView;
import com.lannonex.dota.widget.MyHorizontalScrollView;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LilianActivity extends TopActivity implements View.OnClickListener {
	/**
	 * Static, so it is shared by every instance; busiFinish reads it to interpret whatever reply
	 * comes next, so it must be set before each sendRequest call.
	 */
	private static int flag = 0;
	/**
	 * The values below are the possible states of flag; CANZHANG_INFO and CANZHANG_UPDATE are
	 * parsed the same way in busiFinish.
	 */
	private static final int CANZHANG_INFO = 0;
	private static final int CANZHANG_SELL = 1;
	private static final int CANZHANG_PINHE = 2;
	private static final int CANZHANG_UPDATE = 3;
	private static final int SILVER_FOE = 4;
	private static final int SILVER_DUO = 5;

	/**
	 * Holds the one dialog currently shown; every show method overwrites it, and closePopWindow
	 * dismisses it and sets it to null, so repeated closes do nothing.
	 */
	private TopActivity.Mydialog popupWindow;

	// 碎片信息
	private List<CanzhangInfo> listCanzhang;

	private List<View> views; // 界面集合
	private ViewPager mPager; // 分页显示控件
	private MyViewPagerAdapter pagerAdapter; // 分页的适配器

	private ListView silver_listview;
	private LinearLayout canzhang_view1;
	private RelativeLayout silver_view2;

	private GridView gridView;
	private CanzhangAdapter canzhangAdater;

	// 顶部图像的布局参数
	private LinearLayout.LayoutParams lp;

	private LinearLayout touxiang_layout;
	/**
	 * initTopView sets this from the screen width, but makeTopImage then overwrites it with a
	 * dimension resource, so the later value is the per-page scroll step in
	 * MyOnPageChangeListener.
	 */
	private int margin_length;
	private MyHorizontalScrollView horizontalScroll;

	/**
	 * Cast from getParent in onCreate; used to start DuoCanZhangActivity inside the parent group.
	 */
	private TabGroupActivity parentActivity1; // 父级activity
	private LilianTask task;
	/**
	 * Set together with now_skillID before AnimActivity is launched; onResume clears it and sends
	 * the combine request for that skill.
	 */
	private boolean isPinHe = false;
	private String now_skillID;
	private DuiShouListAdapter silverAdapter;
	private List<SkillPieceFoeInfo> listSilver;
	private PKInfo pkInfo;
	/**
	 * Opponent of the latest loot attempt; showSilverDialog reuses it as the tag of the
	 * fight-again button.
	 */
	private SkillPieceFoeInfo nowDuoinfo;
	/**
	 * Energy count parsed just before a loot request; after a successful PK parse, the stored
	 * value is set to this minus one.
	 */
	private int yuanqi;
	/**
	 * Set when FightingActivity is launched; onResume then reads pkInfo to show the silver result.
	 */
	private boolean isFinishFight = false;
	/**
	 * Set when DuoCanZhangActivity is opened; onResume then reloads the fragment list and clears
	 * it.
	 */
	private boolean isCanzhangFinishFight = false;

	@Override
	public void onClick(View v) {
		// Every click plays the click sound before it is dispatched by view ID.
		SoundPlayer.boom();
		switch (v.getId()) {
		case R.id.canzhang_img:
			showPopWindow(v);
			break;
		case R.id.canzhang_duo:
			// The tag and isCanPinghe are both set by CanzhangAdapter.getView for this grid cell.
			CanzhangInfo info = (CanzhangInfo) v.getTag();
			MLog.println("info.SkillName=" + info.SkillName + ",,"
					+ info.isCanPinghe);
			// The combine request is not sent here; onResume sends it when this activity comes
			// back to the front after the animation activity.
			if (info.isCanPinghe) {
				isPinHe = true; // 是否执行拼合操作
				now_skillID = info.SkillID;
				Intent intent = new Intent(this, AnimActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else {
				isCanzhangFinishFight = true; // 关于强夺寒假这里给个标记
				// Started through the parent group's startChildActivity rather than startActivity,
				// with the fragment entry passed as an extra.
				Intent intent = new Intent(this, DuoCanZhangActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("CanzhangInfo", info);
				parentActivity1.startChildActivity("DuoCanZhangActivity",
						intent);
			}

			break;
		case R.id.btn_duocanzhang_list:
			closePopWindow();
			// The tag is the SkillPieceFoeInfo set in DuiShouListAdapter. groupYuanqi must be a
			// numeric string, or Integer.valueOf throws. A value below 1 opens the shortage dialog
			// instead of sending LootSilverPK.
			nowDuoinfo = (SkillPieceFoeInfo) v.getTag();
			yuanqi = Integer.valueOf(this.getSuiApplication().getMenpaiInfo().groupYuanqi);
			if(yuanqi < 1){
				ShowNoVitOrYuanqi(getParent(), 1, listener);
			}else{
				getDuoSilverResult(nowDuoinfo.GroupID);
			}
			break;
		case R.id.btn_falidcanzhang_fightagain:
			closePopWindow();
			// Same path as the list loot button; here the tag is nowDuoinfo, set on the result
			// dialog by showSilverDialog.
			nowDuoinfo = (SkillPieceFoeInfo) v.getTag();
			yuanqi = Integer.valueOf(this.getSuiApplication().getMenpaiInfo().groupYuanqi);
			if(yuanqi < 1){
				ShowNoVitOrYuanqi(getParent(), 1, listener);
			}else{
				getDuoSilverResult(nowDuoinfo.GroupID);
			}
			break;
		case R.id.chuang_text:
			// Switches the host tab bar to tab index 1.
			TabHostActivity tabHostActivity = TabHostActivity.getInstance();
			tabHostActivity.mTabHost.setCurrentTab(1);
			break;
		case R.id.canzhang_sell:
			// 弹出碎片出售框
			closePopWindow();
			showSellPopWindow(v);
			break;
		case R.id.canzhang_sell_submit:
			// 碎片出售
			String skillId = (String) v.getTag();
			flag = CANZHANG_SELL;
			showProcess(getParent(), "");
			LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
			parameters.put("GroupID", this.getSuiApplication().getMenpaiInfo().groupId);
			parameters.put("SkillID", skillId);
			parameters.put("MAC", macAddress);
			this.sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "SellSkillPiece",
					"http://tempuri.org/ITrainingInfo/SellSkillPiece", parameters, this);
			break;
		case R.id.silver_change_foe:
			// Reloads the opponent list; the reply is handled under SILVER_FOE.
			getSilverFoeResult();
			break;
		case R.id.canzhang_pinhe:
			// 执行拼盒操作
			isPinHe = true; // 是否执行拼合操作
			// The tag is the SkillID set in showPopWindow. This follows the same deferred combine
			// path as the grid button: the flag is set now, and the request is sent in onResume.
			now_skillID = (String) v.getTag();
			closePopWindow();
			Intent intent = new Intent(this, AnimActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);

			break;
		case R.id.canzhang_close:
		// All four close buttons, from the detail, sell and result dialogs, only dismiss the
		// current popup.
		case R.id.btn_falidcanzhang_close:
		case R.id.ib_falidcanzhang_close:
		case R.id.canzhang_sell_close:
			// 关闭框
			closePopWindow();
			break;
		default:
			break;
		}

	}

	/**
	 * Handles the shortage dialog shown by ShowNoVitOrYuanqi. Its go button dismisses novitDialog,
	 * sets JiShiActivity.JishiShow to 1 and switches to tab index 4.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_dialog_novit_go:
				novitDialog.dismiss();
				JiShiActivity.JishiShow = 1;
				TabHostActivity tabHostActivity = TabHostActivity.getInstance();
				tabHostActivity.mTabHost.setCurrentTab(4);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_lilian);
		// The activity must be hosted by a TabGroupActivity, or this cast throws
		// ClassCastException.
		parentActivity1 = (TabGroupActivity) getParent(); // 赋值父级activity
		initView();
		// Runs after initView, so gridView and both adapters already exist while the task is
		// running.
		task = new LilianTask(this);
		task.execute();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	/**
	 * Stores the given list references without copying them. Only the fragment grid gets a new
	 * adapter here. A null canzhangList leaves the grid without an adapter, and the silver list
	 * shows the new list when it next redraws.
	 */
	public void fresh(List<CanzhangInfo> canzhangList,
			List<SkillPieceFoeInfo> listSilver) {
		MLog.println("onCreate->1");
		listCanzhang = canzhangList;
		this.listSilver = listSilver;
		if (listCanzhang != null) {
			canzhangAdater = new CanzhangAdapter();
			gridView.setAdapter(canzhangAdater);
		}
	}

	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	/**
	 * Runs in this order: the deferred combine request, then the fragment refresh after a fragment
	 * loot, then the silver fight result. Each marker is cleared when it is handled, so it acts
	 * once per launch.
	 */
	protected void onResume() {
		super.onResume();
		MLog.println("onCreate->21");
		if (isPinHe) {
			isPinHe = false;
			setPingheRequst(now_skillID);
		}
		if (isCanzhangFinishFight) {
			getCanzhangResult(CANZHANG_UPDATE);
			isCanzhangFinishFight = false;
		}
		if(isFinishFight){
			SoundPlayer.changeToBackMusic();
			// GetInfo is a semicolon-separated string. A first field of "0" means a lost fight,
			// and the third field is the silver amount. For example, "1;5;200" gives value[0]="1"
			// (a win) and shows 200.
			String[] value = pkInfo.GetInfo.split(";");
			if(value != null && !value[0].equals("0")){
				showSilverDialog(true,value[2]);
			}else{
				showSilverDialog(false,value[2]);
			}
			isFinishFight = false;
		}
		UMGameAgent.onResume(this);
		MLog.println("onCreate->21");
	}

	/**
	 * 初始化页面控件
	 */
	private void initView() {
		initTopView();

		// The order of views sets the pager indices: 0 is the fragment grid, 1 is the silver list.
		// The top images in makeTopImage use the same indices.
		views = new ArrayList<View>();

		mPager = (ViewPager) findViewById(R.id.viewPager);
		// 历练界面（第一个)
		canzhang_view1 = (LinearLayout) View.inflate(this,
				R.layout.canzhang_gridview, null);
		changeFonts(canzhang_view1, this);
		TextView chuang_view = (TextView) canzhang_view1.findViewById(R.id.chuang_text);
		chuang_view.setOnClickListener(this);
		gridView = (GridView) canzhang_view1.findViewById(R.id.canzhang_gridview);

		views.add(canzhang_view1);
		// 强夺银两（第二个)
		silver_view2 = (RelativeLayout) View.inflate(this, R.layout.silver_view, null);
		changeFonts(silver_view2, this);
		silver_listview = (ListView) silver_view2.findViewById(R.id.silver_listView);
		silverAdapter = new DuiShouListAdapter();
		silver_listview.setAdapter(silverAdapter);
		// The change-opponents button reloads the foe list through getSilverFoeResult.
		silver_view2.findViewById(R.id.silver_change_foe).setOnClickListener(this);
		views.add(silver_view2);

		pagerAdapter = new MyViewPagerAdapter();
		mPager.setAdapter(pagerAdapter);
		// When the page changes, the top image strip scrolls to match.
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mPager.setCurrentItem(0);

	}

	/**
	 * 初始化顶部图像界面
	 */
	private void initTopView() {
		// Leaves 90 pixels of side spacing and splits the rest into four cells; for example, a
		// width of 480 gives (480-90)/4 = 97 px square cells with 5 px margins.
		margin_length = (width - 40 - 30 - 20) / 4;
		lp = new LinearLayout.LayoutParams(margin_length, margin_length);
		lp.setMargins(5, 5, 5, 5);

		horizontalScroll = (MyHorizontalScrollView) findViewById(R.id.zhengrong_myscrollView);
		touxiang_layout = (LinearLayout) findViewById(R.id.zhengrong_touxiang_layout);
		// The position passed here is both the view tag and the pager index its click selects.
		makeTopImage(0, R.drawable.qiangduo_canzhang);
		makeTopImage(1, R.drawable.yingliang);
	}

	/**
	 * 动态进行操作顶部布局图片
	 * 
	 * @param position
	 * @param imageID
	 */
	private void makeTopImage(final int position, int imageID) {
		// 添加控件布局
		FrameLayout f = (FrameLayout) View.inflate(this,
				R.layout.zhengrong_person_img, null);
		MLog.println("zhengrong_person_img_small="
				+ f.findViewById(R.id.zhengrong_person_img_small));
		ImageView iv = (ImageView) f
				.findViewById(R.id.zhengrong_person_img_small);
		// Overwrites the width-based value from initTopView, so the pager scroll step becomes this
		// dimension in pixels.
		margin_length = (int) getResources().getDimension(R.dimen.dimen_56_dip);
		iv.setPadding(0, 0, 0, 0);
		iv.setImageResource(imageID);
		// 设置顶部人物图像图片以及监听事件
		iv.setTag(position);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (position) {
				case 0:
					// 强夺寒假
					mPager.setCurrentItem(0);
					break;
				case 1:
				    // The silver page opens only at level 5 or above; below that, a toast
				    // formatted with "5" is shown and the page stays where it is.
				    if(LilianActivity.this.getMenpaiLevel() <  5){
				    	String str = String.format(LilianActivity.this
								.getResources().getString(
										R.string.yinliang_level), "5");
				    	showToast(LilianActivity.this, str);
				    }else{
				    	// 强夺银两
				    	mPager.setCurrentItem(1);
				    }
					break;
				case 2:
					showToast(LilianActivity.this, R.string.lookforwardto);
					break;
				default:
					break;
				}
			}
		});
		touxiang_layout.addView(f);
	}

	/**
	 * 返回碎片信息
	 */
	private void getCanzhangResult(int newFlag) {
		// Sent with CANZHANG_UPDATE after a sale, a successful combine or a return from fragment
		// looting; busiFinish then replaces listCanzhang.
		this.flag = newFlag;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
		parameters.put("GroupID", this.getSuiApplication().getMenpaiInfo().groupId);
		parameters.put("MAC", macAddress);
		this.sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "GetSkillPieceInfo",
				"http://tempuri.org/ITrainingInfo/GetSkillPieceInfo", parameters, this);

	}

	/**
	 * Requests a fresh set of loot opponents; busiFinish parses the reply into listSilver.
	 */
	private void getSilverFoeResult() {
		// 获取相应的后台接口
		flag = SILVER_FOE;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
		parameters.put("GroupID", this.getSuiApplication().getMenpaiInfo().groupId);
		parameters.put("MAC", macAddress);
		this.sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "GetSilverLootGroup",
				"http://tempuri.org/ITrainingInfo/GetSilverLootGroup", parameters, this);
	}
	
	/**
	 * Sends the loot request against the chosen opponent's GroupID; busiFinish handles the reply
	 * under SILVER_DUO.
	 */
	private void getDuoSilverResult(String foeGroupId) {
		// 获取相应的后台接口
		flag = SILVER_DUO;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
		parameters.put("GroupID", this.getSuiApplication().getMenpaiInfo().groupId);
		parameters.put("FoeGroupID", foeGroupId);
		parameters.put("MAC", macAddress);
		this.sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "LootSilverPK",
				"http://tempuri.org/ITrainingInfo/LootSilverPK", parameters, this);
	}

	/**
	 * 碎片拼合
	 */
	private void setPingheRequst(String skillId) {
		// 拼合操作
		flag = CANZHANG_PINHE;
		// Called only from onResume with now_skillID; the reply is handled under CANZHANG_PINHE.
		showProcess(getParent(), "");
		LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
		parameters.put("GroupID", this.getSuiApplication().getMenpaiInfo().groupId);
		parameters.put("SkillID", skillId);
		parameters.put("MAC", macAddress);
		this.sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "IntSkillPiece",
				"http://tempuri.org/ITrainingInfo/IntSkillPiece", parameters, this);
	}

	@Override
	public void busiFinish(Object obj) {
		// The reply text comes from obj.toString(). A reply of "device" ends handling here, before
		// the flag is examined.
		super.busiFinish(obj);
		MLog.println("busiFinish......");
		String result = obj.toString();
		MLog.println("busiFinish......" + result);
		if (result == null || result.equals("device")) {
			return;
		}

		switch (flag) {
		case CANZHANG_INFO:// 碎片信息
		case CANZHANG_UPDATE:
			// Both fragment flags parse the XML reply with CanzhangSAXHandler. The adapter reads
			// the listCanzhang field on every call, so replacing the reference and then notifying
			// is enough to redraw the grid. Parse errors are only printed, and the old list stays.
			SAXParserFactory sf = SAXParserFactory.newInstance();
			try {
				if (obj != null) {
					SAXParser sp = sf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					CanzhangSAXHandler handler = new CanzhangSAXHandler();
					xr.setContentHandler(handler);
					sp.parse(new InputSource(new StringReader(obj.toString())),
							handler);
					listCanzhang = handler.getResult();
					canzhangAdater.notifyDataSetChanged();
				}

			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// A reply of "0" means the combine failed. A reply like "text|id" means success: the first
		// part, if not empty, is shown in a dialog, and the second becomes the ID of the skill
		// copy saved to the local database. A reply with neither form does nothing.
		case CANZHANG_PINHE:
			String value = obj.toString();
			if ("0".equals(value)) {
				showToast(this, R.string.czpinghefail);
			} else if (value.contains("|")) {
				// 执行拼盒动作
				closePopWindow();
				String[] str = value.split("[|]");
				if (str[0] != null && str[0].length() > 0) {
					showCHDialog(getParent(), str[0]);
				}
				// The database is opened before reading the base skill and adding the new one, and
				// closed right after.
				this.openWriteDb();
				SkillInfo skillInfo = Utils.getSkillFromBaseNew(now_skillID, this);
				skillInfo.ID = str[1];
				Utils.addSkillToDataNew(skillInfo, this);
				this.closeDb();
				showToast(this, R.string.czpinghesucceed);
				// Sets flag to CANZHANG_UPDATE, so the next reply is read as a fragment list.
				this.getCanzhangResult(CANZHANG_UPDATE); // 拼合成功后

			}
			break;
		case CANZHANG_SELL:
			// 碎片出售
			if ("0".equals(obj.toString())) {
				// 失败
				showToast(this, R.string.czsalefial);
			} else if ("1".equals(obj.toString())) {
				// 成功
				closePopWindow();
				this.getCanzhangResult(CANZHANG_UPDATE); // 碎片出售成功后从新请求界面
				showToast(this, R.string.czsalesucceed);
			} else {
				// 有可能为其它值
				showToast(this, R.string.czsalefial);
			}
			break;
		case SILVER_FOE:
			SAXParserFactory sf4 = SAXParserFactory.newInstance();
			if (result != null) {
				// The reply is rejected only if it contains neither "Table" nor "NewDataSet";
				// otherwise it is parsed as the opponent list.
				if (!result.contains("Table") && !result.contains("NewDataSet")) {
					showToast(this, R.string.silver_info_failed);
					return;
				}
				try {
					if (obj != null) {
						SAXParser sp = sf4.newSAXParser();
						XMLReader xr = sp.getXMLReader();
						SkillPieceFoeInfoSAXHandler handler = new SkillPieceFoeInfoSAXHandler();
						xr.setContentHandler(handler);
						sp.parse(
								new InputSource(new StringReader(obj
										.toString())), handler);
						listSilver = handler.getResult();
						silverAdapter.notifyDataSetChanged();
					}

				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case SILVER_DUO:
			if(result == null){
				
			}else if (result.contains("PKInfo")) {
				SAXParserFactory sf3 = SAXParserFactory.newInstance();
				pkInfo = null;
				try {
					SAXParser sp = sf3.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					PKInfoSAXHandler handler = new PKInfoSAXHandler();
					xr.setContentHandler(handler);
					sp.parse(new InputSource(new StringReader(result.toString())),
							handler);
					pkInfo = handler.getResult();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (pkInfo != null) {
					// 进入战斗页面
					//如果是成功了那么就代表使用了一点元气
					this.getSuiApplication().getMenpaiInfo().groupYuanqi = (yuanqi - 1) + "";
					Intent intentFight = new Intent(this,
							FightingActivity.class);
					intentFight.putExtra("pkInfo", pkInfo);
					// The isSilver extra marks this fight as a silver loot. isFinishFight makes
					// onResume show the result dialog afterward.
					intentFight.putExtra("isSilver", true);
					// 转到战斗界面，用户战方点击后动画
					startActivity(intentFight);
					isFinishFight = true;
				}
			}else if("-1".equals(result)){
				// 元气不足
				ShowNoVitOrYuanqi(getParent(), 1, listener);
			}else if ("-2".equals(result)) {
				// 已经在强夺银两了
				showToast(this, R.string.silver_duo_silver);
			}else if ("-3".equals(result)) {
				// 对手受保护
				showToast(this, R.string.silver_duo_protected);
			} else if ("-4".equals(result)) {
				// 5级以下不让PK
				showToast(this, R.string.silver_duo_five);
			} else {
				// 其它失败
				showToast(this, R.string.silver_duo_failed);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Safe to call when no dialog is open; the slot is set to null so the next show method starts
	 * fresh.
	 */
	private void closePopWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * 显示出售和拼盒
	 * 
	 * @param v
	 */
	private void showPopWindow(final View v) {
		// The piece grid uses 3 columns by default and 4 when the fragment has 4 pieces.
		int num = 3;
		// The tag is the CanzhangInfo set on the grid icon by CanzhangAdapter.
		final CanzhangInfo info = (CanzhangInfo) v.getTag();
		View contentView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.canzhang_popwindow, null);
		changeFonts((ViewGroup) contentView, this);
		// The dialog uses the parent activity as its context, so it shows over the whole tab
		// group.
		popupWindow = new Mydialog(getParent(), R.style.my_dialog);

		popupWindow.setContentView(contentView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		popupWindow.setCanceledOnTouchOutside(true);
		popupWindow.show();

		RelativeLayout qhzb_touxiang_fl = (RelativeLayout) contentView
				.findViewById(R.id.qhzb_touxiang_fl);
		// 设置布局居中
		FrameLayout.LayoutParams fLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		fLayoutParams.gravity = Gravity.CENTER;
		qhzb_touxiang_fl.setLayoutParams(fLayoutParams);

		ImageView canzhang_img = (ImageView) contentView
				.findViewById(R.id.canzhang_img);
		ImageView canzhang_img_kuang = (ImageView) contentView
				.findViewById(R.id.canzhang_img_kuang);
		TextView canzhang_name_tv = (TextView) contentView
				.findViewById(R.id.canzhang_name_tv);
		TextView canzhang_dengji_tv = (TextView) contentView
				.findViewById(R.id.canzhang_dengji_tv);
		TextView canzhang_jia_sxnum = (TextView) contentView
				.findViewById(R.id.canzhang_jia_sxnum);
		ImageView canzhang_jia_iv = (ImageView) contentView
				.findViewById(R.id.canzhang_jia_iv);
		TextView canzhang_jianjie_info = (TextView) contentView
				.findViewById(R.id.canzhang_jianjie_info);
		TextView canzhang_num = (TextView) contentView
				.findViewById(R.id.canzhang_num);
		TextView canzhang_type = (TextView) contentView
				.findViewById(R.id.canzhang_type);

		ImageButton canzhang_close = (ImageButton) contentView
				.findViewById(R.id.canzhang_close);
		Button canzhang_sell = (Button) contentView
				.findViewById(R.id.canzhang_sell);
		Button canzhang_pinhe = (Button) contentView
				.findViewById(R.id.canzhang_pinhe);
		int[] infos_num = new int[6];
		infos_num[0] = info.CZ_1_Count;
		infos_num[1] = info.CZ_2_Count;
		infos_num[2] = info.CZ_3_Count;
		infos_num[3] = info.CZ_4_Count;
		infos_num[4] = info.CZ_5_Count;
		infos_num[5] = info.CZ_6_Count;
		// This local flag hides the static request flag. It ends up true only if each of the first
		// CZ_Count piece counts is above zero. For example, counts 2,1,0 with CZ_Count 3 give
		// false and a disabled combine button. A CZ_Count of 0 also leaves it false, and CZ_Count
		// must be at most 6 to stay inside the array.
		boolean flag = false;
		for (int i = 0; i < info.CZ_Count; i++) {
			if (infos_num[i] <= 0) {
				flag = false;
				break;
			} else {
				flag = true;
			}
		}
		if (!flag) {
			canzhang_pinhe.setBackgroundResource(R.drawable.btn_red4_gray);
			canzhang_pinhe.setText(getString(R.string.canzhang_pinhe));
			canzhang_pinhe.setEnabled(false);
		}
		// The sell button carries the whole entry because showSellPopWindow reads a CanzhangInfo;
		// the combine button carries only the SkillID.
		canzhang_sell.setTag(info);
		canzhang_pinhe.setTag(info.SkillID);
		canzhang_sell.setOnClickListener(this);
		canzhang_pinhe.setOnClickListener(this);

		canzhang_img.setImageResource(getResId(info.SkillID, 3));
		MLog.println("info.SkillRank=" + info.SkillName + "," + info.SkillRank);
		canzhang_img_kuang.setBackgroundDrawable(getResources().getDrawable(
				ImageUtils.getKuangId(info.SkillRank, false)));
		canzhang_name_tv.setText(info.SkillName);
		canzhang_dengji_tv.setText("等级:"
				+ ImageUtils.getSkillDengji(info.SkillRank));
		canzhang_type.setText(ImageUtils.getSkillType(info.SkillType));
		canzhang_jianjie_info.setText(info.skillDirections);
		canzhang_num.setText(getString(R.string.canzhang_current_num)
				+ info.HaveSkill);

		// 设置加号字体颜色
		ImageUtils.getSkillImage(info.ATT, info.DEF, info.MAG, info.STR,
				canzhang_jia_iv, canzhang_jia_sxnum);

		// A 4-piece fragment gets 4 columns so its pieces fit in one row; other counts wrap at 3.
		if (info.CZ_Count == 4) {
			num = 4;
		}
		MyGridView canzhang_pop_gridview = (MyGridView) contentView
				.findViewById(R.id.canzhang_pop_gridview);
		canzhang_pop_gridview.setNumColumns(num);
		// One cell per piece slot, counted from CZ_Count.
		CanzhangPopAdapter adapter = new CanzhangPopAdapter(info);
		canzhang_pop_gridview.setAdapter(adapter);
		canzhang_pop_gridview.setCacheColorHint(0);

		canzhang_close.setOnClickListener(this);

	}

	/**
	 * 出售碎片的界面
	 * 
	 * @param v
	 */
	private void showSellPopWindow(View v) {
		// Called from onClick after closePopWindow, so this dialog takes the now-empty popupWindow
		// slot.
		CanzhangInfo info = (CanzhangInfo) v.getTag();
		View contentView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.canzhang_sell_popwindow, null);
		changeFonts((ViewGroup) contentView, this);
		popupWindow = new Mydialog(getParent(), R.style.my_dialog);

		popupWindow.setContentView(contentView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		popupWindow.setCanceledOnTouchOutside(true);
		popupWindow.show();

		TextView canzhang_sell_money = (TextView) contentView
				.findViewById(R.id.canzhang_sell_money);
		Button canzhang_sell_submit = (Button) contentView
				.findViewById(R.id.canzhang_sell_submit);
		Button canzhang_sell_close = (Button) contentView
				.findViewById(R.id.canzhang_sell_close);
		ImageButton canzhang_close = (ImageButton) contentView
				.findViewById(R.id.canzhang_close);

		// The submit button carries the SkillID that the CANZHANG_SELL request sends.
		canzhang_sell_submit.setTag(info.SkillID);
		canzhang_sell_submit.setOnClickListener(this);
		canzhang_sell_close.setOnClickListener(this);
		canzhang_close.setOnClickListener(this);

		canzhang_sell_money.setText(info.CZ_Price);

	}

	@Override
	protected void onDestroy() {
		// Cancels the task and empties both lists. Because fresh stored the caller's list
		// references, clear() empties those same list objects.
		super.onDestroy();
		if (task != null) {
			task.cancel(true);
			task = null;
		}

		if (listCanzhang != null) {
			listCanzhang.clear();
			listCanzhang = null;
		}
		if (listSilver != null) {
			listSilver.clear();
			listSilver = null;
		}
	}
	
	private void showSilverDialog(boolean pkResult, String silverDuo){
		// Any open dialog is dismissed first, so the result dialog replaces it.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		View contentView = LayoutInflater.from(getParent())
				.inflate(R.layout.silver_fail_or_success, null);
		changeFonts((ViewGroup) contentView, this);
		popupWindow = new Mydialog(getParent(), R.style.my_dialog);

		popupWindow.setContentView(contentView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		popupWindow.setCanceledOnTouchOutside(true);
		popupWindow.show();
		
		ImageView btn_ca = (ImageView) contentView
				.findViewById(R.id.ib_falidcanzhang_close);
		Button btn_close = (Button) contentView
				.findViewById(R.id.btn_falidcanzhang_close);
		Button silver_fail = (Button) contentView
				.findViewById(R.id.btn_falidcanzhang_fightagain);
		TextView tv_silver_title = (TextView) contentView
				.findViewById(R.id.tv_silver_title);
		TextView silver_suc_top = (TextView) contentView
				.findViewById(R.id.silver_suc_top);
		TextView tv_silver_notice = (TextView) contentView
				.findViewById(R.id.tv_silver_notice);
		
		ImageView silver_img = (ImageView) contentView
				.findViewById(R.id.silver_img);
		// On a win, the title, top text and image are made visible, the silver amount is shown in
		// red inside the message, and it is passed to setSuiYinliang. On a loss, these views are
		// left as the layout defines them.
		if(pkResult){
			// 那就加上数据
			tv_silver_title.setVisibility(View.VISIBLE);
			silver_suc_top.setVisibility(View.VISIBLE);
			silver_img.setVisibility(View.VISIBLE);
			tv_silver_title.setText(R.string.silver_duo_success);
			tv_silver_notice.setText(Html.fromHtml(getString(R.string.silver_success)+"<font color=\"#ff0000\">"+silverDuo+"</font>"+getString(R.string.silver)));
			
			this.setSuiYinliang(silverDuo);
		}
		
		btn_ca.setOnClickListener(this);
		btn_close.setOnClickListener(this);
		silver_fail.setOnClickListener(this);
		// Tagging the fight-again button with nowDuoinfo lets onClick repeat the loot against the
		// same opponent.
		silver_fail.setTag(nowDuoinfo);
	}
	
	/**
	 * 碎片列表适配器
	 * 
	 */
	public class CanzhangAdapter extends BaseAdapter {

		/**
		 * Reads the outer listCanzhang field each time, so a list replaced in busiFinish is picked
		 * up on the next notifyDataSetChanged.
		 */
		@Override
		public int getCount() {
			return listCanzhang.size();
		}

		@Override
		public Object getItem(int position) {
			return listCanzhang.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final CanzhangInfo info = listCanzhang.get(position);
			// lmap is a new empty map on each call, so the first branch always runs and a fresh
			// item view is inflated every time.
			HashMap<Integer, View> lmap = new HashMap<Integer, View>();
			View view;
			ViewHolder holder;
			if (lmap.get(position) == null) {
				view = View.inflate(LilianActivity.this,
						R.layout.canzhang_gridview_item, null);
				changeFonts((ViewGroup) view, LilianActivity.this);
				holder = new ViewHolder();
				holder.layout = (FrameLayout) view.findViewById(R.id.canzhang_layout);
				holder.icon_img = (ImageView) view.findViewById(R.id.canzhang_img);
				holder.kuang_img = (ImageView) view.findViewById(R.id.canzhang_kuang);
				holder.name_text = (TextView) view.findViewById(R.id.canzhang_name);
				holder.chuang_img = (ImageButton) view.findViewById(R.id.canzhang_duo);
				holder.num_bizhi = (TextView) view.findViewById(R.id.canzhang_bizhi);

				// The icon's tag and click listener make a tap open showPopWindow for this entry.
				holder.icon_img.setTag(info);
				view.setTag(holder);
			} else {
				view = lmap.get(position);
				holder = (ViewHolder) view.getTag();
			}

			// 设置图片大小
			ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
			// Five cells per row after 30 pixels of spacing; for example, a width of 480 gives 90
			// px square cells.
			params.height = (width - 30) / 5;
			params.width = (width - 30) / 5;
			
			// Shows pieces held over pieces needed, e.g. "2/4".
			holder.num_bizhi.setText(info.CZ_Have+"/"+info.CZ_Count);
			
			holder.name_text.setText(info.SkillName);
			holder.icon_img.setBackgroundResource(getResId(info.SkillID, 3));
			holder.kuang_img.setBackgroundDrawable(getResources()
					.getDrawable(ImageUtils.getKuangId(info.SkillRank, false)));
			holder.icon_img.setOnClickListener(LilianActivity.this);
			// isCanPinghe is only recomputed when MouldCount is above zero; otherwise it keeps its
			// previous value and the button keeps its layout background. The loop sets true for
			// each positive count and false at the first count of zero or less, so combining is
			// possible only when all CZ_Count pieces are held.
			if (info.MouldCount > 0) {
				int[] infos_num = new int[6];
				infos_num[0] = info.CZ_1_Count;
				infos_num[1] = info.CZ_2_Count;
				infos_num[2] = info.CZ_3_Count;
				infos_num[3] = info.CZ_4_Count;
				infos_num[4] = info.CZ_5_Count;
				infos_num[5] = info.CZ_6_Count;
				for (int i = 0; i < info.CZ_Count; i++) {
					if (infos_num[i] <= 0) {
						holder.chuang_img
								.setBackgroundResource(R.drawable.canzhang_duo);
						info.isCanPinghe = false;
						break;
					} else {
						holder.chuang_img
								.setBackgroundResource(R.drawable.pinhe);
						info.isCanPinghe = true;
					}
				}
			}

			// onClick reads this tag to either start the combine or open fragment looting.
			holder.chuang_img.setTag(info);
			holder.chuang_img.setOnClickListener(LilianActivity.this);
			return view;
		}

	}

	/**
	 * Caches the child views of a fragment grid cell in the cell's tag.
	 */
	static class ViewHolder {
		public FrameLayout layout;
		public ImageView icon_img;
		public ImageView kuang_img;
		public TextView name_text;
		public ImageButton chuang_img;
		public TextView num_bizhi;
	}

	/**
	 * 拼合碎片信息
	 * 
	 */
	public class CanzhangPopAdapter extends BaseAdapter {

		/**
		 * The fragment whose pieces are shown; size is its CZ_Count, the number of cells.
		 */
		private CanzhangInfo info;
		private int size;

		public CanzhangPopAdapter(CanzhangInfo info) {
			this.info = info;
			size = Integer.valueOf(info.CZ_Count);
		}

		@Override
		public int getCount() {
			return size;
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
			View view = View.inflate(LilianActivity.this,
					R.layout.canzhang_pop_gridview, null);
			changeFonts((ViewGroup) view, LilianActivity.this);
			ImageView img = (ImageView) view.findViewById(R.id.canzhang_img);
			TextView tv = (TextView) view.findViewById(R.id.canzhang_have);
			// Each position maps to one piece slot: the slot's image and its held count. Positions
			// above 5 match no branch and keep the layout defaults.
			if (position == 0) {
				img.setImageResource(R.drawable.canzhang_1);
				tv.setText(info.CZ_1_Count + "");
			} else if (position == 1) {
				img.setImageResource(R.drawable.canzhang_2);
				tv.setText(info.CZ_2_Count + "");
			} else if (position == 2) {
				img.setImageResource(R.drawable.canzhang_3);
				tv.setText(info.CZ_3_Count + "");
			} else if (position > 2 && position == 3) {
				img.setImageResource(R.drawable.canzhang_4);
				tv.setText(info.CZ_4_Count + "");
			} else if (position > 3 && position == 4) {
				img.setImageResource(R.drawable.canzhang_1);
				tv.setText(info.CZ_5_Count + "");
			} else if (position > 4 && position == 5) {
				img.setImageResource(R.drawable.canzhang_1);
				tv.setText(info.CZ_6_Count + "");
			}
			return view;
		}
	}

	/**
	 * Opponent list for silver looting, backed by the outer listSilver field; an empty count is
	 * returned while the list is null.
	 */
	class DuiShouListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listSilver != null ? listSilver.size() : 0;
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
			// Reads from the outer field, so a list replaced in busiFinish shows after
			// notifyDataSetChanged.
			SkillPieceFoeInfo info = listSilver.get(position);
			HolderView holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(LilianActivity.this).inflate(
						R.layout.duocanzhang_list_item, null);
				changeFonts((ViewGroup) convertView, LilianActivity.this);
				holder = new HolderView();
				holder.btn_duo = (Button) convertView
						.findViewById(R.id.btn_duocanzhang_list);
				holder.tv_canzhang_num = (TextView) convertView
						.findViewById(R.id.tv_duocanzhang_list_num);
				holder.tv_level = (TextView) convertView
						.findViewById(R.id.tv_duocanzhang_list_level);
				holder.tv_menpai_name = (TextView) convertView
						.findViewById(R.id.tv_duocanzhang_list_name);
				holder.iv1 = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv1);
				holder.iv2 = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv2);
				holder.iv3 = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv3);
				holder.iv1_kuang = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv1_kuang);
				holder.iv2_kuang = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv2_kuang);
				holder.iv3_kuang = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv3_kuang);
				holder.fl1 = (FrameLayout) convertView
						.findViewById(R.id.fl_duocanzhang_list_1);
				holder.fl2 = (FrameLayout) convertView
						.findViewById(R.id.fl_duocanzhang_list_2);
				holder.fl3 = (FrameLayout) convertView
						.findViewById(R.id.fl_duocanzhang_list_3);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.tv_menpai_name.setText(info.GroupName);
			holder.tv_level.setText("Lv" + info.Level);
			holder.tv_canzhang_num.setVisibility(View.GONE);
			// FoeGenID must be non-empty and end in a separator. The last character is dropped
			// before splitting on ';'; for example, "11;12;13;" becomes three IDs.
			String FoeGenID = info.FoeGenID.substring(0,
					info.FoeGenID.length() - 1);
			String[] foeGenId = FoeGenID.split("[;]");
			DialogInfos foeGenInfo;
			openWriteDb();
			// Slots 2 and 3 are hidden first so a recycled row does not keep icons from an earlier
			// opponent with more members.
			holder.fl2.setVisibility(View.GONE);
			holder.fl3.setVisibility(View.GONE);
			// 有意贯穿：从最后一个对手依次显示到第一个
			switch (foeGenId.length) {
			case 3:
				holder.fl3.setVisibility(View.VISIBLE);
				foeGenInfo = Utils.getDialogInfosNew(LilianActivity.this,
						foeGenId[2], "0", false,null);
				setDiziIconBackgroud(holder.iv3_kuang, holder.iv3,
						foeGenInfo.Rank, foeGenId[2], 2);
			case 2:
				holder.fl2.setVisibility(View.VISIBLE);
				foeGenInfo = Utils.getDialogInfosNew(LilianActivity.this,
						foeGenId[1], "0", false,null);
				setDiziIconBackgroud(holder.iv2_kuang, holder.iv2,
						foeGenInfo.Rank, foeGenId[1], 2);
			case 1:
				foeGenInfo = Utils.getDialogInfosNew(LilianActivity.this,
						foeGenId[0], "0", false,null);
				setDiziIconBackgroud(holder.iv1_kuang, holder.iv1,
						foeGenInfo.Rank, foeGenId[0], 2);
			}
			// The database is held open only while the icon lookups in the switch run.
			closeDb();
			holder.btn_duo.setTag(info);
			// The button's tag is the opponent entry that onClick reads to start the loot request.
			holder.btn_duo.setOnClickListener(LilianActivity.this);
			return convertView;
		}

		/**
		 * Caches the row views of one opponent entry: name, level, count text, loot button and up
		 * to three member icons with frames.
		 */
		private class HolderView {
			private TextView tv_menpai_name, tv_canzhang_num, tv_level;
			private Button btn_duo;
			private ImageView iv1, iv2, iv3, iv1_kuang, iv2_kuang, iv3_kuang;
			private FrameLayout fl1, fl2, fl3;

		}

	}

	/**
	 * Pages are the prebuilt views in the views list. Instances are reused, not recreated, so
	 * isViewFromObject compares by identity and destroyItem only detaches the view.
	 */
	public class MyViewPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * ViewPager改变时候的监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Only page selection matters here; scroll progress and scroll state are ignored.
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Scrolls the top strip by one step per page; for example, page 1 scrolls by
			// margin_length pixels.
			horizontalScroll.scrollTo(margin_length * arg0, 0);
		}
	}

}
