/*
 * Sends GET requests through one shared static AsyncHttpClient, which is set up once with a
 * 20-second timeout. Each instance pairs a relative path and a callback with its own
 * HttpResonseHandler, built in the constructor. get checks connectivity first and then resolves
 * the path through ServerSetting.url. cancle notifies the handler before cancelling requests.
 */
package com.lannonex.sdk.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.lannonex.dota.network.ServerSetting;
import com.lannonex.sdk.util.LogUtil;
import com.lannonex.sdk.util.Util;

public class RequstClient {
    HttpCallBack listener;
    private static AsyncHttpClient mClient = new AsyncHttpClient();

    static {
        mClient.setTimeout(20000);
        // UriHelper encodes each value itself: the query goes out as it built it.
        mClient.setURLEncodingEnabled(false);
    }

    private String uri;
    private Context mContex;

    HttpResonseHandler resonse;

    public RequstClient(Context context, String uri, HttpCallBack listener) {

        mContex = context;

        this.uri = uri;

        this.listener = listener;

        resonse = new HttpResonseHandler(mContex, listener);
    }

    /**
     * With no connection, the listener, if set, gets onFailure with code 1000 and no request is
     * sent.
     */
    public void get() {
        if (!Util.hasConnectedNetwork(mContex)) {
            if (listener != null) {
                listener.onFailure(1000,
                        new Exception("没有网络"));

            }
        } else {
            LogUtil.e("rechange", " 请求地址是：" + " = " + uri.toString());
            mClient.get(mContex, ServerSetting.url(uri), resonse);
        }

    }

    public void cancle() {
        if (resonse != null) {
            resonse.onCancel();
        }
        // mClient is static, so this cancels every request started with this Context, including
        // those of other RequstClient instances, and interrupts running ones.
        mClient.cancelRequests(mContex, true);

    }

}
