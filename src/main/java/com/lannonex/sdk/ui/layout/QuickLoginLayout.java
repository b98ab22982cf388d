/*
 * Shows the quick-login panel (a top-right "switch account" button above a box with the account
 * name and a "logging in" spinner), runs the automatic login request and reports its outcome.
 * request() sends the login call, and a success is posted to handler as message 1 with a 3000 ms
 * delay. Back-press or onCancelView() posts message 2 instead, which sets isCancel and removes any
 * pending message 1, so a cancelled login never reaches onLoginSuccess. Every outcome finishes the
 * host activity and closes the dialog.
 */
package com.lannonex.sdk.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannonex.sdk.activity.CallBackListener;
import com.lannonex.sdk.activity.CallBackLoadingListener;
import com.lannonex.sdk.activity.MopError;
import com.lannonex.sdk.activity.MopSDK;
import com.lannonex.sdk.data.DataBase;
import com.lannonex.sdk.data.UriHelper;
import com.lannonex.sdk.data.UserTO;
import com.lannonex.sdk.http.HttpCallBack;
import com.lannonex.sdk.http.RequstClient;
import com.lannonex.sdk.ui.layout.view.LogindView;
import com.lannonex.sdk.ui.layout.view.MopSDKMainDialog;
import com.lannonex.sdk.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * sdk登录界面quick登录的layout
 * </p>
 */
public class QuickLoginLayout extends RelativeLayout {
	/**
	 * Finished on back-press, on a delivered login result and on every failure branch of
	 * request().
	 */
	private final Activity activity;

	private Context mContext;

	RelativeLayout choose_re;

	private TextView userTv;

	private MopSDKMainDialog dialog;

	private int mWidth;

	/**
	 * Held as the loading subtype: the constructor cast throws ClassCastException if the caller
	 * passes a plain CallBackListener.
	 */
	private CallBackLoadingListener listener;
	/**
	 * <p>
	 * 快速登录layout构造函数
	 * </p>
	 * 
	 * @param context
	 * @param dialog
	 * @param listener
	 * @param activity
	 */
	public QuickLoginLayout(Context context, MopSDKMainDialog dialog,
			CallBackListener listener, Activity activity) {
		super(context);
		mContext = context;
		this.dialog = dialog;
		this.listener = (CallBackLoadingListener) listener;
		// Shared by this layout's own width and the user panel, so both match.
		mWidth = Util.getInt(mContext, 430);
		this.activity = activity;
		setLayoutParams(new RelativeLayout.LayoutParams(mWidth,
				LayoutParams.WRAP_CONTENT));
		initLayout();
		// Back-press cancels the pending login first, then reports error code 100 and closes the
		// activity; returning true marks the back event as handled.
		this.dialog.setBackListener(new MopSDKMainDialog.OnBackListener() {
			@Override
			public boolean onBack() {
				onCancelView();
				QuickLoginLayout.this.listener.onLoginError(new MopError(100,
						"用户取消登录"));
				activity.finish();
				return true;
			}
		});
		// Cancelling the dialog alone reports nothing; reporting comes only from the back listener
		// or the request callbacks.
		this.dialog
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});
	}

	/**
	 * Posts message 2 instead of cancelling directly, so the cancel runs on the handler's thread
	 * in order with any queued result.
	 */
	public boolean onCancelView() {
		Message msg = new Message();
		msg.what = 2;
		handler.sendMessage(msg);
		return true;
	}

	/**
	 * <p>
	 * 
	 * @Title: initLayout
	 * @Description: 初始化切换账号和用户信息界面
	 */
	private void initLayout() {
		// Must run first: initUserLayout positions the user panel below choose_re and would throw
		// NullPointerException if choose_re were still null.
		initChooseLayout();
		initUserLayout();
	}

	/**
	 * <p>
	 * 
	 * @Title: initUserLayout
	 * @Description: 初始化快速登录地用户
	 */
	private void initUserLayout() {
		RelativeLayout userRe = new RelativeLayout(mContext);
		userRe.setId(3);

		RelativeLayout childView = new RelativeLayout(mContext);
		childView.setId(5);
		TextView u1 = new TextView(mContext);
		u1.setText("账号");
		u1.setId(2);
		u1.setTextColor(Color.BLACK);
		childView.addView(u1);

		userTv = new TextView(mContext);
		userTv.setTextColor(Color.BLACK);
		// Placeholder shown until setUserCode supplies the real account.
		userTv.setText("0000");
		RelativeLayout.LayoutParams usRl = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		usRl.addRule(RelativeLayout.RIGHT_OF, u1.getId());
		childView.addView(userTv, usRl);

		RelativeLayout.LayoutParams childRl = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		childRl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		childRl.topMargin = Util.getInt(mContext, 20);
		childView.setLayoutParams(childRl);
		userRe.addView(childView);

		RelativeLayout progressView = new RelativeLayout(mContext);
		// If inflating the progress layout throws, the exception is dropped and progressView stays
		// empty, so the panel still shows the account row.
		try {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			View poss=inflater.inflate(Util.getLayoutId(mContext, "mop_layout_progress"), null);
			int pw=Util.getInt(mContext, 30);
			// Id 3 is also userRe's id, but they sit in different parents; the RIGHT_OF rule below
			// looks only at proTv's siblings, so it finds this spinner.
			poss.setId(3);
			RelativeLayout.LayoutParams plp = new RelativeLayout.LayoutParams(
					pw, pw);
			poss.setLayoutParams(plp);

			progressView.addView(poss);
			TextView proTv = new TextView(mContext);

			RelativeLayout.LayoutParams ptlp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			proTv.setTextColor(Color.BLACK);
			proTv.setText("正在登录....");
			ptlp.leftMargin=Util.getInt(mContext, 20);
			ptlp.addRule(RelativeLayout.RIGHT_OF,poss.getId());
			proTv.setLayoutParams(ptlp);
			progressView.addView(proTv);
		} catch (Exception e) {
		}

		RelativeLayout.LayoutParams prorl = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		prorl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		prorl.topMargin = Util.getInt(mContext, 20);
		// Refers to childView's id 5, placing the spinner row under the account row.
		prorl.addRule(RelativeLayout.BELOW, childView.getId());
		prorl.bottomMargin = Util.getInt(mContext, 20);

		progressView.setLayoutParams(prorl);

		userRe.addView(progressView);

		userRe.setBackgroundResource(Util.getDrawableId(mContext,
				"mop_quick_login_bg"));
		RelativeLayout.LayoutParams userRl = new RelativeLayout.LayoutParams(
				mWidth, Util.getInt(mContext, 120));
		userRl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		userRl.addRule(RelativeLayout.BELOW, choose_re.getId());
		userRl.topMargin = Util.getInt(mContext, 20);
		userRe.setLayoutParams(userRl);

		addView(userRe);
	}

	/**
	 * <p>
	 * 
	 * @Title: initChooseLayout
	 * @Description: 初始化切换用户的界面
	 */
	private void initChooseLayout() {

		choose_re = new RelativeLayout(mContext);
		choose_re.setId(1);

		ImageView img = new ImageView(mContext);
		// Same id as choose_re, but the RIGHT_OF 1 rule for the label is resolved among
		// choose_re's children, so it refers to this icon.
		img.setId(1);
		img.setImageResource(Util.getDrawableId(mContext,
				"mop_quick_login_choose_icon"));

		choose_re.addView(img);
		TextView tv = new TextView(mContext);
		tv.setText("切换账号");
		tv.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams chooseTvR = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chooseTvR.addRule(RelativeLayout.RIGHT_OF, 1);
		choose_re.addView(tv, chooseTvR);

		choose_re.setBackgroundResource(Util.getDrawableId(mContext,
				"mop_quick_login_choosebg"));

		RelativeLayout.LayoutParams chooseBg = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chooseBg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		choose_re.setLayoutParams(chooseBg);

		addView(choose_re);
	}

	/**
	 * <p>
	 * 
	 * @Title: setUserCode
	 * @Description: 更新用户的帐号显示
	 */
	public void setUserCode(String str) {
		userTv.setText(str);
	}

	/**
	 * <p>
	 * 
	 * @Title: setOnChooseOnClickListener
	 * @Description: 注册切换用户的点击事件
	 */
	public void setOnChooseOnClickListener(OnClickListener l) {
		choose_re.setOnClickListener(l);
	}

	/**
	 * Set once message 2 is handled; after that, request callbacks post no result and report no
	 * errors.
	 */
	boolean isCancel = false;

	/**
	 * Created with no explicit Looper, so it uses the looper of the thread that builds this
	 * layout, normally the UI thread.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			System.out.println("dialog===2");
			if (msg.what == 2) {
				isCancel = true;
				// Also clears the saved user, so the cancelled account is not reused on the next
				// launch.
				dialog.cancel();
				Util.cleanUserTO(MopSDK.mContext);
				// Drops a success result still waiting out its 3000 ms delay, so it never reaches
				// onLoginSuccess.
				handler.removeMessages(1);
			} else if (msg.what == 1) {
				DataBase result = (DataBase) msg.obj;
				activity.finish();
				dialog.dismiss();

				// A result counts as success only with no message and a code of zero or less; for
				// example, code 0 and a null message pass, while code 3 goes to onLoginError.
				if (result.errorMsg == null && result.errorCode <= 0) {
					UserTO mUser = (UserTO) result;

					Util.saveUser(mContext, mUser);
					String name = mUser.nickName;
					// An empty nickname falls back to the login string for the welcome toast.
					if (TextUtils.isEmpty(name)) {
						name = mUser.loginStr;
					}
					Toast toast = new Toast(mContext);
					LogindView view = new LogindView(mContext, name + "，欢迎回来。");
					toast.setView(view);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					Map<String, String> userMap = new HashMap<String, String>();

					userMap.put("userId", mUser.mid);
					userMap.put("username", mUser.userName);
					userMap.put("nickName", mUser.nickName);
					userMap.put("token", mUser.token);

					// Called without the null check used on the error path.
					listener.onLoginSuccess(userMap);
				} else {
					if (listener != null) {
						listener.onLoginError(new MopError(result.errorCode,
								result.errorMsg));
					}
				}
			}
		}
	};

	/**
	 * <p>
	 * 
	 * @Title: request
	 * @Description: 自动登录
	 */
	public void request(UserTO to, Context context) {
		// Logs in again with the stored name and password of the given user.
		Uri uri = UriHelper.getLoginUri(to.userName, to.password);
		RequstClient client = new RequstClient(context, uri.toString(),
				new HttpCallBack() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoadCaches(String data) {
					}

					@Override
					public void onSuccess(DataBase result) {
						if (!isCancel) {
							android.os.Message msg = new android.os.Message();
							msg.what = 1;
							msg.obj = result;
							// The delay keeps the "logging in" panel visible and leaves a window
							// in which the user can still cancel.
							handler.sendMessageDelayed(msg, 3000);
						}
					}

					@Override
					public void onFailure(int error, Throwable e) {
						if (!isCancel) {
							// Both branches do the same thing: close the dialog, pass the
							// throwable's message (empty when there is none) to onError, and
							// finish the activity.
							if (error == 500) {
								dialog.dismiss();
								if (listener != null) {
									listener.onError(new Error(e != null ? e.getMessage() : ""));
								}
								activity.finish();

							} else {
								dialog.dismiss();
								if (listener != null) {
									String msg = "";
									if (e != null) {
										msg = e.getMessage();
									}
									listener.onError(new Error(msg));
								}
								activity.finish();
							}
						}
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onAppError(int error, Throwable message) {
						if (!isCancel) {
							// Unlike onFailure, this path cancels the dialog before dismissing it.
							dialog.cancel();
							dialog.dismiss();
							if (listener != null) {
								String msg = "";
								if (message != null) {
									msg = message.getMessage();
								}
								listener.onError(new Error(msg));
							}
							activity.finish();
						}
					}
				});
		client.get();
	}

}
