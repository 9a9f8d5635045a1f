/*
 * Feeds a list view with one row per group, each showing the group's name and the flag and name of
 * its first four teams. getView inflates a row only when no recycled view is passed in. It keeps
 * the row's nine views in a ViewHolder stored as the row's tag, so reused rows skip the
 * findViewById lookups. The list passed in is held by reference, and positions map straight onto
 * it.
 */
package com.dorbenex.football.worldcup.bookmarkdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.data.model.object.DialogGroupObject;
import com.dorbenex.football.worldcup.data.model.object.TeamObject;

import java.util.List;

public class GroupSingleChoiceListAdapter extends BaseAdapter {
    public static final String TAG = "GroupSingleChoiceListAdapter";

    private List<DialogGroupObject> sortedGroupWrapperList;
    private LayoutInflater layoutInflater;

    public GroupSingleChoiceListAdapter(LayoutInflater layoutInflater,
            List<DialogGroupObject> sortedGroupWrapperList) {
        this.sortedGroupWrapperList = sortedGroupWrapperList;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public int getCount() {
        return sortedGroupWrapperList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortedGroupWrapperList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the position and not the group if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        DialogGroupObject dialogGroupWrapper = sortedGroupWrapperList.get(position);
        // Exactly indices 0 to 3 are read below, so every group needs at least four teams or get
        // throws IndexOutOfBoundsException; any team past the fourth is not shown.
        List<TeamObject> teams = dialogGroupWrapper.getTeams();

        View listRow = convertView;
        if (listRow == null) {
            // Passing the parent with attachToRoot false lets the row's layout parameters be
            // resolved against the list while the list itself attaches the row.
            listRow = layoutInflater.inflate(R.layout.bookmark_dialog_group_list_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.groupNameTV = (TextView) listRow.findViewById(R.id.groupNameTV);

            viewHolder.flagTeam1IV = (ImageView) listRow.findViewById(R.id.flagTeam1IV);
            viewHolder.teamName1TV = (TextView) listRow.findViewById(R.id.teamName1TV);

            viewHolder.flagTeam2IV = (ImageView) listRow.findViewById(R.id.flagTeam2IV);
            viewHolder.teamName2TV = (TextView) listRow.findViewById(R.id.teamName2TV);

            viewHolder.flagTeam3IV = (ImageView) listRow.findViewById(R.id.flagTeam3IV);
            viewHolder.teamName3TV = (TextView) listRow.findViewById(R.id.teamName3TV);

            viewHolder.flagTeam4IV = (ImageView) listRow.findViewById(R.id.flagTeam4IV);
            viewHolder.teamName4TV = (TextView) listRow.findViewById(R.id.teamName4TV);

            listRow.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) listRow.getTag();
        }

        // Every view is set on each call, recycled or new, so nothing from a row's previous group
        // stays visible.
        viewHolder.groupNameTV.setText(dialogGroupWrapper.getName());

        viewHolder.flagTeam1IV.setImageResource(teams.get(0).getDrawableResId());
        viewHolder.teamName1TV.setText(teams.get(0).getNameResId());

        viewHolder.flagTeam2IV.setImageResource(teams.get(1).getDrawableResId());
        viewHolder.teamName2TV.setText(teams.get(1).getNameResId());

        viewHolder.flagTeam3IV.setImageResource(teams.get(2).getDrawableResId());
        viewHolder.teamName3TV.setText(teams.get(2).getNameResId());

        viewHolder.flagTeam4IV.setImageResource(teams.get(3).getDrawableResId());
        viewHolder.teamName4TV.setText(teams.get(3).getNameResId());

        return listRow;
    }

    /**
     * One per inflated row, kept in its tag.
     */
    private class ViewHolder {
        TextView groupNameTV;

        ImageView flagTeam1IV;
        TextView teamName1TV;

        ImageView flagTeam2IV;
        TextView teamName2TV;

        ImageView flagTeam3IV;
        TextView teamName3TV;

        ImageView flagTeam4IV;
        TextView teamName4TV;
    }
}
