/*
 * A checked DALException subtype, so any catch of DALException also catches it.
 */
package com.lannonex.sdk.exception;

public class ParserException extends DALException {

	private static final long serialVersionUID = 1L;

	public ParserException(Throwable ex) {
		super();
	}
}
