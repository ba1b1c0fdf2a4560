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
	private static BackendServer testServer;
	final HttpServer http;
	final String base;
	volatile Api api;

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
		if (testServer == null) {
			try {
				testServer = new BackendServer(0);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		System.setProperty("garretix.server", testServer.base);
		return testServer.base;
	}

	/** For tests: drops what earlier tests stored (users, posts, orders ...) and starts again from the seed data. */
	public static synchronized void reset() {
		startForTests();
		testServer.api = new Api(Store.load(), testServer.base);
		Files.downloadRate = 0;
	}

	/** For tests: game files are sent at this many bytes a second (0: at once), so a download shows its speed. */
	public static void throttleDownloads(int bytesPerSecond) {
		Files.downloadRate = bytesPerSecond;
	}

	/** For tests: the last SMS code sent to a mobile (the real one would arrive by SMS), or null. */
	public static String smsCode(String mobile) {
		synchronized (testServer.api.s) {
			return testServer.api.s.smsCodes.get(mobile);
		}
	}

	/** For tests: the device identify counts as logged in as uid (what a successful User/login does), so Auth/token hands out that uid. */
	public static void bindDevice(String identify, String uid) {
		synchronized (testServer.api.s) {
			testServer.api.s.deviceUid.put(identify, uid);
		}
	}

	/** For tests: marks a recharge order paid (nothing else does) and credits its amount as gold. */
	public static boolean markPaid(String orderNumber) {
		return testServer.api.markPaid(orderNumber);
	}

	/** For tests: the next request to path is answered with code (100004 token stale, 100005 token invalid). */
	public static void failNext(String path, String code) {
		synchronized (testServer.api.s) {
			testServer.api.s.failOnce.put(path, code);
		}
	}

	/** For tests: the paths requested so far, in arrival order. */
	public static java.util.List<String> requests() {
		synchronized (testServer.api.s) {
			return new java.util.ArrayList<>(testServer.api.s.paths);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		BackendServer s = new BackendServer(port);
		System.out.println("stub backend on " + s.base);
	}
}
