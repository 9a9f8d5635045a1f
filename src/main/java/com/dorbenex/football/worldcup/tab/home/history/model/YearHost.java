package com.dorbenex.football.worldcup.tab.home.history.model;

/**
 * A tournament's year and its host, or its two hosts.
 */
public class YearHost {

    private final int year;
    private final FlagTeam host;
    private final FlagTeam host2;

    /**
     * A one-host tournament leaves host2 null, which callers of getHost2 must check.
     */
    public YearHost(final int year, final FlagTeam host) {
        this(year, host, null);
    }

    public YearHost(final int year, final FlagTeam host, final FlagTeam host2) {
        this.year = year;
        this.host = host;
        this.host2 = host2;
    }

    public int getYear() {
        return year;
    }

    public FlagTeam getHost() {
        return host;
    }

    /**
     * Null when the tournament had one host.
     */
    public FlagTeam getHost2() {
        return host2;
    }
}
