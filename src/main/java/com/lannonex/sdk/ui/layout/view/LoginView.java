/*
 * Builds the login form in code on a RelativeLayout, with sizes from a 480-pixel design scaled by
 * Util.getInt. The password sits below the account field, the remember checkbox below the password
 * with the forgot link on its row, and the two buttons along the bottom. The account field's open
 * button toggles a drop-down of saved accounts read from DatabaseUtil. refresh rebuilds that list,
 * and tapping a row copies that account's name and password into the fields. At construction the
 * newest saved account fills the form.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.data.UserTO;
import com.lannonex.sdk.db.DatabaseUtil;
import com.lannonex.sdk.util.Util;

/**
 * The login page: account (with the list of saved accounts), password, "remember", "forgot
 * password", and the quick-game and login buttons.
 */
public class LoginView extends RelativeLayout {
	private Context mContext;
	private LonginUserEditText mUserEdit;
	private SdkEditText mPasswordEdit;
	private SdkCheckbox mCheckbox;
	private TextView mForget;
	private Button mFastButton;
	private Button mLoginButton;
	private LinearLayout mUserList;

	public LoginView(Context context) {
		super(context);
		mContext = context;
		int w = Util.getInt(context, 380);
		int h = Util.getInt(context, 50);

		mUserEdit = new LonginUserEditText(context);
		// The IDs are set here because the later BELOW and ALIGN_* rules find their anchors by
		// them; changing an ID means changing every rule that points at it.
		mUserEdit.setId(MopR.ID_EDIT_USER);
		mUserEdit.setBackgroundResource(Util.getDrawableId(context, "mop_edit_bg"));
		LayoutParams ulp = new LayoutParams(w, h);
		ulp.addRule(CENTER_HORIZONTAL);
		ulp.topMargin = Util.getInt(context, 20);
		addView(mUserEdit, ulp);

		mPasswordEdit = new SdkEditText(context);
		mPasswordEdit.setId(MopR.ID_EDIT_PASSWORD);
		mPasswordEdit.setIcon(Util.getDrawableId(context, "mop_password"));
		mPasswordEdit.setHint(MopR.StringR.login_password);
		mPasswordEdit.setPasswordType();
		mPasswordEdit.setBackgroundResource(Util.getDrawableId(context, "mop_edit_bg"));
		LayoutParams plp = new LayoutParams(w, h);
		plp.addRule(BELOW, MopR.ID_EDIT_USER);
		plp.addRule(ALIGN_LEFT, MopR.ID_EDIT_USER);
		plp.topMargin = Util.getInt(context, 10);
		addView(mPasswordEdit, plp);

		mCheckbox = new SdkCheckbox(context, true);
		mCheckbox.setId(MopR.ID_CHECKBOX);
		mCheckbox.setText(MopR.StringR.login_remember);
		LayoutParams clp = new LayoutParams(LayoutParams.WRAP_CONTENT, Util.getInt(context, 25));
		clp.addRule(BELOW, MopR.ID_EDIT_PASSWORD);
		clp.addRule(ALIGN_LEFT, MopR.ID_EDIT_PASSWORD);
		clp.topMargin = Util.getInt(context, 8);
		addView(mCheckbox, clp);
		mCheckbox.setOnCheckListener(new SdkCheckbox.OnCheckListener() {
			@Override
			public void onCheck(boolean isChecked) {
				mCheckbox.setChecked(!isChecked);
			}
		});

		mForget = new TextView(context);
		mForget.setText(MopR.StringR.login_Forget);
		mForget.setTextColor(Util.getColor(context, "mop_button_t_choosed"));
		mForget.setTextSize(Util.getTextSize(context, 18));
		LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The link takes its top from the checkbox and its right edge from the password field, so
		// it shares the checkbox row at the far right.
		flp.addRule(ALIGN_TOP, MopR.ID_CHECKBOX);
		flp.addRule(ALIGN_RIGHT, MopR.ID_EDIT_PASSWORD);
		addView(mForget, flp);

		int bW = Util.getInt(context, 160);
		int bH = Util.getInt(context, 48);
		mFastButton = button(MopR.loginview_fast, MopR.StringR.login_fastLogin);
		LayoutParams blLP = new LayoutParams(bW, bH);
		blLP.addRule(ALIGN_PARENT_BOTTOM);
		blLP.leftMargin = Util.getInt(context, 40);
		blLP.bottomMargin = Util.getInt(context, 20) - 10;
		addView(mFastButton, blLP);
		mLoginButton = button(MopR.ID_BUTTON_RIGHT, MopR.StringR.login);
		LayoutParams brLP = new LayoutParams(bW, bH);
		// The login button takes its top from the fast button's ID and mirrors its left margin on
		// the right, so the two sit level and symmetric.
		brLP.addRule(ALIGN_TOP, MopR.loginview_fast);
		brLP.addRule(ALIGN_PARENT_RIGHT);
		brLP.rightMargin = blLP.leftMargin;
		addView(mLoginButton, brLP);

		// Added last, so the open list lies over the fields below the account.
		mUserList = new LinearLayout(context);
		mUserList.setId(MopR.ID_USER_LISTVIEW);
		mUserList.setOrientation(LinearLayout.VERTICAL);
		mUserList.setBackgroundResource(Util.getDrawableId(context, "mop_login_bg"));
		// The list starts hidden; only the open button's listener below shows it.
		mUserList.setVisibility(GONE);
		LayoutParams llp = new LayoutParams(w, LayoutParams.WRAP_CONTENT);
		llp.addRule(BELOW, MopR.ID_EDIT_USER);
		llp.addRule(ALIGN_LEFT, MopR.ID_EDIT_USER);
		addView(mUserList, llp);
		mUserEdit.setOnOpenListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button toggles the list: a visible list closes and the keyboards go down,
				// while a hidden list opens only when refresh has put at least one account in it.
				if (mUserList.getVisibility() == VISIBLE) {
					hideUsers();
				} else if (mUserList.getChildCount() > 0) {
					mUserList.setVisibility(VISIBLE);
				}
			}
		});

		// refresh runs first, so the list is filled and the open button's visibility is set before
		// the user can tap it.
		refresh();
		// getAllUser sorts by newest login first, so index 0 is the account used last; with no
		// saved rows the fields stay empty.
		UserTO[] users = DatabaseUtil.getInstance(context).getAllUser();
		if (users.length > 0) {
			setUser(users[0].userName);
			setPassword(users[0].password);
		}
	}

	private Button button(int id, String text) {
		Button b = new Button(mContext);
		b.setId(id);
		b.setText(text);
		b.setTextColor(0xffffffff);
		b.setTextSize(Util.getTextSize(mContext, 22));
		b.setBackgroundResource(Util.getDrawableId(mContext, "mop_public_button"));
		return b;
	}

	/** Reloads the saved accounts into the list. */
	public void refresh() {
		mUserList.removeAllViews();
		// Each row's listener captures its own UserTO, so a tap fills in the account of that row.
		for (final UserTO to : DatabaseUtil.getInstance(mContext).getAllUser()) {
			UserItem item = new UserItem(mContext, false);
			item.setText(to.userName);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setUser(to.userName);
					setPassword(to.password);
					hideUsers();
				}
			});
			mUserList.addView(item);
		}
		// With no saved accounts the open button is GONE, so there is nothing to tap.
		mUserEdit.setOpenVisibility(mUserList.getChildCount() > 0);
	}

	public void hideUsers() {
		hideUsers(true);
	}

	/** Closes the list of saved accounts, and the keyboard too when asked. */
	public void hideUsers(boolean hideKeyboard) {
		// Calling hideUsers(false) closes only the list and leaves the keyboard open.
		mUserList.setVisibility(GONE);
		if (hideKeyboard) {
			mUserEdit.getSdkEditText().hideKeyboard();
			mPasswordEdit.hideKeyboard();
		}
	}

	public String getUser() {
		return mUserEdit.getSdkEditText().getText();
	}

	public void setUser(String user) {
		EditText et = getUserEditText();
		et.setText(user == null ? "" : user);
		// Puts the cursor after the last character: "abc" puts it at 3. A null user becomes ""
		// with the cursor at 0.
		et.setSelection(et.getText().length());
	}

	public String getPassword() {
		return mPasswordEdit.getText();
	}

	public void setPassword(String password) {
		mPasswordEdit.setText(password);
	}

	public EditText getUserEditText() {
		return mUserEdit.getSdkEditText().getEditText();
	}

	public EditText getPasswordEditText() {
		return mPasswordEdit.getEditText();
	}

	public SdkCheckbox getSdkCheckbox() {
		return mCheckbox;
	}

	public boolean isSaveUser() {
		return mCheckbox.isChecked();
	}

	public void setIsSaveUser(boolean save) {
		mCheckbox.setChecked(save);
	}

	public TextView getForgetTextView() {
		return mForget;
	}

	public Button getFastLoginButton() {
		return mFastButton;
	}

	/**
	 * Only the login button gets this listener; the fast button is wired by whoever takes it from
	 * getFastLoginButton.
	 */
	public void setOnButtonClick(OnClickListener l) {
		mLoginButton.setOnClickListener(l);
	}
}
