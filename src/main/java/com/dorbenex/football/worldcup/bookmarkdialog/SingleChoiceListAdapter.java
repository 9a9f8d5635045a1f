/*
 * Backs a list view with bookmark dialog rows by passing every per-position question (view, view
 * type, enabled state) to the Item stored at that position.
 */
package com.dorbenex.football.worldcup.bookmarkdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorbenex.football.worldcup.bookmarkdialog.ListItemDefinitions.Item;
import com.dorbenex.football.worldcup.bookmarkdialog.ListItemDefinitions.RowType;

import java.util.List;

/**
 * Adapter over bookmark dialog rows; each row draws itself and tells its view type and whether it
 * can be clicked.
 */
public class SingleChoiceListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<Item> itemList;

    public SingleChoiceListAdapter(LayoutInflater layoutInflater, List<Item> itemList) {
        this.layoutInflater = layoutInflater;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names the same row only while the list stays
        // unchanged.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per RowType constant, so each item's getViewType must lie between 0 and
        // this count minus one for view recycling to work.
        return RowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getViewType();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the list ask isEnabled for each row instead of treating every row as
        // clickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return itemList.get(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is handed to the item to reuse; the list only passes back views of the same
        // view type.
        return itemList.get(position).getView(layoutInflater, convertView, parent);
    }
}
