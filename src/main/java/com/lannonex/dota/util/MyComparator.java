/*
 * Orders records of four model classes by the star count Utils returns for each record's rank
 * string, breaking ties by the numeric level. isDown, fixed in the constructor, gives descending
 * order when true and ascending when false; a null isDown throws when unboxed.
 */
package com.lannonex.dota.util;

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.HunPoInfo;
import com.lannonex.dota.model.SkillInfo;

import java.util.Comparator;

public class MyComparator implements Comparator{

	private Boolean isDown;

	public MyComparator(Boolean isDown) {
		super();
		this.isDown = isDown;
	}

	/**
	 * Both arguments must be the class of arg0, or the cast throws ClassCastException; any other
	 * class leaves all values 0 and compares equal. A null level counts as 0, and HunPoInfo
	 * compares by rank alone. With isDown true, ranks 3 and 5 give 5.compareTo(3) = 1, so the
	 * higher rank sorts first.
	 */
	@Override
	public int compare(Object arg0, Object arg1) {
		Integer rank1 = 0;
		Integer rank2 = 0;
		Integer GenLevel1 = 0;
		Integer GenLevel2 = 0;
		if(arg0 instanceof Dizi){
			Dizi dizi1 = (Dizi) arg0;
			Dizi dizi2 = (Dizi) arg1;
			rank1 = Utils.getStarNum(dizi1.GenRank);
			rank2 = Utils.getStarNum(dizi2.GenRank);
			GenLevel1 = (dizi1.GenLevel == null ? 0 : Integer.parseInt(dizi1.GenLevel) );
			GenLevel2 = (dizi2.GenLevel == null ? 0 : Integer.parseInt(dizi2.GenLevel));

		}else if(arg0 instanceof HunPoInfo){
			HunPoInfo hunpo1 = (HunPoInfo) arg0;
			HunPoInfo hunpo2 = (HunPoInfo) arg1;
			rank1 = Utils.getStarNum(hunpo1.GenRank);
			rank2 = Utils.getStarNum(hunpo2.GenRank);		
		}else if(arg0 instanceof EquInfo){
			EquInfo equ1 = (EquInfo) arg0;
			EquInfo equ2 = (EquInfo) arg1;
			rank1 = Utils.getStarNum1(equ1.EquRank);
			rank2 = Utils.getStarNum1(equ2.EquRank);
			GenLevel1 = (equ1.EquLevel == null ? 0 : Integer.parseInt(equ1.EquLevel) );
			GenLevel2 = (equ2.EquLevel == null ? 0 : Integer.parseInt(equ2.EquLevel));
		}else if(arg0 instanceof SkillInfo){
			SkillInfo skill1 = (SkillInfo) arg0;
			SkillInfo skill2 = (SkillInfo) arg1;
			rank1 = Utils.getStarNum1(skill1.SkillRank);
			rank2 = Utils.getStarNum1(skill2.SkillRank);
			GenLevel1 = (skill1.SkillLevel == null ? 0 : Integer.parseInt(skill1.SkillLevel) );
			GenLevel2 = (skill2.SkillLevel == null ? 0 : Integer.parseInt(skill2.SkillLevel));
		}
		int i = 0;
		if(!isDown){
			i = rank1.compareTo(rank2);	
			if(i==0){
				i = GenLevel1.compareTo(GenLevel2);	
			}	
		}else{
			i = rank2.compareTo(rank1);	
			if(i==0){
				i = GenLevel2.compareTo(GenLevel1);	
			}
		}
		return i;	
	}
}
