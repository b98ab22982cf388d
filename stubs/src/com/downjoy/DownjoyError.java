// Stand-in for the Downjoy channel SDK's sign-in error.
package com.downjoy;

public class DownjoyError {

	private final int code;
	private final String message;

	public DownjoyError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getMErrorCode() {
		return code;
	}

	public String getMErrorMessage() {
		return message;
	}
}
