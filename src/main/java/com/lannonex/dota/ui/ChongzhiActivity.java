/*
 * Gives recharge screens two dialogs: showBuySucDialog shows a purchase outcome with two buttons
 * labelled by dialog type, and showChongzhiDialog lists the AMOUNTS and hands the tapped one to
 * pay, which opens the SDK pay screen with the player's group id as extra info and reports the
 * outcome in a toast.
 */
package com.lannonex.dota.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannonex.sdk.activity.CallBackPayListener;
import com.lannonex.sdk.activity.MopError;
import com.lannonex.sdk.activity.MopSDK;

/**
 * Base of the screens that offer a recharge of 元宝: the player picks an amount, which is paid
 * through the account SDK's pay screen.
 */
public class ChongzhiActivity extends ZhiyinActivity {
	private static final int[] AMOUNTS = { 10, 30, 50, 100 };
	/** A bought item: 15; not enough 元宝 (16, 17, 18, Gravity.CENTER): offer a recharge. */
	private static final int BUY_SUCCESS = 15;
	protected int buyDialogType;
	protected Dialog buy_dialog;

	/**
	 * Shows content with two buttons; listener gets the clicks of buy_left_btn, buy_right_btn and
	 * buy_close, and reads buyDialogType to tell the dialogs apart.
	 */
	protected void showBuySucDialog(String content, int dialogType, View.OnClickListener listener) {
		// Dismisses any buy dialog already open, so only the newest one is shown and held in
		// buy_dialog.
		closeBuyDialog();
		buyDialogType = dialogType;
		// Owned by the parent activity when there is one, as for a screen inside a tab group, else
		// by this activity.
		buy_dialog = new Mydialog(getParent() != null ? getParent() : this, R.style.my_dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.buy_daoju_suc_dialog, null);
		((TextView) view.findViewById(R.id.buy_title)).setText(content);
		Button left = (Button) view.findViewById(R.id.buy_left_btn);
		Button right = (Button) view.findViewById(R.id.buy_right_btn);
		// Type BUY_SUCCESS labels the buttons 查看包裹 and 确定; any other type gives 取消 and 充值.
		left.setText(dialogType == BUY_SUCCESS ? "查看包裹" : "取消");
		right.setText(dialogType == BUY_SUCCESS ? "确定" : "充值");
		left.setOnClickListener(listener);
		right.setOnClickListener(listener);
		view.findViewById(R.id.buy_close).setOnClickListener(listener);
		buy_dialog.setContentView(view);
		buy_dialog.show();
	}

	protected void closeBuyDialog() {
		if (buy_dialog != null) {
			buy_dialog.dismiss();
			buy_dialog = null;
		}
	}

	public void showChongzhiDialog(View anchor, final Context context) {
		String[] items = new String[AMOUNTS.length];
		for (int i = 0; i < AMOUNTS.length; i++) {
			items[i] = AMOUNTS[i] + "元";
		}
		Context owner = getParent() != null ? getParent() : context;
		new AlertDialog.Builder(owner).setTitle("充值")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row's index in AMOUNTS order; for example, the
						// second row, 30元, pays 30.
						pay(context, AMOUNTS[which]);
					}
				}).setNegativeButton("取消", null).show();
	}

	private void pay(final Context context, int money) {
		MopSDK sdk = MopSDK.getInstance(context, "YOUR_MERCHANT_ID", "YOUR_APP_ID",
				"YOUR_APP_KEY", "1");
		// With no MenpaiInfo the extra info sent to the SDK is an empty string.
		String extInfo = getSuiApplication().getMenpaiInfo() == null ? ""
				: getSuiApplication().getMenpaiInfo().groupId;
		sdk.openPayActivity(context, money, "元宝", extInfo, new CallBackPayListener() {
			public void onError(Error error) {
				// SDK errors show their own message; pay success and pay failure show fixed texts.
				showToast(context, error.getMessage());
			}

			public void onPaySuccess(String orderNo) {
				showToast(context, "充值成功");
			}

			public void onPayError(MopError error, String orderNo) {
				showToast(context, "充值失败");
			}
		});
	}
}
