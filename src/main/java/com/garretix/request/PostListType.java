/*
 * Gson type token for List<InvitationInfo>, used by PostListTask to decode post arrays.
 */
package com.garretix.request;

import com.google.gson.reflect.TypeToken;
import com.garretix.pojo.InvitationInfo;

import java.util.List;

class PostListType extends TypeToken<List<InvitationInfo>> {

}
