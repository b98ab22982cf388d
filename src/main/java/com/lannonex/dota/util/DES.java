package com.lannonex.dota.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES for Utils.getJiaMiStr: DES/ECB/PKCS5Padding over the UTF-8 text with the key's UTF-8
 * bytes, given back in Base64. No decoder ships in this build: decryptDES refuses.
 */
public class DES {

	public static String encryptDES(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String decryptDES(String data, String key) throws Exception {
		throw new UnsupportedOperationException("no DES decoder in this build");
	}
}
