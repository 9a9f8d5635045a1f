package com.dorbenex.football.client.restclient;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * The TLS context of the client's HTTPS connections, trusting what the platform trusts.
 */
public class SSLUtil {

	/**
	 * Builds a new context on every call; getInstance throws when the platform has no TLS
	 * provider.
	 */
	public SSLContext getSSLContext() throws GeneralSecurityException {
		SSLContext sslContext = SSLContext.getInstance("TLS");
		// Null managers and random select the platform's defaults.
		sslContext.init(null, null, null);
		return sslContext;
	}
}
