package com.dorbenex.football.worldcup.tab.home.history.model;

/**
 * A team as the history list shows it: its flag and its name, both resource ids.
 */
public class FlagTeam {

    private final int flag;
    private final int team;

    /**
     * Flag comes first, then name; both are ints, so swapped arguments still compile.
     */
    public FlagTeam(final int flag, final int team) {
        this.flag = flag;
        this.team = team;
    }

    public int getFlag() {
        return flag;
    }

    public int getTeam() {
        return team;
    }
}
