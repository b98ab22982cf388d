/*
 * One row of a user list: a fixed-size single-line white label indented from the left, plus an
 * optional square delete target pinned to the right edge. The delete view exists only when the
 * two-argument constructor gets true, which is what the one-argument constructor passes.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.util.Util;

/**
 * 用户列表一行
 *
 */
public class UserItem extends RelativeLayout{
	
	private TextView textView;
	private View delete;

	public UserItem(Context context){
		this(context,true);
	}
	
	public UserItem(Context context,boolean hasDelete) {
		super(context);
		textView = new TextView(context);
		int w = Util.getInt(context, 280) -5;
		int h = Util.getInt(context, 37);
		LayoutParams lp=new LayoutParams(w, h);
		lp.leftMargin=Util.getInt(context, 48);
		textView.setLayoutParams(lp);
		textView.setTextSize(Util.getTextSize(context, 18));
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setSingleLine();
		addView(textView);
	
		if (hasDelete) {
			int dw = Util.getInt(context, 25);
			delete = new View(context);
			LayoutParams dlp = new LayoutParams(dw,
					dw);
			dlp.addRule(ALIGN_PARENT_RIGHT);
			dlp.rightMargin = Util.getInt(context, 13);
			dlp.topMargin = Util.getInt(context, 6);
			delete.setLayoutParams(dlp);
			addView(delete);
		}
	}

	public void setText(String s) {
		// A null leaves the previous text in place.
		if (s != null) {
			textView.setText(s);
		}
	}

	public void setOnDeleteLinstener(OnClickListener listener) {
			// Requires a row built with a delete view; otherwise delete is null here.
			delete.setOnClickListener(listener);
	}

}
