package com.lannonex.dota.model;

/**
 * Every value, numeric ones included, is kept as a string, so callers parse before comparing.
 */
public class AddFriendInfo {
	public String UID;// 组队ID
	public String GroupName;// 公会名称
	public String Level;// 公会等级
	public String VipLevel;// vip等级
	public String GroupID;// 公会ID
	public String Content;// 申请留言
	public String AreaID;//区域ID
}
