/*
 * Builds the registration form: a RegisterEdits block of input fields centred at the top, a
 * register button placed below it and aligned to its right edge, and a phone-binding checkbox
 * placed to the button's left on the same row. The button and checkbox are positioned by
 * RelativeLayout rules that point at the ids set on the edits and the button, so those ids must
 * stay as they are. The getters, hideAllKeyboard and cleanTexts pass straight through to
 * RegisterEdits, while isChecked and setChecked expose the checkbox state, which starts checked.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.util.Util;

/**
 * 带注册（带手机绑定）的账号密码输入框
 *
 * @see RegisterEdits
 */
public class RegisterView extends RelativeLayout {

    /**
     * 控件
     */
    private RegisterEdits mRegisterEdits;
    private Button mButton;
    private SdkCheckbox mCheckbox;

    /**
     * 环境
     */
    private Context mContext;

    public RegisterView(Context context) {
        super(context);
        mContext = context;
        initRegisterEdits();
        initButton();
        initCheckbox();
    }

    private void initRegisterEdits() {
        mRegisterEdits = new RegisterEdits(mContext);
        // This id is the anchor for the button's BELOW and ALIGN_RIGHT rules, so removing it would
        // leave the button unplaced.
        mRegisterEdits.setId(MopR.registerViewEdit);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.topMargin = Util.getInt(mContext, 18);
        mRegisterEdits.setLayoutParams(lp);
        addView(mRegisterEdits);

    }

    private void initButton() {
        int bW = Util.getInt(mContext, 160);
        int bH = Util.getInt(mContext, 48);
        mButton = new Button(mContext);
        mButton.setId(MopR.registerViewBt);
        mButton.setTextSize(Util.getTextSize(mContext, 22));
        mButton.setTextColor(Color.WHITE);
        mButton.setText("立即注册");
        mButton.setBackgroundResource(Util.getDrawableId(mContext, "mop_public_button"));
        RelativeLayout.LayoutParams brLP = new RelativeLayout.LayoutParams(bW, bH);
        brLP.addRule(ALIGN_RIGHT, MopR.registerViewEdit);
        brLP.addRule(BELOW, MopR.registerViewEdit);
        // The bottom margin is the value Util.getInt gives for 20, less a fixed 10, unlike the top
        // margin, which is used as returned.
        brLP.bottomMargin = Util.getInt(mContext, 20) - 10;
        brLP.topMargin = Util.getInt(mContext, 10);
        mButton.setLayoutParams(brLP);
        addView(mButton);
    }

    private void initCheckbox() {
        // Starts checked; the icon is hidden so only the red label shows.
        mCheckbox = new SdkCheckbox(mContext, true);
        int h = Util.getInt(mContext, 25);
        mCheckbox.getIconView().setVisibility(GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, h);
        // Aligning both top and bottom to the button makes the checkbox span the same vertical
        // band as the button, on its left side.
        lp.addRule(ALIGN_TOP, MopR.registerViewBt);
        lp.addRule(ALIGN_BOTTOM, MopR.registerViewBt);
        lp.leftMargin = Util.getInt(mContext, 32);
        mCheckbox.setLayoutParams(lp);
        mCheckbox.setText("绑定手机提高账户安全");
        addView(mCheckbox);
        mCheckbox.setOnCheckListener(new SdkCheckbox.OnCheckListener() {

            @Override
            public void onCheck(boolean isChecked) {
                // SdkCheckbox only reports its current state on a click and never changes it
                // itself, so writing the opposite here is what makes each tap toggle: true comes
                // in, false is stored and the icon refreshes.
                mCheckbox.setChecked(!isChecked);
            }
        });
    }

    public boolean isChecked() {
        return mCheckbox.isChecked();
    }

    public void setChecked(boolean checked) {
        mCheckbox.setChecked(checked);
    }


    /**
     * @see Button#setOnClickListener(android.view.View.OnClickListener)
     */
    public void setOnRegisterLinstener(View.OnClickListener l) {
        mButton.setOnClickListener(l);
    }

    /**
     * @see RegisterEdits#getUser()
     */
    public String getUser() {
        return mRegisterEdits.getUser();
    }

    /**
     * @see RegisterEdits#getPassword()
     */
    public String getPassword() {
        return mRegisterEdits.getPassword();
    }

    /**
     * @see RegisterEdits#getPhone()
     */
    public String getPhone() {
        return mRegisterEdits.getPhone();
    }

    /**
     * 获得焦点，并隐藏所有键盘
     *
     * @see SdkEditText#hideKeyboard()
     */
    public void hideAllKeyboard() {
        // Focusing the layout itself first moves focus off the input fields before their keyboards
        // are hidden.
        requestFocus();
        mRegisterEdits.hideAllKeyboard();
    }

    public void cleanTexts(){
        mRegisterEdits.cleanTexts();
    }

    public EditText getPhoneEdit() {
        return mRegisterEdits.getPhoneEdit();
    }

}
