/*
 * Feeds the all-matches ExpandableListView from a list of group items, each of which draws its own
 * group row; children are matches drawn through MatchView. groupStatus keeps one entry per group
 * (1 expanded, 0 collapsed). The expand and collapse callbacks update it, and it is passed to each
 * group item's getGroupView. setData replaces the items and the status array together, so their
 * lengths match. Children are read by casting the group item to MatchDayWrapper.
 */
package com.dorbenex.football.worldcup.tab.allmatches;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.WorldCupApp;
import com.dorbenex.football.worldcup.data.DateFunctions;
import com.dorbenex.football.worldcup.data.model.AllMatchesModel;
import com.dorbenex.football.worldcup.data.model.MatchDayWrapper;
import com.dorbenex.football.worldcup.data.model.MatchWrapper;
import com.dorbenex.football.worldcup.view.MatchView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

public class AllMatchesExpandableListAdapter extends BaseExpandableListAdapter {

    public static final String TAG = "AllMatchesExpandableListAdapter";

    private final Object lock = new Object();

    private int[] groupStatus;

    private Context context;

    private Resources resources;

    private LayoutInflater inflater;

    private List<ExpandableListItemDefinitions.GroupItem> matchDayWrapperList;

    private DateTimeFormatter dateFormatter;

    private DateFunctions dateFunctions;

    public AllMatchesExpandableListAdapter(MainFragmentActivity context) {
        this.context = context;
        // Empty, matching the empty item list, until setData sizes it.
        groupStatus = new int[0];
        matchDayWrapperList = new ArrayList<ExpandableListItemDefinitions.GroupItem>();
        resources = context.getResources();
        dateFunctions = ((WorldCupApp) context.getApplication()).getDateFunctions();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Output is the short weekday name, a comma and a space, then the locale's medium date
        // style; it is shared by every group row.
        dateFormatter = new DateTimeFormatterBuilder().appendDayOfWeekShortText()
                .appendLiteral(", ")
                .append(DateTimeFormat.mediumDate())
                .toFormatter();

    }

    public void setData(AllMatchesModel allMatchesModel) {
        matchDayWrapperList.clear();
        // A new int array is all zeros, so after setData every group starts as collapsed; for
        // example, five groups give {0,0,0,0,0}.
        groupStatus = new int[0];
        synchronized (lock) {
            if (allMatchesModel != null) {
                matchDayWrapperList.addAll(allMatchesModel.getMatchDayWrapperList());
                groupStatus = new int[matchDayWrapperList.size()];
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        // Indexed by group position, so this relies on setData having sized the array for the
        // current list.
        groupStatus[groupPosition] = 0;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        groupStatus[groupPosition] = 1;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The type is a GroupRowType ordinal. getGroupTypeCount returns the number of enum
        // constants, so each type gets its own pool of recycled views and convertView always
        // matches the row type.
        return matchDayWrapperList.get(groupPosition).getGroupType();
    }

    @Override
    public int getGroupTypeCount() {
        return ExpandableListItemDefinitions.GroupRowType.values().length;
    }

    @Override
    public int getGroupCount() {
        return matchDayWrapperList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return matchDayWrapperList.get(groupPosition).getChildrenCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return matchDayWrapperList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The cast assumes the group is a MatchDayWrapper; a group of another type reaching here
        // throws ClassCastException, so such groups need a child count of zero.
        return ((MatchDayWrapper) matchDayWrapperList.get(groupPosition)).getMatchWrappers()
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique within its group, as the list asks; it combines the id with the group's id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // The group item draws its own row and receives the status array and its position, so it
        // can read this group's expanded state from there.
        return matchDayWrapperList.get(groupPosition)
                .getGroupView(inflater, dateFormatter, groupStatus, groupPosition, isExpanded,
                        convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        MatchWrapper matchWrapper =
                ((MatchDayWrapper) matchDayWrapperList.get(groupPosition)).getMatchWrappers()
                        .get(childPosition);
        // A new MatchView is built for each child and given the recycled convertView; its view is
        // returned as the row.
        MatchView matchView =
                new MatchView(matchWrapper, convertView, inflater, resources, dateFunctions,
                        context, childPosition, true);
        return matchView.getView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so child clicks reach the list's child click handling.
        return true;
    }
}
