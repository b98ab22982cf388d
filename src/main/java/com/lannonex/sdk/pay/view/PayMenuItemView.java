/*
 * One entry in the payment-method menu: a centred text label over a background selector drawable.
 */
package com.lannonex.sdk.pay.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.util.Util;

/**支付方式菜单项*/

public class PayMenuItemView extends RelativeLayout{
	private Context mContext;
	private String itemName;

	public PayMenuItemView(Context context, String itemName) {
		super(context);
		mContext = context;
		this.itemName = itemName;
		setBackgroundResource(Util.getDrawableId(context,"mop_menu_item_selector"));
		initItem();
	}
	
	private void initItem(){
		LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		TextView tv = new TextView(mContext);
		tv.setTextSize(Util.getTextSize(mContext, 20));
		tv.setText(itemName);
		tv.setLayoutParams(rp);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		// The label copies the parent's drawable state. When PayMenuLayout marks this item
		// selected, the text colour list switches together with the background selector.
		tv.setDuplicateParentStateEnabled(true);
		tv.setTextColor(getResources().getColorStateList(Util.getDrawableId(mContext,"mop_menu_text_color")));
		addView(tv);
	}
}
