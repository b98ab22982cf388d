/*
 * A callback contract for an HTTP request; RequstClient.get reports a missing network through
 * onFailure with code 1000.
 */
package com.lannonex.sdk.http;

import com.lannonex.sdk.data.DataBase;

public interface HttpCallBack {
	public void onLoadCaches(String cache);

	public void onStart();

	public void onFinish();

	public void onSuccess(DataBase data);

	public void onFailure(int code, Throwable error);

	public void onAppError(int code, Throwable error);

}
