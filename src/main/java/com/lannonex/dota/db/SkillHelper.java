/*
 * Reads and writes skill rows in table skill_base through the DataManage instance from
 * getInstance. Each lookup builds a where clause of "SkillID=" plus the ID quoted by
 * DatabaseUtils.sqlEscapeString, reads the needed columns by their position in the projection
 * array, and closes the cursor in finally. Exceptions are printed and swallowed, so callers get an
 * empty string, a default object or an empty list instead of an error. initAppInfoDataNew feeds a
 * list into addSkillNew, one insert per entry.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.util.MLog;

import java.util.ArrayList;
import java.util.List;

public class SkillHelper {

	private DataManage cn = null;
	private Context context;

	public SkillHelper(Context context) {
		cn = DataManage.getInstance(context);
		this.context = context;
	}
	
	public void initAppInfoDataNew(List<SkillInfo> listDizi) {
		// A null or empty list inserts nothing; otherwise each element becomes one insert.
		if (listDizi != null && listDizi.size() > 0) {
			for (SkillInfo SkillInfo1 : listDizi) {
				addSkillNew(SkillInfo1,false);
			}
		}
	}
	
	/**
	 * 根据技能编号来获取技能总方向
	 * @param resID
	 * @return
	 */
	public String getSkillDirections(String resID){
		Cursor mCursor = null;
		String SkillDirections="";
		try {
			// For resID 1001 the clause is SkillID='1001', since sqlEscapeString wraps the value
			// in single quotes and doubles any quote inside it.
			mCursor=cn.get("skill_base",new String[]{"SkillDirections"}, "SkillID=" + DatabaseUtils.sqlEscapeString(resID) , null);
			// The read relies on cn.get having positioned the cursor; with no match getCount is 0
			// and the initial empty string stays.
			if (null != mCursor && mCursor.getCount() > 0) {
				SkillDirections=mCursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(mCursor!=null)
				mCursor.close();
		}
		// A NULL column value also comes back as an empty string, so callers never receive null.
		return SkillDirections==null?"":SkillDirections;
	}
	
	/**
	 * 根据技能编号来获取技能名称
	 * @param resID
	 * @return
	 */
	public String getSkillName(String resID){
		Cursor mCursor = null;
		String SkillName="";
		try {
			mCursor=cn.get("skill_base",new String[]{"SkillName"}, "SkillID=" + DatabaseUtils.sqlEscapeString(resID) , null);
			if (null != mCursor && mCursor.getCount() > 0) {
				SkillName=mCursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(mCursor!=null)
				mCursor.close();
		}
		return SkillName==null?"":SkillName;
	}

	/**
	 * 根据技能编号来获取技能评级
	 * @param resID
	 * @return
	 */
	public String getSkillRank(String resID){
		Cursor mCursor = null;
		String SkillRank="";
		try {
			mCursor=cn.get("skill_base",new String[]{"SkillRank"}, "SkillID=" + DatabaseUtils.sqlEscapeString(resID) , null);
			if (null != mCursor && mCursor.getCount() > 0) {
				SkillRank=mCursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(mCursor!=null)
				mCursor.close();
		}
		return SkillRank==null?"":SkillRank;
	}
	/**
	 * 根据技能编号来获取图片名称
	 * @param resID
	 * @return
	 */
	public String getSkillPicName(String resID){
		Cursor mCursor = null;
		String picname="";
		try {
			mCursor=cn.get("skill_base",new String[]{"pic"}, "SkillID=" + DatabaseUtils.sqlEscapeString(resID) , null);
			if (null != mCursor && mCursor.getCount() > 0) {
				picname=mCursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(mCursor!=null)
				mCursor.close();
		}
		return picname==null?"":picname;
	}
	
	/**
	 * Maps each SkillInfo field to the skill_base column of the same name and inserts one row.
	 */
	private void addSkillNew(SkillInfo skillInfo,boolean isCloseCn){
		ContentValues initialValues = new ContentValues();
		initialValues.put("SkillID", skillInfo.SkillID);
		initialValues.put("SkillName", skillInfo.SkillName);
		initialValues.put("SkillType", skillInfo.SkillType);
		initialValues.put("SkillRank", skillInfo.SkillRank);
		initialValues.put("ATT", skillInfo.ATT);
		initialValues.put("DEF", skillInfo.DEF);
		initialValues.put("MAG", skillInfo.MAG);
		initialValues.put("STR", skillInfo.STR);
		initialValues.put("ATTBuff", skillInfo.ATTBuff);
		initialValues.put("DEFBuff", skillInfo.DEFBuff);
		initialValues.put("MAGBuff", skillInfo.MAGBuff);
		initialValues.put("STRBuff", skillInfo.STRBuff);
		initialValues.put("SkillDirections", skillInfo.SkillDirections);
		initialValues.put("XGFNDirections", skillInfo.XGFNDirections);
		initialValues.put("SkillPrice", skillInfo.SkillPrice);
		cn.insert("skill_base", initialValues);
	}
	
	/**
	 * 通过技能ID来获得技能信息
	 * @param id
	 * @return
	 */
	public SkillInfo getSkillFromIdNew(String id){
		Cursor cursor =null;
		SkillInfo  info=new SkillInfo();
		try{
		// Indexes 0 to 14 below follow the order of this projection, so adding or reordering a
		// column means updating both.
		cursor = cn.get("skill_base", new String[] {"SkillID","SkillName",
				"SkillType","SkillRank","ATT","DEF","MAG","STR","ATTBuff","DEFBuff","MAGBuff","STRBuff",
				"SkillDirections","XGFNDirections","SkillPrice"},"SkillID=" + DatabaseUtils.sqlEscapeString(id), null);
		// Only null is checked here, not getCount; if a read throws, the catch lets the method
		// return the SkillInfo with whatever fields were set before it.
		if(cursor!=null){
			info.SkillID=cursor.getString(0);
			info.SkillName=cursor.getString(1);
			info.SkillType=cursor.getString(2);
			info.SkillRank=cursor.getString(3);
			info.ATT=cursor.getString(4);
			info.DEF=cursor.getString(5);
			info.MAG=cursor.getString(6);
			info.STR=cursor.getString(7);
			info.ATTBuff=cursor.getString(8);
			info.DEFBuff=cursor.getString(9);
			info.MAGBuff=cursor.getString(10);
			info.STRBuff=cursor.getString(11);
			MLog.i("STR--------------", info.STR);
			info.SkillDirections=cursor.getString(12);
			info.XGFNDirections=cursor.getString(13);
			info.SkillPrice=cursor.getString(14);
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(cursor!=null)
				cursor.close();
		}
		return info;
	}
	
	/**
	 * 通过技能ID来获得技能名称、技能方向、技能攻击力、技能评级
	 * @param info
	 */
	public void getSkillNew(DialogInfos info){
		// Fills the passed DialogInfos in place, mapping SkillName to name, SkillDirections to
		// explain, STR to STR and SkillRank to Rank; info.id must hold the skill ID.
		Cursor cursor =null;
		try{
		cursor = cn.get("skill_base", new String[] {
				"SkillName", "SkillDirections","STR","SkillRank" },"SkillID=" + DatabaseUtils.sqlEscapeString(info.id), null);
		if(cursor!=null){
			info.name=cursor.getString(0);
			info.explain=cursor.getString(1);
			info.STR=cursor.getString(2);
			info.Rank=cursor.getString(3);
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(cursor!=null)
				cursor.close();
		}
	}
	
	/**
	 * 通过技能ID设置技能名称和技能评级
	 * @param info
	 */
	public void setLJSkillValueNew(SkillInfo info){
		Cursor cursor =null;
		try{
		cursor = cn.get("skill_base", new String[] {
				"SkillName", "SkillRank" },"SkillID=" + DatabaseUtils.sqlEscapeString(info.SkillID), null);
		// The getCount check means an unknown SkillID leaves SkillName and SkillRank as they were.
		if(cursor!=null&& cursor.getCount() > 0){
			info.SkillName= cursor.getString(0);
			info.SkillRank= cursor.getString(1);
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(cursor!=null)
				cursor.close();
		}
	}
	
	/**
	 * 初始化技能装配项列表
	 * @return
	 */
	public List<DialogInfos> getSkillListNew(){
		Cursor cursor =null;
		List<DialogInfos> list = new ArrayList<DialogInfos>();
		String selection = "";
		// Entries come out in _id order, with only id, name and Rank set.
		String sortBy = "_id";
		try {
			cursor = cn.list("skill_base", new String[] {
					"SkillID", "SkillName", "SkillRank" }, selection, sortBy);
			if (cursor != null) {
				// Starting with moveToFirst and stopping at isAfterLast visits every row once; an
				// empty result gives an empty list.
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					DialogInfos dinfo = new DialogInfos();
					dinfo.id= cursor.getString(0);
					dinfo.name= cursor.getString(1);
					dinfo.Rank= cursor.getString(2);
					dinfo.type=3;
					list.add(dinfo);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}
	
	public void deleteNew(String GenId) {
		try {
			// Targets table dizi_base and removes every row whose GenId equals the quoted
			// argument; errors are only printed.
			cn.delete("dizi_base", "GenId=" + DatabaseUtils.sqlEscapeString(GenId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
