package com.lannonex.dota.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps one boolean under key "update" in private preferences "update"; getUpdate reads that same
 * key.
 */
public class Share {
	
	/**
	 * 是否加载更新通知
	 * @param mContext
	 * @param isUpdate
	 */
	public static void saveUpdate(Context mContext,boolean isUpdate){
		SharedPreferences sp = mContext.getSharedPreferences("update", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("update", isUpdate);
		editor.commit();
	}
	
	public static boolean getUpdate(Context mContext){
		SharedPreferences sp = mContext.getSharedPreferences("update", Context.MODE_PRIVATE);
		// False until saveUpdate has run once.
		return sp.getBoolean("update", false);
	}
	
	
}
