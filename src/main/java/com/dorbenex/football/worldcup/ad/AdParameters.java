package com.dorbenex.football.worldcup.ad;

/**
 * Stand-in for the ad service's settings: the id of one ad unit.
 */
public class AdParameters {

    private final String adUnitId;

    /**
     * The id is used only in the placeholder banner's text.
     */
    public AdParameters(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
