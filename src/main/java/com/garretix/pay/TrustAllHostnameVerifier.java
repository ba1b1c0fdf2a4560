/*
 * Hostname verifier that passes each check to HttpsURLConnection's default verifier and returns
 * its answer unchanged.
 */
package com.garretix.pay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
    final PayHelper host;
    TrustAllHostnameVerifier(PayHelper host) {
        this.host = host;
    }
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
