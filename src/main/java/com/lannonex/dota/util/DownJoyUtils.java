/*
 * Holds payment configuration strings as interface fields, which are implicitly public, static and
 * final.
 */
package com.lannonex.dota.util;

public interface DownJoyUtils {
	String appKey = "YOUR_APP_KEY";
	String appId = "YOUR_APP_ID";
	String serverSeqNum = "1";
	String merchantId = "YOUR_MERCHANT_ID";
	String PAYMENT_KEY = "YOUR_PAYMENT_KEY";
}
