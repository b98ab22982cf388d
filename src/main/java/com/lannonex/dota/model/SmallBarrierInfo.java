/*
 * Describes one small stage: order, suggested level, stamina cost, experience, silver and prestige
 * rewards, PK record and boss flag, all held as Strings.
 */
package com.lannonex.dota.model;

/**
 * 小关卡对象
 *
 */
public class SmallBarrierInfo {

	public String SmallBarrierID;
	/**
	 * 关联的武将id,如果这个字段没有值，表示不关联任何武将，就是点击之后能直接挑战小关卡
	 */
	public String FirstFoeID;
	public String OrderNumber;
	public String SmallBarrierName;
	public String SuggestLevel;
	/**
	 * 所需体力
	 */
	public String NeedVIT;
	public String GetEXP;
	public String GetSilver;
	public String GetPrestige;
	public String Description;
	/**
	 * IsPK, PKCount and Record sit beside MaxPK, but only MaxPK has documented empty behaviour.
	 */
	public String IsPK;
	/**
	 * pk信息如果非空就会显示pk信息
	 */
	public String MaxPK;
	public String PKCount;
	public String Record;
	/**
	 * 是boss关
	 */
	public String IsBoss;
	/**
	 * 过此关的时候获得的物品id
	 */
	public String GetThing;
	
}
