// Stand-in for the Downjoy channel SDK's helpers: resource ids by name, sizes, an alert.
package com.downjoy.util;

import android.app.AlertDialog;
import android.content.Context;

public class Util {

	private static int id(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getStyleId(Context context, String name) {
		return id(context, name, "style");
	}

	public static int getDrawableId(Context context, String name) {
		return id(context, name, "drawable");
	}

	public static int getLayoutId(Context context, String name) {
		return id(context, name, "layout");
	}

	/** A size in dp, in pixels. */
	public static int getInt(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** A text size for TextView.setTextSize, which already scales sp. */
	public static float getTextSize(Context context, int sp) {
		return sp;
	}

	public static void alert(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
	}
}
