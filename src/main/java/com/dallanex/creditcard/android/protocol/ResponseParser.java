/*
 * Turns a gateway reply into plain Java data: parse converts the JSON body into nested HashMaps
 * with strings and lists at the leaves, and parseOrderInfo and parsePayResult copy known keys out
 * of that map into model objects. Because every scalar becomes a string, the model setters can
 * take values through a String cast. The map is the only shape shared between the two stages, so a
 * key renamed in the reply must change here as well.
 */
package com.dallanex.creditcard.android.protocol;

import com.dallanex.creditcard.android.model.BankInfo;
import com.dallanex.creditcard.android.model.CardInfo;
import com.dallanex.creditcard.android.model.OrderInfo;
import com.dallanex.creditcard.android.model.result.PayResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析网关应答：应答正文为JSON对象，数组中的对象解析为Map列表
 */
public class ResponseParser {

	/**
	 * A body that is not a JSON object gives an empty map, so every retCode check fails.
	 */
	public static Map parse(String text) {
		try {
			return toMap(new JSONObject(text));
		} catch (JSONException e) {
			e.printStackTrace();
			return new HashMap<String, Object>();
		}
	}

	/**
	 * Recurses depth first; each nested object becomes its own map, e.g. {"a":{"b":1}} gives
	 * {a={b="1"}}.
	 */
	private static Map<String, Object> toMap(JSONObject json) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.get(key);
			if (value instanceof JSONArray) {
				JSONArray array = (JSONArray) value;
				List<Object> list = new ArrayList<Object>();
				for (int i = 0; i < array.length(); i++) {
					Object item = array.get(i);
					// Array elements that are objects become maps and all others become strings,
					// so one list may mix both; code that reads an array as maps needs object
					// elements.
					list.add(item instanceof JSONObject ? toMap((JSONObject) item) : String.valueOf(item));
				}
				map.put(key, list);
			} else if (value instanceof JSONObject) {
				map.put(key, toMap((JSONObject) value));
			} else {
				// Numbers and booleans become their text, e.g. 1 gives "1" and true gives "true";
				// a JSON null becomes the string "null", not Java null.
				map.put(key, String.valueOf(value));
			}
		}
		return map;
	}

	public static OrderInfo parseOrderInfo(Map map) {
		OrderInfo info = new OrderInfo();
		// Keys absent from the map give null fields; a key holding an object or array instead of a
		// scalar throws ClassCastException at its cast.
		info.setRetCode((String) map.get("retCode"));
		info.setPayType((String) map.get("payType"));
		info.setTerminalId((String) map.get("terminalId"));
		info.setNewestUmpSeq((String) map.get("newestUmpSeq"));
		info.setNewestUmpVer((String) map.get("newestUmpVer"));
		info.setNewestUpopSeq((String) map.get("newestUpopSeq"));
		info.setNewestUpopVer((String) map.get("newestUpopVer"));
		info.setSourceCode((String) map.get("sourceCode"));
		info.setPayWayCode((String) map.get("payWayCode"));
		info.setMerchantName((String) map.get("merchantName"));
		info.setDescription((String) map.get("description"));
		info.setAmount((String) map.get("amount"));
		info.setOrderTime((String) map.get("orderTime"));
		info.setOrderId((String) map.get("orderId"));
		info.setMerchantId((String) map.get("merchantId"));
		info.setBankName((String) map.get("bankName"));
		info.setCardId((String) map.get("cardId"));
		info.setCardType((String) map.get("cardType"));
		info.setMobileId((String) map.get("mobileId"));
		info.setGateId((String) map.get("gateId"));
		// A reply without bankInfos leaves the order's list empty; each element must be an object,
		// since it is cast to Map.
		List banks = (List) map.get("bankInfos");
		if (banks != null) {
			for (Object b : banks) {
				Map bank = (Map) b;
				BankInfo bankInfo = new BankInfo();
				bankInfo.setId((String) bank.get("id"));
				bankInfo.setName((String) bank.get("name"));
				bankInfo.setTitle((String) bank.get("title"));
				bankInfo.setCode((String) bank.get("code"));
				bankInfo.setPayType((String) bank.get("payType"));
				bankInfo.setCardType((String) bank.get("cardType"));
				List cards = (List) bank.get("cards");
				if (cards != null) {
					for (Object c : cards) {
						Map card = (Map) c;
						CardInfo cardInfo = new CardInfo();
						cardInfo.setCode((String) card.get("code"));
						cardInfo.setName((String) card.get("name"));
						cardInfo.setBankId((String) card.get("bankId"));
						cardInfo.setBankName((String) card.get("bankName"));
						cardInfo.setFieldCodes((String) card.get("fieldCodes"));
						cardInfo.setCardProId((String) card.get("cardProId"));
						cardInfo.setPayWayCode((String) card.get("payWayCode"));
						cardInfo.setSummary((String) card.get("summary"));
						bankInfo.getCards().add(cardInfo);
					}
				}
				info.getBankInfos().add(bankInfo);
			}
		}
		return info;
	}

	public static PayResult parsePayResult(Map map) {
		PayResult result = new PayResult();
		// The reply's retCode lands in resultCode, where "0000" means paid.
		result.setResultCode((String) map.get("retCode"));
		result.setResultMsg((String) map.get("retMsg"));
		return result;
	}
}
