/*
 * An input row made of a square icon slot and a single-line EditText with a transparent
 * background, laid out left to right and centred vertically. The icon width sets both the icon's
 * size and the margins on each side of the text field, so changing it shifts the whole row.
 * Callers reach the text through getText and setText, which turn null into an empty string, or
 * through getEditText for direct access; the set...Type methods switch the keyboard by replacing
 * the field's input type, so the last one called wins.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lannonex.sdk.util.Util;

/**
 * <p>
 * 1. 可设置图标setIcon(int)
 * <p>
 * 2. 可设置提示文字setHint(String)<br>
 * 3. 可获取编辑框getText()<br>
 * 4. 可设置编辑框内容setText(String)<br>
 * 5. 可设置密码键盘setPasswordType()<br>
 * 6. 可设置数字键盘setNumberType()<br>
 * 7. 可设置金额键盘setMoneyType()<br>
 * 8. 可设置英文键盘setEnglishType()
 */
public class SdkEditText extends LinearLayout { 
	protected Context mContext;
	protected int mIconWidth;
	protected View mIcon;
	protected EditText mEdit;

	/**
	 * 带左方图标的输入框,宽度铺满
	 */
	public SdkEditText(Context context) {
		super(context);
		mContext=context;
		mIconWidth=Util.getInt(mContext, 16);
		
		setGravity(Gravity.CENTER_VERTICAL);
		initIcon();
		initEdit();
	}
	
	private void initIcon(){
		mIcon=new View(mContext);
		LayoutParams uiLP=new LayoutParams(mIconWidth,mIconWidth);
		uiLP.leftMargin=mIconWidth;
		mIcon.setLayoutParams(uiLP);
		addView(mIcon);
	}
	
	private void initEdit(){
		mEdit=new EditText(mContext);
		// MATCH_PARENT in this horizontal layout lets the field take the width left after the icon
		// and the margins on either side.
		LayoutParams elp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		elp.leftMargin=mIconWidth;
		elp.rightMargin=mIconWidth;
		mEdit.setLayoutParams(elp);
		mEdit.setSingleLine(true);
		mEdit.setHintTextColor(Util.getColor(mContext, "mop_edit_hint"));
		mEdit.setEllipsize(TextUtils.TruncateAt.END);
		mEdit.setTextSize(Util.getTextSize(mContext, 18));
		mEdit.setTextColor(Util.getColor(mContext, "mop_button_t_unchoosed"));
		mEdit.setBackgroundResource(Util.getDrawableId(mContext, "mop_transparent"));
		mEdit.setGravity(Gravity.CENTER_VERTICAL);
		
		addView(mEdit);
	}

	/**
	 * @param res 16dp
	 */
	public void setIcon(int res){
		mIcon.setBackgroundResource(res);
	}
	


	/**
	 * @see EditText#setHint(CharSequence)
	 */
	public void setHint(String hint) {
		mEdit.setHint(hint);
	}

	/**
	 * @see EditText
	 */
	public EditText getEditText() {
		return mEdit;
	}

	/**
	 * @see EditText#getText()
	 */
	public String getText() {
		String s=mEdit.getText().toString();
		if(s==null){
			s="";
		}
		return s;
	}
	
	public void setText(String text){
		if(text==null){
			text="";
		}
		mEdit.setText(text);
	}
	
	/**
	 * 设置密码键盘
	 */
	public void setPasswordType() {
		// 129 is TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD (128), which masks
		// the entered characters.
		mEdit.setInputType(129);
	}

	/**
	 * 设置数字键盘
	 */
	public void setNumberType() {
		mEdit.setInputType(2);
	}

	/**
	 * 设置金额键盘
	 */
	public void setMoneyType() {
		// 8194 is TYPE_CLASS_NUMBER (2) combined with TYPE_NUMBER_FLAG_DECIMAL (8192), so a
		// decimal point is allowed for amounts.
		mEdit.setInputType(8194);
	}

	/**
	 * 设置英文键盘
	 */
	public void setEnglishType() {
		mEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
	}

	/**
	 * 暂未实现,调用无效果
	 * @param max 最大长度
	 */
	public void setMaxLength(int max) {
		
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The text field's window token identifies which window's keyboard to close; flag 0 sets
		// no extra conditions.
		imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
	}

}
