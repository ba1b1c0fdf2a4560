package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Files the stand-in serves: generated PNG placeholders (img/KIND/NAME.png, avatar/..., logo.png), uploaded
 * images, game APKs (apk/ID/NAME.apk, with Content-Length and Range), and Qiniu's form upload (POST / with
 * token, key, file; answers {"key","hash"}).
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

	/** The same bytes for the same path, APK_SIZE long; a zip header so it looks like an APK to a sniffer. */
	static byte[] apk(String path) {
		byte[] b = new byte[APK_SIZE];
		long x = path.hashCode();
		for (int i = 0; i < b.length; i++) {
			x = x * 6364136223846793005L + 1442695040888963407L;
			b[i] = (byte) (x >>> 56);
		}
		b[0] = 'P';
		b[1] = 'K';
		b[2] = 3;
		b[3] = 4;
		return b;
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
