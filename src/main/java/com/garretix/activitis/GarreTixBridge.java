/*
 * Object that the web page reaches as GarreTix; it holds its activity.
 */
package com.garretix.activitis;

final class GarreTixBridge {
	final ReceiveWebViewActivity activity;
	
	GarreTixBridge(ReceiveWebViewActivity activity) {
		this.activity = activity;
	}
}
