package com.lannonex.dota.model;

public class FriendInfo {
	// <ID>2942</ID> <GroupID>65002</GroupID><FromID>20001</FromID><istype>1</istype><type>3</type>
	public String GroupID;// 好友ID
	public String FromGroupID;// 由谁添加
	public String GroupName;// 公会名称
	public String Level;// 公会等级
	/**
	 * "1" means online and "0" offline, compared as strings.
	 */
	public String istype;// 是否在线 1在线 0不在线
	public String Type;// 血量下降百分比
	public String ID;
}
