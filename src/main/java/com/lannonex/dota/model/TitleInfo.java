/*
 * Holds one achievement title's id and its description text in Contest.
 */
package com.lannonex.dota.model;

public class TitleInfo {
	public String ID;
	/**
	 * 成就描述，例如：您已拥有【真名】的成就称号
	 */
	public String Contest;
}
