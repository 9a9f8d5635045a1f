/*
 * Robolectric tests of PrefsActivity and of how saved preferences reach other screens. choose()
 * opens a list preference's dialog through the preference screen and clicks the entry for a stored
 * value, running the main looper after each step. Some tests write preferences directly with
 * commit() while a match tab is open, then poll the tab's rows until the date text changes. This
 * shows that the open list reacts to changes without being reopened. The last test changes the
 * refresh frequency between pausing and resuming the main screen and reads the interval of the
 * next scheduled alarm.
 */
package com.dorbenex.football.worldcup.pref;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenex.football.worldcup.AppTestSupport;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class PrefsActivityTest extends AppTestSupport {

	private static PrefsActivity openPreferences(boolean showTimeZones) {
		PrefsActivity activity = Robolectric.buildActivity(PrefsActivity.class,
				new Intent().putExtra("showTimeZones", showTimeZones)).setup().get();
		// Idling the main looper runs the tasks posted while the activity was set up, so the
		// preferences and any dialog exist before the test reads them.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/** Chooses an entry in a preference's dialog, as the user would. */
	private static void choose(PrefsActivity activity, String key, String value) {
		ListPreference preference = (ListPreference) activity.findPreference(key);
		// The preference's order is passed as the list position, as a tap on that row would. This
		// relies on the order matching the row's position on the screen.
		activity.getPreferenceScreen().onItemClick(null, null, preference.getOrder(), 0);
		shadowOf(getMainLooper()).idle();
		// findIndexOfValue turns the stored value, such as "3600000", into the index of its entry
		// in the dialog list; a value not among the entry values would give -1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(preference.findIndexOfValue(value));
		shadowOf(getMainLooper()).idle();
	}

	/** The main screen with the given saved tab, refreshed. */
	private static View tab(String tabs) throws Exception {
		// The tab list must be saved before startMain, so the main screen builds its pages from it
		// and page 1 is the saved tab.
		preferences().edit().putString("tabListProperTournament", tabs).commit();
		MainFragmentActivity main = startMain();
		deliverServices();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		final View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
		// The wait uses the adapter's count and not the child count, since date() builds rows from
		// the adapter itself.
		waitUntil(() -> ((ListView) page.findViewById(R.id.matchesLV)).getAdapter().getCount() > 2);
		return page;
	}

	private static String date(final View page, int row) {
		ListView matches = (ListView) page.findViewById(R.id.matchesLV);
		// getView with a null convertView builds a new row on each call, so the date text reflects
		// the preferences at that moment and not a recycled view.
		return ((TextView) matches.getAdapter().getView(row, null, matches).findViewById(R.id.matchDateTV)).getText().toString();
	}

	private static void waitForDate(final View page, int row, String date) throws Exception {
		// The lambda rebuilds the row on each poll, so the wait ends as soon as the list shows the
		// new date.
		waitUntil(() -> date(page, row).equals(date));
	}

	@Test
	public void eachPreferenceShowsAndKeepsItsValue() {
		PrefsActivity activity = openPreferences(false);
		// Before any choice the refresh frequency summary shows the 30-minute default.
		assertEquals("Every 30 minutes", activity.findPreference("refreshFrequency").getSummary());
		choose(activity, "refreshFrequency", "3600000");
		choose(activity, "dateType", "LONG");
		// A click on the refreshAtStart row toggles its stored boolean, so it reads false
		// afterwards even with a default of true.
		activity.getPreferenceScreen().onItemClick(null, null, activity.findPreference("refreshAtStart").getOrder(), 0);
		choose(activity, "timeZone", "Asia/Tokyo");

		// A second activity is opened so that each summary is read back from the saved preferences
		// and not from the first screen's state.
		PrefsActivity again = openPreferences(false);
		assertEquals("Every hour", again.findPreference("refreshFrequency").getSummary());
		assertEquals("Long", again.findPreference("dateType").getSummary());
		assertEquals(false, preferences().getBoolean("refreshAtStart", true));
		assertEquals("Asia/Tokyo", ((ListPreference) again.findPreference("timeZone")).getValue());
	}

	@Test
	public void anotherDateTypeChangesTheDatesInAnOpenMatchTab() throws Exception {
		View page = tab("[{\"tabType\":\"ROUND_FINAL_MATCH\"}]");
		assertEquals("Sun, Jul 13, 2014, 7:00 PM", date(page, 1));
		preferences().edit().putString("dateType", "SHORT").commit();
		// Only the format changes between "LONG"-style and "SHORT" dates; the kick-off time stays
		// 7:00 PM.
		waitForDate(page, 1, "7/13/14, 7:00 PM");
	}

	@Test
	public void aChosenTimeZoneShowsOnTheHomeTabAndShiftsKickOffTimes() throws Exception {
		View page = tab("[{\"tabType\":\"ROUND_FINAL_MATCH\"}]");
		preferences().edit().putString("timeZone", "Asia/Tokyo").commit();
		// The device zone is GMT+00:00, so kick-off is 19:00 in that zone; Tokyo is nine hours
		// ahead, which gives 19:00 + 9 h = 04:00 on the next day, Monday 14 July.
		waitForDate(page, 1, "Mon, Jul 14, 2014, 4:00 AM");
		// The home page is read from page 0 of the same pager, reached through the tab page's root
		// view.
		ViewPager pager = (ViewPager) page.getRootView().findViewById(R.id.pager);
		View home = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
		assertEquals("Asia/Tokyo", ((TextView) home.findViewById(R.id.timeZoneTV)).getText().toString());
	}

	@Test
	public void localTimeShowsEachMatchInItsVenuesZone() throws Exception {
		View page = tab("[{\"tabType\":\"TEAM_MATCHES\",\"definingName\":\"England\"}]");
		preferences().edit().putString("timeZone", "Local").commit();
		// Manaus is an hour behind São Paulo
		waitForDate(page, 1, "Sat, Jun 14, 2014, 6:00 PM");
		// Row 2 is England's second match, also shown in its own venue's zone.
		assertEquals("Thu, Jun 19, 2014, 4:00 PM", date(page, 2));
	}

	@Test
	public void theTimeZoneButtonOpensStraightOnTheTwoLineList() {
		// With showTimeZones true the screen opens the time zone dialog itself, so the latest
		// alert dialog is already that list.
		openPreferences(true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter zones = dialog.getListView().getAdapter();
		View local = zones.getView(0, null, dialog.getListView());
		assertEquals("Local time of each venue", ((TextView) local.findViewById(android.R.id.text1)).getText().toString());
		View device = zones.getView(1, null, dialog.getListView());
		assertEquals("GMT+00:00", ((TextView) device.findViewById(android.R.id.text2)).getText().toString());
		// Row 0 is the venue-local choice, row 1 shows the device zone's offset in its second
		// line, and the full zone list follows, so the count runs far above 100.
		assertTrue(zones.getCount() > 100);
	}

	@Test
	public void aNewRefreshFrequencySetsTheAlarmAnew() {
		// The main screen is paused before the frequency changes and resumed after it; the test
		// expects the alarm to be set anew by then.
		ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class).setup();
		main.pause();
		choose(openPreferences(false), "refreshFrequency", "10800000");
		main.resume();
		AlarmManager alarmManager = (AlarmManager) main.get().getSystemService(Context.ALARM_SERVICE);
		// 10800000 ms is three hours, the value that was chosen, so the repeating alarm must now
		// use that interval.
		assertEquals(10800000L, shadowOf(alarmManager).getNextScheduledAlarm().getIntervalMs());
	}
}
