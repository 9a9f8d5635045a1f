/*
 * Orders headers alphabetically by their confederation name as resolved in the current locale.
 */
package com.dorbenex.football.worldcup.tab.home.qualified;

import android.content.res.Resources;

import java.util.Comparator;

public class HeaderNamesComparator implements Comparator<Header> {

	private Resources resources;

	public HeaderNamesComparator(Resources resources) {
		super();
		this.resources = resources;
	}

	@Override
	public int compare(Header lhs, Header rhs) {
		// String.compareTo compares UTF-16 code units, so ordering is case-sensitive and ignores
		// locale collation rules.
		return resources.getString(lhs.getConfederationNameResId())
				.compareTo(
						resources.getString(rhs.getConfederationNameResId()));
	}
}
