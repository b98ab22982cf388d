/*
 * Reads and writes rows of the dizi table through the shared DataManage instance, and joins them
 * with dizi_base to build Dizi objects that carry both stored stats and base data. Inserts,
 * lookups and updates are keyed on GenId (or on GenOrderNum in one lookup), and every value placed
 * into SQL is wrapped by quote. The level, passing and bonus methods first recompute stats on the
 * Dizi object, reading base growth, equipped skills, equipment and the in-use roster through other
 * helpers, then persist the result with a ContentValues update. Stat values are handled as strings
 * throughout, and IsUse is stored as the text 'true' or 'false'.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DataDiziHelper {

	
	 /**
	  * Obtained from DataManage.getInstance, so every helper built from a context shares the same
	  * database object and transaction state.
	  */
	 private DataManage dataManage = null;
	 /**
	  * Kept so the level and bonus methods can build the other table helpers they consult.
	  */
	 private Context mContext;

	 public DataDiziHelper(Context context) {
		 dataManage = DataManage.getInstance(context);
		 mContext = context;
	 }

	 /* 数据库初始化调用方法 */
	 public void initAppInfoDataNew(List<Dizi> diziList){
			 // A null or empty list does nothing and opens no transaction; otherwise every insert
			 // in the loop runs between openTransaction and endTransaction as one batch.
			 if (diziList != null && diziList.size() > 0) {
				 // 打开事务
				 dataManage.openTransaction();
				 for (Dizi dizi : diziList) {
					 addDiziNew(dizi, false);
				 }
				 // 提交事务的处理
				 dataManage.endTransaction();
			 }
	 }

	 /* 判断侍魂是否已存在 */
	 public boolean IS_have_dizi(String SoulGenID){
		 MLog.i("aaaaaaaaaaa", "aaaaaaaaaaaa");
		 Cursor cursor = null;
    	 
		 try {
    		  // Any matching row makes the method return true, and an exception also returns true,
    		  // so a failed lookup reads as present rather than absent.
    		  cursor = dataManage.get("dizi", new String[]{"GenId"},
                      "GenId=" + quote(SoulGenID), null);
             if(cursor != null && cursor.getCount() > 0){
            	 // 如果有查询结果存在
            	 if((cursor.getCount() > 0)){
            		 cursor.close();// 关闭游标
                     MLog.i("bbbbbbbbbbb","bbbbbbbbbbb");
            		 return true;// 返回true存在
            	 }
             }
             cursor.close();// 关闭游标
             MLog.i("ccccccccccccccccc","cccccccccccc");
		 } catch (Exception e) {
			 e.printStackTrace();
			 return true;// 查询异常时也返回true表示存在
		  } finally {
			  if (cursor != null) {
				 cursor.close();// 关闭游标
			 }
		 }
		 return false;
	 }
    
	 public String getHunPoPhase(String SoulGenID) {
		 Cursor cursor = null;
		 // Stays empty when no row matches; a null column value becomes "0" below, so callers get
		 // "", "0" or the stored text.
		 String Phase = "";
		 try {
			 cursor = dataManage.get("dizi", new String[]{"Phase"},
					 "GenId=" + quote(SoulGenID),null);
			 if (cursor != null && cursor.getCount() > 0) {
				 cursor.moveToFirst();// 移动到第一项
				 Phase = cursor.getString(0);// Phase为第0列
			 }
			 cursor.close();// 关闭游标
		 } catch (Exception e) {
			 e.printStackTrace();
		 } finally {
			 if (cursor != null) {
			 	cursor.close();
			 }
		 }
		 if (Phase == null) {
		 	Phase = "0";
		 }
		 return Phase;
	}

	/**
	 * Copies the stored stat, experience and state fields of the object into one new dizi row;
	 * base data such as GenName lives in dizi_base and is reached only through the joins in the
	 * read methods.
	 */
	public void addDiziNew(Dizi dizi, boolean flag) {
        // 添加dizi数据表add操作
		ContentValues initialValues = new ContentValues();
		// 填充数据表插入数据
        initialValues.put("GenId", dizi.GenId);
        initialValues.put("GenLevel", dizi.GenLevel);
        initialValues.put("GenEXP", dizi.GenEXP);
        initialValues.put("GenNexEXP", dizi.GenNexEXP);
        initialValues.put("IHP", dizi.IHP);
        initialValues.put("IATT", dizi.IATT);
        initialValues.put("IDEF", dizi.IDEF);
        initialValues.put("IMAG", dizi.IMAG);
        initialValues.put("PIHP", dizi.PIHP);
        initialValues.put("PIATT", dizi.PIATT);
        initialValues.put("PIDEF",dizi.PIDEF);
        initialValues.put("PIMAG", dizi.PIMAG);
        initialValues.put("GenOrderNum", dizi.GenOrderNum);
        initialValues.put("Fate", dizi.Fate);
        MLog.println("fate-1>"+dizi.Fate);
        initialValues.put("IsUse", dizi.IsUse);
        initialValues.put("SumPrice", dizi.SumPrice);
        initialValues.put("GenSumEXP", dizi.GenSumEXP);
        initialValues.put("Phase", dizi.Phase);
        initialValues.put("CAP", dizi.CAP);
        // 开始插入数据库操作
        dataManage.insert("dizi", initialValues);
	}

	/**
	 * type 0 keeps rows with IsUse 'false', type 1 keeps rows with IsUse 'true', and any other
	 * value keeps all rows. orderStr is appended as raw SQL after order by, so it must be an
	 * expression valid against the d and d_base aliases, such as "GenOrderNum" or the default
	 * "d_base.GenRank".
	 */
	public List<Dizi> getGenInfoListNew(int type,String orderStr) {
		List<Dizi> list = new ArrayList<Dizi>();
		// 判定条件为空字符串
		String where = "";
		// 如果排序属性串(表属性)为空,则d_base.GenRank为默认的排序串(表属性)
		if (orderStr == null) {
			orderStr = "d_base.GenRank";// 其中d_base为表别名
		}
		// switch开关语句,根据不同情况进行具体不同的处理
		switch (type) {
			case 0:
				// 与判定条件为IsUse='false'
				where = " and d.IsUse = 'false'";
				break;
			case 1:
				// 与判定条件为IsUse='true'
				where = " and d.IsUse = 'true'";
				break;
			default:
				break;
		}
		// 使用原始的sql语句进行查询数据库操作,有两个参数一个是sql语句,一个是选择参数
		Cursor cursor = dataManage.getDb().rawQuery(
				"select d.[GenId],d.[GenLevel],d.[GenEXP],d.[GenNexEXP],d.[IHP],d.[IATT],d.[IDEF],d.[IMAG],d.[PIHP],d.[PIATT],d.[PIDEF],d.[PIMAG],d.[GenOrderNum],d.[Fate],d.[IsUse],d.[SumPrice],d.[GenSumEXP],d.[Phase],d.[CAP],d_base.[GenName],d_base.[GenRank],d_base.[GHP],d_base.[GATT],d_base.[GDEF],d_base.[GMAG],d_base.[XGFNDirections],d_base.[GenPrice],d_base.[book],d_base.[SkillID],d_base.[GenDirections],d_base.[BaseEXP] from dizi d,dizi_base d_base where d.[GenId] = d_base.[GenId]"
						+ where
						+ " order by "
						+ orderStr, null);
		// 如果查询结果集cursor不为空
		if (cursor != null) {
			// The inner join drops dizi rows that lack a dizi_base row. On an empty result
			// moveToFirst leaves the cursor past the end, so the loop is skipped and an empty list
			// is returned.
			cursor.moveToFirst();// 将位置移动到cursor的第一项
			while (!cursor.isAfterLast()) {// 只要还未越过最后一项
				Dizi dizi = new Dizi();
				// 数据库查询结果集的顺序与要求一致
				dizi.GenId = cursor.getString(0);
				dizi.GenLevel = cursor.getString(1);
				dizi.GenEXP = cursor.getString(2);
				dizi.GenNexEXP = cursor.getString(3);
				dizi.IHP = cursor.getString(4);
				dizi.IATT = cursor.getString(5);
				dizi.IDEF = cursor.getString(6);
				dizi.IMAG = cursor.getString(7);
				dizi.PIHP = cursor.getString(8);
				dizi.PIATT = cursor.getString(9);
				dizi.PIDEF = cursor.getString(10);
				dizi.PIMAG = cursor.getString(11);
				dizi.GenOrderNum = cursor.getString(12);
				dizi.Fate = cursor.getString(13);
				MLog.i("dizi",dizi.Fate);
				// A stored Fate of "0" is turned into "" on the object, so saving that object back
				// through updatechangeDiziNew writes "" instead of "0".
				if ("0".equals(dizi.Fate)) {
					dizi.Fate = "";
				}
				dizi.IsUse = cursor.getString(14);
				dizi.SumPrice = cursor.getString(15);
				dizi.GenSumEXP = cursor.getString(16);
				dizi.Phase = cursor.getString(17);
				dizi.CAP = cursor.getString(18);
				dizi.GenName = cursor.getString(19);
				dizi.GenRank = cursor.getString(20);
				dizi.GHP = cursor.getString(21);
				dizi.GATT = cursor.getString(22);
				dizi.GDEF = cursor.getString(23);
				dizi.GMAG = cursor.getString(24);
				dizi.XGFNDirections = cursor.getString(25);
				dizi.GenPrice = cursor.getString(26);
				dizi.book = cursor.getString(27);
				dizi.SkillID = cursor.getString(28);
				dizi.GenDirections = cursor.getString(29);
				dizi.BaseEXP = cursor.getString(30);
				list.add(dizi);// 将新的对象添加到列表
				// 通过循环把所有的查询结果都加入到list中
				cursor.moveToNext();// 向下移动一项
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}

		return list;
	}

	 /* 获取侍魂信息 */
	public Dizi getDiziNew(String genId, String GenOrderNum) {
		// genId null selects by GenOrderNum; a null or blank GenOrderNum then overrides that and
		// selects by GenId. With both null the filter is GenId='null'. When both are supplied
		// neither branch fires, so no extra filter is added and the first joined row is taken.
		String where = "";

		if (genId == null) {// 如果侍魂id不存在,则根据侍魂顺序号来查找
			where = " and d.GenOrderNum=" + quote(GenOrderNum);
		}

		if (GenOrderNum == null || GenOrderNum.trim().length() == 0) {// 如果侍魂顺序号不存在,则根据侍魂id查找
			where = " and d.GenId=" + quote(genId);
		}

		// Stays null when no row matches or the query throws, so callers must check it before use.
		Dizi dizi = null;
		Cursor cursor = null;
		try {
			cursor = dataManage.getDb()
					.rawQuery(
							"select d.[Phase],d.[CAP],d.[PIHP],d.[PIATT],d.[PIDEF],d.[PIMAG],d.[IHP],d.[IATT],d.[IDEF],d.[IMAG],d.[SumPrice],d.[GenOrderNum],d.[IsUse],d.[Fate],d_base.[GenName],d.[GenId],d.[GenLevel] from dizi d,dizi_base d_base where d.[GenId] = d_base.[GenId]"
									+ where, null);

			// Only the first matching row is read; the object is partly filled, with no experience
			// or dizi_base stat columns.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				dizi = new Dizi();
				dizi.Phase = cursor.getString(0);
				dizi.CAP = cursor.getString(1);
				dizi.PIHP = cursor.getString(2);
				dizi.PIATT = cursor.getString(3);
				dizi.PIDEF = cursor.getString(4);
				dizi.PIMAG = cursor.getString(5);
				dizi.IHP = cursor.getString(6);
				dizi.IATT = cursor.getString(7);
				dizi.IDEF = cursor.getString(8);
				dizi.IMAG = cursor.getString(9);
				dizi.SumPrice = cursor.getString(10);
				dizi.GenOrderNum = cursor.getString(11);
				dizi.IsUse = cursor.getString(12);
				dizi.Fate = cursor.getString(13);
				MLog.println("fate-2>"+dizi.Fate);
				dizi.GenName = cursor.getString(14);
				dizi.GenId = cursor.getString(15);
				dizi.GenLevel = cursor.getString(16);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return dizi;
	}
	
	public void updatePhase(String Phase,String SoulGenID){
		try {
            ContentValues initialValues1 = new ContentValues();
            initialValues1.put("Phase", Phase);
            // Only Phase is written. GenID and GenId refer to the same column, since SQLite column
            // names are not case-sensitive.
            dataManage.update("dizi", initialValues1, "GenID="
                    + quote(SoulGenID));
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/* 侍魂信息修改操作 */
	public void updatechangeDiziNew(Dizi dizi) {
		// Writes stats, SumPrice, order, IsUse, Fate, level and CAP from the object; Phase and the
		// experience columns are left as stored. Exceptions are printed and swallowed, so the
		// caller gets no signal of a failed write.
		try {
			ContentValues initialValues1 = new ContentValues();
			initialValues1.put("IHP", dizi.IHP);
			initialValues1.put("IATT", dizi.IATT);
			initialValues1.put("IDEF", dizi.IDEF);
			initialValues1.put("IMAG", dizi.IMAG);
			initialValues1.put("PIHP", dizi.PIHP);
			initialValues1.put("PIATT", dizi.PIATT);
			initialValues1.put("PIDEF", dizi.PIDEF);
			initialValues1.put("PIMAG", dizi.PIMAG);
			initialValues1.put("SumPrice", dizi.SumPrice);
			initialValues1.put("GenOrderNum", dizi.GenOrderNum);
			initialValues1.put("IsUse", dizi.IsUse);
			initialValues1.put("Fate", dizi.Fate);
			MLog.println("fate-4>"+dizi.Fate);
			initialValues1.put("GenLevel", dizi.GenLevel);
			initialValues1.put("CAP", dizi.CAP);
			dataManage.update("dizi", initialValues1, "GenId="
					+ quote(dizi.GenId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Narrower than updatechangeDiziNew: only the eight stat columns and SumPrice are written.
	 */
	public void updatePersonValueNew(Dizi dizi) {
		try {
			ContentValues initialValues1 = new ContentValues();
			initialValues1.put("IHP", dizi.IHP);
			initialValues1.put("IATT", dizi.IATT);
			initialValues1.put("IDEF", dizi.IDEF);
			initialValues1.put("IMAG", dizi.IMAG);
			initialValues1.put("PIHP", dizi.PIHP);
			initialValues1.put("PIATT", dizi.PIATT);
			initialValues1.put("PIDEF", dizi.PIDEF);
			initialValues1.put("PIMAG", dizi.PIMAG);
			initialValues1.put("SumPrice", dizi.SumPrice);
			dataManage
					.update("dizi", initialValues1, "GenId="
							+ quote(dizi.GenId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateQianliNew(String GenId,int phase,int cap) {
		try {
			ContentValues initialValues1 = new ContentValues();
			// phase and cap are stored as decimal text, so 3 becomes "3", matching the string form
			// the read methods return.
			initialValues1.put("Phase", phase+"");
			initialValues1.put("CAP", cap+"");
			dataManage.update("dizi", initialValues1, "GenID="
					+ quote(GenId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The current columns take the J-prefixed values, while each base column is dizi.IHP combined
	 * with dizi.IHP1 (and so on) through getSumOrJian with the true flag, the same call the level
	 * methods use to add growth.
	 */
	public void updatePeiyangNew(Dizi dizi) {
		try {
			ContentValues initialValues1 = new ContentValues();
			initialValues1.put("IHP", dizi.JIHP);
			initialValues1.put("IATT", dizi.JIATT);
			initialValues1.put("IDEF", dizi.JIDEF);
			initialValues1.put("IMAG", dizi.JIMAG);
			initialValues1.put("PIHP", DataUtils.getSumOrJian(dizi.IHP, dizi.IHP1, true));
			initialValues1.put("PIATT", DataUtils.getSumOrJian(dizi.IATT, dizi.IATT1, true));
			initialValues1.put("PIDEF", DataUtils.getSumOrJian(dizi.IDEF, dizi.IDEF1, true));
			initialValues1.put("PIMAG", DataUtils.getSumOrJian(dizi.IMAG, dizi.IMAG1, true));
			initialValues1.put("CAP", dizi.CAP);
			dataManage.update("dizi", initialValues1, "GenId="
					+ quote(dizi.GenId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateChuangongNew(Dizi dizi, DataDiziHelper dbHelper) {

		// The reply carries no base values, so the stored ones grow by the levels gained. The
		// current values are reset to them. When the record is in use, the passes below then
		// apply skill, equipment and bonus adjustments to the current values.
		Dizi gen = dbHelper.getDiziNew(dizi.GenId,null);
		// gen is read fresh from the table, so the record must exist; dereferencing a null result
		// throws. degree is levels gained, for example stored level 5 and new level 8 give 3.
		int degree = Utils.getStrNum(dizi.GenLevel) - Utils.getStrNum(gen.GenLevel);
		// The cast applies to the parsed float before multiplying, so a GHP of "12.5" with degree
		// 3 adds 12 * 3 = 36, not 37.
		dizi.PIHP = DataUtils.getSumOrJian(gen.PIHP, String.valueOf((int) Float.parseFloat(dizi.GHP) * degree), true);
		dizi.PIATT = DataUtils.getSumOrJian(gen.PIATT, String.valueOf((int) Float.parseFloat(dizi.GATT) * degree), true);
		dizi.PIDEF = DataUtils.getSumOrJian(gen.PIDEF, String.valueOf((int) Float.parseFloat(dizi.GDEF) * degree), true);
		dizi.PIMAG = DataUtils.getSumOrJian(gen.PIMAG, String.valueOf((int) Float.parseFloat(dizi.GMAG) * degree), true);
		dizi.IATT = dizi.PIATT;
		dizi.IHP = dizi.PIHP;
		dizi.IDEF = dizi.PIDEF;
		dizi.IMAG = dizi.PIMAG;
		// The bonus passes read skills and equipment for this GenName whose Place is above zero,
		// ordered by Place, and apply them to the current values in that order.
		if (gen.IsUse.equalsIgnoreCase("true")) {
			DataSkillHelper helperSkill = new DataSkillHelper(mContext);
			List<SkillInfo> listSkill;
			List<EquInfo> listEqu;
			DataEquHelper helperEqu = new DataEquHelper(mContext);
			DataDiziHelper helperdizi = new DataDiziHelper(mContext);
			listSkill = helperSkill.getSkillInfoListNew("GenName="
					+ quote(dizi.GenName) + " and Place>0",
					"Place");
			listEqu = helperEqu.getEquInfoListNew(0, "GenName="
							+ quote(dizi.GenName) + " and Place>0",
					"Place");
			for (SkillInfo skillInfo : listSkill) {
				DataUtils.setValueBySkill(dizi, skillInfo, true);
			}
			for (EquInfo equInfo : listEqu) {
				DataUtils.setValueByEqu(dizi, equInfo, true);
			}
			DataUtils.setZhangMenJueNew(dizi, true, mContext);
			// The in-use roster, ordered by GenOrderNum, is passed with the skill and equipment
			// lists to the final bonus pass.
			List<Dizi> listDizi = helperdizi.getGenInfoListNew(1,
					"GenOrderNum");
			DataUtils.setShengJiYuanInfoNew(dizi, listDizi, true, mContext,
					listSkill, listEqu);

		}
		// Level, experience, CAP, Phase and GenRank are written as they arrived on the object;
		// only the stat columns were recomputed above.
		ContentValues initialValues = new ContentValues();
		initialValues.put("GenLevel", dizi.GenLevel);
		initialValues.put("GenEXP", dizi.GenEXP);
		initialValues.put("GenNexEXP", dizi.GenNexEXP);
		initialValues.put("GenSumEXP", dizi.GenSumEXP);
		initialValues.put("CAP", dizi.CAP);
		initialValues.put("Phase", dizi.Phase);
		initialValues.put("GenRank", dizi.GenRank);
		initialValues.put("IHP", dizi.IHP);
		initialValues.put("IATT", dizi.IATT);
		initialValues.put("IDEF", dizi.IDEF);
		initialValues.put("IMAG", dizi.IMAG);
		initialValues.put("PIATT", dizi.PIATT);
		initialValues.put("PIDEF", dizi.PIDEF);
		initialValues.put("PIHP", dizi.PIHP);
		initialValues.put("PIMAG", dizi.PIMAG);
		dataManage.update("dizi", initialValues, "GenID="
				+ quote(dizi.GenId));
	}

	public void updateBuzhen(List<Dizi> listDizi) {
		try {
			// Positions start at 1 and follow list order, so a list of A, B, C stores 1, 2 and 3.
			// An exception stops the loop, leaving the earlier rows already renumbered.
			for (int i = 1; i <= listDizi.size(); i++) {
				ContentValues initialValues1 = new ContentValues();
				initialValues1.put("GenOrderNum", i);
				dataManage.update("dizi", initialValues1, "GenID="
						+ quote(listDizi.get(i - 1).GenId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 等级变更处理函数 */
	public void updateDiziLevelNew(Dizi dizi, int newLevel,int degree) {
		DiziHelper diziHelper = new DiziHelper(mContext);
		// Base growth per level is read through DiziHelper, not from this class; degree is the
		// number of levels gained.
		Dizi base_dizi = diziHelper.getDiziNew(dizi.GenId);
        // Truncation happens before multiplying: a GATT of "7.9" with degree 2 gives 7 * 2 = 14.
        int ghp = (int) Float.parseFloat(base_dizi.GHP) * degree;// 生命
        int gatt = (int) Float.parseFloat(base_dizi.GATT) * degree;// 攻击
        int gdef = (int) Float.parseFloat(base_dizi.GDEF) * degree;// 防御
        int gmag = (int) Float.parseFloat(base_dizi.GMAG) * degree;// 法力

        dizi.PIHP = DataUtils.getSumOrJian(dizi.PIHP, String.valueOf(ghp), true);
        dizi.PIATT = DataUtils.getSumOrJian(dizi.PIATT, String.valueOf(gatt), true);
        dizi.PIDEF = DataUtils.getSumOrJian(dizi.PIDEF, String.valueOf(gdef), true);
        dizi.PIMAG = DataUtils.getSumOrJian(dizi.PIMAG, String.valueOf(gmag), true);

        dizi.IHP = dizi.PIHP;
        dizi.IATT = dizi.PIATT;
        dizi.IDEF = dizi.PIDEF;
        dizi.IMAG = dizi.PIMAG;
        // SumPrice restarts from GenPrice before the passes below run, so price built up earlier
        // is not carried over.
        dizi.SumPrice = dizi.GenPrice;
        DataSkillHelper helperSkill = new DataSkillHelper(mContext);
        DataEquHelper helperEqu = new DataEquHelper(mContext);
        DataDiziHelper helperdizi = new DataDiziHelper(mContext);
        List<SkillInfo> listSkill = helperSkill.getSkillInfoListNew(
                "GenName=" + quote(dizi.GenName) + " and Place>0", "Place");
        List<EquInfo> listEqu;
        listEqu = helperEqu.getEquInfoListNew(0, "GenName="
                        + quote(dizi.GenName) + " and Place>0",
                "Place");
        for (SkillInfo skillInfo : listSkill) {
            DataUtils.setValueBySkill(dizi, skillInfo, true);
        }
        for (EquInfo equInfo : listEqu) {
            DataUtils.setValueByEqu(dizi, equInfo, true);
        }
        DataUtils.setZhangMenJueNew(dizi, true, mContext);

        List<Dizi> listDizi = helperdizi
                .getGenInfoListNew(1, "GenOrderNum");
        DataUtils.setShengJiYuanInfoNew(dizi, listDizi, true, mContext,
                listSkill, listEqu);

        // CAP rises by Utils.getCapNum(GenRank) for each level gained; GenLevel is set only after
        // all the passes have run.
        dizi.CAP = DataUtils.getSumOrJian(dizi.CAP, String.valueOf(Utils.getCapNum(dizi.GenRank)*degree), true);
        dizi.GenLevel = newLevel + "";
        // This write covers stats, SumPrice, level and CAP; Phase and experience are not written
        // on this path.
        updatechangeDiziNew(dizi);
    }

	public void updateLevelExpNew(Dizi dizi, String exp, DataDiziHelper dbHelper,String groupLevel) {
		// 累加总经验
        dizi.GenSumEXP = DataUtils.getSumOrJian(dizi.GenSumEXP, exp, true);
        // 根据经验设置等级和当前经验
        Utils.setGenLevelAndNowExp(dizi, exp,groupLevel);
        // 更新数据库
		ContentValues initialValues = new ContentValues();
		// Only the three experience columns reach the table here. GenSumEXP already has exp added,
		// and GenEXP and GenNexEXP were set by Utils.setGenLevelAndNowExp.
		initialValues.put("GenEXP", dizi.GenEXP);
		initialValues.put("GenNexEXP", dizi.GenNexEXP);
		initialValues.put("GenSumEXP", dizi.GenSumEXP);
		dataManage.update("dizi", initialValues, "GenID="
				+ quote(dizi.GenId));
	}

	/**
	 * Persists the experience fields exactly as they are on the object, with no recalculation.
	 */
	public void updateDiziExpNew(Dizi dizi, DataDiziHelper dbHelper) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("GenEXP", dizi.GenEXP);
		initialValues.put("GenNexEXP", dizi.GenNexEXP);
		initialValues.put("GenSumEXP", dizi.GenSumEXP);
		dataManage.update("dizi", initialValues, "GenID="
				+ quote(dizi.GenId));
	}

	/**
	 * The bonus level is saved first, then every in-use record gets a per-unit step times type on
	 * one stat: key 1 adds 6 to IHP, 2 adds 3 to IATT, 3 adds 2 to IDEF, 4 adds 8 to IMAG. For
	 * example key 2 with type 3 adds 9 to IATT.
	 */
	public void updateKoujueNew(int key, int level, int type) {
		DataKoujueHelper helper = new DataKoujueHelper(mContext);
		helper.updateKoujueNew(key, level);
		DataDiziHelper diziHelper = new DataDiziHelper(mContext);
		List<Dizi> listDizi = diziHelper.getGenInfoListNew(1, "GenOrderNum");
		for (Dizi dizi : listDizi) {
			switch (key) {
			case 1:
				dizi.IHP = DataUtils.getSumOrJian(dizi.IHP, String.valueOf(6 * type), true);
				break;
			case 2:
				dizi.IATT = DataUtils.getSumOrJian(dizi.IATT, String.valueOf(3 * type), true);
				break;
			case 3:
				dizi.IDEF = DataUtils.getSumOrJian(dizi.IDEF, String.valueOf(2 * type), true);
				break;
			case 4:
				dizi.IMAG = DataUtils.getSumOrJian(dizi.IMAG, String.valueOf(8 * type), true);
				break;

			default:
				break;
			}
			// Each record is written separately, and only the column matching key is put.
			updateNew(dizi, key);
		}
	}

	public void updateNew(Dizi dizi, int columnIndex) {
		try {
			ContentValues initialValues1 = new ContentValues();
			// Keys 1 to 4 map to IHP, IATT, IDEF and IMAG; any other value puts no column.
			switch (columnIndex) {
			case 1:
				initialValues1.put("IHP", dizi.IHP);
				break;
			case 2:
				initialValues1.put("IATT", dizi.IATT);
				break;
			case 3:
				initialValues1.put("IDEF", dizi.IDEF);
				break;
			case 4:
				initialValues1.put("IMAG", dizi.IMAG);
				break;

			default:
				break;
			}
			dataManage.update("dizi", initialValues1, "GenID="
					+ quote(dizi.GenId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteNew(String key, boolean update) {
		try {
			// Removes the dizi row only; the matching dizi_base row and any skill or equipment
			// rows are not touched here.
			dataManage.delete("dizi", "GenId=" + quote(key));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void deleteListNew(List<String> listID) {
		// Deletes one id at a time, each in its own statement; an empty list does nothing.
		for (String string : listID) {
			deleteNew(string, false);

		}
	}
	
	
	/**
	 * These four single-stat writers have no try-catch, so a database error reaches the caller,
	 * unlike the other update methods.
	 */
	public void updateDiziHpNew(Dizi dizi) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("IHP", dizi.IHP);
		dataManage.update("dizi", initialValues, "GenID="
				+ quote(dizi.GenId));
	}

	public void updateDiziAttNew(Dizi dizi) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("IATT", dizi.IATT);
		dataManage.update("dizi", initialValues, "GenID="
				+ quote(dizi.GenId));
	}

	public void updateDiziDefNew(Dizi dizi) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("IDEF", dizi.IDEF);
		dataManage.update("dizi", initialValues, "GenID="
				+ quote(dizi.GenId));
	}

	public void updateDiziMagNew(Dizi dizi) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("IMAG", dizi.IMAG);
		dataManage.update("dizi", initialValues, "GenID="
				+ quote(dizi.GenId));
	}

	private static String quote(String value) {
		// sqlEscapeString wraps the text in single quotes and doubles any single quote inside, so
		// O'Neil becomes 'O''Neil'. A null argument becomes the literal text 'null' through
		// String.valueOf.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
