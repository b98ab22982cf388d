/*
 * Mutable holder for one goods entry with public String fields only; counts and prices such as
 * GoodsNum and GoodsPrice stay text and must be parsed before any arithmetic.
 */
package com.lannonex.dota.model;

public class GoodsInfo {
	
	public String ID;
	public String ID1;
	public String GroupID;
	public String name;
	public String GoodsID;
	public String goodsValue;
	public String explain;
	public String GoodsNum;
	public String GoodsPrice;
	public String PrimeCost;
    public String Glevel;
    public String GVIP;
    /**
     * 物品状态（0 隐藏 1显示）
     */
    public String state;
    /**
     * 至尊商城拍卖品，是否是消息（0 不是 1是）
     */
    public String notify;
}
