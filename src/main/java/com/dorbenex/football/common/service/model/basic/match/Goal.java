/*
 * Goal event with a time, a GoalType and a player id; like Card, each with method changes this
 * object and returns it, and withPlayer is the fluent setter for playerId.
 */
package com.dorbenex.football.common.service.model.basic.match;

public class Goal {

	private EventTime time;
	private GoalType type;
	private Long playerId;

	public EventTime getTime() {
		return time;
	}

	public void setTime(EventTime time) {
		this.time = time;
	}

	public GoalType getType() {
		return type;
	}

	public void setType(GoalType type) {
		this.type = type;
	}

	public Long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(Long playerId) {
		this.playerId = playerId;
	}

	public Goal withTime(EventTime time) {
		this.time = time;
		return this;
	}

	public Goal withType(GoalType type) {
		this.type = type;
		return this;
	}

	public Goal withPlayer(Long playerId) {
		this.playerId = playerId;
		return this;
	}

}
