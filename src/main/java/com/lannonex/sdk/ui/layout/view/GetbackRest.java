/*
 * Builds the password-reset screen: two stacked password inputs for the new password and its
 * repeat, a title, and a left and a right button at the bottom. getPassword and getPasswordReset
 * return the two entries separately, and any comparison between them is left to the caller. onShow
 * clears both inputs so earlier entries do not remain, and hideAllKeyboard closes the keyboard for
 * either input.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.util.Util;

public class GetbackRest extends RelativeLayout {
	private Context mContext;
	private Button mButtonLeft;
	private SdkEditText mEdit;
	private SdkEditText mEditDown;
	private Button mButtonRight;
	
	private TextView mGetBackText;
	
	/**
	 * A 1-unit-high view under the first input that stays INVISIBLE. It draws nothing but still
	 * takes layout space, and the second input is anchored below it.
	 */
	private View mUpLine;
	
	public GetbackRest(Context context) {
		super(context);
		mContext = context;
		setGravity(8);
		initEdits();
		initButtons();
		initTextView();
	}
	
	private void initEdits(){
		int mWidth = Util.getInt(mContext, 380);
		int mHight = Util.getInt(mContext, 50);
		mEdit = new SdkEditText(mContext);
		mEdit.setId(MopR.getBackRestEdit);
		
		LayoutParams blLP = new LayoutParams(mWidth, mHight);
		blLP.topMargin = Util.getInt(mContext, 58);
		// The first input is centered horizontally, and the line and the second input copy its
		// width and left edge so all three line up.
		blLP.addRule(CENTER_HORIZONTAL);
		mEdit.setLayoutParams(blLP);
		mEdit.setHint("请输入您的新密码");
		mEdit.setBackgroundResource(Util.getDrawableId(mContext,"mop_edit_bg"));
		// Both inputs take at most 16 characters and are switched to password entry through
		// SdkEditText.setPasswordType.
		mEdit.setMaxLength(16);
		mEdit.setPasswordType();
		addView(mEdit);
		
		int mLineHight = Util.getInt(mContext, 1);
		mUpLine = new View(mContext);
		mUpLine.setId(MopR.getBackRestLine);
		LayoutParams p = new LayoutParams(mWidth,mLineHight);
		p.addRule(BELOW,MopR.getBackRestEdit);
		p.addRule(ALIGN_LEFT,MopR.getBackRestEdit);
		mUpLine.setLayoutParams(p);
		mUpLine.setBackgroundColor(Util.getColor(mContext, "mop_login_line_view"));
		addView(mUpLine);
		mUpLine.setVisibility(View.INVISIBLE);
		
		
		mEditDown = new SdkEditText(mContext);
		LayoutParams lp = new LayoutParams(mWidth, mHight);
		lp.topMargin = Util.getInt(mContext, 10);
		// The second input starts below the invisible line plus 10 units, so its distance under
		// the first input is the line's height plus that margin.
		lp.addRule(BELOW, MopR.getBackRestLine);
		lp.addRule(ALIGN_LEFT, MopR.getBackRestEdit);
		mEditDown.setLayoutParams(lp);
		mEditDown.setBackgroundResource(Util.getDrawableId(mContext,"mop_edit_bg"));
		mEditDown.setHint("再次输入");
		mEditDown.setMaxLength(16);
		mEditDown.setPasswordType();
		addView(mEditDown);
		
	}
	
	private void initButtons() {

		int bW = Util.getInt(mContext, 160);
		int bH = Util.getInt(mContext, 48);
		mButtonLeft = new Button(mContext);
		mButtonLeft.setId(MopR.getBackRestBt);
		mButtonLeft.setTextSize(Util.getTextSize(mContext, 22));
		LayoutParams blLP = new LayoutParams(bW, bH);
		blLP.addRule(ALIGN_PARENT_BOTTOM);
		// The right button reuses this value as its right margin, which mirrors the two buttons
		// about the center.
		blLP.leftMargin = Util.getInt(mContext, 40);
		blLP.bottomMargin = Util.getInt(mContext, 20) - 10;
		mButtonLeft.setLayoutParams(blLP);
		addView(mButtonLeft);

		mButtonRight = new Button(mContext);
		mButtonRight.setId(MopR.getBackRestRightBt);
		mButtonRight.setTextSize(Util.getTextSize(mContext, 22));
		mButtonRight.setTextColor(Color.WHITE);
		LayoutParams brLP = new LayoutParams(bW, bH);
		// Aligning with the left button's top keeps both buttons on the same row at the bottom.
		brLP.addRule(ALIGN_TOP, MopR.getBackRestBt);
		brLP.addRule(ALIGN_PARENT_RIGHT);
		brLP.rightMargin = blLP.leftMargin;
		mButtonRight.setLayoutParams(brLP);
		addView(mButtonRight);
		
		
		mButtonLeft.setText("上一步");
		mButtonLeft.setTextColor(Color.WHITE);
		mButtonLeft.setBackgroundResource(Util.getDrawableId(mContext,
				"mop_public_button"));

		mButtonRight.setText("完成重置");
		mButtonRight.setTextColor(Color.WHITE);
		mButtonRight.setBackgroundResource(Util.getDrawableId(mContext,
				"mop_public_button"));
	}
	
	private void initTextView(){
		mGetBackText = new TextView(mContext);
		mGetBackText.setTextColor(Util.getColor(mContext,
				"mop_button_t_unchoosed"));
		mGetBackText.setTextSize(Util.getTextSize(mContext, 22));
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The title takes the left button's left edge and, with no vertical rule, a 20-unit top
		// margin. This places it above the first input, whose top margin is 58.
		lp.addRule(ALIGN_LEFT, MopR.getBackRestBt);
		
		lp.topMargin = Util.getInt(mContext, 20);
		mGetBackText.setLayoutParams(lp);
		mGetBackText.setText("重置密码");
		addView(mGetBackText);
		
	}
	
	public Button getLeftButton() {
		return mButtonLeft;
	}
	public Button getRightButton() {
		return mButtonRight;
	}

	public void setOnButtonClick(OnClickListener l) {
		getRightButton().setOnClickListener(l);
	}
	
	public void hideAllKeyboard(){
		// Takes focus onto the layout before hiding the keyboard for both inputs.
		requestFocus();
		mEdit.hideKeyboard();
		mEditDown.hideKeyboard();
	}

	public String getPassword() {
		return mEdit.getText();
	}
	
	public String getPasswordReset() {
		return mEditDown.getText();
	}

	/**
	 * Clears both password fields each time the screen is shown.
	 */
	public void onShow() {
		mEdit.setText("");
		mEditDown.setText("");
	}
}
