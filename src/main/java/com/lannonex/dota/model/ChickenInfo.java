package com.lannonex.dota.model;

/**
 * 金鸡活动返回实体
 */
public class ChickenInfo {
	public String createtime;// 服务器当前时间
	public String thisTime;// 当前时间
	/**
	 * "1" means claimable and "0" means not. Compare as strings.
	 */
	public String isok;// 是否可以领取;1可以，0不可以
}
