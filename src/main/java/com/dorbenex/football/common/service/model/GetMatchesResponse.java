package com.dorbenex.football.common.service.model;

import com.dorbenex.football.common.service.model.basic.Match;

import java.util.List;

/**
 * Answer of getMatches: the requested matches with their details.
 */
public class GetMatchesResponse {

    private List<Match> matches;

    public List<Match> getMatches() {
        return matches;
    }

    /**
     * Keeps the given list itself, so later changes to it show in this response.
     */
    public GetMatchesResponse withMatches(List<Match> matches) {
        this.matches = matches;
        return this;
    }
}
