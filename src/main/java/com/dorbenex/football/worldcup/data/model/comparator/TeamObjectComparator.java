/*
 * Sorts teams by their localized display names. Each comparison resolves the team's name string
 * resource through Resources and compares the two strings with a locale-aware Collator rather than
 * by raw character codes.
 */
package com.dorbenex.football.worldcup.data.model.comparator;

import android.content.res.Resources;

import com.dorbenex.football.worldcup.data.model.object.TeamObject;

import java.text.Collator;
import java.util.Comparator;

public class TeamObjectComparator implements Comparator<TeamObject> {

    private Resources resources;
    private Collator collator;

    public TeamObjectComparator(Resources resources) {
        this.resources = resources;
        // Collator.getInstance captures the default locale when the comparator is built, so later
        // locale changes need a new comparator.
        this.collator = Collator.getInstance();
    }

    @Override
    public int compare(TeamObject lhs, TeamObject rhs) {
        String lName = resources.getString(lhs.getNameResId());
        String rName = resources.getString(rhs.getNameResId());
        return collator.compare(lName, rName);
    }
}
