/*
 * Builds a security-question screen with a single-line question label, one answer input and a left
 * and a right button along the bottom. setQuestion sets the label and clears the previous answer,
 * so each new question starts with an empty input, and getAnswer returns whatever was typed.
 * setOnButtonClick wires only the right button, while the left button is handed out through
 * getLeftButton for the caller to handle.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.util.Util;

public class GetbackQuestion extends RelativeLayout {
	private Context mContext;
	private Button mButtonLeft;
	private SdkEditText mEdit;
	private Button mButtonRight;
	
	private TextView mGetBackText;
	
	public GetbackQuestion(Context context) {
		super(context);
		mContext = context;
		// The answer input has no horizontal rule of its own, so this gravity is what centers it.
		setGravity(Gravity.CENTER_HORIZONTAL);
		initEdits();
		initButtons();
		initTextView();
	}
	
	private void initEdits(){
		int mWidth = Util.getInt(mContext, 380);
		int mHight = Util.getInt(mContext, 50);
		mEdit = new SdkEditText(mContext);
		mEdit.setId(MopR.getBackQuesitonEt);
		
		LayoutParams blLP = new LayoutParams(mWidth, mHight);
		blLP.topMargin = Util.getInt(mContext, 90);
		mEdit.setLayoutParams(blLP);
		mEdit.setBackgroundResource(Util.getDrawableId(mContext,"mop_edit_bg"));
		mEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
		// Limits the answer to 30 characters.
		mEdit.setMaxLength(30);
		addView(mEdit);
	}
	
	private void initButtons() {

		int bW = Util.getInt(mContext, 160);
		int bH = Util.getInt(mContext, 48);
		mButtonLeft = new Button(mContext);
		mButtonLeft.setId(MopR.getBackQuesitonBT);
		mButtonLeft.setTextSize(Util.getTextSize(mContext, 22));
		LayoutParams blLP = new LayoutParams(bW, bH);
		blLP.addRule(ALIGN_PARENT_BOTTOM);
		
		// Both buttons take their horizontal edges from the input: the left button's left edge and
		// the right button's right edge, so the pair spans the input's width.
		blLP.addRule(ALIGN_LEFT, MopR.getBackQuesitonEt);
		blLP.bottomMargin = Util.getInt(mContext, 20) - 10;
		mButtonLeft.setLayoutParams(blLP);
		addView(mButtonLeft);

		mButtonRight = new Button(mContext);
		mButtonRight.setId(1002);
		mButtonRight.setTextSize(Util.getTextSize(mContext, 22));
		mButtonRight.setTextColor(Color.WHITE);
		LayoutParams brLP = new LayoutParams(bW, bH);
		// Matching the left button's top keeps both buttons on the same bottom line.
		brLP.addRule(ALIGN_TOP, MopR.getBackQuesitonBT);
		brLP.addRule(ALIGN_RIGHT, MopR.getBackQuesitonEt);
		mButtonRight.setLayoutParams(brLP);
		addView(mButtonRight);
		
		
		mButtonLeft.setText("上一步");
		mButtonLeft.setTextColor(Util.getColor(mContext,
				"mop_button_t_unchoosed"));
		mButtonLeft.setBackgroundResource(Util.getDrawableId(mContext,
				"mop_public_button"));

		mButtonRight.setText("下一步");
		mButtonRight.setTextColor(Color.WHITE);
		mButtonRight.setBackgroundResource(Util.getDrawableId(mContext,
				"mop_public_button"));
	}
	
	private void initTextView(){
		int mWidth = Util.getInt(mContext, 380);
		mGetBackText = new TextView(mContext);
		// A long question is kept to one line of 380 units and cut with an ellipsis at the end
		// instead of wrapping.
		mGetBackText.setSingleLine();
		mGetBackText.setEllipsize(TextUtils.TruncateAt.END);
		mGetBackText.setTextColor(Util.getColor(mContext,
				"mop_button_t_unchoosed"));
		mGetBackText.setTextSize(Util.getTextSize(mContext, 22));
		LayoutParams lp = new LayoutParams(mWidth,LayoutParams.WRAP_CONTENT);
		// The left button already aligns with the input, so the label, the input and the left
		// button all share one left edge.
		lp.addRule(ALIGN_LEFT, MopR.getBackQuesitonBT);
		lp.topMargin = Util.getInt(mContext, 32);
		mGetBackText.setLayoutParams(lp);
		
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
	
	
	public void setQuestion(String question){
		mGetBackText.setText("\ufffd\u0731\ufffd\ufffd\ufffd\ufffd\u28fa" + question);
		mEdit.setText("");
	}
	
	public String getAnswer(){
		return mEdit.getText();
	}

	/**
	 * Takes focus onto the layout itself before asking the input to hide the keyboard.
	 */
	public void hideAllKeyboard() {
		requestFocus();
		mEdit.hideKeyboard();
	}
}
