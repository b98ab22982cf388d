/*
 * Builds the payment-confirmation panel. It holds a labelled grid of account, balance, product and
 * cost values, a password field, an optional warning line, and a bottom action button. The content
 * LinearLayout sits ABOVE the button through its MopR id. Inside it, a RelativeLayout chains
 * labels downward with BELOW rules and hangs each value TextView to the right of its label.
 * Callers fill the values through the setText methods, toggle the field and warning with show and
 * hide, read the password with getPwd, and attach a listener to the button.
 */
package com.lannonex.sdk.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.ui.layout.view.SdkEditText;
import com.lannonex.sdk.util.Util;

public class PayView extends RelativeLayout {

    /**
     * These value views sit right of their labels. mText41, mText42 and mText43 form one line,
     * with mText42 fixed to the unit 元 between the value and a red trailing note.
     */
    private TextView mText1;
    private TextView mText2;
    private TextView mText3;
    private TextView mText41;
    private TextView mText42;
    private TextView mText43;
    private TextView mText5;
    private SdkEditText mSdkEditText;
    private Button mButton;

    public PayView(Context context) {
        super(context);

        // One text size is shared by every grid label and value.
        int size = Util.getTextSize(context, 20);

        int bw = Util.getInt(context, 200);
        int bh = Util.getInt(context, 44);

        // The button carries MopR.payViewBt so the content layout can be placed ABOVE it. Without
        // that id the rule has no anchor, and the content could run behind the button.
        mButton = new Button(context);
        mButton.setId(MopR.payViewBt);
        LayoutParams lpb = new LayoutParams(bw, bh);
        // The button is bottom-aligned and centred horizontally, with a bottom margin derived from
        // 20.
        lpb.addRule(ALIGN_PARENT_BOTTOM);
        lpb.bottomMargin = Util.getInt(context, 20);
        lpb.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mButton.setLayoutParams(lpb);
        mButton.setGravity(Gravity.CENTER);
        mButton.setTextColor(Color.WHITE);
        mButton.setTextSize(Util.getTextSize(context, 20));
        mButton.setBackgroundResource(Util.getDrawableId(context, "mop_public_button"));

        addView(mButton);

        LinearLayout linearLayout = new LinearLayout(context);
        // MATCH_PARENT plus ABOVE fills the space between the top edge and the button. CENTER
        // gravity then centres the grid vertically within that space.
        LayoutParams lpl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpl.addRule(ABOVE, MopR.payViewBt);
        linearLayout.setLayoutParams(lpl);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams lpr = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(lpr);
        linearLayout.addView(relativeLayout);

        TextView t01 = new TextView(context);
        // This is a literal id, where the other labels use MopR ids. It must stay unique within
        // this RelativeLayout, because the balance label and mText1 both anchor to it.
        t01.setId(0x1301);
        t01.setTextColor(Util.getColor(context, "mop_button_t_unchoosed"));
        t01.setTextSize(size);
        t01.setText("当前账户：");
        LayoutParams lp01 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        t01.setLayoutParams(lp01);
        relativeLayout.addView(t01);

        TextView t02 = new TextView(context);
        t02.setId(MopR.payViewYuer);
        t02.setTextColor(Util.getColor(context, "mop_button_t_unchoosed"));
        t02.setTextSize(size);
        t02.setText("账户余额：");
        LayoutParams lp02 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp02.topMargin = Util.getInt(getContext(),10);
        // Each label stacks under the previous one through BELOW, so reordering rows means
        // changing both the ids and these rules.
        lp02.addRule(BELOW, 0x1301);
        t02.setLayoutParams(lp02);
        relativeLayout.addView(t02);

        TextView t03 = new TextView(context);
        t03.setId(MopR.payViewGoods);
        t03.setTextColor(Util.getColor(context, "mop_button_t_unchoosed"));
        t03.setTextSize(size);
        t03.setText("购买商品：");
        LayoutParams lp03 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp03.addRule(BELOW, MopR.payViewYuer);
        lp03.topMargin = Util.getInt(getContext(),10);
        t03.setLayoutParams(lp03);
        relativeLayout.addView(t03);

        TextView t04 = new TextView(context);
        t04.setId(MopR.payViewConsumeTv);
        t04.setTextColor(Util.getColor(context, "mop_button_t_unchoosed"));
        t04.setTextSize(size);
        t04.setText("需要消费：");
        LayoutParams lp04 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp04.addRule(BELOW, MopR.payViewGoods);
        lp04.topMargin = Util.getInt(getContext(),10);
        t04.setLayoutParams(lp04);
        relativeLayout.addView(t04);

        // mText1 has no id because nothing anchors to it. It sits right of the account label and
        // shares its top.
        mText1 = new TextView(context);
        LayoutParams lpt1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpt1.addRule(RIGHT_OF,0x1301);
        lpt1.addRule(ALIGN_TOP,0x1301);
        mText1.setLayoutParams(lpt1);
        mText1.setTextColor(Util.getColor(context, "mop_button_t_choosed"));
        mText1.setTextSize(size);
        // A single line stops a long value from wrapping into the row below. The rows are chained
        // by the labels, not by the values.
        mText1.setSingleLine();
        relativeLayout.addView(mText1);

        mText2 = new TextView(context);
        LayoutParams lpt2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpt2.addRule(RIGHT_OF, MopR.payViewYuer);
        lpt2.addRule(ALIGN_TOP, MopR.payViewYuer);
        mText2.setLayoutParams(lpt2);
        mText2.setTextColor(Util.getColor(context, "mop_button_t_choosed"));
        mText2.setTextSize(size);
        mText2.setSingleLine();
        relativeLayout.addView(mText2);

        mText3 = new TextView(context);
        LayoutParams lpt3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpt3.addRule(RIGHT_OF, MopR.payViewGoods);
        lpt3.addRule(ALIGN_TOP, MopR.payViewGoods);
        mText3.setLayoutParams(lpt3);
        mText3.setTextColor(Util.getColor(context, "mop_button_t_choosed"));
        mText3.setTextSize(size);
        mText3.setSingleLine();
        relativeLayout.addView(mText3);

        mText41 = new TextView(context);
        // mText41 needs an id because mText42 chains off it, and mText42's own id in turn anchors
        // mText43.
        mText41.setId(MopR.payViewOther);
        LayoutParams lpt4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpt4.addRule(RIGHT_OF, MopR.payViewConsumeTv);
        lpt4.addRule(ALIGN_TOP, MopR.payViewConsumeTv);
        mText41.setLayoutParams(lpt4);
        mText41.setTextColor(Util.getColor(context, "mop_info_bt"));
        mText41.setTextSize(size);
        mText41.setSingleLine();
        relativeLayout.addView(mText41);

        mText42 = new TextView(context);
        mText42.setId(MopR.payViewTvDou);
        LayoutParams lpt42 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpt42.addRule(RIGHT_OF, MopR.payViewOther);
        lpt42.addRule(ALIGN_TOP, MopR.payViewOther);
        mText42.setLayoutParams(lpt42);
        mText42.setTextColor(Util.getColor(context, "mop_button_t_choosed"));
        mText42.setTextSize(size);
        mText42.setText("元");
        mText42.setSingleLine();
        relativeLayout.addView(mText42);

        mText43 = new TextView(context);
        LayoutParams lpt43 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpt43.addRule(RIGHT_OF, MopR.payViewTvDou);
        lpt43.addRule(ALIGN_TOP, MopR.payViewTvDou);
        mText43.setLayoutParams(lpt43);
        // Red sets this trailing note apart from the value and unit before it.
        mText43.setTextColor(Color.RED);
        mText43.setTextSize(size);
        mText43.setSingleLine();
        relativeLayout.addView(mText43);

        //edit
        int eh = Util.getInt(context, 44);

        mSdkEditText = new SdkEditText(context);
        mSdkEditText.setId(MopR.payViewPassEt);
        LayoutParams lpe = new LayoutParams(LayoutParams.MATCH_PARENT, eh);
        lpe.topMargin = Util.getInt(context, 6);
        // The password field sits below the cost label, the last row, with a smaller top margin
        // than the rows above.
        lpe.addRule(BELOW, MopR.payViewConsumeTv);
        mSdkEditText.setLayoutParams(lpe);
        // The password type masks the entry, and the 12-character cap matches the upper end of the
        // hint. Any other length check is left to whoever reads getPwd.
        mSdkEditText.setHint("支付密码（6-12位）");
        mSdkEditText.setPasswordType();
        mSdkEditText.setMaxLength(12);
        mSdkEditText.setBackgroundResource(Util.getDrawableId(context, "mop_edit_bg"));
        relativeLayout.addView(mSdkEditText);

        mText5 = new TextView(context);
        mText5.setTextColor(Util.getColor(context, "mop_info_bt"));
        mText5.setTextSize(Util.getTextSize(context, 16));
        mText5.setText("发现未支付订单，支付新订单将取消您的老订单");
        mText5.setSingleLine();
        LayoutParams lp05 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp05.addRule(BELOW, MopR.payViewPassEt);
        // Copies the password field's top margin, so the warning keeps the same spacing beneath
        // it.
        lp05.topMargin = lpe.topMargin;
        mText5.setLayoutParams(lp05);
        relativeLayout.addView(mText5);

        // The unpaid-order warning starts hidden until showTextButtom reveals it. The button text
        // starts as 立即支付, and setButtonText can replace it.
        hideTextButtom();
        setButtonText("立即支付");
    }

    /** 设置确定按钮监听 */
    public void setOnButtonClickListener(View.OnClickListener l){
        mButton.setOnClickListener(l);
    }

    public void setText1(String text) {
        mText1.setText(text);
    }

    public void setText2(String text) {
        mText2.setText(text);
    }

    public void setText3(String text) {
        mText3.setText(text);
    }

    public void setText41(String text) {
        mText41.setText(text);
    }

    public void setText43(String text) {
        mText43.setText(text);
    }

    public void setButtonText(String text){
        mButton.setText(text);
    }

    /**
     * GONE frees the field's space. The warning, anchored BELOW the field, then moves up under the
     * cost row.
     */
    public void hideEdit(){
        mSdkEditText.setVisibility(GONE);
    }

    public void showEdit(){
        mSdkEditText.setVisibility(VISIBLE);
    }

    public void hideTextButtom(){
        mText5.setVisibility(GONE);
    }

    public void showTextButtom(){
        mText5.setVisibility(VISIBLE);
    }

    /**
     * Returns the field's current text, even while hideEdit has the field hidden.
     */
    public String getPwd(){
        return mSdkEditText.getText();
    }
}
