/*
 * Two colour constants as hex strings in #rrggbb form.
 */
package com.lannonex.dota.util;

public class MyColor {
	public static final String SuoYouColor = "#4c2b00";
	public static final String QHColor = "#fad280";
}
