/*
 * Single-method contract that derives a grouping key of type K from one value.
 */
package com.garretix.players;

public interface KeyExtractor<K, V> {

    public K extractKey(V nameGroup);

}
