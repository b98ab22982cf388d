package com.lannonex.dota.network;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import standin.Standins;

/**
 * A call built as WebServiceClient.post builds it, to the code's fixed URL, reaches the stand-in
 * game server through the dota.server setting (WebServiceClient itself compiles once TopActivity
 * does).
 */
public class SoapTransportTest {

	private static final String USER = "http://203.0.113.10/SanGuoOL/User/UserInfo.svc?wsdl";
	private Standins servers;

	@Before
	public void start() throws IOException {
		servers = Standins.start(0);
		System.setProperty("dota.server", servers.setting());
	}

	@After
	public void stop() {
		servers.stop();
	}

	private static String post(String method, String... params) throws IOException {
		SoapObject rpc = new SoapObject("http://tempuri.org/", method);
		for (int i = 0; i < params.length; i += 2) {
			rpc.addProperty(params[i], params[i + 1]);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		new MyAndroidHttpTransport(USER, 5000).call("http://tempuri.org/IUserInfo/" + method, envelope);
		return String.valueOf(envelope.getResponse());
	}

	@Test
	public void serverListComesFromTheStandIn() throws IOException {
		String login = post("MopPlateLogin", "userId", "tester", "key", "", "userName", "");
		assertTrue(login, login.startsWith("1|||"));
		String servers = post("GetServer", "UID", login.substring(4));
		assertTrue(servers, servers.matches("\\|\\d+,[^,]+,0(;.*)?"));
	}

	@Test
	public void unknownMethodAndStoppedServerThrow() {
		for (int i = 0; i < 2; i++) {
			try {
				post("NoSuchMethod", "UID", "1");
				fail("no IOException");
			} catch (IOException e) {
				// WebServiceClient's callers turn this into "error".
			}
			servers.stop();
		}
	}
}
