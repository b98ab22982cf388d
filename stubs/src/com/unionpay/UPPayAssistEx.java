// Stand-in for the UnionPay payment plugin; no plugin here, so a payment answers "not installed" (unpaid).
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public class UPPayAssistEx {

	/** startPay's answer when the payment plugin is missing. */
	private static final int PLUGIN_NOT_INSTALLED = -1;

	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo,
			String mode) {
		return PLUGIN_NOT_INSTALLED;
	}

	public static void installUPPayPlugin(Context context) {
	}
}
