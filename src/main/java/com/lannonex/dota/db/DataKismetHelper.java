/*
 * Stores rows of the "kismet" table through the shared DataManage instance and keeps each linked
 * Dizi's stat columns in step when a row changes holder or value. Reads copy eleven columns into
 * MingGeInfo objects by position, so the column arrays in both read methods must keep the order of
 * the field assignments. The equip, unequip and upgrade paths call updateKismetValueNew to take a
 * row's KismetValue off the Dizi whose GenId held it and put it on the new holder, then write the
 * row's GenID and Place. A GenID of "0" marks a row held by no Dizi, and the code also treats null
 * that way.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.MingGeInfo;
import com.lannonex.dota.util.DataUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 功能概述:魂魄数据存储
 * </p>
 * 
 */
public class DataKismetHelper{

	/**
	 * Process-wide singleton, so closeDb closes the database for every other helper too; later
	 * insert, update, get or list calls reopen it because they check for a null handle.
	 */
	private DataManage dbManage = null;
	/**
	 * Kept only to build DataDiziHelper instances in the equip and upgrade methods.
	 */
	private Context mContext = null;
	public DataKismetHelper(Context context) {
		dbManage = DataManage.getInstance(context);
		mContext = context;
	}
	
	/**
	 * 关闭DB
	 */
	public void closeDb(){
		if (dbManage != null) {
			dbManage.close();
		}
	}
	
	/**
	 * <p>init 魂魄列表</p>
	 * 初始化魂魄列表
	 * */
	public void initAppInfoDataNew(List<MingGeInfo> listMingge) {
		if(listMingge != null && listMingge.size() > 0){
			// The whole batch runs in one transaction, and endTransaction always marks it
			// successful. If no handle is open yet, openTransaction does nothing, so each insert
			// opens the database and commits on its own.
			dbManage.openTransaction();
			for (MingGeInfo mingGeInfo : listMingge) {
				//检测是否是删除数据
				if("1".equalsIgnoreCase(mingGeInfo.IsDelete)){
					continue;
				}
				addMingGeInfoNew(mingGeInfo, false);
			}
			dbManage.endTransaction();
		}
	}

	/**
	 * 添加魂魄
	 * */
	private void addMingGeInfoNew(MingGeInfo info, boolean ctn) {
		// Every MingGeInfo field maps to the column of the same name. A null KismetName is stored
		// as an empty string.
		ContentValues initialValues = new ContentValues();
		initialValues.put("ID", info.ID);
		initialValues.put("GenID", info.GenID);
		initialValues.put("KismetID", info.KismetID);
		initialValues.put("KismetLV", info.KismetLV);
		initialValues.put("KismetType", info.KismetType);
		initialValues.put("KismetValue", info.KismetValue);
		initialValues.put("Place", info.Place);
		initialValues.put("KismetArea", info.KismetArea);
		initialValues.put("KismetEXP", info.KismetEXP);
		initialValues.put("Kismetgrade", info.Kismetgrade);
		initialValues.put("KismetName", info.KismetName==null ? "":info.KismetName);
		dbManage.insert("kismet", initialValues);
	}
	
	/**
	 * 取得一条魂魄信息
	 * */
	public MingGeInfo getMingGeInfoNew(String where) {
		Cursor cursor = null;
		MingGeInfo minggeItem = null;
		try {
			// get() has already moved to the first row, so only the first match is read and the
			// rest are ignored. The where clause is raw SQL; null matches every row.
			cursor = dbManage.get(
					"kismet",
					new String[] { "ID", "GenID", "KismetID", "KismetLV",
							"KismetType", "KismetValue", "Place", "KismetArea",
							"KismetEXP", "Kismetgrade", "KismetName"}, where, null);
			if (cursor != null && cursor.getCount() > 0) {
				minggeItem	= new MingGeInfo();
				minggeItem.ID = cursor.getString(0);
				minggeItem.GenID = cursor.getString(1);
				minggeItem.KismetID = cursor.getString(2);
				minggeItem.KismetLV = cursor.getString(3);
				minggeItem.KismetType = cursor.getString(4);
				minggeItem.KismetValue = cursor.getString(5);
				// Place is the only column read as an int; the rest are kept as strings.
				minggeItem.Place = cursor.getInt(6);
				minggeItem.KismetArea = cursor.getString(7);
				minggeItem.KismetEXP = cursor.getString(8);
				minggeItem.Kismetgrade = cursor.getString(9);
				minggeItem.KismetName = cursor.getString(10);
			}
		} catch (Exception e) {
			// Any read error gives null, the same result as no match, so callers cannot tell the
			// two apart.
			minggeItem	= null;
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return minggeItem;
	}

	/**
	 * 取得魂魄列表
	 * */
	public List<MingGeInfo> getMingGeInfoListNew(String where, String orderby) {
		Cursor cursor = null;
		List<MingGeInfo> minggelist = new ArrayList<MingGeInfo>();
		try{
			// list() does not position the cursor, so moveToFirst is needed. On an empty cursor
			// isAfterLast is already true, and an empty list comes back.
			cursor = dbManage.list(
					"kismet",
					new String[] { "ID", "GenID", "KismetID", "KismetLV",
							"KismetType", "KismetValue", "Place", "KismetArea",
							"KismetEXP", "Kismetgrade", "KismetName" }, where, orderby);
			if (cursor != null) {
				cursor.moveToFirst();
				MingGeInfo moji_item = null;
				while (!cursor.isAfterLast()) {
					moji_item	= new MingGeInfo();
					moji_item.ID = cursor.getString(0);
					moji_item.GenID = cursor.getString(1);
					moji_item.KismetID = cursor.getString(2);
					moji_item.KismetLV = cursor.getString(3);
					moji_item.KismetType = cursor.getString(4);
					moji_item.KismetValue = cursor.getString(5);
					moji_item.Place = cursor.getInt(6);
					moji_item.KismetArea = cursor.getString(7);
					moji_item.KismetEXP = cursor.getString(8);
					moji_item.Kismetgrade = cursor.getString(9);
					moji_item.KismetName = cursor.getString(10);
					minggelist.add(moji_item);
					cursor.moveToNext();
				}
			}
		}catch(Exception e){
			// After a failure, the rows gathered so far are still returned.
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return minggelist;
	}

	/**
	 * 更新人物魂魄强化操作
	 * */
	public void updateMinggeUpNew(MingGeInfo info, String kismetvalue) {
		// kismetvalue is the value before the upgrade, and info.KismetValue is the value after it.
		// For example, 10 and 15 take 10 off the holder, then add 15, a net +5, and the row is
		// saved with 15.
		String cur_kismetvalue = info.KismetValue;
		if(info.GenID != null && !"0".equals(info.GenID)){
			DataDiziHelper diziHelper = new DataDiziHelper(mContext);
			Dizi dizi = diziHelper.getDiziNew(info.GenID, null);
			info.KismetValue = kismetvalue;
			// Both calls change the same Dizi object, so the add sees the stat already lowered by
			// the subtraction.
			updateKismetValueNew(info, dizi, diziHelper, false);
			//已装备魂魄更新
			info.KismetValue = cur_kismetvalue;
			updateKismetValueNew(info, dizi, diziHelper, true);
		}
		// Writes every column except ID and KismetID, matched by ID. An ID with no row changes
		// nothing.
		ContentValues initialValues = new ContentValues();
		initialValues.put("GenID", info.GenID);
		initialValues.put("KismetLV", info.KismetLV);
		initialValues.put("KismetType", info.KismetType);
		initialValues.put("KismetValue", info.KismetValue);
		initialValues.put("Place", info.Place);
		initialValues.put("KismetArea", info.KismetArea);
		initialValues.put("KismetEXP", info.KismetEXP);
		initialValues.put("Kismetgrade", info.Kismetgrade);
		initialValues.put("KismetName", info.KismetName == null ? "" : info.KismetName);
		dbManage.update("kismet", initialValues, "ID='" + info.ID + "'");
	}
	
	/**
	 * 更换魂魄统一方法
	 * */
	public void updateMinggePlaceNew(MingGeInfo info, String diziid, String pre_dizimingge_id) {
		//待装备魂魄更新
		DataDiziHelper diziHelp = new DataDiziHelper(mContext);
		// The target Dizi is loaded once. The gain from the new row and the loss from any row it
		// displaces build up on this one object.
		Dizi dizi = diziHelp.getDiziNew(diziid, null);
		updateKismetValueNew(info, dizi, diziHelp, true);
		if(pre_dizimingge_id != null){
			//如果当前位置被已有魂魄装备，更新已有魂魄
			MingGeInfo cur_dizi_mingge = getMingGeInfoNew("ID='" + pre_dizimingge_id + "'");
			// The row that held this slot is taken off the same Dizi and then marked free with
			// Place 0.
			updateKismetValueNew(cur_dizi_mingge, dizi, diziHelp, false);
			cur_dizi_mingge.Place = 0;
			cur_dizi_mingge.GenID = "0";
			updateMinggeChangeNew(cur_dizi_mingge);
		}
		if(info.GenID != null && !"0".equals(info.GenID)){
			//如果当前魂魄已经被其他英雄装备，取下受影响的其他英雄的属性
			MingGeInfo dizi_mingge_info = getMingGeInfoNew("ID='" + info.ID + "'");
			Dizi dizi2 = diziHelp.getDiziNew(dizi_mingge_info.GenID, "");
			updateKismetValueNew(dizi_mingge_info, dizi2, diziHelp, false);
			dizi_mingge_info.Place = 0;
			dizi_mingge_info.GenID = "0";
			updateMinggeChangeNew(dizi_mingge_info);
		}
		// GenID is set last because the check above needs the old holder. Place is written as the
		// caller set it, so info.Place must already hold the target slot.
		info.GenID = diziid;
		updateMinggeChangeNew(info);
	}
	
	
	/**
	 * 更换或脱下魂魄
	 * */
	public void changeDiziNew(Dizi dizi) {
		// Every row held by this Dizi has its value taken off the passed object and is then reset
		// to GenID "0", Place 0. If no rows match, nothing happens.
		List<MingGeInfo> listMingGeInfo = getMingGeInfoListNew("GenID='"+dizi.GenId+"'", null);
		DataDiziHelper diziHelper = new DataDiziHelper(mContext);
		for(MingGeInfo minggeInfo : listMingGeInfo){
			updateKismetValueNew(minggeInfo, dizi, diziHelper, false);//余下魂魄处理
			//魂魄的装备的英雄id、位置更新为0
			minggeInfo.Place = 0;
			minggeInfo.GenID = "0";
			updateMinggeChangeNew(minggeInfo);
		}
	}

	
	/**
	 * 按魂魄类型增减人物属性并更新
	 */
	public void updateKismetValueNew(MingGeInfo dizi_mingge_info, Dizi dizi, DataDiziHelper diziHelp, boolean add) {
		// KismetType must parse as an int, or a NumberFormatException is thrown; 1 to 4 select HP,
		// ATT, DEF and MAG, and other numbers change nothing. Only the chosen stat is written
		// back.
		switch (Integer.valueOf(dizi_mingge_info.KismetType)) {
		case 1:
			//hp
			dizi.IHP = DataUtils.getSumOrJian(dizi.IHP, dizi_mingge_info.KismetValue, add);
			diziHelp.updateDiziHpNew(dizi);
			break;
		case 2:
			//att
			dizi.IATT = DataUtils.getSumOrJian(dizi.IATT, dizi_mingge_info.KismetValue, add);
			diziHelp.updateDiziAttNew(dizi);
			break;
		case 3:
			//def
			dizi.IDEF = DataUtils.getSumOrJian(dizi.IDEF, dizi_mingge_info.KismetValue, add);
			diziHelp.updateDiziDefNew(dizi);
			break;
		case 4:
			//mag
			dizi.IMAG = DataUtils.getSumOrJian(dizi.IMAG, dizi_mingge_info.KismetValue, add);
			diziHelp.updateDiziMagNew(dizi);
			break;
		}
	}

	/**
	 * 修改魂魄更换的人物ID
	 * */
	public void updateMinggeChangeNew(MingGeInfo info) {
		// Only GenID and Place are written, as given; the Dizi stats are handled by the callers.
		ContentValues initialValues = new ContentValues();
		initialValues.put("GenID", info.GenID);
		initialValues.put("Place", info.Place);
		dbManage.update("kismet", initialValues, "ID='" + info.ID + "'");
	}

	/**
	 * 删除单条魂魄
	 * */
	public void deleteNew(String ids, boolean toBatch) {
		try {
			// Removes the row whose ID equals the string. Errors are printed and swallowed, and no
			// Dizi stat is changed here.
			String where = "ID='" + ids + "'";
			dbManage.delete("kismet", where);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 批量删除魂魄
	 * */
	public void deleteAllNew2(Map<String, Integer> chooseKismet) {
		if(chooseKismet != null && !chooseKismet.isEmpty()){
			// Only the map keys are used, each deleted one by one with no shared transaction.
			Iterator iter = chooseKismet.entrySet().iterator();
			while (iter.hasNext()) {  
				Map.Entry entry = (Map.Entry) iter.next();
				deleteNew((String) entry.getKey(),false); 
			}  
		}
	}
	
}
