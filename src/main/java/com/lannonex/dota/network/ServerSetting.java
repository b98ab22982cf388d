package com.lannonex.dota.network;

import java.io.IOException;
import java.net.Socket;

/**
 * The one setting that points the code's fixed server addresses (203.0.113.x) at this machine:
 * the system property dota.server = host:port (default 127.0.0.1:8080). HTTP calls (SOAP and the
 * SDK's) go to that port, the chat socket to port + 1. Other addresses are left alone.
 */
public class ServerSetting {

	public static final String FIXED = "203.0.113.";

	public static String server() {
		return System.getProperty("dota.server", "127.0.0.1:8080");
	}

	/** http://203.0.113.x/path becomes http://host:port/path. */
	public static String url(String url) {
		return url.replaceFirst("^http://203\\.0\\.113\\.\\d+(:\\d+)?/", "http://" + server() + "/");
	}

	/** A socket to a fixed address goes to host:port + 1. */
	public static Socket socket(String host, int port) throws IOException {
		if (!host.startsWith(FIXED)) {
			return new Socket(host, port);
		}
		String[] s = server().split(":");
		return new Socket(s[0], Integer.parseInt(s[1]) + 1);
	}
}
