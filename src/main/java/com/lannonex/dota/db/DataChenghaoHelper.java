/*
 * Stores and reads title records in the "chenghao" table through a DataManage instance obtained in
 * the constructor. initAppInfoData inserts a batch of ChenghaoInfo rows inside one transaction.
 * getChenghaoListNew reads every row back into a list. updateChenghaoNew rewrites the level and
 * VIG/CON columns of the row whose TitleID matches.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lannonex.dota.model.ChenghaoInfo;

import java.util.ArrayList;
import java.util.List;

public class DataChenghaoHelper {
	private DataManage cn = null;

	public DataChenghaoHelper(Context context) {
		cn = DataManage.getInstance(context);
	}

	/**
	 * Ends a transaction before closing the connection; call it once the helper is no longer
	 * needed.
	 */
	public void closeDb() {
		if (cn != null) {
			cn.endTransaction();
			cn.close();
		}
	}

	/**
	 * 初始化称号数据
	 * 
	 * @param listChenghao
	 */
	public void initAppInfoData(List<ChenghaoInfo> listChenghao) {
		// A null or empty list returns before any transaction is opened, so nothing is inserted.
		if (listChenghao == null || listChenghao.size() <= 0) {
			return;
		}

		try {
			cn.openTransaction();

			for (ChenghaoInfo info : listChenghao) {
				addChenghaoNew(info, false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even when an insert throws, so the transaction is always ended; the exception
			// is only printed and not rethrown.
			cn.endTransaction();
		}
	}

	/**
	 * Copies the six ChenghaoInfo fields into same-named columns and inserts one row.
	 */
	private void addChenghaoNew(ChenghaoInfo info, boolean isCloseCn) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("TitleID", info.TitleID);
		initialValues.put("TitleName", info.TitleName);
		initialValues.put("NowLevel", info.NowLevel);
		initialValues.put("GetVIG", info.GetVIG);
		initialValues.put("UpgradeCON", info.UpgradeCON);
		initialValues.put("UpgradeVIG", info.UpgradeVIG);
		cn.insert("chenghao", initialValues);

	}

	// ///////////////////////////////////////////////chenghao
	/**
	 * 查找所有称号
	 * 
	 * @return
	 */
	public List<ChenghaoInfo> getChenghaoListNew() {

		List<ChenghaoInfo> list = new ArrayList<ChenghaoInfo>();

		try {
			// The columns are requested in a fixed order, so cursor indexes 0 to 5 below map to
			// TitleID through UpgradeVIG.
			Cursor cursor = cn.list(
					"chenghao",
					new String[] { "TitleID", "TitleName", "NowLevel",
							"GetVIG", "UpgradeCON", "UpgradeVIG" }, "", "");
			if (cursor != null) {

				cursor.moveToFirst();
				// An empty result puts the cursor after the last row at once, so the method
				// returns an empty list.
				while (cursor.isAfterLast() == false) {
					ChenghaoInfo chenghaoInfo = new ChenghaoInfo();
					chenghaoInfo.TitleID = cursor.getString(0);
					chenghaoInfo.TitleName = cursor.getString(1);
					chenghaoInfo.NowLevel = cursor.getString(2);
					chenghaoInfo.GetVIG = cursor.getString(3);
					chenghaoInfo.UpgradeCON = cursor.getString(4);
					chenghaoInfo.UpgradeVIG = cursor.getString(5);

					list.add(chenghaoInfo);
					cursor.moveToNext();
				}
			}

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Errors are swallowed, so callers get an empty or partial list instead of an exception.
		return list;
	}

	/**
	 * 更新称号记录
	 * 
	 * @param info
	 */
	public void updateChenghaoNew(ChenghaoInfo info) {
		ContentValues initialValues = new ContentValues();

		// TitleID and TitleName are not rewritten; TitleID only selects the row.
		initialValues.put("NowLevel", info.NowLevel);
		initialValues.put("GetVIG", info.GetVIG);
		initialValues.put("UpgradeCON", info.UpgradeCON);
		initialValues.put("UpgradeVIG", info.UpgradeVIG);
		// The TitleID is quoted with sqlEscapeString, so "5" produces the clause TitleID='5'.
		cn.update("chenghao", initialValues, "TitleID="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(info.TitleID)));
	}

}
