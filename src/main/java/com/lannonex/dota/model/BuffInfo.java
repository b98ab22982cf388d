/*
 * Holds one buff entry with its card, icon and buff identifiers and the pixel position of its
 * icon; toString omits kapaiID.
 */
package com.lannonex.dota.model;

/**
 * 
 * 武将BUFF数据
 */
public class BuffInfo {

	public String kapaiID;
	public String skillID;		//图标ID
	public String typeID;		//BUFFID
	public int position_x;		//BUFF绘制位置X坐标
	public int position_y;		//BUFF绘制位置Y坐标
	
	@Override
	public String toString() {
		
		return "skillID="+skillID+","
				+"typeID="+typeID+","
				+"x="+position_x+","
				+"position_y="+position_y;
	}
}
