/*
 * Holds the standings of every group as a list of group wrappers. A flag tells whether a list was
 * supplied or this is an empty placeholder.
 */
package com.dorbenex.football.worldcup.data.model;

import java.util.List;

public class AllGroupsModel {
    private boolean hasData;
    private List<GroupWrapper> groupWrappers;

    public AllGroupsModel() {
        this.hasData = false;
    }

    /**
     * hasData becomes true even when the list passed in is null or empty.
     */
    public AllGroupsModel(List<GroupWrapper> groupWrappers) {
        this.groupWrappers = groupWrappers;
        this.hasData = true;
    }

    public List<GroupWrapper> getGroupWrappers() {
        return groupWrappers;
    }

    public boolean hasData() {
        return hasData;
    }
}
