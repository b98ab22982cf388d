package com.lannonex.dota.util;

// Logging is switched off; all methods are no-ops.
public class MLog {
	/**
	 * Callers still build their argument strings even though nothing is printed.
	 */
	public static void println(String text) {
	}
	public static void d(String tag, String text) {
	}
	public static void i(String tag, String text) {
	}
	public static void e(String tag, String text) {
	}
	public static void e(String tag, String text,Exception e) {
	}
}
