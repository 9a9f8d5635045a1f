/*
 * Runs a ServiceClientImpl with the world cup deployment and prefixed paths against a local
 * DataServer, which is started before each test and stopped after it. The tests cover versioned
 * tournament-proper entities, match details returned with the caller's ids, and a request check
 * that fails before any network call. They also cover plain entities, entities with details of
 * chosen matches only, and control commands that queue match details and publish a new version.
 * The last test checks the exception raised when no server answers.
 */
package com.dorbenex.football.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbenex.football.client.restclient.RestCommunicationException;
import com.dorbenex.football.common.service.model.ClientDeploymentId;
import com.dorbenex.football.common.service.model.ClientPlatform;
import com.dorbenex.football.common.service.model.Entities;
import com.dorbenex.football.common.service.model.EntitiesWithMatchDetailsRequest;
import com.dorbenex.football.common.service.model.GetEntitiesRequest;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesRequest;
import com.dorbenex.football.common.service.model.MatchRequest;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.control.AddMatchToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.ControlRequest;
import com.dorbenex.football.common.service.model.control.GetMatchDetailsLoadQueueTasks;
import com.dorbenex.football.common.service.model.control.StringValueControlCommandResult;
import com.dorbenex.football.common.service.model.control.UpdateEntities;
import com.dorbenex.football.servicedescriptor.DeploymentIds;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.DataServer;

/**
 * JUnit creates a new instance for each test method, so the client field is built anew each time,
 * while the server restarts around every test.
 */
public class ServiceClientImplTest {

	// built as ServerClientDataManager builds it
	private final ServiceClientImpl service = new ServiceClientImpl.Builder().withHost("localhost")
			.withDeploymentId(DeploymentIds.WORLD_CUP)
			.withClientDeploymentId(new ClientDeploymentId("1.0", ClientPlatform.GOOGLE))
			.withUseServicePrefix(true).build();

	@Before
	public void startServer() throws Exception {
		DataServer.start();
	}

	@After
	public void stopServer() {
		DataServer.stop();
	}

	@Test
	public void tournamentProperEntitiesOnlyWhenNewerThanTheGivenVersion() throws Exception {
		// No version bound is given, so the full set comes back.
		Entities entities = service.getTournamentProperEntities(new GetTournamentProperEntitiesRequest()).getEntities();
		assertEquals("1", entities.getVersion());
		assertEquals(64, entities.getMatches().size());
		assertEquals(32, entities.getTeamAssignments().size());
		// Index 63 is the last of the 64 matches and has no events in this reply.
		assertNull(entities.getMatches().get(63).getEvents());

		// this small reply comes back plain, though gzip was asked for
		assertNull(service.getTournamentProperEntities(new GetTournamentProperEntitiesRequest().withVersionGreaterThan("1")).getEntities());
	}

	@Test
	public void matchesComeWithDetailsAndTheCallersTeamAndGroupIds() throws Exception {
		// The caller's own team and group ids, which the assertions expect to find in the answer.
		Match semiFinal = new Match().withFifaId(1061L).withTeam1Id(1L).withTeam2Id(25L).withGroupId(11L);
		Match third = new Match().withFifaId(1063L).withTeam1Id(1L).withTeam2Id(6L).withGroupId(12L);
		List<Match> matches = service.getMatches(Arrays.asList(semiFinal, third)).getMatches();

		assertEquals(2, matches.size());
		// Does not rely on the order of results, and picks the match by FIFA id instead.
		Match details = matches.get(0).getFifaId() == 1061L ? matches.get(0) : matches.get(1);
		assertEquals(Long.valueOf(25), details.getTeam2Id());
		assertEquals(Long.valueOf(11), details.getGroupId());
		// The server's details for match 1061 include 8 goals and a lineup of 11 for team 1.
		assertEquals(8, details.getEvents().getGoals().size());
		assertEquals(11, details.getTeam1().getLineup().size());
	}

	@Test
	public void aMatchWithoutFifaIdIsRefusedBeforeAnyCall() {
		// The server is stopped first, so any network attempt would raise
		// RestCommunicationException, and the first catch turns that into a failure.
		DataServer.stop();
		try {
			service.getMatches(Collections.singletonList(new Match().withId(1L)));
			// Reached only if getMatches returned normally.
			fail();
		} catch (RestCommunicationException e) {
			fail("the server was called");
		} catch (RuntimeException e) {
			// The refusal must be a RuntimeException whose message names the missing FIFA id.
			assertTrue(e.getMessage().contains("missing fifa id"));
		}
	}

	@Test
	public void entities() throws Exception {
		Entities entities = service.getEntities(new GetEntitiesRequest()).getEntities();
		// 8 + 5 groups and 6 conferences are expected from the server's data.
		assertEquals(8 + 5, entities.getGroups().size());
		assertEquals(6, entities.getConferences().size());
	}

	@Test
	public void entitiesWithDetailsOfTheRequestedMatchesOnly() throws Exception {
		EntitiesWithMatchDetailsRequest request = new EntitiesWithMatchDetailsRequest()
				.withMatches(Collections.singletonList(new MatchRequest().withFifaId(1064L)));
		List<Match> matches = service.getEntitiesWithMatchDetails(request).getEntities().getMatches();
		// Only match 1064, at index 63, gets events; index 60 has none.
		assertEquals(1, matches.get(63).getEvents().getGoals().size());
		assertNull(matches.get(60).getEvents());
	}

	@Test
	public void controlQueuesMatchDetailsAndPublishesANewVersion() throws Exception {
		// Queues details loading for match 1064, and the next command reads the queue back as a
		// string.
		service.control(new ControlRequest().withControlCommand(new AddMatchToDetailsLoadQueue(1064L)));
		StringValueControlCommandResult tasks = (StringValueControlCommandResult) service
				.control(new ControlRequest().withControlCommand(new GetMatchDetailsLoadQueueTasks())).getResult();
		assertTrue(tasks.getValue().contains("1064"));

		// After UpdateEntities, asking for versions above 1 returns version 2, where the first
		// test got null.
		service.control(new ControlRequest().withControlCommand(new UpdateEntities()));
		assertEquals("2", service.getTournamentProperEntities(new GetTournamentProperEntitiesRequest().withVersionGreaterThan("1"))
				.getEntities().getVersion());
	}

	/**
	 * With the server stopped, the connection failure must surface as RestCommunicationException.
	 */
	@Test(expected = RestCommunicationException.class)
	public void aServerThatIsDownGivesRestCommunicationException() throws Exception {
		DataServer.stop();
		service.getEntities(new GetEntitiesRequest());
	}
}
