/*
 * Builds a GroupInfo from JSON, or returns null for null input; keys that are missing or not
 * numbers give 0.
 */
package com.sina.weibo.sdk.api.group;

import org.json.JSONObject;

public class GroupInfo {

    public int type;
    public int listId;

    public static GroupInfo fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        GroupInfo proc = new GroupInfo();
        proc.type = object.optInt("type", 0);

        proc.listId = object.optInt("list_id", 0);

        return proc;
    }
}
