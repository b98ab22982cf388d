/*
 * Gives process-wide access to the app's SQLite file. A lazily created singleton wraps a
 * SQLiteOpenHelper, while the open SQLiteDatabase sits in a static field shared by the instance
 * and the static file methods. Inserts, updates and deletes open it writable on first use and
 * queries open it readable; close() drops it so that the next call reopens it. copyDatabase
 * overwrites the file with a bundled raw resource and builds tables through TableManage, and
 * deleteDb removes the file. Both use the paths set by the most recent getInstance call.
 */
package com.lannonex.dota.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.SuiApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataManage {
	private static final String DATABASE_NAME = "Sqlite";

	private static final int DATABASE_VERSION = 1;

	private static DataManage connctiongManage;
	public static String PACKAGE_NAME = "com.lannonex.dota.ui";
	/**
	 * Environment.getDataDirectory() is normally "/data", giving
	 * "/data/data/com.lannonex.dota.ui/databases".
	 */
	public static String DB_DIR = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME + "/databases";

	public static String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME + "/databases/" + DATABASE_NAME;
	private DatabaseHelper mDbHelper;

	/**
	 * Set by openRead, openWrite, onCreate, onUpgrade and copyDatabase; cleared by close() and by
	 * copyDatabase's finally block.
	 */
	private static SQLiteDatabase mDb;
	private static final byte[] _writeLock = new byte[0];

	private static final int BUFFER_SIZE = 1024;

	/**
	 * Works on whatever handle mDb holds; copyDatabase calls it while mDb is the freshly copied
	 * file.
	 */
	public static void initTable(Context ctx) {
		TableManage mTm = new TableManage(mDb, ctx);
		mTm.create(1);
	}

	private DataManage(Context ctx) {
		mDbHelper = new DatabaseHelper(ctx);
	}

	/**
	 * 获得DataManage实例
	 * */
	public static DataManage getInstance(Context ctx) {
		// The first call's context builds the helper and stays with it. Later contexts only update
		// PACKAGE_NAME, and DB_PATH still comes from the first context.
		if (connctiongManage == null) {
			synchronized (DATABASE_NAME) {
				connctiongManage = new DataManage(ctx);
			}
		}
		
		// Paths are rebuilt on every call from where the helper opens the database, replacing the
		// defaults built from PACKAGE_NAME, so copyDatabase writes the file that is read.
		PACKAGE_NAME = ctx.getPackageName();
		DB_PATH = connctiongManage.mDbHelper.context.getDatabasePath(DATABASE_NAME).getPath();
		DB_DIR = new File(DB_PATH).getParent();
		return connctiongManage;
	}

	/**
	 * 开启事物
	 */
	public void openTransaction() {
		if (mDb != null) {
			mDb.beginTransaction();
		}
	}

	/**
	 * 结束事物
	 */
	public void endTransaction() {
		// Success is marked before ending, so the statements inside are committed; nothing here
		// rolls back.
		if (mDb != null && mDb.inTransaction()) {
			mDb.setTransactionSuccessful();
			mDb.endTransaction();
		}
	}

	/**
	 * Open the user data base. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * 
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public void openRead() throws SQLException {
		// Replaces any handle already in mDb with the helper's database.
		mDb = mDbHelper.getReadableDatabase();
	}

	/**
	 * 打开数据库，只读
	 * */
	public void openRead(Context c) throws SQLException {
		openRead();
	}

	public void openWrite(Context c) throws SQLException {
		openWrite();
	}

	/**
	 * 打开数据库,可写,可读
	 */
	public void openWrite() throws SQLException {
		mDb = mDbHelper.getWritableDatabase();
	}

	public SQLiteDatabase getDb() {
		if (mDb == null) {
			openWrite();
		}
		return mDb;

	}

	public long insert(String tableName, ContentValues initialValues) {
		if (mDb == null) {
			openWrite();
		}
		return mDb.insert(tableName, null, initialValues);
	}

	public boolean update(String tableName, ContentValues updateValues,
			String where) {
		if (mDb == null) {
			openWrite();
		}
		// True when at least one row changed; the where clause is raw SQL with no bound arguments.
		return mDb.update(tableName, updateValues, where, null) > 0;
	}

	public boolean delete(String tableName, String where) {
		if (mDb == null) {
			openWrite();
		}
		return mDb.delete(tableName, where, null) > 0;
	}

	public Cursor get(String tableName, String[] cols, String where,
			String orderBy) throws SQLException {
		if (mDb == null) {
			openRead();
		}
		// Distinct query (first argument true), so duplicate rows collapse. The cursor is moved to
		// the first row so callers can read at once, but they must check getCount first.
		Cursor mCursor = mDb
				.query(true, tableName, cols, where, null, null, null, orderBy,
						null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;
	}

	public Cursor list(String tableName, String[] cols, String where,
			String orderBy) throws SQLException {
		if (mDb == null) {
			openRead();
		}
		Cursor mCursor = mDb
				.query(true, tableName, cols, where, null, null, null, orderBy,
						null);

		return mCursor;
	}

	public Cursor list(String tableName, String[] cols, String where,
			String orderBy,String limit) throws SQLException {
		if (mDb == null) {
			openRead();
		}
		// limit is passed as the SQL LIMIT text, for example "10".
		Cursor mCursor = mDb
				.query(true, tableName, cols, where, null, null, null, orderBy,
						limit);

		return mCursor;
	}

	public void close() {
		// Because the instance is shared, this closes the database for every helper; nulling mDb
		// lets the next insert or query reopen it.
		if (mDbHelper != null) {
			mDbHelper.close();
		}

		if (mDb != null) {
			mDb.close();
			mDb = null;
		}

	}
	
	public void deleteTable(){
		// Empties seven tables but keeps their schemas. It uses mDb directly without opening it,
		// so a database must already be open.
		if(tabbleIsExist("dizi")){
			String sql = "delete from dizi";
			mDb.execSQL(sql);
		}
		if(tabbleIsExist("skill")){
			String sql = "delete from skill";
			mDb.execSQL(sql);
		}
		if(tabbleIsExist("equ")){
			String sql = "delete from equ";
			mDb.execSQL(sql);
		}
		
		if(tabbleIsExist("chenghao")){
			String sql = "delete from chenghao";
			mDb.execSQL(sql);
		}

		if(tabbleIsExist("hunpo")){
			String sql = "delete from hunpo";
			mDb.execSQL(sql);
		}
		
		if(tabbleIsExist("koujue")){
			String sql = "delete from koujue";
			mDb.execSQL(sql);
		}
		
		if(tabbleIsExist("kismet")){
			String sql = "delete from kismet";
			mDb.execSQL(sql);
		}
		
	}
	
	
	
	/**
	 * 判断表是否存在
	 * */
	public boolean tabbleIsExist(String tableName) {
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		Cursor cursor = null;
		try {
			// Reads all rows and returns true only if the first row's first column is above 0. A
			// missing table throws and gives false, and so does an empty table.
			SQLiteDatabase db = mDbHelper.getReadableDatabase();
			String sql = "select * from ";
			cursor = db.rawQuery(sql + tableName.trim(), null);
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 数据库生成类
	 * */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		private Context context;

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		/**
		 * 创建数据库时调用
		 * */
		@Override
		public void onCreate(SQLiteDatabase db) {
			TableManage mTable = new TableManage(db, context);
			mTable.create(DATABASE_VERSION);
			mDb = db;
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			TableManage mTable = new TableManage(db, context);
			mDb = db;
		}

	}

	/**
	 * 返回数据库操作类
	 * */
	public DatabaseHelper getDatabaseHelper() {
		return mDbHelper;
	}
	
	public static void deleteDb(){
		// Creates only the last directory level if it is missing, then deletes the file; the
		// result of the delete is not checked.
		File dir = new File(DB_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File dbf = new File(dir, DATABASE_NAME);
		if(dbf!=null){
			dbf.delete();
		}
	}

	/**
	 * 复制数据库到本地
	 * */
	public static SQLiteDatabase copyDatabase(final Context context) 
	{
		// Runs on every call, and FileOutputStream truncates an existing file, so stored data is
		// replaced by the resource.
		File dir = new File(DB_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File dbf = new File(dir, DATABASE_NAME);
		InputStream myInput = null;
		FileOutputStream myOutput = null;
		try {
			if (dbf != null&&!(dbf.exists())) {
				dbf.createNewFile();
			}
			// The application context must be a SuiApplication, or a ClassCastException is thrown.
			SuiApplication tmp_sui = (SuiApplication) context.getApplicationContext();
			String s = tmp_sui.AreaID;
			int resid = R.raw.sui_sqlite7;
			myInput = context.getResources().openRawResource(resid);

			myOutput = new FileOutputStream(dbf);
			byte[] buffer = new byte[BUFFER_SIZE];
			int length;

			// Copies in 1024-byte chunks until read returns 0 or -1.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.close();

			myInput.close();
			// Opens by DB_PATH, which getInstance has set to the same file that was just written.
			mDb = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);

			
			initTable(context);
			// The finally block closes this handle and clears mDb; the callers open again afterwards.
			return mDb;
		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
			return null;
		}
		finally{
			// The streams may already be closed; closing them again does no harm and covers the
			// error paths.
			if (myOutput != null) {
				try {
					myOutput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (myInput != null) {
				try {
					myInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (mDb != null) {
				mDb.close();
				mDb = null;
			}
		}
	}
}
