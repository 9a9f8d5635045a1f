/*
 * Shows one team's matches as a list whose header carries the team, conference and group names
 * plus loading and no-data panels, and whose footer is a standard list footer. The fragment's
 * arguments are stored in onCreate and passed to a TeamMatchesModelLoader through the
 * LoaderManager once the activity exists. The loader's result fills both the header text and the
 * TeamMatchesListAdapter. Views must exist before onActivityCreated sets the adapter and starts
 * the loader, since onLoadFinished writes into them.
 */
package com.dorbenex.football.worldcup.tab.teammatches;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.data.model.TeamMatchesModel;

public class TeamMatchesFragment extends SherlockFragment implements LoaderManager.LoaderCallbacks<TeamMatchesModel>{
	private static final String TAG = "TeamMatchesFragment";
	private static final boolean DEBUG = false;
	private static final int LOADER_ID = 0;
	
	private ListView matchesLV;
	private TextView teamNameTV;
	private TextView conferenceNameTV;
	private TextView groupNameTV;
	private View loadingBarLayout;
	private View noDataLayout;
	private View headerLayout;
	
	private ViewGroup mainFooterLayout;
	
	private TeamMatchesListAdapter teamMatchesListAdapter;

	private Bundle argsBundle;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		argsBundle = getArguments();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.tab_team_matches, container, false);
		// Inflated without a parent because the list becomes its parent when it is added as a
		// header row; the loading and no-data panels are found inside this header, so they appear
		// as list rows even when the list has no matches.
		View headerView = inflater.inflate(R.layout.tab_team_matches_list_header, null, false);
		View footerView = inflater.inflate(R.layout.tab_standard_list_footer, null, false);
		
		matchesLV = (ListView)rootView.findViewById(R.id.matchesLV);
		headerLayout = headerView.findViewById(R.id.mainHeaderLayout);
		mainFooterLayout = (ViewGroup) footerView.findViewById(R.id.mainFooterLayout);
		loadingBarLayout = headerView.findViewById(R.id.loadingBarLayout);
		noDataLayout = headerView.findViewById(R.id.noDataLayout);
		teamNameTV = (TextView)headerView.findViewById(R.id.teamNameTV);
		conferenceNameTV = (TextView)headerView.findViewById(R.id.conferenceNameTV);
		groupNameTV = (TextView)headerView.findViewById(R.id.groupNameTV);

		// Header and footer are added here, before onActivityCreated calls setAdapter, which older
		// ListView versions require.
		matchesLV.addHeaderView(headerView);
		matchesLV.addFooterView(mainFooterLayout);
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		teamMatchesListAdapter = new TeamMatchesListAdapter((MainFragmentActivity)getSherlockActivity());
		matchesLV.setAdapter(teamMatchesListAdapter);
		// The arguments carry the team's defining name that the loader reads; with a fixed id, an
		// existing loader is reused instead of recreated.
		getLoaderManager().initLoader(LOADER_ID, argsBundle, TeamMatchesFragment.this);
	}

	@Override
	public Loader<TeamMatchesModel> onCreateLoader(int id, Bundle args) {
		return new TeamMatchesModelLoader((MainFragmentActivity)getSherlockActivity(), args);
	}

	@Override
	public void onLoadFinished(Loader<TeamMatchesModel> loader, TeamMatchesModel teamMatchesModel) {
		if (teamMatchesModel.hasData()) {
			headerLayout.setVisibility(View.VISIBLE);
			mainFooterLayout.setVisibility(View.VISIBLE);
			
			// The loading bar is hidden in both branches, so nothing in this class shows it again
			// after the first result.
			loadingBarLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			teamNameTV.setText(teamMatchesModel.getTeamName());
			conferenceNameTV.setText(teamMatchesModel.getConferenceName());
			groupNameTV.setText(teamMatchesModel.getGroupName());

			teamMatchesListAdapter.setData(teamMatchesModel);
		}
		else {
			teamMatchesListAdapter.setData(null);
			headerLayout.setVisibility(View.GONE);
			mainFooterLayout.setVisibility(View.GONE);

			loadingBarLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoaderReset(Loader<TeamMatchesModel> loader) {
		// Empties the rows so the adapter keeps no matches from the discarded result.
		teamMatchesListAdapter.setData(null);
	}
}
