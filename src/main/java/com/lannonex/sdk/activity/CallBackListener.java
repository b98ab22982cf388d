package com.lannonex.sdk.activity;

/**
 * CallBackListener为回调接口对象，该对象只会回复其中一种回复。
 */
public interface CallBackListener {
	/**
	 * onError在操作异常的情况下回调方法
	 */
	public void onError(Error error);
}
