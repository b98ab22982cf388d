/*
 * Builds the password-recovery choice screen: a "Find your password" title, two checkboxes (bound
 * phone above, security question below) and previous/next buttons along the bottom. The checkbox
 * listeners keep the two boxes acting as a two-way choice, and the phone state is read back
 * through isPhoneChecked. Callers fill in the labels with setPhone and setQuestion and attach
 * click handling through the button getters.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.util.Util;

/**
 * 
 * <p>
 * 找回密码选择界面
 * </p>
 * 
 */
public class GetbackChoose extends RelativeLayout {

	private Context mContext;
	private Button mButtonLeft;
	private Button mButtonRight;
	private TextView mGetBackText;
	private SdkCheckbox mCheckboxUp;
	private SdkCheckbox mCheckboxDown;

	/**
	 * 找回密码选择界面构造函数
	 * 
	 * @param context
	 */
	public GetbackChoose(Context context) {
		super(context);
		this.mContext = context;
		// The title and checkboxes are positioned relative to the left button's id, which
		// initButtons assigns.
		initButtons();
		initTextView();
		initCheckboxs();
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
		mButtonLeft.setId(MopR.getbackChooseLeft);
		mButtonLeft.setTextSize(Util.getTextSize(mContext, 22));
		RelativeLayout.LayoutParams blLP = new RelativeLayout.LayoutParams(bW,
				bH);
		blLP.leftMargin = Util.getInt(mContext, 40);
		blLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Ten raw pixels are subtracted after scaling, so the gap is slightly less than the scaled
		// 20.
		blLP.bottomMargin = Util.getInt(mContext, 20) - 10;
		mButtonLeft.setLayoutParams(blLP);
		addView(mButtonLeft);
		// 右按钮布局设置
		mButtonRight = new Button(mContext);
		mButtonRight.setId(MopR.getbackChooseRight);
		mButtonRight.setTextSize(Util.getTextSize(mContext, 22));
		mButtonRight.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams brLP = new RelativeLayout.LayoutParams(bW,
				bH);
		brLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Keeps the right button on the same row as the left one.
		brLP.addRule(RelativeLayout.ALIGN_TOP, MopR.getbackChooseLeft);
		// Copies the left margin so the two buttons sit symmetrically.
		brLP.rightMargin = blLP.leftMargin;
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

	/**
	 * 初始化textview
	 */
	private void initTextView() {
		mGetBackText = new TextView(mContext);
		mGetBackText.setTextColor(Util.getColor(mContext,
				"mop_button_t_unchoosed"));
		mGetBackText.setTextSize(Util.getTextSize(mContext, 22));
		mGetBackText.setText("找回您的密码");
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Lines the title up with the left edge of the "previous" button.
		lp.addRule(RelativeLayout.ALIGN_LEFT, MopR.getbackChooseLeft);
		lp.topMargin = Util.getInt(mContext, 30);
		mGetBackText.setLayoutParams(lp);
		addView(mGetBackText);
	}

	/**
	 * 初始化两个互斥的选择框
	 */
	private void initCheckboxs() {
		int h = Util.getInt(mContext, 48);
		mCheckboxDown = new SdkCheckbox(mContext, false);
		mCheckboxDown.setId(MopR.getBackChooseCheck);
		LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, h);
		lp2.topMargin = Util.getInt(mContext, 10);
		// The question box sits directly above the buttons; the phone box is then stacked above it
		// and aligned to its left edge through getBackChooseCheck.
		lp2.addRule(RelativeLayout.ABOVE, MopR.getbackChooseLeft);
		lp2.bottomMargin = Util.getInt(mContext, 20);
		lp2.leftMargin = Util.getInt(mContext, 30);
		mCheckboxDown.setLayoutParams(lp2);
		mCheckboxDown.setGravity(Gravity.CENTER_VERTICAL);
		addView(mCheckboxDown);

		mCheckboxUp = new SdkCheckbox(mContext, true);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, h);
		lp.topMargin = Util.getInt(mContext, 10);
		lp.addRule(RelativeLayout.ABOVE, MopR.getBackChooseCheck);
		lp.addRule(RelativeLayout.ALIGN_LEFT, MopR.getBackChooseCheck);
		mCheckboxUp.setLayoutParams(lp);
		mCheckboxUp.setGravity(Gravity.CENTER_VERTICAL);
		addView(mCheckboxUp);

		mCheckboxDown.setOnCheckListener(new SdkCheckbox.OnCheckListener() {

			@Override
			public void onCheck(boolean isChecked) {
				// When the lower box reports false, it is set back to checked and the upper box is
				// cleared; the upper listener does the mirror image, which keeps the pair acting
				// as a two-way choice.
				if (!isChecked) {
					mCheckboxUp.setChecked(false);
					mCheckboxDown.setChecked(true);
				}
			}
		});
		mCheckboxUp.setOnCheckListener(new SdkCheckbox.OnCheckListener() {

			@Override
			public void onCheck(boolean isChecked) {
				if (!isChecked) {
					mCheckboxUp.setChecked(true);
					mCheckboxDown.setChecked(false);
				}
			}
		});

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
	 * for check box
	 * 
	 * @param phone
	 */
	public void setPhone(String phone) {
		// Labels the upper (phone) box; the lower box is labelled by setQuestion.
		mCheckboxUp.setText("使用绑定手机号码：" + phone);
	}

	/**
	 * for check box
	 * 
	 * @param question
	 */
	public void setQuestion(String question) {
		mCheckboxDown.setText("使用绑定密保问题：" + question);
	}

	/**
	 * 选中手机或密保问题方式
	 * 
	 * @param is
	 */
	public void setCheckPhone(boolean is) {
		// Always sets the two boxes to opposite states: true selects the phone box, false selects
		// the security-question box.
		mCheckboxUp.setChecked(is);
		mCheckboxDown.setChecked(!is);
	}

	/**
	 * 是否选中了手机方式
	 * 
	 * @return
	 */
	public boolean isPhoneChecked() {
		// Reads only the upper box, which relies on the two-way choice keeping the lower box
		// opposite.
		return mCheckboxUp.isChecked();
	}

	public void setResource(int checkRes, int unCheckRes) {
		// Both boxes get the same checked and unchecked images.
		mCheckboxUp.setResource(checkRes, unCheckRes);
		mCheckboxDown.setResource(checkRes, unCheckRes);
	}

}
