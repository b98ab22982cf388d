/*
 * A centred white text box on the login background, padded on every side by 20 design pixels
 * scaled through Util.getInt, whose text is set once by the constructor.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.util.Util;

/**
 * The "welcome back" box shown in a toast after login.
 */
public class LogindView extends TextView {

	public LogindView(Context context, String text) {
		super(context);
		setId(MopR.logindLogo);
		setBackgroundResource(Util.getDrawableId(context, "mop_login_bg"));
		int p = Util.getInt(context, 20);
		setPadding(p, p, p, p);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setTextSize(Util.getTextSize(context, 22));
		setText(text);
	}
}
