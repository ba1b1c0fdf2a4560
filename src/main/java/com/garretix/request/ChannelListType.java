/*
 * Gson type token for List<ChannelDTO>, used by ChannelListHandler to parse its data array.
 */
package com.garretix.request;

import com.google.gson.reflect.TypeToken;
import com.garretix.pojo.ChannelDTO;

import java.util.List;

class ChannelListType extends TypeToken<List<ChannelDTO>> {

	final ChannelListHandler owner;
	
	ChannelListType(ChannelListHandler o){
		owner = o;
	}
}
