/*
 * Opens the SQLite database "suiSqlite" through one shared instance and forwards inserts, updates,
 * deletes and queries to the handle that openRead or openWrite last stored in mDb. The nested
 * helper builds the tables via TableManage when the file is first created. Callers open, do their
 * work, then close, which clears mDb so a new open is needed before the next call; tabbleIsExist
 * fetches its own handle instead.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LoginConnectiongManage {
	
	private SQLiteDatabase mDb;
	private static final byte[] _writeLock = new byte[0];
	private static final String DATABASE_NAME = "suiSqlite";
	private DatabaseHelper mDbHelper;
	/**
	 * Volatile so the double-checked creation in getInstance publishes a fully built object to
	 * other threads.
	 */
	private static volatile LoginConnectiongManage connctiongManage;
	
	private LoginConnectiongManage(Context ctx){
		mDbHelper = new DatabaseHelper(ctx);
	}
	
	public static LoginConnectiongManage getInstance(Context ctx){
		if(connctiongManage==null){
			// Locks on the DATABASE_NAME constant; the inner check stops two racing threads from
			// each creating an instance, and only the first caller's Context is kept.
			synchronized(DATABASE_NAME){
				if(connctiongManage==null){
					connctiongManage = new LoginConnectiongManage(ctx);
				}
			}
		}
		return connctiongManage;
	}
	
	public SQLiteDatabase openRead()throws SQLException {
		mDb = mDbHelper.getReadableDatabase();
		return mDb;
	}
	public SQLiteDatabase openWrite()throws SQLException {
		synchronized (_writeLock) {
			mDb = mDbHelper.getWritableDatabase();
		}
		return mDb;
	}
	
	/**
	 * This method and the ones below it need mDb to have been set by openRead or openWrite since
	 * the last close.
	 */
	public long insert(String tableName,ContentValues initialValues){
		return mDb.insert(tableName, null, initialValues); 
	}
	public boolean update(String tableName,ContentValues updateValues,String where) {
		// True when at least one row changed; the where text is used as given, with no bound
		// arguments.
		return mDb.update(tableName, updateValues, where, null) > 0;
	}
	public boolean delete(String tableName,String where) {
		return mDb.delete(tableName, where, null) > 0;
	}
	public Cursor get(String tableName,String[] cols,String where,String orderBy)throws SQLException {
		Cursor mCursor =mDb.query(true, tableName, cols, where,null, null, null, orderBy, null); 
		if (mCursor != null) {
			// Callers can read columns at once; an empty result leaves no current row, so check
			// getCount first.
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	public Cursor list(String tableName,String[] cols,String where,String orderBy)throws SQLException {
		Cursor mCursor =mDb.query(true, tableName, cols, where,null, null, null, orderBy, null); 
		return mCursor;
	}
	public Cursor list(String tableName,String[] cols,String where,String orderBy,String limit)throws SQLException {
		Cursor mCursor =mDb.query(true, tableName, cols, where,null, null, null, orderBy, limit); 
		return mCursor;
	}
	
	public void close(){
		mDbHelper.close();
		mDb = null;
	}
	
	public boolean tabbleIsExist(String tableName){
		boolean result = false;
		if(tableName ==null){
			return false; 
		}
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = mDbHelper.getReadableDatabase(); 
			String sql = "select * from "+tableName.trim() ; 
			cursor = db.rawQuery(sql, null); 
			// Returns true only when the first row's first column reads as a positive int; a
			// missing table makes rawQuery throw, and the catch turns that into false.
			if(cursor.moveToNext()){
				int count = cursor.getInt(0);
				if(count>0){
					result = true;
				}
			}
			if(db!=mDb){
				db.close();
			}
		} catch (Exception e) {
			result = false;
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(db!=null && db!=mDb){
				db.close();
			}
		}
		return result;
	}
	
	public DatabaseHelper getDatabaseHelper(){
		return mDbHelper;
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper {
		private Context context;
		private static final int DATABASE_VERSION = 1;

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			new TableManage(db, context).create(DATABASE_VERSION);
			
			connctiongManage.mDb = db;
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			new TableManage(db, context);
			connctiongManage.mDb = db;
		}
	}
}
