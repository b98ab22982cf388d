/*
 * Reads and writes rows of the "skill" table, joined with "skill_base" for name, type, rank and
 * description text, and maps them onto SkillInfo objects. A skill row's owner is held in
 * GenID/GenName and its slot in Place: queries treat Place 1, 2 and 3 as an owner's three slots,
 * and releasing a skill sets GenID "0", GenName "" and Place 0. All database work goes through the
 * DataManage taken from DataManage.getInstance. openDb opens it for writing and closeDb closes it.
 * Most methods catch exceptions and print them: queries then return an empty SkillInfo, a partial
 * list or null, and updates stop partway. deleteListNew also uses DataDiziHelper and DataUtils to
 * rewrite the owning Dizi after each delete.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @describe 招式数据操作类
 * 
 */
public class DataSkillHelper {


	private DataManage dataManage = null;
	/**
	 * Kept so that deleteListNew can build a DataDiziHelper and pass a Context to
	 * DataUtils.setWGAndEquYuanInfoNew.
	 */
	private Context mContext;
	
	public DataSkillHelper(Context context) {
		dataManage = DataManage.getInstance(context);
		mContext=context;
	}
	
	/**
	 * 关闭数据库
	 */
	public void closeDb() {
		if (dataManage != null) {
			dataManage.close();
		}
	}

	/**
	 * 打开数据库读写访问
	 */
	public void openDb() {
		if (dataManage != null) {
			dataManage.openWrite();
		}
	}

	/**
	 * 批量添加 初始化数据使用
	 */
	public void initAppInfoDataNew(List<SkillInfo> listSkill) {
		// A null or empty list returns at once, without opening a transaction.
		if (listSkill != null && listSkill.size() > 0) {
			dataManage.openTransaction();
			for (SkillInfo info : listSkill) {
				// The close flag is not read by addSkillNew, so passing false changes nothing.
				addSkillNew(info,false);
			}
			dataManage.endTransaction();
		}
	}

	/**
	 * 添加招式
	 * 
	 * @param info
	 * @param close
	 */
	public void addSkillNew(SkillInfo info, boolean close) {
		ContentValues values = new ContentValues();
		values.put("ID", info.ID);
		values.put("GenId", info.GenID);
		values.put("GenName", info.GenName);
		values.put("SkillID", info.SkillID);
		// A missing level is stored as "1".
		values.put("SkillLevel", info.SkillLevel==null?"1":info.SkillLevel);
		values.put("SkillPrice", info.SkillPrice);
		values.put("ATT", info.ATT);
		values.put("DEF", info.DEF);
		values.put("MAG", info.MAG);
		values.put("STR", info.STR);
		// Place is stored as an integer, and null becomes 0 (unowned). A non-numeric string makes
		// parseInt throw NumberFormatException, which this method does not catch.
		values.put("Place", info.Place==null?0:Integer.parseInt(info.Place));
		dataManage.insert("skill", values);
	}

	/**
	 * 获取弟子第一位置的武功
	 * 
	 * @param GenId
	 * @return
	 */
	public SkillInfo getTFSkillNew(String GenId) {
		SkillInfo outInfo = new SkillInfo();
		Cursor cur = null;
		// GenId is passed as a bind argument, not spliced in. String.valueOf turns a null GenId
		// into the text "null", so no row matches.
		String where = " and s.GenID=? AND s.Place = 1 ";
		try {
			cur = dataManage.getDb().rawQuery(
					"select s.[SkillID],s_base.[SkillName],s_base.[SkillType]"
							+ ", s_base.[SkillRank],s.[ATT],s.[DEF],s.[MAG],s.[STR]"
							+ ",s_base.[SkillDirections],s_base.[XGFNDirections]"
							+ ",s.[SkillPrice],s.[SkillLevel]"
							+ " from skill s,skill_base s_base"
							+ " where s.[SkillID]= s_base.[SkillID]" + where,
					new String[] { String.valueOf(GenId) });
			// Only the first matching row is read. With no match, the caller gets a new SkillInfo
			// with none of these fields assigned, never null.
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				// The column indexes follow the order of the select list, so the select and these
				// reads must change together.
				outInfo.SkillID = cur.getString(0);
				outInfo.SkillName = cur.getString(1);
				outInfo.SkillType = cur.getString(2);
				outInfo.SkillRank = cur.getString(3);
				outInfo.ATT = cur.getString(4);
				outInfo.DEF = cur.getString(5);
				outInfo.MAG = cur.getString(6);
				outInfo.STR = cur.getString(7);
				outInfo.SkillDirections = cur.getString(8);
				outInfo.XGFNDirections = cur.getString(9);
				outInfo.SkillPrice = cur.getString(10);
				outInfo.SkillLevel = cur.getString(11);
			}
		} catch (Exception e) {
			e.printStackTrace();;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return outInfo;
	}

	/**
	 * 获取招式
	 * 
	 * @param Id
	 * @return
	 */
	public SkillInfo getSkillInfoNew(String Id) {
		SkillInfo outInfo = new SkillInfo();
		Cursor cur = null;
		String where = " and s.ID=?";
		try {
			cur = dataManage.getDb().rawQuery(
					"select s.[SkillID],s_base.[SkillName],s_base.[SkillType]"
							+ ", s_base.[SkillRank],s.[ATT],s.[DEF],s.[MAG],s.[STR]"
							+ ",s_base.[SkillDirections],s_base.[XGFNDirections]"
							+ ",s.[SkillPrice],s.[SkillLevel],s.[ID]"
							+ " from skill s,skill_base s_base"
							+ " where s.[SkillID]= s_base.[SkillID]" + where,
					new String[] { String.valueOf(Id) });
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				outInfo.SkillID = cur.getString(0);
				outInfo.SkillName = cur.getString(1);
				outInfo.SkillType = cur.getString(2);
				outInfo.SkillRank = cur.getString(3);
				outInfo.ATT = cur.getString(4);
				outInfo.DEF = cur.getString(5);
				outInfo.MAG = cur.getString(6);
				outInfo.STR = cur.getString(7);
				outInfo.SkillDirections = cur.getString(8);
				outInfo.XGFNDirections = cur.getString(9);
				outInfo.SkillPrice = cur.getString(10);
				outInfo.SkillLevel = cur.getString(11);
				// ID is copied from the argument rather than read from the selected column 12.
				outInfo.ID=Id;
			}
		} catch (Exception e) {
			e.printStackTrace();;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return outInfo;
	}
	/**
	 * 获取招式集合
	 * 
	 * @param where
	 * @param order
	 * @return
	 */
	public List<SkillInfo> getSkillInfoListNew(String where, String order) {
		List<SkillInfo> list = new ArrayList<SkillInfo>();
		where = (where == null || where.length() <= 0) ? ""
				: (" and " + where);
		Cursor cur = null;
		try {
			// A null order sorts by s._id. order is also raw SQL.
			order = (order == null ? "s._id" : order);
			cur = dataManage.getDb().rawQuery("select s.[ID],s.[GenID],s.[GenName]"
					+ ", s.[SkillID],s_base.[SkillName],s_base.[SkillType]"
					+ ",s_base.[SkillRank],s.[SkillLevel],s.[SkillPrice]"
					+ ",s.[ATT],s.[DEF],s.[MAG],s.[STR],s.[Place]"
					+ ",s_base.[SkillDirections],s_base.[XGFNDirections]"
					+ " from skill s,skill_base s_base"
					+ " where s.[SkillID]= s_base.[SkillID]"
					+ where + " order by " + order, null);
			if (cur != null) {
				// On an empty cursor, moveToFirst leaves isAfterLast true, so the loop is skipped
				// and an empty list is returned.
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					SkillInfo info = new SkillInfo();
					info.ID = cur.getString(0);
					info.GenID = cur.getString(1);
					info.GenName = cur.getString(2);
					info.SkillID = cur.getString(3);
					info.SkillName = cur.getString(4);
					info.SkillType = cur.getString(5);
					info.SkillRank = cur.getString(6);
					info.SkillLevel = cur.getString(7);
					info.SkillPrice = cur.getString(8);
					info.ATT = cur.getString(9);
					info.DEF = cur.getString(10);
					info.MAG = cur.getString(11);
					info.STR = cur.getString(12);
					// Place is read as an int and turned into text, so a NULL Place comes back as
					// "0".
					info.Place = cur.getInt(13) + "";
					info.SkillDirections=cur.getString(14);
					info.XGFNDirections=cur.getString(15);
					list.add(info);
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return list;
	}

	/**
	 * 获取单个招式，有多条数据时返回最后一条
	 * 
	 * @param where
	 * @return
	 */
	public SkillInfo getSkillInfo(String where) {
		// Each row overwrites info, so the last row wins. With no row or on an exception, null is
		// returned.
		SkillInfo info = null;
		where = (where == null || where.length() <= 0) ? ""
				: (" and " + where);
		Cursor cur = null;
		try {
			cur = dataManage.getDb().rawQuery("select s.[ID],s.[GenID],s.[GenName]"
					+ ", s.[SkillID],s_base.[SkillName],s_base.[SkillType]"
					+ ",s_base.[SkillRank],s.[SkillLevel],s.[SkillPrice]"
					+ ",s.[ATT],s.[DEF],s.[MAG],s.[STR],s.[Place]"
					+ ",s_base.[SkillDirections],s_base.[XGFNDirections]"
					+ " from skill s,skill_base s_base"
					+ " where s.[SkillID]= s_base.[SkillID]"
					+ where, null);
			if (cur != null) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					info = new SkillInfo();
					info.ID = cur.getString(0);
					info.GenID = cur.getString(1);
					info.GenName = cur.getString(2);
					info.SkillID = cur.getString(3);
					info.SkillName = cur.getString(4);
					info.SkillType = cur.getString(5);
					info.SkillRank = cur.getString(6);
					info.SkillLevel = cur.getString(7);
					info.SkillPrice = cur.getString(8);
					info.ATT = cur.getString(9);
					info.DEF = cur.getString(10);
					info.MAG = cur.getString(11);
					info.STR = cur.getString(12);
					info.Place = cur.getInt(13) + "";
					info.SkillDirections=cur.getString(14);
					info.XGFNDirections=cur.getString(15);
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();;
			info = null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return info;
	}

	/**
	 * 武功接收
	 * @param dizi
	 * @param udizi
	 */
	public void updateSkill_changeDiziNew(Dizi dizi, Dizi udizi) {
		try {
			String where=null;
			ContentValues update = null;
			// For each of dizi's slots 2 and 3, a skill that duplicates udizi's slot-1 skill is
			// released, and any other skill moves to udizi at the same Place. Example: dizi slot 2
			// = A, slot 3 = B, udizi slot 1 = A gives slot 2 released and B owned by udizi at
			// Place 3. A null udizi.skill1 throws, and the exception is printed after any earlier
			// update has already run.
			if (dizi.skill2 != null) {
				update = new ContentValues();
				if(udizi.skill1.SkillID.equals(dizi.skill2.SkillID)){
					update.put("GenID", "0");
					update.put("GenName", "");
					update.put("Place",0);
					 where="GenId="+quote(dizi.GenId)+" AND Place = 2 " ;
					dataManage.update("skill", update,where);
				}else{
					update.put("GenID", udizi.GenId);
					update.put("GenName", udizi.GenName);
					where="GenId="+quote(dizi.GenId)+" AND Place = 2 " ;
					dataManage.update("skill", update,where);
				}
			}
			if (dizi.skill3!= null) {
				update = new ContentValues();
				if(udizi.skill1.SkillID.equals(dizi.skill3.SkillID)){
					update.put("GenID", "0");
					update.put("GenName", "");
					update.put("Place",0);
					where="GenId="+quote(dizi.GenId)+" AND Place = 3 " ;
					dataManage.update("skill", update,where);
				}else{
					update.put("GenID", udizi.GenId);
					update.put("GenName", udizi.GenName);
					where="GenId="+quote(dizi.GenId)+" AND Place = 3 " ;
					dataManage.update("skill", update,where);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();;
		}

	}
	/**
	 * 武功交换
	 * @param dizi
	 * @param udizi
	 */
	public void updateSkill_changeDiziNew1(Dizi dizi, Dizi udizi) {
		try {
			// The first update moves all of dizi's rows with Place above 1 to udizi. The duplicate
			// checks below run after it, so they match on udizi.GenId. Reversing the order would
			// make them find nothing.
			dataManage.openWrite();
			String where=null;
			ContentValues update = new ContentValues();
			update.put("GenID", udizi.GenId);
			update.put("GenName", udizi.GenName);
			where="GenId="+quote(dizi.GenId)+" AND Place >1" ;
			dataManage.update("skill", update,where);
			if (dizi.skill2 != null) {
				if(udizi.skill1.SkillID.equals(dizi.skill2.SkillID)){
					update.clear();
					update.put("GenID", 0);
					update.put("GenName", "");
					update.put("Place",0);
					where="GenId="+quote(udizi.GenId)+" and SkillID="+quote(dizi.skill2.SkillID)+" and Place >1" ;
					dataManage.update("skill", update,where);
				}
			}
			if (dizi.skill3!= null) {
				if(udizi.skill1.SkillID.equals(dizi.skill3.SkillID)){
					update.clear();
					update.put("GenID", 0);
					update.put("GenName", "");
					update.put("Place",0);
					where="GenId="+quote(udizi.GenId)+" and SkillID="+quote(dizi.skill3.SkillID)+" and Place >1" ;
					dataManage.update("skill", update,where);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();;
		}
	}
	/**
	 * 单个招式升级
	 * @param skillinfo
	 */
	public void updateSkillNew(SkillInfo skillinfo){
		try {
			ContentValues update = new ContentValues();
			update.put("ATT",skillinfo.ATT);
			update.put("DEF",skillinfo.DEF);
			update.put("MAG",skillinfo.MAG);
			update.put("STR",skillinfo.STR);
			update.put("SkillLevel",skillinfo.SkillLevel);
			update.put("SkillPrice",skillinfo.SkillPrice);
			// Only stats, level and price are written, to the row whose ID matches, and owner and
			// Place stay unchanged.
			String where="ID="+quote(skillinfo.ID);
			dataManage.update("skill", update,where);
		} catch (Exception e) {
			e.printStackTrace();;
		}
	}
	/**
	 * 删除招式
	 */
	public void deleteNew(String id, boolean close) {
		// The close flag is unused. The ID is escaped with quote before it is spliced into the
		// condition.
		String where = "ID=" + quote(id);
		try {
			dataManage.delete("skill", where);
		} catch (Exception e) {
			e.printStackTrace();;
		}
	}
	/**
	 * 传List执行删除，并更新装备该招式的弟子
	 * @param list
	 */
	public void deleteListNew(List<SkillInfo> list){
		// For each skill, the row is deleted first. If it was owned (GenID neither null nor "0"),
		// the owner is loaded, adjusted through the DataUtils calls with false, and saved. Each
		// owned skill costs its own load and save, and a null list throws NullPointerException,
		// which is not caught here.
		DataDiziHelper diziHelper= new DataDiziHelper(mContext);
		for(SkillInfo skill:list){
			deleteNew(skill.ID,false);
			if(skill.GenID!=null&&!skill.GenID.equals("0")){
				Dizi dizi=diziHelper.getDiziNew(skill.GenID, null);
				DataUtils.setValueBySkill(dizi, skill, false);
				DataUtils.setWGAndEquYuanInfoNew(dizi, skill, false,mContext);
				diziHelper.updatechangeDiziNew(dizi);
			}
		}
	}
	/**
	 * 武功交换
	 * @param srcskillinfo
	 * @param uskill
	 */
	public void updateSkill_changeWuGongNew(SkillInfo srcskillinfo,SkillInfo uskill){
		try {
			ContentValues update = new ContentValues();
			// srcskillinfo's row is released first, then uskill's row takes over its owner and
			// Place. If srcskillinfo.Place is not numeric, parseInt throws after the release,
			// leaving the source skill unowned.
			update.put("GenID", "0");
			update.put("GenName", "");
			update.put("Place",0);
			String where="ID="+quote(srcskillinfo.ID);
			dataManage.update("skill", update,where);
			update.clear();
			update.put("GenID",srcskillinfo.GenID);
			update.put("GenName",srcskillinfo.GenName);
			update.put("Place",Integer.parseInt(srcskillinfo.Place));
			where="ID="+quote(uskill.ID);
			dataManage.update("skill", update,where);
		} catch (Exception e) {
			e.printStackTrace();;
		}
	}
	/**
	 * 加入武功
	 * @param dizi
	 * @param uskill
	 */
	public void updateSkill_AddWuGongNew(Dizi dizi,SkillInfo uskill){
		try {
			ContentValues update = new ContentValues();
			update.put("GenID",dizi.GenId);
			update.put("GenName",dizi.GenName);
			// uskill.Place is parsed before the update, so a non-numeric Place leaves the row
			// untouched.
			update.put("Place",Integer.parseInt(uskill.Place));
			String where="ID="+quote(uskill.ID);
			dataManage.update("skill", update,where);
		} catch (Exception e) {
			e.printStackTrace();;
		}
		
	}
	/**
	 * 查询武功
	 * @param gen
	 */
	public void setSkillValueForGen(Dizi gen) {
		// Each slot is filled by its own query, and a slot with no row gets null from
		// getSkillInfo.
		gen.skill1=getSkillInfo("s.[GenID]="+quote(gen.GenId) + " and s.[Place]=1");
		gen.skill2=getSkillInfo("s.[GenID]="+quote(gen.GenId) + " and s.[Place]=2");
		gen.skill3=getSkillInfo("s.[GenID]="+quote(gen.GenId) + " and s.[Place]=3");
	}

	/**
	 * sqlEscapeString wraps the text in single quotes and doubles inner quotes, so "it's" becomes
	 * 'it''s'. A null value becomes the literal 'null' through String.valueOf.
	 */
	private static String quote(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
