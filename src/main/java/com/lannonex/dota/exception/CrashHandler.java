package com.lannonex.dota.exception;

import android.util.Log;

/**
 * 程序crash异常处理: logs an uncaught exception with the platform type and the group id of the
 * player, then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static int pintaiType;

	private static CrashHandler instance;
	private final Thread.UncaughtExceptionHandler defaultHandler;
	private String groupId;

	private CrashHandler() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "pintaiType=" + pintaiType + " groupId=" + groupId, ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
