/*
 * Two player lists for one team, lineup and substitutes, each stored as a private copy of the list
 * passed in.
 */
package com.dorbenex.football.common.service.model.basic.match;

import java.util.ArrayList;
import java.util.List;

public class TeamPlayers {

	private List<MatchPlayer> lineup;
	private List<MatchPlayer> substitutes;

	public List<MatchPlayer> getLineup() {
		return lineup;
	}

	/**
	 * Copying into a new ArrayList means later edits to the caller's list are not seen here, and a
	 * null argument throws NullPointerException; the getter returns the stored list itself, so
	 * edits through it do change this object.
	 */
	public void setLineup(List<MatchPlayer> lineup) {
		this.lineup = new ArrayList<>(lineup);
	}

	public List<MatchPlayer> getSubstitutes() {
		return substitutes;
	}

	public void setSubstitutes(List<MatchPlayer> substitutes) {
		this.substitutes = new ArrayList<>(substitutes);
	}

	public TeamPlayers withLineup(List<MatchPlayer> lineup) {
		this.setLineup(lineup);
		return this;
	}

	public TeamPlayers withSubstitutes(List<MatchPlayer> substitutes) {
		this.setSubstitutes(substitutes);
		return this;
	}
}
