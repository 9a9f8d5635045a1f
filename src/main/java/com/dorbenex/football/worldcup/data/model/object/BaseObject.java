package com.dorbenex.football.worldcup.data.model.object;

/**
 * An object known by a name, which is the key it is looked up and saved by.
 */
public class BaseObject {

    private String name;

    /**
     * Set once with no setter, so the key never changes.
     */
    public BaseObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
