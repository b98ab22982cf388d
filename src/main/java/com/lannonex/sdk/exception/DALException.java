/*
 * A checked exception with empty, cause-wrapping and message constructors, so callers must either
 * declare it or catch it.
 */
package com.lannonex.sdk.exception;

public class DALException extends Exception {
	private static final long serialVersionUID = 1L;

	public DALException() {
		super();

	}

	public DALException(Throwable ex) {
		super(ex);

	}

	public DALException(String msg) {
		super(msg);
	}
}
