/*
 * One constellation ranking row holding player id, name, level, stars gained and stage reached,
 * all as Strings.
 */
package com.lannonex.dota.model;

public class XzPaiHangInfo {
	/**
	 * 用户id
	 */
	public String GroupID;
	/**
	 * 用户名字
	 */
	public String GroupName;
	/**
	 * 星座等级
	 */
	public String Level;
	/**
	 * 星宫星数
	 */
	public String GetStar;
	/**
	 * 打破第几关
	 */
	public String Barrier;
}
