/*
 * Builds a waiting dialog entirely in code. A full-size centered container holds a fixed-size box
 * with a background drawable, a progress view inflated from a layout on the left and a single line
 * of white text to its right. The style, drawable, layout and sizes are all resolved through Util
 * from name strings and plain numbers. After construction, setText changes the message and
 * setPayType widens the box.
 */
package com.lannonex.dota.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.downjoy.util.Util;

public class MyLoadingDialog extends Dialog {
	private RelativeLayout mRelativeLayout;
	private TextView mTextView;
	private Context mContext;

	/**
	 * Id given to the progress view so that the text's RIGHT_OF rule can refer to it. It only has
	 * to be unique among the box's children.
	 */
	private static final int ID_1 = 1001;

	public MyLoadingDialog(Context context) {
		super(context, Util.getStyleId(context, "dcn_dialog_waiting"));
		mContext = context;

		RelativeLayout mainLayout = new RelativeLayout(context);
		setContentView(mainLayout);

		RelativeLayout cir = new RelativeLayout(context);
		cir.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// CENTER gravity on this full-size container keeps the fixed-size box in the middle of the
		// dialog.
		cir.setGravity(Gravity.CENTER);
		mainLayout.addView(cir);

		// The box is 268 by 70, with both numbers passed through Util.getInt before use.
		int dialogwidth = Util.getInt(context, 268);
		int dialogheight = Util.getInt(context, 70);
		mRelativeLayout = new RelativeLayout(context);
		mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				dialogwidth, dialogheight));
		mRelativeLayout.setBackgroundResource(Util.getDrawableId(mContext,
				"dcn_bg_dialog"));
		cir.addView(mRelativeLayout);

		int w = Util.getInt(context, 30);

		LayoutInflater inflater = LayoutInflater.from(context);
		View poss = inflater.inflate(Util.getLayoutId(context,
				"dcn_layout_progress"), null);
		poss.setId(ID_1);
		// Square progress view, 30 by 30 after Util.getInt, vertically centered with a left margin
		// of 20.
		RelativeLayout.LayoutParams plp = new RelativeLayout.LayoutParams(w, w);
		plp.addRule(RelativeLayout.CENTER_VERTICAL);
		plp.leftMargin = Util.getInt(context, 20);
		poss.setLayoutParams(plp);

		mRelativeLayout.addView(poss);

		mTextView = new TextView(context);
		mTextView.setTextSize(Util.getTextSize(context, 20));
		mTextView.setTextColor(Color.WHITE);
		mTextView.setSingleLine(true);

		RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tlp.addRule(RelativeLayout.CENTER_VERTICAL);
		tlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Combined with ALIGN_PARENT_RIGHT, this ties the text's left edge to the progress view
		// and its right edge to the box.
		tlp.addRule(RelativeLayout.RIGHT_OF, ID_1);
		mTextView.setLayoutParams(tlp);
		mRelativeLayout.addView(mTextView);
	}

	public void setPayType() {
		int dialogwidth = Util.getInt(mContext, 320);
		int dialogheight = Util.getInt(mContext, 70);
		// Replaces the layout params with a wider 320 by 70 box; the height is the same as in the
		// constructor.
		mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				dialogwidth, dialogheight));
	}

	public void setText(String text) {
		// Null or empty text is ignored, so the previous message stays. Otherwise four leading
		// spaces are added, so "Loading" becomes "    Loading".
		if (!TextUtils.isEmpty(text)) {
			mTextView.setText("    " + text);
		}
	}
}
