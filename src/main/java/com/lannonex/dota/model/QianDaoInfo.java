package com.lannonex.dota.model;

/**
 * ID here is a claim state, 1 or 2, not an identifier.
 */
public class QianDaoInfo {
	
	/**
	 * 当前累计签到次数
	 */
	public String Num;
	
	/**
	 * 领奖情况：1为未领取 2为已经领取
	 */
	public String ID;
	
}
