/*
 * Groups values into per-key lists, with a separate key list whose order defines group indices.
 * add2 asks the KeyExtractor for each value's key, adding a new key and list on first sight and
 * appending otherwise. keyAt, groupAt and itemAt then address groups by that key order, which
 * sortKeys can reorder without touching the map.
 */
package com.garretix.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class KeyedGroupList<K, V> {

	/**
	 * Each key appears once, in order of first appearance until sortKeys reorders it; indexOfKey
	 * returns -1 for an absent key.
	 */
	private List<K> keys;
	private HashMap<K, List<V>> groupMap;
	private KeyExtractor<K, V> keyExtractor;

	
	
	public KeyedGroupList(KeyExtractor<K, V> keyExtractor) {
		keys = new ArrayList<K>();
		groupMap = new HashMap<K, List<V>>();
		this.keyExtractor = keyExtractor;
	}
	
	public int groupCount() {
		return keys.size();
	}
	
	public K keyAt(int i) {
		return keys.get(i);
	}
	
	public V itemAt(int i, int j) {
		return groupAt(i).get(j);
	}
	
	//获取V的键值
	public K keyOf(V t) {
		return keyExtractor.extractKey(t);
	}
	
	public void sortKeys(Comparator<K> comparator) {
		Collections.sort(keys, comparator);
	}
	
	// 获取某个key值下的所有分类
	public List<V> groupAt(int i) {
		// Goes through keyAt, so index i follows the current key order, not insertion into the
		// map.
		return groupMap.get(keyAt(i));
	}

	public boolean add2(Object aa) {
		// The cast to V is unchecked, so a value of the wrong type is not rejected here.
		@SuppressWarnings("unchecked")
		V t = (V)aa;
		K k = keyOf(t);
		if(!groupMap.containsKey(k)) {
			List<V> g = new ArrayList<V>();
			g.add(t);
			keys.add(k);
			groupMap.put(k, g);
		}
		else {
			groupMap.get(k).add(t);
		}
		
		return false;
	}
	
	public int indexOfKey(K k) {
		return keys.indexOf(k);
	}
	
}
