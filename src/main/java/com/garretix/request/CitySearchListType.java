/*
 * Gson type token for List<CitySearchResultInfo>, used by CitySearchHandler to parse its data
 * array.
 */
package com.garretix.request;

import com.google.gson.reflect.TypeToken;
import com.garretix.pojo.CitySearchResultInfo;

import java.util.List;

class CitySearchListType extends TypeToken<List<CitySearchResultInfo>>{

	final CitySearchHandler owner;
	CitySearchListType(CitySearchHandler o){
		owner = o;
	}
}
