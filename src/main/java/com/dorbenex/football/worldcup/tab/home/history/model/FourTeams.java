/*
 * Immutable holder of the four best-placed teams of one tournament, each a FlagTeam. All four are
 * set once by the constructor and read through the getters.
 */
package com.dorbenex.football.worldcup.tab.home.history.model;

/**
 * The four best teams of a tournament, from the winner to the fourth.
 */
public class FourTeams {

    /**
     * Fields in rank order: first is the winner, and fourth is the lowest of the four.
     */
    private final FlagTeam first;
    private final FlagTeam second;
    private final FlagTeam third;
    private final FlagTeam fourth;

    public FourTeams(final FlagTeam first, final FlagTeam second, final FlagTeam third, final FlagTeam fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public FlagTeam getFirst() {
        return first;
    }

    public FlagTeam getSecond() {
        return second;
    }

    public FlagTeam getThird() {
        return third;
    }

    public FlagTeam getFourth() {
        return fourth;
    }
}
