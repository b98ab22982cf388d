/*
 * One live fight row holding player id, name, damage and attack count, all as Strings.
 */
package com.lannonex.dota.model;

public class RealTimePkDataInfo {
	
	/**
	 * 用户id
	 */
	public String GroupID;
	
	/**
	 * 用户名字
	 */
	public String GroupName;
	
	/**
	 * 伤害值
	 */
	public String HarmHP;
	
	/**
	 * 攻击次数
	 */
	public String AttackNum;
	
}
