/*
 * Builds a recharge-card payment form inside a ScrollView. groupRl stacks a PayInfoView header (id
 * 2000), a supported-cards note (aboutId), the denomination text (changgId), a card number row
 * (cardId) and a password row (1004), each placed by a BELOW rule on the one before. The
 * constructor must store money, productName and user before the init calls, because initTitle
 * builds the header from them. The pay button is placed by screen orientation. Callers read the
 * inputs and the button through the getters and update the denomination through setText.
 */
package com.lannonex.sdk.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lannonex.sdk.util.Util;

import java.util.HashMap;

public class RechargeView extends RelativeLayout {

	private Context context;
	TextView menoyTv, userTv;
	private int aboutId = 1001;
	private int changgId = 1002;
	private int cardId = 1003;
	private EditText cardEdit,passEdit;
	private String money,productName,user;
	Button payBt;
	TextView countTv;
	RelativeLayout groupRl;
	ScrollView scroll;

	private int TextSize = 20;
	private HashMap<String, String> merType;
	

	TextView payTvCount;

	/**
	 * 构造方法传入相关的参数， 面额，产品名称，用户名
	 * 
	 * @param money
	 * @param productName
	 * @param user
	 */
	public RechargeView(Context context, String money, String productName,String user) {
		// groupRl is created here before any init method runs, since every one of them adds its
		// views to it.
		super(context);
		this.context = context;
		scroll = new ScrollView(context);
		
		LinearLayout.LayoutParams groplp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		groupRl = new RelativeLayout(context);
		
		groupRl.setLayoutParams(groplp);
		groupRl.setId(1005);
		scroll.addView(groupRl);
		

		LinearLayout.LayoutParams tvp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

		// These assignments must come before initTitle, which passes them to PayInfoView.
		this.money = money;
		this.productName = productName;
		this.user = user;
		initTitle();
		initInfo();
		intMoneyPay();
		intEditPayCard();
		intEditPayPass();

		// 2 and 1 are the landscape and portrait values of Configuration.orientation; for any
		// other value neither method runs and payBt stays null.
		if (this.getResources().getConfiguration().orientation == 2) {
			// In landscape the button goes into groupRl below the password row, so it scrolls with
			// the form.
			initPayButtonL();
		} else if (this.getResources().getConfiguration().orientation == 1) {
			// In portrait the button is added to this view itself, outside the scroll content.
			initPayButton();
		}
		setLayoutParams(tvp);
		addView(scroll);
	}

	private void initPayButton() {
		payBt = new Button(context);
		RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, Util.getInt(context, 60));
		// ALIGN_PARENT_BOTTOM here refers to this RechargeView, because the button is added to it
		// directly rather than to groupRl.
		tvp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		tvp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tvp.leftMargin = Util.getInt(context, 5);
		tvp.rightMargin = Util.getInt(context, 5);
		tvp.topMargin = Util.getInt(context, 30);

		payBt.setText("支付");
		payBt.setTextSize(Util.getTextSize(context, 16));
		payBt.setTextColor(Color.WHITE);
		payBt.setBackgroundResource(Util.getDrawableId(context,"mop_rechange_bt_bg"));
		this.addView(payBt, tvp);
	}

	/**
	 * 初始化支付按钮
	 */
	private void initPayButtonL() {
		payBt = new Button(context);
		RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, Util.getInt(context, 60));
		tvp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// 1004 is the id given to the password row in intEditPayPass; the rule resolves because
		// both views are children of groupRl.
		tvp.addRule(RelativeLayout.BELOW, 1004);

		tvp.leftMargin = Util.getInt(context, 5);
		tvp.rightMargin = Util.getInt(context, 5);
		tvp.topMargin = Util.getInt(context, 30);
		payBt.setTextColor(Color.WHITE);
		payBt.setText("支付");
		payBt.setTextSize(Util.getTextSize(context, 16));
		payBt.setBackgroundResource(Util.getDrawableId(context,"mop_rechange_bt_bg"));
		groupRl.addView(payBt, tvp);

	}

	/**
	 * 输入卡的信息
	 */
	private void intEditPayCard() {
		RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tvp.topMargin = 30;

		LinearLayout cardLayout = new LinearLayout(context);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// cardId is the anchor for the password row's BELOW rule.
		cardLayout.setId(cardId);
		ll.gravity = Gravity.CENTER_VERTICAL;
		cardLayout.setOrientation(LinearLayout.HORIZONTAL);

		TextView cartTv = new TextView(context);
		cartTv.setText("卡   号");
		cartTv.setTextSize(Util.getTextSize(context, TextSize));
		cardLayout.addView(cartTv, ll);

		cardEdit = new EditText(context);
		cardEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		cardEdit.setTextColor(Color.BLACK);
		cardEdit.setBackgroundResource(Util.getDrawableId(context,"mop_eidt2"));
		cardEdit.setTextSize(Util.getTextSize(context, TextSize));
		
		LinearLayout.LayoutParams er = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, Util.getInt(context, 50));
		er.leftMargin = Util.getInt(context, 5);
		cardLayout.addView(cardEdit, er);
		// Sits below the denomination text (changgId), continuing the vertical chain.
		tvp.addRule(RelativeLayout.BELOW, changgId);
		groupRl.addView(cardLayout, tvp);
	}

	
	/**
	 * 输入卡的信息
	 */
	private void intEditPayPass() {
		RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tvp.topMargin = 30;
		tvp.addRule(RelativeLayout.BELOW, cardId);

		LinearLayout passLayout = new LinearLayout(context);
		passLayout.setId(1004);
		
		passLayout.setOrientation(LinearLayout.HORIZONTAL);

		TextView cartTv = new TextView(context);
		cartTv.setText("密    码");
 			
		passLayout.addView(cartTv);



		passEdit = new EditText(context);
		passEdit.setTextColor(Color.BLACK);
		// The numeric password variation keeps the digit keypad and masks the entered digits.
		passEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		LinearLayout.LayoutParams er = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, Util.getInt(context, 50));
		er.leftMargin = Util.getInt(context, 5);
		passEdit.setBackgroundResource(Util.getDrawableId(context,"mop_eidt2"));

		passEdit.setLayoutParams(er);
		passLayout.addView(passEdit);

		groupRl.addView(passLayout, tvp);
	}

	/**
	 * 初始化以标题
	 */
	public void initTitle() {
		int margins = Util.getInt(context, 5);
		PayInfoView titleRl = new PayInfoView(context, money, productName, user);
		// Id 2000 is the anchor for the ALIGN_LEFT and BELOW rules in initInfo.
		titleRl.setId(2000);
		LayoutParams mainRL = new LayoutParams(LayoutParams.MATCH_PARENT,	LayoutParams.WRAP_CONTENT);
		mainRL.setMargins(margins, margins, margins, margins);
		titleRl.setLayoutParams(mainRL);
		titleRl.setBackgroundResource(Util.getDrawableId(context,"mop_rechange_title_bg"));

		this.groupRl.addView(titleRl);
	}

	/**
	 * 初始化其他信息
	 */
	public void initInfo() {

		RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		int margins = Util.getInt(context, 5);
		tvp.addRule(RelativeLayout.ALIGN_LEFT, 2000);
		tvp.addRule(RelativeLayout.BELOW, 2000);
		tvp.setMargins(margins, margins, margins, margins);

		TextView tv = new TextView(context);
		tv.setText("支持移动，联通，电信充值卡");
		tv.setTextSize(Util.getTextSize(context, TextSize));
		// aboutId lets the denomination text anchor below this note.
		tv.setId(aboutId);
		tv.setTextColor(Color.BLACK);
		tv.setLayoutParams(tvp);
		this.groupRl.addView(tv);
	}


	/**
	 * 初始化面值显示
	 */
	public void intMoneyPay() {

		RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, Util.getInt(context, 60));

		tvp.topMargin = 20;
		
		this.countTv = new TextView(context);
		
		countTv.setId(changgId);
		tvp.addRule(RelativeLayout.BELOW, aboutId);
		countTv.setGravity(Gravity.CENTER_VERTICAL);
		// The starting text shows 10元, the same amount as money[0] in RechangeListView, whose
		// selectMoney also starts at 0.
		countTv.setText("面值10元");
		countTv.setTextSize(Util.getTextSize(context, TextSize));
		
		countTv.setBackgroundResource(Util.getDrawableId(context,"mop_spinner"));
		countTv.setLayoutParams(tvp);
		

		this.groupRl.addView(countTv, tvp);
	}

	/**
	 * 获取商户类型--充值类型
	 * 
	 * @return HashMap
	 */
	public HashMap<String, String> getMerType() {
		// The map is built on the first call and cached in merType; later calls return the same
		// instance.
		if (merType == null) {
			merType = new HashMap<String, String>();
			merType.put("1617", "0");
			merType.put("1621", "0");
			merType.put("1918", "2");
			merType.put("1718", "0");
			merType.put("108", "0");
			merType.put("1519", "1");
			merType.put("1617", "0");
		}
		return merType;
	}

	public TextView getCountTv() {
		return countTv;
	}

	public EditText getCardEdit() {
		return cardEdit;
	}

	public EditText getPassEdit() {
		return passEdit;
	}

	public TextView getCardEdt() {
		return cardEdit;
	}
	
	/**
	 * The amount is wrapped in a fixed label, so setText("20") shows "面       值 20元".
	 */
	public void setText(String text){
		countTv.setText("面       值 "+ text +"元");
	}
	
	public Button getPayBt(){
		return payBt;
	}

	public TextView getPayTvCount() {
		return payTvCount;
	}

	public void setPayTvCount(TextView payTvCount) {
		this.payTvCount = payTvCount;
	}

	public TextView getMenoyTv() {
		return menoyTv;
	}

	public void setMenoyTv(TextView menoyTv) {
		this.menoyTv = menoyTv;
	}

	public TextView getUserTv() {
		return userTv;
	}

	public void setUserTv(TextView userTv) {
		this.userTv = userTv;
	}
}
