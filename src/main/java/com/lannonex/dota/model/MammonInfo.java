package com.lannonex.dota.model;

/**
 * 太白金星
 */
public class MammonInfo {
	/**
	 * 剩余点石成金次数
	 */
	public String num;
	/**
	 * 已经挂机的时间秒
	 */
	public String time;
}
