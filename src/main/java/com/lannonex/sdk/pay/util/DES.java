package com.lannonex.sdk.pay.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES as the account protocol sends passwords: DES/ECB/PKCS5Padding over the UTF-8 text, with
 * an 8-byte key given in Base64, and the cipher text given back in Base64 (no line breaks).
 */
public class DES {

	public static String encode(String data, String base64Key) throws Exception {
		return Base64.encodeToString(encrypt(data.getBytes("UTF-8"),
				Base64.decode(base64Key, Base64.DEFAULT)), Base64.NO_WRAP);
	}

	/** DES/ECB/PKCS5Padding with the first 8 bytes of the key. */
	static byte[] encrypt(byte[] data, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
		return cipher.doFinal(data);
	}
}
