/*
 * Integer constants in an interface, implicitly public static final; five of the eight equal 5.
 */
package com.lannonex.dota.util;

public interface LevelUtils {
	int XUEZHANLEVEL = 10;
	int SAODANGLEVEL = 15;
	
	
	
	int ONEKEYSTRONGLEVEL = 6;
	
	int JIANGHUSAODANGLEVEL = 5;
	
	int PEIYANGTENLEVEL = 5;
	
	int YINGLIANGDUOLEVEL = 5;
	
	int TONGRENLEVEL = 5;
	
	int KOUJUELEVEL = 5;
}
