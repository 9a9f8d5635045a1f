/*
 * Shows on the home tab the time of the last data update and the name of the current time zone,
 * both read from the WorldCupApp application object. onCreateView caches the application, its
 * DateFunctions and the two TextViews. onActivityCreated fills them once and registers two
 * broadcast receivers on the host activity; these redraw the texts when the last-update or
 * configuration action is broadcast. onDestroy unregisters both receivers from the same activity.
 */
package com.dorbenex.football.worldcup.tab.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.WorldCupApp;
import com.dorbenex.football.worldcup.data.DateFunctions;
import com.dorbenex.football.worldcup.data.NoDataException;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.Date;

public class HomeFragment extends SherlockFragment {

	private final static String TAG = "HomeFragment";
	private final static boolean DEBUG = false;

	private WorldCupApp application;
	private DateFunctions dateFunctions;
	private TextView lastUpdateTV;
	private TextView timeZoneTV;

	private LastUpdateChangeReceiver lastUpdateChangeReceiver;
	private TimeZoneChangeReceiver timeZoneChangeReceiver;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// These fields are read later by onActivityCreated and by both receivers, so they must be
		// set here first.
		application = (WorldCupApp) getSherlockActivity().getApplication();
		dateFunctions = application.getDateFunctions();

		View rootView = inflater.inflate(R.layout.tab_home, container, false);

		timeZoneTV = (TextView) rootView.findViewById(R.id.timeZoneTV);
		lastUpdateTV = (TextView) rootView.findViewById(R.id.lastUpdateTV);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getLastUpdateDate signals missing local data with NoDataException; a placeholder string
		// is then shown instead. Both receivers repeat the same fallback.
		try {
			Date lastUpdateDate = application.getLastUpdateDate();
			lastUpdateTV.setText(dateFunctions.convert(lastUpdateDate));
		} catch (NoDataException e) {
			lastUpdateTV.setText(R.string.info_no_local_data_for_home);
		}

		timeZoneTV.setText(application.getTimeZoneName());

		// Registered on the activity, not the application context, so onDestroy must unregister
		// from that same activity.
		lastUpdateChangeReceiver = new LastUpdateChangeReceiver();
		getSherlockActivity().registerReceiver(
				lastUpdateChangeReceiver,
				new IntentFilter(
						Consts.ACTION_NEW_LAST_UPDATE));
		timeZoneChangeReceiver = new TimeZoneChangeReceiver();
		getSherlockActivity().registerReceiver(
				timeZoneChangeReceiver,
				new IntentFilter(
						Consts.ACTION_NEW_CONFIGURATION));

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so this assumes onActivityCreated has run.
		getSherlockActivity().unregisterReceiver(lastUpdateChangeReceiver);
		getSherlockActivity().unregisterReceiver(timeZoneChangeReceiver);

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	private class LastUpdateChangeReceiver extends BroadcastReceiver {

		private final static String TAG = "LastUpdateChangeReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				Date lastUpdate = application.getLastUpdateDate();
				lastUpdateTV.setText(dateFunctions.convert(lastUpdate));
			} catch (NoDataException e) {
				lastUpdateTV.setText(R.string.info_no_local_data_for_home);
			}
		}
	}

	private class TimeZoneChangeReceiver extends BroadcastReceiver {

		private final static String TAG = "LastUpdateReciver";

		@Override
		public void onReceive(Context context, Intent intent) {
			// A configuration broadcast refreshes the zone name and also re-converts the
			// last-update date, so both texts are recomputed together.
			timeZoneTV.setText(application.getTimeZoneName());

			try {
				Date lastUpdateDate = application.getLastUpdateDate();
				lastUpdateTV.setText(dateFunctions.convert(lastUpdateDate));
			} catch (NoDataException e) {
				lastUpdateTV.setText(R.string.info_no_local_data_for_home);
			}
		}
	}

}
