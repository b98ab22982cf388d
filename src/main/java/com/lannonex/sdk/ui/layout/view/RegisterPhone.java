/*
 * Builds the phone-binding page on a RelativeLayout: a prompt centred at the top, a
 * ProvingPhoneEdits centred above the bottom, and two buttons along the bottom edge. Its methods
 * pass through to the ProvingPhoneEdits, so the owner can set and read the phone and code and
 * drive the "get code" button without reaching the inner fields. The right button's listener comes
 * through setOnButtonClick, while getLeftButton hands out the left button for the owner to wire.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.util.Util;

/**
 * After login: bind a phone to the account (phone, SMS code), or skip it.
 */
public class RegisterPhone extends RelativeLayout {
	private ProvingPhoneEdits mEdits;
	private Button mButtonLeft;
	private Button mButtonRight;

	public RegisterPhone(Context context) {
		super(context);
		TextView text = new TextView(context);
		text.setText(MopR.StringR.registerPhoneTv);
		text.setTextColor(Util.getColor(context, "mop_button_t_unchoosed"));
		text.setTextSize(Util.getTextSize(context, 20));
		LayoutParams tlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tlp.addRule(CENTER_HORIZONTAL);
		tlp.topMargin = Util.getInt(context, 14);
		addView(text, tlp);

		mEdits = new ProvingPhoneEdits(context);
		mEdits.setId(MopR.registerPhoneEdits);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_HORIZONTAL);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		// The fields end 82 design units above the bottom, clear of the buttons. At a scale of 1
		// each button's bottom margin is 20 - 10 = 10 and its height 48, so the buttons end 58
		// pixels up, leaving a 24-pixel gap.
		lp.bottomMargin = Util.getInt(context, 82);
		addView(mEdits, lp);

		int bW = Util.getInt(context, 160);
		int bH = Util.getInt(context, 48);
		mButtonLeft = button(context, MopR.registerBtLeft, MopR.StringR.registerPhoneLeft);
		LayoutParams blLP = new LayoutParams(bW, bH);
		blLP.addRule(ALIGN_PARENT_BOTTOM);
		blLP.leftMargin = Util.getInt(context, 40);
		blLP.bottomMargin = Util.getInt(context, 20) - 10;
		addView(mButtonLeft, blLP);
		mButtonRight = button(context, MopR.registerBtRight, MopR.StringR.registerPhoneRight);
		LayoutParams brLP = new LayoutParams(bW, bH);
		// The right button takes its top from the left button's ID and copies its margin on the
		// right side, so the pair sit level and symmetric.
		brLP.addRule(ALIGN_TOP, MopR.registerBtLeft);
		brLP.addRule(ALIGN_PARENT_RIGHT);
		brLP.rightMargin = blLP.leftMargin;
		addView(mButtonRight, brLP);
	}

	private static Button button(Context context, int id, String text) {
		Button b = new Button(context);
		b.setId(id);
		b.setText(text);
		b.setTextColor(Color.WHITE);
		b.setTextSize(Util.getTextSize(context, 20));
		b.setBackgroundResource(Util.getDrawableId(context, "mop_public_button"));
		return b;
	}

	public Button getLeftButton() {
		return mButtonLeft;
	}

	public void setOnButtonClick(View.OnClickListener l) {
		mButtonRight.setOnClickListener(l);
	}

	public String getPhone() {
		return mEdits.getPhone();
	}

	public void setPhone(String phone) {
		// This writes straight into the inner phone EditText that ProvingPhoneEdits exposes.
		mEdits.getPhoneEditText().setText(phone);
	}

	public String getCode() {
		return mEdits.getCode();
	}

	public void setCode(String code) {
		mEdits.getCodeEditText().setText(code);
	}

	public EditText getPhoneEditText() {
		return mEdits.getPhoneEditText();
	}

	public void setProvingListener(View.OnClickListener l) {
		mEdits.setProvingListener(l);
	}

	public void setProvingAble(boolean able) {
		mEdits.setProvingAble(able);
	}

	public void setProvingChange(boolean able) {
		mEdits.setProvingChange(able);
	}
}
