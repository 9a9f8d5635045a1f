/*
 * Holds one team's matches with that team's name, conference and group, or nothing when built as a
 * placeholder. Callers use hasData() to tell the two cases apart.
 */
package com.dorbenex.football.worldcup.data.model;

import java.util.List;

/**
 * Matches of one team, with the team's name, conference and group.
 */
public class TeamMatchesModel {


    /**
     * False only for the no-argument constructor; every getter then returns null.
     */
    private boolean hasData;
    private List<MatchWrapper> matchWrappers;
    private String teamName;
    private String conferenceName;
    private String groupName;


    /**
     * hasData is set to true whatever the arguments hold, including null names or an empty list.
     */
    public TeamMatchesModel(List<MatchWrapper> matchWrappers, String teamName, String conferenceName, String groupName) {
        this.matchWrappers = matchWrappers;
        this.teamName = teamName;
        this.conferenceName = conferenceName;
        this.groupName = groupName;
        this.hasData = true;
    }


    /**
     * Placeholder only ...
     */
    public TeamMatchesModel() {
        this.hasData = false;
    }


    public List<MatchWrapper> getMatchWrappers() {
        return matchWrappers;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getConferenceName() {
        return conferenceName;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean hasData() {
        return hasData;
    }

}
