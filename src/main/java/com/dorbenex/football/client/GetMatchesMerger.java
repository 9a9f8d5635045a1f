/*
 * Pairs each match returned by the service with the requested client match that has the same fifa
 * id, applies that client match's team ids and group id to it through its with-methods, and
 * returns those matches in service order. A service match with no client counterpart is printed to
 * standard output and left out. A client match the service did not return does not appear in the
 * result.
 */
package com.dorbenex.football.client;

import com.dorbenex.football.common.service.model.basic.Match;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetMatchesMerger {
	public List<Match> merge(final List<Match> serviceResponse, final List<Match> requestedClientSideMatches) {
		Map<Long, Match> fifaIdToClientMatchMap = createClientMatchMap(requestedClientSideMatches);
		List<Match> resultMatches = new ArrayList<>();
		for (Match match : serviceResponse) {
			Long fifaId = match.getFifaId();
			Match correspondingClientMatch = fifaIdToClientMatchMap.get(fifaId);
			if (correspondingClientMatch == null) {
				System.out.println("Error: not found client match for fifa id: " + fifaId);
				continue;
			}
			match.withTeam1Id(correspondingClientMatch.getTeam1Id()).withTeam2Id(correspondingClientMatch.getTeam2Id());
			match.withGroupId(correspondingClientMatch.getGroupId());
			resultMatches.add(match);
		}
		return resultMatches;
	}

	private Map<Long, Match> createClientMatchMap(final List<Match> requestedClientSideMatches) {
		Map<Long, Match> fifaIdToClientMatchMap = new HashMap<>();
		for (Match clientMatch : requestedClientSideMatches) {
			// If two client matches share a fifa id, the later one in the list replaces the
			// earlier, so its team and group ids are the ones applied.
			fifaIdToClientMatchMap.put(clientMatch.getFifaId(), clientMatch);
		}
		return fifaIdToClientMatchMap;
	}
}
