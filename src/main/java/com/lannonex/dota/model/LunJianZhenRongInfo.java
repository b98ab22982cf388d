/*
 * Describes one general slot in a lineup, with its position, level, quality, stats and experience
 * as Strings. Beside the SkillID and EquID strings it also holds three SkillInfo and three EquInfo
 * object references.
 */
package com.lannonex.dota.model;

public class LunJianZhenRongInfo {
	public String ID;
	public String GroupID;
	/**
	 * 如果为空就是没上阵，否则就是上阵中的武将id
	 */
	public String GenId;
	public String GenName;
	/**
	 * 武将等级
	 */
	public String GenLevel;
	/**
	 * 武将品质
	 */
	public String GenRank;
	/**
	 * 次序号 0-2为前排中排后排的位置
	 */
	public String GenOrderNum;
	/**
	 * 技能ID，没有就表示没有学习该技能
	 */
	public String SkillID;
	public String SkillLevel;
	public String EquID;
	public String EquLevel;
	public String IATT;
	public String IDEF;
	public String IMAG;
	public String IHP;
	public String RefiningLevel;
	public String IsUse;
	public String GenEXP;
	public String GenNexEXP;
	public String GenSumEXP;
	public String Phase;
	public String GenPrice;
	public String CAP;
	public String EquPrice;
	public String book;
	public String SkillPrice;
	/**
	 * 是武将的铜钱战斗力
	 */
	public String pyd;
	/**
	 * 1：已损伤；0：未损伤
	 */
	public String Fate;
	
	/**
	 * These six references are separate from the String fields; nothing here keeps skill1 in step
	 * with SkillID or equ1 with EquID.
	 */
	public SkillInfo skill1;
	public SkillInfo skill2;
	public SkillInfo skill3;
	public EquInfo equ1;
	public EquInfo equ2;
	public EquInfo equ3;
}
