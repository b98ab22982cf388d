package com.lannonex.dota.model;

public class GongGaoInfo {
// <ID>1</ID><Title>公会捐献火爆进行中!!!免费刷新连击!!!</Title>
//<CreateTime>2014/12/7 0:00:00</CreateTime>
//<Content>公会捐献火爆进行中,2500(公会等级)*0.125(奖应数值)=312颗石头都覆盖VIP12!!!</Content>
	public String ID;// 公告ID
	public String Title;// 公告标题
	public String Content;// 公告内容
	public String CreateTime;// 创建时间
	/**
	 * The sense is inverted: "1" means it cannot be deleted and "0" means it can.
	 */
	public String ISdel;// 公告是否可以删除 1不可以 0可以
	public String ClickLink;// 可点击连接
	public String Tsprt;
}
