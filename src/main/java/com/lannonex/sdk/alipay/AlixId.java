/*
 * Defines request ids as offsets from BASE_ID: pay is 1, install check is 2.
 */
package com.lannonex.sdk.alipay;

public final class AlixId {
	public static final int BASE_ID = 0;
	
	public static final int RQF_PAY = BASE_ID + 1;
	
	public static final int RQF_INSTALL_CHECK = BASE_ID + 2;
	
}
