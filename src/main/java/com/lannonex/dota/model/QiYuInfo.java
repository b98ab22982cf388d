/*
 * Information shown when a general's QiYu entry is clicked: ID, time fields and experience, all as
 * Strings.
 */
package com.lannonex.dota.model;

/**
 * 点击武将奇遇的时候，显示的信息
 *
 */
public class QiYuInfo {
	
	/**奇遇id*/
	public String ID;
	public String CreateTime;
	/**武将id*/
	public String GenID;
	public String EXP;
	/**经历了多长时间*/
	public String EAT;
	/**距离奇遇有多长时间*/
	public String Hour;
	
	/**
	 * Lists all six fields; a null one prints as "null".
	 */
	@Override
	public String toString() {
		return "QiYuInfo->ID=" + ID + ",CreateTime=" + CreateTime
				+ ",GenID=" + GenID + ",EXP=" + EXP 
				+ ",EAT=" + EAT + ",Hour=" + Hour;
	}
}
