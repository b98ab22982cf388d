/*
 * Holds fixed column-name strings as shared constants, so every database access spells each key
 * the same way; ID is the only lower-case value.
 */
package com.lannonex.sdk.db;

public class MsgColumns {
	public static final String ID = "id";

	public static final String MID = "MID";

	public static final String CONTENT = "CONTENT";

	public static final String DATE_TIMES_TAMP = "DATE_TIMES_TAMP";

	public static final String IS_READ = "IS_READ";

	public static final String CREATED_BY_INFO = "CREATED_BY_INFO";

	public static final String CREATED_DATE = "CREATED_DATE";

	public static final String CREATED_AVATAR = "CREATED_AVATAR";

}
