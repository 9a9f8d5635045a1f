/*
 * HTTP methods the client sends. Only POST carries a request body.
 */
package com.dorbenex.football.client.restclient;

public enum RequestMethod {

	GET, POST
}
