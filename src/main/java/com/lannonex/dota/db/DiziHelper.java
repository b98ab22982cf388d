/*
 * Reads and writes rows of the dizi_base table through a shared DataManage handle, with one method
 * per query shape. Lookups build an equality WHERE clause on GenID or GenName from a value passed
 * through escapeSql and read the first row's columns by position. Each lookup closes its cursor in
 * finally and swallows any exception after printing its stack trace, so callers get defaults
 * instead of errors. Results come back as strings or fresh model objects, or are written into the
 * fields of an object the caller passes in. Writes go through initAppInfoDataNew, which opens the
 * handle for writing, inserts each item and then closes it.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.HunPoInfo;
import com.lannonex.dota.model.LunJianZhenRongInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.util.MLog;

import java.util.ArrayList;
import java.util.List;

public class DiziHelper{
	/**
	 * Handle obtained from DataManage.getInstance in the constructor; every query, insert and
	 * delete here goes through it.
	 */
	private DataManage cn = null;
	/**
	 * Used to open the handle for writing in initAppInfoDataNew and to build the SkillHelper in
	 * setHunPoInfoNew.
	 */
	private Context context;
	public DiziHelper(Context c){
		cn = DataManage.getInstance(c);
		context = c;
	}
	// doubles single quotes so the value can sit inside a quoted SQL literal
	private static String escapeSql(Object value){
		// String.valueOf turns null into the text null, so a null id yields GenID='null'; O'Neil
		// becomes O''Neil, which SQLite reads back as O'Neil.
		return String.valueOf(value).replace("'", "''");
	}
	/**
	 * Returns the pic_small column for the row whose GenID matches, or an empty string when no row
	 * matches, the column is null, or the query throws.
	 */
	public String getDiziPicName(String resID){
		Cursor cursor  = null;
		String picname = "";
		try{
			cursor = cn.get("dizi_base",new String[]{"pic_small"},"GenID='"+escapeSql(resID)+"'", null);
			if(cursor != null&&cursor.getCount()>0){
				picname = cursor.getString(0);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(cursor != null){
				cursor.close();
			}
		}
		// A matching row with a null column would otherwise reach callers as null.
		if(picname == null)
			picname = "";
		return picname;
	}
	/**
	 * Same lookup as getDiziPicName, but for the pic_big column.
	 */
	public String getDiziBigPicName(String resID){
		Cursor cursor  = null;
		String picname = "";
		try{
			cursor = cn.get("dizi_base",new String[]{"pic_big"},"GenID='"+escapeSql(resID)+"'", null);
			if(cursor != null&&cursor.getCount()>0){
				picname = cursor.getString(0);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(cursor != null){
				cursor.close();
			}
		}
		if(picname == null)
			picname = "";
		return picname;
	}
	/**
	 * Returns GenRank for a GenID match; no row, a null column and a failure all give an empty
	 * string.
	 */
	public String getDiziRank(String resID){
		Cursor cursor  = null;
		String GenRank = "";
		try{
			cursor = cn.get("dizi_base",new String[]{"GenRank"},"GenID='"+escapeSql(resID)+"'", null);
			if(cursor != null&&cursor.getCount()>0){
				GenRank = cursor.getString(0);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(cursor != null){
				cursor.close();
			}
		}
		if(GenRank == null)
			GenRank = "";
		return GenRank;
	}
	/**
	 * Matches on GenName instead of GenID; only one value is read even if several rows share the
	 * name.
	 */
	public String getJiangHuDiziPicName(String name){
		Cursor cursor  = null;
		String picname = "";
		try{
			cursor = cn.get("dizi_base",new String[]{"pic_small"},"GenName='"+escapeSql(name)+"'", null);
			if(cursor != null&&cursor.getCount()>0){
				picname = cursor.getString(0);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(cursor != null){
				cursor.close();
			}
		}
		if(picname == null)
			picname = "";
		return picname;
	}
	/**
	 * Name-based counterpart of getDiziBigPicName, reading pic_big.
	 */
	public String getJiangHuDiziBigPicName(String name){
		Cursor cursor  = null;
		String picname = "";
		try{
			cursor = cn.get("dizi_base",new String[]{"pic_big"},"GenName='"+escapeSql(name)+"'", null);
			if(cursor != null&&cursor.getCount()>0){
				picname = cursor.getString(0);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(cursor != null){
				cursor.close();
			}
		}
		if(picname == null)
			picname = "";
		return picname;
	}
	/**
	 * Name-based rank lookup with two different defaults: no matching row gives an empty string,
	 * while a matching row whose GenRank is null gives "0".
	 */
	public String getJiangHuDiziRank(String name){
		Cursor cursor  = null;
		String GenRank = "";
		try{
			cursor = cn.get("dizi_base",new String[]{"GenRank"},"GenName='"+escapeSql(name)+"'", null);
			if(cursor != null&&cursor.getCount()>0){
				GenRank = cursor.getString(0);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(cursor != null){
				cursor.close();
			}
		}
		// This is the only rank lookup that maps null to "0"; getDiziRank maps it to an empty
		// string.
		if(GenRank == null)
			GenRank = "0";
		return GenRank;
	}
	/**
	 * Reads pic_big by GenID like getDiziBigPicName and also logs the result under the tag
	 * picname1.
	 */
	public String getDizibigPicName(String resID){
		Cursor cursor  = null;
		String picname = "";
		try{
			cursor = cn.get("dizi_base",new String[]{"pic_big"},"GenID='"+escapeSql(resID)+"'", null);
			if(cursor != null&&cursor.getCount()>0){
				picname = cursor.getString(0);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(cursor != null){
				cursor.close();
			}
		}
		if(picname == null)
			picname = "";
		MLog.i("picname1", picname);
		return picname;
	}
	/**
	 * The null checks keep the open and close helpers from failing when there is no handle.
	 */
	public void openWriteDb(){
		if(cn != null)
		cn.openWrite();
	}
	public void closeDb(){
		if(cn != null)
		cn.close();
	}
	/**
	 * Null or empty input returns before the handle is opened. Otherwise the handle is opened for
	 * writing once, and each item is inserted with closing disabled so the handle stays open
	 * across the loop. The handle is closed once at the end.
	 */
	public void initAppInfoDataNew(List<Dizi> listDizi){
		if(listDizi==null||listDizi.size()==0)
			return;
		cn.openWrite(context);
		for(Dizi item : listDizi){
			addDiziNew(item,false);
		}
		cn.close();
	}
	/**
	 * Copies the Dizi fields into ContentValues keyed by dizi_base column names and inserts one
	 * row. When isCloseCn is true, the shared handle is closed afterwards, which would end a batch
	 * started by initAppInfoDataNew.
	 */
	private void addDiziNew(Dizi item, boolean isCloseCn) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("GenId",item.GenId);
		initialValues.put("GenName",item.GenName);
		initialValues.put("GenRank",item.GenRank);
		initialValues.put("SkillID",item.SkillID);
		initialValues.put("IHP",item.IHP);
		initialValues.put("IATT",item.IATT);
		initialValues.put("IDEF",item.IDEF);
		initialValues.put("IMAG",item.IMAG);
		initialValues.put("GHP",item.GHP);
		initialValues.put("GATT",item.GATT);
		initialValues.put("GDEF",item.GDEF);
		initialValues.put("GMAG",item.GMAG);
		initialValues.put("GenDirections",item.GenDirections);
		initialValues.put("GenPrice",item.GenPrice);
		initialValues.put("XGFNDirections",item.XGFNDirections);
		initialValues.put("Fate",item.Fate);
		MLog.println("fate-5>"+item.Fate);
		initialValues.put("book", item.book);
		cn.insert("dizi_base", initialValues);
		if(isCloseCn)
			cn.close();	
	}
	/**
	 * Reads all seventeen columns for a GenID into a new Dizi; with no matching row or a failed
	 * query, the returned Dizi keeps its constructor defaults.
	 */
	public Dizi getDiziNew(String genID){
		Dizi dizi=null;
		Cursor cursor = null;
		try{
			dizi=new Dizi();
			cursor = cn.get("dizi_base",new String[]{"GenId", "GenName", "GenRank","SkillID", 
										"IHP", "IATT", "IDEF", "IMAG", "GHP", "GATT", 
										"GDEF", "GMAG", "GenDirections", "GenPrice", 
										"XGFNDirections", "Fate", "book"}, 
										"GenID='"+escapeSql(genID)+"'", null);
			if(cursor!=null&&cursor.getCount()>0){
				// The indices follow the order of the column array above, so adding or reordering
				// a column means shifting every index after it.
				dizi.GenId=cursor.getString(0);
				dizi.GenName=cursor.getString(1);
				dizi.GenRank=cursor.getString(2);
				dizi.SkillID=cursor.getString(3);
				dizi.IHP=cursor.getString(4);
				dizi.IATT=cursor.getString(5);
				dizi.IDEF=cursor.getString(6);
				dizi.IMAG=cursor.getString(7);
				dizi.GHP=cursor.getString(8);
				dizi.GATT=cursor.getString(9);
				dizi.GDEF=cursor.getString(10);
				dizi.GMAG=cursor.getString(11);
				dizi.GenDirections=cursor.getString(12);
				dizi.GenPrice=cursor.getString(13);
				dizi.XGFNDirections=cursor.getString(14);
				dizi.Fate=cursor.getString(15);
				MLog.println("fate-8>"+dizi.Fate);
				dizi.book=cursor.getString(16);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return dizi;
	}
	/**
	 * Fills name, explain and Rank of the passed DialogInfos from the row matching its id; with no
	 * match, those fields are left unchanged.
	 */
	public void getDiziNew(DialogInfos diag){
		Cursor cursor = null;
		try{
			cursor = cn.get("dizi_base", new String[]{"GenName","GenDirections","GenRank"},"GenID='"+escapeSql(diag.id)+"'", null);
			if(cursor!=null&&cursor.getCount()>0){	
				diag.name=cursor.getString(0);
				diag.explain=cursor.getString(1);
				diag.Rank=cursor.getString(2);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
	}
	/**
	 * Writes GenName and GenRank into the passed object for its GenId, leaving them unchanged if
	 * no row matches.
	 */
	public void setNameAndrankNew2(LunJianZhenRongInfo lunjian){
		Cursor cursor = null;
		try{
			cursor = cn.get("dizi_base", 
						new String[]{"GenName","GenRank"},
						"GenID='"+escapeSql(lunjian.GenId)+"'", null);
			if(cursor!=null&&cursor.getCount()>0){
				lunjian.GenName=cursor.getString(0);
				lunjian.GenRank=cursor.getString(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
	}
	/**
	 * Runs one query per Dizi and writes the results back into each item. Initial stats land in
	 * the IHP1 to IMAG1 fields, while growth stats overwrite GHP to GMAG. An exception on any item
	 * stops the loop, so later items keep their old values.
	 */
	public void setEarlyValueNew2(List<Dizi> diziArray){
		Cursor cursor = null;
		try{
			for(Dizi dizi : diziArray){
				// Closes the previous iteration's cursor before the variable is reassigned;
				// finally closes only the last one.
				if(cursor!=null)
					cursor.close();
				cursor = cn.get("dizi_base", 
								new String[]{"IHP","IATT","IDEF","IMAG","GHP","GATT","GDEF","GMAG"},
								"GenID='"+escapeSql(dizi.GenId)+"'", null);
				if(cursor!=null&&cursor.getCount()>0){
					dizi.IHP1=cursor.getString(0);
					dizi.IATT1=cursor.getString(1);
					dizi.IDEF1=cursor.getString(2);
					dizi.IMAG1=cursor.getString(3);
					dizi.GHP=cursor.getString(4);
					dizi.GATT=cursor.getString(5);
					dizi.GDEF=cursor.getString(6);
					dizi.GMAG=cursor.getString(7);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
	}
	/**
	 * Gives the same result as getDiziNew; it names the column GenID, which SQLite matches against
	 * GenId because unquoted identifiers are case-insensitive.
	 */
	public Dizi getDiziFromIdNew(String GenID) {
		Cursor cursor = null;
		Dizi dizi=new Dizi();
		try{
			cursor = cn.get("dizi_base", new String[]{"GenID", "GenName", "GenRank", "SkillID", "IHP", 
						"IATT", "IDEF", "IMAG", "GHP", "GATT", "GDEF", "GMAG", "GenDirections", 
						"GenPrice", "XGFNDirections", "Fate", "book"}, "GenID='"+escapeSql(GenID)+"'", null);
			if(cursor!=null&&cursor.getCount()>0){
				dizi.GenId=cursor.getString(0);
				dizi.GenName=cursor.getString(1);
				dizi.GenRank=cursor.getString(2);
				dizi.SkillID=cursor.getString(3);
				dizi.IHP=cursor.getString(4);
				dizi.IATT=cursor.getString(5);
				dizi.IDEF=cursor.getString(6);
				dizi.IMAG=cursor.getString(7);
				dizi.GHP=cursor.getString(8);
				dizi.GATT=cursor.getString(9);
				dizi.GDEF=cursor.getString(10);
				dizi.GMAG=cursor.getString(11);
				dizi.GenDirections=cursor.getString(12);
				dizi.GenPrice=cursor.getString(13);
				dizi.XGFNDirections=cursor.getString(14);
				dizi.Fate=cursor.getString(15);
				MLog.println("fate-7>"+dizi.Fate);
				dizi.book=cursor.getString(16);	
			}						
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return dizi;
	}
	/**
	 * Uses a raw SQL query on the underlying database instead of cn.get and selects thirteen
	 * columns without the growth stats, so GHP, GATT, GDEF and GMAG stay at their defaults.
	 */
	public Dizi getDiziByGenIdNew(String GenID){
		Cursor cursor = null;
		Dizi dizi=new Dizi();
		try{
			String sql="select GenId, GenName, GenRank, SkillID,IHP, IATT, IDEF, IMAG, GenDirections,GenPrice,XGFNDirections,Fate,book from "
						+"dizi_base"
						+" where GenID='"+escapeSql(GenID)+"'";
			cursor = cn.getDb().rawQuery(sql, null);
			if(cursor!=null&&cursor.getCount()>0){
				// A rawQuery cursor starts before the first row, so it must be moved before any
				// column is read.
				cursor.moveToFirst();
				dizi.GenId=cursor.getString(0);
				dizi.GenName=cursor.getString(1);
				dizi.GenRank=cursor.getString(2);
				dizi.SkillID=cursor.getString(3);
				dizi.IHP=cursor.getString(4);
				dizi.IATT=cursor.getString(5);
				dizi.IDEF=cursor.getString(6);
				dizi.IMAG=cursor.getString(7);
				// Because the growth columns are absent, GenDirections sits at index 8 here rather
				// than 12 as in getDiziNew.
				dizi.GenDirections=cursor.getString(8);
				dizi.GenPrice=cursor.getString(9);
				dizi.XGFNDirections=cursor.getString(10);
				dizi.Fate=cursor.getString(11);
				MLog.println("fate-6>"+dizi.Fate);
				dizi.book=cursor.getString(12);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return dizi;
	}
	/**
	 * Fills the stat and text fields of the passed HunPoInfo from the row matching its SoulGenID.
	 * It then copies skill details looked up by the SkillID already set on info, which is not read
	 * from this table.
	 */
	public void setHunPoInfoNew(HunPoInfo info) {
		Cursor cursor = null;
		try{
			SkillHelper skill=new SkillHelper(context);
			cursor=cn.get("dizi_base", new String[]{"IHP","IATT","IDEF","IMAG","GenDirections","GenPrice","book","XGFNDirections"},"GenID='"+escapeSql(info.SoulGenID)+"'", null);
			if(cursor!=null&&cursor.getCount()>0){
				info.IHP=cursor.getString(0);
				info.IATT=cursor.getString(1);
				info.IDEF=cursor.getString(2);
				info.IMAG=cursor.getString(3);
				info.GenDirections=cursor.getString(4);
				info.GenPrice=cursor.getString(5);
				info.book=cursor.getString(6);
				info.XGFNDirections=cursor.getString(7);
				// An exception from the skill lookup leaves the dizi fields already copied but the
				// skill fields unset.
				SkillInfo skillInfo=skill.getSkillFromIdNew(info.SkillID);
				info.SkillName=skillInfo.SkillName;
			    info.SkillRank=skillInfo.SkillRank;
			    // The skill level is always set to "1" here rather than read from any source.
			    info.SkillLevel="1";
			    info.SkillType=skillInfo.SkillType;
			    info.ATT=skillInfo.ATT;
			    info.DEF=skillInfo.DEF;
			    info.STR=skillInfo.STR;
			    info.MAG=skillInfo.MAG;
			    info.SkillDirections=skillInfo.SkillDirections;
			}
					
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		
	}
	/**
	 * Builds a DialogInfos for each row the cursor returns, carrying id, name and rank, and tags
	 * each with type 2. A failure midway returns the rows read so far, and no rows gives an empty
	 * list.
	 */
	public List<DialogInfos> getDiziListNew(){
		Cursor cursor = null;
		List<DialogInfos> array=new ArrayList<DialogInfos>();
		try{
			cursor = cn.list("dizi_base", new String[]{"GenID","GenName","GenRank"}, "", "_id");
			if(cursor!=null&&cursor.moveToFirst()){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					DialogInfos diag=new DialogInfos();
					diag.id=cursor.getString(0);
					diag.name=cursor.getString(1);
					diag.Rank=cursor.getString(2);
					diag.type=2;
					array.add(diag);
					cursor.moveToNext();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return array;
	}
	/**
	 * Looks up by GenName and fills only GenId, GenRank and SkillID; the other fields keep their
	 * defaults, and no match returns a Dizi with none of them set.
	 */
	public Dizi getDiziByNameNew(String genName){
		Cursor cursor = null;
		Dizi dizi=new Dizi();
		try{
			cursor = cn.get("dizi_base", new String[]{"GenId", "GenRank", "SkillID"},"GenName='"+escapeSql(genName)+"'", "_id");
			if(cursor!=null&&cursor.getCount()>0){
				dizi.GenId=cursor.getString(0);
				dizi.GenRank=cursor.getString(1);
				dizi.SkillID=cursor.getString(2);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return dizi;
	}
	/**
	 * Deletes the rows whose GenId equals the given value; any failure is printed and ignored, so
	 * callers cannot tell whether a row was removed.
	 */
	public void deleteNew(String GenId){
		try{
			cn.delete("dizi_base", "GenId='"+escapeSql(GenId)+"'");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Opens the shared handle for reading, and does nothing when the handle is null.
	 */
	public void openReadDb() {
		if(cn != null)
			cn.openRead();
	}
}
