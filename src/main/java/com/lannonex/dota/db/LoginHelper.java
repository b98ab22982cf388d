package com.lannonex.dota.db;

import android.content.Context;

/**
 * Login records go to the "suiSqlite" database through LoginConnectiongManage. LoginActivity only
 * creates it.
 */
public class LoginHelper {
	private LoginConnectiongManage cn = null;

	public LoginHelper(Context context) {
		cn = LoginConnectiongManage.getInstance(context);
	}
}
