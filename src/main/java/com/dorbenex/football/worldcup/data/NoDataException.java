package com.dorbenex.football.worldcup.data;

/**
 * Thrown where a value exists only after the first successful contact with the server.
 */
public class NoDataException extends Exception {
}
