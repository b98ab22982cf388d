/*
 * Lays an SdkEditText and a square open button side by side in a horizontal row, centred
 * vertically. The owner attaches the button's click listener and decides whether the button shows.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.util.Util;

/**
 * The account field: an SdkEditText with a button on its right that opens the saved accounts.
 */
public class LonginUserEditText extends LinearLayout {
	private SdkEditText mEdit;
	private View mOpen;

	public LonginUserEditText(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		mEdit = new SdkEditText(context);
		mEdit.setIcon(Util.getDrawableId(context, "mop_user"));
		mEdit.setHint("请输入账号");
		// Zero width with weight 1 lets the field take all the width that the 25-unit button and
		// its 13-unit right margin leave.
		addView(mEdit, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

		int w = Util.getInt(context, 25);
		mOpen = new View(context);
		mOpen.setId(MopR.loginUser_icon);
		mOpen.setBackgroundResource(Util.getDrawableId(context, "mop_user_list_icon"));
		LayoutParams lp = new LayoutParams(w, w);
		lp.rightMargin = Util.getInt(context, 13);
		addView(mOpen, lp);
	}

	public SdkEditText getSdkEditText() {
		return mEdit;
	}

	public void setOpenVisibility(boolean visible) {
		// GONE rather than INVISIBLE, so the field widens into the space the button gave up.
		mOpen.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setOnOpenListener(OnClickListener l) {
		mOpen.setOnClickListener(l);
	}
}
