/*
 * Defines the interface that group rows of the all-matches expandable list implement, such as the
 * section headers, and the row kinds whose ordinals serve as group type numbers.
 */
package com.dorbenex.football.worldcup.tab.allmatches;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.joda.time.format.DateTimeFormatter;

public class ExpandableListItemDefinitions {

    public static interface GroupItem {
        int getGroupType();
        int getChildrenCount();
        View getGroupView( LayoutInflater layoutInflater, DateTimeFormatter dateFormatter, int[] groupStatus, int groupPosition, boolean isExpanded, View convertView, ViewGroup parent );
    }

    public enum GroupRowType {
        HEADER_GROUP_ITEM,
        EXPANDABLE_GROUP_ITEM;
    }

}
