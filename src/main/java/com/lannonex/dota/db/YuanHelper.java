/*
 * Writes and reads rows of table yuan_base through the DataManage instance from getInstance.
 * initAppInfoDataNew inserts one row per YuanInfo, and the two list methods turn cursor rows into
 * YuanInfo objects ordered by _id, closing the cursor in finally and returning an empty list on
 * error. openReadDb and closeDb pass straight to cn and do nothing if it is null.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lannonex.dota.model.YuanInfo;

import java.util.ArrayList;
import java.util.List;

public class YuanHelper {
	private DataManage cn = null;
	private Context context;
	public YuanHelper(Context context) {
		cn = DataManage.getInstance(context);
		this.context = context;
	}
	
	public void openReadDb(){
		if(cn!=null){
			cn.openRead();
		}
	}
	public void closeDb(){
		if(cn!=null){
			cn.close();
		}
	}
	
	/**
	 * 写入缘数据
	 * @param listyuan
	 */
	public void initAppInfoDataNew(List<YuanInfo> listyuan) {
		// A null or empty list inserts nothing.
		if (listyuan != null && listyuan.size() > 0) {
			for (YuanInfo yuanInfo : listyuan) {
				addYuanNew(yuanInfo, false);
			}
		}
	}
	
	/**
	 * Stores seven fields, including ID, though the list methods read back only six columns and
	 * leave ID unset.
	 */
	private void addYuanNew(YuanInfo yuanInfo,boolean isCloseCn){
		ContentValues initialValues = new ContentValues();
		initialValues.put("ID", yuanInfo.ID);
		initialValues.put("GenID", yuanInfo.GenID);
		initialValues.put("ALLID", yuanInfo.ALLID);
		initialValues.put("addtype", yuanInfo.addtype);
		initialValues.put("addValue", yuanInfo.addValue);
		initialValues.put("explain", yuanInfo.explain);
		initialValues.put("NtypeID", yuanInfo.NtypeID);
		cn.insert("yuan_base", initialValues);
	}
	/**
	 * 获取全部缘属性列表
	 * @return
	 */
	public List<YuanInfo> getAllYuanListNew(){
		Cursor cursor =null;
		List<YuanInfo> yuanlist = new ArrayList<YuanInfo>();
		String selection = "";
		String sortBy = "_id";
		try {
			// Column indexes 0 to 5 below match this projection order.
			cursor = cn.list("yuan_base", new String[] {
					"GenID", "ALLID","addtype","addValue","explain","NtypeID" }, selection, sortBy);
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					YuanInfo info =  new YuanInfo();
					info.GenID = cursor.getString(0);
					info.ALLID = cursor.getString(1);
					info.addtype = cursor.getString(2);
					info.addValue = cursor.getString(3);
					info.explain = cursor.getString(4);
					info.NtypeID = cursor.getString(5);
					yuanlist.add(info);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return yuanlist;
	}
	
	/**
	 * selection is used as a raw where clause, so the caller must quote any text values itself,
	 * for example GenID='12'.
	 */
	public List<YuanInfo> getYuanListbyGenIdNew(String selection) {
		Cursor cursor =null;
		List<YuanInfo> yuanlist = new ArrayList<YuanInfo>();
		String sortBy = "_id";
		try {
			cursor = cn.list("yuan_base", new String[] {
				"GenID", "ALLID","addtype","addValue","explain","NtypeID" }, selection, sortBy);
			if (cursor != null) {
				// An empty result makes isAfterLast true at once, so the list stays empty.
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					YuanInfo info =  new YuanInfo();
					info.GenID = cursor.getString(0);
					info.ALLID = cursor.getString(1);
					info.addtype = cursor.getString(2);
					info.addValue = cursor.getString(3);
					info.explain = cursor.getString(4);
					info.NtypeID = cursor.getString(5);
					yuanlist.add(info);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return yuanlist;
	}

}
