/*
 * Request for entities newer than a version string together with details for listed matches, or
 * for every match when allMatches is set. Each with-method mirrors a setter and returns this
 * concrete type so calls chain.
 */
package com.dorbenex.football.common.service.model;

import java.util.ArrayList;
import java.util.List;

public class EntitiesWithMatchDetailsRequest extends BaseRequest {

    /**
     * Starts as an empty list rather than null, so a request built without matches serializes an
     * empty array unless the list is replaced.
     */
    private List<MatchRequest> matches = new ArrayList<MatchRequest>();
    private String versionGreaterThan;
    private boolean allMatches = false;

    public List<MatchRequest> getMatches() {
        return matches;
    }

    public void setMatches(List<MatchRequest> matches) {
        this.matches = matches;
    }

    public String getVersionGreaterThan() {
        return versionGreaterThan;
    }

    public void setVersionGreaterThan(String versionGreaterThan) {
        this.versionGreaterThan = versionGreaterThan;
    }

    public boolean isAllMatches() {
        return allMatches;
    }

    public void setAllMatches(boolean allMatches) {
        this.allMatches = allMatches;
    }

    public EntitiesWithMatchDetailsRequest withVersionGreaterThan(String greaterThanVersion) {
        versionGreaterThan = greaterThanVersion;
        return this;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the request.
     */
    public EntitiesWithMatchDetailsRequest withMatches(List<MatchRequest> matches) {
        this.matches = matches;
        return this;
    }

    public EntitiesWithMatchDetailsRequest withAllMatches(boolean allMatches) {
        this.allMatches = allMatches;
        return this;
    }
}
