/*
 * A section title row for the bookmark list dialogs that shows one string resource and, when one
 * is set, a background resource. Its view type is the HEADER_ITEM ordinal, so only header rows are
 * recycled into it.
 */
package com.dorbenex.football.worldcup.bookmarkdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.bookmarkdialog.ListItemDefinitions.Item;
import com.dorbenex.football.worldcup.bookmarkdialog.ListItemDefinitions.RowType;

public class HeaderItem implements Item {
    private int textResId;
    private int backgroundColorResId;

    public HeaderItem(int textResId) {
        this.textResId = textResId;
        // 0 means no background; Android never assigns 0 as a resource id.
        backgroundColorResId = 0;
    }

    /**
     * Returns this so the call can be chained onto the constructor, as the main bookmark dialog
     * does.
     */
    HeaderItem withBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
        return this;
    }

    @Override
    public int getViewType() {
        return RowType.HEADER_ITEM.ordinal();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
        ViewHolder viewHolder;

        View listRow = convertView;
        if (listRow == null) {
            listRow = inflater.inflate(R.layout.bookmark_dialog_header_item, null);

            viewHolder = new ViewHolder();
            viewHolder.headerTV = (TextView) listRow.findViewById(R.id.headerTV);

            listRow.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) listRow.getTag();
        }

        viewHolder.headerTV.setText(textResId);

        // With 0 the background is left alone, so a recycled row keeps the background it already
        // had.
        if (backgroundColorResId != 0) {
            listRow.setBackgroundResource(backgroundColorResId);
        }

        return listRow;
    }

    private class ViewHolder {
        public TextView headerTV;
    }
}
