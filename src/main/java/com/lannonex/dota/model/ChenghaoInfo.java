package com.lannonex.dota.model;

/**
 * 
 * 武将称号信息
 *
 */
public class ChenghaoInfo {

	/**
	 * Level and price values are strings and must be parsed before arithmetic.
	 */
	public String TitleID;			//称号ID
	public String TitleName;		//称号名称
	public String NowLevel;			//当前等级
	public String UpgradeCON;		//升级价格
	public String UpgradeVIG;		//升级后可增加的属性值
	public String GetVIG;			//激活后可获得的武力值

}
