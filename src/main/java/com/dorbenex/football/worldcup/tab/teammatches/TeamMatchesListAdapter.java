/*
 * Backs the team matches list with a single list of MatchWrapper objects that setData refills from
 * a TeamMatchesModel before notifying the list to redraw. Each row is built by a MatchView, which
 * gets the recycled convertView plus the inflater, resources, context and the application's shared
 * date functions gathered once in the constructor.
 */
package com.dorbenex.football.worldcup.tab.teammatches;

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
import com.dorbenex.football.worldcup.data.model.TeamMatchesModel;
import com.dorbenex.football.worldcup.view.MatchView;

import java.util.ArrayList;
import java.util.List;

public class TeamMatchesListAdapter extends BaseAdapter {
	private static final String TAG = "TeamMatchesListAdapter";
	private static final boolean DEBUG = false;
	
	private final Object lock = new Object();
	
	private List<MatchWrapper> matches;
	private DateFunctions dateFunctions;
	private Resources resources;
	private LayoutInflater inflater;
	private Context context;

	public TeamMatchesListAdapter(MainFragmentActivity mainFragmentActivity) {
		super();
		
		this.context = mainFragmentActivity;
		// The list object is kept for the adapter's lifetime and only cleared and refilled, so
		// getCount never sees null.
		this.matches = new ArrayList<MatchWrapper>();
		this.resources = mainFragmentActivity.getResources();
		this.dateFunctions = ((WorldCupApp)mainFragmentActivity.getApplication()).getDateFunctions();
		this.inflater = LayoutInflater.from(mainFragmentActivity);
	}

	public void setData(TeamMatchesModel teamMatchesModel) {
		// Clearing first means a null model leaves zero rows, which the fragment uses to empty the
		// list.
		matches.clear();
		
		synchronized (lock) {
			if (teamMatchesModel != null) {
				matches.addAll(teamMatchesModel.getMatchWrappers());
			}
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
		// Ids are just positions, so they change whenever setData replaces the matches.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MatchWrapper match = matches.get(position);
		MatchView matchView = new MatchView(match, convertView, inflater, resources, dateFunctions, context, position, true);

		return matchView.getView();
	}
}
