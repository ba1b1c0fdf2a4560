/*
 * Subclassing TypeToken lets Gson read List<SearchResultInfo> at runtime; owner only keeps the
 * request that built it.
 */
package com.garretix.request;

import com.garretix.pojo.SearchResultInfo;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class SearchResultTypeToken extends TypeToken<List<SearchResultInfo>>{

	final SearchResultRequest owner;
	
	SearchResultTypeToken(SearchResultRequest resultRequest) {
		super();
		owner = resultRequest;
	}
	
}
