/*
 * Stores and looks up foes in foe_base, plus picture names in foe_pic, through the shared
 * DataManage handle. initAppInfoDataNew inserts each FoeInfo as an ID and name pair. The other
 * methods select by id or name, quote the key with sqlLiteral and close the cursor in finally.
 * They print any exception instead of throwing it.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.FoeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库处理操作类。
 *
 * 
 */

public class FoeHelper {
	private DataManage cn = null;
	private Context context;

	public FoeHelper(Context c) {
		this.cn = DataManage.getInstance(c);
		this.context = c;
	}
	
	/**
	 * Quotes the key as an SQL string literal, doubling any single quotes; a null key becomes
	 * 'null'.
	 */
	private static String sqlLiteral(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	public void initAppInfoDataNew(List<FoeInfo> listFoe)
	{
		// A null or empty list inserts nothing; items are inserted in list order.
		if (null != listFoe && listFoe.size() > 0)
		{
			for (FoeInfo foe : listFoe)
			{
				addFoeNew(foe, false);
			}
		}
	}
	
	/**
	 * Sets f.name from FoeName for f.id; f is left unchanged when nothing matches.
	 */
	public void getFoeNew(DialogInfos f)
	{
		Cursor cursor = null;
		try
		{
			
			cursor = cn.get("foe_base", new String[]{"FoeName"}, "FoeID=" + sqlLiteral(f.id), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				
				f.name = cursor.getString(0); // foename
				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		
	}

	/**
	 * Returns FoeName for the id, or an empty string when no row matches or the query throws.
	 * Unlike the equipment lookups, a NULL FoeName is returned as null.
	 */
	public String getFoeName(String resID)
	{
		Cursor cursor = null;
		String name = "";
		try
		{		
			cursor = cn.get("foe_base", new String[]
			{ "FoeName" }, "FoeID=" + sqlLiteral(resID), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				name = cursor.getString(0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
	
		return name;
	}
	
	/**
	 * Keyed by FoeName in foe_pic, not by id; returns an empty string when no picture row matches.
	 */
	public String getPicName(String name)
	{
		Cursor cursor = null;
		String picname = "";
		try
		{		
			cursor = cn.get("foe_pic", new String[]
			{ "pic" }, "FoeName=" + sqlLiteral(name), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				picname = cursor.getString(0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		
		return picname;
	}

	public String getFoeNew(String id)
	{
		Cursor cursor = null;
		String name = "";
		try
		{
			
			cursor = cn.get("foe_base", new String[]
			{ "FoeName" }, "FoeID=" + sqlLiteral(id), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				name = cursor.getString(0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		
		return name;
	}
	
	// 添加怪物
	private void addFoeNew(FoeInfo foe, boolean isCloseCn)
	{
		// A null ID or name is stored as "0".
		ContentValues val = new ContentValues();
		val.put("FoeID", foe.FoeID == null ? "0" : foe.FoeID);
		val.put("FoeName", foe.FoeName == null ? "0" : foe.FoeName);
		
		cn.insert("foe_base", val);
	}
	
	// 获取怪物列表
	public List<DialogInfos> getFoeListNew()
	{
		List<DialogInfos> list = new ArrayList<DialogInfos>();
		String selection = "";
		String orderBy = "_id";
		Cursor cursor = null;
		try
		{
		
			// Every foe_base row, ordered by _id; each becomes a DialogInfos of type 6 carrying
			// only id and name.
			cursor = cn.list("foe_base", new String[]
			{ "FoeID", "FoeName" }, selection, orderBy);
			if (null != cursor)
			{
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					DialogInfos info = new DialogInfos();
					info.id = cursor.getString(0);
					info.name = cursor.getString(1);
					info.type = 6;
					list.add(info);
					cursor.moveToNext();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return list;
	}
	
	// 删除怪物
	public void deleteNew(String FoeId)
	{
		// FoeId here matches the FoeID column, since SQLite column names are case-insensitive.
		String selection = "FoeId=" + sqlLiteral(FoeId);
		try
		{
			cn.delete("foe_base", selection);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
