/*
 * Holds the group items of an expandable match list, such as match-day headers, with a flag that
 * tells a loaded list apart from an empty placeholder.
 */
package com.dorbenex.football.worldcup.data.model;

import com.dorbenex.football.worldcup.tab.allmatches.ExpandableListItemDefinitions;

import java.util.List;

public class AllMatchesModel {
	private boolean hasData;
	private List<ExpandableListItemDefinitions.GroupItem> matchDayWrapperList;


	/**
	 * Placeholder: the list stays null, so callers check hasData() before reading it.
	 */
	public AllMatchesModel() {
		this.hasData = false;
	}

	public AllMatchesModel(List<ExpandableListItemDefinitions.GroupItem> matchDayWrapperList) {
		this.matchDayWrapperList = matchDayWrapperList;
		this.hasData = true;
	}

	public List<ExpandableListItemDefinitions.GroupItem> getMatchDayWrapperList() {
		return matchDayWrapperList;
	}

	public boolean hasData() {
		return hasData;
	}
}
