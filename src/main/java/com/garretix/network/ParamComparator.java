/*
 * Orders name-value pairs by name and, for equal names, by value, giving
 * ApiRequest.buildSignString a fixed order to sign.
 */
package com.garretix.network;

import android.text.TextUtils;

import java.util.Comparator;

import org.apache.http.NameValuePair;

class ParamComparator implements Comparator {
	
	@Override
	public int compare(Object left, Object right) {
		NameValuePair nv1 = (NameValuePair) left;
		NameValuePair nv2 = (NameValuePair) right;
		return compareParams(nv1, nv2);
	}

	public int compareParams(NameValuePair nameValuePair,
			NameValuePair nameValuePair2) {
		int i = nameValuePair.getName().compareTo(nameValuePair2.getName());
		// Equal names where either value is null or empty compare as 0, e.g. (a, "") and (a, "x").
		if (i == 0) {
			if (!TextUtils.isEmpty(nameValuePair.getValue()))
				if (!TextUtils.isEmpty(nameValuePair2.getValue())) 
					return nameValuePair.getValue().compareTo(nameValuePair2.getValue());
		}
		return i;
	}

}
