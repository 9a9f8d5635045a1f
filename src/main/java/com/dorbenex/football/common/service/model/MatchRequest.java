/*
 * Identifies one match by fifaId. The field is a primitive long, so an unset request carries 0.
 */
package com.dorbenex.football.common.service.model;

public class MatchRequest {

    private long fifaId;

    public long getFifaId() {
        return fifaId;
    }

    public void setFifaId(long fifaId) {
        this.fifaId = fifaId;
    }

    public MatchRequest withFifaId(long fifaId) {
        this.fifaId = fifaId;
        return this;
    }
}
