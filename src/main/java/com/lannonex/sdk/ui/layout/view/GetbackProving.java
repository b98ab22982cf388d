/*
 * Builds, in code, an account-entry screen with one account input, a title, a left and a right
 * button, and an error message that can replace the input. The constructor creates the input, then
 * the buttons, then the title, and the relative-layout rules tie them together through MopR ids.
 * onError and onShow switch between two states. onError hides the input, shows the message and
 * makes the right button unclickable. onShow brings back the input and the clickable button.
 * Callers prefill the account with setUser, read it back with getUser, and attach the right
 * button's handler through setOnButtonClick.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.util.Util;

/**
 * 找回密码：验证账号的界面
 */
public class GetbackProving extends RelativeLayout {
	private Context mContext;
	/**
	 * Account input; its inner SdkEditText supplies the text, the cursor and the keyboard control
	 * used by setUser, getUser and hideKeyboard.
	 */
	private LonginUserEditText mEditText;
	private Button mButtonLeft;
	private Button mButtonRight;
	
	private TextView mGetBackText;
	/**
	 * Stays null until the first onError call; onShow tests it for null before touching
	 * mErrorIcon, because initErrorView always creates both together.
	 */
	private TextView mGetbackError;
	private View mErrorIcon;
	
	public GetbackProving(Context context) {
		super(context);
		mContext = context;
		initEdit();
		initButtons();
		initTextView();
	}
	
	private void initEdit() {
		int mWidth = Util.getInt(mContext, 380);
		int mHigth = Util.getInt(mContext, 50);
		
		mEditText = new LonginUserEditText(mContext);
		mEditText.setId(MopR.getBackProvingEt);
		
		LayoutParams lp = new LayoutParams(mWidth, mHigth);
		lp.addRule(CENTER_HORIZONTAL);
		lp.topMargin = Util.getInt(mContext, 90);
		mEditText.setLayoutParams(lp);
		mEditText.setBackgroundResource(Util.getDrawableId(mContext,"mop_edit_bg"));
		mEditText.setOpenVisibility(false);
		// Caps the account text at 100 characters.
		mEditText.getSdkEditText().setMaxLength(100);
		
		addView(mEditText);
	}
	
	private void initButtons() {
		int bW = Util.getInt(mContext, 160);
		int bH = Util.getInt(mContext, 48);
		mButtonLeft = new Button(mContext);
		mButtonLeft.setId(MopR.getBackProvingEt);
		mButtonLeft.setTextSize(Util.getTextSize(mContext, 22));
		mButtonLeft.setText("返回登录");
		mButtonLeft.setBackgroundResource(Util.getDrawableId(mContext,"mop_public_button"));
		LayoutParams blLP = new LayoutParams(bW, bH);
		blLP.leftMargin = Util.getInt(mContext, 40);
		blLP.addRule(ALIGN_PARENT_BOTTOM);
		// The 10 is subtracted after Util.getInt, so it is not scaled: if Util.getInt returned 30,
		// the margin would be 20.
		blLP.bottomMargin = Util.getInt(mContext, 20) - 10;
		mButtonLeft.setLayoutParams(blLP);
		addView(mButtonLeft);

		mButtonRight = new Button(mContext);
		mButtonRight.setId(MopR.getBackProvingBt);
		mButtonRight.setTextSize(Util.getTextSize(mContext, 22));
		mButtonRight.setText("下一步");
		mButtonRight.setTextColor(Color.WHITE);
		mButtonRight.setBackgroundResource(Util.getDrawableId(mContext,"mop_public_button"));
		LayoutParams brLP = new LayoutParams(bW, bH);
		brLP.addRule(ALIGN_PARENT_RIGHT);
		brLP.addRule(ALIGN_TOP, MopR.getBackProvingEt);
		// Copies the left button's left margin so both buttons sit the same distance from their
		// side edges.
		brLP.rightMargin = blLP.leftMargin;
		mButtonRight.setLayoutParams(brLP);
		addView(mButtonRight);

	}
	
	private void initTextView(){
		mGetBackText = new TextView(mContext);
		mGetBackText.setId(MopR.getBackProvingTV);
		mGetBackText.setTextColor(Util.getColor(mContext,
				"mop_button_t_unchoosed"));
		mGetBackText.setTextSize(Util.getTextSize(mContext, 22));
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_LEFT, MopR.getBackProvingEt);
		
		lp.topMargin = Util.getInt(mContext, 30);
		mGetBackText.setLayoutParams(lp);
		mGetBackText.setText("找回您的密码");
		addView(mGetBackText);
	}
	
	/**
	 * Runs only from onError while mGetbackError is null, so each instance builds the message and
	 * icon at most once. The message spans from the input's left edge to the right button's right
	 * edge, below the title. The icon is a 16-unit square placed over the message's top-left
	 * corner.
	 */
	private void initErrorView(){
		mGetbackError = new TextView(mContext);
		mGetbackError.setId(MopR.getbackProvingError);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_LEFT, MopR.getBackProvingEt);
		lp.addRule(ALIGN_RIGHT, MopR.getBackProvingBt);
		lp.addRule(BELOW, MopR.getBackProvingTV);
		lp.leftMargin = Util.getInt(mContext, 6);
		lp.topMargin = Util.getInt(mContext, 28);
		mGetbackError.setLayoutParams(lp);
		addView(mGetbackError);
		
		// The leading spaces leave room at the start of the first line, where mErrorIcon is drawn
		// over the message.
		mGetbackError.setText("            抱歉！您的账号未采取安全措施，暂时不能为您找回密码。如有疑问请致电：010-10086");
		mGetbackError.setTextSize(Util.getTextSize(mContext, 18));
		mGetbackError.setTextColor(Util.getColor(mContext, "mop_button_t_choosed"));
		
		int w = Util.getInt(mContext, 16);
		mErrorIcon  = new View(mContext);
		LayoutParams p = new LayoutParams(w ,w);
		p.addRule(ALIGN_LEFT,MopR.getbackProvingError);
		p.addRule(ALIGN_TOP,MopR.getbackProvingError);
		p.leftMargin = Util.getInt(mContext, 24);
		p.topMargin = Util.getInt(mContext, 4);
		mErrorIcon.setLayoutParams(p);
		addView(mErrorIcon);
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
	
	public void setUser(String user) {
		EditText et = this.mEditText.getSdkEditText().getEditText();
		et.setText(user);
		// Moves the cursor to the end of the prefilled account so typing continues after it.
		et.setSelection(et.getText().length());
	}

	/**
	 * Returns the screen to the input state and gives focus to the account field; the error views
	 * are hidden only if onError has already created them.
	 */
	public void onShow() {
		mEditText.setVisibility(View.VISIBLE);
		mEditText.requestFocus();
		if(mGetbackError != null){
			mGetbackError.setVisibility(View.GONE);
			mErrorIcon.setVisibility(View.GONE);
		} 
		mButtonRight.setClickable(true);
		mButtonRight.setBackgroundResource(Util.getDrawableId(mContext,"mop_public_button"));
	}

	public String getUser() {
		return this.mEditText.getSdkEditText().getText();
	}

	/**
	 * On the first call this creates the error views, and on later calls it only shows them again.
	 * A null or empty error keeps the current text, so onError("x") followed by onError(null)
	 * still shows "x".
	 */
	public void onError(String error) {
		mEditText.setVisibility(View.GONE);
		if(mGetbackError == null){
			initErrorView();
		}else{
			mGetbackError.setVisibility(View.VISIBLE);
			mErrorIcon.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(error)){
			// Adds the same indent as the default message so a custom error also clears the icon.
			mGetbackError.setText("            "+error);
		}
		// The right button stays unclickable until onShow enables it again.
		mButtonRight.setClickable(false);
		mButtonRight.setBackgroundResource(Util.getDrawableId(mContext,"mop_public_button"));
	}

	public void hideKeyboard(){
		mEditText.getSdkEditText().hideKeyboard();
	}
}
