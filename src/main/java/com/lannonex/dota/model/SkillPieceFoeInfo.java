/*
 * Opponent row for fragments, holding player, level, general id, daily fragment count and silver
 * as Strings.
 */
package com.lannonex.dota.model;

public class SkillPieceFoeInfo {
	public String GroupID;
	public String GroupName;
	public String Level; 
	public String FoeGenID;
	/**
	 * 今日提供碎片碎片数量
	 */
	public String CZ_Number;
	public String Silver;
}
