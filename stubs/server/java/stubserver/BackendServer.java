package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the server behind network/ApiRequest, the avatar-upload hosts and
 * Qiniu's upload host): a small HTTP server on 127.0.0.1 answering every path the app calls from an
 * in-memory store seeded by stubs/server/data.json.
 */
public class BackendServer {
	private static String testUrl;
	final HttpServer http;
	final String base;
	final Api api;

	BackendServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		api = new Api(Store.load(), base);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			api.handle(ex);
		} catch (Throwable t) {
			t.printStackTrace();
			byte[] b = ("server error: " + t).getBytes("UTF-8");
			ex.sendResponseHeaders(500, b.length);
			ex.getResponseBody().write(b);
		} finally {
			ex.close();
		}
	}

	/** Starts one server per JVM on a free port, sets garretix.server and returns its URL. */
	public static synchronized String startForTests() {
		if (testUrl == null) {
			try {
				testUrl = new BackendServer(0).base;
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		System.setProperty("garretix.server", testUrl);
		return testUrl;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		BackendServer s = new BackendServer(port);
		System.out.println("stub backend on " + s.base);
	}
}
