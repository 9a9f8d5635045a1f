/*
 * Holds one user tab's type, its team or group name and an optional custom label, with getters and
 * no setters. Gson writes these fields to JSON when tabs are saved and reads them back on restore.
 */
package com.dorbenex.football.worldcup.tab;

import com.dorbenex.football.worldcup.TabType;

public class TabData {

	private TabType tabType;
	private String definingName;
	private boolean isUsingUserTabName;
	private String userTabName;

	public TabData(TabType tabType, String definingName, boolean isUsingUserTabName, String userTabName) {
		super();
		this.tabType = tabType;
		this.definingName = definingName;
		this.isUsingUserTabName = isUsingUserTabName;
		this.userTabName = userTabName;
	}

	public String getDefiningName() {
		return definingName;
	}

	public TabType getTabType() {
		return tabType;
	}

	public boolean isUsingUserTabName() {
		return isUsingUserTabName;
	}

	public String getUserTabName() {
		return userTabName;
	}

}
