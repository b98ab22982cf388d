/*
 * Keeps the saved accounts in one SQLite table behind a single process-wide helper that
 * getInstance creates on first use. saveUser writes or overwrites a row keyed by user name.
 * getAllUser reads every row back ordered by LAST_LOGIN_TIME descending. updateUserPassword
 * rewrites the password of the rows that share a MID.
 */
package com.lannonex.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lannonex.sdk.data.UserTO;

/**
 * The accounts saved on this device for quick login, one row per user name, newest login first.
 */
public class DatabaseUtil extends SQLiteOpenHelper {
	private static final String TABLE = "users";
	private static DatabaseUtil sInstance;

	private DatabaseUtil(Context context) {
		super(context, "mop_sdk.db", null, 1);
	}

	/**
	 * Synchronized so that two threads asking at once still share one helper; the application
	 * context is kept rather than the caller's, so the static field holds no activity.
	 */
	public static synchronized DatabaseUtil getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new DatabaseUtil(context.getApplicationContext());
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (USER_NAME TEXT PRIMARY KEY, MID TEXT,"
				+ " PASSWORD TEXT, IS_FAST INTEGER, LAST_LOGIN_TIME INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Adds the user, or replaces the saved one of the same user name. */
	public void saveUser(UserTO to) {
		ContentValues values = new ContentValues();
		values.put("USER_NAME", to.userName);
		values.put("MID", to.mid);
		values.put("PASSWORD", to.password);
		values.put("IS_FAST", to.isFast ? 1 : 0);
		values.put("LAST_LOGIN_TIME", to.lastLoginTime);
		// USER_NAME is the primary key, so CONFLICT_REPLACE drops any row with the same name
		// before inserting this one; logging in again with an account refreshes its row instead of
		// adding a second one.
		getWritableDatabase().insertWithOnConflict(TABLE, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The saved users, newest login first; empty when there are none. */
	public UserTO[] getAllUser() {
		Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null,
				"LAST_LOGIN_TIME DESC");
		try {
			// The array is sized from the row count before the loop, so with no rows the result is
			// an empty array, never null.
			UserTO[] users = new UserTO[c.getCount()];
			for (int i = 0; c.moveToNext(); i++) {
				UserTO to = new UserTO();
				to.userName = c.getString(c.getColumnIndexOrThrow("USER_NAME"));
				to.mid = c.getString(c.getColumnIndexOrThrow("MID"));
				to.password = c.getString(c.getColumnIndexOrThrow("PASSWORD"));
				// Any stored value other than 1 reads back as false.
				to.isFast = c.getInt(c.getColumnIndexOrThrow("IS_FAST")) == 1;
				to.lastLoginTime = c.getLong(c.getColumnIndexOrThrow("LAST_LOGIN_TIME"));
				users[i] = to;
			}
			return users;
		} finally {
			// The finally block closes the cursor even when a column is missing and
			// getColumnIndexOrThrow throws.
			c.close();
		}
	}

	public void updateUserPassword(String mid, String password) {
		ContentValues values = new ContentValues();
		values.put("PASSWORD", password);
		// Rows are matched by MID, not by user name, so every saved row with that MID gets the new
		// password; when no row matches, nothing changes.
		getWritableDatabase().update(TABLE, values, "MID = ?", new String[] { mid });
	}
}
