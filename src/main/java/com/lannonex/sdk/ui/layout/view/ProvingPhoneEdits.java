/*
 * Stacks two rows: a phone field beside a "get code" button, and the code field beneath, each row
 * 380 by 50 design units scaled by Util.getInt. The button starts disabled. The owner enables it
 * through setProvingAble and takes its clicks through setProvingListener. After a request,
 * setProvingChange relabels the button and sets its enabled state and colour together.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.util.Util;

/**
 * A phone field with a "get code" button, and the field for the SMS code below it.
 */
public class ProvingPhoneEdits extends LinearLayout {
	private Context mContext;
	private SdkEditText mPhone;
	private SdkEditText mCode;
	private Button mProving;

	public ProvingPhoneEdits(Context context) {
		super(context);
		mContext = context;
		setOrientation(VERTICAL);
		int w = Util.getInt(context, 380);
		int h = Util.getInt(context, 50);

		LinearLayout row = new LinearLayout(context);
		mPhone = new SdkEditText(context);
		mPhone.setIcon(Util.getDrawableId(context, "mop_phone"));
		mPhone.setHint(MopR.StringR.bindPhoneEditHit);
		mPhone.setNumberType();
		mPhone.setBackgroundResource(Util.getDrawableId(context, "mop_edit_bg"));
		// Zero width with weight 1 lets the phone field fill what the 130-unit button and its
		// 10-unit gap leave of the row.
		row.addView(mPhone, new LayoutParams(0, h, 1));
		mProving = new Button(context);
		mProving.setText(MopR.StringR.bindPhoneCodeBt);
		mProving.setTextSize(Util.getTextSize(context, 18));
		mProving.setBackgroundResource(Util.getDrawableId(context, "mop_public_button"));
		LayoutParams blp = new LayoutParams(Util.getInt(context, 130), h);
		blp.leftMargin = Util.getInt(context, 10);
		row.addView(mProving, blp);
		addView(row, new LayoutParams(w, h));

		mCode = new SdkEditText(context);
		mCode.setHint(MopR.StringR.bindPhoneCodeEditHit);
		mCode.setNumberType();
		mCode.setBackgroundResource(Util.getDrawableId(context, "mop_edit_bg"));
		LayoutParams clp = new LayoutParams(w, h);
		clp.topMargin = Util.getInt(context, 10);
		addView(mCode, clp);
		// This call must follow the creation of mProving, which it changes; the button starts
		// disabled and coloured as unchosen.
		setProvingAble(false);
	}

	public String getPhone() {
		return mPhone.getText();
	}

	public String getCode() {
		return mCode.getText();
	}

	public EditText getPhoneEditText() {
		return mPhone.getEditText();
	}

	public EditText getCodeEditText() {
		return mCode.getEditText();
	}

	public void setProvingListener(View.OnClickListener l) {
		mProving.setOnClickListener(l);
	}

	/** Enables the "get code" button. */
	public void setProvingAble(boolean able) {
		mProving.setEnabled(able);
		// The enabled state and the text colour change together, so a disabled button also looks
		// dimmed.
		mProving.setTextColor(Util.getColor(mContext, able ? "mop_button_t_choosed"
				: "mop_button_t_unchoosed"));
	}

	/** After a code was asked for: the button offers to ask again, enabled or not. */
	public void setProvingChange(boolean able) {
		// The new label stays; setProvingAble changes only the enabled state and colour, never the
		// text.
		mProving.setText("重新获取");
		setProvingAble(able);
	}

	public void hideAllKeyboard() {
		mPhone.hideKeyboard();
		mCode.hideKeyboard();
	}
}
