/*
 * Hosts the SDK's login and pay dialogs in a full-screen activity chosen by the position extra: 1
 * shows quick login for the first saved user when the database has any, otherwise the normal login
 * form, and 2 shows the pay form built from the extras MopSDK.openPayActivity puts in. Each layout
 * receives the static listener set before launch. The login and pay dialogs finish the activity
 * when dismissed; onResume shows the main dialog again, and onDestroy swaps out that finishing
 * listener before dismissing. onActivityResult turns a pay_result extra into a status for
 * Util.dismissChargeDialog.
 */
package com.lannonex.sdk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lannonex.sdk.data.UserTO;
import com.lannonex.sdk.db.DatabaseUtil;
import com.lannonex.sdk.pay.layout.PayLayout;
import com.lannonex.sdk.ui.layout.LoginLayout;
import com.lannonex.sdk.ui.layout.QuickLoginLayout;
import com.lannonex.sdk.ui.layout.view.MopSDKMainDialog;
import com.lannonex.sdk.util.Util;

public class MopSDKActivity extends Activity {
	
	/**
	 * Set by MopSDK before each launch and cleared by MopSDK.destroy; the value in place when a
	 * layout is built is the one passed to it.
	 */
	public static CallBackListener listener;
	
	private int mPosition;
	
	LoginLayout mLoginLayout;
	QuickLoginLayout mQuickLoginLayout;
	
    private PayLayout mPayLayout;
    
    MopSDKMainDialog dialog;
    
    private MopSDKMainDialog mQuickDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content is added, so it comes ahead
		// of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		super.onCreate(savedInstanceState);
		
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();  
		params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		window.setAttributes(params);

		Bundle bundle = getIntent().getExtras();
		// A missing position reads as 0, which falls to the default case and shows no dialog.
		mPosition = bundle.getInt("position");
		
		switch(mPosition){
		case 1:
			//显示登录，已保存的用户由DB访问获得
			UserTO[] userTOs = DatabaseUtil.getInstance(this).getAllUser();
			// Only the first stored user is offered for quick login.
			if(userTOs.length >= 1){
				//快速登录
				showQuickLogin(userTOs[0]);
			}else{
				//正常登录
				showLoginView();
			}
			break;
		case 2:
			//显示支付
			showPayView(bundle);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示快速登录
	 */
	@SuppressWarnings("deprecation")
	public void showQuickLogin(UserTO to){
		
		MopSDKMainDialog quickDialog = new MopSDKMainDialog(this
				,Util.getStyleId(this, "mop_activity_dialog"));
		// Kept apart from dialog so onDestroy can dismiss it; its dismiss listener does nothing,
		// so closing it does not finish the activity.
		mQuickDialog = quickDialog;
		mQuickLoginLayout = new QuickLoginLayout(this,quickDialog,listener,this);
		
		mQuickLoginLayout.setUserCode(to.userName);

		// Choosing another account cancels the quick layout and opens the normal login dialog in
		// the same activity.
		mQuickLoginLayout.setOnChooseOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mQuickLoginLayout.onCancelView();
				showLoginView();
			}
		});
		quickDialog.setContentView(mQuickLoginLayout);
		quickDialog.setCanceledOnTouchOutside(false);
		quickDialog.setCancelable(true);
		quickDialog.show();
		quickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override public void onDismiss(DialogInterface dialogInterface)
			{
			}
		});
		
		// The login request starts only after the dialog is shown, using the saved user record.
		mQuickLoginLayout.request(to,this);
	}
	
	
	/**
	 * 显示登录框
	 */
	@SuppressWarnings("deprecation")
    private void showLoginView(){
		
		// Defaults to true when the extra is absent, as with the intent built by
		// MopSDK.openLoginActivity.
		boolean canCancel = getIntent().getExtras().getBoolean("KEY_CAN_CANCEL",true);
		dialog = new MopSDKMainDialog(this
				,Util.getStyleId(this, "mop_activity_dialog"));
		mLoginLayout = new LoginLayout(this,dialog,listener);
		
		dialog.setContentView(mLoginLayout);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(canCancel);
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override 
			public void onDismiss(DialogInterface dialogInterface)
			{
				// Dismissing the login dialog ends the activity.
				MopSDKActivity.this.finish();
			}
		});

	}
	
	@SuppressWarnings("deprecation")
    private void showPayView(Bundle bundle){
		float money = bundle.getFloat("KEY_MONEY");
		String productName = bundle.getString("KEY_PRDUCTNAME");
		String extInfo = bundle.getString("KEY_EXTINFO");
		String orderNo = bundle.getString("KEY_OEDER_NO");

		dialog = new MopSDKMainDialog(this
				,Util.getStyleId(this, "mop_activity_dialog"));
        mPayLayout = new PayLayout(this, this, dialog, listener, money,
				productName,extInfo, orderNo);

		dialog.setContentView(mPayLayout);
		dialog.setCanceledOnTouchOutside(false);
		// The listener is set before show, so any dismissal finishes the activity.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override 
			public void onDismiss(DialogInterface dialogInterface)
			{
				MopSDKActivity.this.finish();
			}
		});
		dialog.show();
        // onShow runs only after the dialog is showing.
        mPayLayout.onShow();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
    @Override
    public void onResume() {
        super.onResume();
        
        // Shows the main dialog again on return, for example from an external payment app; the
        // quick login dialog is not shown again here.
        if (dialog != null) {
            dialog.show();
        }
        
        if (mPayLayout != null) {
            mPayLayout.onResume();
        }
        
    }
    
    /**
	 * MopSDKActivity被销毁前关闭进度框和对话框
	 */
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	if(mLoginLayout!=null){
    		mLoginLayout.dissmissProgress();
    	}
    	if(mQuickDialog != null){
    		mQuickDialog.dismiss();
    	}
    	if(dialog != null)
		{
			// The finishing listener is replaced first, so the dismiss below does not call finish
			// on an activity already being destroyed.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override 
				public void onDismiss(DialogInterface dialogInterface)
				{
				
				}
			});
			dialog.dismiss();
		}
    }
    
    /**
     * 用于从alipay返回到应用的时候处理返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        	String message="";
        	int resultStatus = -1;
             // A null intent or null extras give an empty string, which matches none of the cases
             // and leaves status -1 with an empty message.
             String str = (data != null && data.getExtras() != null)
                     ? data.getExtras().getString("pay_result") : null;
             if (str == null) str = "";
             // The comparison ignores case: success gives 9000, fail 4000 and cancel 4001, and the
             // raw string is passed on too.
             if (str.equalsIgnoreCase("success")) {
                 message="支付成功！";resultStatus=9000;
             } else if (str.equalsIgnoreCase("fail")) {
            	 message="支付失败！";resultStatus=4000;
             } else if (str.equalsIgnoreCase("cancel")) {
            	 message="用户取消了支付";resultStatus=4001;
             }
             Util.dismissChargeDialog(getBaseContext(),
                  str, resultStatus, message);
    }
   
    
}
