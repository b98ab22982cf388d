/*
 * A modal waiting dialog: a progress view inflated from the mop_layout_progress layout sits beside
 * a single-line message inside a fixed-size box centered on screen. The constructor builds the
 * whole view tree and turns off cancelling by the back key or an outside touch, so only code can
 * dismiss it. setText replaces the message, and setPayType widens the box.
 */
package com.lannonex.sdk.ui.layout.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.util.Util;

public class LoadingDialog extends Dialog {

	private RelativeLayout mRelativeLayout;
	private TextView mTextView;
	private Context mContext;

	public LoadingDialog(Context context) {
		super(context, Util.getStyleId(context,
				"mop_dialog_waiting"));

		// If a resource lookup or the inflation throws, the stack trace is printed and a toast is
		// shown. Fields not yet assigned at that point stay null, which is why setText checks
		// mTextView.
		try {
			mContext = context;
			this.setCanceledOnTouchOutside(false);
			this.setCancelable(false);

			RelativeLayout l1 = new RelativeLayout(context);
			this.setContentView(l1);

			// l2 fills the content root and centers its child through gravity, which keeps the box
			// in the middle of the dialog.
			RelativeLayout l2 = new RelativeLayout(context);
			l2.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			l2.setGravity(Gravity.CENTER);
			l1.addView(l2);

			int w = Util.getInt(context, 268);
			int h = Util.getInt(context, 70);
			mRelativeLayout = new RelativeLayout(context);
			mRelativeLayout.setLayoutParams(new LayoutParams(w, h));
			mRelativeLayout.setBackgroundResource(Util.getDrawableId(mContext, "mop_login_bg")); 
			l2.addView(mRelativeLayout);

			int pw = Util.getInt(context, 30);
			final LayoutInflater inflater = LayoutInflater.from(context);
			final View poss = inflater.inflate(Util.getLayoutId(context,
					"mop_layout_progress"), null);
			poss.setId(MopR.loadingDialogProg);
			LayoutParams plp = new LayoutParams(pw, pw);
			plp.addRule(RelativeLayout.CENTER_VERTICAL);
			plp.leftMargin = Util.getInt(context, 20);
			poss.setLayoutParams(plp);
			mRelativeLayout.addView(poss);

			mTextView = new TextView(context);
			mTextView.setTextSize(Util.getTextSize(context, 20));
			mTextView.setTextColor(Color.WHITE);
			mTextView.setSingleLine();
			mTextView.setEllipsize(TextUtils.TruncateAt.END);
			LayoutParams tlp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			tlp.addRule(RelativeLayout.CENTER_VERTICAL);
			tlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Placed right of the progress view and against the box's right edge, the text fills
			// the space between them and is ellipsized when too long.
			tlp.addRule(RelativeLayout.RIGHT_OF, MopR.loadingDialogProg);
			mTextView.setLayoutParams(tlp);
			mRelativeLayout.addView(mTextView);
		} catch (Exception e) {
			e.printStackTrace();
			Util.alertToast(mContext, "请添加layout文件下的布局文件");
		}
	}

	/**
	 * Replaces the box's layout params, widening it from 268 to 320 units while keeping the height
	 * at 70.
	 */
	public void setPayType() {
		int w = Util.getInt(mContext, 320);
		int h = Util.getInt(mContext, 70);
		mRelativeLayout.setLayoutParams(new LayoutParams(w, h));
	}

	public void setText(String text) {
		if (!TextUtils.isEmpty(text) && mTextView != null) {
			// Pads the message with four spaces on each side; null or empty text leaves the
			// current message unchanged.
			mTextView.setText("    " + text + "    ");
		}
	}
}
