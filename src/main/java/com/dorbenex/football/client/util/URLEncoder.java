/*
 * Percent-encodes a string for URLs through the JDK encoder, always using UTF-8.
 */
package com.dorbenex.football.client.util;

import java.io.UnsupportedEncodingException;

public class URLEncoder {

    private static String URL_ENCODING_CHARSET = "UTF-8";

    public static String urlEncode(String s) {
        try {
            return java.net.URLEncoder.encode(s, URL_ENCODING_CHARSET);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this wrapper is not expected to run.
            throw new RuntimeException(e);
        }
    }
}
