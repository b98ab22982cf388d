/*
 * Shows one item, received in the launching intent, and lets the player upgrade it either one step
 * at a time or with a one-key upgrade that the server performs in a single call. A button click
 * sends a request tagged by the type field, and busiFinish routes the server reply to the matching
 * handler. That handler parses the XML result, writes the before and after states to the local
 * database and starts AnimActivity. When that activity closes, onResume sees isSuccess and
 * rebuilds the layout and numbers from the parsed result. The group info cached in the application
 * object supplies the balance (groupYinliang) and the group degree, which decide which buttons are
 * enabled.
 */
package com.lannonex.dota.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannonex.dota.db.DataEquHelper;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.sax.EquSAXHandler;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ZhuangBeiQianghuaActivity extends TopActivity {

	private TabGroupActivity parentActivity1;
	
	/**
	 * Values stored in type tell busiFinish, setWeightValue and onResume which request the latest
	 * reply belongs to; zero means no request has been sent yet, and every switch on type then
	 * does nothing.
	 */
	public final static int QIANGHUA = 1;
	public final static int ONEKEY_QIANGHUA = 2;

	private Button zbqh_exit;
	private Button zbqh_qh;
	private Button zbqh_onekey;
	private TextView zbqh_name_tv;
	private TextView zbqh_pinzhi_tv;
	private ImageView zbqh_equtype_iv;
	private ImageView zbqh_equtype_black_iv;
	private FrameLayout qhzb_touxiang_fl;
	private TextView zbqh_jianum_tv;
	private TextView zbqh_lv_tv;
	private TextView zbqh_equ_pre_tv;
	private TextView zbqh_equ_next_tv;
	private TextView zbqh_lv_pre_tv;
	private ImageView zbqh_lv_arrow;
	private ImageView zbqh_equ_fang_arrow;
	private TextView zbqh_lv_next_tv;
	private TextView qhzb_money_tv;
	private TextView onkey_qhzb_money_tv;
	private TextView qhzb_count;
	private TextView zbqh_jianum_tv_1j;

	private ViewStub viewstub_qianghua;
	private ViewStub viewstub_onekey_qianghua;

	/**
	 * Cost of the next single upgrade, shown in the price views and compared with the balance;
	 * after a one-key upgrade it instead holds the price reported by the server, which setYinliang
	 * then subtracts.
	 */
	private int QhEquPrice = 0;

	private Context mContext;
	private EquInfo equInfo;
	private ImageView zb_book_iv;
	private int type = 0;
	/**
	 * True between onPause and onResume, so taps that arrive while another activity is in front
	 * are ignored.
	 */
	private boolean isFrozen = false;
	/**
	 * Set when setQiangHuaBtn chooses the one-key layout; a failed money check on the single
	 * button greys that button only when this is false, and a successful single upgrade clears it.
	 */
	private boolean ishaveOneKey = false;
	private FrameLayout zbqh_ff;
	private LinearLayout zbqh_jianjie_ll;

	private LinearLayout yinliang_ll_new;
	private LinearLayout yinliang_ll_new2;
	private LinearLayout start_layout;
	
	/**
	 * Numeric copies of the item's type, rank and level strings; EquLevel is advanced from each
	 * server result, so the level cap and the next price follow the upgraded item.
	 */
	private int EquType;
	private int EquRank;
	private int EquLevel;
	private ImageView qh_image;
	private ImageView qh_image_kuang;
	
	private TextView qhzb_money_tv_new;
	private ImageView zbqh_result_type_iv;
	/**
	 * Each flag guards a one-time layout switch; the one-key switch also inflates a ViewStub,
	 * which can be inflated only once.
	 */
	private boolean isFirstQiangHua=true;
	private boolean isFirstOneKeyQH=true;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_zhuangbeiqianghua1);
		// The exit button calls this parent's goBack, and dialogs are shown against the parent
		// rather than this activity.
		parentActivity1 = (TabGroupActivity) getParent();
		mContext = this;
		equInfo = (EquInfo) getIntent().getParcelableExtra("qinghua_equ");
		
		if (equInfo != null) {

			// A null string becomes 0; a non-numeric string would throw NumberFormatException
			// here, before the layout is filled.
			EquType = equInfo.EquType != null ? Integer
					.parseInt(equInfo.EquType) : 0;
			EquRank = equInfo.EquRank != null ? Integer
					.parseInt(equInfo.EquRank) : 0;
			EquLevel = equInfo.EquLevel != null ? Integer
					.parseInt(equInfo.EquLevel) : 0;
		}

		// Computed before init because init shows this price and setQiangHuaBtn compares it with
		// the balance.
		QhEquPrice = Utils.getQhEquPrice(EquType, EquRank, EquLevel);
		menpai_info_bar();
		init();
		changeFonts((ViewGroup) findViewById(android.R.id.content),
				ZhuangBeiQianghuaActivity.this);
	}

	private void init() {
		viewstub_qianghua = (ViewStub) findViewById(R.id.viewstub_qianghua_1j);
		viewstub_onekey_qianghua = (ViewStub) findViewById(R.id.viewstub_onekey_qianghua);
		// The single-upgrade stub must be inflated before the lookups below; otherwise the views
		// that live in it would come back null.
		viewstub_qianghua.inflate();
		zbqh_exit = (Button) findViewById(R.id.zbqh_exit);
		zbqh_qh = (Button) findViewById(R.id.zbqh_qh);
		zbqh_onekey = (Button) findViewById(R.id.zbqh_onekey);

		zbqh_name_tv = (TextView) findViewById(R.id.zbqh_name_tv);
		zbqh_pinzhi_tv = (TextView) findViewById(R.id.zbqh_pinzhi_tv);
		TextView zhangbei_dengji_tv = (TextView) findViewById(R.id.zhangbei_dengji_tv);
		zhangbei_dengji_tv.setText("品质:" + Utils.getRank1(equInfo.EquRank));
		TextView tv_shenjiashu = (TextView) findViewById(R.id.shenjiashu_tv);
		tv_shenjiashu.setText(equInfo.EquPrice);
		TextView jianjiecontent_tv = (TextView) findViewById(R.id.jianjiecontent_tv);
		jianjiecontent_tv.setText(equInfo.EquDirections);

		zbqh_equtype_iv = (ImageView) findViewById(R.id.zbqh_equtype_iv);
		zbqh_equtype_black_iv = (ImageView) findViewById(R.id.zbqh_equtype_black_iv);
		qhzb_touxiang_fl = (FrameLayout) findViewById(R.id.qhzb_touxiang_fl);
		zbqh_jianum_tv = (TextView) findViewById(R.id.zbqh_jianum_tv);
		zbqh_lv_tv = (TextView) findViewById(R.id.zbqh_lv_tv);
		zbqh_equ_pre_tv = (TextView) findViewById(R.id.zbqh_equ_pre_tv);
		zbqh_equ_next_tv = (TextView) findViewById(R.id.zbqh_equ_next_tv_1j);
		zbqh_lv_pre_tv = (TextView) findViewById(R.id.zbqh_lv_pre_tv);
		zbqh_lv_arrow = (ImageView) findViewById(R.id.zbqh_lv_arrow);
		zbqh_equ_fang_arrow = (ImageView) findViewById(R.id.zbqh_equ_fang_arrow);
		zbqh_lv_next_tv = (TextView) findViewById(R.id.zbqh_lv_next_tv_1j);
		qhzb_money_tv = (TextView) findViewById(R.id.qhzb_money_tv);
		zbqh_jianjie_ll = (LinearLayout) findViewById(R.id.zbqh_jianjie_ll);
		yinliang_ll_new = (LinearLayout) findViewById(R.id.yinliang_ll_new);
		yinliang_ll_new2 = (LinearLayout) findViewById(R.id.yinliang_ll_new2);
		start_layout = (LinearLayout) findViewById(R.id.start_layout);
		qh_image = (ImageView) findViewById(R.id.qh_image);
		qh_image_kuang = (ImageView) findViewById(R.id.qh_image_kuang);
		zb_book_iv = (ImageView) findViewById(R.id.qhequ_book_iv);
		qhzb_money_tv_new = (TextView) findViewById(R.id.qhzb_money_tv_new);
		zbqh_result_type_iv = (ImageView) findViewById(R.id.zbqh_result_type_iv);
		
		zbqh_ff = (FrameLayout) findViewById(R.id.zbqh_ff);
		qhzb_count = (TextView) findViewById(R.id.qhzb_count_1j);
		onkey_qhzb_money_tv = (TextView) findViewById(R.id.onkey_qhzb_money_tv_1j);

		// Weight 0 with wrap_content lets the frame keep its natural size inside the parent
		// LinearLayout.
		zbqh_ff.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0));
		// The summary block stays hidden until the first successful single or one-key upgrade
		// shows it.
		zbqh_jianjie_ll.setVisibility(View.GONE);
		
		if (equInfo.EquType.equals("1")) {

		} else if (equInfo.EquType.equals("2")) {
			
		}
		ImageUtils.setEquSkillKuangBackgroud(this, zbqh_ff,
				equInfo.EquRank);
		qh_image.setBackgroundResource(getResId(equInfo.EquID,
				4));
		qh_image_kuang.setBackgroundResource(ImageUtils.getKuangId(
				equInfo.EquRank, false));
		setQiangHuaBtn();

		qhzb_money_tv_new.setText(new StringBuilder(String.valueOf(QhEquPrice))
				.toString());
		zbqh_name_tv.setText(equInfo.EquName);
		zbqh_pinzhi_tv.setText(Utils.getRank1(equInfo.EquRank));
		zbqh_lv_tv.setText("等级:" + equInfo.EquLevel);
		setWeight();

		zbqh_exit.setOnClickListener(listener);
		zbqh_qh.setOnClickListener(listener);
		zbqh_onekey.setOnClickListener(listener);

	}

	/**
	 * Chooses button looks from two tests. A group degree of at least 6 keeps the one-key button;
	 * otherwise it is hidden. Then the balance against QhEquPrice and the level cap decide whether
	 * the single button gets the active selector or the grey drawable. Example: balance 500 and
	 * price 800 greys the single button, and when one-key is available it greys the one-key button
	 * too.
	 */
	private void setQiangHuaBtn() {
		// groupYinliang must be a numeric string; null or text would throw here.
		int ylNum = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYinliang);
		if (!IsCanOneKeyStrong()) {
			zbqh_onekey.setVisibility(View.GONE);
			MLog.println("zbqh_onekey=1");
			if (IsMoneyEnough(ylNum,QhEquPrice)) {
				
					if (IsCanStrong()) {
						 zbqh_qh.setBackgroundResource(R.drawable.selector_btn_red4);
						zbqh_qh.setTextColor(getResources().getColor(R.color.white));
					} else {
						 zbqh_qh.setBackgroundResource(R.drawable.btn_red4_gray);
							zbqh_qh.setTextColor(getResources().getColor(R.color.white));
						
					}
			} else {
				
				 zbqh_qh.setBackgroundResource(R.drawable.btn_red4_gray);
					zbqh_qh.setTextColor(getResources().getColor(R.color.white));
			}
			zbqh_qh.setText(getString(R.string.qianghua2));
			zbqh_exit.setBackgroundResource(R.drawable.btn_red4);
			zbqh_exit.setText(getString(R.string.tuichu2));
		} else {
			
			// Recorded so the click handler leaves the single button's look alone when money runs
			// out.
			ishaveOneKey= true;
			if (IsMoneyEnough(ylNum,QhEquPrice)) {
				
					if (IsCanStrong()) {
						
						
							zbqh_qh.setBackgroundResource(R.drawable.selector_btn_red4);
							zbqh_qh.setTextColor(getResources().getColor(R.color.white));
						
						zbqh_qh.setText(getString(R.string.qianghua));
					} else //可以一键强化,但已无法继续强化
					{
						 zbqh_qh.setBackgroundResource(R.drawable.btn_red4_gray);
						zbqh_qh.setTextColor(getResources().getColor(R.color.white));
						
						zbqh_qh.setText(getString(R.string.qianghua));
							zbqh_onekey.setBackgroundResource(R.drawable.btn_red4_gray);
							zbqh_onekey.setTextColor(getResources().getColor(R.color.white));
						
						
					}
			} else {
				
				 zbqh_qh.setBackgroundResource(R.drawable.btn_red4_gray);
					zbqh_qh.setTextColor(getResources().getColor(R.color.white));
			
				
				zbqh_qh.setText(getString(R.string.qianghua));
				zbqh_qh.setBackgroundResource(R.drawable.btn_red4_gray);
					zbqh_onekey.setBackgroundResource(R.drawable.btn_red4_gray);
					zbqh_onekey.setTextColor(getResources().getColor(R.color.white));
					
		
			}
		}
	}

	/**
	 * Types 1, 2 and 3 select ATT, DEF or HP with a matching icon; any other type leaves these
	 * views unchanged.
	 */
	private void setWeight() {
		if (equInfo.EquType.equals("1")) {// 功
			zbqh_equtype_iv.setBackgroundResource(R.drawable.gong_red);
			zbqh_equtype_black_iv.setBackgroundResource(R.drawable.gong_red);
			zbqh_equ_pre_tv.setText(equInfo.ATT);
			zbqh_jianum_tv.setText(equInfo.ATT);
			
		} else if (equInfo.EquType.equals("2")) {// 防
			zbqh_equtype_iv.setBackgroundResource(R.drawable.fang_red);
			zbqh_equtype_black_iv.setBackgroundResource(R.drawable.fang_red);
			zbqh_equ_pre_tv.setText(equInfo.DEF);
			zbqh_jianum_tv.setText(equInfo.DEF);
			
		} else if (equInfo.EquType.equals("3")) {// 血
			zbqh_equtype_iv.setBackgroundResource(R.drawable.xue_red);
			zbqh_equtype_black_iv.setBackgroundResource(R.drawable.xue_red );zbqh_jianum_tv.setText(equInfo.HP);
			zbqh_equ_pre_tv.setText(equInfo.HP);
			
		}
	}

	// 是否可以一键强化 门派等级>=6
	private Boolean IsCanOneKeyStrong() {
		int menpaiLevel;
		// A missing degree counts as 0, so the one-key option stays hidden; a degree of "6" or
		// more enables it.
		if (getSuiApplication().getMenpaiInfo().groupDegree == null)
			menpaiLevel = 0;
		else
			menpaiLevel = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree);	
		if (menpaiLevel >= 6)
			return true;
		return false;
	}

	// 银两是否足够强 Strong-->强化
	private Boolean IsMoneyEnough(int leftMoney, int QhEquPrice) {
		// Equality counts as enough: a balance of 300 and a price of 300 returns true.
		if (leftMoney >= QhEquPrice) {
			return true;
		}
		return false;
	}

	/*最新属性值 Start*/
	EquInfo qhafterinfo = new EquInfo();//接口返回的强化后属性值
	EquInfo qhbeferinfo = new EquInfo();//强化前属性值

	/**
	 * Shows the before value next to the after value for the stat chosen by EquType, reveals the
	 * arrows and next-value views, and then advances EquLevel to the server's level. For a single
	 * upgrade the next price is recomputed from the new level. For one-key, the server's
	 * EquInfoYLPrice is shown and kept, and the run count IsNum is displayed.
	 */
	private void setWeightValue() {
		if (equInfo.EquType.equals("1")) {// 功
			
			zbqh_jianum_tv.setText(qhbeferinfo.ATT);
			zbqh_equ_next_tv.setText(qhafterinfo.ATT);
		} else if (equInfo.EquType.equals("2")) {// 防
		
			zbqh_jianum_tv.setText(qhbeferinfo.DEF);
			zbqh_equ_next_tv.setText(qhafterinfo.DEF);
		} else if (equInfo.EquType.equals("3")) {// 血
			
			zbqh_jianum_tv.setText(qhbeferinfo.HP);
			zbqh_equ_next_tv.setText(qhafterinfo.HP);
		}
		
		zbqh_lv_pre_tv.setText("等级:"+qhbeferinfo.EquLevel);
		zbqh_lv_next_tv.setText(qhafterinfo.EquLevel);
		MLog.i("qhafterinfo.EquLevel", qhafterinfo.EquLevel);
		MLog.i("qhbeferinfo.EquLevel", qhbeferinfo.EquLevel);
		zbqh_lv_tv.setText("等级:"+qhbeferinfo.EquLevel);

		zbqh_lv_arrow.setVisibility(View.VISIBLE);
		zbqh_lv_next_tv.setVisibility(View.VISIBLE);
		zbqh_equ_next_tv.setVisibility(View.VISIBLE);
		zbqh_equ_fang_arrow.setVisibility(View.VISIBLE);
		
		// Must happen before the switch so that getQhEquPrice and later IsCanStrong calls use the
		// upgraded level; a null level resets it to 0.
		EquLevel = qhafterinfo.EquLevel != null ? Integer
				.parseInt(qhafterinfo.EquLevel) : 0;
			
		switch (type) {
		/*强化*/
		case QIANGHUA:{
			QhEquPrice = Utils.getQhEquPrice(EquType, EquRank, EquLevel);
			qhzb_money_tv.setText(new StringBuilder(String.valueOf(QhEquPrice))
					.toString());
			break;
		}
		/*一键强化*/
		case ONEKEY_QIANGHUA:{
			start_layout.setVisibility(View.VISIBLE);
			qhzb_count.setText(qhafterinfo.IsNum);
			// Kept in QhEquPrice because onResume calls setYinliang after this method, so this
			// exact amount is debited for the one-key run.
			QhEquPrice = qhafterinfo.EquInfoYLPrice != null ? Integer
					.parseInt(qhafterinfo.EquInfoYLPrice) : 0;
			onkey_qhzb_money_tv.setText(qhafterinfo.EquInfoYLPrice);
			break;
		}
		default:
			break;
		}
	}
	/*最新属性值 End*/
	
	/**强化控件移动*/
	private void QH_setKongJian() {
		// The body runs only once. After the first single upgrade it hides the one-key button and
		// the first price row, shows the second price row and the summary block, and relabels the
		// main button.
		if (isFirstQiangHua) {
			zbqh_exit.setBackgroundResource(R.drawable.selector_btn_red4);
			zbqh_exit.setText(getString(R.string.tuichu2));
			zbqh_onekey.setVisibility(View.GONE);
			MLog.println("zbqh_onekey=2");

			yinliang_ll_new.setVisibility(View.GONE);
			yinliang_ll_new2.setVisibility(View.VISIBLE);
			
			zbqh_qh.setBackgroundResource(R.drawable.btn_red4);
			zbqh_qh.setTextColor(getResources().getColor(R.color.white));
			zbqh_qh.setText("继续强化");
			zbqh_jianjie_ll.setVisibility(View.VISIBLE);
			isFirstQiangHua = false;
		}
	}
	/**一键强化控件移动*/
	private void QH_ONE_setKongJian() {
		// Replaces the single-upgrade area with the one-key stub. The type icon, previous-value
		// and previous-level fields are rebound to views inside the new layout, so setWeightValue
		// writes there afterwards. A second inflate would throw, which the flag prevents.
		if(isFirstOneKeyQH){
			zbqh_jianjie_ll.setVisibility(View.VISIBLE);
			
			zbqh_exit.setBackgroundResource(R.drawable.selector_btn_red4);
			zbqh_exit.setText(getString(R.string.tuichu2));
			zbqh_onekey.setVisibility(View.GONE);
			MLog.println("zbqh_onekey=1");
			yinliang_ll_new.setVisibility(View.GONE);
			
			zbqh_qh.setVisibility(View.GONE);
			
			viewstub_qianghua.setVisibility(View.GONE);
			
			View view = viewstub_onekey_qianghua.inflate();

			zbqh_equtype_black_iv = (ImageView) view.findViewById(R.id.zbqh_equtype_black_iv);
			if (equInfo.EquType.equals("1")) {//功
				zbqh_equtype_black_iv.setBackgroundResource(R.drawable.gong_red);
			} else if (equInfo.EquType.equals("2")) {
				zbqh_equtype_black_iv.setBackgroundResource(R.drawable.fang_red);
			} else if (equInfo.EquType.equals("3")) {
				zbqh_equtype_black_iv.setBackgroundResource(R.drawable.xue_red);
			}
			zbqh_equ_pre_tv = (TextView) view.findViewById(R.id.zbqh_equ_pre_tv);
			zbqh_lv_pre_tv = (TextView) view.findViewById(R.id.zbqh_lv_pre_tv);
			isFirstOneKeyQH = false;
		}
	}
	/**
	 * Sets type before sending so the asynchronous reply reaches busiQiangHuaInfo. The group id,
	 * the item's record id and the MAC go as parameters, and this activity receives the reply
	 * through busiFinish.
	 */
	private void getEquInfo() {
		showProcess(getParent(), "");
		type = QIANGHUA;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("EquInfoID", equInfo.ID);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Equ/EquInfo.svc?wsdl",
				"EquInfo_Intensify",
				"http://tempuri.org/IEquInfo/EquInfo_Intensify", params, this);
	}

	/**
	 * Same as getEquInfo, but calls the one-key operation and tags the reply ONEKEY_QIANGHUA.
	 */
	private void getOneKeyEquInfo() {
		showProcess(getParent(), "");
		type = ONEKEY_QIANGHUA;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("EquInfoID", equInfo.ID);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Equ/EquInfo.svc?wsdl",
				"EquInfo_Intensify_One",
				"http://tempuri.org/IEquInfo/EquInfo_Intensify_One", params,
				this);
	}

	// 是否可以再强化 装备等级 < 门派等级*3
	private Boolean IsCanStrong() {
		// The cap is three levels per group degree. Degree 5 allows levels below 15, so EquLevel
		// 14 returns true and 15 returns false. A missing degree gives a cap of 0, which blocks
		// every upgrade.
		int degree = getSuiApplication().getMenpaiInfo().groupDegree == null ? 0
				: Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree);

		if (EquLevel >= (degree * 3)) {
			return false;
		}
		return true;
	}

	/**
	 * Subtracts QhEquPrice from the cached balance and stores the result both as the raw number
	 * string and as the formatted description. It then shows the description and writes the info
	 * back to the application. Example: a balance of 1000 and a price of 300 leaves "700".
	 */
	public void setYinliang() {
		int ylNum = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYinliang);
		int leftylNum = ylNum - QhEquPrice;

		getSuiApplication().getMenpaiInfo().groupYinliangDesc = getYinLiangStr(new StringBuilder(
				String.valueOf(leftylNum)).toString());
		getSuiApplication().getMenpaiInfo().groupYinliang = new StringBuilder(
				String.valueOf(leftylNum)).toString();
		dizi_yinyuanbao_tv.setText(getSuiApplication().getMenpaiInfo().groupYinliangDesc);
		getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
	}

	/**
	 * Set by a reply handler once a result is parsed; read and cleared in onResume after
	 * AnimActivity returns.
	 */
	private boolean isSuccess = false;

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);

		// Dispatch relies on the type set by the last request; a reply that arrives while type is
		// 0 is dropped.
		switch (type) {
		case QIANGHUA:
			busiQiangHuaInfo(obj);
			break;
		case ONEKEY_QIANGHUA:
			busiOneKeyQiangHuaInfo(obj);
			break;
		default:
			break;
		}

	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each accepted tap plays SoundPlayer.boom first, but only while the activity is not
			// frozen.
			if(!isFrozen){
				SoundPlayer.boom();
				switch (v.getId()) {
				case R.id.zbqh_exit:
					parentActivity1.goBack();
					break;
				case R.id.zbqh_onekey:// 一键强化
					getOneKeyEquInfo();
					break;
				case R.id.zbqh_qh: {// 强化
					// The balance is checked locally before the level cap, so a player who is
					// short of money sees the money dialog even at the cap.
					int ylNum = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYinliang);
					if (!IsMoneyEnough(ylNum, QhEquPrice)) {
						ShowNoVitOrYuanqi(getParent(), 3, listener);
						
						if (!ishaveOneKey) {
							zbqh_qh.setBackgroundResource(R.drawable.btn_red4_gray);
							zbqh_qh.setTextColor(getResources().getColor(R.color.white));
							
							zbqh_qh.setText("继续强化");
						} 
						break;
					}
					if (!IsCanStrong()) {
						zbqh_qh.setBackgroundResource(R.drawable.btn_red4_gray);
						zbqh_qh.setTextColor(getResources().getColor(R.color.white));
						ShowTishiDialog("已强化到当前角色的最大等级", getParent());
						break;
					}
					getEquInfo();
					break;
				}
				// This id belongs to the dialog opened by ShowNoVitOrYuanqi, which receives this
				// same listener.
				case R.id.btn_dialog_novit_go:
					novitDialog.dismiss();
					JiShiActivity.JishiShow = 2;
					TabHostActivity.getInstance().mTabHost.setCurrentTab(4);
					break;
				default:
					break;
				}
			}
		}
	};

	// 禁止解析外部实体，解析器不支持时保持默认
	private static void disableExternalEntities(SAXParserFactory factory) {
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// 不支持这些特性时继续使用默认设置
		}
	}
	
	/**
	 * A null reply or the string "device" is ignored. "-1" shows a failure dialog, and "-27" opens
	 * the dialog built by ShowNoVitOrYuanqi with this listener. Any other reply is parsed as XML
	 * by EquSAXHandler, and only the first EquInfo in the result is used.
	 */
	private void busiQiangHuaInfo(Object obj) {
		if (obj != null && !obj.toString().equals("device")) {
			if (obj.toString().equals("-1")) {
				ShowTishiDialog("强化失败", getParent());
			} else if (obj.toString().equals("-27")) {
				ShowNoVitOrYuanqi(getParent(), 3, listener);
			} else { 
				    SAXParserFactory factory = SAXParserFactory.newInstance();  
				    disableExternalEntities(factory);
				    SAXParser parser;
					try {
						parser = factory.newSAXParser();
						XMLReader reader = parser.getXMLReader();  
						EquSAXHandler handler = new EquSAXHandler();  
						reader.setContentHandler(handler);  
						parser.parse(new InputSource(new StringReader(obj.toString())), handler);  
						List<EquInfo> list = handler.getResult(); 
						
						// While qhafterinfo carries no level, the before-state is the item from
						// the intent; after a previous success, the last result becomes the
						// before-state, so successive upgrades chain. This reassignment happens
						// even when the parsed list turns out empty.
						if (qhafterinfo.EquLevel == null) {
							qhbeferinfo = equInfo;
						}else{
							qhbeferinfo = qhafterinfo;
						}
						if (list != null && !list.isEmpty()) {
							qhafterinfo = list.get(0);
							// For single upgrades the balance is debited here, before
							// setWeightValue recomputes QhEquPrice, so the amount charged is the
							// price shown before the upgrade.
							setYinliang();

							// The reply's EquType and ID are overwritten with the intent's values
							// before the database write.
							qhafterinfo.EquType = equInfo.EquType;
							qhbeferinfo.EquType = equInfo.EquType;

							qhafterinfo.ID = equInfo.ID;
							qhbeferinfo.ID = equInfo.ID;
							MLog.println("Equlist===2==busiQiangHuaInfo="
									+ qhafterinfo.EquName+ ",,,,"
									+ qhafterinfo.EquLevel+ ",,,," + qhafterinfo.EquRank);
							OpDataBase(qhafterinfo,qhbeferinfo);

							// The screen is updated later in onResume, once the AnimActivity
							// started here has closed.
							isSuccess = true;
							Intent intent = new Intent(this,
									AnimActivity.class);
							intent.putExtra("type", 0);
							startActivity(intent);
						}
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}  
			}
		}
	}
	
	/**
	 * Besides the codes handled for single upgrades, "-98" and "-99" each show a dialog and change
	 * nothing, and "-27" also greys the one-key button. Unlike the single path, the balance is
	 * debited in onResume rather than here.
	 */
	private void busiOneKeyQiangHuaInfo(Object obj) {
		if (obj != null && !obj.toString().equals("device")) {
			if (obj.toString().equals("-1")) {
				ShowTishiDialog("强化失败", getParent());
			} else if (obj.toString().equals("-27")) {
				ShowNoVitOrYuanqi(getParent(), 3, listener);
				zbqh_onekey.setBackgroundResource(R.drawable.btn_red4_gray);
				zbqh_onekey.setTextColor(getResources().getColor(
						R.color.white));
			} else if (obj.toString().equals("-98")) {
				ShowTishiDialog("玩家等级小于6", getParent());

			} else if (obj.toString().equals("-99")) {
				ShowTishiDialog("当天一键强化次数用完,请提高VIP等级", getParent());

			} else {
				SAXParserFactory factory = SAXParserFactory.newInstance();  
				disableExternalEntities(factory);
			    SAXParser parser;
				try {
					parser = factory.newSAXParser();
					XMLReader reader = parser.getXMLReader();  
					EquSAXHandler handler = new EquSAXHandler();  
					reader.setContentHandler(handler);  
					parser.parse(new InputSource(new StringReader(obj.toString())), handler);  
					List<EquInfo> list = handler.getResult();  
					if (qhafterinfo.EquLevel == null) {
						qhbeferinfo = equInfo;
					}else{
						qhbeferinfo = qhafterinfo;
					}
					if (list != null && !list.isEmpty()) {
						qhafterinfo = list.get(0);
						
						
						MLog.i("qhafterinfo",qhafterinfo.EquInfoYLPrice);
						

						qhafterinfo.EquType = equInfo.EquType;
						qhbeferinfo.EquType = equInfo.EquType;

						qhafterinfo.ID = equInfo.ID;
						qhbeferinfo.ID = equInfo.ID;
						OpDataBase(qhafterinfo,qhbeferinfo);

						isSuccess = true;
						Intent intent = new Intent(this,
								AnimActivity.class);
						intent.putExtra("type", 0);
						startActivity(intent);
					}
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				
			}
		}

	}
	
	/**
	 * Opens the writable database, passes the upgraded and previous states to
	 * DataEquHelper.upDateEqu_qiangHuaNew, and then closes it.
	 */
	private void OpDataBase(EquInfo equinfo ,EquInfo preEquInfo) {
		openWriteDb();
		DataEquHelper dataEquHelper = new DataEquHelper(mContext);
		dataEquHelper.upDateEqu_qiangHuaNew(equinfo,preEquInfo);
		closeDb();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Freezing on pause blocks clicks while AnimActivity is in front.
		isFrozen=true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isFrozen=false;
		MLog.println("onResume=isSuccess=="+isSuccess);
		// Runs only after a reply handler has parsed a result. isSuccess is cleared at the end of
		// each branch, so a later resume does nothing.
		if (isSuccess) {
			switch (type) {
			case QIANGHUA:
				// Clearing this means that a later failed money check greys the single button.
				ishaveOneKey = false;
				QH_setKongJian();
				// A Crit of "1" counts as a plain success and selects the success image; any other
				// value, including null, uses the crit wording and image.
				if (qhafterinfo.Crit!= null && qhafterinfo.Crit.equals("1") ) {
					MLog.println("onResume=恭喜，强化成功+==");
					ShowTishiDialog("恭喜，强化成功+" + qhafterinfo.Crit, getParent());
				} else {
					MLog.println("onResume=恭喜，暴击+");
					ShowTishiDialog("恭喜，强化暴击,等级+" + qhafterinfo.Crit,
							getParent());
				}
				// Runs after QH_setKongJian so that it writes into the layout that is now showing.
				setWeightValue();
				
				zbqh_result_type_iv.setVisibility(View.VISIBLE);
				if (qhafterinfo.Crit!= null && qhafterinfo.Crit.equals("1") ) {
					zbqh_result_type_iv.setImageResource(R.drawable.sucess_qh);
					}else
				zbqh_result_type_iv.setImageResource(R.drawable.baoji_qh);
				
				// Uses the EquLevel just advanced by setWeightValue, so reaching the cap greys the
				// button right away.
				if (!IsCanStrong()) {
					 zbqh_qh.setBackgroundResource(R.drawable.btn_red4_gray);
						zbqh_qh.setTextColor(getResources().getColor(R.color.white));
					zbqh_qh.setText("继续强化");
				}
				isSuccess = false;
				break;
			case ONEKEY_QIANGHUA:
				// Must come before setWeightValue, because it rebinds the previous-value views to
				// the one-key layout that setWeightValue then fills.
				QH_ONE_setKongJian();
				ShowTishiDialog("恭喜英雄，总暴击+" + qhafterinfo.Crit, getParent());
				
				setWeightValue();
				zbqh_result_type_iv.setVisibility(View.VISIBLE);
				if (qhafterinfo.Crit!= null && qhafterinfo.Crit.equals("1") ) {
					zbqh_result_type_iv.setImageResource(R.drawable.sucess_qh);
					}else
				zbqh_result_type_iv.setImageResource(R.drawable.baoji_qh);
				// Runs after setWeightValue so that the server-reported one-key price is the
				// amount debited.
				setYinliang();
				isSuccess = false;
				break;
			default:
				break;
			}
		}

	}
}
