package com.lannonex.dota.util;

import android.graphics.Typeface;

/**
 * Build-wide settings of this channel's package.
 */
public class Constant {
	/**
	 * Application id sent to the game server on entry; characters 3..5 are the channel code
	 * ("01" the carrier sign-in, "02" and "04" other channels' start and sign-in paths).
	 */
	public static String appid = "10001";

	/** UserInfo method that checks the sign-in platform's user id and returns the game UID. */
	public static String mopPlateLogin = "MopPlateLogin";
	public static String mopPlateAction = "http://tempuri.org/IUserInfo/MopPlateLogin";

	/** Length that clip coordinates are given in, mapped onto the picture's own size. */
	public static int GuDingLength = 480;

	/** Face for all game text; null keeps the system's default face. */
	public static Typeface typeFaceLuoli;
}
