/*
 * Keeps a per-character count in the "hunpo" table keyed by SoulGenID, and joins it to "dizi_base"
 * for name, rank and skill when listing. setShouTuHunPoNew adds a rank-based amount and
 * setFanPaiHunPoNew adds one; each inserts a row when none exists and updates it otherwise.
 * deleteListNew subtracts amounts per id through updateNew, which deletes a row whose count
 * reaches zero.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.HunPoInfo;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataHunpoHelper {
	private DataManage dataManage;
	private Context mContext;

	public DataHunpoHelper(Context context) {
		dataManage = DataManage.getInstance(context);
		mContext = context;
	}
	
	/**
	 * Inserts each entry inside one DataManage transaction. A null or empty list does nothing.
	 */
	public void initAppInfoData(List<HunPoInfo> listHunpo) {
		if (listHunpo != null && listHunpo.size() > 0) {
			dataManage.openTransaction();
			for (HunPoInfo hunpo : listHunpo) {
				addHunpoNew(hunpo,false);
			}
			dataManage.endTransaction();
		}
	}
	public void addHunpoNew(HunPoInfo hunpo,boolean isCloseCn) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("SoulGenID", hunpo.SoulGenID);
		// A null SoulCount is stored as 0, and a non-numeric count throws before the insert.
		initialValues.put("SoulCount", hunpo.SoulCount==null?0:Integer.parseInt(hunpo.SoulCount));
		dataManage.insert("hunpo", initialValues);
	}
	public List<HunPoInfo> getHunpoListNew(String orderBy){
		Cursor cursor = null;
		List<HunPoInfo> list = new ArrayList<HunPoInfo>();
		try {
			// A null or empty orderBy defaults to d.GenRank. Any other value is placed raw after
			// "order by".
			if(orderBy==null||orderBy.length()<1) orderBy=" d.GenRank";
			String sql= "select h.SoulGenID,d.GenName,d.GenRank,h.SoulCount,d.SkillID from hunpo h,dizi_base d where h.SoulGenId = d.GenID order by "+orderBy;
			cursor=dataManage.getDb().rawQuery(sql, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					HunPoInfo hunPoInfo = new HunPoInfo();
					hunPoInfo.SoulGenID = cursor.getString(0);
					hunPoInfo.GenName = cursor.getString(1);
					hunPoInfo.GenRank = cursor.getString(2);
					hunPoInfo.SoulCount = cursor.getString(3);
					hunPoInfo.SkillID = cursor.getString(4);
					list.add(hunPoInfo);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if( cursor != null ) cursor.close();
		}
		return list;
	}
	
	/**
	 * For an existing row, the count is raised through updateshouTuHunPoNew using dizi's rank. For
	 * a new row, the count starts at Utils.getHuipoShu of the number taken from the rank.
	 */
	public void setShouTuHunPoNew(Dizi dizi){
		Cursor c = null;
		String where = "SoulGenID='"+dizi.GenId+"'";
		String orderBy = "_id";
		HunPoInfo hunPoInfo = new HunPoInfo();
		try {
			c = dataManage.get("hunpo", new String[]{"SoulGenID","SoulCount"}, where, orderBy);
			if(c!=null && c.getCount() > 0){//表示已有该武将,需要更新猎魂数
				hunPoInfo.SoulGenID = c.getString(0);
				hunPoInfo.SoulCount = c.getString(1);
				hunPoInfo.GenRank= dizi.GenRank;
				updateshouTuHunPoNew(hunPoInfo);
			} else{
				hunPoInfo.SoulGenID = dizi.GenId;
				hunPoInfo.SoulCount = Utils.getHuipoShu(Utils.getStrNum(dizi.GenRank))+"";
				addHunpoNew(hunPoInfo,true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if( c != null ) c.close();
		}
	}
	
	/**
	 * An existing count is read as text and raised by one through DataUtils.getSumOrJian(count,
	 * "1", true). Otherwise the character found by DiziHelper seeds a new row with count "1", and
	 * only SoulGenID and SoulCount of that object are stored by addHunpoNew.
	 */
	public void setFanPaiHunPoNew(String soulGenId){
		Cursor c= null;
		String where = "SoulGenID='"+soulGenId+"'";
		String orderBy = "_id";
		DiziHelper diziHelper = new DiziHelper(mContext);
		HunPoInfo hunPoInfo = new HunPoInfo();
		try {
			c = dataManage.get("hunpo", new String[]{"SoulCount","SoulGenID"}, where, orderBy);
			if(c!=null && c.getCount()>0){//表示已有次猎魂武将，需要更新猎魂数
				hunPoInfo.SoulCount =DataUtils.getSumOrJian(c.getString(0),"1",true);
				hunPoInfo.SoulGenID = c.getString(1);
				updateFanPaiNew(hunPoInfo);
			}else{
				Dizi dizi = diziHelper.getDiziFromIdNew(soulGenId);
				hunPoInfo.SoulGenID = dizi.GenId;
				hunPoInfo.GenName = dizi.GenName;
				hunPoInfo.GenRank = dizi.GenRank;
				hunPoInfo.SoulCount = "1";
				hunPoInfo.SkillID = dizi.SkillID;
				addHunpoNew(hunPoInfo,true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if ( c != null ) c.close();
		}
	}
	public void updateshouTuHunPoNew(HunPoInfo hunpo){
		// The new count is the stored SoulCount number plus Utils.getHuipoShu of the star number
		// from GenRank, written back as text.
		int huipoShu = Utils.getStrNum(hunpo.SoulCount)+Utils.getHuipoShu(Utils.getStarNum(hunpo.GenRank));
		ContentValues  initialValues = new  ContentValues();
		initialValues.put("SoulCount", huipoShu+"");
		dataManage.update("hunpo", initialValues,"SoulGenID='"+hunpo.SoulGenID+"'");
	}
	public void updateFanPaiNew(HunPoInfo hunpo){
		ContentValues  initialValues = new  ContentValues();
		initialValues.put("SoulCount", hunpo.SoulCount);
		dataManage.update("hunpo", initialValues,"SoulGenID='"+hunpo.SoulGenID+"'");
	}
	public void updateNew(String SoulGenID, int num,boolean isCloseCn){
		// A result of zero removes the row, while any other value, including a negative one, is
		// written as the new count.
		if(num == 0){
			deleteNew(SoulGenID,true);
		}else{
			ContentValues  initialValues = new  ContentValues();
			initialValues.put("SoulCount", num);
			dataManage.update("hunpo", initialValues,"SoulGenID='"+SoulGenID+"'");
		}
	}
	public void deleteNew(String soulGenID, boolean isCloseCn){
		try {
			dataManage.delete("hunpo", "SoulGenID='"+soulGenID+"'");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * For each id, reads the stored SoulCount and writes the stored count minus the requested
	 * amount. With 5 stored, a map value of 2 leaves 3, and a value of 5 deletes the row. The
	 * previous cursor is closed before each new query and again after the loop.
	 */
	public void deleteListNew(Map<String, Integer> map){
		Iterator<Map.Entry<String, Integer>> iter = map.entrySet().iterator();
		Cursor c=null;
		int pre_num=0;
		while (iter.hasNext()) {
			Map.Entry<String, Integer> entry = iter.next();
			String id = entry.getKey();
			int num = entry.getValue();
			if (c != null) c.close();
			c = dataManage.get("hunpo", new String[]{"SoulCount"}, "SoulGenID='"+id+"'", null);
			if(c!=null){
				pre_num = Integer.valueOf(c.getString(0));
			}
			updateNew(id, pre_num-num,false);
		}
		if (c != null) c.close();
	}

}
