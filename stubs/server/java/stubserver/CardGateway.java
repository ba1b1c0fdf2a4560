/*
 * Serves the gateway form on a free local port. Each request's business fields are recorded by
 * interface code and answered from fixed data. The paid flag, the init retCode and the
 * history-card flag can be set by tests, and startForTests puts them back to their defaults. The
 * orders counter is never reset, so terminalId and orderId keep growing for as long as the JVM
 * runs.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the credit-card payment gateway that com.dallanex.creditcard.android talks to (the
 * setting dallanex.gateway). It takes the form POST {interfaceCode, reqData "k=v&k=v"} in GBK and
 * answers a JSON object: 101004 (init) an order with its bank list, 100009 (card BIN) the bank of
 * the card number, 101002/100008 (send/verify SMS code, the code is 1234), 102001 (pay) a refusal.
 * It never takes a payment: 102001 answers "0000" only after a test's own setPaid(true).
 */
public class CardGateway {
	/** The SMS verification code the stand-in accepts. */
	public static final String SMS_CODE = "1234";

	private static CardGateway instance;

	private final HttpServer http;
	private final Map<String, Map<String, String>> lastRequests = new HashMap<String, Map<String, String>>();
	private boolean paid;
	private String initRetCode = "0000";
	private boolean historyCard;
	private int orders;

	private CardGateway() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "cardgateway");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	/** Starts the gateway once per JVM, resets its answers to the defaults and sets dallanex.gateway. */
	public static synchronized CardGateway startForTests() {
		if (instance == null) {
			try {
				instance = new CardGateway();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		synchronized (instance) {
			instance.paid = false;
			instance.initRetCode = "0000";
			instance.historyCard = false;
			instance.lastRequests.clear();
		}
		System.setProperty("dallanex.gateway", "http://127.0.0.1:" + instance.http.getAddress().getPort() + "/");
		return instance;
	}

	/** For tests: true makes the next payments (102001) succeed. */
	public synchronized void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** For tests: the retCode the init query (101004) answers. */
	public synchronized void setInitRetCode(String code) {
		this.initRetCode = code;
	}

	/** For tests: true makes the init reply name a card used before (the history-card page). */
	public synchronized void setHistoryCard(boolean historyCard) {
		this.historyCard = historyCard;
	}

	/** For tests: the business fields of the last request with this interface code, or null. */
	public synchronized Map<String, String> lastRequest(String interfaceCode) {
		return lastRequests.get(interfaceCode);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> form = parse(new String(Req.readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1), "&", "GBK");
			String code = form.get("interfaceCode");
			Map<String, String> req = parse(form.get("reqData"), "&", null);
			JsonObject reply;
			synchronized (this) {
				lastRequests.put(code, req);
				reply = answer(code, req);
			}
			byte[] b = reply.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
		} catch (Throwable t) {
			t.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private JsonObject answer(String code, Map<String, String> req) {
		JsonObject o = new JsonObject();
		if ("101004".equals(code)) {
			o.addProperty("retCode", initRetCode);
			if (!"0000".equals(initRetCode)) {
				o.addProperty("retMsg", "初始化失败");
				return o;
			}
			orders++;
			o.addProperty("terminalId", "T" + (10000000 + orders));
			o.addProperty("merchantName", "游戏中心");
			o.addProperty("description", "友币充值");
			o.addProperty("amount", "1000");
			o.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			o.addProperty("orderId", "C" + (20000000 + orders));
			o.addProperty("merchantId", "M1001");
			if (historyCard) {
				o.addProperty("sourceCode", "1");
				o.addProperty("payWayCode", "P01");
				o.addProperty("payType", "CC");
				o.addProperty("bankName", "工商银行");
				o.addProperty("cardId", "8888");
				o.addProperty("cardType", "1");
				o.addProperty("mobileId", "13800138000");
				o.addProperty("gateId", "ICBC");
			}
			JsonArray banks = new JsonArray();
			banks.add(bank("1", "1", "信用卡", "CC",
					card("B001", "GSYH", "ICBC", "工商银行", "01,04,06", "04,06", "P01"),
					card("B002", "JSYH", "CCB", "建设银行", "01,02,03,04", "02,03", "P02"),
					card("B099", "HZYH", "HZB", "杭州银行", "01,04,06", "04,06", "P03")));
			banks.add(bank("2", "2", "储蓄卡", "DC",
					card("B003", "NYYH", "ABC", "农业银行", "01,04,06,07", "07", "P04")));
			o.add("bankInfos", banks);
		} else if ("100009".equals(code)) {
			// The card number arrives encrypted; the stand-in cannot read it and takes every card
			// as an ICBC credit card.
			o.addProperty("retCode", "0000");
			o.addProperty("binBankId", "ICBC");
			o.addProperty("cardType", "1");
		} else if ("101002".equals(code)) {
			o.addProperty("retCode", "0000");
			o.addProperty("retMsg", "短信已发送");
		} else if ("100008".equals(code)) {
			boolean ok = SMS_CODE.equals(req.get("verifyCode"));
			o.addProperty("retCode", ok ? "0000" : "1003");
			o.addProperty("retMsg", ok ? "验证成功" : "短信验证码错误");
		} else if ("102001".equals(code)) {
			o.addProperty("retCode", paid ? "0000" : "1001");
			o.addProperty("retMsg", paid ? "支付成功" : "支付失败，请与发卡行联系");
		} else {
			o.addProperty("retCode", "9999");
			o.addProperty("retMsg", "未知接口");
		}
		return o;
	}

	private static JsonObject bank(String id, String cardType, String title, String code, JsonObject... cards) {
		JsonObject b = new JsonObject();
		b.addProperty("id", id);
		b.addProperty("name", cardType);
		b.addProperty("title", title);
		b.addProperty("code", code);
		b.addProperty("payType", id);
		b.addProperty("cardType", cardType);
		JsonArray a = new JsonArray();
		for (JsonObject c : cards)
			a.add(c);
		b.add("cards", a);
		return b;
	}

	private static JsonObject card(String code, String name, String bankId, String bankName, String fieldCodes, String cardProId,
			String payWayCode) {
		JsonObject c = new JsonObject();
		c.addProperty("code", code);
		c.addProperty("name", name);
		c.addProperty("bankId", bankId);
		c.addProperty("bankName", bankName);
		c.addProperty("fieldCodes", fieldCodes);
		c.addProperty("cardProId", cardProId);
		c.addProperty("payWayCode", payWayCode);
		c.addProperty("summary", "请填写<b>" + bankName + "</b>预留的手机号码");
		return c;
	}

	/** Splits "k=v&k=v"; with a charset the keys and values are URL-decoded in it. */
	private static Map<String, String> parse(String text, String sep, String charset) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (text == null || text.isEmpty())
			return map;
		for (String pair : text.split(sep)) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			if (charset != null) {
				k = URLDecoder.decode(k, charset);
				v = URLDecoder.decode(v, charset);
			}
			map.put(k, v);
		}
		return map;
	}
}
