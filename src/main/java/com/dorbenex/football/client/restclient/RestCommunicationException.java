package com.dorbenex.football.client.restclient;

/**
 * Any failure to reach the server or to read its reply.
 */
public class RestCommunicationException extends Exception {

	public RestCommunicationException(final String message) {
		super(message);
	}

	/**
	 * Keeps the original failure as the cause, so its type and stack trace stay visible.
	 */
	public RestCommunicationException(final Throwable cause) {
		super(cause);
	}
}
