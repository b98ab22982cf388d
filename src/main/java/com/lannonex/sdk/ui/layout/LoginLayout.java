/*
 * Builds the sign-in panel shown inside a MopSDKMainDialog: a title bar with two tabs above a
 * container whose pages (login, register, phone binding, and a four-step password recovery) are
 * created lazily and swapped by horizontal slide animations. The static isAniming flag gates
 * almost every click, back press and page change while a slide runs, and mShowingView records
 * which page the next slide must push out. Each server action validates its form, sets its own
 * in-flight flag, builds a URI through UriHelper and issues a GET through RequstClient, clearing
 * the flag in its callbacks. The cached mUser carries the account from one step to the next. A
 * successful login saves the user, may detour to phone binding, then dismisses the dialog and
 * hands a map of account fields to the listener.
 */
package com.lannonex.sdk.ui.layout;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lannonex.sdk.activity.CallBackListener;
import com.lannonex.sdk.activity.CallBackLoadingListener;
import com.lannonex.sdk.activity.MopError;
import com.lannonex.sdk.data.DataBase;
import com.lannonex.sdk.data.UriHelper;
import com.lannonex.sdk.data.UserTO;
import com.lannonex.sdk.db.DatabaseUtil;
import com.lannonex.sdk.http.HttpCallBack;
import com.lannonex.sdk.http.RequstClient;
import com.lannonex.sdk.pay.util.Eutils;
import com.lannonex.sdk.ui.layout.view.GetbackChoose;
import com.lannonex.sdk.ui.layout.view.GetbackPhone;
import com.lannonex.sdk.ui.layout.view.GetbackProving;
import com.lannonex.sdk.ui.layout.view.GetbackQuestion;
import com.lannonex.sdk.ui.layout.view.GetbackRest;
import com.lannonex.sdk.ui.layout.view.LoadingDialog;
import com.lannonex.sdk.ui.layout.view.LoginTitle;
import com.lannonex.sdk.ui.layout.view.LoginView;
import com.lannonex.sdk.ui.layout.view.LogindView;
import com.lannonex.sdk.ui.layout.view.MopSDKMainDialog;
import com.lannonex.sdk.ui.layout.view.RegisterPhone;
import com.lannonex.sdk.ui.layout.view.RegisterView;
import com.lannonex.sdk.util.LogUtil;
import com.lannonex.sdk.util.UserUtil;
import com.lannonex.sdk.util.Util;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * the class :Wrapper LoginView,RegisterView <br>
 */
public class LoginLayout extends FrameLayout {
	/** TAG */
	private static final String TAG = LoginLayout.class.getSimpleName();
	/** 控件动画的时间 */
	private final static long animTime = 200;
	/** 是否正在进行动画 */
	public static boolean isAniming = false;
	/** 上下文对象 */
	private Context mContext;
	/** 当前对话框对象 */
	private MopSDKMainDialog mDialog;
	/** 根布局 */
	private LinearLayout mLayout;
	/** 标题栏 */
	private LoginTitle mTitle;
	/** 切换页面的容器 */
	private RelativeLayout mGroup;
	/** 登陆页面 */
	private LoginView mLoginView;
	/** 注册页面 */
	private RegisterView mRegisterView;
	/** 绑定手机页面 */
	private RegisterPhone mRegisterPhoneView;
	/** 找回密码 验证账号页面 */
	private GetbackProving mGetbackProving;
	/** 找回密码 选择方式页面 */
	private GetbackChoose mGetbackChoose;
	/** 找回密码 手机验证页面 */
	private GetbackPhone mGetbackPhone;
	/** 找回密码 密保问题页面 */
	private GetbackQuestion mGetbackQuestion;
	/** 找回密码 重置密码页面 */
	private GetbackRest mGetbackRest;
	/** 是否通过密保问题进入重置密码 */
	private boolean mIsFromAnswer = false;
	/** 动态控件 宽 */
	private int mWidth;
	/** 动态控件 高 */
	private int mHight;
	/** 动态控件 高 */
	private int mGroupHight;
	/** 加载对话框 */
	private LoadingDialog mProgress;
	/** 当前是否登陆 */
	private boolean mIsLogined = false;
	/** 是否是 快速登陆 */
	private boolean mIsFast = false;
	/** 是否需要判断手机号码 */
	private boolean mIsCheckPhone = true;
	/** 是否用户是否正在 登陆 */
	private boolean mIsLogining = false;
	/** 是否用户是否正在 验证 */
	private boolean mIsProvingUsering = false;
	/** 是否用户是否正在 getback验证 */
	private boolean mIsProvingGetbackAnswering = false;
	/** 是否用户是否正在 注册 */
	private boolean mIsRegistering = false;
	/** 是否正在 getback手机验证获取验证码 */
	private boolean mIsGetbackCoding = false;
	/** 是否正在 重置密码 */
	private boolean mIsResetPasswording = false;
	/** 是否正在 getback手机验证验证码 */
	private boolean mIsProvingGetbackPhoneCoding = false;
	/** 是否正在 验证码验证获取验证码动作 */
	private boolean mGetCoding = false;
	/** 是否正在 验证码验证验证动作 */
	private boolean mProvingCoding = false;
	/** 是否正在 绑定Imei与账号 */
	private boolean isBindingImei = false;
	/** 是否正在 通过Imei在服务器上取Member */
	private boolean isGettingImeiMember = false;
	/** 登录结果回调 */
	private CallBackLoadingListener mListener;
	/** 当前注册手机 */
	private String mPhone = "";
	/** 用来缓存用户对象 */
	private UserTO mUser;
	/** 当前显示的页面 */
	private View mShowingView;
	/**
	 * Constructor with the context and listener
	 * 
	 * @param context
	 * @param listener
	 */
	public LoginLayout(Context context, MopSDKMainDialog dialog,
			CallBackListener listener) {
		// Pixel sizes are computed before the init calls because each of them reads mWidth or
		// mGroupHight. The init order also matters: the title and the group are added into
		// mLayout, and the login page into mGroup, so each container must exist first.
		super(context);
		// isAniming is static, so one value is shared by every LoginLayout in the process;
		// clearing it here means a flag still true from an earlier instance cannot block this one.
		isAniming = false;
		mContext = context;
		// The cast requires the caller to pass a CallBackLoadingListener; any other
		// CallBackListener throws ClassCastException here.
		mListener = (CallBackLoadingListener) listener;
		mDialog = dialog;
		mWidth = Util.getInt(mContext, 430);
		mHight = Util.getInt(mContext, 310);
		// The 10 is subtracted after conversion, so it is in raw pixels rather than in the units
		// Util.getInt converts from.
		mGroupHight = Util.getInt(mContext, 250) - 10;
		initLayout();
		initTitle();
		initGroup();
		initLoginView();
		// Back presses are routed to onBackView, which returns false only when no page other than
		// the login page is visible and no slide is running.
		mDialog.setBackListener(new MopSDKMainDialog.OnBackListener() {

			@Override
			public boolean onBack() {
				return onBackView();
			}
		});
		
		// A cancel is reported as error 100 only before login succeeds; once mIsLogined is true,
		// cancelling the dialog reports nothing.
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

			@Override
			public void onCancel(DialogInterface dialog) {
				if(!mIsLogined && mListener != null){
					mListener.onLoginError(new MopError(100,"用户取消登录"));
				}
			}
		});
		
		// Both slide methods start the out-animation on mShowingView, so it has to point at a page
		// from construction onward; the login page is the first one visible.
		mShowingView = mLoginView;
	}

	private void initLayout() {
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		// The root is fixed at mWidth by mHight; the title and the page group stack vertically
		// inside it.
		mLayout.setLayoutParams(new FrameLayout.LayoutParams(mWidth, mHight));
		addView(mLayout);
	}

	private void initTitle() {
		mTitle = new LoginTitle(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
		mTitle.setLayoutParams(lp);
		// The tabs act only when they would change state: the left tab returns to login only while
		// the title shows the right tab, and the right tab opens registration only while the left
		// one is active.
		mTitle.setLeftButtonOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming && !mTitle.isLeft()) {
					mTitle.refresh(true);
					toLoginView(false);
				}
			}
		});
		mTitle.setRightButtonOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming && mTitle.isLeft()) {
					mTitle.refresh(false);
					toRegisterView();
				}
			}
		});
		mLayout.addView(mTitle);
	}

	private void initGroup() {
		LinearLayout layout = new LinearLayout(mContext);
		// The wrapper carries the group background and centres mGroup; its extra height of 30 is
		// raw pixels, while mGroup gets Util.getInt(30) more height and Util.getInt(4) more width
		// than a page.
		layout.setLayoutParams(new LinearLayout.LayoutParams(mWidth, mGroupHight + 30));
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundResource(Util.getDrawableId(mContext,
				"mop_login_group"));

		mGroup = new RelativeLayout(mContext);
		android.widget.LinearLayout.LayoutParams gLP = new LinearLayout.LayoutParams(
				mWidth + Util.getInt(mContext, 4), mGroupHight
						+ Util.getInt(mContext, 30));
		mGroup.setLayoutParams(gLP);

		mLayout.addView(layout);
		layout.addView(mGroup);
	}

	/**
	 * The login page is the only page built eagerly; it starts visible and is the page
	 * mShowingView points to first.
	 */
	private void initLoginView() {
		mLoginView = new LoginView(mContext);
		RelativeLayout.LayoutParams gLP = new RelativeLayout.LayoutParams(
				mWidth, mGroupHight);
		mLoginView.setLayoutParams(gLP);
		mGroup.addView(mLoginView);
		mLoginView.setOnButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming) {
					login(false);
				}
			}
		});
		//快速登录
		mLoginView.getFastLoginButton().setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(!isAniming){
					// A stored account flagged as fast is reused directly; with none stored, the
					// server is asked for an account tied to the device key, and getImeiMember
					// falls back to loginFast when that yields no credentials.
					if(hasFastLoginedAccount() ){
						LogUtil.d(TAG,"有快速登录的帐号, 直接执行快速登录");
						loginFast();
					}else{
						LogUtil.d(TAG,"没有快速登录的帐号, 通过imei去取帐号");
						getImeiMember();
					}
				}
			}
		});
		
		
		// 忘记密码
		mLoginView.getForgetTextView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The forgot-password link acts only while the login page is not GONE, which
				// ignores taps on it while another page is showing.
				if (!isAniming && mLoginView.getVisibility() != View.GONE) {
					toGetbackProving(false);
				}
			}
		});
		
		// 回车键将焦点移到密码框
		mLoginView.getUserEditText().setOnKeyListener(new OnKeyListener(){

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter in the user field moves focus to the password field unless Util.isProt
				// reports true; returning false lets the key event continue to the default
				// handling either way.
				if(!isAniming && keyCode == KeyEvent.KEYCODE_ENTER && !Util.isProt(mContext)){
					mLoginView.getPasswordEditText().requestFocus();
				}
				
				return false;
			}
			
		});
	}

	/**
	 * Built on first use by toRegisterView. It starts GONE so it stays hidden until its slide-in
	 * makes it visible, and it is Util.getInt(30) taller than the other pages.
	 */
	private void initRegisterView() {
		mRegisterView = new RegisterView(mContext);
		mRegisterView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams gLP = new RelativeLayout.LayoutParams(
				mWidth, mGroupHight + Util.getInt(mContext, 30));
		mRegisterView.setLayoutParams(gLP);
		mGroup.addView(mRegisterView);
		mRegisterView.setOnRegisterLinstener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming) {
					register();
				}
			}
		});
	}

	private void initRegisterPhoneView() {
		mRegisterPhoneView = new RegisterPhone(mContext);
		RelativeLayout.LayoutParams gLP = new RelativeLayout.LayoutParams(
				mWidth, mGroupHight);
		mRegisterPhoneView.setLayoutParams(gLP);
		mGroup.addView(mRegisterPhoneView);
		mRegisterPhoneView.getPhoneEditText().addTextChangedListener(
				new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}
					@Override
					public void afterTextChanged(Editable s) {
						// On this page the get-code button is enabled for any non-empty phone
						// text; getCode then checks the number with Util.isPhone before sending.
						String phone = mRegisterPhoneView.getPhone();
						if(phone != null && phone.length() > 0){
							mRegisterPhoneView.setProvingAble(true);
						}else{
							mRegisterPhoneView.setProvingAble(false);
						}
					}
				});
		mRegisterPhoneView.getLeftButton().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Skipping the binding step finishes only when already logged in; before
						// login the button does nothing.
						if (!isAniming && mIsLogined) {
							onLogined();
						}
					}
				});
		mRegisterPhoneView.setProvingListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming) {
					getCode();
				}
			}
		});
		mRegisterPhoneView.setOnButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming) {
					provingCode();
				}
			}
		});
	}

	private void initGetbackProving() {
		mGetbackProving = new GetbackProving(mContext);
		RelativeLayout.LayoutParams gLP = new RelativeLayout.LayoutParams(
				mWidth, mGroupHight);
		mGetbackProving.setLayoutParams(gLP);
		mGroup.addView(mGetbackProving);
		mGetbackProving.getLeftButton().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isAniming) {
							mGetbackProving.setVisibility(GONE);
							toLoginView(true);
						}
					}
				});
		// The account step needs a network and a non-empty account name before provingUser sends
		// it to the server.
		mGetbackProving.setOnButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming) {
					if (Util.checkNet(mContext)) {
						String user = mGetbackProving.getUser();
						if (TextUtils.isEmpty(user)) {
							Util.showToast(mContext, "请输入账户名");
						} else {
							provingUser(user);
						}
					}
				}
			}
		});
	}

	private void initGetbackChoose() {
		mGetbackChoose = new GetbackChoose(mContext);
		RelativeLayout.LayoutParams gLP = new RelativeLayout.LayoutParams(
				mWidth, mGroupHight);
		mGetbackChoose.setLayoutParams(gLP);
		mGetbackChoose.setResource(Util.getDrawableId(mContext,
				"mop_button_t_choosed"), Util.getDrawableId(mContext,
				"mop_button_t_choosed"));
		mGroup.addView(mGetbackChoose);
		// The chooser's left button goes back to the account step; its right button continues
		// along whichever recovery method is currently checked.
		mGetbackChoose.getLeftButton().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isAniming) {
							toGetbackProving(true);
						}
					}
				});
		mGetbackChoose.getRightButton().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isAniming) {
							// A checked phone option leads to the SMS-code page; otherwise the
							// security-question page is shown.
							if (mGetbackChoose.isPhoneChecked()) {
								toGetbackPhone(false);
							} else {
								toGetbackQuestion(false);
							}
						}
					}
				});
	}

	private void initGetbackPhone() {
		mGetbackPhone = new GetbackPhone(mContext);
		RelativeLayout.LayoutParams gLP = new RelativeLayout.LayoutParams(
				mWidth, mGroupHight);
		mGetbackPhone.setLayoutParams(gLP);
		mGroup.addView(mGetbackPhone);

		mGetbackPhone.getLeftButton().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isAniming) {
							// The back target depends on the cached account: with a security
							// question on record the user returns to the chooser, otherwise to the
							// account step, mirroring the routing in provingUser.
							if (mUser.question != null) {
								toGetbackChoose(true);
							} else {
								toGetbackProving(true);
							}
							mGetbackPhone.hideAllKeyboard();
						}
					}
				});
		mGetbackPhone.getPhoneEditText().addTextChangedListener(
				new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						String phone = mGetbackPhone.getPhone();
						// Unlike the binding page, this page enables the send-code button only for
						// exactly 11 characters; for example "1380013800" (10 characters) keeps it
						// disabled.
						if(phone != null && phone.length() == 11){
							mGetbackPhone.setProvingAble(true);
						}else{
							mGetbackPhone.setProvingAble(false);
						}
					}
				});
		mGetbackPhone.setProvingListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming) {
					getGetbackCode();
				}
			}
		});
		mGetbackPhone.setOnButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming) {
					provingGetbackPhoneCode();
				}
			}
		});
	}

	private void initGetbackQuestion() {
		mGetbackQuestion = new GetbackQuestion(mContext);
		RelativeLayout.LayoutParams gLP = new RelativeLayout.LayoutParams(
				mWidth, mGroupHight);
		mGetbackQuestion.setLayoutParams(gLP);
		mGroup.addView(mGetbackQuestion);
		mGetbackQuestion.getLeftButton().setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isAniming) {
							// Back from the question page returns to the chooser when the account
							// also has a phone number on record, otherwise to the account step.
							if (mUser.memberNum != null) {
								toGetbackChoose(true);
							} else {
								toGetbackProving(true);
							}
							mGetbackQuestion.hideAllKeyboard();
						}
					}
				});
		mGetbackQuestion.setOnButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming) {
					provingGetbackAnswer();
				}
			}
		});
	}

	private void initGetbackRest() {
		mGetbackRest = new GetbackRest(mContext);
		RelativeLayout.LayoutParams gLP = new RelativeLayout.LayoutParams(
				mWidth, mGroupHight);
		mGetbackRest.setLayoutParams(gLP);
		mGroup.addView(mGetbackRest);
		mGetbackRest.getLeftButton().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming) {
					// mIsFromAnswer is set by whichever check opened the reset page, so back
					// returns to the question page or to the phone page accordingly.
					if (mIsFromAnswer) {
						toGetbackQuestion(true);
					} else {
						toGetbackPhone(true);
					}
				}
			}
		});
		mGetbackRest.setOnButtonClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAniming) {
					resetPassword();
				}
			}
		});
	}

	/**
	 * Returning to login puts the title back on the left tab. isBack true slides the page in from
	 * the right edge, false from the left; the same convention holds for every to... method below.
	 */
	private void toLoginView(boolean isBack) {
		if (!isAniming) {
			// 执行加载登陆
			mTitle.refresh(true);
			mLoginView.hideUsers(false);
			if (isBack) {
				showRightInAnim(mLoginView);
			} else {
				showLeftInAnim(mLoginView);
			}
		}
	}

	private void toGetbackProving(boolean isBack) {
		if (!isAniming) {
			// Recovery pages are built on first use; later visits reuse the same instance and
			// whatever it still holds.
			if (mGetbackProving == null) {
				initGetbackProving();
			}
			// The account step is prefilled with whatever name is typed on the login page.
			mGetbackProving.setUser(mLoginView.getUser());
			mGetbackProving.onShow();
			if (isBack) {
				showRightInAnim(mGetbackProving);
			} else {
				showLeftInAnim(mGetbackProving);
			}
		}
	}

	private void toGetbackChoose(boolean isBack) {
		if (!isAniming) {
			if (mGetbackChoose == null) {
				initGetbackChoose();
			}
			if (isBack) {
				showRightInAnim(mGetbackChoose);
			} else {
				showLeftInAnim(mGetbackChoose);
			}
		}
	}

	private void toGetbackPhone(boolean isBack) {
		if (!isAniming) {
			if (mGetbackPhone == null) {
				initGetbackPhone();
			}
			// mUser must already be set, which provingUser does before routing here; its stored
			// phone number prefills the field.
			mGetbackPhone.setPhone(mUser.memberNum);

			if (isBack) {
				showRightInAnim(mGetbackPhone);
			} else {
				showLeftInAnim(mGetbackPhone);
			}
		}
	}

	private void toGetbackQuestion(boolean isBack) {
		if (!isAniming) {
			if (mGetbackQuestion == null) {
				initGetbackQuestion();
			}
			// The question text comes from the account data fetched by provingUser.
			mGetbackQuestion.setQuestion(mUser.question);

			if (isBack) {
				showRightInAnim(mGetbackQuestion);
			} else {
				showLeftInAnim(mGetbackQuestion);
			}
		}
	}

	private void toGetbackReset(boolean isBack) {
		if (!isAniming) {
			if (mGetbackRest == null) {
				initGetbackRest();
			}
			// onShow runs on every visit, not only on first creation.
			mGetbackRest.onShow();
			if (isBack) {
				showRightInAnim(mGetbackRest);
			} else {
				showLeftInAnim(mGetbackRest);
			}
		}
	}

	private void toRegisterView() {
		if (!isAniming) {
			// The register page always slides in from the right edge, and the title switches to
			// the right tab first.
			mTitle.refresh(false);
			if (mRegisterView == null) {
				initRegisterView();
			}
			showRightInAnim(mRegisterView);
		}
	}

	private void toRegisterPhtonView() {
		if (!isAniming) {
			if (mRegisterPhoneView == null) {
				initRegisterPhoneView();
			}
			// Each visit re-enables the post-login binding check, clears any old code and prefills
			// the phone entered at registration, or an empty string when none was given.
			mIsCheckPhone = true;
			mRegisterPhoneView.setCode("");
			mRegisterPhoneView.setPhone(mPhone);
			showRightInAnim(mRegisterPhoneView);
		}
	}

	/**
	 * One LoadingDialog is created lazily and reused: if already showing, only its text changes.
	 * While a slide is running no dialog is shown at all.
	 */
	private void showProgress(String msg) {
		if (!isAniming) {
			if (mProgress == null) {
				mProgress = new LoadingDialog(mContext);
			}
			mProgress.setText(msg);
			if (!mProgress.isShowing()) {
				mProgress.show();
			}
		}
	}

	/**
	 * method to dismiss the progress dialog
	 */
	public void dissmissProgress() {
		// Safe to call when no dialog was ever created or it is already hidden; both cases do
		// nothing.
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	/** 动画 */
	private void showLeftInAnim(final View inView) {
		// Moves inView in from the left while the current page leaves to the right. With mWidth at
		// 430 px, inView travels from x = -428 to 0 and the old page from 0 to +428, both over 200
		// ms; the 2 px shortfall keeps each page's edge inside the container.
		if (!isAniming) {
			isAniming = true;
			Animation in = new TranslateAnimation(-(mWidth - 2), 0, 0, 0);
			in.setDuration(animTime);
			Animation out = new TranslateAnimation(0, mWidth - 2, 0, 0);
			out.setDuration(animTime);
			out.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Only the out-animation has a listener: when it ends the old page is hidden,
					// inView becomes the current page and input is unblocked. Until then both
					// pages are VISIBLE.
					mShowingView.setVisibility(View.GONE);
					mShowingView = inView;
					isAniming = false;
				}
			});
			// The in-animation starts before the page is made visible, so its first drawn frame is
			// already at the offset rather than at its final position.
			inView.startAnimation(in);
			inView.setVisibility(View.VISIBLE);
			mShowingView.startAnimation(out);
		}
	}

	private void showRightInAnim(final View inView) {
		if (!isAniming) {
			isAniming = true;
			// Mirror of showLeftInAnim: inView enters from x = mWidth - 2 and the current page
			// leaves toward -(mWidth - 2); with mWidth at 430 px that is +428 and -428.
			Animation in = new TranslateAnimation(mWidth - 2, 0, 0, 0);
			in.setDuration(animTime);
			Animation out = new TranslateAnimation(0, -(mWidth - 2), 0, 0);
			out.setDuration(animTime);
			out.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mShowingView.setVisibility(View.GONE);
					mShowingView = inView;
					isAniming = false;
				}
			});
			inView.startAnimation(in);
			inView.setVisibility(View.VISIBLE);
			mShowingView.startAnimation(out);
		}
	}

	/**
	 * method to login with the username
	 */
	private void login(boolean isFast) {
		// Ignored during a slide or while a login is in flight; mIsFast is stored before the
		// network check so onLoginSucceed knows whether this was a fast login.
		if (isAniming || mIsLogining) {
			return;
		}
		mIsFast = isFast;
		if (!Util.checkNet(mContext)) {
			return;
		}
		final String user = mLoginView.getUser();
		final String password = mLoginView.getPassword();
		if (TextUtils.isEmpty(user)) {
			Util.showToast(mContext, "请输入用户名");
			return;
		}else if (TextUtils.isEmpty(password)) {
			Util.showToast(mContext, "请输入密码");
			return;
		} else if (password.length() < 6 || password.length() > 20) {
			Util.showToast(mContext, "请输入6位以上，20位以下的密码");
			return;
		}
		// Set before the request so repeated clicks are dropped; every callback clears it, the
		// success path inside onLoginSucceed.
		mIsLogining = true;
		showProgress("正在登录，请稍候");
		Uri uri = UriHelper.getLoginUri(user, password);
		RequstClient handler = new RequstClient(mContext, uri.toString(),
				new HttpCallBack() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoadCaches(String data) {
					}

					@Override
					public void onSuccess(DataBase result) {
						dissmissProgress();
						// Failure is a non-null errorMsg or a positive errorCode. For example code
						// 0 with null message succeeds, code -1 with null message also succeeds,
						// and code 0 with message "" fails and shows the generic toast because the
						// message is empty.
						if (result.errorMsg != null || result.errorCode > 0) {
							if (!TextUtils.isEmpty(result.errorMsg)) {
								Util.showToastLong(mContext, " "
										+ result.errorMsg);
							} else {
								Util.showToast(mContext, "很抱歉，登录失败");
							}
							if(mListener != null){
								mListener.onLoginError(new MopError(result.errorCode,result.errorMsg));
							}
							mIsLogining = false;
						} else {
							// The cast requires the parsed login result to be a UserTO. loginStr
							// keeps the name as typed, which onLogined shows when there is no
							// nickname, and isFast records the login path.
							mUser = (UserTO) result;
							mUser.loginStr = user;
							mUser.isFast = isFast;
							onLoginSucceed(mUser, true);
						}
					}

					@Override
					public void onFailure(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "登录失败，可能网络引起，稍后重试");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							// Transport failures reach the listener as onError with code and
							// message joined by a newline; error 404 with message "timeout" gives
							// "404\ntimeout", and a null throwable leaves the part after the
							// newline empty.
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mIsLogining = false;
					}
					
					@Override
					public void onFinish() {
					}

					@Override
					public void onAppError(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "登录失败，可能网络引起，稍后重试");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mIsLogining = false;
					}
				});
		// get() only starts the request; the callbacks above run later, which is why the in-flight
		// flag is set before this line.
		handler.get();
	}

	private void provingUser(final String user) {
		// Ignored during a slide or while a previous account check is pending.
		if(isAniming || mIsProvingUsering){
			return;
		}
		mIsProvingUsering = true;
		Uri uri = UriHelper.getProvingUserUri(user);
		showProgress("验证账号，请稍候");
		RequstClient client = new RequstClient(mContext, uri.toString(),
				new HttpCallBack() {

					@Override
					public void onSuccess(DataBase result) {
						dissmissProgress();
						System.out.println("errorCode" + result.errorCode);
						// Unlike login, any non-zero errorCode fails here. Code 500 is shown
						// inline on the account page; other codes show a toast only when a message
						// is present.
						if (result.errorCode != 0) {
							if (result.errorCode == 500) {
								mGetbackProving.hideKeyboard();
								mGetbackProving.onError(result.errorMsg);
							} else {
								if (!TextUtils.isEmpty(result.errorMsg)) {
									Util.showToastLong(mContext, result.errorMsg
											);
								}
							}
						} else {
							UserTO to = (UserTO) result;
							// When mUser already exists, for example after a login attempt, only
							// the recovery fields are merged into it so its other fields stay in
							// place.
							if (mUser != null) {
								mUser.mid = to.mid;
								mUser.memberNum = to.memberNum;
								mUser.question = to.question;
							} else {
								mUser = to;
							}
							// The typed account name is kept because resetPassword puts it back
							// into the login page.
							mUser.userName = user;
							mGetbackProving.hideKeyboard();
							if (!TextUtils.isEmpty(to.memberNum)
									&& !TextUtils.isEmpty(to.question)) {
								// The chooser must exist before setPhone and setQuestion are
								// called, so it is built here rather than left to toGetbackChoose.
								if (mGetbackChoose == null) {
									initGetbackChoose();
								}
								mGetbackChoose.setPhone(to.memberNum);
								mGetbackChoose.setQuestion(to.question);
								toGetbackChoose(false);
							} else if (!TextUtils.isEmpty(to.memberNum)) {
								toGetbackPhone(false);
							} else if (!TextUtils.isEmpty(to.question)) {
								toGetbackQuestion(false);
							} else {
								Util.showToast(mContext, "验证失败，请重新输入账户");
							}
						}
						mIsProvingUsering = false;
					}
					@Override
					public void onStart() {
					}

					@Override
					public void onLoadCaches(String data) {
					}

					@Override
					public void onFinish() {
					}
					
					@Override
					public void onFailure(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "验证失败，请重新输入账户1111");
						
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						
						mIsProvingUsering = false;
					}
					
					@Override
					public void onAppError(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "验证失败，请重新输入账户2222");
						
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						
						mIsProvingUsering = false;
					}
				});
		client.get();
	}

	private void register() {
		if (isAniming || mIsRegistering) {
			return;
		}
		if (!Util.checkNet(mContext)) {
			return;
		}
		String user = mRegisterView.getUser();
		String password = mRegisterView.getPassword();
		String phone = mRegisterView.getPhone();
		// Checks run in order and stop at the first problem: name length 4 to 20 and no characters
		// rejected by Eutils.checkTeShu, then password length 6 to 20 without characters
		// Eutils.checkChinese flags.
		if (TextUtils.isEmpty(user)) {
			Util.showToast(mContext, "请输入用户名");
			return;
		}else if (user.length() < 4 || user.length() > 20) {
			Util.showToast(mContext, "请输入6-20位字符");
			return;
		}else if (Eutils.checkTeShu(user)) {
			Util.showToastLong(mContext, "用户名应为数字,英文,中文");
			return;
		} 

		if (TextUtils.isEmpty(password)) {
			Util.showToast(mContext, "请输入密码");
			return;
		} else if (password.length() < 6 || password.length() > 20) {
			Util.showToast(mContext, "密码应为6-20个英文字母，数字和特殊字符");
			return;
		}else if (Eutils.checkChinese(password)) {
			Util.showToast(mContext,"密码应为6-20个英文字母，数字和特殊字符");
			return;
		}
		// The phone number is optional; it is validated only when something was typed.
		if(!TextUtils.isEmpty(phone) && !Util.isPhone(phone)){
			Util.showToastLong(mContext, "请输入正确的手机号码");
			return;
		}
		if (Util.checkNet(mContext)) {
			mIsRegistering = true;
			showProgress("正在注册，请稍候");
			Uri uri = UriHelper.getRegisterUri(user, password, phone);
			RequstClient client = new RequstClient(mContext, uri.toString(),
					new HttpCallBack() {
						@Override
						public void onSuccess(DataBase result) {
							// Success rule matches login: null errorMsg and errorCode of zero or
							// less.
							if (result.errorMsg == null && result.errorCode <= 0) {
								Util.showToast(mContext, "恭喜您，注册成功！");
								mUser = (UserTO) result;
								// The login page is filled before login(false) because login reads
								// its user and password from that page, not from mUser.
								mUser.password = mRegisterView.getPassword();
								mLoginView.setUser(mUser.userName);
								mLoginView.setPassword(mUser.password);
								mLoginView.setIsSaveUser(true);
								mLoginView.hideUsers();
								if (!TextUtils.isEmpty(phone)) {
									mPhone = phone;
								}
								// The register page's checkbox decides whether onLoginSucceed
								// detours to the phone-binding page after this login.
								mIsCheckPhone = mRegisterView.isChecked();
								// The progress dialog is left open on success; login's
								// showProgress swaps in its own text. mIsRegistering is cleared
								// only after login has started its request.
								login(false);
							} else {
								if (!TextUtils.isEmpty(result.errorMsg)) {
									Util.showToastLong(mContext, " "
											+ result.errorMsg);
								} else {
									Util.showToast(mContext, "很抱歉，注册失败");
								}
								dissmissProgress();
							}
							mIsRegistering = false;
						}

						@Override
						public void onStart() {
						}

						@Override
						public void onLoadCaches(String data) {
						}
						
						@Override
						public void onFailure(int error, Throwable e) {
							dissmissProgress();
							Util.showToast(mContext, "很抱歉，注册失败");
							if(mListener != null){
								String msg = "";
								if(e != null){
									msg = e.getMessage();
								}
								mListener.onError(
										new Error(error + "\n" + msg));
							}
							mIsRegistering = false;
						}

						@Override
						public void onFinish() {
						}
						
						@Override
						public void onAppError(int error, Throwable e) {
							dissmissProgress();
							Util.showToast(mContext, "很抱歉，注册失败");
							if(mListener != null){
								String msg = "";
								if(e != null){
									msg = e.getMessage();
								}
								mListener.onError(
										new Error(error + "\n" + msg));
							}
							mIsRegistering = false;
						}
					});
			client.get();
		}
	}
	
	private void getImeiMember(){
		// Only one lookup may be pending; unlike the other actions this one does not check
		// isAniming.
		if(isGettingImeiMember){
			return ;
		}

		// The device key from UserUtil.getKey identifies this device to the server so a prior fast
		// account can be found.
		String imei = UserUtil.getKey(mContext);
		isGettingImeiMember  = true;
		Uri uri = UriHelper.getImeiMemberUri(imei);
		RequstClient client = new RequstClient(mContext, uri.toString(),
				new HttpCallBack() {
					@Override
					public void onSuccess(DataBase data) {
						isGettingImeiMember = false;
						UserTO to = (UserTO)data;
						to.isFast = true;
						// The returned name and password are put on the login page before
						// branching, so login(true) below reads them from there.
						mLoginView.refresh();
						mLoginView.setIsSaveUser(true);
						mLoginView.setUser(to.userName);
						mLoginView.setPassword(to.password);
						mLoginView.getSdkCheckbox().setChecked(true);
						// With no usable credentials returned, loginFast is tried, which reuses a
						// stored fast account or registers a new one; otherwise the account is
						// stored locally and logged in as fast.
						if(TextUtils.isEmpty(to.userName) || TextUtils.isEmpty(to.password)){
							LogUtil.d(TAG, "通过imei，没取到快速登录的帐号。走快速登录的流程。");
							loginFast();
						}else{
							LogUtil.d(TAG, "通过imei，取到快速登录的帐号。走登录的流程。");
							DatabaseUtil.getInstance(mContext).saveUser(to);
							login(true);
						}
					}
					@Override
					public void onStart() {
					}
					@Override
					public void onLoadCaches(String data) {
					}
					@Override
					public void onFinish() {
					}
					
					@Override
					public void onFailure(int error, Throwable e) {
						// A transport failure still falls back to loginFast, whereas onAppError
						// below reports to the listener and stops.
						LogUtil.d(TAG, error + "取帐号错误。走快速登录的流程。" + e.getMessage());
						isGettingImeiMember = false;
						loginFast();
					}
					
					@Override
					public void onAppError(int error, Throwable e) {
						dissmissProgress();
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						isGettingImeiMember = false;
					}

				});
		client.get();
	}
	/**
	 * Sends the new account's mid, token and password to be tied to this device. Only the
	 * in-flight flag is cleared in the callbacks; the outcome is not shown to the user.
	 */
	private void bindImeiWithServer(UserTO to){
		if(isBindingImei){
			return ;
		}
		isBindingImei = true;
		Uri uri = UriHelper.getAddImeiMemberUri(to.mid,to.token,to.password);
		RequstClient client = new RequstClient(mContext, uri.toString(),
				new HttpCallBack() {
					@Override
					public void onSuccess(DataBase data) {
						isBindingImei = false;
					}
					@Override
					public void onStart() {
					}
					@Override
					public void onLoadCaches(String data) {
					}
					@Override
					public void onFinish() {
					}
					
					@Override
					public void onFailure(int error, Throwable e) {
						isBindingImei = false;
					}
					
					@Override
					public void onAppError(int error, Throwable e) {
						isBindingImei = false;
					}

				});
		client.get();
	}

	//判断数据库里是否有快速登录的账号
	private boolean hasFastLoginedAccount(){
		// Returns true when any stored user has isFast set; a null array from the database counts
		// as none.
		boolean hasAccount = false;
		UserTO[] tos = DatabaseUtil.getInstance(mContext).getAllUser();
		if(tos == null){
			return hasAccount;
		}
		for(UserTO to: tos){
			if(to.isFast){
				hasAccount = true;
				break;
			}
		}
		return hasAccount;
	}
	
	private void loginFast(){
		if(isAniming || mIsLogining){
			return;
		}
		// The first stored fast account in the order getAllUser returns is reused through the
		// normal login path, and no registration happens.
		UserTO[] tos = DatabaseUtil.getInstance(mContext).getAllUser();
		if(tos != null){
			for(UserTO to: tos){
				if(to.isFast){
					mLoginView.setUser(to.userName);
					mLoginView.setPassword(to.password);
					login(true);
					return;
				}
			}
		}
		// Holding mIsLogining during the automatic registration blocks manual login clicks and a
		// second loginFast.
		mIsLogining = true;
		// The name is "mop" plus the current time in milliseconds modulo 10,000,000, so at most
		// seven digits: a clock ending in ...1234567 gives "mop1234567", one ending in ...0000042
		// gives "mop42".
		final String user = "mop" + Long.toString(System.currentTimeMillis() % 10000000);
		final String password = randomPassword();
		showProgress("正在注册，请稍候");
		// 自动注册的账号，密码随机生成
		Uri uri = UriHelper.getRegisterUri(user, password, null);
		RequstClient client = new RequstClient(mContext, uri.toString(),
				new HttpCallBack() {
					@Override
					public void onSuccess(DataBase result) {
						if (result.errorMsg == null && result.errorCode <= 0) {
							UserTO to = (UserTO)result;
							// The account is stored with isFast set so the next fast-login tap
							// finds it through hasFastLoginedAccount.
							to.isFast = true;
							to.password = password;
							DatabaseUtil.getInstance(mContext).saveUser(to);
							mLoginView.refresh();
							mLoginView.setIsSaveUser(true);
							mLoginView.setUser(user);
							mLoginView.setPassword(password);
							mLoginView.getSdkCheckbox().setChecked(true);
							Util.showToastLong(mContext, "已注册了一个账号，账号：" + user + "\n密码：" + password);
							// The flag must be cleared before login(true), which otherwise returns
							// at once. The device binding starts right after login's request is
							// sent and runs alongside it.
							mIsLogining = false;
							login(true);
							bindImeiWithServer(to);
						} else {
							dissmissProgress();
							Util.showToast(mContext, "很抱歉，注册失败，请重试一次");
							mIsLogining = false;
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onLoadCaches(String data) {
					}

					@Override
					public void onFinish() {
					}
					
					@Override
					public void onFailure(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "很抱歉，注册失败");
						mIsLogining = false;
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
					}
					
					@Override
					public void onAppError(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "很抱歉，注册失败");
						mIsLogining = false;
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
					}
				});
		client.get();
	}

	private static String randomPassword() {
		// Ten characters from a 32-symbol alphabet, which leaves out l, o, 0 and 1, giving 32^10 =
		// 2^50 possible passwords. A length of 10 also satisfies login's 6 to 20 rule.
		final String chars = "abcdefghijkmnpqrstuvwxyz23456789";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(10);
		for (int i = 0; i < 10; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	private void getGetbackCode() {
		// Needs mUser.mid, which provingUser sets before the phone page can be reached.
		if(isAniming || mIsGetbackCoding){
			return;
		}
		String phone = mGetbackPhone.getPhone();
		if (TextUtils.isEmpty(phone)) {
			Util.showToast(mContext, "请输入手机号码");
			return;
		} else if (!Util.isPhone(phone)) {
			Util.showToast(mContext, "请输入正确的手机号码");
			return;
		}
		mIsGetbackCoding = true;
		// This send shows only a toast, not the progress dialog, so nothing has to be dismissed in
		// the callbacks.
		Util.showToast(mContext, "正在发送验证码，请稍候");
		Uri uri = UriHelper.getGetbackPhoneCodeUri(mUser.mid, phone);
		RequstClient client = new RequstClient(mContext, uri.toString(),
				new HttpCallBack() {
					@Override
					public void onSuccess(DataBase result) {
						if (result.errorMsg == null && result.errorCode <= 0) {
							Util.showToast(mContext, "验证码已经发送，请注意查收。");
						} else {
							if (!TextUtils.isEmpty(result.errorMsg)) {
								Util.showToast(mContext, result.errorMsg);
							} else {
								Util.showToast(mContext, "很抱歉，发送失败，请重试一次");
							}
						}
						// setProvingChange(false) runs after any server reply, success or error,
						// but not after a transport or app failure.
						mGetbackPhone.setProvingChange(false);
						mIsGetbackCoding = false;
					}
					
					@Override
					public void onStart() {
					}

					@Override
					public void onLoadCaches(String data) {
					}
					
					@Override
					public void onFinish() {
					}
					
					@Override
					public void onFailure(int error, Throwable e) {
						Util.showToast(mContext, "很抱歉，发送失败，请重试一次");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mIsGetbackCoding = false;
					}
					
					@Override
					public void onAppError(int error, Throwable e) {
						Util.showToast(mContext, "很抱歉，发送失败，请重试一次");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mIsGetbackCoding = false;
					}
				});
		client.get();
	}

	private void provingGetbackAnswer() {
		if(isAniming || mIsProvingGetbackAnswering){
			return;
		}
		String code = mGetbackQuestion.getAnswer();
		if (TextUtils.isEmpty(code)) {
			Util.showToast(mContext, "请输入密保答案");
			return;
		}
		mIsProvingGetbackAnswering = true;
		showProgress("正在验证，请稍候");
		// The answer goes in the second parameter with null for the code; the SMS check calls the
		// same URI builder with the two swapped.
		Uri uri = UriHelper.getGetbackProvingCodeUri(mUser.mid, code, null);
		RequstClient client = new RequstClient(mContext, uri.toString(),
				new HttpCallBack() {

					@Override
					public void onSuccess(DataBase result) {
						dissmissProgress();
						if (result.errorMsg != null || result.errorCode > 0) {
							if (!TextUtils.isEmpty(result.errorMsg)) {
								Util.showToastLong(mContext, result.errorMsg);
							} else {
								Util.showToast(mContext, "输入错误，请填写正确答案");
							}
						} else {
							// Recorded before showing the reset page so its back button returns to
							// the question page.
							mIsFromAnswer = true;
							toGetbackReset(false);
						}
						mIsProvingGetbackAnswering = false;
					}
					
					@Override
					public void onStart() {
					}

					@Override
					public void onLoadCaches(String data) {
					}
					
					@Override
					public void onFinish() {
					}
					
					@Override
					public void onAppError(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "输入错误，请填写正确答案");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mIsProvingGetbackAnswering = false;
					}
					
					@Override
					public void onFailure(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "输入错误，请填写正确答案");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mIsProvingGetbackAnswering = false;
					}
				});
		client.get();
	}
	
	private void resetPassword() {
		if(isAniming || mIsResetPasswording){
			return;
		}
		String p1 = mGetbackRest.getPassword();
		String p2 = mGetbackRest.getPasswordReset();
		// The new password must have at least 6 characters (no upper limit is checked here) and be
		// retyped identically; "abc123" against "abc124" stops with the mismatch toast.
		if(TextUtils.isEmpty(p1)){
			Util.showToast(mContext, "请输入密码");
			return;
		}else if(p1.length() < 6){
			Util.showToast(mContext, "请输入6位以上密码");
			return;
		}
		if(TextUtils.isEmpty(p2) || !p2.equals(p1)){
			Util.showToast(mContext, "两次输入不一致");
			return;
		}
		mIsResetPasswording = true;
		showProgress("正在重置，请稍候");
		Uri uri = UriHelper.getResetPasswordUri(mUser.mid, p1);
		RequstClient client = new RequstClient(mContext, uri.toString(),
				new HttpCallBack() {

					@Override
					public void onSuccess(DataBase result) {
						dissmissProgress();
						// Only a positive errorCode counts as failure here; a non-null message
						// with code 0 is treated as success.
						if (result.errorCode > 0) {
							if (!TextUtils.isEmpty(result.errorMsg)) {
								Util.showToastLong(mContext, result.errorMsg
										);
							} else {
								Util.showToast(mContext, "重置失败，请重试一次");
							}
						} else {
							Util.showToast(mContext, "重置成功！");
							// On success the login page is refilled with the account and new
							// password and the locally stored password is updated by mid before
							// sliding back to login.
							mLoginView.setUser(mUser.userName);
							mLoginView.setPassword(p1);
							mGetbackRest.hideAllKeyboard();
							DatabaseUtil.getInstance(mContext).updateUserPassword(mUser.mid, p1);
							mLoginView.refresh();
							toLoginView(true);
						}
						mIsResetPasswording = false;
					}
					
					@Override
					public void onStart() {
					}

					@Override
					public void onLoadCaches(String data) {
					}
					
					@Override
					public void onFinish() {
					}
					
					@Override
					public void onAppError(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "重置失败，请重试一次");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mIsResetPasswording = false;
					}
					
					@Override
					public void onFailure(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "重置失败，请重试一次");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mIsResetPasswording = false;
					}
				});
		client.get();
	}

	private void provingGetbackPhoneCode() {
		if(isAniming || mIsProvingGetbackPhoneCoding){
			return;
		}
		String code = mGetbackPhone.getCode();
		if (TextUtils.isEmpty(code)) {
			Util.showToast(mContext, "请输入验证码");
			return;
		} else if (code.length() != 6) {
			Util.showToast(mContext, "请输入6位数字");
			return;
		}
		mIsProvingGetbackPhoneCoding = true;
		showProgress("正在验证，请稍候");
		Uri uri = UriHelper.getGetbackProvingCodeUri(mUser.mid, null, code);
		RequstClient client = new RequstClient(mContext, uri.toString(),
				new HttpCallBack() {

					@Override
					public void onSuccess(DataBase result) {
						dissmissProgress();
						if (result.errorMsg != null || result.errorCode > 0) {
							if (!TextUtils.isEmpty(result.errorMsg)) {
								Util.showToastLong(mContext, result.errorMsg
										);
							} else {
								Util.showToast(mContext, "验证失败，请重试一次");
							}
						} else {
							// Recorded before showing the reset page so its back button returns to
							// the phone page.
							mIsFromAnswer = false;
							toGetbackReset(false);
						}
						mIsProvingGetbackPhoneCoding = false;
					}
					
					@Override
					public void onStart() {
					}

					@Override
					public void onLoadCaches(String data) {
					}
					
					@Override
					public void onFinish() {
					}
					
					@Override
					public void onAppError(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "验证失败，请重试一次");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mIsProvingGetbackPhoneCoding = false;
					}
					
					@Override
					public void onFailure(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "验证失败，请重试一次");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mIsProvingGetbackPhoneCoding = false;
					}
				});
		client.get();
	}

	private void getCode() {
		// Runs after login, so mUser holds the mid and token the code request needs.
		if(isAniming || mGetCoding){
			return;
		}
		String phone = mRegisterPhoneView.getPhone();
		if (TextUtils.isEmpty(phone)) {
			Util.showToast(mContext, "请输入手机号码");
			return;
		} else if (!Util.isPhone(phone)) {
			Util.showToast(mContext, "请输入正确的手机号码");
			return;
		}
		mGetCoding = true;
		showProgress("正在发送验证码，请稍候");
		Uri uri = UriHelper.getPhoneCodeUri(mUser.mid, phone, mUser.token);
		RequstClient client = new RequstClient(mContext, uri.toString(),
				new HttpCallBack() {
					@Override
					public void onSuccess(DataBase result) {
						dissmissProgress();
						// setProvingChange(true) runs after any server reply, whether the send was
						// accepted or refused.
						mRegisterPhoneView.setProvingChange(true);
						if (result.errorMsg == null && result.errorCode <= 0) {
							Util.showToast(mContext, "验证码已经发送，请注意查收。");
						} else {
							if (!TextUtils.isEmpty(result.errorMsg)) {
								Util.showToast(mContext, result.errorMsg);
							} else {
								Util.showToast(mContext, "很抱歉，发送失败，请重试一次");
							}
						}
						mGetCoding = false;
					}
					@Override
					public void onStart() {
					}

					@Override
					public void onLoadCaches(String data) {
					}
					
					@Override
					public void onFinish() {
					}
					
					@Override
					public void onAppError(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "很抱歉，发送失败，请重试一次");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mGetCoding = false;
					}
					
					@Override
					public void onFailure(int error, Throwable e) {
						dissmissProgress();
						Util.showToast(mContext, "很抱歉，发送失败，请重试一次");
						if(mListener != null){
							String msg = "";
							if(e != null){
								msg = e.getMessage();
							}
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						mGetCoding = false;
					}
				});
		client.get();
	}

	private void provingCode() {
		if(isAniming || mProvingCoding){
			return;
		}
		String code = mRegisterPhoneView.getCode();
		String phone = mRegisterPhoneView.getPhone();
		if (TextUtils.isEmpty(code)) {
			Util.showToast(mContext, "请输入验证码");
			return;
		} else if (!code.matches("^[0-9]{6}$")) {
			Util.showToastLong(mContext, "请输入六位数字");
			return;
		}
		mProvingCoding = true;
		// The login page is shown before the request is sent, and every callback ends with
		// onLogined when logged in, so the outcome only decides which toast appears.
		toLoginView(false);
		Uri uri = UriHelper.getBindPhoneUri(mUser.mid, mUser.token, phone,
				code);
		RequstClient client = new RequstClient(mContext, uri.toString(),
				new HttpCallBack() {

					@Override
					public void onSuccess(DataBase result) {
						if (result.errorCode > 0) {
							if (!TextUtils.isEmpty(result.errorMsg)) {
								Util.showToast(mContext, result.errorMsg);
							} else {
								Util.showToast(mContext, "很抱歉，绑定失败，请重试一次");
							}
						} else {
							Util.showToast(mContext, "绑定手机成功！");
						}
						if (mIsLogined) {
							onLogined();
						}
						mProvingCoding = false;
					}
					
					@Override
					public void onStart() {
					}

					@Override
					public void onLoadCaches(String data) {
					}
					
					@Override
					public void onFinish() {
					}
					
					@Override
					public void onAppError(int error, Throwable e) {
						Util.showToast(mContext, "很抱歉，绑定失败，请重试一次");
						if(mListener != null){
							String msg = e.getMessage();
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						if (mIsLogined) {
							onLogined();
						}
						mProvingCoding = false;
					}
					
					@Override
					public void onFailure(int error, Throwable e) {
						Util.showToast(mContext, "很抱歉，绑定失败，请重试一次");
						if(mListener != null){
							String msg = e.getMessage();
							mListener.onError(
									new Error(error + "\n" + msg));
						}
						if (mIsLogined) {
							onLogined();
						}
						mProvingCoding = false;
					}
				});
		client.get();
	}

	private void onLoginSucceed(UserTO to, boolean hasInfo) {
		// mIsLogined is set first so a later dialog cancel no longer reports an error.
		mIsLogined = true;
		// The password is taken from the login page, which by this point holds what was typed or
		// the value filled in by register, loginFast or getImeiMember.
		to.password = mLoginView.getPassword();
		to.lastLoginTime = System.currentTimeMillis();
		Util.saveUser(mContext, to);
		// Util.saveUser runs on every login; the database copy is written only when the save-user
		// option on the login page is on.
		if (mLoginView.isSaveUser()) {
			DatabaseUtil.getInstance(mContext).saveUser(to);
		}
		// The binding page appears only when all four hold: account info is present, binding was
		// requested, the login was not fast and the account has no bound mobile; otherwise login
		// finishes at once.
		if (hasInfo && mIsCheckPhone && !mIsFast && !mUser.isBindMobile) {
			toRegisterPhtonView(); // 绑定手机界面
		} else {
			onLogined();
		}
		// Cleared after the branch, so the login lock stays held until the next step has been
		// started.
		mIsLogining = false;
	}

	/**
	 * method after login succeed
	 */
	private void onLogined() {
		String name = mUser.nickName;
		// The welcome text uses the nickname, or the name typed at login when there is none.
		if (TextUtils.isEmpty(name)) {
			name = mUser.loginStr;
		}
		Toast toast = new Toast(mContext);
		LogindView view = new LogindView(mContext, name + "，欢迎回来。");
		int h = Util.SCREEN_HEIGHT / 2 - view.getHeight() / 2;
		Util.getInt(mContext, h);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		// The welcome toast is centred without offsets and is shown after the dialog has been
		// dismissed.
		toast.setGravity(Gravity.CENTER, 0, 0);
		mDialog.dismiss();
		toast.show();
		if(mListener != null){
			// The listener receives mid as userId together with userName, nickName and token;
			// missing values go in as null.
			Map<String,String> userMap = new HashMap<String,String>();
			userMap.put("userId", mUser.mid);
			userMap.put("username", mUser.userName);
			userMap.put("nickName", mUser.nickName);
			userMap.put("token", mUser.token);
			mListener.onLoginSuccess(userMap);
		}
	}

	private boolean onBackView() {
		boolean result = true;
		// Checked first because during a slide both pages are VISIBLE and the checks below could
		// match the wrong one; the press is still consumed.
		if(isAniming){
			// 动画中拦截返回键
		}else if (mRegisterView != null && mRegisterView.getVisibility() == View.VISIBLE) {
			toLoginView(true);
		} else if (mRegisterPhoneView != null
				&& mRegisterPhoneView.getVisibility() == View.VISIBLE) {
			// Back on the binding page finishes login if it already succeeded, otherwise it
			// returns to the login page.
			if (mIsLogined) {
				onLogined();
			} else {
				toLoginView(true);
			}
		} else if (mGetbackProving != null
				&& mGetbackProving.getVisibility() == View.VISIBLE) {
			mGetbackProving.setVisibility(GONE);
			toLoginView(true);
		} else if (mGetbackChoose != null
				&& mGetbackChoose.getVisibility() == View.VISIBLE) {
			toGetbackProving(true);
		} else if (mGetbackPhone != null
				&& mGetbackPhone.getVisibility() == View.VISIBLE) {
			// The same back targets as the recovery pages' own left buttons, so the back key and
			// those buttons always agree.
			if (mUser.question != null) {
				toGetbackChoose(true);
			} else {
				toGetbackProving(true);
			}
			mGetbackPhone.hideAllKeyboard();
		} else if (mGetbackQuestion != null
				&& mGetbackQuestion.getVisibility() == View.VISIBLE) {
			if (mUser.memberNum != null) {
				toGetbackChoose(true);
			} else {
				toGetbackProving(true);
			}
			mGetbackQuestion.hideAllKeyboard();
		} else if (mGetbackRest != null
				&& mGetbackRest.getVisibility() == View.VISIBLE) {
			if (mIsFromAnswer) {
				toGetbackQuestion(true);
			} else {
				toGetbackPhone(true);
			}
		} else {
			// Reached only when no tracked page is visible besides the login page, so the press is
			// not consumed.
			result = false;
		}
		return result;
	}
}
