package com.garretix.request;

import com.garretix.pojo.MessageFollowMe;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for a list of MessageFollowMe.
 */
class FriendMessageListType extends TypeToken<List<MessageFollowMe>> {
	/**
	 * Holds the request that created this token; it is never read.
	 */
	final FriendMessageRequest outer;

	FriendMessageListType(FriendMessageRequest request) {
		this.outer = request;
	}
}
