/*
 * Carries the entities of a getEntities answer; withEntities sets them and returns the same
 * response, so calls can be chained.
 */
package com.dorbenex.football.common.service.model;

/**
 * Answer of getEntities: the tournament's entities.
 */
public class GetEntitiesResponse {

    private Entities entities;

    public Entities getEntities() {
        return entities;
    }

    public GetEntitiesResponse withEntities(Entities entities) {
        this.entities = entities;
        return this;
    }
}
