package com.lannonex.dota.model;

import java.io.Serializable;

public class CanzhangInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
	 * Changing it makes earlier serialized data unreadable.
	 */
	private static final long serialVersionUID = 2037711032740510670L;
//	<SID>906</SID><SLevel>3</SLevel><SName>大商人</SName>
	public String SkillID;// 残章所对应技能的ID
	/**
	 * The tier counts below are plain ints and default to 0 until set.
	 */
	public int MouldCount;// 残章模板计数
	public int CZ_Count;// 体系数量+1 残章一级模板到N级模板
	public int CZ_1_Count;// 一阶残章数量
	public int CZ_2_Count;// 二阶残章数量
	public int CZ_3_Count;// 三阶残章数量
	public int CZ_4_Count;// 四阶残章数量
	public int CZ_5_Count;// 五阶残章数量
	public int CZ_6_Count;// 六阶残章数量
	public int CZ_Have;// 持有残章数量
	public String skillDirections;// 描述
	public String SkillName;// 残章对应技能名称
	public String CZ_Price;// 购买残章所需元宝
	public String STR;// 获得的力量值
	public String HaveSkill;// 是否拥有该卡牌
	public String SkillRank;// 该残章所对应技能的品阶
	public String SkillType;// 残章所对应的技能类型
	public boolean isCanPinghe=false;//是否可以拼合
	/*******主动技能*********/
	public String ATT;  //攻击力加成
	public String DEF;  //防御力加成
	public String MAG;  //魔法值加成
}
