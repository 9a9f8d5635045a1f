/*
 * Follows the view-holder pattern. A null convertView inflates group_view and stores a holder for
 * the title and rows container in its tag, while a recycled view gets its holder back from the
 * tag. The constructor then sets the group title and its alternating colour, clears the rows and
 * inflates one row per SingleRowGroupWrapper in list order. Each row gets rank, flag, name,
 * played, wins, draws, losses, goals and points.
 */
package com.dorbenex.football.worldcup.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.football.common.service.model.basic.TeamAssignment;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.data.model.GroupWrapper;
import com.dorbenex.football.worldcup.data.model.SingleRowGroupWrapper;
import com.dorbenex.football.worldcup.data.model.object.ObjectMaps;
import com.dorbenex.football.worldcup.data.model.object.TeamObject;

/**
 * Builds or refills one group's standings table, one row per team in ranking order; the table is
 * read back with getView().
 */
public class GroupView {

  private View groupView;

  /**
   * Shared lookup from a team's name to its flag and name resources.
   */
  private ObjectMaps objectMaps = ObjectMaps.getInstance();

  /**
   * Kept in the root view's tag so a reused view skips the findViewById calls.
   */
  private class ViewHolder {
    public TextView groupNameTV;
    public ViewGroup teamRowsLayout;
  }

  /**
   * position only picks the colour of the group's title line, alternating from group to group.
   */
  public GroupView(GroupWrapper groupWrapper, View convertView, LayoutInflater inflater, Context context, int position) {
    ViewHolder viewHolder;

    this.groupView = convertView;
    if (groupView == null) {
      // Inflated with no parent, so the root's layout params from the XML are not applied here.
      groupView = inflater.inflate(R.layout.group_view, null);
      viewHolder = new ViewHolder();
      viewHolder.groupNameTV = (TextView) groupView.findViewById(R.id.groupNameTV);
      viewHolder.teamRowsLayout = (ViewGroup) groupView.findViewById(R.id.teamRowsLayout);
      groupView.setTag(viewHolder);
    } else {
      // A convertView must have been built by this class, since its tag is cast to ViewHolder.
      viewHolder = (ViewHolder) groupView.getTag();
    }

    viewHolder.groupNameTV.setText(context.getString(R.string.tab_content_group) + " " + groupWrapper.getGroup().getName());
    // Even positions get green and odd ones light green: 0 gives green, 1 light green, 2 green.
    viewHolder.groupNameTV.setBackgroundResource(position % 2 == 0 ? R.color.green : R.color.light_green);

    // A reused table still holds the rows of the group it showed before.
    viewHolder.teamRowsLayout.removeAllViews();
    // Counts rows within this group for the stripe colour.
    int row = 0;
    for (SingleRowGroupWrapper singleRow : groupWrapper.getSingleRowGroupDataList()) {
      // Passing the container with attachToRoot false applies its layout params without adding the
      // row, and addView below adds it.
      View rowView = inflater.inflate(R.layout.group_view_row, viewHolder.teamRowsLayout, false);
      TeamAssignment standing = singleRow.getTeamAssignment();
      // The flag and name resources are found by the team's name.
      TeamObject teamObject = objectMaps.getTeamObject(singleRow.getTeam().getName());

      ((TextView) rowView.findViewById(R.id.rankTV)).setText(String.valueOf(standing.getRankingPosition()));
      ((ImageView) rowView.findViewById(R.id.teamFlagIV)).setImageResource(teamObject.getDrawableResId());
      ((TextView) rowView.findViewById(R.id.teamNameTV)).setText(teamObject.getNameResId());
      ((TextView) rowView.findViewById(R.id.playedTV)).setText(String.valueOf(standing.getMatchesPlayed()));
      ((TextView) rowView.findViewById(R.id.winsTV)).setText(String.valueOf(standing.getWins()));
      ((TextView) rowView.findViewById(R.id.drawsTV)).setText(String.valueOf(standing.getDraws()));
      ((TextView) rowView.findViewById(R.id.lossesTV)).setText(String.valueOf(standing.getLosses()));
      ((TextView) rowView.findViewById(R.id.goalsTV)).setText(standing.getGoalsFor() + ":" + standing.getGoalsAgainst());
      ((TextView) rowView.findViewById(R.id.pointsTV)).setText(String.valueOf(standing.getPoints()));

      // Rows 0 and 2 are white, rows 1 and 3 light yellow, and the pattern restarts with each
      // group.
      rowView.setBackgroundResource(row % 2 == 0 ? R.color.white : R.color.light_yellow);
      viewHolder.teamRowsLayout.addView(rowView);
      row++;
    }
  }

  public View getView() {
    return groupView;
  }
}
