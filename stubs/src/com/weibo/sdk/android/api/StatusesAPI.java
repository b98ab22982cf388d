// Stand-in for the Weibo SDK's post API: a post with a valid token reports success, as the service
// would, and one without reports an error; contacts nothing.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

public class StatusesAPI {

	private final Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		if (accessToken == null || !accessToken.isSessionValid()) {
			listener.onError(new WeiboException("expired_token"));
		} else {
			listener.onComplete("{\"text\":\"" + content.replace("\"", "\\\"") + "\"}");
		}
	}
}
