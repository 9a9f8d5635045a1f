/*
 * Checks model and client rules without a server. ServiceDescriptor builds a path with and without
 * the service prefix. GetMatchesMerger keeps only the matches whose FIFA id appears in both lists.
 * A match has both scores or neither, and rounds compare by stage, substage and unique name only.
 */
package com.dorbenex.football.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.common.service.model.basic.Score;
import com.dorbenex.football.servicedescriptor.DeploymentIds;
import com.dorbenex.football.servicedescriptor.ServiceDescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The rules of the service model that the client and the app rest on.
 */
public class ModelRulesTest {

	@Test
	public void servicePathsWithAndWithoutThePrefix() {
		// With the prefix, the path holds service, deployment and version segments before the
		// method; without it, only the method name remains.
		assertEquals("/service/footballcup2014/1.1/getMatches", new ServiceDescriptor().getFullPath("getMatches", DeploymentIds.WORLD_CUP, true));
		assertEquals("/getMatches", new ServiceDescriptor().getFullPath("getMatches", null, false));
	}

	@Test
	public void theMergerDropsServiceMatchesThatNoClientMatchAskedFor() {
		// The first list has ids 1 and 2 and the second only id 2, so one match survives, carrying
		// team1Id 7 and groupId 3 from the second list.
		List<Match> merged = new GetMatchesMerger().merge(
				Arrays.asList(new Match().withFifaId(1L), new Match().withFifaId(2L)),
				Collections.singletonList(new Match().withFifaId(2L).withTeam1Id(7L).withGroupId(3L)));
		assertEquals(1, merged.size());
		assertEquals(Long.valueOf(7), merged.get(0).getTeam1Id());
		assertEquals(Long.valueOf(3), merged.get(0).getGroupId());
	}

	@Test
	public void aMatchHasBothScoresOrNone() {
		assertTrue(new Match().withHalfTimeScore(new Score()).withFinalScore(new Score()).hasScores());
		assertFalse(new Match().hasScores());
		try {
			// A final score without a half-time score counts as an invalid state, so hasScores
			// throws instead of answering.
			new Match().withFinalScore(new Score()).hasScores();
			// Reached only if nothing was thrown. The catch below does not catch AssertionError,
			// so the test fails.
			throw new AssertionError();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void roundsMatchByStageSubstageAndNameOnly() {
		// The id and display name differ from the constant round's, and only the three key names
		// are expected to count.
		Round stored = new Round().withId(3L).withName("whatever").withStage("TournamentProper").withSubstage("KnockoutStage")
				.withUniqueNameWithinSubstage("QuarterFinals");
		assertTrue(TournamentProperRoundConsts.quarterFinalsRound().isEqualByKeyNames(stored));
		assertFalse(TournamentProperRoundConsts.semiFinalsRound().isEqualByKeyNames(stored));
		// Two rounds with no key names set do not match each other.
		assertFalse(new Round().isEqualByKeyNames(new Round()));
	}
}
