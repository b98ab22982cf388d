package com.lannonex.dota.network;

import org.ksoap2.transport.HttpTransportSE;

/**
 * The SOAP transport WebServiceClient posts through, with its timeout in milliseconds. The fixed
 * server address in the URL is pointed at this machine by ServerSetting.
 */
public class MyAndroidHttpTransport extends HttpTransportSE {

	public MyAndroidHttpTransport(String url, int timeout) {
		super(ServerSetting.url(url), timeout);
	}
}
