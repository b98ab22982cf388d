/*
 * One reinforcement entry holding ids, an add type and value, text, and ALLID for every id that
 * has appeared.
 */
package com.lannonex.dota.model;

/**
 * 援兵
 *
 */
public class YuanInfo {
	public String ID;
	public String GenID;
	public String NtypeID;
	public String addtype;
	public String addValue;
	public String explain;
	/**
	 * 总共出现过的援兵id
	 */
	public String ALLID;
}
