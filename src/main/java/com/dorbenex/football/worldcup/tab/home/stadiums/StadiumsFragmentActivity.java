/*
 * Shows the stadiums screen as action-bar tabs over a ViewPager: the first tab holds a MapFragment
 * and each further tab a StadiumFragment for one city, sorted by StadiumInfo's natural order. Each
 * tab's arguments carry its StadiumCity under PARAM_STADIUM_CITY, and a broadcast carrying a city
 * under that same key switches the pager to the matching tab. The broadcast is handled only
 * between onResume and onPause. A banner ad is built once in onCreate, follows the activity's
 * resume, pause and destroy calls, and is hidden for premium owners.
 */
package com.dorbenex.football.worldcup.tab.home.stadiums;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.ad.AdParameters;
import com.dorbenex.football.worldcup.ad.AdViewHelper;
import com.dorbenex.football.worldcup.tab.home.ImageLicensesActivity;
import com.dorbenex.football.worldcup.tab.home.StaticTabsAdapter;
import com.dorbenex.football.worldcup.vending.InventoryHolder;
import com.dorbenex.football.worldcup.util.Consts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StadiumsFragmentActivity extends SherlockFragmentActivity implements View.OnClickListener {

    private static final String TAG = "StadiumsFragmentActivity";

    private static final boolean DEBUG = false;

    private ViewPager viewPager;

    private StaticTabsAdapter staticTabsAdapter;

    private SelectTabReceiver selectTabReceiver;

    private AdViewHelper adViewHelper;

    private ActionBar actionBar;

    private StadiumsMap stadiumsMap = StadiumsMap.getInstance();

    private InventoryHolder inventoryHolder = InventoryHolder.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stadiums);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // Converts 10 dp to pixels for the current screen density; at density 2.0 this gives 20
        // px, and the int cast drops any fraction.
        int pageMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMarginPx);

        actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.stadiums_action_bar_title);
        // Tab navigation mode is what makes the tabs added in addStaticTabs appear in the action
        // bar.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The adapter links action-bar tabs to pager pages, so it must exist before addStaticTabs
        // adds tabs to it.
        staticTabsAdapter = new StaticTabsAdapter(this, viewPager);
        addStaticTabs();

        // The ad goes into the layoutRoot group and is shown only when the inventory holder
        // reports no premium purchase.
        adViewHelper = new AdViewHelper.Builder().withContext(this)
            .withAdParameters(new AdParameters(getString(R.string.ads_banner_venues_id)))
            .withRootGroupLayout((ViewGroup) findViewById(R.id.layoutRoot))
            .withShowAd(!inventoryHolder.isPremiumOwner()).build();
        adViewHelper.loadAd();
    }

    @Override
    protected void onResume() {
        // The receiver is created once and reused on later resumes; onPause unregisters it, so
        // registering again here does not stack receivers.
        if(selectTabReceiver == null) {
            selectTabReceiver = new SelectTabReceiver();
        }
        registerReceiver(selectTabReceiver,
            new IntentFilter(Consts.ACTION_SELECT_STADIUM_TAB));
        adViewHelper.resume();

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume; tab-select broadcasts sent while paused are not
        // handled.
        unregisterReceiver(selectTabReceiver);
        adViewHelper.pause();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adViewHelper.destroy();

        super.onDestroy();
    }

    /**
     * The map tab is added first, so it sits at index 0 ahead of every city tab.
     */
    private void addStaticTabs() {
        ActionBar.Tab tab = actionBar.newTab();
        tab.setText(R.string.stadiums_tab_name_brazil_map);
        Bundle argsBundle = new Bundle();
        argsBundle.putSerializable(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.BRAZIL_MAP);
        staticTabsAdapter.addTab(tab, MapFragment.class, argsBundle);

        // The map's values have no defined order, so they are copied into a list and sorted to
        // give the city tabs a stable order.
        List<StadiumInfo> stadiums = new ArrayList<StadiumInfo>(stadiumsMap.getStadiumsMap()
            .values());
        Collections.sort(stadiums);

        for (StadiumInfo stadiumInfo : stadiums) {
            addTabsToTabsAdapter(stadiumInfo.getCityName(), stadiumInfo.getStadiumCity());
        }
    }

    /**
     * Despite its name, the second parameter is a StadiumCity, and it becomes the key that
     * SelectTabReceiver matches against.
     */
    private void addTabsToTabsAdapter(String name, StadiumsMap.StadiumCity stadiumInfo) {
        ActionBar.Tab tab = actionBar.newTab();
        tab.setText(name);
        Bundle argsBundle = new Bundle();
        argsBundle.putSerializable(Consts.PARAM_STADIUM_CITY, stadiumInfo);
        staticTabsAdapter.addTab(tab, StadiumFragment.class, argsBundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // This is the up arrow enabled in onCreate; it returns to the parent activity in the
            // same task.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    private class SelectTabReceiver extends BroadcastReceiver {

        private static final String TAG = "SelectTabReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // The city sent with the broadcast is compared against each tab's PARAM_STADIUM_CITY
            // argument to pick the tab to show.
            Serializable serial = intent.getSerializableExtra(Consts.PARAM_STADIUM_CITY);
            staticTabsAdapter.selectTabWithKey(Consts.PARAM_STADIUM_CITY, serial);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the license button is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.licenseBtnTV: {
                Intent intent = new Intent(this, ImageLicensesActivity.class);
                startActivity(intent);
                break;
            }
        }
    }
}
