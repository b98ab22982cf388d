// Stand-in for the Weibo SDK's sign-in entry: answers as the installed app would once the player
// allows the game, with a new token good for a day; contacts nothing.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

public class Weibo {

	private static Weibo instance;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", Long.toHexString(System.nanoTime()));
		values.putString("expires_in", "86400");
		listener.onComplete(values);
	}
}
