/*
 * Performs one HTTP or HTTPS exchange for a RestRequest and returns the response body as text. For
 * GET, read puts the serialized parameter into the URL query string. For POST it puts it into a
 * form-encoded UTF-8 body. It then sets the method and headers, writes any body and reads the
 * reply, gunzipping it only when the server marks it as gzip. Every failure along this path is
 * rethrown as RestCommunicationException.
 */
package com.dorbenex.football.client.restclient;

import com.dorbenex.football.client.util.URLEncoder;
import com.dorbenex.football.servicedescriptor.ServiceDescriptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class JavaRestClient {

	/**
	 * Read by the no-argument constructor and by ServiceClientImpl.Builder when it is created.
	 */
	public static int DEFAULT_CONNECTION_TIMEOUT_SECONDS = 15;

	private final int connectionTimeoutMillis;

	private static final String CONTENT_CHARSET = "UTF-8";
	/**
	 * Value of the charset request header. The byte conversion itself uses CONTENT_CHARSET.
	 */
	private static final String CONTENT_CHARSET_HTTP_PROPERTY_NAME = "utf-8";

	public JavaRestClient() {
		this(DEFAULT_CONNECTION_TIMEOUT_SECONDS);
	}
	public JavaRestClient(final int connectionTimeoutSeconds) {
		// Seconds are stored as milliseconds, so 15 becomes 15000. The value is applied only as
		// the connect timeout.
		this.connectionTimeoutMillis = connectionTimeoutSeconds * 1000;
	}

	public String read(final RestRequest request) throws RestCommunicationException {
		try {
			HttpURLConnection connection = openConnection(request);
			connection.setConnectTimeout(connectionTimeoutMillis);
			connection.setDoInput(true);
			byte[] content = getContent(request);
			// Only a POST can have content here, because getContent returns an empty array for
			// GET.
			if (content.length > 0) {
				connection.setDoOutput(true);
			}
			// Method and headers must be set before sendAndReceive opens the exchange, since they
			// cannot change after the connection is made.
			setMethod(connection, request, content);
			if (request.isGzip()) {
				connection.setRequestProperty("Accept-Encoding", "gzip");
			}
			return sendAndReceive(connection, request.isGzip(), content);
		} catch (Exception ex) {
			throw new RestCommunicationException(ex);
		}
	}

	public HttpURLConnection openConnection(final RestRequest request) throws RestCommunicationException {
		String url = request.getUrl();
		HttpURLConnection connection;
		if (url.startsWith(Protocol.HTTPS.getUrlPrefix())) {
			connection = openHttpsConnection(request);
		} else if (url.startsWith(Protocol.HTTP.getUrlPrefix())) {
			connection = openHttpConnection(request);
		} else {
			throw new RestCommunicationException("Unknown protocol in the URL: " + url);
		}
		return connection;
	}

	public HttpsURLConnection openHttpsConnection(final RestRequest request) throws RestCommunicationException {
		try {
			HttpsURLConnection connection = (HttpsURLConnection) new URL(getUrl(request)).openConnection();
			// Uses the socket factory from SSLUtil's context. No hostname verifier is set here.
			connection.setSSLSocketFactory(new SSLUtil().getSSLContext().getSocketFactory());
			return connection;
		} catch (Exception ex) {
			throw new RestCommunicationException(ex);
		}
	}

	public HttpURLConnection openHttpConnection(final RestRequest request) throws RestCommunicationException {
		try {
			return (HttpURLConnection) new URL(getUrl(request)).openConnection();
		} catch (Exception ex) {
			throw new RestCommunicationException(ex);
		}
	}

	/**
	 * Only POST gets the form content type, charset and a Content-Length equal to the byte length
	 * of the encoded body.
	 */
	private void setMethod(final HttpURLConnection connection, final RestRequest request, final byte[] content) throws ProtocolException {
		RequestMethod requestMethod = request.getRequestMethod();
		connection.setRequestMethod(requestMethod.name());
		if (requestMethod == RequestMethod.POST) {
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("charset", CONTENT_CHARSET_HTTP_PROPERTY_NAME);
			connection.setRequestProperty("Content-Length", Integer.toString(content.length));
		}
	}

	private String getUrl(final RestRequest request) {
		return request.getUrl() + urlQueryString(request);
	}

	private String urlQueryString(final RestRequest request) {
		// GET appends "?" and the encoded pair, so a GET with no parameter ends in a bare "?".
		// POST adds nothing, because its parameter goes in the body.
		return request.getRequestMethod() == RequestMethod.GET ? "?" + keyValueParametersAsString(request) : "";
	}

	private String keyValueParametersAsString(final RestRequest request) {
		String parameterValue = request.getSerializedParameter();
		// Key and value are each URL-encoded and joined as key=value. A null parameter gives an
		// empty string.
		return parameterValue == null ? "" : URLEncoder.urlEncode(ServiceDescriptor.REQUEST_PROPERTY_KEY) + "=" + URLEncoder.urlEncode(parameterValue);
	}

	/**
	 * For POST the encoded key=value pair is turned into UTF-8 bytes. Any other method yields an
	 * empty array, so nothing is written.
	 */
	private byte[] getContent(final RestRequest request) {
		if (request.getRequestMethod() != RequestMethod.POST) {
			return new byte[0];
		}
		try {
			return keyValueParametersAsString(request).getBytes(CONTENT_CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private String sendAndReceive(final URLConnection connection, final boolean gzip, final byte[] content) throws IOException {
		if (connection == null)
			throw new IOException("Null connection");
		if (content.length > 0) {
			// The body is written and its stream closed before the input stream is requested,
			// because reading the response sends the request.
			writeAndCloseStream(content, connection.getOutputStream());
		}
		return readAndCloseStream(getInputStream(connection, gzip));
	}

	private InputStream getInputStream(final URLConnection connection, final boolean gzip) throws IOException {
		InputStream inputStream = connection.getInputStream();
		// Gzip is requested only when the request asked for it.
		if (gzip && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
			// Read as gzip only when the server says it used gzip; it may answer plain even when
			// gzip was requested.
			inputStream = new GZIPInputStream(inputStream);
		}
		return inputStream;
	}

	private void writeAndCloseStream(final byte[] content, final OutputStream outputStream) throws IOException {
		try {
			outputStream.write(content);
			outputStream.flush();
		} finally {
			if (outputStream != null) {
				outputStream.close();
			}
		}
	}
	private String readAndCloseStream(final InputStream inputStream) throws IOException {
		StringBuilder inputBuffer = new StringBuilder();
		BufferedReader reader = null;
		try {
			// Lines are read as UTF-8 and each one is given "\n". So "a\r\nb" becomes "a\nb\n",
			// and an empty body gives "".
			reader = new BufferedReader(new InputStreamReader(inputStream, CONTENT_CHARSET));
			while (true) {
				String input = reader.readLine();
				if (input == null) {
					break;
				} else {
					inputBuffer.append(input);
					inputBuffer.append("\n");
				}
			}
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			if (reader != null) {
				reader.close();
			}
		}
		return inputBuffer.toString();
	}


}
