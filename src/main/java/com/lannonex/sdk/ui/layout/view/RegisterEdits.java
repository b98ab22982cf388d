/*
 * Stacks three SdkEditText fields vertically, for user name, password and phone. addEdit builds
 * each one with its icon, hint, the shared background and a 380 by 48 design size. The password
 * field masks its text and the phone field takes numbers.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.util.Util;

/**
 * The register fields: user name, password and an optional phone.
 */
public class RegisterEdits extends LinearLayout {
	private SdkEditText mUser;
	private SdkEditText mPassword;
	private SdkEditText mPhone;

	public RegisterEdits(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mUser = addEdit(context, "mop_user", MopR.StringR.registerEditUser, 0);
		mPassword = addEdit(context, "mop_password", MopR.StringR.registerEditPass, 10);
		mPassword.setPasswordType();
		mPhone = addEdit(context, "mop_phone", MopR.StringR.registerSendPhone, 10);
		mPhone.setNumberType();
	}

	private SdkEditText addEdit(Context context, String icon, String hint, int top) {
		SdkEditText edit = new SdkEditText(context);
		edit.setIcon(Util.getDrawableId(context, icon));
		edit.setHint(hint);
		edit.setBackgroundResource(Util.getDrawableId(context, "mop_edit_bg"));
		LayoutParams lp = new LayoutParams(Util.getInt(context, 380), Util.getInt(context, 48));
		// The top gap is in design units, scaled like the sizes: 0 for the first field, then 10
		// before each of the others.
		lp.topMargin = Util.getInt(context, top);
		addView(edit, lp);
		return edit;
	}

	public String getUser() {
		return mUser.getText();
	}

	public String getPassword() {
		return mPassword.getText();
	}

	public String getPhone() {
		return mPhone.getText();
	}

	public EditText getPhoneEdit() {
		return mPhone.getEditText();
	}

	public void hideAllKeyboard() {
		mUser.hideKeyboard();
		mPassword.hideKeyboard();
		mPhone.hideKeyboard();
	}

	/**
	 * Clears all three fields in one call; the keyboard is left as it is.
	 */
	public void cleanTexts() {
		mUser.setText("");
		mPassword.setText("");
		mPhone.setText("");
	}
}
