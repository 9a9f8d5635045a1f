/*
 * Shows the matches of one tournament round in a list whose header holds the round name, a loading
 * panel and a no-data panel, with a footer below. onCreate keeps the arguments, onCreateView
 * inflates the list and attaches header and footer, and onActivityCreated builds the adapter and
 * starts the loader with those arguments, so the loader knows which tab type to build. Each result
 * then switches the header, footer and panels and hands the model to the adapter.
 */
package com.dorbenex.football.worldcup.tab.roundmatches;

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
import com.dorbenex.football.worldcup.data.model.RoundMatchesModel;

public class RoundMatchesFragment extends SherlockFragment implements LoaderManager.LoaderCallbacks<RoundMatchesModel> {

	private static final boolean DEBUG = false;
	private static final String TAG = RoundMatchesFragment.class.getSimpleName();

	private RoundMatchesListAdapter roundMatchesListAdapter;
	private static final int LOADER_ID = 0;
	/**
	 * Fragment arguments, passed unchanged to the loader; they carry the tab type it reads.
	 */
	private Bundle argsBundle;

	private ListView matchesLV;
	private ViewGroup mainFooterLayout;
	private View headerLayout;
	private View loadingBarLayout;
	private View noDataLayout;
	private TextView roundNameTV;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		argsBundle = getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.tab_round_matches, container, false);
		View headerView = inflater.inflate(R.layout.tab_round_matches_list_header, null, false);
		View footerView = inflater.inflate(R.layout.tab_standard_list_footer, null, false);

		// Views are looked up once here and kept in fields, because onLoadFinished changes their
		// visibility on every result.
		matchesLV = (ListView) rootView.findViewById(R.id.matchesLV);

		headerLayout = headerView.findViewById(R.id.mainHeaderLayout);
		mainFooterLayout = (ViewGroup)footerView.findViewById(R.id.mainFooterLayout);
		loadingBarLayout = headerView.findViewById(R.id.loadingBarLayout);
		noDataLayout = headerView.findViewById(R.id.noDataLayout);
		roundNameTV = (TextView) headerView.findViewById(R.id.roundNameTV);

		// Header and footer are attached here, before onActivityCreated calls setAdapter, since
		// ListView on older platform versions rejects addHeaderView after an adapter is set.
		matchesLV.addHeaderView(headerView);
		matchesLV.addFooterView(mainFooterLayout);
		
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host activity must be a MainFragmentActivity, or this cast throws; both adapter and
		// loader depend on it.
		roundMatchesListAdapter = new RoundMatchesListAdapter((MainFragmentActivity) getSherlockActivity());
		matchesLV.setAdapter(roundMatchesListAdapter);

		// initLoader reuses a loader already registered under LOADER_ID, for example after a
		// configuration change, and only uses argsBundle when it has to create a new one.
		getLoaderManager().initLoader(LOADER_ID, argsBundle, this);
	}

	@Override
	public Loader<RoundMatchesModel> onCreateLoader(int id, Bundle args) {
		return new RoundMatchesModelLoader((MainFragmentActivity)getSherlockActivity(), args);
	}

	@Override
	public void onLoadFinished(Loader<RoundMatchesModel> loader, RoundMatchesModel roundMatchesModel) {
		// Both branches hide the loading bar, so it can only be visible until the first result
		// arrives.
		if (roundMatchesModel.hasData()) {
			headerLayout.setVisibility(View.VISIBLE);
			mainFooterLayout.setVisibility(View.VISIBLE);
			loadingBarLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);

			roundNameTV.setText(roundMatchesModel.getRoundName());
			roundMatchesListAdapter.setData(roundMatchesModel);
		} else {
			// Clearing the adapter here keeps rows from an earlier result from showing next to the
			// no-data panel.
			roundMatchesListAdapter.setData(null);
			headerLayout.setVisibility(View.GONE);
			mainFooterLayout.setVisibility(View.GONE);
			loadingBarLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoaderReset(Loader<RoundMatchesModel> loader) {
		// The loader is dropping its data, so the list is emptied to stop showing rows from that
		// result.
		roundMatchesListAdapter.setData(null);
	}
}
