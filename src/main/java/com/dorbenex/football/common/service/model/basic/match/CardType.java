/*
 * Three card kinds that a Card stores in its type field.
 */
package com.dorbenex.football.common.service.model.basic.match;

public enum CardType {

	YELLOW, YELLOW2RED, RED
}
