/*
 * Holds three remaining times, a use count and the server's current time, all as unparsed Strings.
 */
package com.lannonex.dota.model;

public class JiShiInfo {
	/**
	 * 悟力剩余时间
	 */
	public String bailiTime;
	/**
	 * 实力剩余时间
	 */
	public String shiliTime;
	/**
	 * 万鲲（顽劣）剩余时间
	 */
	public String wanliTime;
	/**
	 * 实力使用次数
	 */
	public String shiliCount;
	/**
	 * 服务器当前时间
	 */
	public String serverNowTime;
}
