/*
 * Bundles a match with its two teams, its group and its round, so list code can read all of them
 * from one object.
 */
package com.dorbenex.football.worldcup.data.model;

import com.dorbenex.football.common.service.model.basic.Group;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.common.service.model.basic.Team;

public class MatchWrapper {

	private Match match;
	private Team team1;
	private Team team2;
	private Group group;
	private Round round;

	public MatchWrapper(Match match, Team team1, Team team2, Group group, Round round) {
		this.match = match;
		this.team1 = team1;
		this.team2 = team2;
		this.group = group;
		this.round = round;
	}

	public Match getMatch() {
		return match;
	}

	public Team getTeam1() {
		return team1;
	}

	public Team getTeam2() {
		return team2;
	}

	public Group getGroup() {
		return group;
	}

	public Round getRound() {
		return round;
	}

	/**
	 * Replaces the wrapped match and returns this wrapper.
	 */
	public MatchWrapper withMatch(Match match) {
		// Changes this instance in place rather than building a new one, so every holder of this
		// wrapper sees the new match. The teams, group and round stay unchanged.
		this.match = match;
		return this;
	}
}
