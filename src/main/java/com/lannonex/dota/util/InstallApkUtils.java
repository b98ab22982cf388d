package com.lannonex.dota.util;

import java.io.IOException;

/**
 * Starts an activity of another installed package.
 */
public class InstallApkUtils {

	/** Runs "am start" for packageName/className; returns whether the command could be run. */
	public static boolean startApk(String packageName, String className) {
		try {
			Runtime.getRuntime().exec(new String[] { "am", "start", "-n", packageName + "/" + className });
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
