/*
 * Holds one tournament snapshot as fields that this class never sets itself. It offers getters
 * only, so each list is null until something fills it. Each getter returns the list itself, so a
 * caller who changes it changes the snapshot.
 */
package com.dorbenex.football.common.service.model;

import com.dorbenex.football.common.service.model.basic.Conference;
import com.dorbenex.football.common.service.model.basic.Group;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.common.service.model.basic.TeamAssignment;

import java.util.List;

/**
 * One versioned snapshot of the tournament: rounds, groups, teams, their assignments to groups,
 * conferences and matches, linked to each other by id.
 */
public class Entities {

    /**
     * The label of this snapshot; the server compares it with the version a client asks for when
     * deciding whether to send newer entities.
     */
    private String version;
    /**
     * List entries refer to each other through the ids they carry, such as a group's roundId or a
     * team's conferenceId, not through object references.
     */
    private List<Round> rounds;
    private List<Group> groups;
    private List<Team> teams;
    private List<TeamAssignment> teamAssignments;
    private List<Conference> conferences;
    private List<Match> matches;

    public String getVersion() {
        return version;
    }

    public List<Round> getRounds() {
        return rounds;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public List<TeamAssignment> getTeamAssignments() {
        return teamAssignments;
    }

    public List<Conference> getConferences() {
        return conferences;
    }

    public List<Match> getMatches() {
        return matches;
    }
}
