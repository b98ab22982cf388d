/*
 * Holds one constant, the file name of the Alipay plugin package.
 */
package com.lannonex.sdk.alipay;

public class PartnerConfig {
	/**
	 * 支付宝插件的文件名
	 */
	public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin_20120428msp.apk";
}
