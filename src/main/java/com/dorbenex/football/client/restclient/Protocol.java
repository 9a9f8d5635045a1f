package com.dorbenex.football.client.restclient;

public enum Protocol {

	HTTP ("http"), HTTPS ("https");

	private final String identifier;

	Protocol(final String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getUrlPrefix() {
		return identifier + "://";
	}
}
