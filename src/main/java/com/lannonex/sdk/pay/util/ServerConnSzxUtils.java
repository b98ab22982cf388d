package com.lannonex.sdk.pay.util;

import android.util.Base64;

/**
 * Encodes a prepaid card for the card (Shenzhou) pay request.
 */
public class ServerConnSzxUtils {

	/**
	 * "cardMoney@cardNo@cardPassword", DES-encrypted (see DES) with the UTF-8 bytes of the
	 * merchant's key (the first 8 are used), then Base64 without line breaks.
	 */
	public static String getDesEncryptBase64String(String cardMoney, String cardNo,
			String cardPassword, String desKey) throws Exception {
		String plain = cardMoney + "@" + cardNo + "@" + cardPassword;
		return Base64.encodeToString(DES.encrypt(plain.getBytes("UTF-8"),
				desKey.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
