package com.lannonex.dota.model;

/**
 * 我要奇遇配置信息
 *
 */
public class QiYuConfigInfo {
	/**武将id*/
	public String GenID;
	/**武将等级*/
	public String GenLevel;
	/**等级*/
	public String NewLevel;
	/**奇遇经验*/
	public String EXP;
}
