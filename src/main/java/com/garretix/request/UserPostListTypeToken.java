/*
 * Subclasses TypeToken so Gson can recover the List<InvitationInfo> type when UserPostListRequest
 * parses posts.
 */
package com.garretix.request;

import com.google.gson.reflect.TypeToken;
import com.garretix.pojo.InvitationInfo;

import java.util.List;

class UserPostListTypeToken extends TypeToken<List<InvitationInfo>> {
	final UserPostListRequest request;

	UserPostListTypeToken(UserPostListRequest request) {
		this.request = request;
	}
}
