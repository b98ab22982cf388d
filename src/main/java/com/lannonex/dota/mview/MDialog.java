/*
 * Wraps an Android Dialog styled with R.style.mDialog in a small builder-like object. Constructors
 * and setters only record the context, message, title, button labels, button-visibility flags and
 * click listeners; nothing is built until onCreate runs. show() calls onCreate, which inflates
 * R.layout.dialog_custom afresh, applies the shared typeface to the text views, copies the
 * recorded values into the widgets, and wires the back key, close icon and buttons to dismiss the
 * dialog; only then is the dialog displayed. Settings changed after show() therefore appear only
 * on the next show().
 */
package com.lannonex.dota.mview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.util.Constant;

public class MDialog {

	private Context context;
	private VDialogClickListener onClickListener;
	private VDialogNeutralListener onNeutralListener;
	/**
	 * onCreate reads hasok, hascancel and hasTitle each time it builds the view, choosing VISIBLE
	 * or GONE for the matching widget.
	 */
	private boolean hasok = false;
	private boolean hasTitle = true;
	private boolean hasneutral = false;
	private boolean hascancel = false;

	public void setOkStr(String okStr) {
		okString = okStr;
	}

	public void setCancelStr(String cancelStr) {
		cancelString = cancelStr;
	}

	public void setNeutralStr(String neutralStr) {
		neutralString = neutralStr;
	}

	private void setMsg(String str) {
		this.msg = str;
	}

	/**
	 * Walks the view tree depth-first and gives every TextView the typeface in
	 * Constant.typeFaceLuoli. Button and EditText are TextView subclasses, so the first branch
	 * already covers them, and only ViewGroups that are not text views are recursed into.
	 */
	public void changeFonts(ViewGroup root) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			if (v instanceof TextView) {
				((TextView) v).setTypeface(Constant.typeFaceLuoli);
			} else if (v instanceof Button) {
				((Button) v).setTypeface(Constant.typeFaceLuoli);
			} else if (v instanceof EditText) {
				((EditText) v).setTypeface(Constant.typeFaceLuoli);

			} else if (v instanceof ViewGroup) {
				changeFonts((ViewGroup) v);
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		dialog.getWindow();

		// A new view is inflated on every call, so repeated show() calls replace the content view
		// rather than reuse it.
		View view = View.inflate(context, R.layout.dialog_custom, null);
		changeFonts((ViewGroup) view);

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}

		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();

			}

		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean flag = false;
				// Back consumes the event after dismissing (returns true); any other key returns
				// false so the dialog handles it normally.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					flag = true;
				} else {
					flag = false;
				}
				return flag;
			}

		});
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		// Title text is set even when the view is GONE, so only visibility depends on hasTitle.
		tv_title.setText(title);
		if (hasTitle) {
			tv_title.setVisibility(View.VISIBLE);
		} else {
			tv_title.setVisibility(View.GONE);
		}
		final TextView tv = (TextView) view.findViewById(R.id.tips);
		tv.setText(msg);
		ImageView close = (ImageView) view.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		final Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		final Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_ok.setText(okString);
		btn_cancel.setText(cancelString);
		if (hasok) {
			btn_ok.setVisibility(View.VISIBLE);
		} else {
			btn_ok.setVisibility(View.GONE);
		}
		if (hascancel) {
			btn_cancel.setVisibility(View.VISIBLE);
		} else {
			btn_cancel.setVisibility(View.GONE);
		}

		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs; a null listener, as left by
				// MDialog(Context, String), makes the button only dismiss.
				dialog.dismiss();
				if (onClickListener != null) {
					onClickListener.onConfirmListener();
				}

			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (onClickListener != null) {
					onClickListener.onCancelListener();
				}

			}
		});
		dialog.setContentView(view);
	}

	public MDialog setOK(boolean hasOK) {
		hasok = hasOK;
		return this;
	}

	public MDialog setNeutral(boolean hasNeutral) {
		hasneutral = hasNeutral;
		// Turning neutral on forces ok and cancel on too; turning it off leaves both as they were.
		if (hasneutral) {
			hasok = true;
			hascancel = true;
		}
		return this;
	}

	public MDialog setCancel(boolean hasCancel) {
		hascancel = hasCancel;
		return this;
	}

	public MDialog setTitleView(boolean hasTitle) {
		this.hasTitle = hasTitle;
		return this;
	}

	/**
	 * Default title text shown unless setTitle replaces it; every constructor overwrites msg.
	 */
	private String msg = "\u93bb\u612e\u305a";
	private String title = "\u93bb\u612e\u305a";
	private Dialog dialog;
	private String okString = "\u7ead\ue1bc\u757e";
	private String neutralString = "";// 中立按钮的字符串
	private String cancelString = "\u9359\u6828\u79f7";

	public interface VDialogClickListener {

		public abstract void onConfirmListener();

		public abstract void onCancelListener();

	}

	public interface VDialogNeutralListener {
		void onNeutralListener();
	}

	public MDialog(Context context, VDialogClickListener vdlistener,
			VDialogNeutralListener onNeutralListener, String msg) {
		dialog = new Dialog(context, R.style.mDialog);

		this.onClickListener = vdlistener;
		this.onNeutralListener = onNeutralListener;

		this.context = context;
		this.msg = msg;
		hasok = true;
		hascancel = true;
		hasneutral = true;

	}

	/**
	 * ok cancel 可用
	 * 
	 * @param context
	 * @param vdlistener
	 * @param msg
	 */
	public MDialog(Context context, VDialogClickListener vdlistener, String msg) {
		this.dialog = new Dialog(context, R.style.mDialog);
		this.onClickListener = vdlistener;
		this.context = context;
		this.msg = msg;
		hasok = true;
		hascancel = true;
		hasneutral = false;

	}

	/**
	 * hasok keeps its field default of false here, so this dialog shows only the cancel button and
	 * the close icon until setOK(true) is called.
	 */
	public MDialog(Context context, String msg) {
		this.dialog = new Dialog(context, R.style.mDialog);
		this.context = context;
		this.msg = msg;
		setCancel(true);
	}

	public MDialog(Context context, String msg, boolean hasOK, boolean hascancel,
			boolean hasneutral) {
		this.dialog = new Dialog(context, R.style.mDialog);
		this.context = context;
		this.msg = msg;
		this.hasok = hasOK;
		this.hasneutral = hasneutral;
		this.hascancel = hascancel;
		// Builds the view immediately; show() will inflate and set it again anyway.
		onCreate(null);

	}

	protected void onStop() {

	}

	public void setMessage(String msg) {
		this.msg = msg;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	/**
	 * Rebuilds from the current fields, then displays.
	 */
	public void show() {
		onCreate(null);
		dialog.show();

	}

	public void setVDialogOnClickListener(VDialogClickListener vdlistener) {
		onClickListener = vdlistener;
	}

	public void setVDialogNeutralListener(VDialogNeutralListener neutralListener) {
		this.onNeutralListener = neutralListener;
	}
}
