/*
 * Shows the preference screen built from the prefs XML with a titled, up-enabled action bar. When
 * started with the show-time-zones extra, it opens the time zone preference at once by simulating
 * a click on that preference's position in the screen.
 */
package com.dorbenex.football.worldcup.pref;

import android.os.Bundle;
import android.preference.PreferenceScreen;
import android.support.v4.app.NavUtils;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.util.Consts;

public class PrefsActivity extends SherlockPreferenceActivity {

	@SuppressWarnings("unused")
	private static final String TAG = "PrefsActivity";
	@SuppressWarnings("unused")
	private static final boolean DEBUG = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);

		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowTitleEnabled(true);
		ab.setTitle(R.string.prefs_title);
		ab.setDisplayHomeAsUpEnabled(true);

		boolean showTimeZonesList = this.getIntent().getBooleanExtra(
				Consts.PARAM_SHOW_TIME_ZONES, false);

		// if time zone change directly clicked
		if (showTimeZonesList && savedInstanceState == null) {
			PreferenceScreen ps = getPreferenceScreen();
			// The preference's order is used as its list position for onItemClick; null views and
			// id are passed because no real row was tapped.
			int posInPreferenceScreen = findPreference(Consts.PREFS_TIME_ZONE).getOrder();
			ps.onItemClick(null, null, posInPreferenceScreen, 0);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation goes to the parent activity in this task instead of only finishing
			// this one.
			NavUtils.navigateUpFromSameTask(this);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
