/*
 * Base reply with error code and message; subclasses may report lists.
 */
package com.lannonex.sdk.data;

import java.util.List;

public class DataBase {
	public int errorCode;
	public String errorMsg;

	public boolean isList() {
		return false;
	}

	public List<DataBase> getList() {
		return null;
	}
}
