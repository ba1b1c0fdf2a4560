/*
 * Routes every HTTP request to a handler chosen by the first path segment and answers with a JSON
 * envelope of code, msg, time and optional data. handle builds a Req and runs route while holding
 * the lock on the shared Store, so handlers read and change users, deals, posts and other rows one
 * request at a time. It then writes the result as UTF-8 JSON, or sends a Files.Body as it is.
 * route records each path and returns a queued one-off error when one is set for that path. It
 * answers 404 when no handler gives a result. Handlers find the caller by mapping the request's
 * token to a device and the device to a uid, with "0" for a guest, and most answer with the login
 * error when no user is found.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * The dispatcher: one handler per path group (Auth, User, System, Game, Task, Forum, Topic, Mall/Cdk,
 * Payment, UserCard, Message, Information, files). Answers {"code","msg","time","data"} as the app parses it.
 */
class Api {
	static final String LOGIN = "300010";
	final Store s;
	final String base;

	Api(Store s, String base) {
		this.s = s;
		this.base = base;
	}

	void handle(HttpExchange ex) throws IOException {
		Req r = new Req(ex);
		Object out;
		synchronized (s) {
			out = route(r);
		}
		if (out instanceof Files.Body) {
			((Files.Body) out).send(ex);
			return;
		}
		byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.getResponseHeaders().set("X-Reqid", "stub" + System.nanoTime());
		ex.sendResponseHeaders(out == NOT_FOUND ? 404 : 200, b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}

	static final JsonObject NOT_FOUND = new JsonObject();

	Object route(Req r) {
		String p = r.path;
		s.paths.add(p);
		String once = s.failOnce.remove(p);
		if (once != null)
			return err(once, "token " + once);
		String group = p.contains("/") ? p.substring(0, p.indexOf('/')) : p;
		Object out;
		switch (group) {
		case "Auth": out = auth(r); break;
		case "User": out = user(r); break;
		case "System": out = system(r); break;
		case "Game": out = game(r); break;
		case "Task": out = task(r); break;
		case "Forum": out = forum(r); break;
		case "Topic": out = topic(r); break;
		case "Mall": case "Cdk": out = mall(r); break;
		case "Payment": out = payment(r); break;
		case "UserCard": out = card(r); break;
		case "Message": out = message(r); break;
		case "Information": out = information(r); break;
		default: out = new Files(this).serve(r);
		}
		if (out == null) {
			System.err.println("stubserver: no handler for " + r.method + " /" + p);
			return NOT_FOUND;
		}
		return out;
	}

	// ---------------------------------------------------------------- envelope and helpers

	static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	static JsonObject ok(Object data) {
		JsonObject o = err("0", "ok");
		if (data != null)
			o.add("data", json(data));
		return o;
	}

	static JsonObject err(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		o.addProperty("time", now());
		return o;
	}

	static JsonElement json(Object v) {
		if (v == null)
			return JsonNull.INSTANCE;
		if (v instanceof JsonElement)
			return (JsonElement) v;
		if (v instanceof Integer)
			return new com.google.gson.JsonPrimitive((Integer) v);
		if (v instanceof Boolean)
			return new com.google.gson.JsonPrimitive((Boolean) v);
		return new com.google.gson.JsonPrimitive(v.toString());
	}

	/** {k1: v1, k2: v2 ...}; values: JsonElement, Integer, Boolean or anything as a string. */
	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2)
			o.add((String) kv[i], json(kv[i + 1]));
		return o;
	}

	/** Copies the named fields of a seed row. */
	static JsonObject pick(JsonObject src, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys)
			o.addProperty(k, str(src, k));
		return o;
	}

	static JsonArray page(List<? extends JsonElement> all, Req r) {
		int rows = r.i("row", r.i("rows", r.i("neednum", 10)));
		int page = Math.max(1, r.i("page", 1));
		JsonArray a = new JsonArray();
		for (int i = (page - 1) * rows; i < all.size() && i < page * rows; i++)
			a.add(all.get(i));
		return a;
	}

	static List<JsonObject> list(JsonArray a) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : a)
			l.add(e.getAsJsonObject());
		return l;
	}

	static List<String> ids(String commaList) {
		List<String> l = new ArrayList<>();
		for (String x : commaList.split(","))
			if (!x.trim().isEmpty())
				l.add(x.trim());
		return l;
	}

	String img(String kind) {
		return base + "img/" + kind + "/@.jpg"; // task steps show an image only when its URL contains "jpg"
	}

	/** The uid of the session the request's token belongs to ("0" guest). */
	String me(Req r) {
		String dev = r.token == null ? null : s.tokenDevice.get(r.token);
		String uid = dev == null ? null : s.deviceUid.get(dev);
		return uid == null ? "0" : uid;
	}

	/** The uid parameter, else the session's. */
	String uid(Req r) {
		return r.p("uid").isEmpty() ? me(r) : r.p("uid");
	}

	/** The logged-in user (by the uid parameter, else the session), or null. */
	JsonObject login(Req r) {
		return s.user(uid(r));
	}

	JsonObject userType(JsonObject u) {
		return u != null && u.has("user_type") ? u.getAsJsonObject("user_type") : o("title", "", "tone", "999999");
	}

	String nick(String uid) {
		return str(s.user(uid), "nickname");
	}

	void score(JsonObject u, int n, String why) {
		Store.add(u, "score", n);
		s.arr("score_log").add(o("uid", str(u, "uid"), "type", n >= 0 ? "1" : "2", "score_data", now(),
				"score_description", why, "score_count", String.valueOf(n)));
	}

	// ---------------------------------------------------------------- Auth

	Object auth(Req r) {
		switch (r.path) {
		case "Auth/registerDevice": {
			String identify = "dev" + s.newId() + Integer.toHexString(s.random.nextInt());
			s.deviceUid.put(identify, "0");
			return ok(o("identify", identify));
		}
		case "Auth/token": {
			String identify = r.p("identify");
			if (identify.isEmpty())
				return err("100006", "设备未注册");
			if (!s.deviceUid.containsKey(identify))
				s.deviceUid.put(identify, "0");
			String token = "tk" + s.newId() + Integer.toHexString(s.random.nextInt());
			s.tokenDevice.put(token, identify);
			return ok(o("token", token, "expires", "7200", "uid", s.deviceUid.get(identify)));
		}
		}
		return null;
	}

	// ---------------------------------------------------------------- User

	JsonObject userInfo(JsonObject u) {
		JsonObject o = pick(u, "uid", "mobile", "nickname", "email", "birthday", "gender", "last_login_time", "days",
				"create_time", "status", "score", "gold", "vip_card");
		o.add("user_type", userType(u));
		return o;
	}

	boolean smsOk(Req r) {
		String code = s.smsCodes.get(r.p("mobile"));
		return code != null && code.equals(r.p("sms_code"));
	}

	JsonObject newUser(String mobile, String password, String nickname) {
		String uid = s.newId();
		JsonObject u = o("uid", uid, "mobile", mobile, "password", password,
				"nickname", nickname.isEmpty() ? "玩家" + mobile.substring(Math.max(0, mobile.length() - 4)) : nickname,
				"gender", "0", "email", "", "birthday", "", "describe", "", "score", "0", "gold", "0", "vip_card", "0",
				"status", "1", "days", "0", "create_time", now(), "last_login_time", now(),
				"user_type", o("title", "新手", "tone", "3399ff"));
		s.arr("users").add(u);
		return u;
	}

	Object user(Req r) {
		String mobile = r.p("mobile");
		JsonObject u;
		switch (r.path) {
		case "User/sendSmsCode": {
			if (!mobile.matches("1\\d{10}"))
				return err("300011", "手机号格式不正确");
			boolean known = s.userByMobile(mobile) != null;
			if ("0".equals(r.p("type")) && known)
				return err("300019", "该手机号已注册");
			if (!"0".equals(r.p("type")) && !known)
				return err("300012", "该手机号未注册");
			String code = String.format("%04d", s.random.nextInt(10000)); // the login form takes four digits
			s.smsCodes.put(mobile, code);
			System.out.println("stubserver: SMS code for " + mobile + " is " + code);
			return ok(null);
		}
		case "User/register":
			if (!mobile.matches("1\\d{10}"))
				return err("300011", "手机号格式不正确");
			if (s.userByMobile(mobile) != null)
				return err("300019", "该手机号已注册");
			if (!smsOk(r))
				return err("300013", "验证码错误");
			if (r.p("password").length() < 6)
				return err("300014", "密码至少6位");
			s.smsCodes.remove(mobile);
			u = newUser(mobile, r.p("password"), r.p("nickname"));
			return ok(pick(u, "uid", "nickname", "create_time", "mobile"));
		case "User/login": {
			u = s.userByMobile(r.p("username"));
			if (u == null)
				return err("300012", "该用户不存在");
			if (!str(u, "password").equals(r.p("password")))
				return err("300003", "密码错误");
			if (u.has("sms_login") && u.get("sms_login").getAsBoolean()) {
				if (r.p("sms_code").isEmpty())
					return err("300016", "请输入短信验证码");
				if (!r.p("sms_code").equals(s.smsCodes.get(str(u, "mobile"))))
					return err("300013", "验证码错误");
			}
			String dev = r.token == null ? null : s.tokenDevice.get(r.token);
			if (dev != null)
				s.deviceUid.put(dev, str(u, "uid"));
			u.addProperty("last_login_time", now());
			return ok(userInfo(u));
		}
		case "User/resetPassword":
			u = s.userByMobile(mobile);
			if (u == null)
				return err("300012", "该手机号未注册");
			if (!smsOk(r))
				return err("300013", "验证码错误");
			if (r.p("password").length() < 6)
				return err("300014", "密码至少6位");
			s.smsCodes.remove(mobile);
			u.addProperty("password", r.p("password"));
			return ok(pick(u, "uid", "nickname", "create_time", "mobile"));
		case "User/fastRegister": {
			if (!mobile.matches("1\\d{10}"))
				return err("200009", "手机号格式不正确");
			if (s.userByMobile(mobile) != null)
				return err("300002", "该手机号已注册");
			String password = String.format("%06d", s.random.nextInt(1000000));
			u = newUser(mobile, password, r.p("nickname"));
			return ok(o("uid", str(u, "uid"), "mobile", mobile, "nickname", str(u, "nickname"), "create_time", str(u, "create_time"),
					"user_password", password));
		}
		case "User/scanQrCode": {
			JsonObject qr = s.find("qr_logins", "token", r.p("token"));
			if (qr == null || s.usedQr.contains(r.p("token")))
				return err("300015", "该二维码已失效");
			if (login(r) == null)
				return err(LOGIN, "请先登录");
			return ok(o("kind", str(qr, "kind")));
		}
		case "User/agreeLogin": {
			if (s.find("qr_logins", "token", r.p("token")) == null || !s.usedQr.add(r.p("token")))
				return err("300015", "该二维码已失效");
			return ok(o("id", r.p("token")));
		}
		}
		// the rest act on the logged-in user
		u = login(r);
		if (u == null)
			return err(LOGIN, "请先登录");
		switch (r.path) {
		case "User/changePassword":
			if (!str(u, "password").equals(r.p("original")))
				return err("300003", "原密码错误");
			if (r.p("password").length() < 6)
				return err("300014", "密码至少6位");
			u.addProperty("password", r.p("password"));
			return ok(null);
		case "User/getUserInfo":
			return ok(userInfo(u));
		case "User/getUserAccountInfo":
			return ok(pick(u, "uid", "mobile", "nickname", "gold", "score"));
		case "User/updateInfo":
			if (r.params.containsKey("nickname")) {
				if (r.p("nickname").trim().isEmpty())
					return err("300021", "昵称不能为空");
				u.addProperty("nickname", r.p("nickname").trim());
			}
			if (!r.p("gender").isEmpty())
				u.addProperty("gender", r.p("gender"));
			return ok(o("id", str(u, "uid")));
		case "User/logout": {
			String dev = r.token == null ? null : s.tokenDevice.get(r.token);
			if (dev != null)
				s.deviceUid.put(dev, "0");
			return ok(null);
		}
		case "User/signIn": {
			if (!s.set(s.signedDays, str(u, "uid")).add(today()))
				return err("300022", "今天已经签到过了");
			Store.add(u, "days", 1);
			int bonus = num(s.d.getAsJsonObject("notification").getAsJsonObject("sign"), "score");
			score(u, bonus, "每日签到");
			int days = num(u, "days");
			return ok(o("days", days, "needdays", Math.max(0, 7 - days % 7), "score", bonus, "stage", days / 7, "state", 1));
		}
		case "User/getUserScore": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject e : list(s.arr("score_log")))
				if (str(e, "uid").equals(str(u, "uid")) && (r.p("type").isEmpty() || "0".equals(r.p("type")) || r.p("type").equals(str(e, "type"))))
					l.add(0, pick(e, "score_data", "score_description", "score_count"));
			return ok(page(l, r));
		}
		case "User/uploadAvatar": {
			byte[] f = r.files.get("avatar");
			if (f == null || f.length == 0)
				return err("300023", "请选择头像");
			s.avatars.put(str(u, "uid"), f);
			return ok(null);
		}
		}
		return null;
	}

	// ---------------------------------------------------------------- System

	Object system(Req r) {
		switch (r.path) {
		case "System/config": {
			JsonObject t = new JsonObject();
			for (String k : new String[] { "ad_carousel", "ad_list", "category_icon", "game_icon", "game_snapshot",
					"android_mall_home_category_icon", "android_mall_home_goods_icon", "mall_lists_icon", "mall_detail", "task_icon",
					"task_snapshot", "goods_detail_android", "my_goods_list_icon", "forum_post_image", "forum_post_snapshot" })
				t.addProperty(k, img(k) + ("forum_post_image".equals(k) ? "!thumb" : "")); // a one-image post's thumbnail is cut at "!" (community ImageGridAdapter)
			return ok(o("avatar", o("rootpath", base + "avatar/"), "qr_code", base + "img/qr/code.png",
					"open_card_url", base + "System/campaign", "image_new", t));
		}
		case "System/start":
			return ok(o("start_image", base + "img/start/" + str(s.d, "start_image") + ".png"));
		case "System/update": {
			JsonObject v = s.d.getAsJsonObject("version").deepCopy();
			if (compare(r.p("version"), str(v, "version")) >= 0)
				v.addProperty("is_enforce", "2"); // up to date: neither "0" nor "1", no dialog
			v.addProperty("link", base + str(v, "link"));
			return ok(v);
		}
		case "System/appRun":
			return ok(null);
		case "System/notification": {
			JsonObject n = s.d.getAsJsonObject("notification").deepCopy();
			String uid = uid(r);
			n.addProperty("message", String.valueOf(unreadMessages(uid)));
			n.getAsJsonObject("sign").addProperty("day", signedToday(uid) ? "0" : "1"); // "0": already signed today
			n.addProperty("message_count", String.valueOf(unreadEvents(uid, null)));
			return ok(n);
		}
		case "System/searchKeyword": {
			JsonArray k = s.arr("keywords");
			return ok(k.get(Math.abs(r.i("change", 0)) % k.size()));
		}
		case "System/campaign": {
			StringBuilder cards = new StringBuilder(); // the open-card page: a link per free card, its token= triggers UserCard/bind
			for (JsonObject c : list(s.arr("cards")))
				if (str(c, "uid").isEmpty())
					cards.append("<p><a href=\"").append(base).append("System/campaign?token=").append(str(c, "card_token")).append("\">")
							.append(str(c, "card_shop_name")).append(str(c, "card_name")).append("</a></p>");
			return new Files.Body(200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>活动</title></head>"
					+ "<body><h1>活动专区</h1><p>每日签到领友分，兑换好礼。</p>" + cards + "</body></html>").getBytes(StandardCharsets.UTF_8));
		}
		}
		return null;
	}

	static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	boolean signedToday(String uid) {
		return s.set(s.signedDays, uid).contains(today());
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (p != q)
				return p < q ? -1 : 1;
		}
		return 0;
	}

	// ---------------------------------------------------------------- Game

	JsonObject gameRow(JsonObject g) {
		JsonObject o = pick(g, "id", "title", "logo", "grade", "platform", "download", "size", "version", "download_weight", "description",
				"short_description", "is_award", "run_package", "run_class_name");
		for (String k : new String[] { "is_goods", "is_tasks", "editor_game", "review_game" })
			o.addProperty(k, num(g, k));
		o.addProperty("start_or_update", "0");
		return o;
	}

	JsonArray gameRows(List<JsonObject> games, Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject g : games)
			rows.add(gameRow(g));
		return page(rows, r);
	}

	JsonObject game(String id) {
		return s.find("games", "id", id);
	}

	List<JsonObject> games(String key, String value) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject g : list(s.arr("games")))
			if (key == null || value.equals(str(g, key)) || (g.has(key) && g.get(key).isJsonArray() && g.getAsJsonArray(key).contains(json(value))))
				l.add(g);
		return l;
	}

	List<JsonObject> categoryGames(String categoryId) {
		JsonObject sig = s.find("signature_categories", "id", categoryId);
		if (sig == null)
			return games("category_id", categoryId);
		return games(sig.has("editor") ? "editor_game" : "is_award", "1");
	}

	Object game(Req r) {
		List<JsonObject> l;
		switch (r.path) {
		case "Game/getCarousel": {
			JsonArray a = new JsonArray();
			for (JsonObject c : list(s.arr("carousels")))
				if (str(c, "target").equals(r.p("target").isEmpty() ? "0" : r.p("target"))) {
					JsonObject o = pick(c, "id", "title", "image", "source", "source_type", "is_login");
					if ("1".equals(str(c, "source_type"))) // a web page on this server
						o.addProperty("source", base + str(c, "source"));
					a.add(o);
				}
			return ok(a);
		}
		case "Game/getCategory": {
			JsonArray a = new JsonArray(), b = new JsonArray();
			for (JsonObject c : list(s.arr("categories")))
				a.add(category(c));
			for (JsonObject c : list(s.arr("signature_categories")))
				b.add(category(c));
			return ok(o("game_category", a, "signature_category", b));
		}
		case "Game/getListByBoutique": { // the first page carries two games beyond row, as HallController.loadMore counts them
			l = games("boutique", "true");
			int row = r.i("row", 10), page = Math.max(1, r.i("page", 1));
			int from = page == 1 ? 0 : row + 2 + (page - 2) * row;
			JsonArray a = new JsonArray();
			for (int i = from; i < l.size() && i < from + row + (page == 1 ? 2 : 0); i++)
				a.add(gameRow(l.get(i)));
			return ok(a);
		}
		case "Game/getListByNew": {
			l = games(null, null);
			l.sort((a, b) -> str(b, "publish_time").compareTo(str(a, "publish_time")));
			JsonArray days = new JsonArray();
			JsonObject day = null;
			for (JsonElement e : gameRows(l, r)) {
				String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1000L * Long.parseLong(str(game(str(e.getAsJsonObject(), "id")), "publish_time"))));
				if (day == null || !str(day, "game_date").equals(date))
					days.add(day = o("game_date", date, "game_list", new JsonArray()));
				day.getAsJsonArray("game_list").add(e);
			}
			return ok(days);
		}
		case "Game/getListByCategory":
			if (!r.p("tag_id").isEmpty())
				return ok(gameRows(games("tags", r.p("tag_id")), r));
			l = categoryGames(r.p("category_id"));
			if ("1".equals(r.p("order")))
				l.sort((a, b) -> num(b, "download") - num(a, "download"));
			else if ("2".equals(r.p("order")))
				l.sort((a, b) -> num(b, "grade") - num(a, "grade"));
			return ok(gameRows(l, r));
		case "Game/getListByTag":
			return ok(gameRows(games("tags", r.p("tag_id")), r));
		case "Game/gameRankingList": {
			String which = !r.p("target").isEmpty() ? r.p("target") : r.p("type").isEmpty() ? "0" : r.p("type");
			JsonArray rank = s.d.getAsJsonObject("rankings").getAsJsonArray(which);
			l = new ArrayList<>();
			for (JsonElement id : rank == null ? new JsonArray() : rank)
				l.add(game(id.getAsString()));
			return ok(gameRows(l, r));
		}
		case "Game/getCollectList": {
			if (login(r) == null)
				return err(LOGIN, "请先登录");
			l = new ArrayList<>();
			for (String id : s.set(s.collects, uid(r)))
				l.add(game(id));
			l.sort((a, b) -> str(a, "id").compareTo(str(b, "id")));
			return ok(gameRows(l, r));
		}
		case "Game/getGameInstallOrUpdate": {
			JsonArray a = new JsonArray();
			JsonArray installed;
			try {
				installed = JsonParser.parseString(r.p("installListInfo")).getAsJsonArray();
			} catch (RuntimeException e) {
				installed = new JsonArray();
			}
			for (JsonElement e : installed) {
				JsonObject app = e.getAsJsonObject();
				JsonObject g = s.find("games", "title", str(app, "install_name"));
				if (g == null)
					g = s.find("games", "run_package", str(app, "install_name"));
				if (g != null) {
					JsonObject row = gameRow(g);
					row.addProperty("start_or_update", compare(str(app, "install_version"), str(g, "version")) < 0 ? "1" : "0");
					a.add(row);
				}
			}
			return ok(a);
		}
		case "Game/search": {
			l = new ArrayList<>();
			String k = r.p("keywords").trim();
			for (JsonObject g : list(s.arr("games")))
				if (!k.isEmpty() && (str(g, "title").contains(k) || str(g, "short_description").contains(k)))
					l.add(g);
			return ok(gameRows(l, r));
		}
		}
		JsonObject g = game(r.p("game_id").isEmpty() ? r.p("id") : r.p("game_id"));
		if (g == null)
			return err("400001", "游戏不存在");
		String gid = str(g, "id");
		switch (r.path) {
		case "Game/getGameInfo": {
			JsonObject o = pick(g, "id", "title", "description", "short_description", "logo", "size", "version", "download",
					"download_weight", "create_time", "publish_time", "update_time", "update_log", "grade");
			JsonObject goods = null;
			int goodsCount = 0;
			for (JsonObject x : list(s.arr("goods")))
				if (gid.equals(str(x, "game_id"))) {
					goodsCount++;
					if (goods == null)
						goods = goodsRow(x);
				}
			int tasks = 0;
			for (JsonObject t : list(s.d.getAsJsonObject("tasks").getAsJsonArray("game_task")))
				if (gid.equals(str(t, "game_id")))
					tasks++;
			String uid = uid(r);
			boolean graded = false;
			for (JsonObject v : list(s.arr("reviews")))
				graded |= gid.equals(str(v, "game_id")) && uid.equals(str(v, "uid"));
			o.addProperty("game_share", base + "System/campaign?game=" + gid);
			o.addProperty("goods", goodsCount == 0 ? "" : goodsCount + "个礼包"); // "" hides the link
			o.addProperty("tasks", tasks == 0 ? "" : tasks + "个任务");
			o.addProperty("is_grade", graded ? "1" : "0");
			o.addProperty("is_collect", s.set(s.collects, uid).contains(gid) ? 1 : 0);
			o.add("snapshot", g.get("snapshot"));
			o.add("developer", g.has("developer") ? g.get("developer") : JsonNull.INSTANCE);
			o.add("goods_info", goods == null ? JsonNull.INSTANCE : goods);
			return ok(o);
		}
		case "Game/getDownloadUrl":
			return ok(o("url", base + "apk/" + gid + "/" + str(g, "run_package") + ".apk"));
		case "Game/install":
			Store.add(g, "download", 1);
			if (login(r) != null) // installing a game finishes its game tasks
				for (JsonObject t : list(tasks("game_task")))
					if (gid.equals(str(t, "game_id")) && "0".equals(taskStatus(uid(r), str(t, "id")))) {
						JsonArray done = new JsonArray();
						done.add(uid(r));
						done.add(str(t, "id"));
						s.arr("finished_tasks").add(done);
					}
			return ok(null);
		case "Game/getRelated": {
			JsonArray a = new JsonArray();
			for (JsonObject x : games("category_id", str(g, "category_id")))
				if (!x.equals(g))
					a.add(pick(x, "id", "title", "logo"));
			return ok(a);
		}
		case "Game/Grade_list": {
			l = new ArrayList<>();
			for (JsonObject v : list(s.arr("reviews")))
				if (gid.equals(str(v, "game_id"))) {
					JsonObject u = s.user(str(v, "uid"));
					JsonObject row = pick(v, "create_time", "grade", "review", "uid");
					row.addProperty("nickname", str(u, "nickname"));
					row.addProperty("gender", str(u, "gender"));
					row.add("user_type", userType(u));
					l.add(0, row);
				}
			return ok(page(l, r));
		}
		case "Game/grade": {
			JsonObject u = login(r);
			if (u == null)
				return err(LOGIN, "请先登录");
			int grade = r.i("grade", 0);
			if (grade < 1 || grade > 5)
				return err("400002", "请选择评分");
			s.arr("reviews").add(o("game_id", gid, "uid", str(u, "uid"), "grade", String.valueOf(grade), "review", r.p("review"), "create_time", now()));
			int sum = 0, n = 0;
			for (JsonObject v : list(s.arr("reviews")))
				if (gid.equals(str(v, "game_id"))) {
					sum += num(v, "grade");
					n++;
				}
			g.addProperty("grade", String.valueOf(Math.round((float) sum / n)));
			return ok(null);
		}
		case "Game/collectGame": {
			JsonObject u = login(r);
			if (u == null)
				return err(LOGIN, "请先登录");
			Set<String> c = s.set(s.collects, str(u, "uid"));
			if ("0".equals(r.p("type")))
				c.remove(gid);
			else
				c.add(gid);
			return ok(null);
		}
		}
		return null;
	}

	JsonObject category(JsonObject c) {
		JsonObject o = pick(c, "id", "icon", "title", "description", "category");
		o.addProperty("count", String.valueOf(categoryGames(str(c, "id")).size()));
		return o;
	}

	// ---------------------------------------------------------------- Task

	JsonArray tasks(String kind) {
		return s.d.getAsJsonObject("tasks").getAsJsonArray(kind);
	}

	/** "0" open, "1" finished (award to claim), "2" expired, "3" award received. */
	String taskStatus(String uid, String taskId) {
		if (s.set(s.collects, "award:" + uid).contains(taskId))
			return "3";
		for (JsonElement e : s.arr("finished_tasks")) {
			JsonArray p = e.getAsJsonArray();
			if (p.get(0).getAsString().equals(uid) && p.get(1).getAsString().equals(taskId))
				return "1";
		}
		JsonObject t = Store.find(tasks("game_task"), "id", taskId);
		if (t == null)
			t = Store.find(tasks("daily_task"), "id", taskId);
		return t != null && Long.parseLong(str(t, "end_time")) < System.currentTimeMillis() / 1000 ? "2" : "0";
	}

	/** A daily task's detail status: "2" done, "3" failed (expired), "0" open. */
	String dailyStatus(String uid, String taskId) {
		String st = taskStatus(uid, taskId);
		return st.equals("1") || st.equals("3") ? "2" : st.equals("2") ? "3" : "0";
	}

	Object task(Req r) {
		String uid = uid(r);
		switch (r.path) {
		case "Task/getTaskList": {
			JsonArray game = new JsonArray(), daily = new JsonArray();
			for (JsonObject t : list(tasks("game_task")))
				if (r.p("game_id").isEmpty() || r.p("game_id").equals(str(t, "game_id"))) {
					JsonObject o = pick(t, "id", "game_id", "title", "icon", "score", "short_desc", "start_time", "end_time", "allow_repeat");
					String st = taskStatus(uid, str(t, "id"));
					o.addProperty("task_status", "0".equals(st) ? "2" : "2".equals(st) ? "4" : st); // the lists read "1" claim, "2" open, "3" done, others ended
					game.add(o);
				}
			if (r.p("game_id").isEmpty())
				for (JsonObject t : list(tasks("daily_task"))) {
					JsonObject o = pick(t, "id", "game_id", "game_title", "title", "icon", "description", "score", "short_desc", "rule",
							"property_id", "type_id", "start_time", "end_time");
					o.addProperty("finish_status", dailyStatus(uid, str(t, "id")).equals("2") ? 1 : 0);
					daily.add(o);
				}
			return ok(o("game_task", page(list(game), r), "daily_task", daily));
		}
		case "Task/getTaskInfo":
		case "Task/getGameTaskInfo": {
			JsonObject t = Store.find(tasks("game_task"), "id", r.p("id"));
			if (t == null)
				return err("500004", "任务不存在");
			JsonObject g = game(str(t, "game_id"));
			JsonObject game = pick(g, "id", "run_package", "run_class_name", "logo", "title", "version", "size", "description");
			return ok(o("icon", str(t, "icon"), "title", str(t, "title"), "score", str(t, "score"), "end_time", str(t, "end_time"),
					"task_status", taskStatus(uid, str(t, "id")), "game", game, "description", t.get("description")));
		}
		case "Task/getDailayTaskInfo": {
			JsonObject t = Store.find(tasks("daily_task"), "id", r.p("id"));
			if (t == null)
				return err("500004", "任务不存在");
			return ok(o("icon", str(t, "icon"), "title", str(t, "title"), "score", str(t, "score"), "end_time", str(t, "end_time"),
					"status", dailyStatus(uid, str(t, "id")), "description", t.get("steps")));
		}
		}
		JsonObject u = login(r);
		if (u == null)
			return err(LOGIN, "请先登录");
		switch (r.path) {
		case "Task/receiveAward": {
			JsonObject t = Store.find(tasks("game_task"), "id", r.p("id"));
			if (t == null)
				t = Store.find(tasks("daily_task"), "id", r.p("id"));
			if (t == null)
				return err("500004", "任务不存在");
			String st = taskStatus(uid, r.p("id"));
			if ("0".equals(st))
				return err("500005", "任务还没有完成");
			if ("2".equals(st))
				return err("500008", "任务已过期");
			if ("3".equals(st))
				return err("500001", "奖励已经领取过了");
			s.set(s.collects, "award:" + uid).add(r.p("id"));
			score(u, num(t, "score"), "任务奖励：" + str(t, "title"));
			return ok(null);
		}
		case "Task/receiveQrTask": {
			JsonObject q = s.find("qr_tasks", "qr", r.p("qr"));
			if (q == null)
				return err("500010", "该二维码无效");
			if (!s.usedQr.add(uid + ":" + r.p("qr")))
				return err("500006", "已经签到过了");
			score(u, num(q, "score"), "线下签到");
			return ok(o("score", str(q, "score")));
		}
		}
		return null;
	}

	// ---------------------------------------------------------------- Forum

	JsonObject reply(JsonObject x) {
		JsonObject o = pick(x, "id", "uid", "content", "create_time", "reply_uid");
		o.addProperty("user_nickname", nick(str(x, "uid")));
		o.addProperty("reply_nickname", "0".equals(str(x, "reply_uid")) ? "" : nick(str(x, "reply_uid")));
		o.add("user_type", userType(s.user(str(x, "uid"))));
		return o;
	}

	List<JsonObject> replies(String postId) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject x : list(s.arr("replies")))
			if (postId.equals(str(x, "post_id")))
				l.add(x);
		return l;
	}

	JsonObject post(JsonObject p, String viewer) {
		JsonObject u = s.user(str(p, "uid"));
		JsonObject o = pick(p, "id", "uid", "content", "create_time");
		o.addProperty("user_nickname", str(u, "nickname"));
		o.addProperty("gender", str(u, "gender"));
		JsonArray praises = p.getAsJsonArray("praises");
		o.addProperty("praise", String.valueOf(praises.size()));
		List<JsonObject> rl = replies(str(p, "id"));
		o.addProperty("reply", rl.size());
		o.addProperty("praise_status", praises.contains(json(viewer)));
		o.addProperty("post_share_url", base + "System/campaign?post=" + str(p, "id"));
		o.add("images", p.get("images"));
		o.add("user_type", userType(u));
		JsonArray ch = new JsonArray();
		for (String id : ids(str(p, "channel_id"))) // one id or a comma list
			ch.add(pick(s.find("channels", "id", id), "title", "color"));
		o.add("channels", ch);
		JsonArray rs = new JsonArray();
		for (int i = 0; i < rl.size() && i < 3; i++)
			rs.add(reply(rl.get(i)));
		o.add("replies", rs);
		return o;
	}

	JsonArray posts(Req r, java.util.function.Predicate<JsonObject> which) {
		List<JsonObject> l = new ArrayList<>();
		String viewer = me(r);
		for (JsonObject p : list(s.arr("posts")))
			if (which.test(p))
				l.add(0, post(p, viewer));
		return page(l, r);
	}

	Set<String> channelsOf(String uid) {
		Set<String> c = s.userChannels.get(uid);
		if (c == null) {
			c = new java.util.TreeSet<>();
			for (JsonObject x : list(s.arr("channels")))
				if ("1".equals(str(x, "must_choose")) || "2".equals(str(x, "id")))
					c.add(str(x, "id"));
			s.userChannels.put(uid, c);
		}
		return c;
	}

	/** 0 not followed, 1 followed, 2 mutual (from viewer's side). */
	int relation(String viewer, String other) {
		if (!s.follows(viewer, other))
			return 0;
		return s.follows(other, viewer) ? 2 : 1;
	}

	JsonObject friendRow(String viewer, String uid, String idKey) {
		JsonObject u = s.user(uid);
		return o(idKey, uid, "nickname", str(u, "nickname"), "user_status", s.follows(viewer, uid) ? "1" : "0", "user_type", userType(u));
	}

	void event(String kind, String to, String from, String postId, String replyId) {
		if (!to.equals(from) && s.user(to) != null)
			s.events.add(o("kind", kind, "to", to, "from", from, "post_id", postId, "reply_id", replyId, "time", now(), "read", false));
	}

	void mentions(String content, String from, String postId, String replyId) {
		for (JsonObject u : list(s.arr("users")))
			if (content.contains("@" + str(u, "nickname")))
				event("at", str(u, "uid"), from, postId, replyId);
	}

	int unreadEvents(String uid, String kind) {
		int n = 0;
		for (JsonObject e : list(s.events))
			if (str(e, "to").equals(uid) && (kind == null || kind.equals(str(e, "kind"))) && !e.get("read").getAsBoolean())
				n++;
		return n;
	}

	JsonObject postContent(String postId) {
		JsonObject p = s.find("posts", "id", postId);
		if (p == null)
			return null;
		JsonObject u = s.user(str(p, "uid"));
		JsonArray im = p.getAsJsonArray("images");
		return o("post_id", postId, "post_uid", str(p, "uid"), "nickname", str(u, "nickname"), "post_content", str(p, "content"),
				"post_images", im.size() > 0 ? im.get(0).getAsString() : "", "create_time", str(p, "create_time"), "user_status", userType(u));
	}

	JsonObject replyContent(String replyId) {
		JsonObject x = s.find("replies", "id", replyId);
		if (x == null)
			return null;
		JsonObject u = s.user(str(x, "uid"));
		return o("re_id", replyId, "post_id", str(x, "post_id"), "nickname", str(u, "nickname"), "reply_content", str(x, "content"),
				"reply_uid", str(x, "uid"), "create_time", str(x, "create_time"), "user_status", userType(u));
	}

	Object forum(Req r) {
		String viewer = me(r);
		switch (r.path) {
		case "Forum/Channel/listsByUserChannel": {
			JsonArray a = new JsonArray();
			for (String id : channelsOf(r.p("uid").isEmpty() ? viewer : r.p("uid")))
				a.add(pick(s.find("channels", "id", id), "id", "title", "icon", "color"));
			return ok(a);
		}
		case "Forum/Channel/listsChannel": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : list(s.arr("channels"))) {
				JsonObject o = pick(c, "id", "title", "icon", "must_choose", "permit_cancel");
				o.addProperty("channel_status", channelsOf(viewer).contains(str(c, "id")) ? "1" : "0");
				l.add(o);
			}
			return ok(page(l, r));
		}
		case "Forum/Post/listsPost": {
			String ch = r.p("channel_id");
			boolean followed = "1".equals(r.p("type"));
			return ok(posts(r, p -> (ch.isEmpty() || ids(str(p, "channel_id")).contains(ch)) && (!followed || s.follows(viewer, str(p, "uid")))));
		}
		case "Forum/Post/listsByUserPost":
			return ok(posts(r, p -> r.p("uid").equals(str(p, "uid"))));
		case "Forum/Post/infoPost": {
			JsonObject p = s.find("posts", "id", r.p("post_id"));
			return p == null ? err("600001", "帖子不存在或已删除") : ok(post(p, viewer));
		}
		case "Forum/PostReply/listsReply": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject x : replies(r.p("post_id")))
				l.add(reply(x));
			return ok(page(l, r));
		}
		case "Forum/Friend/listsFriend":
		case "Forum/Friend/listsFans": {
			String uid = uid(r);
			boolean fans = r.path.endsWith("Fans");
			List<JsonObject> l = new ArrayList<>();
			for (JsonElement e : s.arr("follows")) {
				JsonArray p = e.getAsJsonArray();
				if (p.get(fans ? 1 : 0).getAsString().equals(uid))
					l.add(friendRow(viewer, p.get(fans ? 0 : 1).getAsString(), "friend_uid"));
			}
			return ok(page(l, r));
		}
		case "Forum/Describe/infoDescribe": {
			String uid = uid(r);
			JsonObject u = s.user(uid);
			if (u == null)
				return err("300017", "该用户不存在或已封号");
			int posts = 0, friends = 0, fans = 0;
			for (JsonObject p : list(s.arr("posts")))
				if (uid.equals(str(p, "uid")))
					posts++;
			for (JsonElement e : s.arr("follows")) {
				JsonArray p = e.getAsJsonArray();
				friends += p.get(0).getAsString().equals(uid) ? 1 : 0;
				fans += p.get(1).getAsString().equals(uid) ? 1 : 0;
			}
			return ok(o("uid", uid, "nickname", str(u, "nickname"), "gender", str(u, "gender"), "describe", str(u, "describe"),
					"channel_count", String.valueOf(channelsOf(uid).size()), "post_count", String.valueOf(posts),
					"friend_count", String.valueOf(friends), "fans_count", String.valueOf(fans), "user_status", relation(viewer, uid),
					"user_type", userType(u)));
		}
		case "Forum/Friend/recommendFriend": {
			JsonArray a = new JsonArray();
			for (JsonObject u : list(s.arr("users")))
				if (!str(u, "uid").equals(viewer) && !s.follows(viewer, str(u, "uid")) && !u.has("shop") && a.size() < 3)
					a.add(o("uid", str(u, "uid"), "nickname", str(u, "nickname"), "user_type", userType(u)));
			return ok(a.size() < 3 ? new JsonArray() : a);
		}
		case "Forum/Friend/searchFriend": {
			JsonArray a = new JsonArray();
			String k = r.p("keyword").trim();
			for (JsonObject u : list(s.arr("users")))
				if (!k.isEmpty() && (str(u, "nickname").contains(k) || str(u, "uid").equals(k)))
					a.add(friendRow(viewer, str(u, "uid"), "uid"));
			return ok(a);
		}
		case "Forum/Friend/shopLists": {
			JsonArray a = new JsonArray();
			for (JsonObject u : list(s.arr("users")))
				if (u.has("shop") && r.p("city_id").equals(str(u, "city_id")))
					a.add(o("uid", str(u, "uid"), "title", str(u, "nickname"), "shop_status", s.follows(viewer, str(u, "uid")) ? "1" : "0",
							"user_type", userType(u)));
			return ok(a);
		}
		case "Forum/Friend/listByShop": {
			JsonArray a = new JsonArray();
			for (JsonElement e : s.arr("follows")) {
				JsonArray p = e.getAsJsonArray();
				if (p.get(1).getAsString().equals(r.p("shop_uid")))
					a.add(friendRow(viewer, p.get(0).getAsString(), "uid"));
			}
			return ok(a);
		}
		case "Forum/Friend/getDefaultUser":
			return ok(null);
		case "Forum/ForumMessage/getMessageInfo":
			return ok(o("at_me", unreadEvents(viewer, "at"), "attraction_me", unreadEvents(viewer, "follow"), "praise_me",
					unreadEvents(viewer, "praise"), "reply_me", unreadEvents(viewer, "reply"), "sys_me", unreadMessages(viewer)));
		case "Forum/ForumMessage/getMessageListsByAt":
		case "Forum/ForumMessage/getMessageListsByReply":
		case "Forum/ForumMessage/getMessageListsByPraise":
		case "Forum/ForumMessage/getMessageListsByFriend":
			return ok(forumMessages(r, viewer));
		case "Forum/Post/imageConfig":
			return ok(o("image_token", "stub:sign:" + java.util.Base64.getUrlEncoder().encodeToString(o("scope", "garretix", "deadline",
					(int) (System.currentTimeMillis() / 1000 + 3600)).toString().getBytes(StandardCharsets.UTF_8)),
					"image_host", base + "upload/", "image_prefix", "forum/"));
		}
		// the rest change the store for the logged-in user
		JsonObject u = s.user(viewer);
		if (u == null)
			return err(LOGIN, "请先登录");
		switch (r.path) {
		case "Forum/BindClient/GetTuiClientIdBind":
			u.addProperty("client_id", r.p("client_id"));
			return ok(o("id", viewer));
		case "Forum/Channel/saveChannel": {
			Set<String> c = new java.util.TreeSet<>();
			for (JsonObject x : list(s.arr("channels")))
				if ("1".equals(str(x, "must_choose")) || ids(r.p("channel_id")).contains(str(x, "id")))
					c.add(str(x, "id"));
			s.userChannels.put(viewer, c);
			return ok(null);
		}
		case "Forum/Post/addPost": {
			if (r.p("content").trim().isEmpty())
				return err("600002", "内容不能为空");
			for (String c : ids(r.p("channel_id")))
				if (s.find("channels", "id", c) == null)
					return err("600003", "频道不存在");
			String id = s.newId();
			JsonArray im = new JsonArray();
			for (String x : ids(r.p("image")))
				im.add(x);
			s.arr("posts").add(o("id", id, "uid", viewer, "channel_id", r.p("channel_id").isEmpty() ? "1" : r.p("channel_id"), "content",
					r.p("content"), "images", im, "create_time", now(), "praises", new JsonArray(), "complaints", 0));
			mentions(r.p("content"), viewer, id, "");
			return ok(o("id", id));
		}
		case "Forum/Post/deletePost": {
			JsonObject p = s.find("posts", "id", r.p("post_id"));
			if (p == null)
				return err("600001", "帖子不存在或已删除");
			if (!viewer.equals(str(p, "uid")))
				return err("600004", "只能删除自己的帖子");
			s.arr("posts").remove(p);
			return ok(o("id", r.p("post_id")));
		}
		case "Forum/Post/postPraises": {
			JsonObject p = s.find("posts", "id", r.p("post_id"));
			if (p == null)
				return err("600001", "帖子不存在或已删除");
			JsonArray pr = p.getAsJsonArray("praises");
			pr.remove(json(viewer));
			if (!"0".equals(r.p("type"))) {
				pr.add(viewer);
				event("praise", str(p, "uid"), viewer, str(p, "id"), "");
			}
			return ok(o("id", r.p("post_id")));
		}
		case "Forum/PostReply/addReply": {
			JsonObject p = s.find("posts", "id", r.p("post_id"));
			if (p == null)
				return err("600001", "帖子不存在或已删除");
			if (r.p("content").trim().isEmpty())
				return err("600002", "内容不能为空");
			String id = s.newId();
			String to = r.p("reply_uid").isEmpty() ? "0" : r.p("reply_uid");
			s.arr("replies").add(o("id", id, "post_id", str(p, "id"), "uid", viewer, "content", r.p("content"), "reply_uid", to,
					"reply_id", r.p("reply_id"), "create_time", now()));
			event("reply", "0".equals(to) ? str(p, "uid") : to, viewer, str(p, "id"), id);
			mentions(r.p("content"), viewer, str(p, "id"), id);
			return ok(o("id", id));
		}
		case "Forum/PostReply/deleteReply": {
			JsonObject x = s.find("replies", "id", r.p("reply_id"));
			if (x == null)
				return err("600005", "评论不存在");
			JsonObject p = s.find("posts", "id", str(x, "post_id"));
			if (!viewer.equals(str(x, "uid")) && !viewer.equals(str(p, "uid")))
				return err("600004", "只能删除自己的评论");
			s.arr("replies").remove(x);
			return ok(o("id", r.p("reply_id")));
		}
		case "Forum/Complaint/post":
		case "Forum/Complaint/reply":
		case "Forum/Complaint/member": {
			String what = r.path.substring(r.path.lastIndexOf('/') + 1);
			String id = what.equals("post") ? r.p("post_id") : what.equals("reply") ? r.p("reply_id") : r.p("uid");
			if (id.isEmpty())
				return err("600006", "举报对象不存在");
			s.complaints.add(o("kind", what, "id", id, "from", viewer, "time", now()));
			return ok(o("id", id));
		}
		case "Forum/Friend/addFriend":
		case "Forum/Friend/delFriend": {
			String f = r.p("friend_uid");
			if (s.user(f) == null)
				return err("300017", "该用户不存在或已封号");
			if (f.equals(viewer))
				return err("600007", "不能关注自己");
			boolean add = r.path.endsWith("addFriend");
			if (add && !s.follows(viewer, f))
				event("follow", f, viewer, "", "");
			s.setFollow(viewer, f, add);
			return ok(o("id", f));
		}
		case "Forum/Describe/saveDescribe":
			u.addProperty("describe", r.p("describe"));
			return ok(o("id", viewer));
		}
		return null;
	}

	JsonArray forumMessages(Req r, String viewer) {
		String kind = r.path.endsWith("At") ? "at" : r.path.endsWith("Reply") ? "reply" : r.path.endsWith("Praise") ? "praise" : "follow";
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject e : list(s.events)) {
			if (!str(e, "to").equals(viewer) || !kind.equals(str(e, "kind")))
				continue;
			String from = str(e, "from");
			JsonObject fu = s.user(from);
			JsonObject post = postContent(str(e, "post_id"));
			JsonObject re = replyContent(str(e, "reply_id"));
			JsonObject row;
			if (kind.equals("follow"))
				row = o("friend_uid", from, "nickname", str(fu, "nickname"), "friend_status", s.follows(viewer, from) ? 1 : 0, "user_type", userType(fu));
			else if (post == null)
				continue;
			else if (kind.equals("praise"))
				row = o("post_content", post, "praises_content", o("praises_uid", from, "nickname", str(fu, "nickname"),
						"create_time", str(e, "time"), "user_status", userType(fu)));
			else {
				row = o("uid", from, "data_id", re == null ? str(e, "post_id") : str(e, "reply_id"), "data_type", re == null ? "1" : "2",
						"status", e.get("read").getAsBoolean() ? 1 : 0, "post_content", post);
				if (re != null) {
					row.add(kind.equals("at") ? "reply_content" : "re_content", re);
					if (kind.equals("reply")) {
						JsonObject x = s.find("replies", "id", str(e, "reply_id"));
						JsonObject earlier = x == null ? null : replyContent(str(x, "reply_id"));
						row.add("reply_content", earlier != null ? earlier : re);
					}
				}
			}
			e.addProperty("read", true);
			l.add(0, row);
		}
		return page(l, r);
	}

	// ---------------------------------------------------------------- Topic

	Object topic(Req r) {
		switch (r.path) {
		case "Topic/topicIndexList": {
			JsonArray a = new JsonArray();
			for (JsonObject t : list(s.arr("topics")))
				a.add(o("id", str(t, "id"), "title", str(t, "title"), "url", base + str(t, "url"), "cover", str(t, "cover")));
			return ok(a);
		}
		case "Topic/topicIndex": {
			JsonArray a = new JsonArray();
			for (JsonObject t : list(s.arr("community_banner")))
				a.add(o("image", base + str(t, "image")));
			return ok(a);
		}
		}
		return null;
	}

	// ---------------------------------------------------------------- Mall, Cdk

	JsonObject goodsRow(JsonObject g) {
		JsonObject o = pick(g, "id", "title", "category_id", "count", "exchange", "icon", "channel", "allow_repeat", "start_time", "end_time",
				"create_time", "new", "score", "old_score", "gold", "old_gold", "show_tag", "type");
		o.addProperty("android_icon", str(g, "icon"));
		o.addProperty("image", g.getAsJsonArray("image").get(0).getAsString());
		return o;
	}

	JsonObject goods(String id) {
		return s.find("goods", "id", id);
	}

	List<JsonObject> dealsOf(String uid) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject x : list(s.deals))
			if (uid.equals(str(x, "uid")))
				l.add(0, x);
		return l;
	}

	Object mall(Req r) {
		switch (r.path) {
		case "Mall/home": {
			JsonArray a = new JsonArray();
			for (JsonObject h : list(s.arr("mall_home"))) {
				JsonArray l = new JsonArray();
				for (JsonElement id : h.getAsJsonArray("goods"))
					l.add(goodsRow(goods(id.getAsString())));
				JsonObject o = pick(h, "id", "icon", "title", "type");
				o.add("lists", l);
				a.add(o);
			}
			return ok(a);
		}
		case "Mall/getGoodsList": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject g : list(s.arr("goods")))
				if ((r.p("type").isEmpty() || r.p("type").equals(str(g, "type"))) && (r.p("game_id").isEmpty() || r.p("game_id").equals(str(g, "game_id")))
						&& (r.p("category_id").isEmpty() || r.p("category_id").equals(str(g, "category_id"))))
					l.add(goodsRow(g));
			return ok(o("banner", str(s.d, "mall_banner"), "list", page(l, r)));
		}
		case "Mall/getGoodsCategory": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : list(s.arr("goods_categories")))
				if (r.p("type").isEmpty() || "0".equals(r.p("type")) || r.p("type").equals(str(c, "type"))) // 0: every category
					l.add(c);
			return ok(page(l, r));
		}
		case "Mall/getGoodsInfo": {
			JsonObject g = goods(r.p("id"));
			if (g == null)
				return err("300024", "商品不存在");
			JsonObject o = pick(g, "id", "title", "icon", "count", "score", "old_score", "gold", "old_gold", "type", "exchange", "allow_repeat",
					"short_explain", "game_id", "create_time", "start_time", "end_time");
			o.addProperty("update_time", str(g, "create_time"));
			int mine = 0;
			for (JsonObject x : dealsOf(uid(r)))
				mine += str(x, "goods_id").equals(str(g, "id")) ? 1 : 0;
			o.addProperty("user_exchange", String.valueOf(mine));
			o.add("image", g.get("image"));
			o.add("description", g.get("description"));
			return ok(o);
		}
		}
		JsonObject u = login(r);
		if (u == null)
			return err(LOGIN, "请先登录");
		String uid = str(u, "uid");
		switch (r.path) {
		case "Mall/exchange": {
			JsonObject g = goods(r.p("goods_id"));
			if (g == null)
				return err("300024", "商品不存在");
			if (num(g, "count") <= 0)
				return err("300025", "商品已兑换完");
			if (!"1".equals(str(g, "allow_repeat")))
				for (JsonObject x : dealsOf(uid))
					if (str(x, "goods_id").equals(str(g, "id")))
						return err("300026", "您已经兑换过了");
			if (num(u, "score") < num(g, "score"))
				return err("300018", "友分不足");
			if (num(u, "gold") < num(g, "gold"))
				return err("300020", "友币不足，请充值");
			score(u, -num(g, "score"), "兑换：" + str(g, "title"));
			Store.add(u, "gold", -num(g, "gold"));
			Store.add(g, "count", -1);
			Store.add(g, "exchange", 1);
			String id = s.newId();
			s.deals.add(o("id", id, "deal_id", id, "uid", uid, "goods_id", str(g, "id"), "code",
					"1".equals(str(g, "type")) ? "GC" + id + Integer.toHexString(s.random.nextInt(0xfffff)).toUpperCase() : "",
					"create_time", now(), "goods_status", "0"));
			return ok(o("id", id));
		}
		case "Mall/getGoodsListByUser": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject x : dealsOf(uid)) {
				JsonObject g = goods(str(x, "goods_id"));
				if (!r.p("type").isEmpty() && !r.p("type").equals(str(g, "type")))
					continue;
				JsonObject o = pick(g, "title", "score", "count", "exchange", "icon", "expires_in", "expires_in_type", "end_time", "old_score", "type");
				o.addProperty("goods_id", str(g, "id"));
				for (String k : new String[] { "id", "deal_id", "code", "goods_status", "create_time" })
					o.addProperty(k, str(x, k));
				if (num(g, "expires_in") > 0) // the list gives the epoch second it expires; the detail gives the span
					o.addProperty("expires_in", String.valueOf(num(x, "create_time") + num(g, "expires_in")));
				l.add(o);
			}
			return ok(page(l, r));
		}
		case "Mall/getInfoByExchange": {
			JsonObject x = Store.find(s.deals, "id", r.p("id"));
			if (x == null || !uid.equals(str(x, "uid")))
				return err("300027", "兑换记录不存在");
			JsonObject g = goods(str(x, "goods_id"));
			JsonObject o = pick(g, "title", "type", "score", "icon", "start_time", "end_time", "expires_in", "expires_in_type", "game_id");
			for (String k : new String[] { "id", "deal_id", "code", "goods_status", "create_time", "goods_id" })
				o.addProperty(k, str(x, k));
			o.add("image", g.get("image"));
			o.add("description", g.get("description"));
			return ok(o);
		}
		case "Cdk/exchangeCdk": {
			JsonObject c = s.find("cdk", "code", r.p("code").trim());
			if (c == null)
				return err("500002", "兑换码无效");
			if (!s.usedCdk.add(str(c, "code")))
				return err("500011", "兑换码已被使用");
			if (num(c, "score") > 0)
				score(u, num(c, "score"), "兑换码");
			Store.add(u, "gold", num(c, "gold"));
			return o("code", "0", "msg", "兑换成功", "time", now());
		}
		}
		return null;
	}

	// ---------------------------------------------------------------- Payment

	Object payment(Req r) {
		if (r.path.equals("Payment/getOrderInfo")) {
			JsonObject x = Store.find(s.orders, "order_number", r.p("order_number"));
			return x == null ? err("700001", "订单不存在") : ok(pick(x, "order_status"));
		}
		JsonObject u = login(r);
		if (u == null)
			return err(LOGIN, "请先登录");
		String uid = str(u, "uid");
		switch (r.path) {
		case "Payment/recharge": {
			double amount;
			try {
				amount = Double.parseDouble(r.p("amount"));
			} catch (NumberFormatException e) {
				amount = 0;
			}
			if (amount <= 0)
				return err("700002", "请输入充值金额");
			String no = "R" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + s.newId();
			String pay = r.p("payment");
			// 0 Alipay: an order string; 1 UnionPay, 3 card: a trade number; 2 YeePay: its payment page
			String trade = "1".equals(pay) || "3".equals(pay) ? String.valueOf(100000000000L + s.random.nextInt(1 << 30))
					: "2".equals(pay) ? base + "System/campaign?order=" + no
					: "out_trade_no=\"" + no + "\"&subject=\"充值\"&total_fee=\"" + r.p("amount") + "\"";
			s.orders.add(o("order_number", no, "uid", uid, "amount", r.p("amount"), "payment", pay, "order_status", "1",
					"create_time", now(), "update_time", now()));
			return ok(o("order_number", no, "trade", trade));
		}
		case "Payment/getRechargeLog": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject x : list(s.orders))
				if (uid.equals(str(x, "uid")))
					l.add(0, pick(x, "order_number", "amount", "payment", "order_status", "create_time", "update_time"));
			return ok(page(l, r));
		}
		case "Payment/getPayLog": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject x : list(s.arr("pay_log")))
				if (uid.equals(str(x, "uid"))) {
					JsonObject o = pick(x, "id", "game_id", "order_number", "amount", "info", "create_time");
					JsonObject g = game(str(x, "game_id"));
					o.add("source", o("id", str(g, "id"), "title", str(g, "title"), "logo", str(g, "logo")));
					l.add(0, o);
				}
			return ok(page(l, r));
		}
		}
		return null;
	}

	/** A test's own call: marks an order paid and credits its amount as gold. */
	boolean markPaid(String orderNumber) {
		synchronized (s) {
			JsonObject x = Store.find(s.orders, "order_number", orderNumber);
			if (x == null || "2".equals(str(x, "order_status")))
				return false;
			x.addProperty("order_status", "2");
			x.addProperty("update_time", now());
			Store.add(s.user(str(x, "uid")), "gold", (int) Double.parseDouble(str(x, "amount")));
			return true;
		}
	}

	// ---------------------------------------------------------------- UserCard

	Object card(Req r) {
		JsonObject u = login(r);
		if (u == null)
			return err(LOGIN, "请先登录");
		String uid = str(u, "uid");
		switch (r.path) {
		case "UserCard/getPageInfo":
			return ok(s.d.get("card_page"));
		case "UserCard/getCardListByUser": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : list(s.arr("cards")))
				if (uid.equals(str(c, "uid")))
					l.add(cardRow(c, u, false));
			return ok(page(l, r));
		}
		case "UserCard/getCardInfo": {
			JsonObject c = s.find("cards", "id", r.p("id"));
			if (c == null || !uid.equals(str(c, "uid")))
				return err("800002", "会员卡不存在");
			return ok(cardRow(c, u, true));
		}
		case "UserCard/bind": {
			String token = r.p("card_token").replaceFirst("^.*[?&]token=", "").replaceFirst("&.*$", "").trim(); // the open-card page's link
			JsonObject c = s.find("cards", "card_token", token);
			if (c == null)
				return err("800001", "会员卡不存在");
			if (!str(c, "uid").isEmpty())
				return err("800003", "该会员卡已被绑定");
			c.addProperty("uid", uid);
			c.addProperty("id", s.newId());
			c.addProperty("grant_time", now());
			return ok(o("id", str(c, "id")));
		}
		case "UserCard/unbind": {
			JsonObject c = s.find("cards", "id", r.p("id"));
			if (c == null || !uid.equals(str(c, "uid")))
				return err("800002", "会员卡不存在");
			c.remove("uid");
			c.remove("id");
			return ok(null);
		}
		}
		return null;
	}

	JsonObject cardRow(JsonObject c, JsonObject u, boolean info) {
		JsonObject o = pick(c, "id", "card_guid", "card_shop_guid", "card_shop_name", "card_number", "card_name", "grant_time");
		o.addProperty("member_guid", "m" + str(u, "uid"));
		o.addProperty("member_name", str(u, "nickname"));
		o.addProperty("member_tel", str(u, "mobile"));
		o.addProperty("period_time", "1900000000");
		o.addProperty("create_time", str(c, "grant_time"));
		o.addProperty("update_time", str(c, "grant_time"));
		if (info)
			for (String k : new String[] { "coins", "integrals", "tickets" })
				o.addProperty(k, str(c, k));
		return o;
	}

	// ---------------------------------------------------------------- Message

	List<JsonObject> messagesOf(String uid) {
		List<JsonObject> l = new ArrayList<>();
		Set<String> del = s.set(s.deletedMessages, uid);
		for (JsonObject m : list(s.arr("messages")))
			if (("0".equals(str(m, "uid")) || uid.equals(str(m, "uid"))) && !del.contains(str(m, "id")))
				l.add(0, m);
		return l;
	}

	int unreadMessages(String uid) {
		if (s.user(uid) == null)
			return 0;
		int n = 0;
		for (JsonObject m : messagesOf(uid))
			n += s.set(s.readMessages, uid).contains(str(m, "id")) ? 0 : 1;
		return n;
	}

	Object message(Req r) {
		JsonObject u = login(r);
		if (u == null)
			return err(LOGIN, "请先登录");
		String uid = str(u, "uid");
		Set<String> read = s.set(s.readMessages, uid);
		switch (r.path) {
		case "Message/message_list": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject m : messagesOf(uid))
				l.add(o("id", str(m, "id"), "message_id", str(m, "id"), "title", str(m, "title"), "create_time", str(m, "create_time"),
						"message_status", read.contains(str(m, "id")) ? "1" : "0", "type", str(m, "type")));
			return ok(page(l, r));
		}
		case "Message/message_detail": {
			JsonObject m = null;
			for (JsonObject x : messagesOf(uid))
				if (str(x, "id").equals(r.p("message_id")))
					m = x;
			if (m == null)
				return err("500012", "消息不存在或已删除");
			read.add(str(m, "id"));
			return ok(o("create_time", str(m, "create_time"), "title", str(m, "title"), "image", str(m, "image").isEmpty() ? "" : base + "img/message/" + str(m, "image") + ".png",
					"description", str(m, "description"), "source", str(m, "source")));
		}
		case "Message/message_read":
		case "Message/message_del": {
			List<String> ids = ids(r.p("id"));
			if (ids.isEmpty())
				return err("500007", "请选择消息");
			(r.path.endsWith("read") ? read : s.set(s.deletedMessages, uid)).addAll(ids);
			return o("code", "0", "msg", r.path.endsWith("read") ? "已标记为已读" : "删除成功", "time", now());
		}
		}
		return null;
	}

	// ---------------------------------------------------------------- Information

	Object information(Req r) {
		switch (r.path) {
		case "Information/getCityList": {
			JsonObject c = s.d.getAsJsonObject("cities");
			String def = str(c, "default");
			JsonArray prov = c.getAsJsonArray("provinces");
			JsonObject o = new JsonObject();
			for (int i = 0; i < prov.size(); i++) {
				JsonObject p = prov.get(i).getAsJsonObject();
				o.add(String.valueOf(i), o("title", str(p, "title"), "city_list", p.get("city_list")));
				if (Store.find(p.getAsJsonArray("city_list"), "id", r.p("city_id")) != null)
					def = r.p("city_id");
			}
			o.add("default", o("id", def));
			return ok(o);
		}
		case "Information/getShopListByCity": {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject x : list(s.arr("stores")))
				if (r.p("city_id").equals(str(x, "city_id")))
					l.add(pick(x, "id", "title", "tel", "address"));
			return ok(page(l, r));
		}
		}
		return null;
	}
}
