package com.lannonex.sdk.data;

/**
 * 登陆用户的基本信息
 * 
 */
public class UserTO extends DataBase {
	
	// 用户ID
	public String mid;
	// 用户名
	public String userName;
	// 用户token
	public String token;
	// 会员号
	public String memberNum;
	// 最近一次登录时间
	public long lastLoginTime=-1;
	// 最近一次登录时间
	public String lastLoginTimeStr;
	// 用户是否绑定手机
	public boolean isBindMobile = false;
	// 论坛地址
	public String forum_url;
	// 用户等级
	public int level;
	public String channel_url;
	//是否是快速用户
	public boolean isFast;
	// 用户图标地址
	public String icon;
	// 用户昵称
	public String nickName;
	// 用户创建时间
	public long createdDate;
	// 密码
	public String password;
	//支付密码
	public String mm;
	//登录状态
	public String loginStr;
	//是否存在支付密码
	public boolean isPayPassword;
	//问题
	public String question;
	//性别
	public String gender;
	//总充值
	public double chargeMoney;
	//最后充值时间
	public String chargeTime;
	//总消费
	public double consumeMoney;
	//消费时间
	public String consumeTime;
	public String mobile_num;
}
