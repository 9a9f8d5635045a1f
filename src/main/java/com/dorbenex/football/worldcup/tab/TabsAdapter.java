/*
 * Keeps ActionBar tabs and ViewPager pages in step and saves or restores the user's tabs as JSON
 * in shared preferences. Static tabs come first and a plus-sign tab with no page stays last. Each
 * added tab gets a TabInfo in currentTabList, which drives the pager, and a TabData in
 * tabDataListForSaving unless it is a home tab. User-tab indices from callers are shifted by
 * staticTabs to reach pager positions. Removing the last tab for a type and name also drops its
 * generated model.
 */
package com.dorbenex.football.worldcup.tab;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.TabType;
import com.dorbenex.football.worldcup.bookmarkdialog.BookmarkDialogsSupporter;
import com.dorbenex.football.worldcup.data.GeneratedModelsHolder;
import com.dorbenex.football.worldcup.data.model.object.ObjectMaps;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabsAdapter extends FragmentStatePagerAdapter implements ActionBar.TabListener, ViewPager.OnPageChangeListener {

	public static final String TAG = "TabsAdapter";
	@SuppressWarnings("unused")
	private static final boolean DEBUG = false;

	/**
	 * One TabInfo per page, static tabs included, in pager order; getCount and getItem index into
	 * it.
	 */
	private final ArrayList<TabInfo> currentTabList = new ArrayList<TabInfo>();
	/**
	 * Index i here is treated by removeTabAtPos as pager position staticTabs + i.
	 */
	private ArrayList<TabData> tabDataListForSaving = new ArrayList<TabData>();

	private int staticTabs = 0;
	/**
	 * Index in currentTabList of the tab last unselected, used to step back when the plus-sign tab
	 * is chosen.
	 */
	private int lastSelectedTab = 0;

	private ObjectMaps objectMaps = ObjectMaps.getInstance();

	private SharedPreferences sharedPreferences;

	private final SherlockFragmentActivity sherlockFragmentActivity;
	private final ViewPager viewPager;
	private final ActionBar actionBar;
	private final BookmarkDialogsSupporter bookmarkDialogsSupporter;
	private GeneratedModelsHolder generatedModelsHolder;
	private Resources resources;

	public TabsAdapter(SherlockFragmentActivity sherlockFragmentActivity,
			BookmarkDialogsSupporter bookmarkDialogsSupporter, ViewPager pager, GeneratedModelsHolder generatedModelsHolder) {

		super(sherlockFragmentActivity.getSupportFragmentManager());
		this.sherlockFragmentActivity = sherlockFragmentActivity;
		this.bookmarkDialogsSupporter = bookmarkDialogsSupporter;
		this.generatedModelsHolder = generatedModelsHolder;
		this.resources = sherlockFragmentActivity.getResources();

		actionBar = sherlockFragmentActivity.getSupportActionBar();

		viewPager = pager;
		// The adapter registers itself as both the pager's adapter and its page listener.
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);

		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(sherlockFragmentActivity);
	}

	public void addTab(TabType tabType, String definingName, boolean isStaticTab) {
		ActionBar.Tab tab = actionBar.newTab();

		addToTabDataListForSaving(tabType, definingName);

		TabInfo tabInfo = generateTabInfo(tabType, definingName);
		tab.setText(prepareTabName(tabType, definingName));
		if (isStaticTab) {
			staticTabs++;
		}

		tab.setTag(tabInfo);
		tab.setTabListener(this);
		currentTabList.add(tabInfo);

		// keep the plus-sign tab as the last one
		if (actionBar.getTabCount() == 0) {
			actionBar.addTab(tab);
		} else {
			// Example: with tabs [Home, +], count 2, the new tab goes in at index 1, giving [Home,
			// New, +].
			actionBar.addTab(tab, actionBar.getTabCount() - 1);
		}

		// Tells the pager that its page count changed.
		notifyDataSetChanged();
	}

	public void addStaticTab(TabType tabType) {
		addTab(tabType, null, true);
	}

	public void addPlusSignTab() {
		ActionBar.Tab tab = actionBar.newTab();
		tab.setText(R.string.tab_name_add);
		tab.setTabListener(this);
		actionBar.addTab(tab);
	}

	/**
	 * Team and group tabs keep their defining name; other types are saved with null, and home tabs
	 * are not saved, so restore never re-adds them.
	 */
	private void addToTabDataListForSaving(TabType tabType, String definingName) {
		switch (tabType) {
		case STATIC_TAB_HOME:
			break;
		case TEAM_MATCHES:
			tabDataListForSaving.add(new TabData(tabType, definingName, false, null));
			break;
		case ONE_GROUP_STANDINGS_AND_MATCHES:
			tabDataListForSaving.add(new TabData(tabType, definingName, false, null));
			break;
		default:
			tabDataListForSaving.add(new TabData(tabType, null, false, null));
			break;
		}

	}

	private TabInfo generateTabInfo(TabType tabType, String definingName) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(Consts.PARAM_TAB_TYPE, tabType);

		switch (tabType) {
		case TEAM_MATCHES:
		case ONE_GROUP_STANDINGS_AND_MATCHES:
			bundle.putString(Consts.PARAM_DEFINING_NAME, definingName);
			break;
		default:
			break;
		}

		return new TabInfo(tabType, bundle);
	}

	private String prepareTabName(TabType tabType, String definingName) {
		String tabName;
		switch (tabType) {
		case TEAM_MATCHES:
			tabName = resources.getString(objectMaps.getTeamObject(definingName).getNameResId());
			break;
		case ONE_GROUP_STANDINGS_AND_MATCHES:
			// Example: a name resource "Group" and defining name "A" give "Group A".
			tabName = resources.getString(tabType.getTabNameResId()) + " " + definingName;
			break;
		default:
			tabName = resources.getString(tabType.getTabNameResId());
			break;
		}
		return tabName;
	}

	/**
	 * Indices count user tabs after the static ones and are sorted in place in descending order,
	 * so each removal leaves the indices still pending unshifted; [1, 3] removes 3, then 1. A
	 * model is dropped only when no remaining saved tab has the same type and name.
	 */
	public void removeTabAtPos(List<Integer> indexList) {
		Collections.sort(indexList);
		Collections.reverse(indexList);
		for (int i : indexList) {
			actionBar.removeTabAt(staticTabs + i);
			currentTabList.remove(staticTabs + i);

			TabType tabType = tabDataListForSaving.get(i).getTabType();
			String definingName = tabDataListForSaving.get(i).getDefiningName();
			tabDataListForSaving.remove(i);

			// With a null definingName containsTab matches any tab of the type, so a shared model
			// stays while another tab of that type remains.
			if (containsTab(tabType, definingName) < 0) {
				removeFromModelHolder(tabType, definingName);
			}

			notifyDataSetChanged();
		}
	}

	private void removeFromModelHolder(TabType tabType, String definingName) {
		switch (tabType) {
		case TEAM_MATCHES:
			generatedModelsHolder.removeTeamMatchesModel(definingName);
			break;
		case ONE_GROUP_STANDINGS_AND_MATCHES:
			generatedModelsHolder.removeOneGroupModel(definingName);
			break;
		case ALL_MATCHES:
			generatedModelsHolder.removeAllMatchesModel();
			break;
		case ALL_GROUPS_STANDINGS:
			generatedModelsHolder.removeAllGroupsModel();
			break;
		default:
			// The other types are handled as round tabs, whose models are keyed by tab type.
			generatedModelsHolder.removeRoundMatchesModel(tabType);
			break;
		}
	}

	/**
	 * Returns the first index in tabDataListForSaving, not the pager position, whose type matches
	 * and, when definingName is non-null, whose name is equal; a null name matches any tab of the
	 * type, and no match gives -1.
	 */
	public int containsTab(TabType tabType, String definingName) {
		for (TabData tabData : tabDataListForSaving) {
			if (tabData.getTabType() == tabType) {
				if (definingName == null || (definingName != null && tabData.getDefiningName().equals(definingName))) {
					return tabDataListForSaving.indexOf(tabData);
				}
			}
		}
		return -1;
	}

	public ArrayList<String> getTabNames() {
		ArrayList<String> tabNameList = new ArrayList<String>();

		// Skips the static tabs and the trailing plus-sign tab; [Home, A, B, +] with one static
		// tab gives [A, B].
		for (int i = staticTabs; i < actionBar.getTabCount() - 1; i++) {
			tabNameList.add((String) actionBar.getTabAt(i).getText());
		}

		return tabNameList;
	}

	public void saveTabsToPreferences() {
		String jsonTabsStr = getJsonStringWithTabs();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(Consts.PREFS_TAB_LIST_PROPER_TOURNAMENT, jsonTabsStr);
		// An empty list is stored as "", which restore treats as nothing saved.
		editor.commit();
	}

	private String getJsonStringWithTabs() {
		Gson gson = new GsonBuilder().create();

		if (tabDataListForSaving.size() != 0) {
			return gson.toJson(tabDataListForSaving);
		} else {
			return "";
		}
	}

	public void restoreTabsFromPreferences() {
		String jsonTabsFromPrefsStr = sharedPreferences.getString(
				Consts.PREFS_TAB_LIST_PROPER_TOURNAMENT, "");

		if (jsonTabsFromPrefsStr != null && !jsonTabsFromPrefsStr.equals("")) {
			loadTabsFromJsonString(jsonTabsFromPrefsStr);
		}
	}

	/**
	 * Each saved tab goes back through addTab as non-static, which appends it to
	 * tabDataListForSaving again.
	 */
	private void loadTabsFromJsonString(String jsonString) {
		Gson gson = new GsonBuilder().create();
		ArrayList<TabData> tempTabDataList = gson.fromJson(jsonString,
				new TypeToken<ArrayList<TabData>>() {
				}.getType());

		if (tempTabDataList == null || tempTabDataList.size() == 0) {
			return;
		}

		for (TabData tabData : tempTabDataList) {
			addTab(tabData.getTabType(), tabData.getDefiningName(), false);
		}
	}

	@Override
	public int getCount() {
		return currentTabList.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo tabInfo = currentTabList.get(position);
		// Creates a new fragment of the class tied to the tab type, passing the tab's argument
		// bundle.
		return Fragment.instantiate(sherlockFragmentActivity,
				tabInfo.tabType.getCorrespondingClass().getName(), tabInfo.argsBundle);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Page and action bar tab positions match, since the plus-sign tab is last and has no
		// page.
		actionBar.setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which is
		// needed because removals shift positions.
		return POSITION_NONE;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		Object tag = tab.getTag();

		// the plus-sign tab has no tag: go back to the previous tab and open the dialog
		if (tag == null) {
			actionBar.setSelectedNavigationItem(lastSelectedTab);
			bookmarkDialogsSupporter.openMainBookmarkDialog();
		} else {
			for (int i = 0; i < currentTabList.size(); i++) {
				// Tabs map to pages by identity of their TabInfo tag.
				if (currentTabList.get(i) == tag) {
					viewPager.setCurrentItem(i);
				}
			}
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		Object tag = tab.getTag();
		// The plus-sign tab's null tag matches no entry, so leaving it keeps lastSelectedTab
		// unchanged.
		for (int i = 0; i < currentTabList.size(); i++) {
			if (currentTabList.get(i) == tag) {
				lastSelectedTab = i;
			}
		}

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	public void setLastTabSelected() {
		if (currentTabList.size() >= 1) {
			// Picks the tab just before the plus-sign tab; [Home, A, +] selects index 1.
			actionBar.setSelectedNavigationItem(actionBar.getTabCount() - 1 - 1);
		}
	}

	public void setTabToBeSelected(int pos) {
		// pos is a user-tab index, as in getTabNames.
		actionBar.setSelectedNavigationItem(staticTabs + pos);
	}

	/**
	 * Pairs a tab's type with the argument bundle that getItem hands to its fragment.
	 */
	static final class TabInfo {
		private final TabType tabType;
		private final Bundle argsBundle;

		TabInfo(TabType tabType, Bundle args) {
			this.tabType = tabType;
			this.argsBundle = args;
		}
	}
}
