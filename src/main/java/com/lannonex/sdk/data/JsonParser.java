/*
 * Contract for turning one JSONObject into a typed result, with a type tag.
 */
package com.lannonex.sdk.data;

import com.lannonex.sdk.exception.ParserException;

import org.json.JSONObject;

public interface JsonParser<D> {
	String NO_CLZ = "NO_CLZ";

	String getDataType();

	D parseObject(JSONObject o) throws ParserException;
}
