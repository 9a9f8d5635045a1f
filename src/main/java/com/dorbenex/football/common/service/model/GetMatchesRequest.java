/*
 * Request for specific matches given as MatchRequest entries. Unlike
 * EntitiesWithMatchDetailsRequest, the list stays null until it is set.
 */
package com.dorbenex.football.common.service.model;

import java.util.List;

public class GetMatchesRequest extends BaseRequest {

    private List<MatchRequest> matches;

    public List<MatchRequest> getMatches() {
        return matches;
    }

    public void setMatches(List<MatchRequest> matches) {
        this.matches = matches;
    }

    public GetMatchesRequest withMatches(List<MatchRequest> matches) {
        this.matches = matches;
        return this;
    }
}
