package com.dorbenex.football.worldcup.tab.home.history.model;

/**
 * One past tournament: year and hosts, its four best teams and the two deciding scores.
 */
public class HistoricalResultEntry {

    private final YearHost yearHost;
    private final FourTeams fourTeams;
    private final DoubleScore doubleScore;

    /**
     * Every part has only final fields and no setters, so an entry cannot change once built.
     */
    public HistoricalResultEntry(final YearHost yearHost, final FourTeams fourTeams, final DoubleScore doubleScore) {
        this.yearHost = yearHost;
        this.fourTeams = fourTeams;
        this.doubleScore = doubleScore;
    }

    public YearHost getYearHost() {
        return yearHost;
    }

    public FourTeams getFourTeams() {
        return fourTeams;
    }

    public DoubleScore getDoubleScore() {
        return doubleScore;
    }
}
