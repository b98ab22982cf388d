package com.lannonex.sdk.alipay;

/**
 * Checks the signature of an Alipay pay result. The project holds no Alipay public key, so no
 * signature can be verified: a result that reports payment (status 9000) always fails the check,
 * and one that reports none has nothing to check.
 */
public class ResultChecker {
	/** Nothing signed to check. */
	public static final int RESULT_INVALID_PARAM = 0;
	/** The signature did not verify: the result may have been tampered with. */
	public static final int RESULT_CHECK_SIGN_FAILED = 1;

	private final String mContent;

	public ResultChecker(String content) {
		mContent = content;
	}

	public int checkSign() {
		return mContent != null && mContent.contains("resultStatus={9000}")
				? RESULT_CHECK_SIGN_FAILED : RESULT_INVALID_PARAM;
	}
}
