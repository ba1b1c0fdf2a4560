/*
 * Captures List<ShopSearchResultInfo> as a Gson type through subclassing; owner just keeps the
 * creating request.
 */
package com.garretix.request;

import com.garretix.pojo.ShopSearchResultInfo;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ShopSearchTypeToken extends TypeToken<List<ShopSearchResultInfo>>{

	final ShopSearchRequest owner;
	
	ShopSearchTypeToken(ShopSearchRequest resultRequest) {
		super();
		owner = resultRequest;
	}
	
}
