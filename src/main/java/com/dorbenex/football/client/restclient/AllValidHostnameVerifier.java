package com.dorbenex.football.client.restclient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Every check goes to the JVM default verifier, captured once when the class loads.
 */
public class AllValidHostnameVerifier implements HostnameVerifier {
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	public boolean verify(final String hostname, final SSLSession sslSession) {
		return PLATFORM_VERIFIER.verify(hostname, sslSession);
	}
}
