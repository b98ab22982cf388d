/*
 * Declares one constant, an HTTPS server address under the Alipay domain.
 */
package com.lannonex.sdk.alipay;

public class AlipayConstant {
	public static final String server_url = "https://msp.alipay.com/x.htm";

}
