/*
 * Mutable settings for one call, read by JavaRestClient.read: URL, method, serialized parameter
 * and gzip flag. The set-methods and the chaining with-methods write the same fields. Gzip starts
 * as true, and the parameter starts as null, which sends no parameter.
 */
package com.dorbenex.football.client.restclient;

public class RestRequest {
	/**
	 * Sent under ServiceDescriptor.REQUEST_PROPERTY_KEY, in the query string for GET or in the
	 * form body for POST.
	 */
	private String serializedParameter;
	/**
	 * When true, the client sends Accept-Encoding gzip and decompresses the reply if the server
	 * reports gzip.
	 */
	private boolean gzip = true;
	private String url;
	private RequestMethod requestMethod;

	public RestRequest(final String url, final RequestMethod requestMethod) {
		this.url = url;
		this.requestMethod = requestMethod;
	}

	public boolean isGzip() {
		return gzip;
	}

	public void setGzip(final boolean gzip) {
		this.gzip = gzip;
	}

	public RequestMethod getRequestMethod() {
		return requestMethod;
	}

	public void setRequestMethod(final RequestMethod requestMethod) {
		this.requestMethod = requestMethod;
	}

	public String getSerializedParameter() {
		return serializedParameter;
	}

	public void setSerializedParameter(final String serializedParameter) {
		this.serializedParameter = serializedParameter;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	public RestRequest withGzip(final boolean gzip) {
		this.gzip = gzip;
		return this;
	}

	public RestRequest withUrl(final String url) {
		this.url = url;
		return this;
	}

	public RestRequest withRequestMethod(final RequestMethod requestMethod) {
		this.requestMethod = requestMethod;
		return this;
	}

	public RestRequest withSerializedParameter(final String serializedParameter) {
		this.serializedParameter = serializedParameter;
		return this;
	}
}
