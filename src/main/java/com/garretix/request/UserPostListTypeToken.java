package com.garretix.request;

import com.b.a.c.a_2;
import com.garretix.pojo.InvitationInfo;

import java.util.List;

/**
 * Captures the generic type List<InvitationInfo> for deserialization. The request field is stored
 * but never read here.
 */
class UserPostListTypeToken extends a_2<List<InvitationInfo>> {
	final UserPostListRequest request;

	UserPostListTypeToken(UserPostListRequest request) {
		this.request = request;
	}
}
