/*
 * Feeds the round's matches to the ListView from a list owned by the adapter. setData replaces
 * that list's contents and notifies the view, and getView hands each row to MatchView along with
 * the recycled view, shared resources, date helpers and position.
 */
package com.dorbenex.football.worldcup.tab.roundmatches;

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
import com.dorbenex.football.worldcup.data.model.RoundMatchesModel;
import com.dorbenex.football.worldcup.view.MatchView;

import java.util.ArrayList;
import java.util.List;

public class RoundMatchesListAdapter extends BaseAdapter {

	private static final boolean DEBUG = false;
	private static final String TAG = RoundMatchesListAdapter.class.getSimpleName();
	/**
	 * Guards the refill in setData.
	 */
	private final Object lock = new Object();
	private List<MatchWrapper> matches;

	private Context context;
	private Resources resources;
	private DateFunctions dateFunctions;
	private LayoutInflater inflater;

	public RoundMatchesListAdapter(MainFragmentActivity mainActivity) {
		this.context = mainActivity;
		this.matches = new ArrayList<MatchWrapper>();

		this.resources = mainActivity.getResources();
		this.dateFunctions = ((WorldCupApp) mainActivity.getApplication()).getDateFunctions();
		this.inflater = LayoutInflater.from(mainActivity);
	}

	/**
	 * A null model leaves the list empty; otherwise its wrappers are copied into the adapter's own
	 * list, so later changes to that list stay out of the adapter.
	 */
	public void setData(RoundMatchesModel roundMatchesModel) {
		matches.clear();
		synchronized (lock) {
			if (roundMatchesModel != null) {
				matches.addAll(roundMatchesModel.getMatchWrappers());
			}
		}
		// Makes the ListView call getCount and getView again with the new contents.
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
		// Ids are positions, so they change whenever setData reorders or replaces matches.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		final MatchWrapper matchWrapper = matches.get(position);
		// convertView goes to MatchView so it can reuse a recycled row; a new MatchView is built
		// on every call.
		final MatchView view = new MatchView(matchWrapper, convertView, inflater, resources, dateFunctions, context, position, true);

		return view.getView();
	}
}
