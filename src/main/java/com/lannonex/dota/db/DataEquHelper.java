/*
 * Stores and reads rows of the "equ" table, joining each item row to "equ_base" by EquID for its
 * descriptive columns. Bulk loading goes through initAppInfoData, which wraps the addEquNew
 * inserts in one DataManage transaction. The read methods build the same twenty-column select,
 * either for a list or for a single row. The equip, swap and owner-change methods rewrite GenID,
 * GenName and Place, and a GenID of '0' marks an item held by no one. The level-up and refining
 * updates write the changed stats, then, when the item is held, reload that holder through
 * DataDiziHelper and save its adjusted values.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DataEquHelper {
	private DataManage dataManage = null;
	private Context mContext;

	public DataEquHelper(Context context) {
		dataManage = DataManage.getInstance(context);
		mContext = context;
	}
	/**
	 * A null or empty list does nothing. endTransaction sits in finally, so the transaction opened
	 * here is ended even if an insert throws part-way through.
	 */
	public void initAppInfoData(List<EquInfo> listEqu) {
		if (listEqu != null && listEqu.size() > 0) {
			try {
				dataManage.openTransaction();
				for (EquInfo equ : listEqu) {
					addEquNew(equ,false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dataManage.endTransaction();
			}
		}
	}
	/**
	 * Copies the item into an "equ" row, turning a null EquLevel into "1" and null refining fields
	 * into "0". Place is parsed to an integer with null taken as 0, so a non-numeric Place throws
	 * NumberFormatException before the insert.
	 */
	public void addEquNew(EquInfo equ,boolean isCloseCn){
		ContentValues initialValues = new ContentValues();
		initialValues.put("ID", equ.ID);
		initialValues.put("GenID", equ.GenID);
		initialValues.put("EquID", equ.EquID);
		initialValues.put("GenName", equ.GenName);
		initialValues.put("EquLevel", equ.EquLevel==null?"1":equ.EquLevel);
		initialValues.put("EquPrice", equ.EquPrice);
		initialValues.put("HP", equ.HP);
		initialValues.put("ATT", equ.ATT);
		initialValues.put("DEF", equ.DEF);
		initialValues.put("MAG", equ.MAG);
		initialValues.put("Place", Integer.valueOf(equ.Place==null?"0":equ.Place));
		initialValues.put("refiningLevel", equ.refiningLevel==null?"0":equ.refiningLevel);
		initialValues.put("refiningValue", equ.refiningValue==null?"0":equ.refiningValue);
		dataManage.insert("equ", initialValues);
	}
	/**
	 * Fills info.EquRefining from the "equ" row with the same EquID and leaves it unchanged when
	 * no row matches. Errors are only printed, and the cursor is closed after the catch.
	 */
	public void setEquValueNew(EquInfo info){
		Cursor c= null;
		try {
			c = dataManage.get("equ", new String[]{"EquRefining"}, "EquID='"+info.EquID+"'", null);
			if(c!=null && c.getCount()>0){
				//由现有装备，查看是否有精炼词条
				info.EquRefining = c.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ( c != null ) c.close();
	}
	public void deleteNew(String GenId){
		try {
			dataManage.delete("equ", "GenId='"+GenId+"'");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void deleteNew(List<EquInfo> list){
		try {
			for(EquInfo equInfo : list){
				dataManage.delete("equ", "ID='"+equInfo.ID+"'");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The where text is appended after the join condition with " and ", so callers pass a bare
	 * condition that uses the e./e_base. aliases. For example, "e.[Place]=4" becomes "... where
	 * e.[EquID]=e_base.[EquID] and e.[Place]=4", and IsUse 1 further limits the result to held
	 * items.
	 */
	public List<EquInfo> getEquInfoListNew(int IsUse,String where,String orderBy){
		Cursor cursor = null;
		List<EquInfo> list = new ArrayList<EquInfo>();
		if(where==null) where = "";
		if(where.length()>0) where = " and " + where;
		// IsUse为1时只查已装备的装备
		if(IsUse == 1){
			where += " and GenID != '0'";
		}
		try {
			// A null orderBy falls back to the row _id. Any other value is placed raw after "order
			// by".
			if(orderBy==null) orderBy="e._id";
			String sql= "select e.[ID],e.[GenID],e.[EquID],e.[GenName],e_base.[EquName],e_base.[EquType],e_base.[EquRank],e.[EquLevel],e.[EquPrice],e.[HP],e.[ATT],e.[DEF],e.[MAG],e.[Place],e_base.[EquDirections],e_base.[XGFNDirections],e_base.[EquRefining],e.[Crit],e.[refiningLevel],e.[refiningValue]";
			sql += " from equ e,equ_base e_base where e.[EquID]=e_base.[EquID]";
			sql += where;
			sql += " order by "+orderBy;
			// The getString/getInt indexes below follow the order of the select list, so adding or
			// moving a column means shifting every index after it.
			cursor=dataManage.getDb().rawQuery(sql, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					EquInfo equInfo = new EquInfo();
					equInfo.ID = cursor.getString(0);
					equInfo.GenID = cursor.getString(1);
					equInfo.EquID = cursor.getString(2);
					equInfo.GenName = cursor.getString(3);
					equInfo.EquName = cursor.getString(4);
					equInfo.EquType = cursor.getString(5);
					equInfo.EquRank = cursor.getString(6);
					equInfo.EquLevel= cursor.getString(7);
					equInfo.EquPrice = cursor.getString(8);
					equInfo.HP = cursor.getString(9);
					equInfo.ATT = cursor.getString(10);
					equInfo.DEF = cursor.getString(11);
					equInfo.MAG = cursor.getString(12);
					// Place is stored as an integer and read back as its decimal text, matching
					// the string form the update methods parse again.
					equInfo.Place = (cursor.getInt(13))+"";
					equInfo.EquDirections = cursor.getString(14);
					equInfo.XGFNDirections = cursor.getString(15);
					equInfo.EquRefining = cursor.getString(16);
					equInfo.Crit = cursor.getString(17);
					equInfo.refiningLevel = cursor.getString(18);
					equInfo.refiningValue = cursor.getString(19);
					list.add(equInfo);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if ( cursor != null ) cursor.close();
		}
		
		return list;
	}
	/**
	 * Uses the same join and where rule as getEquInfoListNew but has no ordering and maps only the
	 * first row. Returns null when nothing matches or the query fails.
	 */
	public EquInfo getEquInfo(String where){
		Cursor cursor =null;
		if(where==null) where = "";
		if(where.length()>0) where = " and " + where;
		EquInfo equInfo=null;
		try {
			String sql= "select e.[ID],e.[GenID],e.[EquID],e.[GenName],e_base.[EquName],e_base.[EquType],e_base.[EquRank],e.[EquLevel],e.[EquPrice],e.[HP],e.[ATT],e.[DEF],e.[MAG],e.[Place],e_base.[EquDirections],e_base.[XGFNDirections],e_base.[EquRefining],e.[Crit],e.[refiningLevel],e.[refiningValue]";
			sql += " from equ e,equ_base e_base where e.[EquID]=e_base.[EquID]";
			sql += where;
			cursor=dataManage.getDb().rawQuery(sql, null);
			if (cursor != null && cursor.getCount()>0) {
				cursor.moveToFirst();
				equInfo = new EquInfo();
				equInfo.ID = cursor.getString(0);
				equInfo.GenID = cursor.getString(1);
				equInfo.EquID = cursor.getString(2);
				equInfo.GenName = cursor.getString(3);
				equInfo.EquName = cursor.getString(4);
				equInfo.EquType = cursor.getString(5);
				equInfo.EquRank = cursor.getString(6);
				equInfo.EquLevel= cursor.getString(7);
				equInfo.EquPrice = cursor.getString(8);
				equInfo.HP = cursor.getString(9);
				equInfo.ATT = cursor.getString(10);
				equInfo.DEF = cursor.getString(11);
				equInfo.MAG = cursor.getString(12);
				equInfo.Place = String.valueOf(cursor.getInt(13));
				equInfo.EquDirections = cursor.getString(14);
				equInfo.XGFNDirections = cursor.getString(15);
				equInfo.EquRefining = cursor.getString(16);
				equInfo.Crit = cursor.getString(17);
				equInfo.refiningLevel = cursor.getString(18);
				equInfo.refiningValue = cursor.getString(19);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if ( cursor != null ) cursor.close();
		}
		return equInfo;
	}
	/**
	 * Moves every item held by dizi over to udizi by rewriting GenID and GenName on the matching
	 * rows. Place is left as it was.
	 */
	public void updateEqu_changeDiziNew(Dizi dizi, Dizi udizi){
		try {
			ContentValues updateValues = new ContentValues();
			updateValues.put("GenID", udizi.GenId);
			updateValues.put("GenName", udizi.GenName);
			String where = "GenId='"+dizi.GenId+"'";
			dataManage.update("equ", updateValues, where);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Order matters here. srcequ's row is cleared first, and then uEqu takes srcequ's GenID,
	 * GenName and Place from the in-memory object, which still holds the old values. If
	 * srcequ.Place is not numeric, the exception is caught after srcequ has already been cleared.
	 */
	public void updateEqu_changeZhangBeiNew(EquInfo srcequ,EquInfo uEqu) {
		try {
			ContentValues updateValues = new ContentValues();
			//卸下原装备
			updateValues.put("GenID", "0");
			updateValues.put("GenName", "");
			updateValues.put("Place", 0);
			dataManage.update("equ", updateValues, "ID='"+srcequ.ID+"'");
			//新装备装到原装备的武将和孔位上
			updateValues.clear();
			updateValues.put("GenID", srcequ.GenID);
			updateValues.put("GenName", srcequ.GenName);
			updateValues.put("Place", Integer.parseInt(srcequ.Place));
			dataManage.update("equ", updateValues, "ID='"+uEqu.ID+"'");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Gives uEqu to dizi in the slot already set in uEqu.Place. A null or non-numeric Place throws
	 * before the update and is only printed.
	 */
	public void updateEqu_AddZhangBeiNew(Dizi dizi, EquInfo uEqu) {
		try {
			ContentValues updateValues = new ContentValues();
			updateValues.put("GenID", dizi.GenId);
			updateValues.put("GenName", dizi.GenName);
			updateValues.put("Place", Integer.parseInt(uEqu.Place));
			dataManage.update("equ", updateValues, "ID='"+uEqu.ID+"'");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void upDateEqu_qiangHuaNew(EquInfo equinfo,EquInfo preEquInfo) {
		try {
			ContentValues updateValues = new ContentValues();
			updateValues.put("EquLevel", equinfo.EquLevel);
			updateValues.put("EquPrice", equinfo.EquPrice);
			// Only one stat is written, chosen by type number: 1 writes ATT, 2 writes DEF and 3
			// writes HP. Any other type writes EquLevel and EquPrice but no stat.
			switch (Utils.getStrNum(equinfo.EquType)) {
			case 1:
				updateValues.put("ATT", equinfo.ATT);
				break;
			case 2:
				updateValues.put("DEF", equinfo.DEF);
				break;
			case 3:
				updateValues.put("HP", equinfo.HP);
				break;
			}
			dataManage.update("equ", updateValues, "ID='"+equinfo.ID+"'");
			
			// Only a held item changes a character. The holder is loaded, DataUtils.setValueByEqu
			// is called with preEquInfo and false, then with equinfo and true, and the result is
			// saved. For this to work, preEquInfo must carry the item's values from before the
			// change.
			if (equinfo.GenID != null && !equinfo.GenID.equals("0")) {// 更新属性
				DataDiziHelper dataDiziHelper = new DataDiziHelper(mContext);
				Dizi dizi = dataDiziHelper.getDiziNew(equinfo.GenID,null);
				DataUtils.setValueByEqu(dizi, preEquInfo,false);
				DataUtils.setValueByEqu(dizi, equinfo,true);
				dataDiziHelper.updatechangeDiziNew(dizi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Writes the same type-chosen stat as upDateEqu_qiangHuaNew, plus price, level and both
	 * refining fields. The holder is then adjusted in the same two-step order.
	 */
	public void upDateEqu_JingLianNew(EquInfo equinfo,EquInfo preEquInfo) {
		// 更新玩家当前拥有的装备表
		try {
			ContentValues updateValues = new ContentValues();
			switch (Utils.getStrNum(equinfo.EquType)) {
			case 1:
				updateValues.put("ATT", equinfo.ATT);
				break;
			case 2:
				updateValues.put("DEF", equinfo.DEF);
				break;
			case 3:
				updateValues.put("HP", equinfo.HP);
				break;
			}
			updateValues.put("EquPrice", equinfo.EquPrice);
			updateValues.put("EquLevel", equinfo.EquLevel);
			updateValues.put("refiningValue", equinfo.refiningValue);
			updateValues.put("refiningLevel", equinfo.refiningLevel);
			dataManage.update("equ", updateValues, "ID='"+equinfo.ID+"'");
			if (equinfo.GenID != null && !equinfo.GenID.equals("0")) {// 更新属性
				DataDiziHelper dataDiziHelper = new DataDiziHelper(mContext);
				Dizi dizi = dataDiziHelper.getDiziNew(equinfo.GenID,null);
				DataUtils.setValueByEqu(dizi, preEquInfo,false);
				DataUtils.setValueByEqu(dizi, equinfo,true);
				dataDiziHelper.updatechangeDiziNew(dizi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Places 4, 5 and 6 fill equ1, equ2 and equ3 in that order. A slot is null when the holder has
	 * nothing there.
	 */
	public void setEquValueForGen(Dizi gen) {
		gen.equ1 = getEquInfo("e.[GenID]='"+gen.GenId+"' and e.[Place]=4");
		gen.equ2 = getEquInfo("e.[GenID]='"+gen.GenId+"' and e.[Place]=5");
		gen.equ3 = getEquInfo("e.[GenID]='"+gen.GenId+"' and e.[Place]=6");
	}

}
