package com.lannonex.sdk.activity;

/**
 * CallBackLogOutListener为注销的回调接口对象，该对象只会回复其中一种回复。
 */
public interface CallBackLogOutListener extends CallBackListener {
	/**
	 * onLogoutSuccess在触发注销成功的情况下回调该方法
	 */
	public void onLogoutSuccess();
	/**
	 * onLogoutError在触发注销失败的情况下回调该方法
	 * MopError中包含errorCode errorMsg 信息，供上层使用。
	 */
	public void onLogoutError(MopError error);
	
}
