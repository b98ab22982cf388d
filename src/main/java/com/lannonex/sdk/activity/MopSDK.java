/*
 * Holds the SDK's global context and entry points: getInstance creates one shared instance whose
 * constructor passes the merchant settings to UriHelper, and later calls reuse it. Login and pay
 * store the caller's listener in the static MopSDKActivity.listener field, then start
 * MopSDKActivity with a position extra, 1 for login and 2 for pay, so the activity reads whatever
 * listener was set last. Logout sends a GET request through RequstClient and reports through its
 * listener. destroy clears the stored user, the listener, the instance and the context, after
 * which getInstance must be called with arguments again.
 */
package com.lannonex.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lannonex.sdk.data.DataBase;
import com.lannonex.sdk.data.UriHelper;
import com.lannonex.sdk.data.UserTO;
import com.lannonex.sdk.http.HttpCallBack;
import com.lannonex.sdk.http.RequstClient;
import com.lannonex.sdk.util.Util;

public class MopSDK {
	private static MopSDK mInstance;
	public static Context mContext;
	private Activity activity;

	/**
	 * The static context stored here is used later by openLoginActivity, logout and destroy.
	 */
	public MopSDK(Context context, String merchantId, String appId, String serverSeqNum, String appKey, String channel) {
		mContext=context;
		UriHelper.init(mContext, merchantId,appId, serverSeqNum, appKey, channel);
	}

	/**
	 * 该方法初始化了MopSDK必须的参数，全局为单例。
	 * @param context 为当前的activity对象
	 * @param merchantId 为商城编号
	 * @param appId 为商城的APPid
	 * @param appKey 为商城签名串
	 * @param channel 为渠道
	 * @return 为单例对象
	 */
	public static MopSDK getInstance(Context context, String merchantId, String appId, String appKey, String channel){
		// Arguments take effect only on the first call; later calls return the existing instance
		// even if they pass different settings.
		if(mInstance==null){
			mInstance = new MopSDK(context, merchantId, appId, "", appKey, channel);
		}
		return mInstance;
	}

	public static MopSDK getInstance(){
		// Returns null before the first getInstance call with arguments, or after destroy.
		return mInstance;
	}

	public void onResume(Activity actity){
		activity = actity;
	}

	/**
	 * 该方法用于打开登录框
	 * @param contet 为当前的activity对象
	 * @param listener 为回调接口对象，该对象只会回复其中一种回复。
	 * CallBackListener {@link CallBackListener}
	 */
	public void openLoginActivity(Context contet ,CallBackListener listener){
		// Login starts the activity from the stored mContext, not from the context passed in.
		MopSDKActivity.listener = listener;
		Intent intent = new Intent();
		intent.putExtra("position", 1);
		intent.setClass(mContext, MopSDKActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 打开支付页面，之后回调函数会返回支付结果
	 *
	 * @param context     页面顶层的context对象
	 * @param money       商品的价格
	 * @param productName 商品的名称
	 * @param extInfo     商品的扩展信息
	 * @param listener    回调函数，返回交易的结果
	 * @return 订单的编号，未能发起支付时为null
	 */
	public String openPayActivity(Context context, float money,String productName, String extInfo, CallBackListener listener) {

		// Both early exits return null, so a null result tells the caller that no payment screen
		// was opened.
		String orderNo = null;
		if (!Util.hasConnectedNetwork(context)) {
			if(listener!=null){
				listener.onError(new Error("网络不可用"));
			}
			return orderNo;
		} 
		
		if (!Util.isLogined(context)) {
			Util.showToast(context, "您还没有登录...");
			if(listener!=null){
				listener.onError(new Error("你还没有登录"));
			}
			return orderNo;
		}
		UserTO user = Util.getUserTO(context);
		
		// The order number is made here from the user's mid, sent to the activity and also
		// returned, so the caller and the pay screen see the same value.
		orderNo = UriHelper.getOrderNo(user.mid);
		
		MopSDKActivity.listener = listener;
		Intent intent = new Intent();
		intent.putExtra("position", 2);
		intent.putExtra("KEY_MONEY", money);
		intent.putExtra("KEY_PRDUCTNAME", productName);
		intent.putExtra("KEY_EXTINFO", extInfo);
		intent.putExtra("KEY_OEDER_NO", orderNo);
		intent.setClass(context, MopSDKActivity.class);
		context.startActivity(intent);
		return orderNo;
	}

	public void logout(Context context,final CallBackLogOutListener listener){
		if (!Util.hasConnectedNetwork(context)) {
			if(listener!=null){
				listener.onError(new Error("网络不可用"));
			}
			return;
		}
		
		UserTO to =  Util.getUserTO(context);
		Uri uri = UriHelper.getLoginOutUrl(to.mid, to.token);
		RequstClient client = new RequstClient(mContext,
				uri.toString(),new HttpCallBack() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(DataBase result) {
				// Success needs both a null message and a code of zero or below; for example,
				// errorCode 0 with a null errorMsg succeeds, while errorCode 0 with any message
				// goes to onLogoutError.
				if(result.errorMsg == null && result.errorCode<=0){
					if(listener!=null){
						listener.onLogoutSuccess();
					}
				}else{
					if(listener!=null){
						listener.onLogoutError(new MopError(result.errorCode, result.errorMsg));
					}
				}
			}
			@Override
			public void onFailure(int errorCode, Throwable throwable) {
				if(listener!=null){
					// Request failures go to the generic onError, with an empty message when no
					// throwable is given.
					String msg ="";
					if(throwable != null){
						msg = throwable.getMessage();
					}
					listener.onError(new Error(msg));
				}
			}
			@Override
			public void onAppError(int errorCode, Throwable throwable) {
				
			}
			@Override
			public void onLoadCaches(String data) {

			}
			@Override
			public void onFinish() {

			}
		});
		client.get();
	}
	
	
	/**
	 * 该方法用来销毁单例对象
	 */
	public void destroy() {
		// The user is cleared while mContext is still set, since mContext is nulled at the end.
		Util.cleanUserTO(mContext);
		MopSDKActivity.listener = null;
		mInstance = null;
		mContext = null;
	}

}
