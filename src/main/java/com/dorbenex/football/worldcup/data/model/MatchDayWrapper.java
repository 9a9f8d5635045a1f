/*
 * Acts as one match-day header in the expandable all-matches list and owns that day's matches as
 * its child rows. The adapter asks it for its child count and view type, and for its header view
 * through getGroupView. That method fills a recycled or newly inflated row with the running day
 * number, the date, the expand arrow and a background that depends on whether the day is already
 * past. The day number is 0 until setMatchDayCounter is called, so it should be set before any row
 * is drawn.
 */
package com.dorbenex.football.worldcup.data.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.tab.allmatches.ExpandableListItemDefinitions;

import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;

public class MatchDayWrapper implements ExpandableListItemDefinitions.GroupItem {

	private static final String TAG = "MatchDayWrapper";
	private static final boolean DEBUG = false;

	private LocalDate localDate;
	private List<MatchWrapper> matchWrappers;
	/**
	 * Shown in the header as "<n>."; 0 means no number has been assigned yet.
	 */
	private int matchDayCounter;


	/**
	 * Caches the header's child views in the row's tag, so a recycled row skips findViewById.
	 */
	private class ViewHolderHeader {
		public View topLine;

		public TextView matchDayCountTV;
		public TextView matchDayDateTV;
		public ImageView groupIndicatorIV;          //expand indicator
	}


	public MatchDayWrapper(LocalDate localDate, List<MatchWrapper> matchWrappers) {
		this.localDate = localDate;
		this.matchWrappers = matchWrappers;
		this.matchDayCounter = 0;       //not set ...
	}

	public void setMatchDayCounter(int position) {
		this.matchDayCounter = position;
	}


	public LocalDate getLocalDate() {
		return localDate;
	}

	public List<MatchWrapper> getMatchWrappers() {
		return matchWrappers;
	}


	/**
	 * One child row per wrapped match; an empty list gives a header that expands to nothing.
	 */
	@Override
	public int getChildrenCount() {
		return matchWrappers.size();
	}


	/**
	 * The ordinal identifies the kind of group row, so a recycled view comes from a row of the
	 * same layout.
	 */
	@Override
	public int getGroupType() {
		return ExpandableListItemDefinitions.GroupRowType.EXPANDABLE_GROUP_ITEM.ordinal();
	}


	@Override
	public View getGroupView(LayoutInflater inflater, DateTimeFormatter mFormatterDateShort, int[] groupStatus, int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		ViewHolderHeader viewHolderHeader;
		View listRow = convertView;


		// A null convertView needs a fresh inflate and holder. Otherwise the row's tag is cast
		// back, which only works for rows first built by this method.
		if (listRow == null) {

			listRow = inflater.inflate(R.layout.tab_all_matches_group_item, null);
			viewHolderHeader = new ViewHolderHeader();

			viewHolderHeader.topLine = listRow.findViewById(R.id.topLine);

			viewHolderHeader.matchDayCountTV = (TextView) listRow.findViewById(R.id.matchDayCountTV);
			viewHolderHeader.matchDayDateTV = (TextView) listRow.findViewById(R.id.matchDayDateTV);
			viewHolderHeader.groupIndicatorIV = (ImageView) listRow.findViewById(R.id.groupIndicatorIV);    //expand indicator

			listRow.setTag(viewHolderHeader);

		} else {
			viewHolderHeader = (ViewHolderHeader) listRow.getTag();
		}

		// For example, a counter of 3 shows "3.".
		viewHolderHeader.matchDayCountTV.setText(matchDayCounter + ".");
		viewHolderHeader.matchDayDateTV.setText(mFormatterDateShort.print(localDate));


		// indicator
		if (groupStatus[groupPosition] == 0) {
			viewHolderHeader.groupIndicatorIV.setBackgroundResource(R.drawable.icon_menu_more_down);
		} else {
			viewHolderHeader.groupIndicatorIV.setBackgroundResource(R.drawable.icon_menu_more_up);
		}


		// new LocalDate() is today in the default time zone. Only days strictly before today get
		// the played background, so today's matches still count as not played.
		LocalDate actualLocalDate = new LocalDate();
		if (localDate.isBefore(actualLocalDate)) {
			//played
			viewHolderHeader.topLine.setBackgroundResource(R.color.light_grey);
			listRow.setBackgroundResource(R.drawable.group_background_played);

		} else {
			//not played
			viewHolderHeader.topLine.setBackgroundResource(R.color.light_grey);
			listRow.setBackgroundResource(R.drawable.group_background_not_played);
		}

		return listRow;
	}

}
