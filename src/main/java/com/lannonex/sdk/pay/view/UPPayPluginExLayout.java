/*
 * Lays out a minimal pay screen: a PayInfoView header built from the money, productName and user
 * passed in, and a pay button along the bottom edge. The fields are assigned before initInfo runs
 * because the header is built from them, and callers reach the button through getPayBt.
 */
package com.lannonex.sdk.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lannonex.sdk.util.Util;

public class UPPayPluginExLayout extends RelativeLayout {
	
	private String money,productName,user;
	private Context context;
	private int TextSize = 20;
	private Button payBt;
	public UPPayPluginExLayout(Context context, String money, String productName,String user){
		super(context);
		this.context = context;	
		this.money = money;
		this.productName = productName;
		this.user = user;
		initInfo();
		initButton();
	}	
		/**
		 * 初始化以标题
		 */
		private void initInfo() {
			int margins = Util.getInt(context, 5);
			PayInfoView titleRl = new PayInfoView(context,money,productName,user);
			// Id 2000 is the same header id that RechargeView uses.
			titleRl.setId(2000);
			LayoutParams mainRL = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			mainRL.setMargins(margins, margins, margins, margins);
			titleRl.setLayoutParams(mainRL);
			titleRl.setBackgroundResource(Util.getDrawableId(context,"mop_rechange_title_bg"));
			this.addView(titleRl);
		}
		 /**
		 * 初始化支付按钮
		 */
		private void initButton() {
			payBt = new Button(context);
			RelativeLayout.LayoutParams tvp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, Util.getInt(context, 60));
			// ALIGN_PARENT_BOTTOM pins the button to this layout's bottom edge; no rule ties it to
			// the header.
			tvp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			tvp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tvp.leftMargin = Util.getInt(context, 5);
			tvp.rightMargin = Util.getInt(context, 5);
			
			payBt.setText("支付");
			payBt.setTextColor(Color.WHITE);
			payBt.setBackgroundResource(Util.getDrawableId(context,"mop_rechange_bt_bg"));
			this.addView(payBt, tvp);
			payBt.setTextSize(Util.getTextSize(context, 16));
		}

		public Button getPayBt() {
			// initButton runs here only when payBt is null; the constructor has already set it, so
			// normally the button built there is returned.
			if(payBt ==null ){
				initButton();
			}
			return payBt;
		}

}
