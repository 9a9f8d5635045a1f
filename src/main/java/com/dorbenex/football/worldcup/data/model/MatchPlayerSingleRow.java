/*
 * Holds one row of a two-column player list. Each side can carry a player, that player's goals and
 * cards, and a substitution. Every field stays null until the matching setter runs, and each
 * getter returns null for an empty side.
 */
package com.dorbenex.football.worldcup.data.model;

import com.dorbenex.football.common.service.model.basic.match.Card;
import com.dorbenex.football.common.service.model.basic.match.Goal;
import com.dorbenex.football.common.service.model.basic.match.MatchPlayer;
import com.dorbenex.football.common.service.model.basic.match.Substitution;

import java.util.List;

public class MatchPlayerSingleRow {


	private MatchPlayer matchPlayer1 = null;
	private List<Goal> goal1 = null;
	private List<Card> card1 = null;
	private Substitution substitution1 = null;

	private MatchPlayer matchPlayer2 = null;
	private List<Goal> goal2 = null;
	private List<Card> card2 = null;
	private Substitution substitution2 = null;


	/**
	 * Clears the side's goals, cards and substitution, so data from a player set earlier on this
	 * side is not kept.
	 */
	public void setPlayer1(MatchPlayer matchPlayer) {
		this.matchPlayer1 = matchPlayer;
		this.goal1 = null;
		this.card1 = null;
		this.substitution1 = null;
	}

	/**
	 * Stores the lists and the substitution as given; any of them may be null.
	 */
	public void setPlayer1(MatchPlayer matchPlayer, List<Goal> goal, List<Card> card, Substitution substitution) {
		this.matchPlayer1 = matchPlayer;
		this.goal1 = goal;
		this.card1 = card;
		this.substitution1 = substitution;
	}

	public void setPlayer2(MatchPlayer matchPlayer) {
		this.matchPlayer2 = matchPlayer;
		this.goal2 = null;
		this.card2 = null;
		this.substitution2 = null;
	}

	public void setPlayer2(MatchPlayer matchPlayer, List<Goal> goal, List<Card> card, Substitution substitution) {
		this.matchPlayer2 = matchPlayer;
		this.goal2 = goal;
		this.card2 = card;
		this.substitution2 = substitution;
	}


	public MatchPlayer getMatchPlayer1() {
		return matchPlayer1;
	}

	public List<Goal> getGoal1() {
		return goal1;
	}

	public List<Card> getCard1() {
		return card1;
	}

	public Substitution getSubstitution1() {
		return substitution1;
	}

	public MatchPlayer getMatchPlayer2() {
		return matchPlayer2;
	}

	public List<Goal> getGoal2() {
		return goal2;
	}

	public List<Card> getCard2() {
		return card2;
	}

	public Substitution getSubstitution2() {
		return substitution2;
	}
}
