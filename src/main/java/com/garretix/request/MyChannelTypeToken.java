/*
 * Carries the generic type List<MyChannelInfo> for Gson; owner only keeps the creating request.
 */
package com.garretix.request;

import com.garretix.pojo.MyChannelInfo;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class MyChannelTypeToken extends TypeToken<List<MyChannelInfo>> {
    final MyChannelRequest owner;
    MyChannelTypeToken(MyChannelRequest myChannelRequest) {
      owner = myChannelRequest;
    }
  }
