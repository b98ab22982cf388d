// Stand-in for the game's chat server (raw TCP, 203.0.113.10:9125, server.md §6), on loopback.
// Each line "<area>|<groupId>|<name>|<message>" a client writes costs the group a horn (the game
// server's goods 4013, through horns) and is relayed to every connected client as written, to the
// sender with the horns left added; the client splits it on '|' ([2] sender, [3] text, [4] horn
// count). A line without a message (the bare prefix that joins) or from a group with no horn is not
// relayed, and DISCONNECTION closes the client. Lines are GB2312, the charset the client writes and reads.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

public class ChatServer {

	static final String CHARSET = "GB2312";

	final ServerSocket server;
	final List<Socket> clients = new ArrayList<Socket>();
	/** The last 50 relayed lines, read by the game server's Chitchat_GetList. */
	final List<String> history = new ArrayList<String>();
	/** Spends a horn of the group: the horns left, or -1 with none. */
	IntUnaryOperator horns = group -> -1;

	public ChatServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this::accept, "chat-standin");
		t.setDaemon(true);
		t.start();
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				synchronized (clients) {
					clients.add(s);
				}
				Thread t = new Thread(() -> serve(s), "chat-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket s) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), CHARSET))) {
			for (String line; (line = in.readLine()) != null && !line.trim().equals("DISCONNECTION");) {
				String[] f = line.trim().split("[|]");
				int left = f.length > 3 ? horns.applyAsInt(GameServer.num(f[1])) : -1;
				if (left >= 0) {
					relay(line.trim(), s, left);
				}
			}
		} catch (IOException e) {
			// the client went away
		}
		synchronized (clients) {
			clients.remove(s);
		}
		try {
			s.close();
		} catch (IOException e) {
			// already closed
		}
	}

	void relay(String line, Socket from, int hornsLeft) {
		synchronized (history) {
			history.add(line);
			if (history.size() > 50) {
				history.remove(0);
			}
		}
		synchronized (clients) {
			for (Socket c : clients) {
				try {
					OutputStream out = c.getOutputStream();
					out.write((line + (c == from ? "|" + hornsLeft : "") + "\n").getBytes(CHARSET));
					out.flush();
				} catch (IOException e) {
					// dropped when its reader ends
				}
			}
		}
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
			// already closed
		}
		synchronized (clients) {
			for (Socket c : clients) {
				try {
					c.close();
				} catch (IOException e) {
					// already closed
				}
			}
		}
	}
}
