/*
 * Holds five Android resource ids for one qualified team: a flag drawable plus name, qualification
 * method, last appearance and best performance strings. The values are fixed at construction, and
 * QualifiedTeamsExpandableListAdapter binds them into each team row.
 */
package com.dorbenex.football.worldcup.tab.home.qualified;

public class Team {

	/**
	 * A value of 0 means no flag; the adapter then shows a transparent image.
	 */
	private final int teamFlagResId;
	
	private final int teamNameResId;
	
	private final int methodOfQualificationResId;
	
	private final int lastAppearanceResId;
	
	private final int previousBestPerformanceResId;

	public Team(int teamFlagResId, int teamNameResId, int methodOfQualificationResId, int lastAppearanceResId, int previousBestPerformanceResId) {
		this.teamFlagResId = teamFlagResId;
		this.teamNameResId = teamNameResId;
		this.methodOfQualificationResId = methodOfQualificationResId;
		this.lastAppearanceResId = lastAppearanceResId;
		this.previousBestPerformanceResId = previousBestPerformanceResId;
	}
	
	public int getTeamFlagResId() {
		return teamFlagResId;
	}

	public int getTeamNameResId() {
		return teamNameResId;
	}

	public int getMethodOfQualificationResId() {
		return methodOfQualificationResId;
	}

	public int getLastAppearanceResId() {
		return lastAppearanceResId;
	}

	public int getPreviousBestPerformanceResId() {
		return previousBestPerformanceResId;
	}
	
}
