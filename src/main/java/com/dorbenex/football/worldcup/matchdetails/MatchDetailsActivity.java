/*
 * Finds the match for the id in the intent through the shared data facade, then loadDetails shows
 * the loading bar and asks the server for that match's details on a background thread. The answer
 * becomes a MatchDetailsModel, which is handed to the view holder on the UI thread. When nothing
 * comes back, the model is an error model holding the match as already known. The refresh item
 * runs the same load again, and home closes the screen.
 */
package com.dorbenex.football.worldcup.matchdetails;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.WorldCupApp;
import com.dorbenex.football.worldcup.data.TournamentProperDataFacade;
import com.dorbenex.football.worldcup.data.model.MatchWrapper;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.Collections;
import java.util.List;

/**
 * Shows one match: its header at once, then the details downloaded from the server; the refresh
 * menu item downloads them again.
 */
public class MatchDetailsActivity extends SherlockActivity {

	private TournamentProperDataFacade dataFacade;
	private WorldCupApp application;
	private MatchWrapper matchWrapper;
	private MatchDetailsViewHolder viewHolder;
	private View loadingBarLayout;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.activity_match_details, null);
		setContentView(view);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(R.string.match_details_title);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Created on the UI thread, so the handler posts to that thread; it is passed to the data
		// manager from the background task.
		handler = new Handler();
		application = (WorldCupApp) getApplication();
		dataFacade = application.getDataFacade();
		// The id falls back to 0 when the intent has none; loadDetails calls getMatch on the
		// result without a check, so the facade must find a match for the id.
		matchWrapper = dataFacade.getMatchWrapperForId(getIntent().getLongExtra(Consts.PARAM_MATCH_ID, 0));
		viewHolder = new MatchDetailsViewHolder(view, this, application.getDateFunctions());
		loadingBarLayout = view.findViewById(R.id.loadingBarLayout);
		loadDetails();
	}

	private void loadDetails() {
		loadingBarLayout.setVisibility(View.VISIBLE);
		new AsyncTask<Void, Void, MatchDetailsModel>() {
			@Override
			protected MatchDetailsModel doInBackground(Void... params) {
				// Runs off the UI thread; the single-element list asks for this match only.
				List<Match> matches = application.getServerClientDataManager().requestMatchDetails(
						Collections.singletonList(matchWrapper.getMatch()), handler);
				// A null or empty answer becomes an error model around the match already held, so
				// the screen still shows its header.
				if (matches == null || matches.isEmpty()) {
					return new MatchDetailsModel(matchWrapper, true);
				}
				// Only the first match of the answer is used; the facade builds a fresh wrapper
				// from it for the model.
				return new MatchDetailsModel(dataFacade.getMatchWrapperForMatchDetails(matches.get(0)), false);
			}

			@Override
			protected void onPostExecute(MatchDetailsModel model) {
				// Runs on the UI thread, where views may be changed.
				viewHolder.setData(model);
			}
		}.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, R.id.menu_refresh, Menu.NONE, R.string.menu_refresh)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.menu_refresh:
				// Each press starts a new task and does not cancel an earlier one still running,
				// so whichever finishes last sets the shown data.
				loadDetails();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
