package com.lannonex.sdk.pay.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

/**
 * Input checks and logging of the pay pages.
 */
public class Eutils {
	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
	private static final Pattern SPECIAL = Pattern.compile("[^0-9a-zA-Z\u4e00-\u9fa5]");

	/** Whether the text holds a Chinese character. */
	public static boolean checkChinese(String s) {
		return CHINESE.matcher(s).find();
	}

	/** Whether the text holds anything but digits, Latin letters and Chinese characters. */
	public static boolean checkTeShu(String s) {
		return SPECIAL.matcher(s).find();
	}

	public static void LogL(String msg) {
		Log.d("Eutils", msg);
	}

	/** The stack trace as text. */
	public static String getErrorInfo(Throwable e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
