/*
 * Plain service name strings; all except getEntitiesWithMatchDetails also appear as ServiceId
 * constants in ServiceIds, so edits should keep both in step.
 */
package com.dorbenex.football.servicedescriptor;

public class ServiceNames {
	public static final String GET_ENTITIES = "getEntities";
	public static final String GET_ENTITIES_WITH_MATCH_DETAILS = "getEntitiesWithMatchDetails";
	public static final String GET_TOURNAMENT_PROPER_ENTITIES = "getTournamentProperEntities";
	public static final String GET_MATCHES = "getMatches";
	public static final String CONTROL = "control";
}
