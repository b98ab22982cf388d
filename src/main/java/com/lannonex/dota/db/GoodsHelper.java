/*
 * Keeps item records in goods_base. initAppInfoDataNew inserts GoodsInfo rows, and the readers
 * fetch names, descriptions, prices and goodsValue, either as new GoodsInfo lists or into objects
 * the caller passes in. Lookups key on the ID column, quoted with sqlLiteral. getGoodsListNew
 * takes that key from GoodsID, while getLibaoGoodsListNew and getJishiGoodsNew take it from ID.
 * Cursors are closed before reuse and in finally, and exceptions are printed rather than thrown.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.GoodsInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 数据库处理操作类。
 * 
 *
 */

public class GoodsHelper
{
	private DataManage cn = null;
	private Context context;
	
	public GoodsHelper(Context c)
	{
		this.cn = DataManage.getInstance(c);
		this.context = c;
	}
	
	/**
	 * Produces a quoted SQL literal, for example 7 becomes '7' and a'b becomes 'a''b'; a null id
	 * becomes 'null'.
	 */
	private static String sqlLiteral(String value)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	public void initAppInfoDataNew(List<GoodsInfo> listGoods)
	{
		// A null or empty list inserts nothing; otherwise each item is inserted in order.
		if (null != listGoods)
		{
			if (listGoods.size() > 0)
			{
				for (GoodsInfo info : listGoods)
				{
					addGoodsNew(info, false);
				}
			}
		}
	}	
	/**
	 * Returns the name column for the ID, or an empty string on no match, a NULL value or an
	 * error.
	 */
	public String getGoodName(String resID)
	{
		Cursor cursor = null;
		String name = "";
		try
		{
			cursor = cn.get("goods_base", new String[]{"name"}, "ID=" + sqlLiteral(resID), null);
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
	
	// 添加商品
	private void addGoodsNew(GoodsInfo tab, boolean isCloseCn)
	{
		// Only goodprice is defaulted to "0" when null; the other fields are written as given.
		// That "0" is what getDaoJuListNew filters out, so goods inserted without a price never
		// appear in that list.
		ContentValues val = new ContentValues();
		val.put("ID", tab.ID);
		val.put("name", tab.name);
		val.put("explain", tab.explain);
		val.put("state", tab.state);
		val.put("notify", tab.notify);
		val.put("goodprice", tab.GoodsPrice == null ? "0" : tab.GoodsPrice);
		val.put("goodsValue", tab.goodsValue);
		val.put("Glevel", tab.Glevel);
		val.put("GVIP", tab.GVIP);
		cn.insert("goods_base", val);
	}
	
	// 获取道具信息
	public void getGoodsListNew(List<GoodsInfo> list)
	{
		// Fills name and explain of each item in place, keyed by its GoodsID. Items with no
		// matching row keep their values, and an exception stops the loop, leaving later items
		// unfilled.
		Cursor cursor = null;
		try
		{
			Iterator<GoodsInfo> it = list.iterator();
			while (it.hasNext())
			{
				GoodsInfo goods = it.next();
				// Only one cursor is open at a time: the previous one is closed before each new
				// query, and the last one in finally.
				if (cursor != null)
					cursor.close();
				cursor = cn.get("goods_base", new String[]
				{ "name", "explain" }, "ID=" + sqlLiteral(goods.GoodsID), null);
				if (cursor != null && cursor.getCount() > 0)
				{
					goods.name = cursor.getString(0);
					goods.explain = cursor.getString(1);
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
	}
	
	// 获取礼包信息
	public void getLibaoGoodsListNew(List<GoodsInfo> list)
	{
		Cursor cursor = null;
		try
		{
			Iterator<GoodsInfo> it = list.iterator();
			while (it.hasNext())
			{
				GoodsInfo goods = it.next();
				// GoodsID is set from ID for every item before the lookup, even when no row
				// matches.
				goods.GoodsID = goods.ID;
				if (cursor != null)
					cursor.close();
				cursor = cn.get("goods_base", new String[]
				{ "goodsValue" }, "ID=" + sqlLiteral(goods.ID), null);
				if (cursor != null && cursor.getCount() > 0)
				{
					goods.goodsValue = cursor.getString(0);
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
	}
	
	// 获取所有道具列表
	public List<GoodsInfo> getDaoJuListNew()
	{
		List<GoodsInfo> list = new ArrayList<GoodsInfo>();
		// Keeps only rows with _id up to 18 whose price is not the "0" default; an empty result
		// returns an empty list.
		String selection = "_id<=18 and goodprice !='0'";
		String orderBy = "_id";
		Cursor cursor = null;
		try
		{
			cursor = cn.list("goods_base", new String[]
			{ "ID", "name", "explain", "goodprice" }, selection, orderBy);
			if (null != cursor && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					GoodsInfo goods = new GoodsInfo();
					goods.GoodsID = cursor.getString(0);
					goods.name = cursor.getString(1);
					goods.explain = cursor.getString(2);
					goods.GoodsPrice = cursor.getString(3);
					list.add(goods);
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
	
	// 获取精炼列表
	public List<GoodsInfo> getJingLianListNew(int start, int stop)
	{
		List<GoodsInfo> list = new ArrayList<GoodsInfo>();
		// Inclusive _id range: start 19 and stop 24 give _id>=19 and _id<=24. A start greater than
		// stop matches nothing and returns an empty list.
		String selection = "_id>=" + start + " and _id<=" + stop;
		String orderBy = "_id";
		Cursor cursor = null;
		try
		{
			cursor = cn.list("goods_base", new String[]
			{ "ID", "name", "goodsValue" }, selection, orderBy);
			if (null != cursor && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				while (!cursor.isAfterLast())
				{
					GoodsInfo goods = new GoodsInfo();
					goods.GoodsID = cursor.getString(0);
					goods.name = cursor.getString(1);
					goods.goodsValue = cursor.getString(2);
					list.add(goods);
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
	 * Fills name, explain and Price of mapbq from the row for mapbq.id, leaving them as they were
	 * on no match.
	 */
	public void getGoodsNew(DialogInfos mapbq)
	{
		Cursor cursor = null;
		try
		{
			
			cursor = cn.get("goods_base", new String[]
			{ "name", "explain", "goodprice" }, "ID=" + sqlLiteral(mapbq.id), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				
				mapbq.name = cursor.getString(0);
				mapbq.explain = cursor.getString(1);
				mapbq.Price = cursor.getString(2);
				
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
	 * Sets goods.goodsValue from the row keyed by goods.ID, leaving it unchanged when no row
	 * matches.
	 */
	public void getJishiGoodsNew(GoodsInfo goods)
	{
		Cursor cursor = null;
		try
		{
			cursor = cn.get("goods_base", new String[]
			{ "goodsValue" }, "ID=" + sqlLiteral(goods.ID), null);
			if (cursor != null && cursor.getCount() > 0)
			{
				goods.goodsValue = cursor.getString(0);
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
	 * Deletes dizi_base rows whose GenId matches the quoted argument; failures are printed and
	 * swallowed.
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
