/*
 * Supplies a device identifier for binding accounts, caching it in the static KEY so the lookup
 * runs once per process. It tries the IMEI, then the IMSI, then the first line of a key file on
 * external storage, and as a last resort generates a random UUID and writes it to that file so
 * later runs read back the same value.
 */
package com.lannonex.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class UserUtil {
	/**
	 * Sd卡存放用户数据文件目录
	 */
	public static final String SDK_DIR_NAME = "/mopGame/SDK/";
	/**
	 * SD卡存放用户数据文件
	 */
	public static final String SDK_FILE_NAME = "mopGamekey";

	private static String KEY;

	/**
	 * 获取设备唯一标识，用于设备绑定账号(获取不到返回"")
	 */
	public static String getKey(Context context){
		if(!TextUtils.isEmpty(KEY)){
			return KEY;
		}
		// imei
		try{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Exceptions, such as a missing phone permission, are caught so the lookup falls
			// through to the next source.
			KEY = tm.getDeviceId();
		}catch(Exception e){
			e.printStackTrace();
		}
		if(!TextUtils.isEmpty(KEY)){
			return KEY;
		}
		// imsi
		try{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			KEY = tm.getSubscriberId();
		}catch(Exception e){
			e.printStackTrace();
		}
		if(!TextUtils.isEmpty(KEY)){
			return KEY;
		}
		// The directory is created up front so the key file can be written further down.
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + SDK_DIR_NAME);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, SDK_FILE_NAME);
		if (file.exists()) {
			FileReader fr = null;
			BufferedReader br = null;
			try {
				fr = new FileReader(file);
				br = new BufferedReader(fr);
				KEY = br.readLine();
			} catch (Exception e) {
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
					}
				}
				if (fr != null) {
					try {
						fr.close();
					} catch (IOException e) {
					}
				}
			}
		}
		if(!TextUtils.isEmpty(KEY)){
			return KEY;
		}
		
		UUID uuid = UUID.randomUUID();
		KEY = uuid.toString();
		// Any existing file is replaced; it can only reach here if its first line was empty or
		// unreadable, since a non-empty value would have returned above.
		if(file.exists()){
			file.delete();
		}
		BufferedWriter bw = null;
		try {
			file.createNewFile();
		} catch (IOException e) {
			// If the file cannot be created, the new UUID is still returned and stays cached for
			// this process, but is not saved.
			return KEY;
		}
		try {
			bw = new BufferedWriter(new FileWriter(file));
			bw.write(KEY);
		} catch (Exception e) {
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
				}
			}
		}
		
		// the file could not even be opened for writing
		if (bw == null) {
			// Clearing KEY makes the next call retry every source instead of reusing an unsaved
			// UUID; this call reports the failure as an empty string.
			KEY = null;
			return "";
		}
		return KEY;
	}
	
}
