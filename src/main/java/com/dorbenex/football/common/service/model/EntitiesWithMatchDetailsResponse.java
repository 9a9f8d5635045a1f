package com.dorbenex.football.common.service.model;

/**
 * Answer of getEntitiesWithMatchDetails: the entities, the requested matches carrying their details.
 */
public class EntitiesWithMatchDetailsResponse {

    private Entities entities;

    public Entities getEntities() {
        return entities;
    }

    /**
     * Returns this so that a response can be built in one chained expression.
     */
    public EntitiesWithMatchDetailsResponse withEntities(Entities entities) {
        this.entities = entities;
        return this;
    }
}
