/*
 * Adjusts a Dizi's string-valued stats (IHP, IATT, IDEF, IMAG, SumPrice), adding when isJia is
 * true and subtracting when it is false, so a later call with the flag flipped reverses a change
 * unless clamping at zero cut it short. Bonus rows ("yuan") are loaded through YuanHelper by GenID
 * and dispatched on NtypeID: 1 needs every listed GenId present in a disciple list, 2 matches an
 * equipment id, 3 matches a skill id. A match goes through personJiaYuan or personJiangHuJiaYuan,
 * which add a percentage of the matching P-prefixed base stat. Equipment, skill, koujue and kismet
 * helpers cover other sources, and every stat round-trips through getSumOrJian.
 */
package com.lannonex.dota.util;

import android.content.Context;

import com.lannonex.dota.db.DataKoujueHelper;
import com.lannonex.dota.db.YuanHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.KouJueInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.model.YuanInfo;

import java.util.Arrays;
import java.util.List;

public class DataUtils {

	/**
	 * A null operand counts as 0, and non-numeric text throws NumberFormatException. The result is
	 * clamped at 0 and then truncated, e.g. "10.7" minus "3" gives 7.7 and returns "7", while "3"
	 * minus "5" returns "0".
	 */
	public static String getSumOrJian(String str1, String str2, Boolean isJia) {
		double value = 0;
		if (isJia) {
			value = (str1 == null ? 0 : Double.parseDouble(str1))
					+ (str2 == null ? 0 : Double.parseDouble(str2));
		} else {
			value = (str1 == null ? 0 : Double.parseDouble(str1))
					- (str2 == null ? 0 : Double.parseDouble(str2));
		}
		value = value < 0 ? 0 : value;
		return ((int) value) + "";
	}
	
	/**
	 * Same arithmetic without the zero clamp, returned as an int: "3" minus "5" yields -2.
	 */
	public static int getSumOrJian2(String str1, String str2, Boolean isJia) {
		double value = 0;
		if (isJia) {
			value = (str1 == null ? 0 : Double.parseDouble(str1))
					+ (str2 == null ? 0 : Double.parseDouble(str2));
		} else {
			value = (str1 == null ? 0 : Double.parseDouble(str1))
					- (str2 == null ? 0 : Double.parseDouble(str2));
		}	
		return ((int) value) ;
	}
	/**
	 * Clamped int variant: "3" minus "5" gives 0, and "10.7" plus "0.5" gives 11.
	 */
	public static int getSumOrJianInt(String str1, String str2, Boolean isJia) {
		double value = 0;
		if (isJia) {
			value = (str1 == null ? 0 : Double.parseDouble(str1))
					+ (str2 == null ? 0 : Double.parseDouble(str2));
		} else {
			value = (str1 == null ? 0 : Double.parseDouble(str1))
					- (str2 == null ? 0 : Double.parseDouble(str2));
		}
		value = value < 0 ? 0 : value;
		return ((int) value);
	}
	

	/**
	 * Returns the text before the first full-width colon if one exists, else the text before the
	 * first ASCII colon. With neither colon it returns the whole string, e.g. "ab：cd" gives "ab"
	 * and "abcd" gives "abcd". A null explain throws NullPointerException.
	 */
	public static String getYuanexplain(String explain) {
		String yuanstr = "";
		if(explain.contains("：")){
			yuanstr = explain.split("[：]")[0];
		}else{
			yuanstr = explain.split("[:]")[0];
		}
		return yuanstr;
	}
	/**
	 * 按缘的类型(1:羁绊,2:装备,3:技能)为弟子加上或减去缘的属性加成
	 * @param gen
	 * @param updateDiziList
	 * @param isJia
	 * @param mContext
	 */
	public static void setYuanInfoNew(Dizi gen ,List<Dizi> updateDiziList, Boolean isJia,Context mContext) {
		int JiBan = 0;
		// Each disciple in updateDiziList has its own yuan rows loaded, so a bond (type 1) is
		// tested and applied separately for every list member.
		YuanHelper yuanHelper = new YuanHelper(mContext);
		for(Dizi diziinfo:updateDiziList){
			String where = "GenID= '" + diziinfo.GenId + "'";
			//计算与总缘影响
			List<YuanInfo> yuanlist = yuanHelper.getYuanListbyGenIdNew(where);
			for(YuanInfo yuaninfo:yuanlist){
				int NtypeID = Utils.getStrNum(yuaninfo.NtypeID);
				String yuanstr = getYuanexplain(yuaninfo.explain);
				String[] allids = yuaninfo.ALLID.split(",");
				switch (NtypeID) {
				case 1:
					//羁绊/
					JiBan = 0;
					for(Dizi dizi : updateDiziList){
						// Counts disciples whose GenId equals one of the comma-separated ids in
						// ALLID. The bond applies only when that count equals the number of
						// comma-separated ids, e.g. 2 for "3,7".
						if(Arrays.asList(allids).contains(dizi.GenId)){
							JiBan ++;
						}
					}
					// Applies the bond to the current list member, diziinfo, not to gen.
					if(JiBan == allids.length){
						personJiaYuan(diziinfo,isJia,yuaninfo,yuanstr);
					}
					break;
				case 2:
					//普通缘  特殊装备
					if(diziinfo.GenId.equals(gen.GenId)){
						if(gen.equ1 != null && gen.equ1.EquID.equals(yuaninfo.ALLID)){
							personJiaYuan(gen,isJia,yuaninfo,yuanstr);
						}
						if(gen.equ2 != null &&gen.equ2.EquID.equals(yuaninfo.ALLID)){
							personJiaYuan(gen,isJia,yuaninfo,yuanstr);
						}
						if(gen.equ3 != null &&gen.equ3.EquID.equals(yuaninfo.ALLID)){
							personJiaYuan(gen,isJia,yuaninfo,yuanstr);
						}
					}
					break;
				case 3:
					//普通缘  技能
					if(diziinfo.GenId.equals(gen.GenId)){
						if(gen.skill2 != null && gen.skill2.SkillID.equals(yuaninfo.ALLID)){
							personJiaYuan(gen,isJia,yuaninfo,yuanstr);
						}
						if(gen.skill3 != null && gen.skill3.SkillID.equals(yuaninfo.ALLID)){
							personJiaYuan(gen,isJia,yuaninfo,yuanstr);
						}
					}	
					break;
				default:
					break;
				} 
			}
		}
	
	}

	public static void setChangDiziYuanInfoNew(Dizi gen ,List<Dizi> updateDiziList, Boolean isJia,Context mContext,List<SkillInfo> skillList,List<EquInfo> equlist) {
		int JiBan = 0;
		YuanHelper yuanHelper = new YuanHelper(mContext);
		yuanHelper.openReadDb();
		// Only gen's own yuan rows are loaded here, in contrast to setYuanInfoNew, which walks the
		// whole list.
		String where = "GenID= '" + gen.GenId + "'";
		List<YuanInfo> yuanlist = yuanHelper.getYuanListbyGenIdNew(where);
		for(YuanInfo yuaninfo:yuanlist){
			int NtypeID = Utils.getStrNum(yuaninfo.NtypeID);
			String yuanstr = getYuanexplain(yuaninfo.explain);
			String[] allids = yuaninfo.ALLID.split(",");
			switch (NtypeID) {
			case 1:
				//羁绊/
				JiBan = 0;
				for(Dizi dizi : updateDiziList){
					// The count goes up once per matching (disciple, id) pair, so it equals
					// allids.length when each listed id matches exactly one disciple.
					for(int i= 0;i<allids.length;i++){
						if(dizi.GenId.equals(allids[i])){
							JiBan ++;
						}
					}
				}
				
				if(JiBan == allids.length){
					personJiaYuan(gen,isJia,yuaninfo,yuanstr);
				}
				break;
			case 2:
				//普通缘  特殊装备
				if(equlist != null && !equlist.isEmpty()){
					// Each element of equlist whose EquID equals the trimmed ALLID triggers one
					// application, so duplicates in the list stack.
					for(EquInfo info : equlist){
						
						if(info.EquID.equals(yuaninfo.ALLID.trim())){
							personJiaYuan(gen,isJia,yuaninfo,yuanstr);
						}
					}
				}
				break;
			case 3:
				//普通缘  技能
				if(skillList != null && !skillList.isEmpty()){
					
					for(SkillInfo info : skillList){

						if(info.SkillID.equals(yuaninfo.ALLID.trim())){
							personJiaYuan(gen,isJia,yuaninfo,yuanstr);
						}
					}
				}	
				
				break;
			default:
				break;
			} 
		}
	}
	
	
	
	/**
	 * Follows the same flow as setChangDiziYuanInfoNew but calls personJiangHuJiaYuan, which
	 * changes stats without touching Fate.
	 */
	public static void setShengJiYuanInfoNew(Dizi gen ,List<Dizi> updateDiziList, Boolean isJia,Context mContext,List<SkillInfo> skillList,List<EquInfo> equlist) {
		int JiBan = 0;
		YuanHelper yuanHelper = new YuanHelper(mContext);
		String where = "GenID= '" + gen.GenId + "'";
		//计算与总缘影响
		List<YuanInfo> yuanlist = yuanHelper.getYuanListbyGenIdNew(where);
		for(YuanInfo yuaninfo:yuanlist){
			int NtypeID = Utils.getStrNum(yuaninfo.NtypeID);
			String yuanstr = getYuanexplain(yuaninfo.explain);
			String[] allids = yuaninfo.ALLID.split(",");
			switch (NtypeID) {
			case 1:
				//羁绊/
				JiBan = 0;
				for(Dizi dizi : updateDiziList){
					
					// The break counts each disciple at most once, and GenIds compare
					// case-insensitively.
					for (String allid : allids) {
						if(allid.equalsIgnoreCase(dizi.GenId)){
							JiBan++;
							break;
						}
					}
				}

				if(JiBan == allids.length){
					personJiangHuJiaYuan(gen,isJia,yuaninfo,yuanstr);
				}
				break;
			case 2:
				//普通缘  特殊装备
				for(EquInfo info : equlist){
					if(info.EquID.equals(yuaninfo.ALLID)){
						personJiangHuJiaYuan(gen,isJia,yuaninfo,yuanstr);
					}
				}
				break;
			case 3:
				//普通缘  技能
				for(SkillInfo info : skillList){
					if(info.SkillID.equals(yuaninfo.ALLID)){
						personJiangHuJiaYuan(gen,isJia,yuaninfo,yuanstr);
					}
				}	
				break;
			default:
				break;
			} 
		}
	}
	public static void setWGAndEquYuanInfoNew(Dizi gen ,Object obj, Boolean isJia,Context mContext) {

		YuanHelper yuanHelper = new YuanHelper(mContext);
		String where = "GenID= '" + gen.GenId + "'";
		// The added NtypeID filter keeps only type 2 rows for an EquInfo and type 3 rows for a
		// SkillInfo, which is what lets the matching cast below succeed.
		if(obj instanceof EquInfo){
			where +=" AND NtypeID= '2' ";
		}else if(obj instanceof SkillInfo){
			where +=" AND NtypeID= '3' ";
		}
		List<YuanInfo> yuanlist = yuanHelper.getYuanListbyGenIdNew(where);
		for(YuanInfo yuaninfo:yuanlist){
			int NtypeID = Utils.getStrNum(yuaninfo.NtypeID);
			String yuanstr = getYuanexplain(yuaninfo.explain);
			switch (NtypeID) {
			case 2:
				//普通缘  特殊装备
					EquInfo info = (EquInfo)obj;
					if(info.EquID.equals(yuaninfo.ALLID)){
						personJiaYuan(gen,isJia,yuaninfo,yuanstr);
					}
				break;
			case 3:
				//普通缘  技能
					SkillInfo skill = (SkillInfo)obj;
					if(skill.SkillID.equals(yuaninfo.ALLID)){
						personJiaYuan(gen,isJia,yuaninfo,yuanstr);
					}
				break;
			default:
				break;
			} 
		}
		
	
	}
	public static void personJiaYuan(Dizi gen, Boolean isJia,
			YuanInfo yuaninfo, String yuanstr) {
		// addtype picks the stat to change (1 HP, 2 ATT, 3 DEF, 4 MAG); any other value changes no
		// stat but still updates Fate. The amount is addValue percent of the P base, rounded by
		// Utils.myRound, e.g. a base of 200 with addValue 15 gives 30.0 before rounding.
		int addtype = Utils.getStrNum(yuaninfo.addtype);
		int addValue = Utils.getStrNum(yuaninfo.addValue);
		switch (addtype) {
		case 1:
			gen.IHP = DataUtils.getSumOrJian(gen.IHP, Utils.myRound((Utils.getStrNum(gen.PIHP)*addValue/100.0))+"", isJia);
			break;
		case 2:
			gen.IATT = DataUtils.getSumOrJian(gen.IATT, Utils.myRound((Utils.getStrNum(gen.PIATT)*addValue/100.0))+"", isJia);
			break;
		case 3:
			gen.IDEF = DataUtils.getSumOrJian(gen.IDEF, Utils.myRound((Utils.getStrNum(gen.PIDEF)*addValue/100.0))+"", isJia);
			break;
		case 4:
			gen.IMAG = DataUtils.getSumOrJian(gen.IMAG, Utils.myRound((Utils.getStrNum(gen.PIMAG)*addValue/100.0))+"", isJia);
			break;
		default:
			break;
		}
		// Prefixing "A" to yuanstr inside Fate marks the yuan as active, and subtracting strips
		// that prefix again; every occurrence is replaced. A null Fate throws
		// NullPointerException.
		if(isJia){
			gen.Fate = gen.Fate.replace(yuanstr, "A"+yuanstr);
		}else{
			gen.Fate = gen.Fate.replace("A"+yuanstr, yuanstr);
		}
		MLog.println("fate-15>"+gen.Fate);
	}
	public static void personJiangHuJiaYuan(Dizi gen, Boolean isJia,
			YuanInfo yuaninfo, String yuanstr) {
		int addtype = Utils.getStrNum(yuaninfo.addtype);
		int addValue = Utils.getStrNum(yuaninfo.addValue);
		// Same percentage arithmetic as personJiaYuan, with Fate left unchanged.
		switch (addtype) {
		case 1:
			gen.IHP = DataUtils.getSumOrJian(gen.IHP, Utils.myRound((Utils.getStrNum(gen.PIHP)*addValue/100.0))+"", isJia);
			break;
		case 2:
			gen.IATT = DataUtils.getSumOrJian(gen.IATT, Utils.myRound((Utils.getStrNum(gen.PIATT)*addValue/100.0))+"", isJia);
			break;
		case 3:
			gen.IDEF = DataUtils.getSumOrJian(gen.IDEF, Utils.myRound((Utils.getStrNum(gen.PIDEF)*addValue/100.0))+"", isJia);
			break;
		case 4:
			gen.IMAG = DataUtils.getSumOrJian(gen.IMAG, Utils.myRound((Utils.getStrNum(gen.PIMAG)*addValue/100.0))+"", isJia);
			break;
		default:
			break;
		}
	}


	public static void setValueByEqu(Dizi dizi, EquInfo info, Boolean isJia) {
		// EquType 1 adds ATT, 2 adds DEF and 3 adds HP as flat values; any other type changes only
		// SumPrice.
		int type = Utils.getStrNum(info.EquType);
		dizi.SumPrice = DataUtils.getSumOrJian(dizi.SumPrice, info.EquPrice,
				isJia);
		switch (type) {
		case 1://攻
			dizi.IATT = DataUtils.getSumOrJian(dizi.IATT, info.ATT, isJia);
			break;
		case 2://防
			dizi.IDEF = DataUtils.getSumOrJian(dizi.IDEF, info.DEF, isJia);
			break;
		case 3://生
			dizi.IHP = DataUtils.getSumOrJian(dizi.IHP, info.HP, isJia);
			break;
		default:
			break;
		}
	}
	public static void setValueBySkill(Dizi dizi, SkillInfo info, Boolean isJia) {
		float ATT = 0;
		float DEF = 0;
		float MAG = 0;
		if (info.ATT != null) {
			ATT = Float.parseFloat(info.ATT);
		}
		if (info.DEF != null) {
			DEF = Float.parseFloat(info.DEF);
		}
		if (info.MAG != null) {
			MAG = Float.parseFloat(info.MAG);
		}
		// Skill stats are multipliers of the P base, e.g. ATT 0.1 with PIATT 500 gives
		// myRound(50.0). Because of the else-if chain, only the first positive stat among ATT, DEF
		// and MAG applies.
		if (ATT > 0) {
			dizi.IATT = DataUtils.getSumOrJian(dizi.IATT, Utils.myRound(ATT
					* (Utils.getStrNum(dizi.PIATT))) + "", isJia);
		} else if (DEF > 0) {
			dizi.IDEF = DataUtils.getSumOrJian(dizi.IDEF, Utils.myRound(DEF
					* (Utils.getStrNum(dizi.PIDEF))) + "", isJia);
		} else if (MAG > 0) {
			dizi.IMAG = DataUtils.getSumOrJian(dizi.IMAG, Utils.myRound(MAG
					* (Utils.getStrNum(dizi.PIMAG))) + "", isJia);
		}
		dizi.SumPrice = DataUtils.getSumOrJian(dizi.SumPrice, info.SkillPrice,
				isJia);
	}

	public static int getJueAddValue(String juevalue, String NowValue,
			String PValue) {
		// Equal values (compared case-insensitively) return juevalue unchanged. Otherwise the
		// result is (PValue+juevalue)*max(NowValue-PValue,0)/PValue in integer arithmetic, e.g.
		// PValue 100, juevalue 20, NowValue 150 gives 120*50/100 = 60. A PValue of 0 makes the
		// division throw ArithmeticException.
		if (PValue.equalsIgnoreCase(NowValue)) {
			return Integer.valueOf(juevalue);
		} else {
			int find = getSumOrJianInt(PValue, juevalue, true)
					* getSumOrJianInt(NowValue, PValue, false)
					/ Utils.getStrNum(PValue);
			return Utils.myRound(find);
		}
	}
		 	
	
    //计算属性升级.
	public static int getUpLevel(String p_value,String h_value,String d_value)
	{	
			// Computes p*(d+1) rounded, plus h, e.g. p "10", d "2", h "5" gives 30 plus 5, which
			// is 35.
			long degree= Utils.myRound(Double.parseDouble(p_value)*(Double.parseDouble(d_value)+1));
		return (int)degree + Utils.getStrNum(h_value);
	}
	
	public static void setZhangMenJueNew(Dizi dizi,boolean isJia, Context mContext){
		DataKoujueHelper dataKoujueHelper = new DataKoujueHelper(mContext);
		// The four flat values of a single KouJueInfo row are each added to or subtracted from the
		// matching stat.
		KouJueInfo info = dataKoujueHelper.getKoujueNew();
		String xue = info.IHP;//血
		String gong = info.IATT;//IATT
		String fang = info.IDEF;//IDEF
		String nei = info.IMAG;//IMAG
		setXue(dizi, isJia, xue);
		setGong(dizi, isJia, gong);
		setFang(dizi, isJia, fang);
		setNei(dizi, isJia, nei);
	}
	
	 
	public static void setXue(Dizi dizi,boolean isJia ,String xue){
		dizi.IHP = getSumOrJian(dizi.IHP,xue, isJia);
	}
	public static void setGong(Dizi dizi,boolean isJia ,String gong){
		dizi.IATT = getSumOrJian(dizi.IATT,gong,isJia);
	}
	public static void setFang(Dizi dizi,boolean isJia ,String fang){
		dizi.IDEF = getSumOrJian(dizi.IDEF,fang, isJia);
	}
	public static void setNei(Dizi dizi,boolean isJia ,String nei){
		dizi.IMAG = getSumOrJian(dizi.IMAG,nei, isJia);
	}
	
	
	
	/**
	 * 升级时，按Skill1到Skill2的差值更新弟子属性
	 */
	public static void updateSkillInfo(SkillInfo skill1,SkillInfo skill2 ,Dizi dizi){
		float ATT = 0;
		float DEF = 0;
		float MAG = 0;
		if (skill1.ATT != null) {
			ATT = Float.parseFloat(skill1.ATT);
		}
		if (skill1.DEF != null) {
			DEF = Float.parseFloat(skill1.DEF);
		}
		if (skill1.MAG != null) {
			MAG = Float.parseFloat(skill1.MAG);
		}
		// The stat is chosen from skill1 alone, using the first positive field; the matching
		// skill2 field must then be a parseable number. SumPrice is not touched.
		if (ATT > 0) {
			dizi.IATT = getSkillValue(dizi.IATT,dizi.PIATT,skill1.ATT,skill2.ATT);
		} else if (DEF > 0) {
			dizi.IDEF = getSkillValue(dizi.IDEF,dizi.PIDEF,skill1.DEF,skill2.DEF);
		} else if (MAG > 0) {
			dizi.IMAG = getSkillValue(dizi.IMAG,dizi.PIMAG,skill1.MAG,skill2.MAG);
		}
	}
	/**
	 *  得到升级后的特力
	 * @param IATT 攻 或者 防或者 术
	 * @param PIATT 属性
	 * @param skill1Att 本级技能特力
	 * @param skill2Att 下级技能特力
	 * @return 四舍五入的特力
	 */
	public static String getSkillValue(String IATT , String PIATT ,String skill1Att,String skill2Att){
		// The change in the multiplier is scaled by the integer base, e.g. 0.10 to 0.12 with PIATT
		// 500 adds about 10. Integer.parseInt and Integer.valueOf require IATT and PIATT to be
		// whole-number strings, so "12.5" throws NumberFormatException.
		float degree = (Float.parseFloat(skill2Att)-Float.parseFloat(skill1Att))*Integer.parseInt(PIATT);
		return Utils.myRound(Integer.valueOf(IATT)+degree)+"";
	}
	/*
	 * 	隐士  1
		逐鹿  2
		大烟  3
		重蒙  4
		归心  5
		体修  10
	 */
	public static int calKismetType(String kismetType){
		int value = 0;
		// Codes 1 to 5 map to themselves and 10 maps to 6; any other code returns 0, and
		// non-numeric text throws NumberFormatException.
		int type = Integer.valueOf(kismetType);
		switch (type) {
		case 1://隐士
			value = 1;
			break;
		case 2://逐鹿
			value = 2;
			break;
		case 3://大烟
			value = 3;
			break;
		case 4://重蒙
			value = 4;
			break;
		case 5://归心
			value = 5;
			break;
		case 10://体修
			value = 6;
			break;
		default:
			break;
		}
		return value;
	}
	/**
	 * 按命格加成百分比计算加成值
	 * @param minggeValue 命格加成百分比
	 * @param baseValue 攻防术基础值
	 * @return
	 */
	public static String getKismetValue(String minggeValue , String baseValue) {
		double baseNum = Double.valueOf(baseValue);
		double mingeNum = Double.valueOf(minggeValue);
		// minggeValue is a percentage of baseValue, e.g. base "250" with "12" gives 30.0, which is
		// rounded and returned as "30".
		int value = Utils.myRound(baseNum * mingeNum / 100.0);
		return value+"";
	}
		
}
