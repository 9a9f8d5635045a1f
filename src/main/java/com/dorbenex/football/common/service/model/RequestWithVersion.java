/*
 * Lets callers read and set the exclusive version lower bound on any request that implements it.
 */
package com.dorbenex.football.common.service.model;

public interface RequestWithVersion {

    String getVersionGreaterThan();

    void setVersionGreaterThan(String versionGreaterThan);
}
