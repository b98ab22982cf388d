/*
 * Keeps four level counters (HP, attack, defence, magic) in the "koujue" table, reading and
 * updating the row with ID=0. getKoujueNew turns each level into a stat bonus by a fixed
 * multiplier.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lannonex.dota.model.KouJueInfo;

/**
 * <p>
 * 功能概述:魔简数据存储
 * </p>
 * 
 */
public class DataKoujueHelper{

	private DataManage dbManage = null;
	
	public DataKoujueHelper(Context context) {
		dbManage = DataManage.getInstance(context);
	}
	
	
	/**
	 * 初始化魔简列表
	 * */
	public void addKoujue(KouJueInfo info) {
		ContentValues initialValues = new ContentValues();
		// A null info or level is stored as 0; a non-numeric level throws NumberFormatException.
		initialValues.put("IHPLevel", Integer.valueOf(info != null && info.IHPLevel != null ? info.IHPLevel : "0"));
		initialValues.put("IATTLevel", Integer.valueOf(info != null && info.IATTLevel != null ? info.IATTLevel : "0"));
		initialValues.put("IDEFLevel", Integer.valueOf(info != null && info.IDEFLevel != null ? info.IDEFLevel : "0"));
		initialValues.put("IMAGLevel", Integer.valueOf(info != null && info.IMAGLevel != null ? info.IMAGLevel : "0"));
		dbManage.insert("koujue", initialValues);
	}
	
	/**
	 * 取得一条魔简信息
	 * */
	public KouJueInfo getKoujueNew() {
		KouJueInfo result = null;
		try {
			Cursor cursor = dbManage.get(
					"koujue",
					new String[] { "IHPLevel", "IATTLevel", "IDEFLevel","IMAGLevel"},"ID=0", null);
			if (cursor != null && cursor.getCount() > 0) {
				result = new KouJueInfo();
				int ihp = cursor.getInt(0);
				int iatt = cursor.getInt(1);
				int idef = cursor.getInt(2);
				int imag = cursor.getInt(3);
				result.IHPLevel = ihp+"";
				result.IATTLevel = iatt+"";
				result.IDEFLevel = idef+"";
				result.IMAGLevel = imag+"";
				
				// Bonus per level: 6 HP, 3 ATT, 2 DEF, 8 MAG, so HP level 5 gives "30".
				result.IHP = (ihp * 6) + "";
				result.IATT = (iatt * 3) + "";
				result.IDEF = (idef * 2) + "";
				result.IMAG = (imag * 8) + "";
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * 魔简升级操作
	 * @param type
	 * @param curLevel
	 */
	public void updateKoujueNew(int type, int curLevel) {
		ContentValues initialValues = new ContentValues();
		// Types 1 to 4 pick a level column. Any other type leaves the values empty, and Android's
		// update rejects empty values with IllegalArgumentException.
		switch (type) {
		case 1:
			initialValues.put("IHPLevel", curLevel);
			break;
		case 2:
			initialValues.put("IATTLevel", curLevel);
			break;
		case 3:
			initialValues.put("IDEFLevel", curLevel);
			break;
		case 4:
			initialValues.put("IMAGLevel", curLevel);
			break;
		}
		dbManage.update("koujue", initialValues, "ID=0");
	}
}
