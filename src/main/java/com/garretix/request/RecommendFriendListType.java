/*
 * Gson type token for List<RecommendFriendDTO>, so RecommendFriendRequest can turn the "data"
 * array into typed elements.
 */
package com.garretix.request;

import com.google.gson.reflect.TypeToken;
import com.garretix.pojo.RecommendFriendDTO;

import java.util.List;

class RecommendFriendListType extends TypeToken<List<RecommendFriendDTO>> {
	final RecommendFriendRequest outer;

	RecommendFriendListType(final RecommendFriendRequest request) {
		super();
		this.outer = request;
	}

}
