/*
 * Builds the body of the payment screen. A PayInfoView at the top shows the amount, product and
 * user, and a full-width pay button is pinned to the bottom edge. The constructor stores the three
 * strings, then runs initInfo before initButton. Callers attach behaviour to the button returned
 * by getPayBt.
 */
package com.lannonex.sdk.pay.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lannonex.sdk.util.Util;

public class AlipayLayout extends RelativeLayout{
	private Button payBt;
	private Context context;
	private String money;
	private String productName;
	private String user;
	private int TextSize =20;
	public AlipayLayout(Context context,String money,String productName,String user) {
		super(context);
		this.context =context;
		this.money =money;
		this.productName =productName;
		this.user = user;
		initInfo();
		initButton();
	}
	
	private void initInfo(){
		int margins = Util.getInt(context, 5);
		PayInfoView titleRl = new PayInfoView(context,money,productName,user);
		// Gives the info block an id, so RelativeLayout rules can anchor to it.
		titleRl.setId(2000);
		LayoutParams mainRL = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mainRL.setMargins(margins, margins, margins, margins);
		titleRl.setLayoutParams(mainRL);
		titleRl.setBackgroundResource(Util.getDrawableId(context, "mop_rechange_title_bg"));
		addView(titleRl);
	}
	
	private void initButton(){
		payBt = new Button(context);
		// Uses the height Util.getInt returns for 60. Bottom alignment plus horizontal centring
		// keep the button on the lower edge, even if the info block above grows tall.
		LayoutParams tvp = new LayoutParams(LayoutParams.MATCH_PARENT, Util.getInt(context, 60));
		tvp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		tvp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tvp.leftMargin = Util.getInt(context, 5);
		tvp.rightMargin =  Util.getInt(context, 5);
		payBt.setText("支付");
		payBt.setTextColor(0xffffffff);
		payBt.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getInt(context, 16));
		payBt.setBackgroundResource(Util.getDrawableId(context,"mop_rechange_bt_bg"));
		addView(payBt,tvp);
	}
	
	/**
	 * Returns the button the constructor already built; callers set its click listener through
	 * this.
	 */
	public Button getPayBt(){
		if(payBt ==null){
			initButton();
		}
		return payBt;
	}
}
