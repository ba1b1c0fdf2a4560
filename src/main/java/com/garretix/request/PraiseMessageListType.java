package com.garretix.request;

import com.garretix.pojo.MessagePraiseMe;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for a list of MessagePraiseMe.
 */
class PraiseMessageListType extends TypeToken<List<MessagePraiseMe>> {
	/**
	 * Holds the request that created this token; it is never read.
	 */
	final PraiseMessageRequest outer;

	PraiseMessageListType(PraiseMessageRequest request) {
		this.outer = request;
	}
}
