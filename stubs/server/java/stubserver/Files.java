/*
 * Answers the file paths Api hands over. An image comes from an upload or an avatar in the store
 * when one matches, and otherwise from a generated PNG. APKs are built once per path and then
 * cached. Body.send streams any of these, honours a single bytes=from-to Range, and throttles only
 * package-archive types to downloadRate.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static stubserver.Store.str;

/**
 * Files the stand-in serves: generated PNG placeholders (img/KIND/NAME.png, avatar/..., logo.png), uploaded
 * images, game APKs (apk/ID/NAME.apk, with Content-Length and Range), and Qiniu's form upload (POST / with
 * token, key, file; answers {"key","hash"}). A game's APK is real: aapt (the one the build uses) compiles a
 * manifest of its run_package, version and title, and one stored entry of filler pads it to APK_SIZE.
 */
class Files {
	static final int APK_SIZE = 256 * 1024;
	final Api api;

	Files(Api api) {
		this.api = api;
	}

	/** Bytes a second at which game files are sent; 0 sends them at once. */
	static volatile int downloadRate;

	static void sleep() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** A raw answer. */
	static class Body {
		final int status;
		final String type;
		final byte[] bytes;
		String range;

		Body(int status, String type, byte[] bytes) {
			this.status = status;
			this.type = type;
			this.bytes = bytes;
		}

		void send(HttpExchange ex) throws IOException {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.getResponseHeaders().set("Accept-Ranges", "bytes");
			ex.getResponseHeaders().set("X-Reqid", "stub" + System.nanoTime());
			int from = 0, to = bytes.length - 1, status = this.status;
			if (range != null && range.matches("bytes=\\d*-\\d*") && status == 200) {
				String[] p = range.substring(6).split("-", -1);
				from = p[0].isEmpty() ? Math.max(0, bytes.length - Integer.parseInt(p[1])) : Integer.parseInt(p[0]);
				to = p[0].isEmpty() || p[1].isEmpty() ? bytes.length - 1 : Math.min(bytes.length - 1, Integer.parseInt(p[1]));
				if (from >= bytes.length) {
					ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
					ex.sendResponseHeaders(416, -1);
					return;
				}
				status = 206;
				ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
			}
			int len = to - from + 1;
			if ("HEAD".equals(ex.getRequestMethod())) {
				ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
				ex.sendResponseHeaders(status, -1);
				return;
			}
			ex.sendResponseHeaders(status, len == 0 ? -1 : len);
			try (OutputStream o = ex.getResponseBody()) {
				int rate = type.endsWith("package-archive") ? downloadRate : 0;
				for (int at = from, n; at <= to; at += n) {
					n = rate > 0 ? Math.min(rate / 10, to + 1 - at) : len;
					o.write(bytes, at, n);
					if (rate > 0)
						sleep();
				}
			}
		}
	}

	Object serve(Req r) {
		String p = r.path.replaceFirst("!.*$", ""); // image style suffix, e.g. key!thumb
		Body b = null;
		if (p.isEmpty() && "POST".equals(r.method))
			return qiniuUpload(r);
		if (p.startsWith("img/") || p.equals("logo.png"))
			b = image(p);
		else if (p.startsWith("upload/")) {
			byte[] f = api.s.uploads.get(p.substring(7));
			b = f == null ? image(p) : new Body(200, "image/jpeg", f);
		} else if (p.startsWith("avatar/")) {
			String digits = p.replaceAll("\\D", ""); // avatar/000/001/23/45/128_128.jpg: the first ten digits are the uid
			String uid = digits.substring(0, Math.min(10, digits.length())).replaceFirst("^0+", "");
			byte[] f = api.s.avatars.get(uid);
			b = f == null ? image(p) : new Body(200, "image/jpeg", f);
		} else if (p.startsWith("apk/") && p.endsWith(".apk"))
			b = new Body(200, "application/vnd.android.package-archive", apk(p));
		if (b == null)
			return null;
		b.range = r.ex.getRequestHeaders().getFirst("Range");
		return b;
	}

	/** An image by name: an uploaded file of that key if there is one, else a placeholder. */
	Body image(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.(png|jpg)$", "");
		for (String key : api.s.uploads.keySet())
			if (key.equals(name) || key.endsWith("/" + name) || path.endsWith("/" + key) || path.endsWith("/" + key + ".png"))
				return new Body(200, "image/jpeg", api.s.uploads.get(key));
		return new Body(200, "image/png", png(48, 48, path.hashCode()));
	}

	Object qiniuUpload(Req r) {
		byte[] f = r.files.get("file");
		// Only checks that a token is present, unlike Qiniu itself, which rejects an upload whose
		// token is not valid.
		if (r.p("token").isEmpty() || f == null)
			return Api.o("error", "token or file missing");
		String key = r.p("key").isEmpty() ? hash(f) : r.p("key");
		api.s.uploads.put(key, f);
		return Api.o("key", key, "hash", hash(f));
	}

	static String hash(byte[] f) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-1").digest(f);
			return "Fh" + Base64.getUrlEncoder().withoutPadding().encodeToString(d);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Game files made so far, by path: the same bytes for the same path while the stand-in runs. */
	private static final Map<String, byte[]> apks = new ConcurrentHashMap<>();

	/** apk/ID/NAME.apk: game ID's APK as aapt makes it (no game: no entries), padded to APK_SIZE. */
	byte[] apk(String path) {
		return apks.computeIfAbsent(path, p -> {
			try {
				return pad(aapt(api.game(p.split("/")[1])), p.hashCode());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	/** An APK of the game's run_package, version (versionCode: 1.2.3 gives 10203) and title, or null for no game. */
	static File aapt(JsonObject game) throws IOException {
		if (game == null)
			return null;
		int code = 0;
		for (String part : str(game, "version").split("\\."))
			code = code * 100 + Integer.parseInt(part);
		String title = str(game, "title").replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
		Path dir = java.nio.file.Files.createTempDirectory("stubapk");
		dir.toFile().deleteOnExit();
		Path manifest = dir.resolve("AndroidManifest.xml"), apk = dir.resolve("game.apk");
		java.nio.file.Files.write(manifest, ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
				+ str(game, "run_package") + "\" android:versionCode=\"" + code + "\" android:versionName=\"" + str(game, "version")
				+ "\">\n\t<application android:label=\"" + title + "\" />\n</manifest>\n").getBytes(StandardCharsets.UTF_8));
		Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.toString(), "-I",
				"/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString()).redirectErrorStream(true).start();
		String said = new String(Req.readAll(aapt.getInputStream()), StandardCharsets.UTF_8);
		try {
			if (aapt.waitFor() != 0)
				throw new IOException("aapt: " + said);
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
		manifest.toFile().delete();
		apk.toFile().deleteOnExit();
		return apk.toFile();
	}

	/** The APK's entries (stored ones stay stored) and one stored entry of filler that brings the file to APK_SIZE. */
	static byte[] pad(File apk, long seed) throws IOException {
		byte[] filler = new byte[0];
		while (true) {
			ByteArrayOutputStream out = new ByteArrayOutputStream(APK_SIZE);
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				if (apk != null)
					try (ZipFile in = new ZipFile(apk)) {
						for (ZipEntry e : Collections.list(in.entries())) {
							ZipEntry copy = new ZipEntry(e.getName());
							copy.setTime(e.getTime());
							if (e.getMethod() == ZipEntry.STORED)
								stored(copy, e.getSize(), e.getCrc());
							zip.putNextEntry(copy);
							zip.write(Req.readAll(in.getInputStream(e)));
						}
					}
				CRC32 crc = new CRC32();
				crc.update(filler);
				zip.putNextEntry(stored(new ZipEntry("assets/filler"), filler.length, crc.getValue()));
				zip.write(filler);
			}
			if (out.size() == APK_SIZE)
				return out.toByteArray();
			filler = new byte[filler.length + APK_SIZE - out.size()];
			for (int i = 0; i < filler.length; i++) {
				seed = seed * 6364136223846793005L + 1442695040888963407L;
				filler[i] = (byte) (seed >>> 56);
			}
		}
	}

	private static ZipEntry stored(ZipEntry e, long size, long crc) {
		e.setMethod(ZipEntry.STORED);
		e.setSize(size);
		e.setCompressedSize(size);
		e.setCrc(crc);
		return e;
	}

	/** A solid-colour RGB PNG, the colour taken from seed. */
	static byte[] png(int w, int h, int seed) {
		try {
			byte[] raw = new byte[h * (1 + 3 * w)];
			int c = 0x404040 | (seed & 0xbfbfbf);
			for (int y = 0, i = 0; y < h; y++) {
				raw[i++] = 0;
				for (int x = 0; x < w; x++) {
					raw[i++] = (byte) (c >> 16);
					raw[i++] = (byte) (c >> 8);
					raw[i++] = (byte) c;
				}
			}
			Deflater d = new Deflater();
			d.setInput(raw);
			d.finish();
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			while (!d.finished())
				z.write(buf, 0, d.deflate(buf));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
			chunk(out, "IHDR", new byte[] { 0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0 });
			chunk(out, "IDAT", z.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(int4(data.length));
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(int4((int) crc.getValue()));
	}

	private static byte[] int4(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}
}
