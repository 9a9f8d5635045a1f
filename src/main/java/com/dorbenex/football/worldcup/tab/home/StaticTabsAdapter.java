/*
 * Ties an action bar in tab mode to a ViewPager. The adapter installs itself as the pager's
 * adapter and page listener, and each added tab carries a TabInfo as its tag. Swiping to a page
 * selects the tab at the same index, and selecting a tab moves the pager to that tab's index, so
 * the list and the action bar must keep their tabs in the same order. Pages are fragments built
 * from each tab's class and arguments when the pager asks for them.
 */
package com.dorbenex.football.worldcup.tab.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a fixed set of action bar tabs and the pager's pages in step; each tab shows a fragment
 * made from its class and arguments.
 */
public class StaticTabsAdapter extends FragmentPagerAdapter implements ActionBar.TabListener, ViewPager.OnPageChangeListener {

	private final SherlockFragmentActivity activity;
	private final ActionBar actionBar;
	private final ViewPager viewPager;
	/**
	 * Index-aligned with the action bar's tabs, since addTab appends to both in the same call.
	 */
	private final List<TabInfo> tabs = new ArrayList<TabInfo>();

	public StaticTabsAdapter(SherlockFragmentActivity activity, ViewPager viewPager) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
		this.actionBar = activity.getSupportActionBar();
		this.viewPager = viewPager;
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	public void addTab(ActionBar.Tab tab, Class<?> clss, Bundle args) {
		TabInfo tabInfo = new TabInfo(clss, args);
		tab.setTag(tabInfo);
		tab.setTabListener(this);
		tabs.add(tabInfo);
		actionBar.addTab(tab);
		// Lets the pager see that the page count has grown.
		notifyDataSetChanged();
	}

	/**
	 * Selects the first tab whose arguments hold value under key; nothing changes when none does.
	 */
	public void selectTabWithKey(String key, Object value) {
		for (int i = 0; i < tabs.size(); i++) {
			// args is read without a null check, so any tab searched by this method needs a
			// non-null Bundle.
			Object tabValue = tabs.get(i).args.get(key);
			if (tabValue != null && tabValue.equals(value)) {
				actionBar.setSelectedNavigationItem(i);
				return;
			}
		}
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo tabInfo = tabs.get(position);
		// FragmentPagerAdapter calls this only when no fragment exists yet for the position. The
		// class is then created by name, with args as its arguments.
		return Fragment.instantiate(activity, tabInfo.clss.getName(), tabInfo.args);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab strip in step when the user swipes between pages.
		actionBar.setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The tag is the TabInfo set in addTab, and its index in tabs is the index of its page.
		viewPager.setCurrentItem(tabs.indexOf(tab.getTag()));
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	static final class TabInfo {
		private final Class<?> clss;
		private final Bundle args;

		TabInfo(Class<?> clss, Bundle args) {
			this.clss = clss;
			this.args = args;
		}
	}
}
