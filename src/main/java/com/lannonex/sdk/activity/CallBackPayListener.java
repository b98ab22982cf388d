package com.lannonex.sdk.activity;

/**
 * CallBackPayListener为支付的回调接口对象，该对象只会回复其中一种回复。
 */
public interface CallBackPayListener extends CallBackListener {
	/**
	 * onPaySuccess在触发支付成功的情况下回调该方法
	 * @param orderNo 为商城本次订单编号
	 */
	public void onPaySuccess(String orderNo);
	/**
	 * onPayError在触发支付失败的情况下回调该方法
	 * MopError中包含errorCode errorMsg 信息，供上层使用。
	 * @param orderNo 为商城本次订单编号
	 */
	public void onPayError(MopError error, String orderNo);
}
