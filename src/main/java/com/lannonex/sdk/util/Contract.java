package com.lannonex.sdk.util;

/**
 * 定义一些不会修改的常量
 *
 */
public interface Contract {
	
	/**DB图片*/
	public static final String URI_DB_SCHEME="db";
	/**本地图标*/
	public static final String URI_APK_ICON_SCHEME="apk";
	/**完整程序的图标*/
	public static final String URI_APP_ICON_SCHEME="app";
	/**网图*/
	public static final String URI_NET_SCHEME="http";
}
