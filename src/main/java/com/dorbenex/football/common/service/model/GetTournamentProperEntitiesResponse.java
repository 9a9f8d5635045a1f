package com.dorbenex.football.common.service.model;

/**
 * Null entities mean the server has nothing newer than the version asked for.
 */
public class GetTournamentProperEntitiesResponse {

    private Entities entities;

    /**
     * Callers must test for null: null means the client's version is already current.
     */
    public Entities getEntities() {
        return entities;
    }

    public GetTournamentProperEntitiesResponse withEntities(Entities entities) {
        this.entities = entities;
        return this;
    }
}
