/*
 * Sends one SOAP 1.1 call through ksoap2 and returns the response as a string. post() copies the
 * params into a SoapObject, wraps it in an envelope with the dotNet flag on, and sends it over
 * MyAndroidHttpTransport using the time field as the timeout; a null response yields an empty
 * string.
 */
package com.lannonex.dota.network;

import com.lannonex.dota.ui.TopActivity;
import com.lannonex.dota.util.MLog;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceClient {

	public WebServiceClient() {

	}

	public WebServiceClient(int time) {
		this.time = time;
	}

	/**
	 * Timeout in milliseconds: 60 * 1000 = 60000, i.e. one minute.
	 */
	private int time = 60 * 1000;// 失败时间

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String post(String url, String methed_name, String soap_action,
			LinkedHashMap params, TopActivity activity) throws IOException,
			XmlPullParserException {
		String s;

		SoapObject rpc = new SoapObject("http://tempuri.org/", methed_name);
		if (null != params && !params.isEmpty()) {
			// LinkedHashMap iteration keeps insertion order for the properties.
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				rpc.addProperty(entry.getKey().toString(), entry.getValue());
			}
			// AreaID is appended only for a non-empty map; null or empty params send no
			// properties, and activity is then never used.
			if (!params.containsKey("AreaID")) {
				rpc.addProperty("AreaID", activity.getSuiApplication().AreaID);
			}

		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		MLog.println("url=" + url);
		MLog.println("soap_action=" + soap_action);
		MLog.println("params=" + rpc.toString());
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(
				url, time);
		ht.debug = true;

		ht.call(soap_action, envelope);

		Object o = envelope.getResponse();
		if (null == o) {
			s = "";
		} else {
			MLog.println("response-result:" + o.toString());
			MLog.i("response-result", o.toString());
			s = o.toString();
		}
		return s;

	}

}
