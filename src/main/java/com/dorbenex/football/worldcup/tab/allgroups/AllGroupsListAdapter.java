/*
 * Backs the groups list with its own list of the model's group wrappers and builds each row
 * through GroupView. setData replaces the whole list and notifies the ListView, and no row can be
 * selected.
 */
package com.dorbenex.football.worldcup.tab.allgroups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorbenex.football.worldcup.data.model.AllGroupsModel;
import com.dorbenex.football.worldcup.data.model.GroupWrapper;
import com.dorbenex.football.worldcup.view.GroupView;

import java.util.ArrayList;
import java.util.List;

public class AllGroupsListAdapter extends BaseAdapter {

    private static final boolean DEBUG = false;

    private static final String TAG = "AllGroupsListAdapter";

    private final Object lock = new Object();

    private Context context;

    private List<GroupWrapper> groupWrappers;

    private LayoutInflater inflater;

    public AllGroupsListAdapter(Context context) {
        this.context = context;
        groupWrappers = new ArrayList<GroupWrapper>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null model leaves the list empty; the fragment passes null for empty results and on loader
     * reset.
     */
    public void setData(AllGroupsModel allGroupsModel) {
        groupWrappers.clear();
        synchronized (lock) {
            if (allGroupsModel!=null)
                groupWrappers.addAll(allGroupsModel.getGroupWrappers());
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself disabled, so group rows take no clicks and show no selection
        // highlight.
        return false;
    }

    @Override
    public int getCount() {
        return groupWrappers.size();
    }

    @Override
    public Object getItem(int position) {
        return groupWrappers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; hasStableIds is not overridden.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupWrapper groupWrapper = groupWrappers.get(position);
        // A fresh GroupView is built on each call and given the recycled convertView; the row it
        // returns is what the list shows.
        GroupView groupView = new GroupView(groupWrapper, convertView, inflater, context, position);
        return groupView.getView();
    }

}
