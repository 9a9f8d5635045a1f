/*
 * Orders groups by name using String.compareTo, which is case-sensitive and lexicographic, so "A"
 * precedes "B"; a null left name throws NullPointerException.
 */
package com.dorbenex.football.worldcup.data.model.comparator;

import com.dorbenex.football.common.service.model.basic.Group;

import java.util.Comparator;

public class GroupNamesComparator implements Comparator<Group> {

    @Override
    public int compare(Group lhs, Group rhs) {
        String lName = lhs.getName();
        String rName = rhs.getName();
        return lName.compareTo(rName);
    }
}
