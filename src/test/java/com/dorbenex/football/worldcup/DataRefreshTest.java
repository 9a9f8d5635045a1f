/*
 * Exercises the data refresh cycle through the main activity: a start or a manual request queues
 * the refresh service, deliverServices runs it against the DataServer stub, and the tests then
 * check what it left in preferences, the tournament file in the app's files directory, the
 * last-update label, toasts, the data facade and the tabs. Further cases cover a failed save, no
 * network, the server being down, a restart over saved data, the repeating alarm and a start
 * queued behind a pending refresh.
 */
package com.dorbenex.football.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import stubs.DataServer;

public class DataRefreshTest extends AppTestSupport {

	/**
	 * Preference JSON for a tab list holding only the all-groups standings tab; tests store it
	 * under "tabListProperTournament" before startMain so that tab exists and its list can be
	 * polled.
	 */
	private static final String ALL_GROUPS_TAB = "[{\"tabType\":\"ALL_GROUPS_STANDINGS\",\"isUsingUserTabName\":false}]";

	private static WorldCupApp application() {
		return (WorldCupApp) RuntimeEnvironment.getApplication();
	}

	@Test
	public void aFirstRefreshDownloadsTheTournamentAndFillsTheHomeTabAndAnOpenTab() throws Exception {
		preferences().edit().putString("tabListProperTournament", ALL_GROUPS_TAB).commit();
		final MainFragmentActivity activity = startMain();
		deliverServices();

		// A successful first download stores "versionGreaterThan" as "1"; the failed-save test
		// below expects it to stay unset.
		assertEquals("1", preferences().getString("versionGreaterThan", null));
		assertTrue(new File(application().getFilesDir(), "proper_tournament_json_base").exists());
		TextView lastUpdate = (TextView) activity.findViewById(R.id.lastUpdateTV);
		assertEquals(application().getDateFunctions().convert(application().getLastUpdateDate()), lastUpdate.getText().toString());
		// The groups list is filled by a loader on another thread, so its row count is polled
		// instead of read at once.
		waitUntil(() -> ((ListView) activity.findViewById(R.id.groupsLV)).getAdapter().getCount() == 2 + 8);
	}

	@Test
	public void aSecondRefreshKeepsTheDataAndSaysSoOnlyWhenManual() throws Exception {
		MainFragmentActivity activity = startMain();
		deliverServices();
		// Clears the toast from the first refresh so the null check below covers only the second,
		// automatic refresh.
		ShadowToast.reset();
		startMain();
		deliverServices();
		// An automatic refresh that finds nothing new shows no toast; the manual one through
		// downloadBtn reports info_no_new_data_on_server and the loaded data stays.
		assertNull(latestToast());

		activity.findViewById(R.id.downloadBtn).performClick();
		deliverServices();
		assertEquals(string(R.string.info_no_new_data_on_server), latestToast());
		assertTrue(application().getDataFacade().hasData());
	}

	@Test
	public void aDownloadThatCannotBeSavedIsAskedForInFullAtTheNextStart() throws Exception {
		// a folder in the data file's place makes the save fail
		assertTrue(new File(application().getFilesDir(), "proper_tournament_json_base").mkdirs());
		startMain();
		deliverServices();
		// With the save failed no version is recorded, so the next start asks for the whole
		// tournament again.
		assertNull(preferences().getString("versionGreaterThan", null));
	}

	@Test
	public void aManualRefreshWithoutNetworkSaysSo() throws Exception {
		MainFragmentActivity activity = startMain();
		deliverServices();
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection, so the manual refresh reports
		// info_no_internet_connection.
		shadowOf(connectivityManager).setActiveNetworkInfo(null);
		activity.findViewById(R.id.downloadBtn).performClick();
		deliverServices();
		assertEquals(string(R.string.info_no_internet_connection), latestToast());
	}

	@Test
	public void aManualRefreshWithTheServerDownSaysItCannotPullTheData() throws Exception {
		MainFragmentActivity activity = startMain();
		deliverServices();
		DataServer.stop();
		// The refresh menu item is used here instead of downloadBtn; with the server stopped after
		// the first download, the request fails with info_cant_pull_data.
		shadowOf(activity).clickMenuItem(R.id.menu_refresh);
		deliverServices();
		assertEquals(string(R.string.info_cant_pull_data), latestToast());
	}

	@Test
	public void savedDataShowsAfterARestartWithTheServerDown() throws Exception {
		preferences().edit().putString("tabListProperTournament", ALL_GROUPS_TAB).commit();
		startMain();
		deliverServices();
		DataServer.stop();

		// a new process: the application starts afresh over the saved file and preferences
		application().onCreate();
		// hasData is false after onCreate, so the filled list checked below can only come from the
		// file and preferences the first refresh saved.
		assertFalse(application().getDataFacade().hasData());
		final MainFragmentActivity activity = startMain();
		deliverServices();
		waitUntil(() -> ((ListView) activity.findViewById(R.id.groupsLV)).getAdapter().getCount() == 2 + 8);
	}

	@Test
	public void theAlarmRepeatsAtThePreferredIntervalAndIsCancelledOnPause() throws Exception {
		// refreshFrequency is a string of milliseconds; 900000 ms is 15 minutes and must come back
		// as the alarm's repeat interval.
		preferences().edit().putString("refreshFrequency", "900000").commit();
		ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(900000L, alarm.getIntervalMs());
		Intent refresh = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("com.dorbenex.football.worldcup.DATA_REFRESH_SERVICE", refresh.getAction());
		// The alarm's pending intent carries the refresh action with showNetworkMessage set to
		// true.
		assertTrue(refresh.getBooleanExtra("showNetworkMessage", false));

		controller.pause();
		// Pausing the activity cancels the alarm, leaving none scheduled.
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void aStartWhileARefreshIsQueuedIsDropped() throws Exception {
		MainFragmentActivity activity = startMain();
		activity.findViewById(R.id.downloadBtn).performClick();
		List<Intent> delivered = deliverServices();
		// Both the start and the button click queued a refresh; the first delivered keeps the
		// refresh action and the second comes back as NO_ACTION, which is how the dropped start
		// shows.
		assertEquals(2, delivered.size());
		assertEquals("com.dorbenex.football.worldcup.DATA_REFRESH_SERVICE", delivered.get(0).getAction());
		assertEquals("com.dorbenex.football.worldcup.NO_ACTION", delivered.get(1).getAction());
	}
}
