/*
 * Orders teams by their name strings, resolved from resources, with String.compareTo, which is
 * case-sensitive and not locale-aware.
 */
package com.dorbenex.football.worldcup.tab.home.qualified;

import android.content.res.Resources;

import java.util.Comparator;

public class TeamsNamesComparator implements Comparator<Team> {

	private Resources resources;
	
	public TeamsNamesComparator(Resources res) {
		this.resources = res;
	}
	
	@Override
	public int compare(Team team1, Team team2) {
		return resources.getString(team1.getTeamNameResId()).compareTo(resources.getString(team2.getTeamNameResId()));
	}
}
