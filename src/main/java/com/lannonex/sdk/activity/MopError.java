/*
 * Unchecked exception carrying an integer code and a message for listener error callbacks; the
 * no-argument constructor leaves code 0 and message null.
 */
package com.lannonex.sdk.activity;

/**
 * 在返回错误的情况下，提供异常类给外部使用方使用
 */
public class MopError extends RuntimeException{
	private static final long serialVersionUID = 1L;
	private int mCode;
	private String mMsg;
	public MopError(){
		
	}
	public MopError(int mErrorCode, String mErrorMessage) {
		super();
		mCode = mErrorCode;
		mMsg = mErrorMessage;
	}
	public int getCode(){
		return mCode;
	}
	
	public String getMsg(){
		return mMsg;
	}
	
	
}
