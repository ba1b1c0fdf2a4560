package com.garretix.request;

import com.b.a.c.a_2;
import com.garretix.pojo.InvitationInfo;

import java.util.List;

/**
 * Subclassed so the full generic list type is available at runtime.
 */
class PostListType extends a_2<List<InvitationInfo>> {

}
