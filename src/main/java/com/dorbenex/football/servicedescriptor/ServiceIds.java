/*
 * Four ServiceId constants whose names equal the matching string constants in ServiceNames.
 */
package com.dorbenex.football.servicedescriptor;

public class ServiceIds {

	public static final ServiceId GET_ENTITIES = new ServiceId("getEntities");
	public static final ServiceId GET_TOURNAMENT_PROPER_ENTITIES = new ServiceId("getTournamentProperEntities");
	public static final ServiceId GET_MATCHES = new ServiceId("getMatches");
	public static final ServiceId CONTROL = new ServiceId("control");
}
