/*
 * Unit tests of MatchDetailsModel, built on a TournamentProperDataFacade over
 * TournamentProperDataFacadeTest.entities(). Semi-final 61 is checked for lineups and benches
 * joined row by row and for finding players by id, a Match parsed from JSON for the order of its
 * events, and match 2 for having no details.
 */
package com.dorbenex.football.worldcup.matchdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dorbenex.football.common.service.json.GsonUtil;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.match.Goal;
import com.dorbenex.football.worldcup.data.TournamentProperDataFacade;
import com.dorbenex.football.worldcup.data.TournamentProperDataFacadeTest;
import com.dorbenex.football.worldcup.data.model.MatchPlayerSingleRow;
import com.dorbenex.football.worldcup.data.model.MatchPlayerWithPosition.PlayerColumn;

import java.util.List;

import org.junit.Test;

public class MatchDetailsModelTest {

	private final TournamentProperDataFacade facade = new TournamentProperDataFacade(TournamentProperDataFacadeTest.entities());
	private final MatchDetailsModel semiFinal = new MatchDetailsModel(facade.getMatchWrapperForId(61), false);

	/**
	 * The empty constructor declares Exception because the field initializers above run inside it
	 * and can throw a checked exception; JUnit builds a fresh instance, and so fresh fields, for
	 * each test.
	 */
	public MatchDetailsModelTest() throws Exception {
	}

	@Test
	public void theTeamsAreJoinedRowByRowEachPlayerWithHisOwnEvents() {
		List<MatchPlayerSingleRow> lineups = semiFinal.getJoinedLineups();
		// Row n pairs the nth player of each team. Row 8 holds Oscar for team 1 and Kroos for team
		// 2, each with only his own goals: one for Oscar, two for Kroos.
		assertEquals(11, lineups.size());
		MatchPlayerSingleRow row = lineups.get(8);
		assertEquals("Oscar", row.getMatchPlayer1().getName());
		assertEquals(1, row.getGoal1().size());
		assertEquals("Kroos", row.getMatchPlayer2().getName());
		assertEquals(2, row.getGoal2().size());
		assertEquals(46, lineups.get(3).getSubstitution2().getTime().getMinute());
		assertEquals(1, lineups.get(3).getCard1().size());

		// Germany's bench is one longer than Brazil's
		List<MatchPlayerSingleRow> substitutes = semiFinal.getJoinedSubstitutes();
		assertEquals(11, substitutes.size());
		// The joined bench has as many rows as the longer bench, and team 1's side of the extra
		// row, index 10, is null.
		assertNull(substitutes.get(10).getMatchPlayer1());
	}

	@Test
	public void aPlayerIsFoundInHisTeamsColumn() {
		// Player 111 is on team 1's side and player 2509 on team 2's; an id in neither team gives
		// null rather than an exception.
		assertEquals(PlayerColumn.ONE, semiFinal.getMatchPlayerWithPositionForId(111L).getPlayerColumn());
		assertEquals(PlayerColumn.TWO, semiFinal.getMatchPlayerWithPositionForId(2509L).getPlayerColumn());
		assertNull(semiFinal.getMatchPlayerWithPositionForId(999L));
	}

	@Test
	public void eventsAreInTimeOrderWithAddedTimeAfterItsMinute() {
		// The goals are given out of order as 90+3, 90 and 45+1. The model must return 45+1, then
		// 90 with no added time (null), then 90+3: added time sorts after its own minute, and a
		// missing added value sorts first.
		Match match = new GsonUtil().getGsonBuilder().create().fromJson("{\"id\":64,\"groupId\":13,\"events\":{\"goals\":["
				+ "{\"time\":{\"minute\":90,\"added\":3}},{\"time\":{\"minute\":90}},{\"time\":{\"minute\":45,\"added\":1}}]}}", Match.class);
		List<Goal> goals = new MatchDetailsModel(facade.getMatchWrapperForMatchDetails(match), false).getGoals();
		assertEquals(45, goals.get(0).getTime().getMinute());
		assertNull(goals.get(1).getTime().getAdded());
		assertEquals(Integer.valueOf(3), goals.get(2).getTime().getAdded());
	}

	@Test
	public void aMatchWithoutDetailsHasNone() {
		// Match 2 carries no details in the test entities, so hasAnyDetails is false.
		assertFalse(new MatchDetailsModel(facade.getMatchWrapperForId(2), false).hasAnyDetails());
	}
}
