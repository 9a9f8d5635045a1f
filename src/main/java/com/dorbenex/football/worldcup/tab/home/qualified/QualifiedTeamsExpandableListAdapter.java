/*
 * Shows confederations as expandable groups, each listing its qualified teams. The constructor
 * copies the map's keys into headerList, sorts them with HeaderNamesComparator, and sorts each
 * team list by resolved name, so group and child positions index these sorted lists for the
 * adapter's lifetime. groupStatus records whether each group is expanded; the expand and collapse
 * callbacks set it, and getGroupView reads it to pick the arrow icon. Both row kinds reuse
 * recycled views through tagged view holders and stripe their backgrounds by even or odd position.
 */
package com.dorbenex.football.worldcup.tab.home.qualified;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.football.worldcup.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * ExpandableListAdapter with 2 nested levels implemented to generate qualified teams list to world cup from confederations.
 *
 * @see BaseExpandableListAdapter
 *
 */
public class QualifiedTeamsExpandableListAdapter extends BaseExpandableListAdapter {

	@SuppressWarnings("unused")
	public static final String TAG = "QualifiedTeamsExpandableListAdapter";
	
	/**
	 * Maps each confederation header to its teams; Collections.sort in the constructor reorders
	 * these lists in place, so the caller's lists change order too.
	 */
	private Map<Header, ArrayList<Team>> modelMap;

	/**
	 * Group order, fixed at construction, so keys added to modelMap later never appear as groups.
	 */
	private ArrayList<Header> headerList;

	private LayoutInflater inflater;
	
	/**
	 * One slot per group: 0 means collapsed and 1 expanded; Java zero-fills the array, so every
	 * group starts with the down arrow.
	 */
	private int[] groupStatus;

	/**
	 * Caches a header row's child views as the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	private class ViewHolderHeader {
		public ImageView groupIndicatorIV;
		public TextView confederationNameTV;
		public TextView competingNumberTV;
		public TextView berthsInfoTV;
	}

	private class ViewHolder {
		public ImageView teamFlagIV;
		public TextView teamNameTV;
		public TextView methodOfQualificationTV;
		public TextView lastAppearanceTV;
		public TextView previousBestPerformanceTV;
	}

	public QualifiedTeamsExpandableListAdapter(Context context,
			Map<Header, ArrayList<Team>> modelMap) {
		inflater = LayoutInflater.from(context);
		this.modelMap = modelMap;
		headerList = new ArrayList<Header>();
		headerList.addAll(modelMap.keySet());
		Collections.sort(this.headerList, new HeaderNamesComparator(context.getResources()));
		for(ArrayList<Team> teams : this.modelMap.values()) {
			Collections.sort(teams, new TeamsNamesComparator(context.getResources()));
		}
		// Sized after headerList is filled, so each group position 0..size-1 has a slot; any other
		// position throws.
		groupStatus = new int[headerList.size()];
	}
	
	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		groupStatus[groupPosition] = 0;
	}
	
	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		groupStatus[groupPosition] =1;
	}

	@Override
	public int getGroupCount() {
		return headerList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return modelMap.get(headerList.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return headerList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return modelMap.get(headerList.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Unique within its group, as the list asks; it combines the id with the group's id.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolderHeader viewHolderHeader;
		
		// A null convertView means no recycled row is available, so one is inflated and its views
		// cached; otherwise the holder comes back from the tag set here.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qualified_list_item_header, null);
			viewHolderHeader = new ViewHolderHeader();
			viewHolderHeader.confederationNameTV = (TextView) convertView.findViewById(R.id.confederationNameTV);
			viewHolderHeader.competingNumberTV = (TextView) convertView.findViewById(R.id.competingNumberTV);
			viewHolderHeader.berthsInfoTV = (TextView) convertView.findViewById(R.id.berthsInfoTV);
			viewHolderHeader.groupIndicatorIV = (ImageView) convertView.findViewById(R.id.groupIndicatorIV);
			convertView.setTag(viewHolderHeader);
		} else {
			viewHolderHeader = (ViewHolderHeader) convertView.getTag();
		}
		
		// A status of 0 shows the down arrow and any other value shows the up arrow.
		if(groupStatus[groupPosition] == 0) {
			viewHolderHeader.groupIndicatorIV.setBackgroundResource(R.drawable.icon_menu_more_down);
		} else {
			viewHolderHeader.groupIndicatorIV.setBackgroundResource(R.drawable.icon_menu_more_up);
		}
		
		Header header = headerList.get(groupPosition);
		
		viewHolderHeader.confederationNameTV.setText(header.getConfederationNameResId());
		viewHolderHeader.competingNumberTV.setText(header.getCompetingNumberResId());
		viewHolderHeader.berthsInfoTV.setText(header.getBerthsInfoResId());
		
		// Even and odd group positions get different backgrounds, so groups 0 and 2 share one and
		// group 1 has the other.
		if (groupPosition % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.clickable_yellow_to_green);
		} else {
			convertView.setBackgroundResource(R.drawable.clickable_light_yellow_to_grenn);
		}
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qualified_list_item_team, null);
			viewHolder = new ViewHolder();
			viewHolder.teamFlagIV = (ImageView) convertView.findViewById(R.id.teamFlagIV);
			viewHolder.teamNameTV = (TextView) convertView.findViewById(R.id.teamNameTV);
			viewHolder.methodOfQualificationTV = (TextView) convertView.findViewById(R.id.methodOfQualificationTV);
			viewHolder.lastAppearanceTV = (TextView) convertView.findViewById(R.id.lastAppearanceTV);
			viewHolder.previousBestPerformanceTV = (TextView) convertView.findViewById(R.id.previousBestPerformanceTV);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		Team team = modelMap.get(headerList.get(groupPosition)).get(childPosition);
		
		// A flag id of 0 means no flag; setting the transparent image explicitly stops a recycled
		// row from keeping the previous team's flag.
		if(team.getTeamFlagResId() != 0) {
			viewHolder.teamFlagIV.setImageResource(team.getTeamFlagResId());
		} else {
			viewHolder.teamFlagIV.setImageResource(android.R.color.transparent);
		}
		
		viewHolder.teamNameTV.setText(team.getTeamNameResId());
		viewHolder.methodOfQualificationTV.setText(team.getMethodOfQualificationResId());
		viewHolder.lastAppearanceTV.setText(team.getLastAppearanceResId());
		viewHolder.previousBestPerformanceTV.setText(team.getPreviousBestPerformanceResId());
		
		// Stripes follow childPosition, so they restart in every group and each group's first team
		// is white.
		if(childPosition % 2 == 0) {
			convertView.setBackgroundResource(R.color.white);
		} else {
			convertView.setBackgroundResource(R.color.light_grey);
		}
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
