/*
 * Groups one damage-ranking result: a list of per-player damage rows plus three single-record
 * sections for the previous rank, a kill and the final standing, all held as String fields.
 */
package com.lannonex.dota.model;

import java.util.List;

public class HarmHPRankingInfo {

	/**
	 * Rows keep the order they were added in; this class never sorts them by HarmHP.
	 */
	public List<HarmHpInfo> list;
	public LastInfo lastInfo;
	public FinalKill finalKill;
	public FinalInfo finalInfo;
	
	/**
	 * 杀死具体信息
	 */
	public class FinalKill{
		/**
		 * 排名
		 */
		public String level;
		/**
		 * 帝号
		 */
		public String GroupName;
		/**
		 * 伤害值
		 */
		public String HarmHP;
		/**
		 * 英雄id	
		 */
		public String GroupID;
	}
	
	/**
	 * 伤害排名上一位的信息
	 */
	public class LastInfo{
		/**
		 * 铜钱战斗力
		 */
		public String LastPK;
		/**
		 * 玩家等级
		 */
		public String BroLevel;
		/**
		 * 战斗力差
		 */
		public String Duration;
	}
	/**
	 * 最后信息
	 */
	public class FinalInfo {
		/**
		 * 与前一名铜钱差距
		 */
		public String Duration;
		public String HarmHP;
		public String AttackNum;
		public String Ranking;
		/**
		 * 玩家铜钱战斗力
		 */
		public String pyd;
		/**
		 * 用户银两
		 */
		public String Silver;
	}


	/**
	 * Inner rather than static, so new HarmHpInfo() needs an enclosing HarmHPRankingInfo instance,
	 * and so do the other three nested classes.
	 */
	public class HarmHpInfo {
		
		public String GroupID;//用户id
		public String GroupName;//用户名字
		public String Level;//等级
		public String HarmHP;//造成伤害
	}
}
