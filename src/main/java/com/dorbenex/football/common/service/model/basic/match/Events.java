package com.dorbenex.football.common.service.model.basic.match;

import java.util.List;

/**
 * What happened in a match: goals, cards and substitutions; a list may be null when none were
 * given.
 */
public class Events {

	/**
	 * Each list must be tested for null before use, as MatchDetailsModel does.
	 */
	private List<Goal> goals;
	private List<Card> cards;
	private List<Substitution> substitutions;

	public List<Goal> getGoals() {
		return goals;
	}

	public List<Card> getCards() {
		return cards;
	}

	public List<Substitution> getSubstitutions() {
		return substitutions;
	}
}
