/*
 * Holds screen size fields that start at zero, and fixed constants for a 480 by 800 reference
 * layout.
 */
package com.lannonex.dota.util;

public class ConstantUtil {

	public static int SCREEN_W = 0;
	public static int SCREEN_H = 0;

	public static final float PI = 3.1415925f;
	public static final float STANDARD_WIDTH = 480.0f;
	public static final float STANDARD_HEIGHT = 800.0f;

}
