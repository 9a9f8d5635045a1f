/*
 * Turns one match into the lists the details screen shows. The constructor copies goals, cards and
 * substitutions from the match's events and sorts each list with its comparator. Only then does it
 * build the lineup and substitute rows, because each row looks up its player's own goals, cards
 * and substitution in those sorted lists. After construction the lists are only read, and the
 * error flag is kept as given.
 */
package com.dorbenex.football.worldcup.matchdetails;

import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.common.service.model.basic.match.Card;
import com.dorbenex.football.common.service.model.basic.match.Goal;
import com.dorbenex.football.common.service.model.basic.match.MatchPlayer;
import com.dorbenex.football.common.service.model.basic.match.Substitution;
import com.dorbenex.football.common.service.model.basic.match.TeamPlayers;
import com.dorbenex.football.worldcup.data.model.MatchPlayerSingleRow;
import com.dorbenex.football.worldcup.data.model.MatchPlayerWithPosition;
import com.dorbenex.football.worldcup.data.model.MatchPlayerWithPosition.PlayerColumn;
import com.dorbenex.football.worldcup.data.model.MatchWrapper;
import com.dorbenex.football.worldcup.data.model.comparator.CardComparator;
import com.dorbenex.football.worldcup.data.model.comparator.GoalComparator;
import com.dorbenex.football.worldcup.data.model.comparator.SubstitutionComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the match details screen shows: the match with its teams, and its details in time order,
 * the two teams' players joined side by side. An error model carries the match without the
 * details that could not be downloaded.
 */
public class MatchDetailsModel {

	private MatchWrapper matchWrapper;
	private boolean error;

	/**
	 * The lists start empty so that the has methods and getters never meet null, even for a match
	 * without events.
	 */
	private List<Goal> goals = new ArrayList<Goal>();
	private List<Card> cards = new ArrayList<Card>();
	private List<Substitution> substitutions = new ArrayList<Substitution>();
	private List<MatchPlayerSingleRow> joinedLineups;
	private List<MatchPlayerSingleRow> joinedSubstitutes;

	public MatchDetailsModel(MatchWrapper matchWrapper, boolean error) {
		this.matchWrapper = matchWrapper;
		this.error = error;

		Match match = matchWrapper.getMatch();
		// The events object may be missing as a whole; addAll skips each null list inside it.
		if (match.getEvents() != null) {
			addAll(goals, match.getEvents().getGoals());
			addAll(cards, match.getEvents().getCards());
			addAll(substitutions, match.getEvents().getSubstitutions());
		}
		// Sorting happens before the rows are joined, so each player's goals and cards come out in
		// comparator order.
		Collections.sort(goals, new GoalComparator());
		Collections.sort(cards, new CardComparator());
		Collections.sort(substitutions, new SubstitutionComparator());

		TeamPlayers team1 = match.getTeam1();
		TeamPlayers team2 = match.getTeam2();
		// A missing team counts as no players: eleven lineup players against a missing team give
		// eleven rows with only the first side filled.
		joinedLineups = join(team1 == null ? null : team1.getLineup(), team2 == null ? null : team2.getLineup());
		joinedSubstitutes = join(team1 == null ? null : team1.getSubstitutes(), team2 == null ? null : team2.getSubstitutes());
	}

	private static <T> void addAll(List<T> to, List<T> from) {
		if (from != null) {
			to.addAll(from);
		}
	}

	/**
	 * Row i holds player i of each team, with his own goals, cards and substitution; the shorter
	 * list leaves its side of the last rows empty.
	 */
	private List<MatchPlayerSingleRow> join(List<MatchPlayer> players1, List<MatchPlayer> players2) {
		List<MatchPlayerSingleRow> rows = new ArrayList<MatchPlayerSingleRow>();
		int size1 = players1 == null ? 0 : players1.size();
		int size2 = players2 == null ? 0 : players2.size();
		// Eleven players against ten give eleven rows; in the last row player2 is never set.
		for (int i = 0; i < Math.max(size1, size2); i++) {
			MatchPlayerSingleRow row = new MatchPlayerSingleRow();
			if (i < size1) {
				MatchPlayer player = players1.get(i);
				row.setPlayer1(player, goalsOf(player), cardsOf(player), substitutionOf(player));
			}
			if (i < size2) {
				MatchPlayer player = players2.get(i);
				row.setPlayer2(player, goalsOf(player), cardsOf(player), substitutionOf(player));
			}
			rows.add(row);
		}
		return rows;
	}

	private List<Goal> goalsOf(MatchPlayer player) {
		List<Goal> playerGoals = new ArrayList<Goal>();
		for (Goal goal : goals) {
			// A goal whose player id is null never matches, since equals with null is false.
			if (player.getId().equals(goal.getPlayerId())) {
				playerGoals.add(goal);
			}
		}
		return playerGoals;
	}

	private List<Card> cardsOf(MatchPlayer player) {
		List<Card> playerCards = new ArrayList<Card>();
		for (Card card : cards) {
			if (player.getId().equals(card.getPlayerId())) {
				playerCards.add(card);
			}
		}
		return playerCards;
	}

	/**
	 * Returns the first match in sorted order, whether the player comes in or goes out, so a
	 * player both brought on and taken off gets only the first of the two.
	 */
	private Substitution substitutionOf(MatchPlayer player) {
		for (Substitution substitution : substitutions) {
			if (player.getId().equals(substitution.getPlayerInId()) || player.getId().equals(substitution.getPlayerOutId())) {
				return substitution;
			}
		}
		return null;
	}

	/**
	 * The player with that id and the column of his team, or null when neither team has him.
	 */
	public MatchPlayerWithPosition getMatchPlayerWithPositionForId(Long playerId) {
		// Team one is searched first, so an id found in both teams is reported in column ONE.
		MatchPlayer player = findPlayer(matchWrapper.getMatch().getTeam1(), playerId);
		if (player != null) {
			return new MatchPlayerWithPosition(player, PlayerColumn.ONE);
		}
		player = findPlayer(matchWrapper.getMatch().getTeam2(), playerId);
		if (player != null) {
			return new MatchPlayerWithPosition(player, PlayerColumn.TWO);
		}
		return null;
	}

	private MatchPlayer findPlayer(TeamPlayers teamPlayers, Long playerId) {
		if (teamPlayers != null) {
			// Lineup and substitutes are joined into a fresh list, lineup first, so one loop
			// covers both and a null list adds nothing.
			List<MatchPlayer> players = new ArrayList<MatchPlayer>();
			addAll(players, teamPlayers.getLineup());
			addAll(players, teamPlayers.getSubstitutes());
			for (MatchPlayer player : players) {
				if (player.getId().equals(playerId)) {
					return player;
				}
			}
		}
		return null;
	}

	public boolean hasData() {
		return matchWrapper != null;
	}

	public boolean isError() {
		return error;
	}

	public boolean areDetailsAvailable() {
		// Asks the match itself, so the answer does not depend on whether the lists here are
		// empty.
		return matchWrapper.getMatch().areDetailsAvailable();
	}

	public boolean hasAnyDetails() {
		// True when any of the five lists is non-empty; lineup rows count even when the match has
		// no events.
		return hasGoals() || hasLineups() || hasSubstitutes() || hasCards() || hasSubstitutions();
	}

	public Match getMatch() {
		return matchWrapper.getMatch();
	}

	public Team getTeam1() {
		return matchWrapper.getTeam1();
	}

	public Team getTeam2() {
		return matchWrapper.getTeam2();
	}

	public boolean hasGoals() {
		return !goals.isEmpty();
	}

	public List<Goal> getGoals() {
		return goals;
	}

	public boolean hasLineups() {
		// Empty only when neither team has lineup players.
		return !joinedLineups.isEmpty();
	}

	public List<MatchPlayerSingleRow> getJoinedLineups() {
		return joinedLineups;
	}

	public boolean hasSubstitutes() {
		return !joinedSubstitutes.isEmpty();
	}

	public List<MatchPlayerSingleRow> getJoinedSubstitutes() {
		return joinedSubstitutes;
	}

	public boolean hasCards() {
		return !cards.isEmpty();
	}

	public List<Card> getCards() {
		return cards;
	}

	public boolean hasSubstitutions() {
		return !substitutions.isEmpty();
	}

	public List<Substitution> getSubstitutions() {
		return substitutions;
	}
}
