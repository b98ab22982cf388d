/*
 * Builds a vertical form for entering a purchase amount: a label row, a money-type SdkEditText,
 * and a confirm button centred below it. Owners wire the button with setOnButtonClickListener and
 * read the typed amount with getText, or reach the raw EditText directly. They can dismiss the
 * soft keyboard through hideKeyboard.
 */
package com.lannonex.sdk.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannonex.sdk.ui.layout.view.SdkEditText;
import com.lannonex.sdk.util.Util;

public class PayEditView extends LinearLayout {

    private SdkEditText mSdkEditText;
    private Button mButton;

    public PayEditView(Context context) {
        super(context);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // This row uses LinearLayout's default horizontal orientation, so the amount label and the
        // unit hint sit side by side.
        LinearLayout l1 = new LinearLayout(context);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp1.topMargin = Util.getInt(context, 25);
        l1.setLayoutParams(lp1);
        addView(l1);

        TextView t1 = new TextView(context);
        t1.setText("购买金额：");
        // Text sizes come from Util.getTextSize, and colours are looked up by resource name
        // through Util.getColor.
        t1.setTextSize(Util.getTextSize(context, 20));
        t1.setTextColor(Util.getColor(context, "mop_button_t_unchoosed"));
        l1.addView(t1);

        TextView t2 = new TextView(context);
        t2.setText("（单位：元）");
        t2.setTextSize(Util.getTextSize(context, 20));
        t2.setTextColor(Util.getColor(context, "mop_button_t_choosed"));
        l1.addView(t2);

        //edit
        int eh = Util.getInt(context, 44);

        // The money type and the 15-character cap limit what can be typed. getText still hands
        // back a String, so parsing it into a number is left to the caller.
        mSdkEditText = new SdkEditText(context);
        LinearLayout.LayoutParams lpe = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, eh);
        lpe.topMargin = Util.getInt(context, 18);
        mSdkEditText.setLayoutParams(lpe);
        mSdkEditText.setIcon(Util.getDrawableId(context, "mop_money"));
        mSdkEditText.setHint("人民币金额，精确到分");
        mSdkEditText.setMoneyType();
        mSdkEditText.setMaxLength(15);
        mSdkEditText.setBackgroundResource(Util.getDrawableId(context, "mop_edit_bg"));
        addView(mSdkEditText);

        int bw = Util.getInt(context, 156);
        int bh = Util.getInt(context, 48);

        mButton = new Button(context);
        // Uses a fixed width and height from Util.getInt. The parent's CENTER_HORIZONTAL gravity
        // centres the button, and the top margin derived from 65 keeps it well below the edit box.
        LinearLayout.LayoutParams lpb = new LinearLayout.LayoutParams(bw, bh);
        lpb.topMargin = Util.getInt(context, 65);
        mButton.setLayoutParams(lpb);
        mButton.setText("确认金额");
        mButton.setGravity(Gravity.CENTER);
        mButton.setBackgroundResource(Util.getDrawableId(context, "mop_public_button"));
        mButton.setTextColor(Color.WHITE);
        mButton.setTextSize(Util.getTextSize(context, 20));

        addView(mButton);
    }

    /** 设置确定按钮监听 */
    public void setOnButtonClickListener(View.OnClickListener l){
        mButton.setOnClickListener(l);
    }

    /** 获取编辑框文本 */
    public String getText(){
        return mSdkEditText.getText();
    }

    /**
     * Exposes the inner EditText for listeners or focus control that this wrapper does not
     * forward.
     */
    public EditText getEditText(){
        return mSdkEditText.getEditText();
    }

    /** 隐藏键盘 */
    public void hideKeyboard(){
        mSdkEditText.hideKeyboard();
    }
}
