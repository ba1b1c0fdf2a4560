/*
 * Serializable type with no fields; its instances carry no data.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class DawanjiaStoreInfo implements Serializable {
}
