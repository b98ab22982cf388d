/*
 * Mutable static SDK settings; the ids start at zero and debug mode off.
 */
package com.lannonex.dota.util;

public class UCSdkConfig {

	public static int cpId = 0;		//请填写自己申请的cpId
	public static int gameId = 0;		//请填写自己申请的gameId
	public static int serverId = 0;	//请填写自己申请的serverId
	
	public static boolean debugMode = false;
}
