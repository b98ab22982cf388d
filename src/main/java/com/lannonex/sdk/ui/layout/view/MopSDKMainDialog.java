package com.lannonex.sdk.ui.layout.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that holds the login and pay layouts. The back key goes to the OnBackListener first;
 * when it does not take it, the dialog handles it as usual (cancel if cancelable).
 */
public class MopSDKMainDialog extends Dialog {
	private OnBackListener mBackListener;

	public MopSDKMainDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setBackListener(OnBackListener l) {
		mBackListener = l;
	}

	@Override
	public void onBackPressed() {
		if (mBackListener == null || !mBackListener.onBack()) {
			super.onBackPressed();
		}
	}

	public interface OnBackListener {
		/** @return true when the back key was taken */
		boolean onBack();
	}
}
