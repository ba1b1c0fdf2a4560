/*
 * Gson type token for List<InvitationReplyInfo>, used by PostReplyListTask to decode reply arrays.
 */
package com.garretix.request;

import com.google.gson.reflect.TypeToken;
import com.garretix.pojo.InvitationReplyInfo;

import java.util.List;

class PostReplyListType extends TypeToken<List<InvitationReplyInfo>> {
}
