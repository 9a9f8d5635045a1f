/*
 * Has the same shape as GetEntitiesRequest: one version string that is exposed through
 * RequestWithVersion and set by a chaining method that returns this type.
 */
package com.dorbenex.football.common.service.model;

public class GetTournamentProperEntitiesRequest extends BaseRequest implements RequestWithVersion {

    private String versionGreaterThan;

    @Override
    public String getVersionGreaterThan() {
        return versionGreaterThan;
    }

    @Override
    public void setVersionGreaterThan(String versionGreaterThan) {
        this.versionGreaterThan = versionGreaterThan;
    }

    public GetTournamentProperEntitiesRequest withVersionGreaterThan(String greaterThanVersion) {
        versionGreaterThan = greaterThanVersion;
        return this;
    }
}
