/*
 * Builds a TournamentProperDataFacade straight from the 2014 tournament JSON under stubs/data,
 * parsed with GsonUtil's Gson builder, and checks its lookups: group tables by name, a team's
 * matches, confederation and group, and the group-stage matches split into days for a chosen time
 * zone setting. It runs without Android; each test instance parses the file again through the
 * constructor.
 */
package com.dorbenex.football.worldcup.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorbenex.football.common.service.json.GsonUtil;
import com.dorbenex.football.common.service.model.Entities;
import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.worldcup.data.model.GroupWrapper;
import com.dorbenex.football.worldcup.data.model.MatchDayWrapper;
import com.dorbenex.football.worldcup.data.model.MatchWrapper;
import com.dorbenex.football.worldcup.tab.allmatches.ExpandableListItemDefinitions;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.LocalDate;
import org.junit.Test;

/**
 * The facade's lookups over the stand-in server's 2014 data.
 */
public class TournamentProperDataFacadeTest {

	public static Entities entities() throws Exception {
		// The relative path resolves against the working directory, so the tests must run where
		// stubs/data is found; try-with-resources closes the reader even when parsing fails.
		try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(Paths.get("stubs/data/tournament2014.json")), "UTF-8")) {
			return new GsonUtil().getGsonBuilder().create().fromJson(reader, Entities.class);
		}
	}

	private final TournamentProperDataFacade facade;

	public TournamentProperDataFacadeTest() throws Exception {
		facade = new TournamentProperDataFacade(entities());
	}

	@Test
	public void aGroupTableIsInRankingOrderAndAnUnknownGroupIsNull() {
		GroupWrapper groupA = facade.getGroupForNameAndRoundConst("A", TournamentProperRoundConsts.groupSubstageRound());
		// Rows are in ranking order, Brazil first, Mexico second and Cameroon last at index 3; an
		// unknown group name yields null.
		assertEquals("Brazil", groupA.getSingleRowGroupDataList().get(0).getTeam().getName());
		assertEquals("Mexico", groupA.getSingleRowGroupDataList().get(1).getTeam().getName());
		assertEquals("Cameroon", groupA.getSingleRowGroupDataList().get(3).getTeam().getName());
		assertNull(facade.getGroupForNameAndRoundConst("Z", TournamentProperRoundConsts.groupSubstageRound()));
	}

	@Test
	public void aTeamsMatchesAreInDateOrder() {
		List<MatchWrapper> brazil = facade.getMatchWrappersForTeamSorted(facade.getTeamForName("Brazil"));
		// Brazil played seven matches, and each must kick off strictly before the next.
		assertEquals(7, brazil.size());
		for (int i = 1; i < brazil.size(); i++) {
			assertTrue(brazil.get(i - 1).getMatch().getDateTime().getDateTime().isBefore(brazil.get(i).getMatch().getDateTime().getDateTime()));
		}
		assertEquals("Europe", facade.getConferenceForTeam(facade.getTeamForName("Croatia")).getName());
		assertEquals("H", facade.getGroupForTeamInGroupStage(facade.getTeamForName("Algeria")).getName());
	}

	@Test
	public void matchDaysFollowTheChosenTimeZone() {
		// Ivory Coast v Japan kicked off at 22:00 in Recife, 01:00 the next day in UTC
		LocalDate june14 = new LocalDate(2014, 6, 14);
		// Both use UTC and differ only in the third argument: with false, days follow UTC, where
		// that match falls on June 15, leaving three on June 14; with true it counts on June 14,
		// giving four.
		DateFunctions utc = new DateFunctions(DateFunctions.DateType.MEDIUM, TimeZone.getTimeZone("UTC"), false);
		DateFunctions local = new DateFunctions(DateFunctions.DateType.MEDIUM, TimeZone.getTimeZone("UTC"), true);
		assertEquals(3, matchesOn(june14, utc));
		assertEquals(4, matchesOn(june14, local));
	}

	/**
	 * Returns the child count of the group-stage day equal to the given date, or 0 when no day
	 * matches.
	 */
	private int matchesOn(LocalDate day, DateFunctions dateFunctions) {
		for (ExpandableListItemDefinitions.GroupItem item : facade.getMatchDayWrappersForRoundConst(dateFunctions,
				TournamentProperRoundConsts.groupSubstageRound())) {
			if (((MatchDayWrapper) item).getLocalDate().equals(day)) {
				return item.getChildrenCount();
			}
		}
		return 0;
	}
}
