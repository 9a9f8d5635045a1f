/*
 * Pairs a group with its table rows, one per team, and sorts groups by name so a list of groups
 * can be shown in a fixed order.
 */
package com.dorbenex.football.worldcup.data.model;

import com.dorbenex.football.common.service.model.basic.Group;

import java.util.List;

public class GroupWrapper implements Comparable<GroupWrapper> {


    private Group group;
    private List<SingleRowGroupWrapper> singleRowGroupDataList;


    public GroupWrapper(Group group, List<SingleRowGroupWrapper> singleRowGroupDataList) {
        this.group = group;
        this.singleRowGroupDataList = singleRowGroupDataList;
    }

    public Group getGroup() {
        return group;
    }

    public List<SingleRowGroupWrapper> getSingleRowGroupDataList() {
        return singleRowGroupDataList;
    }


    /**
     * Uses String's case-sensitive lexicographic order on the group names, so "A" sorts before "B"
     * and both sort before "a"; a null name on either side throws.
     */
    @Override
    public int compareTo(GroupWrapper another) {
        return this.group.getName().compareTo(another.getGroup().getName());
    }
}
