// Stand-in for the outside Alipay secure-pay plugin (see the class comment).
package com.lannonex.sdk.alipay;

import android.content.Context;

/**
 * STAND-IN for the outside Alipay secure-pay plugin (an app of its own, not part of this
 * project): there is no plugin to find or install, so the in-process stand-in MobileSecurePayer
 * counts as the plugin and is always there.
 */
public class MobileSecurePayHelper {

	public MobileSecurePayHelper(Context context) {
	}

	/** Whether the secure-pay plugin is there: the stand-in always is. */
	public boolean detectMobile_sp() {
		return true;
	}
}
