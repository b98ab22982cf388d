// Stand-in for the old WeChat SDK's factory: answers as the installed app would, registering the
// game and taking a share request; contacts nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				return req != null && req.message != null;
			}
		};
	}
}
