/*
 * One list row pairing a player name with GoldDealNum, their gold-deal count.
 */
package com.lannonex.dota.model;

public class MammonListInfo {
	public String GroupName;
	/**
	 * 点金次数
	 */
	public String GoldDealNum;
}
