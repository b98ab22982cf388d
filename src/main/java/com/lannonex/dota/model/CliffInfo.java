package com.lannonex.dota.model;

public class CliffInfo {

	public int CallON;// 能否点击承包(结构体Data参数)
	public int CallONNum;// 被承包次数
	public int Totality;// 采矿总数量
	public String ClickTime;// 点击时间
	public String Goods;// 获取那些东西
	/**
	 * Unlike most models here, the flags and counts are ints, not strings.
	 */
	public int isok;// 是否拥有皇家矿场权限(只能点进来才会有这一项)

}
