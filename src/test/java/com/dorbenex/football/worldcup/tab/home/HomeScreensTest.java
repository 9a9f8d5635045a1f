/*
 * Robolectric tests of the screens that the Home tab's buttons open: stadiums, history, disclaimer
 * and qualified teams. openFromHome clicks a button on the main screen, checks that the started
 * Intent names the expected activity, and builds that activity from it. In the stadiums screen the
 * action bar's tabs and the ViewPager are kept apart, so stadiumPage moves the pager to the
 * selected tab before reading its page. The stadium test also registers an app for a geo: Intent
 * in the package manager, to show the map link switching from a web address to a geo: address.
 */
package com.dorbenex.football.worldcup.tab.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenex.football.worldcup.AppTestSupport;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.tab.home.history.HistoryActivity;
import com.dorbenex.football.worldcup.tab.home.qualified.QualifiedTeamsActivity;
import com.dorbenex.football.worldcup.tab.home.stadiums.StadiumsFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeScreensTest extends AppTestSupport {

	/** Presses a Home tab button and opens the screen it asks for. */
	private static <T extends Activity> T openFromHome(int button, Class<T> screen) {
		MainFragmentActivity main = startMain();
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The Intent is checked against the expected class first, so a button that starts another
		// screen fails here and not while setting up the wrong activity.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static View stadiumPage(StadiumsFragmentActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// The pager is moved, without smooth scrolling, to the tab that the action bar has
		// selected; idling the looper then lets the page settle before it is read.
		pager.setCurrentItem(activity.getSupportActionBar().getSelectedNavigationIndex(), false);
		shadowOf(getMainLooper()).idle();
		// instantiateItem at the current position returns the fragment already held for that page,
		// whose view holds the stadium's texts or the map.
		return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	@Test
	public void stadiumsOpenOnTheMapTabWithTheTwelveCityTabs() {
		StadiumsFragmentActivity activity = openFromHome(R.id.stadiumsBtn, StadiumsFragmentActivity.class);
		// One map tab followed by twelve city tabs; the screen opens on the map tab at index 0.
		assertEquals(1 + 12, activity.getSupportActionBar().getTabCount());
		assertEquals(0, activity.getSupportActionBar().getSelectedNavigationIndex());
		assertEquals("Belo Horizonte", activity.getSupportActionBar().getTabAt(1).getText());
	}

	@Test
	public void aTapOnACityOfTheMapSelectsItsTab() {
		StadiumsFragmentActivity activity = openFromHome(R.id.stadiumsBtn, StadiumsFragmentActivity.class);
		View map = stadiumPage(activity).findViewById(R.id.brazilMapIV);
		// Manaus lies in the north-west of the map
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0.2f * map.getWidth(), 0.22f * map.getHeight(), 0));
		shadowOf(getMainLooper()).idle();
		assertEquals("Manaus", activity.getSupportActionBar().getSelectedTab().getText());
	}

	@Test
	public void aStadiumTabShowsItsFactsAndPhotosAndLinksToTheMaps() {
		StadiumsFragmentActivity activity = openFromHome(R.id.stadiumsBtn, StadiumsFragmentActivity.class);
		// Tab 10 is Rio de Janeiro, whose page is checked for the Maracanã's name, capacity,
		// coordinates and its second photo.
		activity.getSupportActionBar().setSelectedNavigationItem(10);
		View stadium = stadiumPage(activity);
		assertEquals("Rio de Janeiro", text(stadium, R.id.cityTV));
		assertEquals("Estádio do Maracanã", text(stadium, R.id.stadiumTV));
		assertEquals("76,804", text(stadium, R.id.capacityTV));
		assertEquals("-22.912167,-43.230164", text(stadium, R.id.localizationTV));
		assertNotNull(((ImageView) stadium.findViewById(R.id.photo2IV)).getDrawable());

		stadium.findViewById(R.id.mapLayout).performClick();
		// With no app registered for the geo: Intent, the click starts a maps.google.com web
		// address.
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://maps.google.com/maps?"));
		ResolveInfo mapsApp = new ResolveInfo();
		mapsApp.activityInfo = new ActivityInfo();
		mapsApp.activityInfo.packageName = "maps";
		mapsApp.activityInfo.name = "maps.Map";
		// The registered Intent matches the geo: address that the click builds, with the stadium's
		// coordinates and its percent-encoded name in brackets. Once an activity resolves for it,
		// the same click starts the geo: Intent instead of the web one.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=-22.912167,-43.230164(Est%C3%A1dio%20do%20Maracan%C3%A3)")), mapsApp);
		stadium.findViewById(R.id.mapLayout).performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("geo:0,0?q=-22.912167,-43.230164"));

		stadium.findViewById(R.id.brazilMapBtnLayout).performClick();
		shadowOf(getMainLooper()).idle();
		// The button on a stadium page returns the action bar to the map tab at index 0.
		assertEquals(0, activity.getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void theLicenceLinkOpensTheImageLicences() {
		StadiumsFragmentActivity activity = openFromHome(R.id.stadiumsBtn, StadiumsFragmentActivity.class);
		activity.findViewById(R.id.licenseBtnTV).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageLicensesActivity.class.getName(), intent.getComponent().getClassName());
		Activity licences = Robolectric.buildActivity(ImageLicensesActivity.class, intent).setup().get();
		// The licences activity is read through its decor view, since the helper takes a View and
		// not an Activity.
		assertTrue(text(licences.getWindow().getDecorView(), R.id.link12_2TV).startsWith("Title: São Paulo"));
	}

	@Test
	public void historyListsThePastWorldCupsNewestFirstWithTheirNotes() {
		HistoryActivity activity = openFromHome(R.id.historyBtn, HistoryActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.historyLV);
		// One row before and one after the nineteen past tournaments, listed newest first. Row 1
		// is 2010, and each row back is four years earlier, so row 16 is 1950 and row 19 is 1930,
		// the wartime gap between 1938 and 1950 included.
		assertEquals(1 + 19 + 1, list.getAdapter().getCount());
		assertEquals("2010", text(list.getAdapter().getView(1, null, list), R.id.year));
		View brazil1950 = list.getAdapter().getView(16, null, list);
		assertEquals("1950", text(brazil1950, R.id.year));
		// For 1950 the note text stands in the score_12 field.
		assertEquals(activity.getString(R.string.history_note_1), text(brazil1950, R.id.score_12));
		assertEquals("1930", text(list.getAdapter().getView(19, null, list), R.id.year));
	}

	@Test
	public void theDisclaimerHidesEmptyTranslationsAndLinksToItsImageLicences() {
		DisclaimerActivity activity = openFromHome(R.id.disclaimerBtn, DisclaimerActivity.class);
		// Both translation views are GONE, which is how the screen treats translations that are
		// empty.
		assertEquals(View.GONE, activity.findViewById(R.id.titleTrans).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.paragraph1Trans).getVisibility());
		activity.findViewById(R.id.imageLicenceTV).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DisclaimerImageLicensesActivity.class.getName(), intent.getComponent().getClassName());
		Activity licences = Robolectric.buildActivity(DisclaimerImageLicensesActivity.class, intent).setup().get();
		assertTrue(text(licences.getWindow().getDecorView(), R.id.license2TV).contains("Creative Commons"));
	}

	@Test
	public void qualifiedTeamsListsTheConfederationsWithTheirTeams() {
		// This screen is built directly, with no Home button click, and read through its
		// expandable list adapter.
		QualifiedTeamsActivity activity = Robolectric.buildActivity(QualifiedTeamsActivity.class).setup().get();
		ExpandableListAdapter confederations = ((ExpandableListView) activity.findViewById(R.id.qualifiedTeamsELV)).getExpandableListAdapter();
		assertEquals(6, confederations.getGroupCount());
		assertEquals("Africa (CAF)", text(confederations.getGroupView(0, false, null, null), R.id.confederationNameTV));
		assertEquals(13, confederations.getChildrenCount(2));
		assertEquals("Belgium", text(confederations.getChildView(2, 0, false, null, null), R.id.teamNameTV));
		// Group 4 has a single placeholder child, passed as its last child, whose text says that
		// no team qualified.
		assertEquals("No team qualified", text(confederations.getChildView(4, 0, true, null, null), R.id.teamNameTV));
	}
}
