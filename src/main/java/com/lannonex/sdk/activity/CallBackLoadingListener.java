package com.lannonex.sdk.activity;

import java.util.Map;

/**
 * CallBackLoadingListener为登录的回调接口对象，该对象只会回复其中一种回复。
 */
public interface CallBackLoadingListener extends CallBackListener {
	/**
	 * onLoginSuccess在触发登录成功的情况下回调该方法
	 */
	public void onLoginSuccess(Map<String,String> userInfo);
	/**
	 * onLoginError在触发登录失败的情况下回调该方法
	 */
	public void onLoginError(MopError error);
	
	
	
}
