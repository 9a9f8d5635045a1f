/*
 * Holds the matches of one round with the round's name, or nothing at all when built as a
 * placeholder.
 */
package com.dorbenex.football.worldcup.data.model;

import java.util.List;

public class RoundMatchesModel {

    private boolean hasData;
    private List<MatchWrapper> matchWrappers;
    private String roundName;


    public RoundMatchesModel() {
        this.hasData = false;
    }


    /**
     * Marks data as present even if the list is null or empty.
     */
    public RoundMatchesModel(List<MatchWrapper> matchWrappers, String roundName) {
        this.matchWrappers = matchWrappers;
        this.roundName = roundName;
        this.hasData = true;
    }


    public List<MatchWrapper> getMatchWrappers() {
        return matchWrappers;
    }

    public String getRoundName() {
        return roundName;
    }

    public boolean hasData() {
        return hasData;
    }

}
