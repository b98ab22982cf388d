/*
 * Reads and writes equipment rows in the equ_base table through the shared DataManage handle taken
 * in the constructor. initAppInfoDataNew inserts each EquInfo, with any null field stored as "0".
 * The lookups select by EquID, quoted with sqlLiteral. They either return one column as a string
 * or copy several columns into an EquInfo or DialogInfos the caller passes in. Any exception is
 * printed rather than rethrown, so a failed or empty lookup leaves the defaults the method started
 * with.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.EquInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库处理操作类。
 * 
 * 
 */

public class EquHelper
{
	/**
	 * Shared database handle from DataManage.getInstance; every query, insert and delete in this
	 * class goes through it.
	 */
	private DataManage cn = null;
	private Context context;

	public EquHelper(Context c)
	{
		this.cn = DataManage.getInstance(c);
		this.context = c;
	}
	
	/**
	 * Turns a value into a quoted SQL string literal for the EquID conditions: sqlEscapeString
	 * wraps it in single quotes and doubles inner quotes, so a'b becomes 'a''b'. A null value
	 * first becomes the text "null", giving 'null'.
	 */
	private static String sqlLiteral(String value)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	public void initAppInfoDataNew(List<EquInfo> listEqu)
	{
		// A null or empty list inserts nothing; otherwise rows are inserted one by one in list
		// order, with no check for ids already in the table.
		if (null != listEqu && listEqu.size() > 0)
		{
			for (EquInfo equ : listEqu)
			{
				addEquNew(equ, false);
			}
		}
	}
	
	/**
	 * Returns the EquRank column of the row with the given EquID, or an empty string when no row
	 * matches, the value is NULL or the query throws.
	 */
	public String getEquRank(String resID)
	{
		String name = "";
		try
		{
			Cursor cursor = cn.get("equ_base", new String[]{"EquRank"}, "EquID=" + sqlLiteral(resID), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				name = cursor.getString(0);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// getString yields null for a NULL column, so this keeps the result non-null for callers.
		if (null == name)
		{
			name = "";
		}
		return name;
	}
	
	/**
	 * Same lookup as getEquRank but for EquDirections; the cursor is closed in finally, so it is
	 * released even when reading throws.
	 */
	public String getEquDirections(String resID)
	{
		Cursor cursor = null;
		String EquDirection = "";
		try
		{
			cursor = cn.get("equ_base", new String[]{"EquDirections"}, "EquID=" + sqlLiteral(resID), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				EquDirection = cursor.getString(0);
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
		if (null == EquDirection)
		{
			EquDirection = "";
		}
		return EquDirection;
	}
	
	/**
	 * Returns EquName for the EquID, falling back to an empty string like the other single-column
	 * lookups.
	 */
	public String getEquName(String resID)
	{
		Cursor cursor = null;
		String name = "";
		try
		{
			cursor = cn.get("equ_base", new String[]{"EquName"}, "EquID=" + sqlLiteral(resID), null);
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
		if (null == name)
		{
			name = "";
		}
		return name;
	}
	
	/**
	 * Returns the pic column for the EquID, or an empty string on no match or a NULL value.
	 */
	public String getEquPicName(String resID)
	{
		Cursor cursor = null;
		String picname = "";
		try
		{
			cursor = cn.get("equ_base", new String[]{"pic"}, "EquID=" + sqlLiteral(resID), null);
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
		if (null == picname)
		{
			picname = "";
		}
		return picname;
	}
	
	/**
	 * Always returns a new EquInfo; its fields are filled from the twelve selected columns only
	 * when a row matches, so for an unknown id the caller gets an object whose fields keep
	 * EquInfo's defaults.
	 */
	public EquInfo getEquFromIdNew(String id)
	{
		Cursor cursor = null;
		EquInfo equ = new EquInfo();
		try
		{
			cursor = cn.get("equ_base",
					new String[]
					{ "EquID", "EquName", "EquType", "EquRank", "HP", "ATT", "DEF", "MAG", "EquDirections",
							"XGFNDirections", "EquRefining", "EquPrice" }, "EquID=" + sqlLiteral(id), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				
				// Column indexes follow the order of the projection array above; adding or
				// reordering a column there needs the same change here.
				equ.EquID = cursor.getString(0);
				equ.EquName = cursor.getString(1);
				equ.EquType = cursor.getString(2);
				equ.EquRank = cursor.getString(3);
				equ.HP = cursor.getString(4);
				equ.ATT = cursor.getString(5);
				equ.DEF = cursor.getString(6);
				equ.MAG = cursor.getString(7);
				equ.EquDirections = cursor.getString(8);
				equ.XGFNDirections = cursor.getString(9);
				equ.EquRefining = cursor.getString(10);
				equ.EquPrice = cursor.getString(11);
				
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
		return equ;
	}
	
	/**
	 * Fills name, explain, Rank, ATT and DEF of the given DialogInfos in place, keyed by its id;
	 * explain takes the EquDirections text. On no match the object is left as it was.
	 */
	public void getEquNew(DialogInfos mapbq)
	{
		Cursor cursor = null;
		try
		{
			
			cursor = cn.get("equ_base", new String[]
			{ "EquName", "EquDirections", "EquRank", "ATT", "DEF" }, "EquID=" + sqlLiteral(mapbq.id), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				
				mapbq.name = cursor.getString(0);
				mapbq.explain = cursor.getString(1);
				mapbq.Rank = cursor.getString(2);
				mapbq.ATT = cursor.getString(3);
				mapbq.DEF = cursor.getString(4);
				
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
		
	}
	
	// 添加装备
	private void addEquNew(EquInfo equ, boolean isCloseCn)
	{
		// Every column gets a non-null string: a null field is stored as "0". For an EquInfo with
		// only EquID "12" and EquName set, the other ten columns are written as "0".
		ContentValues val = new ContentValues();
		val.put("EquID", equ.EquID == null ? "0" : equ.EquID);
		val.put("EquName", equ.EquName == null ? "0" : equ.EquName);
		val.put("EquType", equ.EquType == null ? "0" : equ.EquType);
		val.put("EquRank", equ.EquRank == null ? "0" : equ.EquRank);		
		val.put("HP", equ.HP == null ? "0" : equ.HP);
		val.put("ATT", equ.ATT == null ? "0" : equ.ATT);
		val.put("DEF", equ.DEF == null ? "0" : equ.DEF);
		val.put("MAG", equ.MAG == null ? "0" : equ.MAG);
		val.put("EquDirections", equ.EquDirections == null ? "0" : equ.EquDirections);
		val.put("XGFNDirections", equ.XGFNDirections == null ? "0" : equ.XGFNDirections);
		val.put("EquRefining", equ.EquRefining == null ? "0" : equ.EquRefining);
		val.put("EquPrice", equ.EquPrice == null ? "0" : equ.EquPrice);
		
		cn.insert("equ_base", val);
	}
	
	/**
	 * Copies the stored EquRefining for tab.EquID into tab; other fields are untouched.
	 */
	public void setEquValueNew(EquInfo tab)
	{
		Cursor cursor = null;
		try
		{
			cursor = cn.get("equ_base", new String[]
			{ "EquRefining" }, "EquID=" + sqlLiteral(tab.EquID), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				tab.EquRefining = cursor.getString(0);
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
	}
	
	/**
	 * Copies EquName and EquRank for tab.EquID into tab, leaving them unchanged when no row
	 * matches.
	 */
	public void setLJEquValueNew(EquInfo tab)
	{
		Cursor cursor = null;
		try
		{
			cursor = cn.get("equ_base", new String[]
			{ "EquName", "EquRank" }, "EquID=" + sqlLiteral(tab.EquID), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				tab.EquName = cursor.getString(0);
				tab.EquRank = cursor.getString(1);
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
	}
	
	// 获取所有装备列表
	public List<DialogInfos> getEquListNew()
	{
		List<DialogInfos> list = new ArrayList<DialogInfos>();
		String selection = "";
		String orderBy = "_id";
		Cursor cursor = null;
		try
		{
			// An empty selection lists every row, ordered by _id.
			cursor = cn.list("equ_base", new String[]
			{ "EquID", "EquName", "EquRank" }, selection, orderBy);
			if (null != cursor)
			{
				// On an empty cursor isAfterLast is already true, so the loop is skipped and an
				// empty list is returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					DialogInfos info = new DialogInfos();
					info.id = cursor.getString(0);
					info.name = cursor.getString(1);
					info.Rank = cursor.getString(2);
					// Type 4 tags these entries as equipment, next to the type 6 that FoeHelper
					// uses for foe lists.
					info.type = 4;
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
	
	/**
	 * Deletes rows of dizi_base whose GenId equals the quoted argument; any exception is printed
	 * and swallowed, so the caller gets no sign of failure.
	 */
	public void deleteNew(String GenId)
	{
		String selection = "GenId=" + sqlLiteral(GenId);
		try
		{
			cn.delete("dizi_base", selection);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
