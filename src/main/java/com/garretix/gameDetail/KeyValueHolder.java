/*
 * A mutable holder for one string key and one string value. Both start as null, and the setters
 * store any value, null included.
 */
package com.garretix.gameDetail;

public class KeyValueHolder {
    private String key;
    private String value;

    /**
     * GET
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * SET
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * GET
     */
    public String getValue() {
        return value;
    }

    /**
     * SET
     */

    public void setValue(String value) {
        this.value = value;
    }

}
