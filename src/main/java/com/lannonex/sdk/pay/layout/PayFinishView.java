/*
 * Builds an order-received screen in code: a vertical layout with a fixed-height background panel
 * that holds a centred notice, followed by a 完成 button. Sizes go through Util.getInt, text size
 * through Util.getTextSize, and drawables and colours are looked up by name. The button gets its
 * click handler later, through setOnButtonClickListener.
 */
package com.lannonex.sdk.pay.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannonex.sdk.util.Util;

@SuppressLint("ViewConstructor")
public class PayFinishView extends LinearLayout {

	private Button mButton;

	public PayFinishView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// The panel height is fixed, so notice text taller than the panel is clipped instead of
		// growing the panel.
		int linearY = Util.getInt(context, 108);
		LinearLayout linearLayoutd = new LinearLayout(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, linearY);
		layoutParams.topMargin = Util.getInt(context, 38);
		linearLayoutd.setLayoutParams(layoutParams);
		linearLayoutd.setBackgroundResource(Util.getDrawableId(context,
				"mop_list_bg_normal"));
		linearLayoutd.setGravity(Gravity.CENTER);
		addView(linearLayoutd);

		// The fixed text width makes the notice wrap into lines inside the centred panel.
		int txtWidth = Util.getInt(context, 334);
		TextView messageTextView = new TextView(context);
		messageTextView
				.setText("订单已收到，请确保余额充足，所购买的商品将在几分钟之后自动到账。");
		messageTextView.setTextSize(Util.getTextSize(context, 20));
		messageTextView.setTextColor(Util.getColor(context,
				"mop_button_t_choosed"));
		LayoutParams layoutParamsa = new LayoutParams(txtWidth,
				LayoutParams.WRAP_CONTENT);
		messageTextView.setLayoutParams(layoutParamsa);
		linearLayoutd.addView(messageTextView);

		// 完成
		int btnWidth = Util.getInt(context, 156);
		int btnHeight = Util.getInt(context, 48);
		mButton = new Button(context);
		LayoutParams layoutParamsb = new LayoutParams(btnWidth, btnHeight);
		layoutParamsb.topMargin = Util.getInt(context, 30);
		mButton.setLayoutParams(layoutParamsb);
		mButton.setText("完成");
		mButton.setGravity(Gravity.CENTER);
		mButton.setBackgroundResource(Util.getDrawableId(context,
				"mop_public_button"));
		mButton.setTextColor(Color.WHITE);

		addView(mButton);
	}

	/**
	 * The button does nothing until this is called, and each call replaces the previous listener.
	 */
	public void setOnButtonClickListener(View.OnClickListener listener) {
		mButton.setOnClickListener(listener);
	}

}
