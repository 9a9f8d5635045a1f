/*
 * Request for entities newer than a version string, exposing that bound through
 * RequestWithVersion. withVersionGreaterThan sets the bound and returns this type for chaining.
 */
package com.dorbenex.football.common.service.model;

public class GetEntitiesRequest extends BaseRequest implements RequestWithVersion {

    private String versionGreaterThan;

    @Override
    public String getVersionGreaterThan() {
        return versionGreaterThan;
    }

    @Override
    public void setVersionGreaterThan(String versionGreaterThan) {
        this.versionGreaterThan = versionGreaterThan;
    }

    public GetEntitiesRequest withVersionGreaterThan(String greaterThanVersion) {
        versionGreaterThan = greaterThanVersion;
        return this;
    }
}
