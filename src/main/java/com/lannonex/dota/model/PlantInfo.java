/*
 * Flat record of seven plots. For each index 1 to 7 it holds land type, seed grade, planting time,
 * Land, LandRed, GenID and PlantValue as numbered String fields, plus a watering count.
 */
package com.lannonex.dota.model;

public class PlantInfo {
	public String ID;
	public String GroupID;
	public String CreateTime;
	/**第一块地的土地类型*/
	public String landType1;
	/**
	 * Fields ending in the same digit describe the same plot. There is no array, so code that
	 * picks a plot by index must map the number to these names itself.
	 */
	public String landType2;
	public String landType3;
	public String landType4;
	public String landType5;
	public String landType6;
	public String landType7;
	public String SeedGrade1;
	public String SeedGrade2;
	public String SeedGrade3;
	public String SeedGrade4;
	public String SeedGrade5;
	public String SeedGrade6;
	public String SeedGrade7;
	/**第一块地种植的时间*/
	public String LandTime1;
	public String LandTime2;
	public String LandTime3;
	public String LandTime4;
	public String LandTime5;
	public String LandTime6;
	public String LandTime7;
	/**第一块地的第一个位置的武将红装等级*/
	public String Land1;
	public String Land2;
	public String Land3;
	public String Land4;
	public String Land5;
	public String Land6;
	public String Land7;
	
	public String LandRed1;
	public String LandRed2;
	public String LandRed3;
	public String LandRed4;
	public String LandRed5;
	public String LandRed6;
	public String LandRed7;
	
	/**
	 * GenID1 to GenID7 follow the same per-plot numbering.
	 */
	public String GenID1;
	public String GenID2;
	public String GenID3;
	public String GenID4;
	public String GenID5;
	public String GenID6;
	public String GenID7;
	
	public String PlantValue1;
	public String PlantValue2;
	public String PlantValue3;
	public String PlantValue4;
	public String PlantValue5;
	public String PlantValue6;
	public String PlantValue7;
	/**
	 * 已经浇水的次数
	 */
	public String PlantYLNum;
}
