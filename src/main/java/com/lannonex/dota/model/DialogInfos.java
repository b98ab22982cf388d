package com.lannonex.dota.model;

public class DialogInfos {

	/****** 书籍信息 *********/
	public String id;//ID
	public String num;//BookCount
	/****** 残章模板信息 *********/
	public int type;//类型 0为装备，1为残章模板
	public String only_id;//残章对应的SkillID
	public String name;//残章对应的SkillName
	public String index_CZ;//残章对应的等级
	public String explain;//残章描述
	public String ATT="0";//攻击力加成
	public String DEF="0";//防御力加成
	public String HP="0";//生命值加成
	public String STR="0";//力量值
	public String MAG="0";//魔法值加成
	public String Price="0";//价格
	public String Rank="0";//品阶
	public String value="";//残章对应的文本
	public String skillType="0";//残章对应的技能类型(1,2,3,4)
	/****** 装备残章 *********/
	public String equType="0";//装备ID

	/**
	 * The bonus fields default to "0" and value defaults to "", so unset ones parse as zero. id,
	 * num, only_id, name, index_CZ and explain stay null.
	 */
	public DialogInfos() {
	}

	public DialogInfos(String id, String num) {
		this.id = id;
		this.num = num;
	}
}
