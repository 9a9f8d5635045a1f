/*
 * A one-line list row that shows a string resource and carries the TabType its dialog reports when
 * the row is tapped. Rows are inflated once and reused through a ViewHolder in the view's tag. The
 * view type is the LIST_ITEM ordinal, so header rows are never recycled into it.
 */
package com.dorbenex.football.worldcup.bookmarkdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.TabType;
import com.dorbenex.football.worldcup.bookmarkdialog.ListItemDefinitions.Item;
import com.dorbenex.football.worldcup.bookmarkdialog.ListItemDefinitions.RowType;

public class ListItem implements Item {
    protected TabType tabType;
    protected int mainTextResId;

    public ListItem(int mainTextResId, TabType tabType) {
        this.mainTextResId = mainTextResId;
        this.tabType = tabType;
    }

    @Override
    public int getViewType() {
        return RowType.LIST_ITEM.ordinal();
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
            // With no parent given, the layout root's own layout parameters are not applied and
            // the list uses its defaults.
            listRow = inflater.inflate(R.layout.bookmark_dialog_list_item_one_line, null);

            viewHolder = new ViewHolder();
            viewHolder.mainTextTV = (TextView) listRow.findViewById(R.id.mainTextTV);

            listRow.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) listRow.getTag();
        }

        // Set on every call so a recycled row never keeps another item's text.
        viewHolder.mainTextTV.setText(mainTextResId);

        return listRow;
    }

    /**
     * @return the {@link #tabType}
     */
    public TabType getTabType() {
        return tabType;
    }

    private class ViewHolder {
        public TextView mainTextTV;
    }
}
