package com.lannonex.sdk.alipay;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Dialogs of the Alipay pay page.
 */
public class BaseHelper {

	/** A message box with an icon and an OK button. */
	public static void showDialog(Activity context, String title, String message, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
