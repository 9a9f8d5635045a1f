/*
 * Shows a list of TeamObject entries as rows that each hold a flag image and a name text, for use
 * in a list view. The list is kept as passed: its order is the row order, and getCount, getItem
 * and getView all index into it. Rows handed back for reuse keep a ViewHolder in their tag, so
 * only newly inflated rows look up their child views.
 */
package com.dorbenex.football.worldcup.bookmarkdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.data.model.object.TeamObject;

import java.util.List;

public class TeamSingleChoiceListAdapter extends BaseAdapter {

    // ----------------------------------------------------
    // Constants
    // ----------------------------------------------------

    public static final String TAG = "TeamSingleChoiceListAdapter";

    /**
     * Caches a row's two child views so a reused row is filled without calling findViewById again.
     */
    private static final class ViewHolder {
        ImageView flagIV;
        TextView textTV;
    }

    // ----------------------------------------------------
    // Attributes
    // ----------------------------------------------------

    private LayoutInflater layoutInflater;
    private List<TeamObject> sortedObjectList;

    // ----------------------------------------------------
    // Constructors
    // ----------------------------------------------------

    public TeamSingleChoiceListAdapter(LayoutInflater layoutInflater, List<TeamObject> sortedObjectList) {
        this.sortedObjectList = sortedObjectList;
        this.layoutInflater = layoutInflater;
    }

    // ----------------------------------------------------
    // Overrides BaseAdapter
    // ----------------------------------------------------

    @Override
    public int getCount() {
        return sortedObjectList.size();
    }

    @Override
    public Object getItem(final int position) {
        return sortedObjectList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so an id names a place in the list rather than a
        // particular team.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        final TeamObject teamObject = sortedObjectList.get(position);
        View listRow = convertView;

        // A null convertView means there is no row to reuse; inflating with attachToRoot false
        // applies the parent's layout params but leaves attaching the row to the list.
        if (listRow == null) {
            listRow = layoutInflater.inflate(R.layout.list_item_flag_text, parent, false);
            viewHolder = new ViewHolder();

            // Get reference widgets
            viewHolder.flagIV = (ImageView) listRow.findViewById(R.id.flatListItemTV);
            viewHolder.textTV = (TextView) listRow.findViewById(R.id.textListItemTV);

            // Stores viewHolder
            listRow.setTag(viewHolder);
        } else {
            // A reused row came from the branch above, so its tag is always a ViewHolder.
            viewHolder = (ViewHolder) listRow.getTag();
        }

        // Sets properties
        viewHolder.flagIV.setImageResource(teamObject.getDrawableResId());
        // The int overload of setText resolves a string resource id rather than showing the
        // number.
        viewHolder.textTV.setText(teamObject.getNameResId());

        return listRow;
    }

}
