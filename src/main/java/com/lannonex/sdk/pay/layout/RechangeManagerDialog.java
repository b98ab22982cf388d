/*
 * Builds a full-screen payment dialog whose left menu switches among three panels: Alipay, the
 * UnionPay plugin and a prepaid card recharge form. Each panel's pay button asks the server for an
 * order through RequstClient, then continues on the matching path. UnionPay gets a transaction
 * number passed to startPay, Alipay gets a signature handed to the secure payer whose result
 * returns through mHandler, and the card form finishes when the server responds. Outcomes reach
 * the CallBackPayListener as onPaySuccess, onPayError or onError, mostly followed by dismissing
 * this dialog and finishing mainActivity. A single LoadingDialog in mProgress is shared by every
 * flow.
 */
package com.lannonex.sdk.pay.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.activity.CallBackListener;
import com.lannonex.sdk.activity.CallBackPayListener;
import com.lannonex.sdk.activity.MopError;
import com.lannonex.sdk.alipay.BaseHelper;
import com.lannonex.sdk.alipay.MobileSecurePayHelper;
import com.lannonex.sdk.alipay.MobileSecurePayer;
import com.lannonex.sdk.alipay.ResultChecker;
import com.lannonex.sdk.data.DataBase;
import com.lannonex.sdk.data.MopR;
import com.lannonex.sdk.data.OrderTO;
import com.lannonex.sdk.data.PayTO;
import com.lannonex.sdk.data.UriHelper;
import com.lannonex.sdk.data.UserTO;
import com.lannonex.sdk.http.HttpCallBack;
import com.lannonex.sdk.http.RequstClient;
import com.lannonex.sdk.pay.util.Eutils;
import com.lannonex.sdk.pay.util.ServerConnSzxUtils;
import com.lannonex.sdk.pay.view.AlipayLayout;
import com.lannonex.sdk.pay.view.PayMenuLayout;
import com.lannonex.sdk.pay.view.RechangeDialog;
import com.lannonex.sdk.pay.view.RechangeListView;
import com.lannonex.sdk.pay.view.RechargeView;
import com.lannonex.sdk.pay.view.UPPayPluginExLayout;
import com.lannonex.sdk.ui.layout.view.LoadingDialog;
import com.lannonex.sdk.util.LogUtil;
import com.lannonex.sdk.util.Util;
import com.unionpay.UPPayAssistEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RechangeManagerDialog  extends Dialog {

	LoadingDialog mProgress;
	/**
	 * Order number supplied by the caller; it is sent with each server request and reported back
	 * in most listener callbacks.
	 */
	String mOrder;
	UserTO mUser;
	LinearLayout mContent , mainLayout;
	private Context mContext;
	Activity mainActivity;
	/**
	 * Filled by casting the constructor's CallBackListener, so a listener that is not a
	 * CallBackPayListener throws ClassCastException at construction.
	 */
	CallBackPayListener listener;
	@SuppressWarnings("unused")
	private int intbalance;
	private float mMoney;
	private String moduleName; 
	private String productName;
	private String url;
	private String mExtInfo;
	/**
	 * Passed unchanged as the mode argument of UPPayAssistEx.startPay.
	 */
	private String mMode = "00";
	
	/**
	 * Popup holding the RechangeListView amount picker; the recharge panel's amount text opens it.
	 */
	private RechangeDialog dialog;
	
	RechangeListView rechangeList;
	private RechargeView rechargetView;
	private AlipayLayout alipayView;
	private UPPayPluginExLayout upPayPluginView ;
	
	/**
	 * Only stores its arguments and logs them; the views are built later in onCreate. mUser is
	 * loaded once here, and its mid, token and userName feed every later request and panel.
	 */
	public RechangeManagerDialog(Context context, Activity mainActivity, String url, String moduleName,
			 String order, float money, int balance, String productName, String mExtInfo ,CallBackListener callBack) {
		super(context);
		this.mainActivity = mainActivity;
		this.mContext = context;
		this.url = url;
		this.mExtInfo = mExtInfo;
		this.moduleName = moduleName;
		this.listener = (CallBackPayListener) callBack;
		this.mMoney = money;
		this.intbalance = balance;
		this.productName = productName;
		this.mOrder = order;
		mUser = Util.getUserTO(mContext);
		StringBuffer sb = new StringBuffer();
		sb.append("url= " + url);
		sb.append("moduleName=").append(moduleName);
		sb.append("mMoney = ").append(this.mMoney);
		sb.append("balance = ").append(balance);
		sb.append("productName = ").append(productName);
		sb.append("mOrder = ").append(mOrder);
		LogUtil.e("rechange", " 订单信息 = " + sb.toString());
		
	}
	
	  @Override  
		protected void onCreate(Bundle savedInstanceState) {
		  // Order matters: mContent and mainLayout must exist before the title, menu and panels
		  // are added to them. initViewRechargeView must run before initDialog because
		  // RechangeListView keeps the recharge panel it is given. setView(1) comes last because
		  // it dereferences the panels.
		  super.onCreate(savedInstanceState);
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  getWindow().setFormat(PixelFormat.TRANSLUCENT);
		  mContent = new LinearLayout(getContext());
		  mContent.setOrientation(LinearLayout.VERTICAL);
		  
		  getContext().setTheme( android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		  addContentView(mContent, new FrameLayout.LayoutParams(
		            LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		  
		  mainLayout = new LinearLayout(getContext());
		  mainLayout.setBackgroundColor(Color.WHITE);
		  mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		  LinearLayout.LayoutParams list_lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		  mainLayout.setLayoutParams(list_lp);
		  // Adding the title bar to mContent before mainLayout puts it on top of the vertical
		  // layout.
		  initTitle();
		  mContent.addView(mainLayout);
	        
		   setMenagerView();
		   
           initViewRechargeView();
           
           initUpPayPluginView();
           
           initAlipayView();
           
           initDialog();
           setView(1);
	  }
	  
	  
	  /**
	   * Title bar 80 scaled units tall, with a centred caption and a left back button that reports
	   * cancellation through closeBack.
	   */
	  public void initTitle()
		{
		  	RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,Util.getInt(mContext,80));
		  	RelativeLayout rl = new RelativeLayout(mContext);
		  	rl.setBackgroundColor(0xff70a90e);
		  	
			RelativeLayout.LayoutParams child = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			TextView title = new TextView(mContext);
			child.addRule(RelativeLayout.CENTER_IN_PARENT);
			title.setText("支付SDK");
			title.setTextColor(Color.WHITE);
			title.setTextSize(Util.getTextSize(mContext, 26));
			title.setLayoutParams(child);
			rl.addView(title);
			
			RelativeLayout.LayoutParams childBt = new RelativeLayout.LayoutParams(Util.getInt(mContext,96),Util.getInt(mContext,49));
			childBt.leftMargin = Util.getInt(mContext, 10);
			childBt.addRule(RelativeLayout.CENTER_VERTICAL);
			Button back = new Button(mContext);
			back.setText("返回");
			back.setTextColor(Color.WHITE);
			back.setLayoutParams(childBt);
			back.setTextSize(Util.getTextSize(mContext, 24));
			back.setBackgroundResource(Util.getDrawableId(mContext, "mop_back"));
			back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					closeBack();
				}
			});
			rl.addView(back);
			mContent.addView(rl,par);
		}
	  
	  /**
	   * Reports cancellation as error 103 ("user cancelled payment"). The order number comes from
	   * the shared preference "orderNo", not from mOrder, and the activity is not finished here.
	   */
	  public void closeBack()
	 {
		 com.lannonex.sdk.activity.MopError error = new com.lannonex.sdk.activity.MopError(103, "用户取消支付");
		 String orderNo = Util.getFromSharedPreferences("orderNo", mContext);
		 listener.onPayError(error,orderNo);
		 dismiss();
		 
 	}
	  
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		    // Only the first back press (repeat count 0) reports cancellation; the key is still
		    // passed to the superclass.
		    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		    	dismiss();
		        closeBack();
		    }
		    return super.onKeyDown(keyCode, event);
		}
	
	  /**
	   * Left menu 130 scaled units wide. Its selection ids go straight to setView: 1 shows Alipay,
	   * 2 UnionPay and 3 the card form.
	   */
	  void setMenagerView()
	  {
		 
			PayMenuLayout menuLayout = new PayMenuLayout(mContext);
			menuLayout.setId(MopR.payMenuLeft);
			menuLayout.setSelectMenuListener(new PayMenuLayout.changePayView() {
				
				@Override
				public void changeView(int selectId) {
					setView(selectId);
				}
			});
			int w = Util.getInt(mContext, 130);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, LayoutParams.FILL_PARENT);
			menuLayout.setLayoutParams(lp);
			mainLayout.addView(menuLayout);
			
	  }
	  

	  public void initUpPayPluginView()
	  {
		  // The null check means a second call adds no duplicate panel. The amount is shown as the
		  // float's string, so 6 becomes "6.0".
		  if(upPayPluginView == null) {
				LinearLayout.LayoutParams pr = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				pr.setMargins(10, 10, 10, 10);
				upPayPluginView = new UPPayPluginExLayout(mContext, ""+mMoney,productName,mUser.userName);
		        upPayPluginView.getPayBt().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						payUML();
					}
				});
				mainLayout.addView(upPayPluginView, pr);
			}
		    
	  }
	  
	  public void initAlipayView()
	  {
		  if(alipayView == null) {
				LinearLayout.LayoutParams pr = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				pr.setMargins(10, 10, 10, 10);
				alipayView = new AlipayLayout(mContext, ""+mMoney,productName,mUser.userName);
		        alipayView.getPayBt().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						payAlipay();
					}
				});

				mainLayout.addView(alipayView, pr);
			}
	  }
	  
//银联支付
	  PayTO pay;

	
		/**
		 * The PayTO from the first successful request is kept in pay, so later taps reuse its tn
		 * without asking the server again.
		 */
		public void payUML(){

			if(pay != null) { //已经获取到pay对象了
				payUMLstart(pay.tn);
			} else { //请求pay
				Uri url = UriHelper.getPayByUnionpayUri(mUser.mid, mUser.token, mMoney + "", mOrder, productName, mExtInfo);
				showProgress("生成订单");
				RequstClient client = new RequstClient(mContext, url.toString(), new HttpCallBack() {
					
					@Override
					public void onSuccess(DataBase data) {
						dissmissProgress();
						// A non-zero errorCode ends the whole flow: toast, onPayError with mOrder,
						// then closing both this dialog and mainActivity.
						if(data.errorCode != 0) {
							Util.alertToast(mContext, data.errorMsg);
							listener.onPayError(new MopError(data.errorCode, data.errorMsg), mOrder);
							dismiss();
							mainActivity.finish();
						} else {
							// Caching the PayTO before starting the plugin lets a retry after an
							// install prompt skip the order request.
							pay = (PayTO) data;
							payUMLstart(pay.tn);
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
					public void onFailure(int error, Throwable message) {
						// Transport failure shows the code and throwable together; mainActivity is
						// finished whether or not a listener exists.
						Util.alertToast(mContext, new StringBuilder().append(error).append("\n").append(message).toString());
						if(listener!=null){
							listener.onError(new Error(error+""));
							dissmissProgress();
							dismiss();
						}
						mainActivity.finish();
					}

					@Override
					public void onAppError(int error, Throwable message) {
						// Unlike onFailure, this path leaves mainActivity open.
						Util.alertToast(mContext, new StringBuilder().append(error).append("\n").append(message).toString());
						if(listener!=null){
							listener.onError(new Error(error+""));
							dissmissProgress();
							dismiss();
						}
					}
				});
				client.get();
			}
		}
	  
		/**
		 * Casts mContext to Activity, so the dialog must be created with an Activity context. Only
		 * the return codes 2 and -1 lead to the install prompt; any other result returns quietly.
		 */
		public void payUMLstart(String tn)
		{
			int ret = UPPayAssistEx.startPay((Activity) mContext, null, null, tn, mMode);
			if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
				// 需要重新安装控件
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("提示");
				builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

				// The negative button, labelled "confirm", runs the install; the positive "cancel"
				// button only closes the prompt.
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// After the library's own install call, the plugin APK bundled in
								// assets is also copied to internal storage and offered to the
								// system installer.
								UPPayAssistEx.installUPPayPlugin(mContext);
								try {
									Eutils.LogL("开始安装插件");
									InputStream is = mContext.getAssets().open("UPPayPluginEx.apk");
									try {
									Eutils.LogL("开始安装插件 第二步：获取插件apk; InputStream 可用长度是："+is.available());
									int count = 0;
									File file = new File(mContext.getFilesDir(), "UPPayPluginEx.apk");
									Eutils.LogL("开始安装插件第三步：创建本地插件  file; "+file.getAbsolutePath());
									FileOutputStream fileOutputStream = new FileOutputStream(file);
									try {
										byte[] buf = new byte[1024];
										int ch = -1;
										// Copies in 1024-byte chunks until read returns -1; count
										// totals the bytes written.
										while ((ch = is.read(buf)) != -1) {
											fileOutputStream.write(buf, 0, ch);
											count += ch;
										}
										fileOutputStream.flush();
									} finally {
										if (fileOutputStream != null) {
											fileOutputStream.close();
										}
									}
									// Passing false makes the file readable by everyone, not only
									// the owner, so the package installer can read it from this
									// app's files directory.
									file.setReadable(true, false);
									Eutils.LogL("开始安装插件第四步： 本地插件创建成功; file.toString"+file.toString());
									Intent i = new Intent(Intent.ACTION_VIEW);
									// Uses a plain file URI with the APK MIME type so ACTION_VIEW
									// opens the package installer.
									i.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
									mContext.startActivity(i);
									} finally {
										is.close();
									}
								} catch (IOException e) {
									// Copy or launch failures are only logged; the user gets no
									// message.
									e.printStackTrace();
									try {
										Eutils.LogL("创建插件异常  异常信息是："+Eutils.getErrorInfo(e));
									} catch (Exception ef) {
									}
									
								}
							}
						});
 
				builder.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				builder.create().show();

			}
		}

		    /**
		     * Return values of UPPayAssistEx.startPay that trigger the plugin install prompt.
		     */
		    private static final int PLUGIN_NEED_UPGRADE = 2;
		    private static final int PLUGIN_NOT_INSTALLED = -1;
	
	//银联支付END	  
	  
		  private void initDialog()
		  {
			  // The list receives rechargetView and this popup, so the recharge panel must already
			  // exist when this runs.
			  dialog = new RechangeDialog(mContext);
			  rechangeList = new RechangeListView(mContext,rechargetView,dialog);
			  dialog.setContentView(rechangeList);
		  }
	  
	  public void initViewRechargeView()
	  {
			if(rechargetView == null) {
				LinearLayout.LayoutParams pr = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				pr.setMargins(10, 10, 10, 10);
				rechargetView = new RechargeView(mContext, ""+mMoney,productName,mUser.userName);
				// Tapping the amount text opens the amount picker popup.
				rechargetView.getCountTv().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.show();
					}
				});
				rechargetView.getPayBt().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Any exception from payRechange is printed and swallowed, leaving the
						// dialog open.
						try {
							payRechange();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				
				LinearLayout.LayoutParams pr1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				pr1.setMargins(10, 10, 10, 10);
				mainLayout.addView(rechargetView, pr1);
			}
		    
	  }
	  public void payRechange() throws Exception
	  {
		  // The card value comes from the picker's money array at its selected index; it is sent
		  // apart from mMoney, the product price.
		  String cardMoney = rechangeList.money[rechangeList.selectMoney];
		  String cardNo = rechargetView.getCardEdit().getText().toString();
		  String passNo = rechargetView.getPassEdit().getText().toString();
		  
		  // Empty card number or password returns without any message.
		  if(TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(passNo)) {
			  return;
		  }
		  if(Eutils.checkChinese(cardNo)) {
			  Util.alertToast(mContext, "账号不能有英文");
			  return;
		  }else if(Eutils.checkChinese(passNo)) {
			  Util.alertToast(mContext, "密码不能有英文");
			  return;
		  }
		  // The progress dialog is shown before the length check, so the rejection below must
		  // dismiss it again.
		  showProgress("支付中........");
		  String payMoney = mMoney + "";
		  String privateField = "YOUR_DES_KEY";
		  // The card type is looked up by joining the two lengths. A 17-character card number and
		  // an 18-character password give the key "1718"; a missing key means the length pair is
		  // not accepted.
		  String cardTypeCombine = rechargetView.getMerType().get(cardNo.length()+""+passNo.length());
		 
		  if(cardTypeCombine == null){
			  dissmissProgress();
			  Util.alertToast(mContext, "账号或密码位数不正确");
			  return;
		  }
		  // Card value, number and password are DES-encrypted into a Base64 string that travels as
		  // cardInfo; the plain card number is also sent.
		  String cardInfo = ServerConnSzxUtils.getDesEncryptBase64String(cardMoney, cardNo, passNo, privateField);
		  String uri = UriHelper.getPayShenZhou(mUser.mid, mUser.token, payMoney, cardMoney, cardInfo, cardNo, cardTypeCombine, mOrder, productName, mExtInfo);
		  RequstClient client = new RequstClient(mContext, uri, new HttpCallBack() {
				
				@Override
				public void onSuccess(DataBase result) {

					// Error or success, mainActivity is finished afterwards; on error
					// doCloseCallback has already finished it once.
					if(result.errorCode !=0) {
						doCloseCallback(mContext, result.errorCode, result.errorMsg);
					} else {
						dissmissProgress();
						dismiss();
						listener.onPaySuccess(mOrder);
					}
					mainActivity.finish();
					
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
				public void onFailure(int error, Throwable message) {
					dissmissProgress();
					dismiss();
					if(listener!=null){
						String mOrder = RechangeManagerDialog.this.mOrder;
						// Transport failures are reported through doCloseCallback with the message
						// "order number: " plus mOrder, not the throwable's text.
						doCloseCallback(mContext, error, "订单号：" + RechangeManagerDialog.this.mOrder);
					}
				}

				@Override
				public void onAppError(int error, Throwable message) {
					// Application errors go to onError only; mainActivity stays open.
					if(listener!=null){
						listener.onError(new Error(error+""));
						dissmissProgress();
						dismiss();
					}
				}
			});
		  client.get();
	  }
	  
	  public void payAlipay()
	  {
		  	// Without a network, onError is called, no request is sent and the dialog stays open.
		  	if (!Util.hasConnectedNetwork(mContext)) {
		  		if(listener!=null){
		  			listener.onError(new Error("网络不可用"));
				}
					
			}else{
				showProgress("进行支付");
				Uri uri = UriHelper.getAlipayOrderUri(mUser.mid, mUser.token, mMoney, mOrder, productName, mExtInfo);
				RequstClient client = new RequstClient(mContext, uri.toString(), new HttpCallBack() {

					@Override
					public void onSuccess(DataBase data) {
						dissmissProgress();
						// On success the server's alipaySig becomes the order string for the
						// secure payer.
						if(data.errorCode == 0){
							OrderTO order = (OrderTO) data;
							payAlipayTo(order.alipaySig);
						}else{
							Util.alertToast(mContext, data.errorMsg);
							// A server error dismisses this dialog but leaves mainActivity
							// running.
							listener.onPayError(new MopError(data.errorCode, data.errorMsg), mOrder);
							dismiss();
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
					public void onFailure(int error, Throwable message) {
						dissmissProgress();
						dismiss();
						if(listener!=null){
							String orderNo = RechangeManagerDialog.this.mOrder;
							// Both failure callbacks read message.getMessage(), so they expect a
							// non-null throwable.
							listener.onPayError(new MopError(error, message.getMessage()), orderNo);
						}
					}
					@Override
					public void onAppError(int error, Throwable message) {
						dissmissProgress();
						dismiss();
						if(listener!=null){
							listener.onPayError(new MopError(error, message.getMessage()), mOrder);
						}
					}
				});
				client.get();
			}

	  }
	  
	  public void payAlipayTo(String alipayInfo)
	  {
		  MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(mContext);
			// When the secure payment component is not detected, nothing more happens here and the
			// progress dialog stays up.
			boolean isMobile_spExist = mspHelper.detectMobile_sp();
			if (isMobile_spExist) {
				String orderInfo =alipayInfo;
				try {
					MobileSecurePayer msp = new MobileSecurePayer();
					// Passes mHandler with what=1, so the result arrives as case 1 in mHandler; a
					// true return closes the progress dialog at once.
					boolean bRet = msp.pay(orderInfo, mHandler, 1, (Activity)mContext);
					if (bRet){
						closeProgress();
					}
					
					} catch (Exception ex){
					ex.printStackTrace();
					
				}
			}
	  }
	  
	  /**
	   * Common success path: closes the dialog, reports mOrder to the listener if present and
	   * finishes mainActivity. Always returns true.
	   */
	  public boolean dealPaymentCallback() {
		 
			dismiss();
			if(listener!=null){
				listener.onPaySuccess(mOrder);
			}
			mainActivity.finish();
			return true;
		
		}
	  
	  @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				try {
					// The result is read as a string from msg.obj; only what == 1 is handled.
					String strRet = (String) msg.obj;
					switch (msg.what) {
					case 1:
						closeProgress();

				    	try {
				    		// 从支付结果中截取 resultStatus={...} 的状态码
				    		final String resultStatus="resultStatus={";
				    		// Start is the index of "resultStatus=" plus the length of
				    		// "resultStatus={" (14), which lands just past the brace. For
				    		// "resultStatus={9000};memo={...}" start is 0+14=14 and end is the
				    		// index of "};memo=", 18, giving "9000".
				    		int	imemoStart=strRet.indexOf("resultStatus=");
							imemoStart+=resultStatus.length();
							int imemoEnd=strRet.indexOf("};memo=");
							String tradeStatus=strRet.substring(imemoStart, imemoEnd);
					    	ResultChecker resultChecker = new ResultChecker(strRet);
					    	int retVal = resultChecker.checkSign();
					    	
					    	// When checkSign returns 1, the parsed status is reported with the
					    	// message that the order was tampered with, whatever the status value.
					    	if (retVal == 1) {
					    		doCloseCallback(mContext,Integer.parseInt(tradeStatus),"您的订单信息已被非法篡改。");
					    	} else {
					    		// A status containing "9000" counts as success; any other status
					    		// is reported as "transaction failed" with the status parsed as an
					    		// int.
					    		if(tradeStatus.contains("9000"))
					    			dealPaymentCallback();
					    		else
					    			doCloseCallback(mContext,Integer.parseInt(tradeStatus),"交易失败");
					    	}
				    	} catch (Exception e) {
				    		e.printStackTrace();
				    		// A missing marker, a non-numeric status or a null result lands here
				    		// and shows the raw result text in a dialog instead of calling the
				    		// listener.
				    		BaseHelper.showDialog((Activity)mContext, "提示",strRet,Util.getDrawableId(mContext, "infoicon"));
				    	}

					}
					super.handleMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		/**
		 * Same effect as dissmissProgress, with exceptions from dismiss swallowed. Both set
		 * mProgress to null, so the next showProgress makes a fresh dialog.
		 */
		protected void closeProgress() {
			try {
				if (mProgress != null) {
					mProgress.dismiss();
					mProgress = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	  
	  public void setView(int selectId)
	  {
		  // Every panel is hidden first, so at most one is visible. An id other than 1 to 3 leaves
		  // all hidden, and ids 1 to 3 need their panel already built.
		  if(rechargetView!=null)
			  rechargetView.setVisibility(View.GONE);
		  if(upPayPluginView!=null)
			  upPayPluginView.setVisibility(View.GONE);
		  if(alipayView!=null)
			  alipayView.setVisibility(View.GONE);
		  switch (selectId) {
		case 1:
			alipayView.setVisibility(View.VISIBLE);
			break;
		case 2:
			upPayPluginView.setVisibility(View.VISIBLE);
			break;
		case 3:
			rechargetView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	 }
	  
	  private void showProgress(String msg) {
		  // Reuses the existing dialog and only changes its text when one is already showing, so
		  // successive calls never stack dialogs.
		  if (mProgress == null)
			  mProgress = new LoadingDialog(mContext);
		  mProgress.setText(msg);
		  if(!mProgress.isShowing()){
			  mProgress.show();
		  }
	  }
	 
	  public void dissmissProgress()
	  {
		  if (mProgress != null && mProgress.isShowing())
			  mProgress.dismiss();
		  	mProgress = null;
	  }
	  
	  /**
	   * Ends a flow with a failure: clears progress, closes this dialog, reports the error with
	   * mOrder and finishes mainActivity. The context argument is not used.
	   */
	  public void doCloseCallback(Context context, int errorId, String errorMsg) {
			dissmissProgress();
			dismiss();
			com.lannonex.sdk.activity.MopError error = new com.lannonex.sdk.activity.MopError(errorId, errorMsg);
			String orderNo = mOrder;
			listener.onPayError(error, orderNo);
			dismiss();
			mainActivity.finish();
	  }
}
