/*
 * Looks up the theme resource by name through Util.getStyleId for each new dialog, then passes
 * that id to Dialog's themed constructor.
 */
package com.lannonex.sdk.pay.view;

import android.app.Dialog;
import android.content.Context;

import com.lannonex.sdk.util.Util;

/**
 * 使用 mop_activity_dialog 样式的对话框
 */
public class RechangeDialog extends Dialog {
    public RechangeDialog(Context context) {
        super(context, Util.getStyleId(context, "mop_activity_dialog"));
    }
}
