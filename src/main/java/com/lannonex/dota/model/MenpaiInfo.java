/*
 * Player summary of resources, stamina and reputation with their maxima, recovery timings and
 * guide flags, mostly as Strings but with labashu and isNeedYindao as ints.
 */
package com.lannonex.dota.model;

public class MenpaiInfo {
	public String groupWeiwang;
	/**财富*/
	public String groupYinliang;
	public String groupYinliangDesc;
	/**体力*/
	public String groupTili;
	/**声望*/
	public String groupYuanqi;
	/**至尊元宝*/
	public String groupYuanbao;
	public String groupYuanbaoDesc;
	public String groupDegree;
	/**门派名称*/
	public String groupName;
	public String groupId;
	/**徒子徒孙*/
	public String groupDizi;
	/**
	 * 流星数量
	 */
	public String chuangShuNum;
	public String putong_dan;
	public String mizhi_dan;
	public String maxgroupTili;
	public String maxgroupYuanqi;
	public String groupVip;
	public String all_price;
	/**
	 * 多少次流星所有体力恢复完，字符串形式表示数字例如:3
	 */
	public String allTiLiTime;
	/**
	 * 多少次流星所有声望恢复完，字符串形式表示数字例如:3
	 */
	public String allYuanQiTime;

	//下次流星，多少分钟体力恢复一点
	public String nextTiLiTime;
	//下次流星，多少分钟声望恢复一点
	public String nextYuanQiTime;

	/**
	 * labashu and isNeedYindao are int, so they default to 0 rather than null when never set.
	 */
	public int labashu;

	public int isNeedYindao;
	public String isShouchong;

	/**1=A组引导，2=B组引导**/
	public String qishi="0";


	public String pyd;

	/**
	 * Adds nothing: it returns Object's class-name-and-hash text, not the field values.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
