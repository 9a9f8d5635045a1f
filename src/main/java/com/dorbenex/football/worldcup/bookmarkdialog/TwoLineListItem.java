/*
 * A bookmark-dialog list entry that draws a row with a main text, a description, an optional right
 * arrow and an optional background. The with-methods set those options in a chain after
 * construction, and getView then inflates a row or refills a reused one from the current fields.
 */
package com.dorbenex.football.worldcup.bookmarkdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.TabType;

public class TwoLineListItem extends ListItem {

    private class ViewHolder {
        public TextView mainTextTV;
        public TextView descriptionTV;
        public ImageView rightArrowIV;
    }

    /**
     * The string resource id shown on the second line.
     */
    private int descTextResId;
    private boolean showRightArrow;
    private int backgroundDrawableResId;

    public TwoLineListItem(int mainTextResId, int descTextResId, TabType tabType) {
        super(mainTextResId, tabType);
        this.descTextResId = descTextResId;
        this.showRightArrow = false;
        // A value of 0 means no background is requested, and getView then leaves the row's
        // background alone.
        this.backgroundDrawableResId = 0;
    }

    /**
     * Returns this so options can be chained, as in new TwoLineListItem(a, b,
     * t).withShowRightArrow(true).withBackgroundDrawableResId(d).
     */
    TwoLineListItem withShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
        return this;
    }

    TwoLineListItem withBackgroundDrawableResId(int backgroundDrawableResId) {
        this.backgroundDrawableResId = backgroundDrawableResId;
        return this;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
        View listRow = convertView;
        ViewHolder viewHolder;

        if (listRow == null) {
            // The row is inflated with no parent, so it is not attached here.
            listRow = inflater.inflate(R.layout.bookmark_dialog_list_item_two_lines, null);
            viewHolder = new ViewHolder();

            // Get the references to widgets
            viewHolder.mainTextTV = (TextView) listRow.findViewById(R.id.mainTextTV);
            viewHolder.descriptionTV = (TextView) listRow.findViewById(R.id.descriptionTV);
            viewHolder.rightArrowIV = (ImageView) listRow.findViewById(R.id.righArrowIV);

            // Store ViewHolder
            listRow.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) listRow.getTag();
        }

        // Set values
        viewHolder.mainTextTV.setText(mainTextResId);
        viewHolder.descriptionTV.setText(descTextResId);

        // Visibility is set in both cases because a reused row may still show the arrow from the
        // item it displayed before.
        if (showRightArrow) {
            viewHolder.rightArrowIV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightArrowIV.setVisibility(View.GONE);
        }

        // Set background
        if (backgroundDrawableResId != 0) {
            listRow.setBackgroundResource(backgroundDrawableResId);
        }

        return listRow;
    }

}
