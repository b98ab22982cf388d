/*
 * Serializable record of one Kismet item. All fields are Strings except Place, an int that
 * defaults to 0 when not assigned.
 */
package com.lannonex.dota.model;

import java.io.Serializable;

public class MingGeInfo implements Serializable {
	/**
	 * A fixed serial version keeps Java serialization stable.
	 */
	private static final long serialVersionUID = 1080977848808779231L;
	
	public String ID;
	public String GenID;
	public String KismetID;
	public String KismetName;
	public String Kismetgrade;
	public String KPrice;
	public String KismetValue;
	public String KismetEXP;
	public String KismetType;
	public String KismetArea;
	public String KismetLV;
	public String IsDelete;
	/**
	 * 是否是背包的物品，如果是才有这个值
	 */
	public int Place;
}
