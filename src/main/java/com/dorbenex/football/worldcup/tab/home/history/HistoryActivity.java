/*
 * Screen that lists the historical results: onCreate loads the entries from HistoricalWorldCup,
 * wraps them in a HistoryListAdapter with inflated header and footer rows, and sets up a banner ad
 * shown only when the user does not own premium. The ad helper's resume, pause and destroy calls
 * track the activity lifecycle, and the action bar's home button navigates up.
 */
package com.dorbenex.football.worldcup.tab.home.history;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.ad.AdParameters;
import com.dorbenex.football.worldcup.ad.AdViewHelper;
import com.dorbenex.football.worldcup.vending.InventoryHolder;

/**
 * Shows the historical World Cup results
 * @see HistoricalWorldCup
 */
public class HistoryActivity extends SherlockActivity {

    /**
     * The singleton is read when the activity is constructed, but premium status is checked only
     * once in onCreate, so a purchase made while this screen is open leaves the ad setting
     * unchanged until the activity is recreated.
     */
    private InventoryHolder inventoryHolder = InventoryHolder.getInstance();
    private ListView matchesLV;
    private AdViewHelper adViewHelper;

    private static final boolean DEBUG = false;
    private static final String TAG = "HistoryActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.history_historical_results);
        actionBar.setDisplayHomeAsUpEnabled(true);

        final HistoryListAdapter historyListAdapter = new HistoryListAdapter(this, HistoricalWorldCup.getHistoricalResults(getResources()));
        final LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View listHeader = inflater.inflate(R.layout.history_header, null);
        final View listFooter = inflater.inflate(R.layout.history_footer, null);
        matchesLV = (ListView) findViewById(R.id.historyLV);
        // Header and footer are added before setAdapter, which older ListView versions require.
        // After that, the adapter's positions exclude these two views.
        matchesLV.addHeaderView(listHeader);
        matchesLV.addFooterView(listFooter);

        matchesLV.setAdapter(historyListAdapter);

        adViewHelper = new AdViewHelper.Builder()
                .withContext(HistoryActivity.this)
                .withAdParameters(new AdParameters(getString(R.string.ads_banner_history_id)))
                .withRootGroupLayout((ViewGroup) findViewById(R.id.layoutRoot))
                .withShowAd(!inventoryHolder.isPremiumOwner())
                .build();
        adViewHelper.loadAd();
    }

    @Override
    protected void onResume() {
        // The ad helper is resumed and paused before the superclass calls, and destroyed in
        // onDestroy; all three rely on onCreate having built adViewHelper.
        adViewHelper.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        adViewHelper.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adViewHelper.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns to the parent activity declared for this one, reusing the same task.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
