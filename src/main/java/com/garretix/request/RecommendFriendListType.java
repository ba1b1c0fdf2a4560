package com.garretix.request;

import com.b.a.c.a_2;
import com.garretix.pojo.RecommendFriendDTO;

import java.util.List;

/**
 * Its type argument, List<RecommendFriendDTO>, is the list type RecommendFriendRequest reads the
 * "data" array into.
 */
class RecommendFriendListType extends a_2<List<RecommendFriendDTO>> {
	final RecommendFriendRequest outer;

	RecommendFriendListType(final RecommendFriendRequest request) {
		super();
		this.outer = request;
	}

}
