/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.ralreno.oncon.barcode;

public final class BarcodeResources {
}
