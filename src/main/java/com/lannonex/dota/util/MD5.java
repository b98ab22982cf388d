/*
 * Produces a lowercase hex MD5 digest of a string: sign encodes the text as GBK, sign1 takes the
 * charset and falls back to UTF-8 when it is null, and a null input gives an empty string.
 */
package com.lannonex.dota.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	public synchronized static String sign(String pass) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return sign1(pass,"gbk");
    }
	
	public synchronized static String sign1(String pass,String charset) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		if (pass == null) {
			return "";
		}
		if(charset==null){
			charset="UTF-8";
		}
		MessageDigest digest =  MessageDigest.getInstance("MD5");
		digest.update(pass.getBytes(charset));
		return bytes2Hex(digest.digest());
	}
	
	/**
	 * Pads each byte to two digits, so 0x0A becomes "0a" and a 16-byte digest yields 32
	 * characters.
	 */
	private static String bytes2Hex(byte[] bts){
		String des = "";
		String tmp = null;
		for(int i = 0;i<bts.length;i++){
			tmp = (Integer.toHexString(bts[i]&0xFF));
			if(tmp.length()==1){
				des += "0";
			}
			des += tmp;
		}
		
		return des;
	}

}
