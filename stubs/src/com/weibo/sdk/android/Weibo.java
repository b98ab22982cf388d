// Stand-in for the Weibo SDK's sign-in entry; no Weibo sign-in service here, so it reports a cancel.
package com.weibo.sdk.android;

import android.content.Context;

public class Weibo {

	private static Weibo instance;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		listener.onCancel();
	}
}
