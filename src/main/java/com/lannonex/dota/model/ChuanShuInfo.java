package com.lannonex.dota.model;

public class ChuanShuInfo {

	public String ID;// ID
	public String title;// 群发标题
	public String Content;// 群发内容
	public String Time;// 群发时间
	public String FromID;// 群发ID
	public String ISOK;// 是否已读;1已读 0未读；
	public String Type;// 1系统发送 2组队发送 3公会发送,

	/**
	 * Only meaningful for guild mass mail, that is when Type is "3".
	 */
	public String GroupID;// 邮件发送公会ID。如果为公会群发，需要显示此信息。

}
