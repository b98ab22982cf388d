// Stand-in for the Downjoy channel SDK's sign-in; no Downjoy service here, so a login reports an error.
package com.downjoy;

import android.content.Context;

public class Downjoy {

	/** Error code of a login that cannot take place. */
	private static final int NO_SERVICE = -1;

	private static Downjoy instance;

	public static synchronized Downjoy getInstance(Context context, String merchantId, String appId,
			String serverSeqNum, String appKey) {
		if (instance == null) {
			instance = new Downjoy();
		}
		return instance;
	}

	public void openLoginDialog(Context context, CallbackListener listener) {
		listener.onLoginError(new DownjoyError(NO_SERVICE, "no Downjoy sign-in on this device"));
	}
}
