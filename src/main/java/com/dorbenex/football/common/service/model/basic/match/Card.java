/*
 * Match card event holding a time, a CardType and a player id; each with method changes this same
 * object and returns it, so calls chain on one instance rather than building copies.
 */
package com.dorbenex.football.common.service.model.basic.match;

public class Card {

	private EventTime time;
	private CardType type;
	private Long playerId;

	public EventTime getTime() {
		return time;
	}

	public void setTime(EventTime time) {
		this.time = time;
	}

	public CardType getType() {
		return type;
	}

	public void setType(CardType type) {
		this.type = type;
	}

	public Long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(Long playerId) {
		this.playerId = playerId;
	}

	public Card withTime(EventTime time) {
		this.time = time;
		return this;
	}

	public Card withType(CardType type) {
		this.type = type;
		return this;
	}

	public Card withPlayerId(Long playerId) {
		this.playerId = playerId;
		return this;
	}

}
