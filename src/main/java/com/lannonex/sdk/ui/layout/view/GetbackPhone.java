/*
 * Builds the phone-recovery step: the "Use bound phone:" label at the top, a ProvingPhoneEdits
 * block for the phone and verification code above previous/next buttons, and pass-through methods
 * that expose the block's fields and controls. Callers attach the next-step handler with
 * setOnButtonClick and the code-request handler with setProvingListener.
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
 * 
 * <p>
 * 忘记密码时，通过手机找回密码
 * </p>
 * 
 */
public class GetbackPhone extends RelativeLayout {

	private Context mContext;
	private Button mButtonLeft;
	private Button mButtonRight;
	private TextView mGetBackText;
	private ProvingPhoneEdits mProvingPhoneEdits;

	/**
	 * 忘记密码时，通过手机找回密码构造函数
	 * 
	 * @param context
	 */
	public GetbackPhone(Context context) {
		super(context);
		this.mContext = context;
		initRegisterEdits();
		initButtons();
		initTextView();
	}

	/**
	 * 初始化手机验证输入框
	 */
	private void initRegisterEdits() {
		mProvingPhoneEdits = new ProvingPhoneEdits(mContext);
		mProvingPhoneEdits.setId(MopR.checkBackPhoneProvingEdits);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// This bottom margin lifts the input block above the button row, which is aligned to the
		// parent's bottom edge.
		lp.bottomMargin = Util.getInt(mContext, 82);
		mProvingPhoneEdits.setLayoutParams(lp);
		addView(mProvingPhoneEdits);
	}

	/**
	 * 初始化按钮
	 */
	private void initButtons() {
		// 两个按钮的宽度
		int bW = Util.getInt(mContext, 160);
		// 两个按钮的高度
		int bH = Util.getInt(mContext, 48);
		// 左按钮布局设置
		mButtonLeft = new Button(mContext);
		mButtonLeft.setId(MopR.checkBackPhoneButton);
		mButtonLeft.setTextSize(Util.getTextSize(mContext, 22));
		RelativeLayout.LayoutParams blLP = new RelativeLayout.LayoutParams(bW,
				bH);
		blLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		blLP.leftMargin = Util.getInt(mContext, 40);
		// Ten raw pixels are subtracted after scaling, matching the button row on the choice
		// screen.
		blLP.bottomMargin = Util.getInt(mContext, 20) - 10;
		mButtonLeft.setLayoutParams(blLP);
		addView(mButtonLeft);
		// 右按钮布局设置
		mButtonRight = new Button(mContext);
		mButtonRight.setId(MopR.checkBackPhoneRight);
		mButtonRight.setTextSize(Util.getTextSize(mContext, 22));
		mButtonRight.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams brLP = new RelativeLayout.LayoutParams(bW,
				bH);
		// Keeps the "next" button on the same row as "previous"; the copied margin below makes the
		// pair symmetric.
		brLP.addRule(RelativeLayout.ALIGN_TOP, MopR.checkBackPhoneButton);
		brLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		brLP.rightMargin = blLP.leftMargin;
		mButtonRight.setLayoutParams(brLP);
		addView(mButtonRight);

		mButtonLeft.setText("上一步");
		mButtonLeft.setTextColor(Color.WHITE);

		mButtonLeft.setBackgroundResource(Util.getDrawableId(mContext,
				"mop_public_button"));
		mButtonRight.setText("下一步");
		mButtonRight.setBackgroundResource(Util.getDrawableId(mContext,
				"mop_public_button"));
	}

	/**
	 * 初始化textview
	 */
	private void initTextView() {
		mGetBackText = new TextView(mContext);
		mGetBackText.setTextColor(Util.getColor(mContext,
				"mop_button_t_unchoosed"));
		mGetBackText.setTextSize(Util.getTextSize(mContext, 22));
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Lines the label up with the left edge of the "previous" button.
		lp.addRule(RelativeLayout.ALIGN_LEFT, MopR.checkBackPhoneButton);
		lp.topMargin = Util.getInt(mContext, 18);
		mGetBackText.setText("使用绑定手机：");
		mGetBackText.setLayoutParams(lp);
		addView(mGetBackText);
	}

	/**
	 * 获取左按钮
	 * 
	 * @return mButtonLeft
	 */
	public Button getLeftButton() {
		return mButtonLeft;
	}

	/**
	 * 获取右按钮
	 * 
	 * @return mButtonRight
	 */

	public Button getRightButton() {
		return mButtonRight;
	}

	/**
	 * 设置右按钮的监听器
	 * 
	 * @param l
	 */
	public void setOnButtonClick(View.OnClickListener l) {
		// Attaches only to the "next" button; the "previous" button must be wired through
		// getLeftButton.
		this.getRightButton().setOnClickListener(l);
	}

	/**
	 * 显示绑定的手机号
	 * 
	 * @param phone
	 */
	public void setPhone(String phone) {
		// Replaces the whole label, so calling it twice does not repeat the prefix.
		mGetBackText.setText("使用绑定手机：" + phone);
	}

	/**
	 * hide all keyboards
	 */
	public void hideAllKeyboard() {
		// This layout takes focus before the input block hides its keyboards.
		requestFocus();
		mProvingPhoneEdits.hideAllKeyboard();
	}

	public String getPhone() {
		return mProvingPhoneEdits.getPhone();
	}

	public String getCode() {
		return mProvingPhoneEdits.getCode();
	}

	public void setCode(String code) {
		// Writes straight into the code field, for example to fill in a code supplied by the
		// caller.
		mProvingPhoneEdits.getCodeEditText().setText(code);
	}

	public void setProvingListener(View.OnClickListener l) {
		mProvingPhoneEdits.setProvingListener(l);
	}

	public void setProvingAble(boolean is) {
		mProvingPhoneEdits.setProvingAble(is);
	}

	public EditText getPhoneEditText() {
		return mProvingPhoneEdits.getPhoneEditText();
	}

	public void setProvingChange(boolean b) {
		mProvingPhoneEdits.setProvingChange(b);
	}
}
