/*
 * Robolectric tests of the match details screen. Each test opens MatchDetailsActivity with an
 * Intent that carries a long "matchId" extra and waits until its loading bar is gone. It then
 * checks the score texts, the child counts of the goal, lineup, substitute, card and substitution
 * containers, the info text and the latest toast. One path reaches the screen by clicking a row of
 * a round tab on the main screen; the others build the Intent directly after the main screen has
 * started. Two tests stop DataServer before opening match 61, so the screen starts without
 * downloaded details; one of them starts it again and taps refresh.
 */
package com.dorbenex.football.worldcup.matchdetails;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenex.football.worldcup.AppTestSupport;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.DataServer;

public class MatchDetailsActivityTest extends AppTestSupport {

	/** Taps the final's row in a round tab and opens the screen that the tap asks for. */
	private static MatchDetailsActivity openFinal() throws Exception {
		// The tab list is saved before the main screen starts, so that screen is built with it;
		// the test then reads that single final tab from pager page 1.
		preferences().edit().putString("tabListProperTournament", "[{\"tabType\":\"ROUND_FINAL_MATCH\"}]").commit();
		MainFragmentActivity main = startMain();
		deliverServices();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// instantiateItem returns the Fragment that the adapter holds for page 1 without moving
		// the pager, and its getView() is used at once, so that page's view must already exist
		// here.
		final ListView matches = (ListView) ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.matchesLV);
		// The list fills asynchronously, so the click waits until rows exist. Row 1 is taken as
		// the final's row, and the matchId check below confirms that the click picked match 64.
		waitUntil(() -> matches.getChildCount() > 2);
		matches.getChildAt(1).performClick();
		// Under Robolectric the click does not launch the screen; getNextStartedActivity hands
		// back the Intent that the click asked for, and open() builds the activity from it by
		// hand.
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(64L, details.getLongExtra("matchId", 0));
		return open(details);
	}

	private static MatchDetailsActivity open(Intent intent) throws Exception {
		// setup() drives the activity through create, start, resume and visible, so its views
		// exist and its loading has begun when this returns.
		final MatchDetailsActivity activity = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get();
		waitForLoad(activity);
		return activity;
	}

	private static void waitForLoad(final MatchDetailsActivity activity) throws Exception {
		// Every check reads views only after the loading bar is GONE; reading earlier could find
		// empty containers and give zero row counts.
		waitUntil(() -> activity.findViewById(R.id.loadingBarLayout).getVisibility() == View.GONE);
	}

	private static String text(MatchDetailsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Counts only the direct children of the container, so each added row view counts once
	 * whatever it holds inside.
	 */
	private static int rows(MatchDetailsActivity activity, int id) {
		return ((ViewGroup) activity.findViewById(id)).getChildCount();
	}

	@Test
	public void aPlayedMatchShowsItsScoreAndAllItsDetails() throws Exception {
		// The final went to extra time, so aetTV shows and the bracket holds two scores. The goal,
		// card and substitution counts are the child views that the screen built for this match.
		MatchDetailsActivity activity = openFinal();
		assertEquals("Germany", text(activity, R.id.teamName1TV));
		assertEquals("1:0", text(activity, R.id.finalTimeScoreTV));
		assertEquals("(0:0, 0:0)", text(activity, R.id.halfTimeScoreTV));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.aetTV).getVisibility());
		assertEquals(1, rows(activity, R.id.goalsRoot));
		assertEquals(11, rows(activity, R.id.lineupRoot));
		assertEquals(11, rows(activity, R.id.substitutesRoot));
		assertEquals(4, rows(activity, R.id.cardsRoot));
		assertEquals(6, rows(activity, R.id.substitutionsRoot));
		// both teams side by side: the goalkeepers share the first row
		View firstRow = ((ViewGroup) activity.findViewById(R.id.lineupRoot)).getChildAt(0);
		// texts() flattens the whole row, so these checks pass wherever in the row each
		// goalkeeper's name appears.
		assertTrue(texts(firstRow).contains("Neuer"));
		assertTrue(texts(firstRow).contains("Romero"));
		assertEquals(View.GONE, activity.findViewById(R.id.cannotDownloadLayout).getVisibility());
	}

	/**
	 * Walks the view tree depth first. A TextView (or any subclass) yields its text followed by
	 * "|", a ViewGroup yields its children's results joined in order, and any other view yields
	 * "". For example, a row holding TextViews "1", "Neuer" and "Romero" gives "1|Neuer|Romero|";
	 * the separator keeps neighbouring texts from running together.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString() + "|";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	@Test
	public void aMatchWithoutDetailsSaysSo() throws Exception {
		startMain();
		deliverServices();
		// Match 2 is opened straight from an Intent, with no click on the main screen. Its score
		// is expected in the spaced form "1 : 0", unlike the "1:0" of the final's details.
		MatchDetailsActivity activity = open(new Intent().putExtra("matchId", 2L));
		assertEquals("1 : 0", text(activity, R.id.finalTimeScoreTV));
		assertEquals(activity.getString(R.string.match_details_info_match_has_no_details), text(activity, R.id.infoTV));
		assertEquals(0, rows(activity, R.id.lineupRoot));
	}

	@Test
	public void withTheServerDownItCannotDownloadAndShowsTheTipOnce() throws Exception {
		startMain();
		deliverServices();
		// The server is stopped only after deliverServices, so the main screen has its data and
		// only the later details download for match 61 fails.
		DataServer.stop();
		MatchDetailsActivity activity = open(new Intent().putExtra("matchId", 61L));
		assertEquals(activity.getString(R.string.match_details_info_cannot_download_data), text(activity, R.id.infoTV));
		assertEquals(activity.getString(R.string.match_details_info_tip_refresh), latestToast());
		// Showing the tip stores false under "detailsTip"; the default true passed here would come
		// back if nothing had been written.
		assertFalse(preferences().getBoolean("detailsTip", true));

		// Clears the toasts of the first opening, so latestToast can only report what the second
		// opening shows.
		ShadowToast.reset();
		open(new Intent().putExtra("matchId", 61L));
		// With "detailsTip" now false, the second failed opening shows the shorter
		// cannot-pull-data toast instead of the refresh tip.
		assertEquals(activity.getString(R.string.info_cant_pull_data), latestToast());
	}

	@Test
	public void aRefreshShowsDetailsThatCameSinceAndSaysSo() throws Exception {
		startMain();
		deliverServices();
		DataServer.stop();
		MatchDetailsActivity activity = open(new Intent().putExtra("matchId", 61L));
		// With the server down the goals container stays empty, which is the baseline the refresh
		// must change.
		assertEquals(0, rows(activity, R.id.goalsRoot));

		DataServer.start();
		// clickMenuItem calls the activity's menu handling for the refresh item as a tap would;
		// waitForLoad then waits for the new load to finish.
		shadowOf(activity).clickMenuItem(R.id.menu_refresh);
		waitForLoad(activity);
		// Match 61 has eight goals, and the cannot-download layout is hidden again once details
		// arrive.
		assertEquals(8, rows(activity, R.id.goalsRoot));
		assertEquals(View.GONE, activity.findViewById(R.id.cannotDownloadLayout).getVisibility());

		// The toast is read after a second refresh, with toasts cleared in between, so the first
		// refresh's toast cannot satisfy this check.
		ShadowToast.reset();
		shadowOf(activity).clickMenuItem(R.id.menu_refresh);
		waitForLoad(activity);
		assertEquals(activity.getString(R.string.match_details_info_new_details_refreshed), latestToast());
	}
}
