/*
 * Renders a read-only payment summary. The amount appears on a heading line with an icon at the
 * right edge, and the product and user rows sit beneath it. Everything is built in initTitle,
 * called from the constructor, inside an inner RelativeLayout. Its children are placed by rules
 * keyed on the numeric ids 2001, 2003 and 2004. The values are fixed at construction, and the
 * class offers no setters to change them afterwards.
 */
package com.lannonex.sdk.pay.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.util.Util;

public class PayInfoView extends RelativeLayout {
	private Context context;
	private String money;
	private String productName;
	private String user;
	private  int TextSize =20;
	private  TextView productTv;
	private TextView userTv;
	TextView payTvCount ;
		
	public PayInfoView(Context context,String money,String productName,String user) {
		super(context);
		this.context = context;
		this.money =money;
		this.productName =productName;
		this.user =user;
		initTitle();	
	}

	/**
	 * Each call creates and adds a fresh inner layout, so calling this again after construction
	 * stacks a second copy of the summary.
	 */
	public void initTitle(){
		int margins = Util.getInt(context, 5);
		RelativeLayout titleRl = new RelativeLayout(context);
		TextView title = new TextView(context);
		title.setText("支付金额：");
		// Colours are ARGB literals: the heading and amount share one colour, and the product and
		// user rows share another.
		title.setTextColor(0xffbb3d06);
		title.setTextSize(Util.getTextSize(context, 26));
		title.setId(2001);
		titleRl.addView(title);
		LayoutParams rlPay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		payTvCount = new TextView(context);
		payTvCount.setText(money);
		payTvCount.setTextColor(0xffbb3d06);
		payTvCount.setTextSize(Util.getTextSize(context, 26));
		// Puts the amount right after the heading and aligns their tops, so both read as one line.
		rlPay.addRule(RelativeLayout.RIGHT_OF, 2001);
		rlPay.addRule(RelativeLayout.ALIGN_TOP, 2001);
		payTvCount.setLayoutParams(rlPay);
		titleRl.addView(payTvCount);
		
		ImageView icon = new ImageView(context);
		icon.setBackgroundResource(Util.getDrawableId(context, "mop_rechange_bao_icon"));
		LayoutParams rlIcon = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The icon is pinned to the inner layout's right edge, independent of the text ids.
		rlIcon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		icon.setLayoutParams(rlIcon);
		titleRl.addView(icon);
		
		LayoutParams rlshangpin = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The product label sits under the heading, left-aligned with it. Its id 2003 then anchors
		// both the product name and the user row.
		rlshangpin.addRule(RelativeLayout.ALIGN_LEFT, 2001);
		rlshangpin.addRule(RelativeLayout.BELOW, 2001);
		rlshangpin.topMargin =margins;
		TextView shangpin = new TextView(context);
		shangpin.setText("商   品:");
		shangpin.setId(2003);
		shangpin.setTextColor(0xff70a90e);
		shangpin.setTextSize(Util.getTextSize(context, TextSize));
		shangpin.setLayoutParams(rlshangpin);
		titleRl.addView(shangpin);
		//----商品名称
		LayoutParams rlmoney= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		productTv = new TextView(context);
		productTv.setText(productName);
		productTv.setTextSize(Util.getTextSize(context, TextSize));
		productTv.setTextColor(0xff70a90e);
		rlmoney.addRule(ALIGN_TOP, 2003);
		rlmoney.addRule(RelativeLayout.RIGHT_OF, 2003);
		productTv.setLayoutParams(rlmoney);
		titleRl.addView(productTv);
		
		LayoutParams userRl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		userRl.addRule(RelativeLayout.ALIGN_LEFT, 2003);
		userRl.addRule(RelativeLayout.BELOW, 2003);
		userRl.topMargin =margins;
		// This local label shadows the userTv field. The field is assigned below, to the view that
		// shows the user value.
		TextView userTv = new TextView(context);
		userTv.setText("用户:");
		userTv.setTextColor(0xff70a90e);
		userTv.setId(2004);
		userTv.setTextSize(Util.getTextSize(context, TextSize));
		userTv.setLayoutParams(userRl);
		titleRl.addView(userTv);
		LayoutParams rluser = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.userTv = new TextView(context);
		this.userTv.setText(user);
		this.userTv.setTextColor(0xff70a90e);
		this.userTv.setTextSize(Util.getTextSize(context, TextSize));
		// The user value sits right of the label with id 2004 and shares its top line.
		rluser.addRule(ALIGN_TOP, 2004);
		rluser.addRule(RelativeLayout.RIGHT_OF, 2004);
		this.userTv.setLayoutParams(rluser);
		titleRl.addView(this.userTv);
		// The inner layout is added with default params, so it wraps its content at the top-left
		// of this view.
		addView(titleRl);
	}

}
