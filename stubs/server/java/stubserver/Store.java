package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The stand-in backend's in-memory store: the seed rows of stubs/server/data.json (found from the working
 * directory or a folder above it; the system property stubserver.data names another file) plus what
 * requests add: devices, tokens, sessions, SMS codes, users, follows, posts, replies, orders, exchanges,
 * read marks.
 */
class Store {
	final JsonObject d;
	final Map<String, String> deviceUid = new HashMap<>();   // identify -> uid ("0" guest)
	final Map<String, String> tokenDevice = new HashMap<>(); // token -> identify
	final Map<String, String> smsCodes = new HashMap<>();    // mobile -> last code sent
	final Map<String, String> failOnce = new HashMap<>();    // path -> code its next request gets (tests)
	final java.util.List<String> paths = new java.util.ArrayList<>(); // paths requested, in order (tests)
	final Map<String, Set<String>> userChannels = new HashMap<>();
	final Map<String, Set<String>> collects = new HashMap<>();
	final Map<String, Set<String>> readMessages = new HashMap<>();
	final Map<String, Set<String>> deletedMessages = new HashMap<>();
	final Map<String, Set<String>> signedDays = new HashMap<>();
	final Map<String, byte[]> avatars = new HashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	final Set<String> usedCdk = new HashSet<>();
	final Set<String> usedQr = new HashSet<>();
	final JsonArray orders = new JsonArray();
	final JsonArray deals = new JsonArray();
	final JsonArray events = new JsonArray(); // forum messages: {kind, to, from, post_id, reply_id, time, read}
	final JsonArray complaints = new JsonArray();
	final Random random = new Random(7);
	int nextId = 100000;

	Store(JsonObject d) {
		this.d = d;
	}

	static Store load() {
		try (Reader r = open()) {
			return new Store(JsonParser.parseReader(r).getAsJsonObject());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static Reader open() throws IOException {
		String path = System.getProperty("stubserver.data", "stubs/server/data.json");
		for (File dir = new File(path).isAbsolute() ? null : new File(System.getProperty("user.dir")).getAbsoluteFile(); ; dir = dir.getParentFile()) {
			File f = dir == null ? new File(path) : new File(dir, path);
			if (f.isFile())
				return new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8);
			if (dir == null || dir.getParentFile() == null)
				break;
		}
		throw new IOException(path + " not found from " + System.getProperty("user.dir"));
	}

	synchronized String newId() {
		return String.valueOf(nextId++);
	}

	JsonArray arr(String name) {
		return d.getAsJsonArray(name);
	}

	JsonObject find(String name, String key, String value) {
		return find(arr(name), key, value);
	}

	static JsonObject find(JsonArray a, String key, String value) {
		if (value == null)
			return null;
		for (JsonElement e : a) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && value.equals(o.get(key).getAsString()))
				return o;
		}
		return null;
	}

	JsonObject user(String uid) {
		return find("users", "uid", uid);
	}

	JsonObject userByMobile(String mobile) {
		return find("users", "mobile", mobile);
	}

	Set<String> set(Map<String, Set<String>> m, String key) {
		Set<String> s = m.get(key);
		if (s == null)
			m.put(key, s = new HashSet<>());
		return s;
	}

	boolean follows(String uid, String other) {
		for (JsonElement e : arr("follows")) {
			JsonArray p = e.getAsJsonArray();
			if (p.get(0).getAsString().equals(uid) && p.get(1).getAsString().equals(other))
				return true;
		}
		return false;
	}

	void setFollow(String uid, String other, boolean on) {
		JsonArray f = arr("follows");
		for (int i = f.size() - 1; i >= 0; i--) {
			JsonArray p = f.get(i).getAsJsonArray();
			if (p.get(0).getAsString().equals(uid) && p.get(1).getAsString().equals(other))
				f.remove(i);
		}
		if (on) {
			JsonArray p = new JsonArray();
			p.add(uid);
			p.add(other);
			f.add(p);
		}
	}

	/** Adds n to a numeric string field, e.g. a user's score. */
	static void add(JsonObject o, String key, int n) {
		o.addProperty(key, String.valueOf(num(o, key) + n));
	}

	static int num(JsonObject o, String key) {
		try {
			return o.has(key) ? Integer.parseInt(o.get(key).getAsString()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}
}
