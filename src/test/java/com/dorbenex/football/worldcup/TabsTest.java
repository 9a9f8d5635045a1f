/*
 * Drives the action-bar tabs of the main activity: the plus tab and a menu item open a main dialog
 * whose entries add tabs of each type, some through a second dialog of teams, groups or rounds,
 * plus an entry for removing tabs. Helpers open the dialog, click entries, fetch the selected page
 * once its loader is done and list the tab names. Tests check what each tab shows over downloaded
 * data, the order tabs come back in, removal of tabs with their models, dialogs after process
 * death, the add-tab broadcast and the no-data views.
 */
package com.dorbenex.football.worldcup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.worldcup.bookmarkdialog.TwoLineListItem;
import com.dorbenex.football.worldcup.data.model.MatchDayWrapper;
import com.dorbenex.football.worldcup.data.model.object.TeamObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.DataServer;

public class TabsTest extends AppTestSupport {

	/**
	 * Starts the activity and delivers the queued refresh so the tournament data is downloaded
	 * before tabs are added.
	 */
	private MainFragmentActivity startWithData() throws Exception {
		MainFragmentActivity activity = startMain();
		deliverServices();
		return activity;
	}

	/**
	 * Returns the latest alert dialog, which after clicking menu_add_remove_tabs is the main
	 * dialog.
	 */
	private static AlertDialog openMainDialog(MainFragmentActivity activity) {
		shadowOf(activity).clickMenuItem(R.id.menu_add_remove_tabs);
		shadowOf(getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Clicks an entry and returns the latest dialog afterwards: the follow-up dialog when the
	 * entry opens one (teams, groups, rounds or remove), otherwise the one shown last.
	 */
	private static AlertDialog choose(AlertDialog dialog, int position) {
		shadowOf(dialog).clickOnItem(position);
		shadowOf(getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The view of the selected tab, once its loader has delivered. */
	private static View selectedPage(MainFragmentActivity activity, int listId) throws Exception {
		// Moves the pager to the action bar's selected tab without animation, gets that page's
		// fragment view through the adapter, and waits until its loadingBarLayout is gone, meaning
		// its loader has delivered.
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setCurrentItem(activity.getSupportActionBar().getSelectedNavigationIndex(), false);
		shadowOf(getMainLooper()).idle();
		final View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
		waitUntil(() -> page.findViewById(R.id.loadingBarLayout).getVisibility() == View.GONE);
		return page;
	}

	private static ListAdapter rows(View page, int listId) {
		return ((ListView) page.findViewById(listId)).getAdapter();
	}

	/**
	 * Tab texts in action-bar order, including Home and the trailing "+".
	 */
	private static List<String> tabNames(MainFragmentActivity activity) {
		List<String> names = new ArrayList<String>();
		ActionBar actionBar = activity.getSupportActionBar();
		for (int i = 0; i < actionBar.getTabCount(); i++) {
			names.add(actionBar.getTabAt(i).getText().toString());
		}
		return names;
	}

	@Test
	public void thePlusTabOpensTheMainDialogWithItsAddAndRemoveEntries() {
		MainFragmentActivity activity = startMain();
		// Selecting the plus tab opens the main dialog, after which the selection goes back to the
		// home tab at index 0.
		activity.getSupportActionBar().setSelectedNavigationItem(1);
		shadowOf(getMainLooper()).idle();
		ListAdapter entries = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		// Eight entries, TEAM_MATCHES at 1 and REMOVE_TABS at 7; the tests below also use 2 for
		// all matches, 3 for the groups dialog, 4 for all groups and 5 for the rounds dialog.
		assertEquals(8, entries.getCount());
		assertEquals(TabType.TEAM_MATCHES, ((TwoLineListItem) entries.getItem(1)).getTabType());
		assertEquals(TabType.REMOVE_TABS, ((TwoLineListItem) entries.getItem(7)).getTabType());
		assertEquals(0, activity.getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void aDialogShownWhenTheProcessWasKilledIsClosedWhenTheActivityComesBack() throws Exception {
		// the main, team and round dialogs
		for (int entry : new int[] { 0, 1, 5 }) {
			ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
			AlertDialog dialog = openMainDialog(controller.get());
			if (entry > 0) {
				choose(dialog, entry);
			}
			Bundle state = new Bundle();
			controller.pause().saveInstanceState(state).stop();
			// Clears the latest dialog so that any dialog found after the restore can only come
			// from the new activity.
			ShadowAlertDialog.reset();

			MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup(state).get();
			shadowOf(getMainLooper()).idle();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(8, openMainDialog(activity).getListView().getAdapter().getCount());
		}
	}

	@Test
	public void allMatchesListsTheMatchDaysInOrderAndExpandsThem() throws Exception {
		MainFragmentActivity activity = startWithData();
		choose(openMainDialog(activity), 2);
		assertEquals(Arrays.asList("Home", "All matches", "+"), tabNames(activity));
		ExpandableListView days = (ExpandableListView) selectedPage(activity, 0).findViewById(R.id.conferenceMatchesELV);
		// The expandable list is filled by a loader, so its groups are awaited before counting.
		waitUntil(() -> days.getExpandableListAdapter().getGroupCount() > 0);

		LocalDate previous = null;
		int matches = 0;
		// Only MatchDayWrapper groups are match days and other groups are skipped; the days must
		// strictly increase and their children add up to all 64 matches.
		for (int i = 0; i < days.getExpandableListAdapter().getGroupCount(); i++) {
			Object group = days.getExpandableListAdapter().getGroup(i);
			if (group instanceof MatchDayWrapper) {
				LocalDate day = ((MatchDayWrapper) group).getLocalDate();
				assertTrue(previous == null || day.isAfter(previous));
				previous = day;
				matches += days.getExpandableListAdapter().getChildrenCount(i);
			}
		}
		assertEquals(64, matches);
		// the opening match is the only one on the first day
		assertTrue(days.expandGroup(1));
		// expandGroup returns true when the group was collapsed before.
		assertEquals(1, days.getExpandableListAdapter().getChildrenCount(1));
	}

	@Test
	public void allGroupsStandingsShowsEightTables() throws Exception {
		MainFragmentActivity activity = startWithData();
		choose(openMainDialog(activity), 4);
		assertEquals(2 + 8, rows(selectedPage(activity, R.id.groupsLV), R.id.groupsLV).getCount());
	}

	@Test
	public void aTeamTabShowsItsMatchesConfederationAndGroup() throws Exception {
		MainFragmentActivity activity = startWithData();
		AlertDialog teams = choose(openMainDialog(activity), 1);
		ListAdapter teamList = teams.getListView().getAdapter();
		// The team dialog lists teams in strictly increasing order of their name strings, ignoring
		// case.
		for (int i = 1; i < teamList.getCount(); i++) {
			assertTrue(string(((TeamObject) teamList.getItem(i - 1)).getNameResId())
					.compareToIgnoreCase(string(((TeamObject) teamList.getItem(i)).getNameResId())) < 0);
		}
		int germany = 0;
		// Finds Germany's position in the sorted list so the team dialog can be clicked there.
		while (!"Germany".equals(((TeamObject) teamList.getItem(germany)).getName())) {
			germany++;
		}
		choose(teams, germany);

		View page = selectedPage(activity, R.id.matchesLV);
		assertEquals("Germany", ((TextView) page.findViewById(R.id.teamNameTV)).getText().toString());
		assertEquals("Europe", ((TextView) page.findViewById(R.id.conferenceNameTV)).getText().toString());
		assertEquals("Group: G", ((TextView) page.findViewById(R.id.groupNameTV)).getText().toString());
		// The header shows name, confederation and "Group: G"; the list holds two rows beyond the
		// team's seven matches.
		assertEquals(1 + 7 + 1, rows(page, R.id.matchesLV).getCount());
	}

	@Test
	public void aGroupTabShowsItsTableAndItsSixMatches() throws Exception {
		MainFragmentActivity activity = startWithData();
		AlertDialog groups = choose(openMainDialog(activity), 3);
		// Eight groups by position, A to H: position 7 renders "H" with a flag for its fourth
		// team, and position 2 below opens Group C.
		assertEquals(8, groups.getListView().getAdapter().getCount());
		View groupH = groups.getListView().getAdapter().getView(7, null, groups.getListView());
		assertEquals("H", ((TextView) groupH.findViewById(R.id.groupNameTV)).getText().toString());
		assertNotNull(((android.widget.ImageView) groupH.findViewById(R.id.flagTeam4IV)).getDrawable());
		choose(groups, 2);

		View page = selectedPage(activity, R.id.matchesLV);
		assertEquals("Group C", ((TextView) page.findViewById(R.id.groupNameTV)).getText().toString());
		View table = ((android.view.ViewGroup) page.findViewById(R.id.groupRoot)).getChildAt(0);
		// The first child of groupRoot is the standings table with four team rows; the match list
		// holds two rows beyond the group's six matches.
		assertEquals(4, ((android.view.ViewGroup) table.findViewById(R.id.teamRowsLayout)).getChildCount());
		assertEquals(1 + 6 + 1, rows(page, R.id.matchesLV).getCount());
	}

	@Test
	public void eachRoundTabShowsItsMatchesAndUndecidedTeamsByTheirSymbolicNames() throws Exception {
		MainFragmentActivity activity = startWithData();
		// Expected match counts for the round dialog's six entries in order, adding up to the 64
		// of the all-matches test; each pass opens the main dialog, entry 5, then one round.
		int[] matches = {48, 8, 4, 2, 1, 1};
		for (int round = 0; round < 6; round++) {
			choose(choose(openMainDialog(activity), 5), round);
			assertEquals(1 + matches[round] + 1, rows(selectedPage(activity, R.id.matchesLV), R.id.matchesLV).getCount());
		}

		// before the final was played its teams were only known as the semi-finals' winners
		Match fin = ((WorldCupApp) activity.getApplication()).getDataFacade()
				.getMatchWrappersForRoundConst(TournamentProperRoundConsts.finalRound()).get(0).getMatch();
		// Clearing team1Id on the final puts it back to before it was played; clearAll drops the
		// cached tab models and NEW_RELOAD_VIEWS makes the tabs reload, so the page shows the
		// symbolic name "W61" for that team.
		fin.setTeam1Id(null);
		activity.getAddedTabsModelHolder().clearAll();
		activity.sendBroadcast(new Intent("com.dorbenex.football.worldcup.NEW_RELOAD_VIEWS"));
		final View page = selectedPage(activity, R.id.matchesLV);
		waitUntil(() -> "W61".equals(((TextView) ((ListView) page.findViewById(R.id.matchesLV)).getChildAt(1)
				.findViewById(R.id.teamName1TV)).getText().toString()));
	}

	@Test
	public void tabsComeBackInTheSameOrderAtTheNextStart() throws Exception {
		MainFragmentActivity activity = startWithData();
		choose(openMainDialog(activity), 4);
		// Adds All groups, then Group A through the groups dialog, then All matches; a fresh
		// startMain must rebuild the tabs in that same order.
		choose(choose(openMainDialog(activity), 3), 0);
		choose(openMainDialog(activity), 2);
		List<String> names = Arrays.asList("Home", "All groups", "Group A", "All matches", "+");
		assertEquals(names, tabNames(activity));
		assertEquals(names, tabNames(startMain()));
	}

	@Test
	public void removeTabsRemovesTheCheckedTabsAndDropsTheirModels() throws Exception {
		MainFragmentActivity activity = startWithData();
		choose(openMainDialog(activity), 4);
		// Each page is visited after its tab is added so its loader builds the model that the
		// holder is checked for later.
		selectedPage(activity, R.id.groupsLV);
		choose(openMainDialog(activity), 2);
		selectedPage(activity, 0);
		choose(choose(openMainDialog(activity), 3), 0);
		selectedPage(activity, R.id.matchesLV);
		assertNotNull(activity.getAddedTabsModelHolder().getAllGroupsModel());

		// The remove dialog lists the three added tabs in tab order; checking 0 and 2 and
		// confirming removes All groups and Group A, dropping their models while the all-matches
		// model stays.
		AlertDialog remove = choose(openMainDialog(activity), 7);
		assertEquals(3, remove.getListView().getAdapter().getCount());
		shadowOf(remove).clickOnItem(0);
		shadowOf(remove).clickOnItem(2);
		remove.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();

		assertEquals(Arrays.asList("Home", "All matches", "+"), tabNames(activity));
		assertNull(activity.getAddedTabsModelHolder().getAllGroupsModel());
		assertNull(activity.getAddedTabsModelHolder().getOneGroupModel("A"));
		assertNotNull(activity.getAddedTabsModelHolder().getAllMatchesModel());
	}

	@Test
	public void theAddTabBroadcastAsksToAddAMissingTabAndSelectsAnOpenOne() {
		MainFragmentActivity activity = startMain();
		// ADD_TAB names a tab type and its defining name; when no such tab is open the activity
		// asks before adding it.
		Intent addTab = new Intent("com.dorbenex.football.worldcup.ADD_TAB").putExtra("tabType", TabType.TEAM_MATCHES)
				.putExtra("definingName", "Brazil");
		RuntimeEnvironment.getApplication().sendBroadcast(addTab);
		shadowOf(getMainLooper()).idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add a tab for Brazil ?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(Arrays.asList("Home", "Brazil", "+"), tabNames(activity));

		// Sent again with Brazil's tab open and Home selected, no question appears and the open
		// Brazil tab at index 1 is selected.
		activity.getSupportActionBar().setSelectedNavigationItem(0);
		ShadowAlertDialog.reset();
		RuntimeEnvironment.getApplication().sendBroadcast(addTab);
		shadowOf(getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, activity.getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void eachTabShowsItsNoDataViewBeforeAnyData() throws Exception {
		// With the server stopped before the start nothing is downloaded, so each of the five
		// stored tabs, indices 1 to 5 after Home, must show noDataLayout.
		DataServer.stop();
		preferences().edit().putString("tabListProperTournament", "[{\"tabType\":\"ALL_GROUPS_STANDINGS\"},"
				+ "{\"tabType\":\"ALL_MATCHES\"},{\"tabType\":\"TEAM_MATCHES\",\"definingName\":\"Chile\"},"
				+ "{\"tabType\":\"ONE_GROUP_STANDINGS_AND_MATCHES\",\"definingName\":\"B\"},"
				+ "{\"tabType\":\"ROUND_OF_16_MATCHES\"}]").commit();
		MainFragmentActivity activity = startWithData();
		for (int tab = 1; tab <= 5; tab++) {
			activity.getSupportActionBar().setSelectedNavigationItem(tab);
			assertEquals(View.VISIBLE, selectedPage(activity, 0).findViewById(R.id.noDataLayout).getVisibility());
		}
	}
}
