/*
 * Gives Gson the full generic type List<FollowFriendDTO> through a TypeToken subclass, and keeps
 * the FriendListRequest that created it in owner.
 */
package com.garretix.request;

import com.google.gson.reflect.TypeToken;
import com.garretix.pojo.FollowFriendDTO;

import java.util.List;

class FriendListTypeToken extends TypeToken<List<FollowFriendDTO>> {

	final FriendListRequest owner;

	FriendListTypeToken(FriendListRequest friendlistrequest) {
		owner = friendlistrequest;
	}
}
