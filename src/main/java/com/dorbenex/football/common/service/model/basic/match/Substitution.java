/*
 * Substitution event pairing an incoming and an outgoing player id with one EventTime.
 */
package com.dorbenex.football.common.service.model.basic.match;

public class Substitution {

	private EventTime time;
	private Long playerInId;
	private Long playerOutId;

	public EventTime getTime() {
		return time;
	}

	public void setTime(EventTime time) {
		this.time = time;
	}

	public Long getPlayerInId() {
		return playerInId;
	}

	public void setPlayerInId(Long playerInId) {
		this.playerInId = playerInId;
	}

	public Long getPlayerOutId() {
		return playerOutId;
	}

	public void setPlayerOutId(Long playerOutId) {
		this.playerOutId = playerOutId;
	}

	public Substitution withTime(EventTime time) {
		this.time = time;
		return this;
	}

	/**
	 * Fluent setters change this object and return it; withPlayerIn sets playerInId and
	 * withPlayerOut sets playerOutId, so swapping the calls swaps the recorded players.
	 */
	public Substitution withPlayerIn(Long playerInId) {
		this.playerInId = playerInId;
		return this;
	}

	public Substitution withPlayerOut(Long playerOutId) {
		this.playerOutId = playerOutId;
		return this;
	}

}
