/*
 * Feeds raw reply bytes to the response handler and checks what reaches its callback. A reply with
 * memberId arrives as a UserTO and one with order_no as an OrderTO, while HTML arrives as an app
 * error.
 */
package com.lannonex.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lannonex.sdk.data.DataBase;
import com.lannonex.sdk.data.OrderTO;
import com.lannonex.sdk.data.UserTO;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpResonseHandlerTest {

	/**
	 * Keeps only the last object from onSuccess and the last error from onAppError.
	 */
	private static class Recorder implements HttpCallBack {
		DataBase data;
		Throwable appError;

		public void onLoadCaches(String cache) {}
		public void onStart() {}
		public void onFinish() {}
		public void onSuccess(DataBase d) { data = d; }
		public void onFailure(int code, Throwable error) {}
		public void onAppError(int code, Throwable error) { appError = error; }
	}

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	@Test
	public void jsonReplyBecomesItsTypedObjectAndAnythingElseIsAnAppError() {
		Recorder r = new Recorder();
		HttpResonseHandler h = new HttpResonseHandler(RuntimeEnvironment.getApplication(), r);

		h.onSuccess(200, null, bytes("{\"error_code\":0,\"memberId\":\"7\",\"username\":\"a%20b\",\"token\":\"t\"}"));
		UserTO user = (UserTO) r.data;
		assertEquals("7", user.mid);
		// The username arrives URL-encoded, so "a%20b" is read as "a b".
		assertEquals("a b", user.userName);

		h.onSuccess(200, null, bytes("{\"error_code\":0,\"order_no\":\"n1\"}"));
		assertEquals("n1", ((OrderTO) r.data).orderNo);

		// Cleared so that the null check proves the HTML reply delivered no object.
		r.data = null;
		h.onSuccess(200, null, bytes("<html>busy</html>"));
		assertNull(r.data);
		assertNotNull(r.appError);
	}
}
