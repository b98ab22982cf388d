package com.lannonex.dota.model;

/**
 * The flags are the text "1" or "0", not booleans.
 */
public class LingJiangInfo {
	/**
	 * 太白兑换的物品，总共可以领奖次数
	 */
	public String Num;
	/**
	 * 1:显示按钮 0:隐藏按钮
	 */
	public String ShowBtn;
	/**
	 * 1:显示物品 0:隐藏物品
	 */
	public String ShowItem;
}
