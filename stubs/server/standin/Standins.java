// Starts the stand-in servers on loopback, in place of the game's fixed addresses (203.0.113.x):
// the game server (SOAP, GameServer, and its update feed under /update/) and the account server
// (JSON, AccountServer) share one HTTP port, and the chat server (ChatServer) listens on that
// port + 1. The app reaches them through the system property dota.server=127.0.0.1:<port>.
//   javac -d target/standins stubs/server/standin/*.java && java -cp target/standins standin.Standins 8080
package standin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Standins {

	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final GameServer game = new GameServer(System.nanoTime());
	public final AccountServer account = new AccountServer();
	public final ChatServer chat;
	final HttpServer http;

	private Standins(HttpServer http, ChatServer chat) {
		this.http = http;
		this.chat = chat;
		game.chat = chat.history;
		chat.horns = game::spendHorn;
		http.createContext("/", this::handle);
		http.createContext("/update/", this::update);
		http.start();
	}

	/** Starts on 127.0.0.1:port (0 picks a free port whose next port is free too). */
	public static Standins start(int port) throws IOException {
		for (int i = 0;; i++) {
			HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			try {
				return new Standins(h, new ChatServer(h.getAddress().getPort() + 1));
			} catch (IOException e) {
				h.stop(0);
				if (port != 0 || i > 20) {
					throw e;
				}
			}
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The value for the dota.server setting. */
	public String setting() {
		return "127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
		chat.stop();
	}

	private void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath(), reply;
		int code = 200;
		try {
			if (path.startsWith("/open/")) {
				Map<String, String> q = new LinkedHashMap<String, String>();
				String query = x.getRequestURI().getRawQuery();
				for (String kv : query == null ? new String[0] : query.split("&")) {
					int i = kv.indexOf('=');
					if (i > 0) {
						q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
					}
				}
				reply = account.handle(path, q);
			} else {
				reply = soap(path, x.getRequestBody().readAllBytes());
				if (reply == null) {
					code = 500;
					reply = envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>no such method</faultstring></s:Fault>");
				}
			}
		} catch (Exception e) {
			code = 500;
			reply = envelope("<s:Fault><faultcode>s:Server</faultcode><faultstring>" + esc(String.valueOf(e))
					+ "</faultstring></s:Fault>");
		}
		byte[] b = reply.getBytes("UTF-8");
		x.getResponseHeaders().set("Content-Type", path.startsWith("/open/") ? (path.endsWith(".html")
				? "text/html; charset=utf-8" : "application/json; charset=utf-8") : "text/xml; charset=utf-8");
		x.sendResponseHeaders(code, b.length);
		OutputStream out = x.getResponseBody();
		out.write(b);
		out.close();
	}

	/** The game server's update feed, for the start-up check. */
	private void update(HttpExchange x) throws IOException {
		byte[] b = game.update(x.getRequestURI().getPath());
		x.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
		x.getResponseBody().write(b);
		x.close();
	}

	/** Reads the call (children matched by trimmed local name, i:nil as null) and wraps the reply. */
	String soap(String path, byte[] body) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element b = (Element) f.newDocumentBuilder().parse(new ByteArrayInputStream(body))
				.getElementsByTagNameNS(ENV, "Body").item(0);
		Element call = next(b.getFirstChild());
		Map<String, String> p = new LinkedHashMap<String, String>();
		for (Element e = next(call.getFirstChild()); e != null; e = next(e.getNextSibling())) {
			boolean nil = "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"));
			p.put(e.getLocalName().trim(), nil ? null : e.getTextContent());
		}
		String m = call.getLocalName(), r = game.call(path, m, p);
		return r == null ? null : envelope("<" + m + "Response xmlns=\"http://tempuri.org/\"><" + m + "Result>" + esc(r)
				+ "</" + m + "Result></" + m + "Response>");
	}

	static Element next(Node n) {
		while (n != null && !(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	static String envelope(String body) {
		return "<s:Envelope xmlns:s=\"" + ENV + "\"><s:Body>" + body + "</s:Body></s:Envelope>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) throws IOException {
		Standins s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-ins on 127.0.0.1:" + s.port() + " (chat " + (s.port() + 1) + "); run the app with -Ddota.server="
				+ s.setting());
	}
}
