/*
 * Runs the market screen, whose three tabs are disciple recruiting, items and gift packs, each
 * held in a ViewStub that is inflated once and then only shown or hidden. Every server action
 * stores a request code in sendType and then calls sendRequest; busiFinish reads that code to send
 * the reply to the matching busi* handler. The handlers update the cached yuanbao in the
 * application's menpaiInfo, the item and gift lists, and the countdown task started in onCreate.
 * The recruit buttons read that task's per-slot seconds (getMiaocha) and its free count to choose
 * a free or a paid recruit. The static fields JishiShow and isClickFirst keep the last tab and the
 * recruit click guard alive across instances of the activity.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.db.GoodsHelper;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.GoodsInfo;
import com.lannonex.dota.mview.MDialog;
import com.lannonex.dota.sax.GoodsInfoSAXHandler;
import com.lannonex.dota.task.DaoJiShiTask;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.UmengEvent;
import com.lannonex.dota.util.Utils;
import com.lannonex.dota.widget.LazyListView;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 集市：收徒、道具、礼包三个页面
 * */
public class JiShiActivity extends ChongzhiActivity {
	/**
	 * Each stub is inflated in initView, so later calls to setVisibility reach the inflated layout
	 * rather than the stub placeholder.
	 */
	private ViewStub viewstub_shoutu, viewstub_libao, viewstub_daoju;
	/**
	 * Which recruit button was pressed: 1, 2 or 3. busiShouTu uses it to pick the yuanbao to
	 * deduct or the countdown slot to reset.
	 */
	private int type = 0;
	/**
	 * Code of the request in flight: 10 recruit, 11 gift list, 12 gift buy, 13 item list, 14 item
	 * buy, UsedGold first-charge query. Only one code is kept, so a second request sent before the
	 * first reply changes how that first reply is routed.
	 */
	private int sendType = 0;
	/**
	 * Item rows loaded from the local database, with held counts merged in from the server reply.
	 * DaojuAdapter reads this field directly.
	 */
	private List<GoodsInfo> daoju_list = new ArrayList<GoodsInfo>();
	private DaojuAdapter daojuAdapter;
	private LazyListView lv_daoju; // 道具
	TextView daoju_sum_money;
	EditText et_daoju_buy_num;
	private Button jishi_stbtn3;
	/**
	 * Request code for the first-charge query. It is a compile-time constant so busiFinish can use
	 * it as a switch case.
	 */
	private static final int UsedGold = 100;
	/**
	 * Gift rows from the last parsed gift reply. This list is edited in place after a purchase so
	 * the adapter sees the change.
	 */
	private List<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();
	/**
	 * Set true only after an item reply parses successfully, and cleared on every onResume, so
	 * showing the item tab after a resume fetches the list again.
	 */
	private boolean isDaoJuGet = false;
	private boolean isLibaoGet = false;
	/**
	 * Starts true so the first-charge badge stays hidden until busiUsedGold reports a reply of "0"
	 * outside the guide.
	 */
	private boolean isShouchong = true;
	private LazyListView lv_libao; // 礼包
	private LiBaoAdapter liBaoAdapter;
	private GoodsHelper helper;
	/**
	 * Tab index (0 recruit, 1 items, 2 gifts). It is static, so it outlives the activity, and
	 * onResume reopens this tab.
	 */
	public static int JishiShow = 0;
	/**
	 * The item being bought, taken from the clicked view's tag in showPopWindow. busiBuyDaoju and
	 * setBtnNum read it after the reply arrives.
	 */
	GoodsInfo buydaojuinfo;
	/**
	 * The gift being bought. It is set before buyLibao sends the request because busiBuyLibao and
	 * changeLiBaolist need it when the reply comes.
	 */
	GoodsInfo buyLibaoinfo;
	// 购买道集+-控件
	LinearLayout buy_daoju_jia_ll, buy_daoju_jian_ll;
	private TextView tv_shi_time, tv_bai_time, tv_wan_time;
	/**
	 * Goods detail dialog opened by showGoodsInfo. It stays open under the buy dialog and is
	 * dismissed when the user jumps to the package screen.
	 */
	TopActivity.Mydialog popupWindow1;
	private RadioButton rb_jishi_st, rb_jishi_dj, rb_jishi_lb;
	private ImageView first_charge_iv;
	// 道具弹出框
	TopActivity.Mydialog popupWindow;
	/**
	 * Unit price of the item in the buy dialog, 0 when the price is null. It is the divisor for
	 * the largest affordable count and the multiplier for the total.
	 */
	int goodprice;
	/**
	 * Static double-press guard for recruiting. A press clears it; it is set back to true on a
	 * failure reply, on a "not enough yuanbao" prompt (dialog type 16), or in guide mode when
	 * funds are short.
	 */
	public static boolean isClickFirst = true;
	private DaoJiShiTask task;

	/**
	 * Whether the last recruit was paid with yuanbao. busiShouTu reads it to choose between
	 * deducting yuanbao and resetting a countdown slot.
	 */
	private Boolean IsGold;
	/**
	 * Set while the activity is paused. The shared listener ignores every click while it is true.
	 */
	private boolean isFrozen = false; // 是否是暂停状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_jishi);
		initView();
		if (getIsNeedZhiyin()) {
			Showshoutu();
		}
		startDaojis();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	@Override
	protected void onPause() {
		// Freezing here stops the shared listener from acting on clicks while the screen is in the
		// background.
		super.onPause();
		UMGameAgent.onPause(this);
		isFrozen = true;
	}

	@Override
	protected void onResume() {
		// Clearing the fetched flags makes the item or gift tab reload its list after a resume.
		// The first-charge badge is hidden here, and for the recruit tab busiUsedGold may show it
		// again once the query returns.
		super.onResume();
		UMGameAgent.onResume(this);
		isFrozen = false;
		isDaoJuGet = false;
		isLibaoGet = false;
		if (isShouchong || getIsNeedZhiyin()) {
			MLog.i("zhiyin1", "zhiyin1");
			first_charge_iv.setVisibility(View.GONE);
		} else {
			MLog.i("zhiyin", "zhiyin");
			first_charge_iv.setVisibility(View.VISIBLE);
		}
		menpaiInfo_shouye_show();
		MLog.i("JishiShow", Long.toString(JishiShow));
		switch (JishiShow) {
		case 0:
			isUsedGoldGenRecruit(getSuiApplication().getAreaID(),
					getSuiApplication().getMenpaiInfo().groupId);
			if (!getIsNeedZhiyin()) {
				Showshoutu();
			}
			break;
		case 1:
			ShowDaoju();
			break;

		case 2:
			ShowLibao();
			break;
		}
	}

	/**
	 * Parses the cached yuanbao string on every call, so a value that is not an integer throws
	 * NumberFormatException.
	 */
	private int getYuanbaoNum() {
		return Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanbao);
	}

	/**
	 * Stores the new amount and its display string together so the two stay in step. Every call in
	 * this class passes isjia as false, right after a purchase or a paid recruit.
	 */
	private void setYuanbao(int num, boolean isjia) {
		getSuiApplication().menpaiInfo.groupYuanbao = DataUtils.getSumOrJian(
				getSuiApplication().menpaiInfo.groupYuanbao, num + "", isjia);
		getSuiApplication().menpaiInfo.groupYuanbaoDesc = getYuanBaoStr(getSuiApplication()
				.getMenpaiInfo().groupYuanbao);
	}

	/**
	 * Inflating all three stubs up front lets findViewById reach views inside them, such as
	 * jishi_stbtn3, before any tab is shown.
	 */
	private void initView() {
		viewstub_shoutu = (ViewStub) findViewById(R.id.viewstub_shoutu);
		viewstub_libao = (ViewStub) findViewById(R.id.viewstub_libao);
		viewstub_daoju = (ViewStub) findViewById(R.id.viewstub_daoju);
		viewstub_shoutu.inflate();
		viewstub_libao.inflate();
		viewstub_daoju.inflate();
		first_charge_iv = (ImageView) findViewById(R.id.first_charge_iv);
		tv_shi_time = (TextView) findViewById(R.id.tv_shi_shijian);
		tv_bai_time = (TextView) findViewById(R.id.tv_bai_shijian);
		tv_wan_time = (TextView) findViewById(R.id.tv_wan_shijian);
		rb_jishi_st = (RadioButton) findViewById(R.id.rb_jishi_st);
		rb_jishi_dj = (RadioButton) findViewById(R.id.rb_jishi_dj);
		rb_jishi_lb = (RadioButton) findViewById(R.id.rb_jishi_lb);
		jishi_stbtn3 = (Button) findViewById(R.id.jishi_stbtn3);
		jishi_stbtn3.setOnClickListener(listener);
	}

	/**
	 * The text views are ordered to match miaocha slots 0, 1 and 2, which recruit types 1, 2 and 3
	 * use.
	 */
	private void startDaojis() {
		TextView[] tv_djs = new TextView[] { tv_shi_time, tv_bai_time, tv_wan_time };
		MLog.i("dddddddlllll", "s");
		task = new DaoJiShiTask(JiShiActivity.this, tv_djs);
		executeTask(task);
	}

	/**
	 * At guide step 5 this also shows the guide dialog over jishi_stbtn3 with step 6, so the user
	 * is led to the third recruit button.
	 */
	private void Showshoutu() {
		viewstub_shoutu.setVisibility(View.VISIBLE);
		viewstub_libao.setVisibility(View.GONE);
		viewstub_daoju.setVisibility(View.GONE);
		rb_jishi_st.setChecked(true);
		JishiShow = 0;
		if (getIsNeedZhiyin() && zhiyin_flag == 5) {
			showZhiyinDialog(this, jishi_stbtn3, listener, 6);
		}
	}

	/**
	 * Sets a button's right margin to one eleventh of width; for example, a width of 1080 gives
	 * 98. The button's parent must be a LinearLayout or the cast fails.
	 */
	private void setRightMargin(int id) {
		Button st_btn1 = (Button) findViewById(id);
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) st_btn1
				.getLayoutParams();
		linearParams.rightMargin = width / 11;
		st_btn1.setLayoutParams(linearParams);
	}

	// 道具
	private void ShowDaoju() {
		// The list view is looked up on each call, and the list is fetched only while isDaoJuGet
		// is false.
		viewstub_daoju.setVisibility(View.VISIBLE);
		viewstub_shoutu.setVisibility(View.GONE);
		viewstub_libao.setVisibility(View.GONE);
		JishiShow = 1;
		rb_jishi_dj.setChecked(true);
		lv_daoju = (LazyListView) findViewById(R.id.lv_daoju);
		if (!isDaoJuGet) {
			getDaojuInfo();
		}
	}

	private void ShowLibao() {
		// The gift list is requested whenever isLibaoGet is false.
		JishiShow = 2;
		viewstub_libao.setVisibility(View.VISIBLE);
		viewstub_shoutu.setVisibility(View.GONE);
		viewstub_daoju.setVisibility(View.GONE);
		rb_jishi_lb.setChecked(true);
		lv_libao = (LazyListView) findViewById(R.id.lv_libao);
		if (!isLibaoGet) {
			getLiBaoInfo();
		}
	}

	/**
	 * 获取道具信息
	 */
	private void getDaojuInfo() {
		// sendType is set before sending so busiFinish sends the reply to busiShowDaoju.
		sendType = 13;
		MLog.i("AADFSDDDDDDDDDDDDDDDDDD", "FFFFFFFFFFF");
		showProcess(getParent(), "");
		String GroupID = getSuiApplication().getMenpaiInfo().groupId;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", GroupID);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "GetGoodsInfo",
				"http://tempuri.org/IGoodsInfo/GetGoodsInfo", params, this);
	}

	/**
	 * 获取礼包信息
	 */
	private void getLiBaoInfo() {
		// Code 11 sends the reply to busiShowLibao.
		sendType = 11;
		showProcess(JiShiActivity.this, "");
		String GroupID = getSuiApplication().getMenpaiInfo().groupId;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", GroupID);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "getVIPGifts",
				"http://tempuri.org/IGoodsInfo/getVIPGifts", params, this);
	}

	/**
	 * 购买礼包
	 */
	private void buyLibao(String goodsid) {
		// Code 12 sends the reply to busiBuyLibao, after which busiFinish also shows the gift tab
		// again.
		sendType = 12;
		showProcess(JiShiActivity.this, "");
		String GroupID = getSuiApplication().getMenpaiInfo().groupId;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", GroupID);
		params.put("GoodsID", goodsid);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "VIPGifts_Buy",
				"http://tempuri.org/IGoodsInfo/VIPGifts_Buy", params, this);
	}

	/**
	 * 收徒
	 * 
	 */
	private void shouDizi(int ReNum, Boolean IsGold) {
		// ReNum is the recruit type (1 to 3). IsGold is stored on the field for busiShouTu and
		// sent as "1" or "0".
		sendType = 10;
		this.IsGold = IsGold;
		showProcess(JiShiActivity.this, "");
		String GroupID = getSuiApplication().getMenpaiInfo().groupId;
		LinkedHashMap<String, String> shoutuparams = new LinkedHashMap<String, String>();
		shoutuparams.put("GroupID", GroupID);
		shoutuparams.put("ReNum", ReNum + "");
		shoutuparams.put("IsGold", IsGold ? "1" : "0");
		shoutuparams.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl", "GenRecruitNew",
				"http://tempuri.org/IGenInfo/GenRecruitNew", shoutuparams, JiShiActivity.this);
	}

	/**
	 * 
	 * 假如返回的是 0,说明没有使用过充值元宝. 其它值,表示充值过元宝.
	 */
	private void isUsedGoldGenRecruit(String AreaID, String GroupID) {
		// Code UsedGold sends the reply to busiUsedGold, the one handler after which sendType is
		// not reset to 0.
		sendType = UsedGold;
		// The progress dialog holds taps that would send another request before this reply.
		showProcess(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("AreaID", AreaID);
		params.put("GroupID", GroupID);
		sendRequest("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl", "UsedGoldGenRecruit",
				"http://tempuri.org/IGenInfo/UsedGoldGenRecruit", params, JiShiActivity.this);
	}

	/**
	 * A success reply has exactly two fields separated by ';', and the whole string is passed to
	 * ShouTuActivity as dizi_info. A paid recruit deducts 10, 100 or 300 yuanbao for types 1 to 3,
	 * the same amounts the buttons check for. A free recruit resets that type's countdown slot
	 * instead. Any other reply shows an error dialog and re-arms isClickFirst.
	 */
	private void busiShouTu(Object obj) {
		MLog.i("网络异常=busiShouTu-", obj.toString());
		if (obj != null) {
			String[] arr = obj.toString().split(";");
			System.out.println("busiShouTu=" + obj.toString());

			if (arr != null && arr.length == 2) {
				if (IsGold) {
					switch (type) {
					case 1:
						setYuanbao(10,false);
						break;
					case 2:
						setYuanbao(100,false);
						break;
					case 3:
						setYuanbao(300,false);
						break;
					}
					menpaiInfo_shouye_show();
				} else {
					switch (type) {
					case 1:
						// For example, with 3 free recruits left the count drops to 2 and slot 0
						// restarts at 630 seconds. With 1 left it drops to 0 and slot 0 is set to
						// 0, so the next press sees a count of 0 and takes the paid path.
						task.setShiLeftCount(task.getShiLeftCount() - 1);
						if (task.getShiLeftCount() <= 0) {
							task.getMiaocha()[0] = 0;
						} else {
							task.getMiaocha()[0] = 10 * 60 + 30;
						}
						// Writes the edited array back through the setter after changing it in
						// place.
						task.setMiaocha(task.getMiaocha());
						break;
					case 2:
						// 24*60*60+30 = 86430 seconds before the next free type-2 recruit.
						task.getMiaocha()[1] = 24 * 60 * 60 + 30;
						task.setMiaocha(task.getMiaocha());
						break;
					case 3:
						// 3*24*60*60+30 = 259230 seconds before the next free type-3 recruit.
						task.getMiaocha()[2] = 3 * 24 * 60 * 60 + 30;
						task.setMiaocha(task.getMiaocha());
						break;
					}
				}
				// The guide is told about step 24 before ShouTuActivity opens, and the guide
				// dialog is closed afterwards.
				sendZhiyinRequest(24);
				Intent intent = new Intent(this, ShouTuActivity.class);
				intent.putExtra("dizi_info", obj.toString());
				startActivity(intent);
				closeZhiyinDialog();
			} else {
				// Replies -2, -3 and -4 all show the same "time not reached" message; -1 means the
				// limit of five has been used.
				if (obj.toString().equals("-1")) {
					ShowTishiDialog("次数已满5次", this);
				} else if (obj.toString().equals("-2")) {
					ShowTishiDialog("时间未到", this);
				} else if (obj.toString().equals("-3")) {
					ShowTishiDialog("时间未到", this);
				} else if (obj.toString().equals("-4")) {
					ShowTishiDialog("时间未到", this);
				} else {
					ShowTishiDialog(getString(R.string.shoutufial), this);
				}
				isClickFirst = true;
			}
		} else {
			ShowTishiDialog(getString(R.string.shoutufial), this);
			isClickFirst = true;
		}

	}

	/**
	 * Parses the gift XML with external entities turned off where the parser supports that
	 * feature. goodsInfos is replaced only when parsing succeeds; on a parse error the stack trace
	 * is printed and the old list and adapter stay. The helper built here stays in the field,
	 * where the gift row click handler uses it later.
	 */
	private void busiShowLibao(Object obj) {
		if (obj != null) {
			// 初始化解析器工厂
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				// 创建解析器对象
				SAXParser parser;
				parser = factory.newSAXParser();
				XMLReader reader = parser.getXMLReader();
				// 不解析外部实体
				try {
					reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e) {
					// 解析器不支持时沿用默认设置
				}
				GoodsInfoSAXHandler handler = new GoodsInfoSAXHandler(true);
				reader.setContentHandler(handler);
				// 解析XML文件
				parser.parse(new InputSource(new StringReader(obj.toString())), handler);
				goodsInfos = handler.getResult();
				helper = new GoodsHelper(this);
				openReadDb();
				// Fills the parsed gifts from the local database, between the open and close
				// calls.
				helper.getLibaoGoodsListNew(goodsInfos);
				closeDb();
				liBaoAdapter = new LiBaoAdapter();
				lv_libao.setAdapter(liBaoAdapter);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Removes every gift whose ID matches the bought one; for example, IDs [a, b, a] after buying
	 * a become [b]. The result is copied back into the same list object before the adapter is
	 * notified.
	 */
	private void changeLiBaolist() {
		List<GoodsInfo> list = new ArrayList<GoodsInfo>();
		for (GoodsInfo info : goodsInfos) {
			if (!info.ID.equals(buyLibaoinfo.ID)) {
				list.add(info);
			}
		}
		goodsInfos.clear();
		goodsInfos.addAll(list);
		liBaoAdapter.notifyDataSetChanged();
	}

	/**
	 * Reply "1" shows success dialog type 15, removes the gift and deducts its price, with a null
	 * price deducting 0. Codes -1, -80 and -99 show messages, and any other code shows nothing.
	 */
	private void busiBuyLibao(Object obj) {
		if (obj != null) {
			String str = obj.toString();
			if (str.equals("1")) {
				String str_content = "英雄，您购买的  " + buyLibaoinfo.name
						+ " 已放入包裹，\n可在(首页-包裹)里查看";
				showBuySucDialog(str_content, 15);
				changeLiBaolist();
				setYuanbao(buyLibaoinfo.GoodsPrice != null ? Integer.parseInt(buyLibaoinfo.GoodsPrice) : 0,false);
				menpaiInfo_shouye_show();
			} else if (str.equals("-1")) {
				ShowTishiDialog("购买失败！", getParent());
			} else if (str.equals("-80")) {
				ShowTishiDialog("购买VIP级别不够！", getParent());
			} else if (str.equals("-99")) {
				ShowTishiDialog("购买VIP级别不够！", getParent());
			}
		}
	}

	/**
	 * 购买道具
	 * */
	private void buyDaoJu(String goodsid, String goodsNum) {
		// goodsNum is the count typed in the buy dialog, sent as a string.
		sendType = 14;
		showProcess(JiShiActivity.this, "");
		String GroupID = getSuiApplication().getMenpaiInfo().groupId;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", GroupID);
		params.put("GoodsID", goodsid);
		params.put("GoodsNum", goodsNum);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "GoodsBuy",
				"http://tempuri.org/IGoodsInfo/GoodsBuy", params, this);
	}

	/**
	 * 购买道具返回
	 * */
	private void busiBuyDaoju(Object obj) {
		if (obj != null) {
			String str = obj.toString();
			if (str.equals("1")) {
				MLog.println("busiBuyDaoju...1");
				String str_content = "英雄，您购买的 “" + buydaojuinfo.name + "” 已放入包裹，可在(首页-包裹)里查看";
				MDialog vd = new MDialog(this, new MDialog.VDialogClickListener() {
	
					@Override
					public void onCancelListener() {
						closeBuyDialog();
						if (popupWindow1 != null) {
							popupWindow1.dismiss();
							popupWindow1 = null;
						}
						TabHostActivity th = TabHostActivity.getInstance();
						th.mTabHost.setCurrentTab(0);
						ShouYeActivityGroup shouyeGroup = ShouYeActivityGroup.getInstance();
						TabGroupActivity tb = shouyeGroup;
						Intent intent = new Intent(shouyeGroup, BaoGuoActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						tb.startChildActivity("BaoGuoActivity", intent);
					}
					
					@Override
					public void onConfirmListener() {
						
					}
				}, str_content);
				vd.setOK(true);
				vd.setTitle("购买成功");
				vd.setCancelStr("查看");
				vd.setOkStr("继续购物");
				vd.setCancel(true);
				vd.show();
				setBtnNum();
				setYuanbao(getBuyMoney(),false);
				menpaiInfo_shouye_show();
			} else if (str.equals("-1")) {
				ShowTishiDialog("购买失败！", getParent());
			} else if (str.equals("-80")) {
				ShowTishiDialog("购买VIP级别不够！", getParent());
			} else if (str.equals("-99")) {
				ShowTishiDialog("英雄，请提高VIP等级增加购买次数", getParent());
			}
		}
	}

	/**
	 * 把持有数量数据赋值到list
	 * */
	private void setDaoJuNumList(List<GoodsInfo> list, List<GoodsInfo> daoju_list) {
		if (list != null) {
			for (GoodsInfo info : list) {
				for (GoodsInfo daojuinfo : daoju_list) {
					if (info.GoodsID != null && daojuinfo.GoodsID != null
							&& info.GoodsID.equals(daojuinfo.GoodsID)) {
						daojuinfo.GoodsNum = info.GoodsNum;
					}
				}
			}
			for (int i = 0; i < daoju_list.size(); i++) {
				if (daoju_list.get(i).GoodsID.equals("4016")
						|| daoju_list.get(i).GoodsID.equals("4017")) {
					daoju_list.remove(i);
				}
			}
		}
	}

	/**
	 * 所有道具信息变成list
	 * */
	private void busiShowDaoju(Object obj) {
		helper = new GoodsHelper(this);
		openReadDb();
		daoju_list = helper.getDaoJuListNew();

		for (int i = 0; i < daoju_list.size(); i++) {
			if (daoju_list.get(i).GoodsID.equals("4016")
					|| daoju_list.get(i).GoodsID.equals("4017")) {
				daoju_list.remove(i);
			}
		}

		closeDb();

		// External entities are turned off before parsing, as in busiShowLibao.
		if (obj != null) {
			// 初始化解析器工厂
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {				
				// 创建解析器对象
				SAXParser parser;
				parser = factory.newSAXParser();
				XMLReader reader = parser.getXMLReader();
				// 不解析外部实体
				try {
					reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e) {
					// 解析器不支持时沿用默认设置
				}
				GoodsInfoSAXHandler handler = new GoodsInfoSAXHandler(true);
				reader.setContentHandler(handler);
				// 解析XML文件
				parser.parse(new InputSource(new StringReader(obj.toString())), handler);
				List<GoodsInfo> list = handler.getResult();
				MLog.i("size1", Long.toString(list.size()));
				setDaoJuNumList(list, daoju_list);
				daojuAdapter = new DaojuAdapter();
				lv_daoju.setAdapter(daojuAdapter);
				isDaoJuGet = true;
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			daojuAdapter = new DaojuAdapter();
			lv_daoju.setAdapter(daojuAdapter);
		}
	}

	/**
	 * 首次充值状态 1为首冲，0不是首冲
	 * */
	private void busiUsedGold(Object obj) {
		if (obj != null) {
			String str = obj.toString();
			MLog.i("str", str);
			if (str.equals("0") && !getIsNeedZhiyin()) {
				isShouchong = false;
				first_charge_iv.setVisibility(View.VISIBLE);
			} else {
				isShouchong = true;
				first_charge_iv.setVisibility(View.GONE);
			}
			getSuiApplication().set_Shouchong(isShouchong);
		}
	}

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		MLog.i("UsedGold", String.valueOf(obj));
		MLog.i("sendType", Long.toString(sendType));
		MLog.println("网络异常=JISHIbusiFinish");
		String result = null;
		if (obj != null) {
			result = obj.toString();
		}
		if (null != result && !result.equals("device")) {
			switch (sendType) {
			case 10:
				busiShouTu(obj);
				sendType = 0;
				break;
			case 11:
				busiShowLibao(obj);
				sendType = 0;
				break;
			case 12:
				busiBuyLibao(obj);
				sendType = 0;
				// Shows the gift tab again after a gift purchase; the list is reloaded only if
				// isLibaoGet is false.
				ShowLibao();
				break;
			case 13:
				busiShowDaoju(obj);
				sendType = 0;
				break;
			case 14:
				busiBuyDaoju(obj);
				sendType = 0;
				break;
			case UsedGold:
				busiUsedGold(obj);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 充值对话框
	 * */
	private void showChongZhiDialog() {
		// The recharge dialog is anchored on the recruit radio button whichever tab is showing.
		showChongzhiDialog(rb_jishi_st, this);
	}
	
	/**
	 * 购买成功对话框
	 * */
	private void showBuySucDialog(String content, int dialogType) {
		if (16 == dialogType) {
			isClickFirst = true;
		}
		MLog.println("showBuySucDialog->2");
		showBuySucDialog(content, dialogType, myListener);
	}
	
	/**
	 * 判断是否可以购买礼包
	 * */
	private Boolean IsCanBuyLibao(GoodsInfo info) {
		boolean flag = true;
		int gvip, buyYB;
		gvip = info.GVIP != null ? Integer.parseInt(info.GVIP) : 0;
		buyYB = info.GoodsPrice != null ? Integer.parseInt(info.GoodsPrice) : 0;
		int groupVip = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupVip);
		if (groupVip < gvip) {
			flag = false;
			showBuySucDialog("英雄，只有达到VIP" + gvip + "才能购买此礼包，快去充值吧", 17);
		} else if (getYuanbaoNum() < buyYB) {
			flag = false;
			showBuySucDialog("英雄，元宝不够了，快去充值吧", 17);
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown before the activity is torn down.
		cancelTask(task);
		super.onDestroy();
	}

	/**
	 * Recruit button 1 is free when slot 0 has run down and free recruits remain; otherwise it
	 * needs 10 yuanbao. Button 2 is free when slot 1 has run down; otherwise it needs 100 yuanbao.
	 */
	public void btnJishiOnClick(View v) {
		SoundPlayer.boom();
		switch (v.getId()) {
		case R.id.rb_jishi_st:
			UmengEvent.sendEvent(this, UmengEvent.umeng_tab_j_tab_shoutu_checked);
			Showshoutu();
			break;
		case R.id.rb_jishi_dj:
			UmengEvent.sendEvent(this, UmengEvent.umeng_tab_j_daoju_checked);
			ShowDaoju();
			break;
		case R.id.rb_jishi_lb:
			UmengEvent.sendEvent(this, UmengEvent.umeng_tab_j_libao_checked);
			ShowLibao();
			break;
			
		// The recharge button and the first-charge badge open the same recharge dialog.
		case R.id.jishi_czbtn:
		case R.id.first_charge_iv:
			UmengEvent.sendEvent(this, UmengEvent.umeng_tab_j_chongzhi_checked);
			showChongZhiDialog();
			break;
		case R.id.jishi_stbtn1:
			type = 1;
			MLog.println("网络异常=jishi_stbtn1");
			if (isClickFirst) {
				isClickFirst = false;
				if (task != null) {
					// The miaocha elements are boxed and may be null. The null check comes before
					// unboxing, and a null slot is handled as not ready, which leads to the paid
					// path.
					if (task.getMiaocha()[0] != null && task.getMiaocha()[0] <= 0) {
						if (task.getShiLeftCount() > 0) {
							shouDizi(1, false);
						} else if (getYuanbaoNum() >= 10) {
							shouDizi(1, true);
						} else {
							showBuySucDialog("英雄，元宝不足。", 16);
						}
					} else {
						if (getYuanbaoNum() >= 10) {
							shouDizi(1, true);
						} else {
							showBuySucDialog("英雄，元宝不足。", 16);
						}
					}
				}
			}
			break;
		case R.id.jishi_stbtn2:
			UmengEvent.sendEvent(this, UmengEvent.jiuguan_zhaomu_checked);
			type = 2;
			if (isClickFirst) {
				isClickFirst = false;
				if (task != null) {
					if (task.getMiaocha()[1] != null && task.getMiaocha()[1] <= 0) {
						shouDizi(2, false);
					} else {
						if (getYuanbaoNum() >= 100) {
							shouDizi(2, true);
						} else {
							showBuySucDialog("英雄，元宝不足。", 16);
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * Handles the buttons of the buy-result dialog. The same button does different things
	 * depending on buyDialogType: success (15) or a prompt to recharge (16 or 17).
	 */
	View.OnClickListener myListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buy_left_btn:
				switch (buyDialogType) {
				case 15:
					MLog.println("showBuySucDialog->BUYDAOJUSUC");
					closeBuyDialog();
					if (popupWindow1 != null) {
						popupWindow1.dismiss();
						popupWindow1 = null;
					}
					// Switches to tab 0, then starts the package screen inside the home group with
					// CLEAR_TOP.
					TabHostActivity th = TabHostActivity.getInstance();
					th.mTabHost.setCurrentTab(0);
					ShouYeActivityGroup shouyeGroup = ShouYeActivityGroup.getInstance();
					TabGroupActivity tb = shouyeGroup;
					Intent intent = new Intent(shouyeGroup, BaoGuoActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tb.startChildActivity("BaoGuoActivity", intent);
					break;
				case 16:
				case 17:
					MLog.println("showBuySucDialog->YUANBAOBUZU1");
					closeBuyDialog();
					break;
				}
				break;

			case R.id.buy_right_btn:
				switch (buyDialogType) {
				case 15:
					closeBuyDialog();
					break;

				case 16:
				case 17:
					MLog.println("showBuySucDialog->YUANBAOBUZU2");
					closeBuyDialog();
					// The result dialog is closed before the recharge dialog opens.
					showChongZhiDialog();
					break;
				}
				break;
			case R.id.buy_close:
			case R.id.close:
				closeBuyDialog();
				break;
			}
		}
	};

	/**
	 * 显示购买道具弹出框
	 * */
	private void showPopWindow(View v) {
		// The clicked view's tag must be a GoodsInfo. Any open popup is closed first, and the
		// total starts at one unit price.
		buydaojuinfo = (GoodsInfo) v.getTag();
		goodprice = buydaojuinfo.GoodsPrice == null ? 0 : Integer
				.parseInt(buydaojuinfo.GoodsPrice);
		if (popupWindow != null) {
			closePopup();
		}
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.daoju_buy_popwindow, null);
		changeFonts((ViewGroup) contentView, this);
		popupWindow = new TopActivity.Mydialog(this, R.style.my_dialog);
		popupWindow.setContentView(contentView);
		popupWindow.show();
		// 设置各个控件的点击响应
		TextView daoju_buy_type_tv = (TextView) contentView.findViewById(R.id.daoju_buy_type_tv);
		daoju_sum_money = (TextView) contentView.findViewById(R.id.daoju_sum_money);
		String str = "<font color='#b10000'><b>" + buydaojuinfo.name + "</b></font>";
		daoju_buy_type_tv.setText(Html.fromHtml(String.format(getResources().getString(
				R.string.daoju_buy_type), str)));

		buy_daoju_jia_ll = (LinearLayout) contentView.findViewById(R.id.buy_daoju_jia_ll);
		buy_daoju_jian_ll = (LinearLayout) contentView.findViewById(R.id.buy_daoju_jian_ll);
		// The minus control starts hidden because the count starts at its minimum.
		buy_daoju_jian_ll.setVisibility(View.INVISIBLE);// 刚进入时减号看不见
		ImageView daoju_buy_close = (ImageView) contentView
				.findViewById(R.id.daoju_buy_popupwindow_close);
		daoju_buy_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg) {
				popupWindow.dismiss();
				popupWindow = null;

			}
		});
		ImageButton btn_daoju_buy_jia = (ImageButton) contentView
				.findViewById(R.id.btn_daoju_buy_jia);
		ImageButton btn_daoju_buy_double_jian = (ImageButton) contentView
				.findViewById(R.id.btn_daoju_buy_double_jian);
		ImageButton btn_daoju_buy_double_jia = (ImageButton) contentView
				.findViewById(R.id.btn_daoju_buy_double_jia);
		ImageButton btn_daoju_buy_jian = (ImageButton) contentView
				.findViewById(R.id.btn_daoju_buy_jian);
		et_daoju_buy_num = (EditText) contentView.findViewById(R.id.et_daoju_buy_num);

		// Puts the cursor at the end of the count's starting text.
		et_daoju_buy_num.setSelection(et_daoju_buy_num.getEditableText().toString().length());
		Button open_config_btn = (Button) contentView.findViewById(R.id.open_config_btn);
		Button open_close_btn = (Button) contentView.findViewById(R.id.open_close_btn);

		open_config_btn.setBackgroundResource(R.drawable.selector_btn_red2);
		open_config_btn.setText("确定");
		open_close_btn.setBackgroundResource(R.drawable.selector_btn_red2);
		open_close_btn.setText("关闭");

		// The tag carries the item so the confirm handler knows what to buy.
		open_config_btn.setTag(buydaojuinfo);
		btn_daoju_buy_jia.setOnClickListener(listener);
		btn_daoju_buy_jian.setOnClickListener(listener);
		open_config_btn.setOnClickListener(listener);
		open_close_btn.setOnClickListener(listener);
		btn_daoju_buy_double_jian.setOnClickListener(listener);
		btn_daoju_buy_double_jia.setOnClickListener(listener);
		daoju_sum_money.setText(goodprice + "");

		// Keeps the count within 1 to the affordable maximum. For example, with 250 yuanbao at 30
		// each the maximum is 8, so typing 12 resets the text to 8 and hides plus. A reset calls
		// setText, which runs this watcher again with the clamped value.
		et_daoju_buy_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!et_daoju_buy_num.getText().toString().equals("")) {
					int maxnum = getYuanbaoNum() / goodprice;
					if (getBuyNum() <= 0) {
						ShowTishiDialog("英雄,购买数量要大于0", JiShiActivity.this);
						et_daoju_buy_num.setText("1");
						buy_daoju_jia_ll.setVisibility(View.VISIBLE);
						buy_daoju_jian_ll.setVisibility(View.INVISIBLE);
					} else if (getBuyNum() == 1) {
						buy_daoju_jia_ll.setVisibility(View.VISIBLE);
						buy_daoju_jian_ll.setVisibility(View.INVISIBLE);
					} else if (getBuyNum() > maxnum) {
						ShowTishiDialog("英雄, 已达到最大购买数量", JiShiActivity.this);
						et_daoju_buy_num.setText(maxnum + "");
						buy_daoju_jia_ll.setVisibility(View.INVISIBLE);
						buy_daoju_jian_ll.setVisibility(View.VISIBLE);
					} else {
						buy_daoju_jia_ll.setVisibility(View.VISIBLE);
						buy_daoju_jian_ll.setVisibility(View.VISIBLE);
					}
				}
				// Runs even when the field is empty, which makes getBuyNum 0 and the total 0.
				daoju_sum_money.setText(goodprice * getBuyNum() + "");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * Preview for gift 4068. Each name gets the suffix 灵魂, and each item row is followed by a
	 * spacer view 7 pixels high.
	 */
	private void showLibaoHPPopWindow(List<DialogInfos> list, boolean isOpenBack) {
		if (popupWindow != null) {
			closePopup();
		}

		if (list != null) {
			View contentView = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.baoguo_libao_open_popwindow, null);
			changeFonts((ViewGroup) contentView, this);
			popupWindow = new TopActivity.Mydialog(this, R.style.my_dialog);
			popupWindow.setContentView(contentView);
			popupWindow.show();
			TextView gongxi = (TextView) contentView.findViewById(R.id.goods_gongxi);
			TextView title = (TextView) contentView.findViewById(R.id.baoguo_title);
			ImageButton titleButton = (ImageButton) contentView.findViewById(R.id.baoguo_close);
			Button submit = (Button) contentView.findViewById(R.id.open_config);
			LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.goods_list_layout);

			submit.setBackgroundResource(R.drawable.selector_btn_red2);
			submit.setText("关闭");
			title.setText("礼包预览");
			if (!isOpenBack) {
				gongxi.setText("");
			}
			for (DialogInfos infos : list) {

				RelativeLayout r_layout = (RelativeLayout) View.inflate(this,
						R.layout.baoguo_libao_item, null);
				changeFonts(r_layout, JiShiActivity.this);
				ImageView goods_img = (ImageView) r_layout.findViewById(R.id.libao_img);
				goods_img
						.setImageResource(getResId(infos.id, infos.type == 1 ? 2 : infos.type));
				TextView name = (TextView) r_layout.findViewById(R.id.libao_name);
				TextView num = (TextView) r_layout.findViewById(R.id.libao_num);

				if (infos.type == 3 || infos.type == 4) {

					String rank = "(" + Utils.getRank1(infos.Rank) + ")";

					ImageView libao_kuang = (ImageView) r_layout.findViewById(R.id.libao_kuang);
					libao_kuang.setVisibility(View.VISIBLE);
					libao_kuang.setBackgroundResource(ImageUtils.getKuangId(infos.Rank, false));
					goods_img.setBackgroundResource(ImageUtils.getSmallBackgroud(infos.Rank, false));

				}
				if (infos.type == 1) {

					ImageView libao_kuang = (ImageView) r_layout.findViewById(R.id.libao_kuang);
					libao_kuang.setVisibility(View.VISIBLE);
					libao_kuang.setBackgroundResource(ImageUtils.getKuangId(Utils.getStarNum1(infos.Rank)
							+ "", false));
					goods_img.setBackgroundResource(ImageUtils.getSmallBackgroud(
							Utils.getStarNum1(infos.Rank) + "", false));

				}
				name.setText(infos.name + "灵魂");
				num.setText("数量：" + infos.num);
				layout.addView(r_layout);
				View v = new View(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						7);
				v.setLayoutParams(params);
				layout.addView(v);
			}
			submit.setOnClickListener(listener);
			titleButton.setOnClickListener(listener);

		} else {
			showToast(JiShiActivity.this, R.string.systemerroy);
		}
	}

	/**
	 * Same layout as showLibaoHPPopWindow, except that types 3 and 4 add their rank in parentheses
	 * after the name.
	 */
	private void showLibaoPopWindow(List<DialogInfos> list, boolean isOpenBack) {
		if (popupWindow != null) {
			closePopup();
		}

		if (list != null) {
			View contentView = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.baoguo_libao_open_popwindow, null);
			changeFonts((ViewGroup) contentView, this);
			popupWindow = new TopActivity.Mydialog(this, R.style.my_dialog);
			popupWindow.setContentView(contentView);
			popupWindow.show();
			TextView gongxi = (TextView) contentView.findViewById(R.id.goods_gongxi);
			TextView title = (TextView) contentView.findViewById(R.id.baoguo_title);
			ImageButton titleButton = (ImageButton) contentView.findViewById(R.id.baoguo_close);
			Button submit = (Button) contentView.findViewById(R.id.open_config);
			LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.goods_list_layout);

			submit.setBackgroundResource(R.drawable.selector_btn_red2);
			submit.setText("关闭");
			title.setText("礼包预览");
			if (!isOpenBack) {
				gongxi.setText("");
			}
			for (DialogInfos infos : list) {

				RelativeLayout r_layout = (RelativeLayout) View.inflate(this,
						R.layout.baoguo_libao_item, null);
				changeFonts(r_layout, JiShiActivity.this);
				ImageView goods_img = (ImageView) r_layout.findViewById(R.id.libao_img);
				goods_img
						.setImageResource(getResId(infos.id, infos.type == 1 ? 2 : infos.type));
				TextView name = (TextView) r_layout.findViewById(R.id.libao_name);
				TextView num = (TextView) r_layout.findViewById(R.id.libao_num);
				String rank = "";
				if (infos.type == 3 || infos.type == 4) {

					rank = "(" + Utils.getRank1(infos.Rank) + ")";

					ImageView libao_kuang = (ImageView) r_layout.findViewById(R.id.libao_kuang);
					libao_kuang.setVisibility(View.VISIBLE);
					libao_kuang.setBackgroundResource(ImageUtils.getKuangId(infos.Rank, false));
					goods_img.setBackgroundResource(ImageUtils.getSmallBackgroud(infos.Rank, false));
				}
				if (infos.type == 1) {

					ImageView libao_kuang = (ImageView) r_layout.findViewById(R.id.libao_kuang);
					libao_kuang.setVisibility(View.VISIBLE);
					libao_kuang.setBackgroundResource(ImageUtils.getKuangId(Utils.getStarNum1(infos.Rank)
							+ "", false));
					goods_img.setBackgroundResource(ImageUtils.getSmallBackgroud(
							Utils.getStarNum1(infos.Rank) + "", false));

				}
				name.setText(infos.name + rank);
				num.setText("数量：" + infos.num);
				layout.addView(r_layout);
				View v = new View(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						7);
				v.setLayoutParams(params);
				layout.addView(v);
			}
			submit.setOnClickListener(listener);
			titleButton.setOnClickListener(listener);

		} else {
			showToast(JiShiActivity.this, R.string.systemerroy);
		}
	}

	/**
	 * Opens the detail dialog as popupWindow1. Its buy button is tagged with the goods so the
	 * shared listener's daoju_open case can open the buy dialog over it.
	 */
	private void showGoodsInfo(GoodsInfo goodsInfo, View v) {
		View contentView = LayoutInflater.from(getParent()).inflate(
				R.layout.goods_info_popwindow, null);
		changeFonts((ViewGroup) contentView, this);
		popupWindow1 = new TopActivity.Mydialog(this, R.style.my_dialog);
		popupWindow1.setContentView(contentView);
		popupWindow1.show();
		TextView content = (TextView) contentView.findViewById(R.id.daoju_content);
		TextView name = (TextView) contentView.findViewById(R.id.daoju_name);
		ImageView daoju_img = (ImageView) contentView.findViewById(R.id.daoju_img);
		Button close = (Button) contentView.findViewById(R.id.daoju_close);
		Button open = (Button) contentView.findViewById(R.id.daoju_open);
		ImageView close_img = (ImageView) contentView.findViewById(R.id.daoju_close_img);
		Button _10_open = (Button) contentView.findViewById(R.id.daoju_10_open);
		_10_open.setVisibility(View.GONE);
		open.setText("购买");
		daoju_img.setImageResource(getResId(goodsInfo.GoodsID, 0));
		content.setText(goodsInfo.explain);
		name.setText(goodsInfo.name);
		open.setTag(goodsInfo);
		open.setOnClickListener(listener);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundPlayer.boom();
				if (popupWindow1 != null) {
					popupWindow1.dismiss();
					popupWindow1 = null;
				}

			}
		});

		close_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SoundPlayer.boom();
				if (popupWindow1 != null) {
					popupWindow1.dismiss();
					popupWindow1 = null;
				}

			}
		});

	}

	// 获取购买的数量
	private int getBuyNum() {
		// An empty field counts as 0; text that is not an integer throws.
		return et_daoju_buy_num.getText().toString().equals("") ? 0 : Integer
				.parseInt(et_daoju_buy_num.getText().toString());
	}

	// 获取购买的费用
	private int getBuyMoney() {
		// Reads the total shown in the buy dialog. This is the amount busiBuyDaoju deducts.
		return Integer.parseInt(daoju_sum_money.getText().toString());
	}

	// 购买成功后传过来的当前数量
	private void setBtnNum() {
		// Adds the bought count to the held count; for example, "3" held plus 5 bought gives "8",
		// and a null held count starts from 0.
		for (GoodsInfo info : daoju_list) {
			if (info.GoodsID.equals(buydaojuinfo.GoodsID)) {
				int i = info.GoodsNum == null ? 0 : Integer.parseInt(info.GoodsNum);
				info.GoodsNum = (getBuyNum() + i) + "";
			}
		}
		for (int i = 0; i < daoju_list.size(); i++) {
			MLog.i("list.get(i).GoodsID", daoju_list.get(i).GoodsID);
			if (daoju_list.get(i).GoodsID.equals("4016")
					|| daoju_list.get(i).GoodsID.equals("4017")) {
				daoju_list.remove(i);
			}
		}
		daojuAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds item rows from daoju_list. The buy button opens the buy dialog only when yuanbao
	 * covers one unit; otherwise it shows prompt 17. Tapping the row opens the details.
	 */
	class DaojuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return daoju_list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GroupViewHolder holder = null;
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = LayoutInflater.from(JiShiActivity.this).inflate(
						R.layout.jishi_daoju_item, null);
				changeFonts((ViewGroup) convertView, JiShiActivity.this);
				holder.daoju_title_tv = (TextView) convertView.findViewById(R.id.daoju_title_tv);
				holder.daoju_num_btn = (Button) convertView.findViewById(R.id.daoju_num_btn);
				holder.daoju_gm_btn = (Button) convertView.findViewById(R.id.daoju_gm_btn);
				holder.daoju_content_tv = (TextView) convertView
						.findViewById(R.id.daoju_content_tv);
				holder.daoju_imgbtn = (ImageView) convertView.findViewById(R.id.daoju_imgbtn);
				holder.daoju_money_tv = (TextView) convertView.findViewById(R.id.daoju_money_tv);
				holder.daoju_item_fl = (FrameLayout) convertView
						.findViewById(R.id.daoju_item_fl);

				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}
			// Listeners are set again on every bind, so a recycled row acts on its current item.
			final GoodsInfo info = daoju_list.get(position);
			MLog.i("info.GoodsID", info.GoodsID);
			holder.daoju_imgbtn.setImageResource(getResId(info.GoodsID, 0));
			holder.daoju_title_tv.setText(info.name);
			holder.daoju_num_btn.setText(info.GoodsNum == null ? "0" : info.GoodsNum);

			holder.daoju_content_tv.setText(info.explain);
			holder.daoju_money_tv.setText(info.GoodsPrice);
			holder.daoju_gm_btn.setTag(info);
			holder.daoju_gm_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SoundPlayer.boom();
					if (getYuanbaoNum() < Integer.parseInt(info.GoodsPrice)) {
						showBuySucDialog("英雄，元宝不够了，快去充值吧", 17);
					} else {
						showPopWindow(v);
					}

				}
			});

			holder.daoju_item_fl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SoundPlayer.boom();
					showGoodsInfo(info, v);
				}
			});

			return convertView;
		}

		class GroupViewHolder {
			ImageView daoju_imgbtn;
			TextView daoju_title_tv;
			Button daoju_num_btn;
			Button daoju_gm_btn;
			TextView daoju_content_tv;
			TextView daoju_money_tv;
			FrameLayout daoju_item_fl;
		}
	}

	/**
	 * Builds gift rows from goodsInfos. Both clickable views carry the gift as their tag and share
	 * the activity's listener.
	 */
	class LiBaoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return goodsInfos.size();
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
			GroupViewHolder holder = null;
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = LayoutInflater.from(JiShiActivity.this).inflate(
						R.layout.jishi_libao_item, null);
				changeFonts((ViewGroup) convertView, JiShiActivity.this);
				holder.libao_title_tv = (TextView) convertView.findViewById(R.id.libao_title_tv);
				holder.libao_item_fl = (FrameLayout) convertView.findViewById(R.id.libao_item_fl);
				holder.libao_content_tv = (TextView) convertView.findViewById(R.id.libao_content_tv);
				holder.libao_yuan_money_tv = (TextView) convertView
						.findViewById(R.id.libao_yuan_money_tv);
				holder.libao_imgbtn = (ImageView) convertView.findViewById(R.id.libao_imgbtn);
				holder.libao_tejia_money_tv = (TextView) convertView
						.findViewById(R.id.libao_tejia_money_tv);
				holder.libao_gm_btn = (Button) convertView.findViewById(R.id.libao_gm_btn);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}
			final GoodsInfo info = goodsInfos.get(position);
			holder.libao_gm_btn.setTag(info);
			holder.libao_item_fl.setTag(info);
			holder.libao_title_tv.setText(info.name);
			MLog.i("GoodsID", info.GoodsID);
			MLog.i("Name", info.name);

			// Gift 4068 gets its own image; every other gift uses the sui_goods_4047 drawable.
			if (info.GoodsID.equals("4068")) {
				holder.libao_imgbtn.setImageResource(R.drawable.sui_goods_4068);
			} else {
				holder.libao_imgbtn.setImageResource(R.drawable.sui_goods_4047);
			}

			holder.libao_content_tv.setText(info.explain);
			holder.libao_yuan_money_tv.setText(info.PrimeCost);
			holder.libao_tejia_money_tv.setText(info.GoodsPrice);
			holder.libao_gm_btn.setOnClickListener(listener);
			holder.libao_item_fl.setOnClickListener(listener);
			return convertView;
		}

		class GroupViewHolder {
			ImageView libao_imgbtn;
			TextView libao_title_tv;
			TextView libao_content_tv;
			Button libao_gm_btn;
			TextView libao_yuan_money_tv;
			TextView libao_tejia_money_tv;
			FrameLayout libao_item_fl;
		}
	}

	/**
	 * Dismisses the buy or preview dialog and clears the reference so a later open starts fresh.
	 */
	public void closePopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * Null tasks are skipped; each other task has its flag cleared and is then cancelled with
	 * cancel(true).
	 */
	private void cancelTask(DaoJiShiTask... tasks) {
		MLog.i("dddddddcccc", "s");
		for (DaoJiShiTask task : tasks) {
			if (task != null) {
				task.setFlag(false);
				task.cancel(true);
			}
		}
	}

	/**
	 * Shared by the buy dialog, the gift rows, the previews and recruit button 3. Clicks are
	 * dropped while isFrozen is true.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!isFrozen) {
				SoundPlayer.boom();
				int num = 0;
				int maxnum;
				switch (v.getId()) {
				case R.id.daoju_open:
					GoodsInfo info1 = (GoodsInfo) v.getTag();
					if (getYuanbaoNum() < Integer.parseInt(info1.GoodsPrice)) {
						showBuySucDialog("英雄，元宝不够了，快去充值吧", 17);
					} else {
						showPopWindow(v);
					}
					break;
				// With no break here, jishi_stbtn3 falls through into the guide image's case, so
				// both start the type-3 recruit and only the real button logs the event.
				case R.id.jishi_stbtn3:
					UmengEvent.sendEvent(JiShiActivity.this,
							UmengEvent.umeng_tab_j_shoutu_zhaomu);
				case R.id.zhiyin_image:
					if (isClickFirst) {
						isClickFirst = false;
						type = 3;
						if (task != null) {
							// Free when slot 2 has run down; otherwise it needs 300 yuanbao. In
							// guide mode with too little, no prompt is shown and the guard is
							// re-armed.
							if (task.getMiaocha()[2] != null && task.getMiaocha()[2] <= 0) {
								shouDizi(3, false);
							} else {
								if (getYuanbaoNum() >= 300) {
									shouDizi(3, true);
								} else if (!getIsNeedZhiyin()){
									showBuySucDialog("英雄，元宝不足。", 16);
								} else {
									isClickFirst = true;
								}
							}
						}
					}
					break;
				// Steps only while the current total is within yuanbao. The count is capped at the
				// maximum; for example, 100 yuanbao at 30 each gives a maximum of 3, so from 2 the
				// count becomes 3 with a total of 90 and plus is hidden.
				case R.id.btn_daoju_buy_jia:
					buy_daoju_jian_ll.setVisibility(View.VISIBLE);
					maxnum = getYuanbaoNum() / goodprice;
					if (getBuyMoney() <= getYuanbaoNum()) {
						if ((num = getBuyNum() + 1) >= maxnum) {
							buy_daoju_jia_ll.setVisibility(View.INVISIBLE);
							num = maxnum;
						}
						et_daoju_buy_num.setText(num + "");
						daoju_sum_money.setText(goodprice * num + "");
					}
					break;
				// The count never goes below 1; for example, stepping down from 2 gives 1 and
				// hides minus.
				case R.id.btn_daoju_buy_jian:
					buy_daoju_jia_ll.setVisibility(View.VISIBLE);
					if (getBuyNum() > 0) {
						if ((num = getBuyNum() - 1) <= 1) {
							num = 1;
							buy_daoju_jian_ll.setVisibility(View.INVISIBLE);
						}
						et_daoju_buy_num.setText(num + "");
						daoju_sum_money.setText(goodprice * num + "");
					}
					break;
				// For example, with a count of 1 and a maximum of 8, 11 is capped to 8.
				case R.id.btn_daoju_buy_double_jia:
					buy_daoju_jian_ll.setVisibility(View.VISIBLE);
					maxnum = getYuanbaoNum() / goodprice;
					if (getBuyMoney() <= getYuanbaoNum()) {
						if ((num = getBuyNum() + 10) >= maxnum) {
							buy_daoju_jia_ll.setVisibility(View.INVISIBLE);
							num = maxnum;
						}
						et_daoju_buy_num.setText(num + "");
						daoju_sum_money.setText(goodprice * num + "");
					}
					break;

				// For example, 15 becomes 5, while 8 gives -2 and is raised to 1.
				case R.id.btn_daoju_buy_double_jian:
					buy_daoju_jia_ll.setVisibility(View.VISIBLE);
					if (getBuyNum() > 0) {
						if ((num = getBuyNum() - 10) <= 1) {
							num = 1;
							buy_daoju_jian_ll.setVisibility(View.INVISIBLE);
						}
						et_daoju_buy_num.setText(num + "");
						daoju_sum_money.setText(goodprice * num + "");
					}
					break;
				// A count of 0 or less shows a prompt and sends nothing. The purchase event is
				// logged in both cases.
				case R.id.open_config_btn:
					if (getBuyNum() <= 0) {
						ShowTishiDialog("请输入购买数量", JiShiActivity.this);
					} else {
						GoodsInfo info = (GoodsInfo) v.getTag();
						buyDaoJu(info.GoodsID, getBuyNum() + "");
						closePopup();
					}
					UmengEvent.sendEvent(JiShiActivity.this,
							UmengEvent.umeng_tab_j_daoju_item_buy_config,
							getBuyNum() + "");

					break;
				// Every close button of the buy and preview dialogs just dismisses popupWindow.
				case R.id.open_config:
				case R.id.baoguo_close:
				case R.id.open_close_btn:
				case R.id.daoju_buy_close:
					closePopup();

					break;

				// buyLibaoinfo is stored before the request because the reply handler reads it.
				// The request sends the gift's ID, not its GoodsID.
				case R.id.libao_gm_btn:
					UmengEvent.sendEvent(JiShiActivity.this,
							UmengEvent.umeng_tab_j_daoju_item_buy);
					GoodsInfo info = (GoodsInfo) v.getTag();
					if (IsCanBuyLibao(info)) {
						buyLibaoinfo = info;
						buyLibao(info.ID);
					}

					break;
				// The helper field must already be set by a list load. goodsValue is a
				// comma-separated list of "id*num" pairs; for example, "A*2,B*5" gives two
				// entries. The database stays open until the preview has been built.
				case R.id.libao_item_fl:
					openWriteDb();
					GoodsInfo info2 = (GoodsInfo) v.getTag();
					helper.getJishiGoodsNew(info2);
					List<DialogInfos> list = new ArrayList<DialogInfos>();
					MLog.i("info2.goodsValue==", info2.goodsValue);
					String[] str = info2.goodsValue.split(",");
					for (int i = 0; i < str.length; i++) {
						String[] rs = str[i].split("[*]");
						DialogInfos infos = new DialogInfos(rs[0], rs[1]);
						list.add(Utils.getDialogInfosNew(JiShiActivity.this, infos.id,
								infos.num, false, null));
					}
					if (info2.GoodsID.equals("4068")) {
						showLibaoHPPopWindow(list, false);
					} else {
						showLibaoPopWindow(list, false);
					}
					closeDb();
					break;
				}

			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves through the parent; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit(getParent());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
