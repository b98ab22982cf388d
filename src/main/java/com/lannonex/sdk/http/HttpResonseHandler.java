package com.lannonex.sdk.http;

import android.content.Context;

import com.lannonex.sdk.data.ResParser;
import com.lannonex.sdk.exception.ParserException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the reply of an sdk request (one JSON object) into a DataBase through ResParser and hands
 * it to the HttpCallBack: a reply that is no JSON object goes to onAppError, a failed request to
 * onFailure with the HTTP status.
 */
public class HttpResonseHandler extends AsyncHttpResponseHandler {
	private final HttpCallBack mListener;

	public HttpResonseHandler(Context context, HttpCallBack listener) {
		mListener = listener;
	}

	@Override
	public void onStart() {
		if (mListener != null) {
			mListener.onStart();
		}
	}

	@Override
	public void onFinish() {
		if (mListener != null) {
			mListener.onFinish();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		if (mListener == null) {
			return;
		}
		try {
			String text = body == null ? "" : new String(body, getCharset());
			mListener.onSuccess(new ResParser().parseObject(new JSONObject(text.trim())));
		} catch (JSONException | ParserException | java.io.UnsupportedEncodingException e) {
			mListener.onAppError(statusCode, e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
		if (mListener != null) {
			mListener.onFailure(statusCode, error);
		}
	}
}
