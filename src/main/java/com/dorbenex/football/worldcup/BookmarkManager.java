/*
 * Manages the tab bar of a pager: it owns a TabsAdapter, opens the dialogs for adding or removing
 * tabs, and gets their choices back through the BookmarkDialogsSupporter callbacks, since each
 * dialog receives this object as its supporter. A choice ends in addTab or removeTabsAtPos, which
 * change the adapter and then save the tabs to preferences, or in handleAddTabAction, which either
 * opens AddTabDialog or selects an existing tab. The constructor only prepares state; init must be
 * called afterwards to create the starting tabs.
 */
package com.dorbenex.football.worldcup;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dorbenex.football.worldcup.bookmarkdialog.AddTabDialog;
import com.dorbenex.football.worldcup.bookmarkdialog.BookmarkDialogsSupporter;
import com.dorbenex.football.worldcup.bookmarkdialog.GroupSingleChoiceListDialog;
import com.dorbenex.football.worldcup.bookmarkdialog.MainBookmarkSingleChoiceListDialog;
import com.dorbenex.football.worldcup.bookmarkdialog.RemoveTabsMultiChoiceListDialog;
import com.dorbenex.football.worldcup.bookmarkdialog.RoundSingleChoiceListDialog;
import com.dorbenex.football.worldcup.bookmarkdialog.TeamSingleChoiceListDialog;
import com.dorbenex.football.worldcup.data.GeneratedModelsHolder;
import com.dorbenex.football.worldcup.data.model.comparator.TeamObjectComparator;
import com.dorbenex.football.worldcup.data.model.object.ObjectMaps;
import com.dorbenex.football.worldcup.data.model.object.TeamObject;
import com.dorbenex.football.worldcup.tab.TabsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookmarkManager implements BookmarkDialogsSupporter {
	private static final boolean DEBUG = false;

	public static final String TAG = "BookmarkManager";

	private ObjectMaps objectsMaps;
	private TabsAdapter tabsAdapter;
	private FragmentManager fragmentManager;
	private LayoutInflater layoutInflater;
	private Resources resources;
	private List<TeamObject> sortedTeamObjectsList;

	public BookmarkManager(SherlockFragmentActivity fragmentActivity, ViewPager viewPager,
			GeneratedModelsHolder generatedModelsHolder) {
		objectsMaps = ObjectMaps.getInstance();
		tabsAdapter = new TabsAdapter(fragmentActivity, this, viewPager, generatedModelsHolder);
		fragmentManager = fragmentActivity.getSupportFragmentManager();
		layoutInflater = LayoutInflater.from(fragmentActivity);
		resources = fragmentActivity.getResources();

		// Copies the team values into a new list before sorting, so the sort leaves the maps' own
		// collection untouched; this snapshot is what the team dialog shows, and teams added to
		// the maps later are not in it.
		sortedTeamObjectsList = new ArrayList<>(objectsMaps.valuesForTeams());
		Collections.sort(sortedTeamObjectsList, new TeamObjectComparator(fragmentActivity.getResources()));
	}

	/**
	 * Adds tabs in this order: the static home tab, then the plus-sign tab, then whatever tabs
	 * were saved to preferences.
	 */
	public void init() {
		tabsAdapter.addStaticTab(TabType.STATIC_TAB_HOME);
		tabsAdapter.addPlusSignTab();
		tabsAdapter.restoreTabsFromPreferences();
	}

	@Override
	public void openMainBookmarkDialog() {
		new MainBookmarkSingleChoiceListDialog(layoutInflater, this).show(fragmentManager,
				"dialog_fragment_add_remove_tabs");
	}

	@Override
	public void handleClick(TabType tabType) {
		// Four tab types need a further choice and open a dialog that reports back through this
		// supporter; any other type is added at once with a null defining name.
		switch (tabType) {
	
		case TEAM_MATCHES:
			new TeamSingleChoiceListDialog(layoutInflater, this, sortedTeamObjectsList).show(fragmentManager,
					"dialog_fragment_teams");
			break;
		case ONE_GROUP_STANDINGS_AND_MATCHES:
			new GroupSingleChoiceListDialog(layoutInflater, this,
					objectsMaps.getDialogGroupWrapperSortedList()).show(fragmentManager,
					"dialog_fragment_one_group");
			break;
		case ROUND:
			new RoundSingleChoiceListDialog(layoutInflater, this).show(fragmentManager,
					"dialog_frament_round");
			break;
		case REMOVE_TABS:
			new RemoveTabsMultiChoiceListDialog(this, tabsAdapter.getTabNames()).show(fragmentManager,
					"dialog_fragment_remove_tabs");
			break;
		default:
			addTab(tabType, null);
			break;
		}
	}

	@Override
	public void addTab(TabType tabType, String definingName) {
		tabsAdapter.addTab(tabType, definingName, false);
		tabsAdapter.setLastTabSelected();
		tabsAdapter.saveTabsToPreferences();
	}

	@Override
	public void removeTabsAtPos(List<Integer> positionsToRemove) {
		tabsAdapter.removeTabAtPos(positionsToRemove);
		tabsAdapter.saveTabsToPreferences();
	}

	/**
	 * containsTab gives the position of a matching tab or a negative value; a tab not yet present
	 * goes through AddTabDialog, while an existing one is only selected and nothing is saved.
	 */
	public void handleAddTabAction(TabType tabType, String definingName) {
		int position = tabsAdapter.containsTab(tabType, definingName);

		if (position < 0) {
			new AddTabDialog(tabType, definingName, resources, this).show(fragmentManager,
					"dialog_fragment_add_tab_action");
		} else {
			tabsAdapter.setTabToBeSelected(position);
		}
	}
}
