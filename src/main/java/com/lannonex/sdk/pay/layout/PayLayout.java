/*
 * Serves as the content of a payment dialog: a fixed-size frame with a title strip above a group
 * area that holds one of three panels at a time (amount entry, payment confirmation or finish).
 * onShow picks the entry panel when the amount is zero and the confirmation panel otherwise, then
 * calls load to fetch the wallet balance. When the balance arrives, onLoaded fills the
 * confirmation panel and wires its button to either a direct wallet payment request or a
 * recharge-and-pay dialog. mOrder, mIsLaoded and mPayView are shared between the network callbacks
 * and panel construction, so the confirmation panel can be built before or after the balance
 * arrives. Results go to the CallBackPayListener, and most failures dismiss the host dialog.
 */
package com.lannonex.sdk.pay.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.activity.CallBackListener;
import com.lannonex.sdk.activity.CallBackPayListener;
import com.lannonex.sdk.activity.MopError;
import com.lannonex.sdk.data.DataBase;
import com.lannonex.sdk.data.OrderTO;
import com.lannonex.sdk.data.UriHelper;
import com.lannonex.sdk.data.UserTO;
import com.lannonex.sdk.http.HttpCallBack;
import com.lannonex.sdk.http.RequstClient;
import com.lannonex.sdk.pay.view.PayEditView;
import com.lannonex.sdk.pay.view.PayView;
import com.lannonex.sdk.ui.layout.view.LoadingDialog;
import com.lannonex.sdk.util.Util;

/**
 * 支付布局
 */
public class PayLayout extends FrameLayout {
	/**
	 * Page ids accepted by toPage; any other value leaves the group unchanged.
	 */
	private static final int POSITION_EDIT = 1001;
	private static final int POSITION_FINISH = 1002;
	private static final int POSITION_PAY = 1003;
	private Context mContext;
	private PayEditView mPayEditView;
	private PayFinishView mPayFinishView;
	private PayView mPayView;
	private Dialog mDialog;
	private OrderTO mOrder;
	private CallBackPayListener mListener;
	private UserTO mUser;
	private RelativeLayout mGroup;
	private int mWidth;
	private int mHight;
	private int mGroupHight;
	/**
	 * Becomes true once the balance response succeeds and is never reset; initPayView reads it to
	 * choose between placeholder text and filling from mOrder.
	 */
	private boolean mIsLaoded = false;
	/**
	 * Blocks repeat clicks on the direct pay button while a request is in flight; every completion
	 * callback of that request clears it.
	 */
	private boolean mIsPaying = false;
	/**
	 * Zero makes onShow open the entry panel; the entry panel overwrites it with the parsed
	 * amount.
	 */
	private float mMoney;
	private String mProductName;
	private String mExtInfo;
	private String mOrderNo;
	private LoadingDialog mProgress;
	Activity ac;

	public PayLayout(Context context, Activity act, Dialog dialog,
			CallBackListener listener, float money, String productName,
			String extInfo, String order) {
		super(context);
		mContext = context;
		ac = act;
		// The cast fails with ClassCastException unless the listener is a CallBackPayListener; a
		// null listener passes and is checked before each use.
		mListener = (CallBackPayListener) listener;
		mDialog = dialog;
		mMoney = money;
		mProductName = productName;
		mExtInfo = extInfo;
		mOrderNo = order;
		mUser = Util.getUserTO(mContext);
		// Sizes are scaled through Util.getInt, so the title strip gets 300 - 250 = 50 scaled
		// units.
		mWidth = Util.getInt(mContext, 430);
		mHight = Util.getInt(mContext, 300);
		mGroupHight = Util.getInt(mContext, 250);
		initLayout();
		// A cancelled dialog, such as one closed with the back key, is reported as pay error 201
		// together with the order number passed in.
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				if (mListener != null) {
					mListener.onPayError(new MopError(
							201, "用户取消支付"), mOrderNo);
				}
			}
		});
	}

	private void initLayout() {
		LinearLayout mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams i = new FrameLayout.LayoutParams(mWidth,
				mHight);
		mLayout.setLayoutParams(i);
		addView(mLayout);
		LinearLayout title = new LinearLayout(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mWidth,
				mHight - mGroupHight);
		title.setLayoutParams(lp);
		mLayout.addView(title);
		title.setBackgroundResource(Util.getDrawableId(mContext,
				"mop_public_title_bg"));
		title.setGravity(Gravity.CENTER_VERTICAL);
		TextView textView = new TextView(mContext);
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp3.leftMargin = Util.getInt(mContext, 32);
		textView.setLayoutParams(lp3);
		textView.setText("支付订单");
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(Util.getTextSize(mContext, 24));
		title.addView(textView);
		mGroup = new RelativeLayout(mContext);
		LinearLayout.LayoutParams gLP = new LinearLayout.LayoutParams(mWidth,
				mGroupHight);
		mGroup.setLayoutParams(gLP);
		mGroup.setGravity(Gravity.CENTER_HORIZONTAL);
		mLayout.addView(mGroup);
		mGroup.setBackgroundResource(Util.getDrawableId(mContext,
				"mop_login_group"));
	}

	private void initPayEditView() {
		// Each panel is 372 units wide inside the 430-wide group and centred by the group's
		// horizontal gravity.
		int w = Util.getInt(mContext, 372);
		mPayEditView = new PayEditView(mContext);
		RelativeLayout.LayoutParams gLP = new RelativeLayout.LayoutParams(w,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mPayEditView.setLayoutParams(gLP);
		mGroup.addView(mPayEditView);
		OnClickListener l = new OnClickListener() {
			@Override
			public void onClick(View v) {
				String s = mPayEditView.getText();
				if (TextUtils.isEmpty(s)) {
					Util.showToast(mContext, "请输入金额...");
				} else {
					try {
						// Non-numeric text throws and reaches the catch below. "12.5" passes, "0"
						// and "0.0" are rejected as empty, and anything from 100000 up is
						// rejected, so 99999.99 is accepted.
						mMoney = Float.parseFloat(s);
						if (mMoney == 0) {
							Util.showToast(mContext, "请输入金额...");
						} else {
							if (mMoney >= 100000) {
								Util.showToast(mContext, "输入金额超过限制，请重新输入..");
							} else {
								// The progress shows only if the balance request started by onShow
								// has not yet succeeded; its callbacks close it.
								if (!mIsLaoded) {
									showProgress("正在获取余额，请稍候...");
								}
								toPage(POSITION_PAY);
							}
						}
					} catch (Exception e) {
						Util.showToast(mContext, "输入金额不合法，请重新输入...");
						// Selecting the text lets the user type over the bad value directly.
						mPayEditView.getEditText().selectAll();
					}
				}
			}
		};
		mPayEditView.setOnButtonClickListener(l);
	}

	private void initPayFinishView() {
		int w = Util.getInt(mContext, 372);
		mPayFinishView = new PayFinishView(mContext);
		RelativeLayout.LayoutParams gLP = new RelativeLayout.LayoutParams(w,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mPayFinishView.setLayoutParams(gLP);
		mGroup.addView(mPayFinishView);
		OnClickListener l = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is not called here because success was already reported before the
				// finish panel was shown.
				mDialog.dismiss();
			}
		};
		mPayFinishView.setOnButtonClickListener(l);
	}

	private void initPayView() {
		int w = Util.getInt(mContext, 372);
		mPayView = new PayView(mContext);
		RelativeLayout.LayoutParams gLP = new RelativeLayout.LayoutParams(w,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mPayView.setLayoutParams(gLP);
		mGroup.addView(mPayView);
		mPayView.setText1(mUser.userName + "");
		mPayView.setText3(mProductName + "");
		mPayView.setText41(mMoney + "");
		// Until the balance arrives the password field stays hidden behind placeholder text;
		// onLoaded fills the panel later because mPayView now points to it.
		if (!mIsLaoded) {
			mPayView.hideEdit();
			mPayView.setText2("余额加载中...");
		} else {
			onLoaded();
		}
	}

	private void showEditView() {
		// Every show method clears the group first, so the group holds one panel at a time.
		mGroup.removeAllViews();
		initPayEditView();
	}

	private void showFinishView() {
		mGroup.removeAllViews();
		// Clearing mPayView stops a late onLoaded from writing to a panel that is no longer
		// attached.
		mPayView = null;
		initPayFinishView();
	}

	private void showPayView() {
		mGroup.removeAllViews();
		if (mPayEditView != null) {
			// The keyboard is hidden before the entry view is dropped, because the panel it
			// belongs to is leaving the screen.
			mPayEditView.hideKeyboard();
			mPayEditView = null;
		}
		initPayView();
	}

	private void toPage(int p) {
		switch (p) {
		case POSITION_EDIT:
			showEditView();
			break;
		case POSITION_FINISH:
			showFinishView();
			break;
		case POSITION_PAY:
			showPayView();
			break;
		}
	}

	private void load() {
		if (Util.checkNet(mContext)) {
			// The balance is requested with the user's mid and token; without a network connection
			// no request is sent.
			Uri uri = UriHelper.getWallerMoneyUri(mUser.mid, mUser.token);
			RequstClient clent = new RequstClient(mContext, uri.toString(),
					new HttpCallBack() {

						@Override
						public void onStart() {

						}

						@Override
						public void onLoadCaches(String o) {

						}

						@Override
						public void onSuccess(DataBase result) {
							dissmissProgress();
							// Success means no error message and an error code of zero or below;
							// only then is the result treated as an OrderTO.
							if (result.errorMsg == null && result.errorCode <= 0) {
								mOrder = (OrderTO) result;
								onLoaded();
							} else {
								if (!TextUtils.isEmpty(result.errorMsg)) {
									Util.showToast(mContext, result.errorMsg);
								} else {
									Util.showToast(mContext, "余额加载失败，请重试...");
								}
								mDialog.dismiss();
								if (mListener != null) {
									// Balance failures report a null order number, unlike a user
									// cancel, which passes mOrderNo.
									mListener.onPayError(new MopError(
											result.errorCode, result.errorMsg),
											null);
								}
							}
						}

						@Override
						public void onFinish() {

						}

						@Override
						public void onAppError(int code, Throwable throwable) {
							dissmissProgress();
							Util.showToast(mContext, "余额加载失败，请重试...");
							mDialog.dismiss();
							if (mListener != null) {
								String msg = "";
								if (throwable != null) {
									msg = throwable.getMessage();
								}
								// The code and the throwable's message are joined by a newline; a
								// null throwable gives an empty message.
								mListener.onError(new Error(code + "\n" + msg));
							}
						}

						@Override
						public void onFailure(int code, Throwable throwable) {
							dissmissProgress();
							Util.showToast(mContext, "余额加载失败，请重试...");
							mDialog.dismiss();
							if (mListener != null) {
								String msg = "";
								if (throwable != null) {
									msg = throwable.getMessage();
								}
								mListener.onError(new Error(code + "\n" + msg));
							}
						}
					});
			clent.get();
		}
	}

	RechangeManagerDialog rechangeLayout;

	/**
	 * The flag is set even when mPayView is null, so a confirmation panel built later calls
	 * onLoaded itself from initPayView.
	 */
	private void onLoaded() {
		mIsLaoded = true;
		if (mPayView != null) {
			mPayView.setText2(mOrder.walletMoney + "个猫毛");
			if (!mOrder.havaUnpayOrder) {
				mPayView.hideTextButtom();
			} else {
				mPayView.showTextButtom();
			}
			if (!mOrder.havaPayPassword) {
				mPayView.hideEdit();
			} else {
				mPayView.showEdit();
			}
			// The balance decides the button. For example, an amount of 50 with a balance of 30
			// gives recharge-and-pay, while 30 with a balance of 30 gives the direct payment.
			if (mMoney > mOrder.walletMoney) {
				mPayView.setText43("(1元=1猫毛)");
				mPayView.setButtonText("立即充值&支付");
				mPayView.setOnButtonClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Util.checkNet(mContext)) {
							// pwd stays null when the account has no payment password, and that
							// null goes into the charge URL.
							String pwd = null;
							if (mOrder.havaPayPassword) {
								pwd = mPayView.getPwd();
								if (TextUtils.isEmpty(pwd)) {
									Util.showToast(mContext, "请输入支付密码...");
									return;
								}
								// Passwords shorter than six characters are rejected before any
								// request is built.
								if (pwd.length() < 6) {
									Util.showToast(mContext, "请输入六位以上支付密码...");
									return;
								}
							}
							try {
								String url = UriHelper.getChargeUri(mUser.mid,
										mUser.token, mMoney, mExtInfo,
										mProductName, pwd, mOrderNo);
								// The recharge dialog is kept so onStop and onDestroy can dismiss
								// it; each of its callbacks clears the reference.
								rechangeLayout = Util.showChargeDialog(mContext,
										ac, url, mOrderNo, mMoney,
										mOrder.walletMoney, mProductName,
										mExtInfo, new CallBackPayListener() {
											@Override
											public void onPayError(
													MopError error, String orderNo) {
												if (mListener != null) {
													mListener.onPayError(error,
															orderNo);
												}
												if (error == null) {
													Util.showToast(mContext,
															"支付失败，请重试一次...");
												} else {
													// Error code 103 skips the toast, but the error is
													// still forwarded and the dialogs still close.
													if (error.getCode() != 103) 
														Util.showToast(mContext,
																"支付失败，请重试一次...");
												}
												// onDestroy closes the progress, the host dialog and
												// any recharge dialog, so the dismiss call that
												// follows finds the dialog already closed.
												onDestroy();
												mDialog.dismiss();
												rechangeLayout = null;
											}

											@Override
											public void onPaySuccess(String orderNo) {
												if (mListener != null) {
													mListener.onPaySuccess(orderNo);
												}
												toPage(POSITION_FINISH);
												rechangeLayout = null;
											}

											@Override
											public void onError(Error error) {
												if (mListener != null) {
													mListener.onError(new Error(
															error.getMessage()));
												}
												onDestroy();
												mDialog.dismiss();
												rechangeLayout = null;
											}
										});
							} catch (Exception e) {
								if (mListener != null) {
									String msg = "";
									if (e != null) {
										msg = e.getMessage();
									}
									// Exceptions from building the charge URL or showing the
									// dialog are reported under the code string 1001.
									mListener.onError(new Error("1001" + "\n"
											+ msg));
								}
								Util.showToast(mContext, "支付失败，请重试一次...");
								mDialog.dismiss();
							}
						}
					}
				});
			} else {
				mPayView.setButtonText("立即支付");
				mPayView.setOnButtonClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A click while a payment is already running is ignored.
						if (mIsPaying) {
							return;
						}
						if (Util.checkNet(mContext)) {
							if (mOrder.havaPayPassword) {
								String pwd = mPayView.getPwd();
								if (TextUtils.isEmpty(pwd)) {
									Util.showToast(mContext, "请输入支付密码...");
									return;
								}
								if (pwd.length() < 6) {
									Util.showToast(mContext, "请输入六位以上支付密码...");
									return;
								}
							}
							mIsPaying = true;
							showProgress("支付中.....");
							String uri = UriHelper.getpayByMm(mUser.mid,
									mUser.token, (int) mMoney + "", mOrderNo,
									mProductName, mExtInfo);
							RequstClient client = new RequstClient(mContext,
									uri, new HttpCallBack() {
										@Override
										public void onStart() {

										}

										@Override
										public void onLoadCaches(String o) {

										}

										@Override
										public void onSuccess(DataBase result) {
											dissmissProgress();

											if (result.errorMsg == null
													&& result.errorCode <= 0) {
												if (mListener != null) {
													// Success reports the order number returned by the
													// server, not the mOrderNo passed into the
													// constructor.
													mListener
															.onPaySuccess(((OrderTO) result).orderNo);
												}
												toPage(POSITION_FINISH);
											} else {
												if (!TextUtils
														.isEmpty(result.errorMsg)) {
													Util.showToast(mContext,
															result.errorMsg);
												} else {
													Util.showToast(mContext,
															"支付失败，请重试一次...");
												}
												mDialog.dismiss();
												if (mListener != null) {
													mListener.onPayError(
															new MopError(
																	result.errorCode,
																	result.errorMsg),
															null);
												}
											}
											// The flag is cleared after both the success and the
											// error branch.
											mIsPaying = false;
										}

										@Override
										public void onFinish() {

										}

										@Override
										public void onAppError(int code,
												Throwable throwable) {
											dissmissProgress();
											Util.showToast(mContext,
													"支付失败，请重试一次...");
											mDialog.dismiss();
											if (mListener != null) {
												String msg = "";
												if (throwable != null) {
													msg = throwable.getMessage();
												}
												mListener.onError(new Error(
														code + "\n" + msg));
											}
											mIsPaying = false;
										}

										@Override
										public void onFailure(int code,
												Throwable throwable) {
											dissmissProgress();
											Util.showToast(mContext,
													"支付失败，请重试一次...");
											mDialog.dismiss();
											if (mListener != null) {
												String msg = "";
												if (throwable != null) {
													msg = throwable.getMessage();
												}
												mListener.onError(new Error(
														code + "\n" + msg));
											}
											mIsPaying = false;
										}
									});
							client.get();
						}
					}
				});

			}
		}
	}

	/**
	 * A single LoadingDialog is created lazily and reused; each call replaces its text and shows
	 * it only if it is hidden.
	 */
	private void showProgress(String msg) {
		if (mProgress == null) {
			mProgress = new LoadingDialog(mContext);
			mProgress.setPayType();
		}
		mProgress.setText(msg);
		if (!mProgress.isShowing()) 
			mProgress.show();
	}

	public void dissmissProgress() {
		if (mProgress != null) {
			mProgress.dismiss();
		}
	}

	/**
	 * With no amount the user types one while the balance loads in the background, so it may
	 * already be loaded when the confirmation panel opens.
	 */
	public void onShow() {
		if (mMoney == 0) {
			toPage(POSITION_EDIT);
		} else {
			toPage(POSITION_PAY);
			showProgress("正在获取余额，请稍候...");
		}
		load();
	}

	/**
	 * Unlike onDestroy, this leaves the progress dialog as it is.
	 */
	public void onStop() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
		if (rechangeLayout != null) {
			rechangeLayout.dismiss();
		}
	}

	/**
	 * Dismisses everything that onStop does and the progress dialog as well.
	 */
	public void onDestroy() {
		dissmissProgress();
		if (mDialog != null) {
			mDialog.dismiss();
		}
		if (rechangeLayout != null) {
			rechangeLayout.dismiss();
		}
	}

	/**
	 * Shows the host dialog again after onStop dismissed it.
	 */
	public void onResume() {
		if (mDialog != null) {
			mDialog.show();
		}
	}
}
