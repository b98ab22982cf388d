/*
 * One ranking entry holding a player's rank, remaining attempts, power and gainable power as
 * Strings; GenRank and Status carry no documented values.
 */
package com.lannonex.dota.model;

public class LunJianInfo {
	public String ThreeGenID;
	/**
	 * 排名
	 */
	public String Ranking;
	/**
	 * 剩余论剑次数
	 */
	public String PKCount;
	/**
	 * 用户id
	 */
	public String GroupID;
	/**
	 * 用户名称
	 */
	public String GroupName;
	/**
	 * 帝号等级
	 */
	public String Level;
	/**
	 * 用户战力
	 */
	public String Integration;
	/**
	 * 可获得战力
	 */
	public String GetIntegration;
	public String GenRank;
	public String Status;
}
