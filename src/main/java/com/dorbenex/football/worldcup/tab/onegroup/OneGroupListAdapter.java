/*
 * Lists one group's matches, one row per MatchWrapper. setData replaces the whole list from a
 * OneGroupModel and notifies the ListView, and getView builds each row through MatchView.
 */
package com.dorbenex.football.worldcup.tab.onegroup;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.WorldCupApp;
import com.dorbenex.football.worldcup.data.DateFunctions;
import com.dorbenex.football.worldcup.data.model.MatchWrapper;
import com.dorbenex.football.worldcup.data.model.OneGroupModel;
import com.dorbenex.football.worldcup.view.MatchView;

import java.util.ArrayList;
import java.util.List;

public class OneGroupListAdapter extends BaseAdapter {

    private static final String TAG = "OneGroupListAdapter";

    private static final boolean DEBUG = false;

    private final Object lock = new Object();

    private List<MatchWrapper> matches;

    private Context context;

    private Resources resources;

    private DateFunctions dateFunctions;

    private LayoutInflater inflater;

    /**
     * The host's Application must be a WorldCupApp, since the date helper is taken from it with a
     * cast.
     */
    public OneGroupListAdapter(MainFragmentActivity fragmentActivity) {
        super();
        this.context = fragmentActivity;
        matches = new ArrayList<MatchWrapper>();
        resources = fragmentActivity.getResources();
        this.dateFunctions = ((WorldCupApp) fragmentActivity.getApplication())
            .getDateFunctions();
        inflater = LayoutInflater.from(fragmentActivity);
    }

    /**
     * Replaces the shown matches with those of the given model; null clears the list.
     */
    public void setData(OneGroupModel oneGroupModel) {
        // Existing matches are always removed, so passing null leaves an empty list, and getCount
        // returns 0 after the notify.
        matches.clear();
        synchronized (lock) {
            if (oneGroupModel != null)
                matches.addAll(oneGroupModel.getMatchWrappers());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public Object getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they do not stay tied to a match when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchWrapper matchWrapper = matches.get(position);

        // A new MatchView is made on every call and given the recycled convertView, the position
        // and a true flag; the row returned is whatever view it produces.
        MatchView view = new MatchView(matchWrapper, convertView, inflater, resources,
            dateFunctions, context, position, true);
        return view.getView();
    }
}
