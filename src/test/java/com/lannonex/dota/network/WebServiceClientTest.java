/*
 * Calls the game server's group service through WebServiceClient and through the screen's
 * sendRequest. The server address comes from the dota.server system property, which start sets
 * from the running servers. Each test gets fresh servers and a ChooseServerActivity for player2
 * built by WayIn.serverScreen, and stop shuts the servers afterwards.
 */
package com.lannonex.dota.network;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lannonex.dota.ui.ChooseServerActivity;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.WayIn;

import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/** SOAP calls to the stand-in game server through the dota.server setting, and their error path. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceClientTest {

	private static final String GROUP = "http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl";
	private Standins servers;
	private ChooseServerActivity screen;

	@Before
	public void start() throws Exception {
		servers = Standins.start(0);
		System.setProperty("dota.server", servers.setting());
		screen = WayIn.serverScreen(new Intent(RuntimeEnvironment.getApplication(), ChooseServerActivity.class)
				.putExtra("userid", "player2"));
	}

	@After
	public void stop() {
		servers.stop();
	}

	/**
	 * Pairs alternating arguments into an ordered map: params("UID", "u", "AreaID", "2") gives
	 * {UID=u, AreaID=2}. An odd count throws ArrayIndexOutOfBoundsException at the unpaired key.
	 */
	private static LinkedHashMap<String, String> params(String... kv) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		return map;
	}

	private String post(String method, String... kv) throws Exception {
		return new WebServiceClient().post(GROUP, method, "http://tempuri.org/IGroupInfo/" + method, params(kv), screen);
	}

	@Test
	public void theChosenAreaIsAddedWhenTheCallLacksIt() throws Exception {
		String uid = screen.getSuiApplication().getUID();
		post("CreateGroup", "UID", uid, "GenID", "1203", "AreaID", "2", "GroupName", "白虎堂", "MAC", "m");
		screen.getSuiApplication().AreaID = "2";
		// GetGroupInfo is sent with UID only. The group name in the answer's second ';' field
		// shows that area 2, set on the application just before, was added to the call.
		assertEquals("白虎堂", post("GetGroupInfo", "UID", uid).split(";")[1]);
	}

	@Test
	public void anUnknownMethodOrAServerThatIsDownGivesTheScreenError() throws Exception {
		String error = screen.getString(R.string.severnotanswer);
		// The first pass reaches the running server with a method it lacks; after servers.stop,
		// the second pass meets a server that is down, and both must end in the same toast. The
		// reset before each call keeps the first toast from satisfying the second wait.
		for (int i = 0; i < 2; i++) {
			ShadowToast.reset();
			screen.sendRequest(GROUP, "NoSuchMethod", "http://tempuri.org/IGroupInfo/NoSuchMethod",
					params("GroupID", "1"), screen);
			WayIn.await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
			servers.stop();
		}
	}
}
