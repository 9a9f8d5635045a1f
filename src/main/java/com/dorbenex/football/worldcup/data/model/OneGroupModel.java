/*
 * Holds what one group's view shows: the group's table wrapper, its matches and its name. A flag
 * tells this apart from the empty placeholder.
 */
package com.dorbenex.football.worldcup.data.model;

import java.util.List;

public class OneGroupModel {

    private boolean hasData;
    private GroupWrapper groupWrapper;
    private List<MatchWrapper> matchWrappers;
    private String groupName;


    public OneGroupModel(GroupWrapper groupWrapper, List<MatchWrapper> matchWrappers, String groupName) {
        this.groupWrapper = groupWrapper;
        this.matchWrappers = matchWrappers;
        // The name is kept apart from the group wrapper, so callers read it without going through
        // the group.
        this.groupName = groupName;
        this.hasData = true;
    }


    /**
     * Placeholder without data.
     */
    public OneGroupModel() {
        // All data fields stay null; callers check hasData() first.
        this.hasData = false;
    }


    public GroupWrapper getGroupWrapper() {
        return groupWrapper;
    }

    public List<MatchWrapper> getMatchWrappers() {
        return matchWrappers;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean hasData() {
        return hasData;
    }

}
