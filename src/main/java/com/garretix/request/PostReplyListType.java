package com.garretix.request;

import com.b.a.c.a_2;
import com.garretix.pojo.InvitationReplyInfo;

import java.util.List;

/**
 * Keeps the generic list type for reply parsing.
 */
class PostReplyListType extends a_2<List<InvitationReplyInfo>> {
}
