/*
 * Runs the app's main tabbed screen. It restores the premium flag from preferences, builds the tab
 * pager through BookmarkManager, and shows a banner ad unless the user is premium. One
 * GeneratedModelsHolder is shared with BookmarkManager and carried over configuration changes. The
 * receivers clear it when new data or new date and time-zone settings arrive, then broadcast a
 * view reload. Results refresh through a service started in onStart, from buttons and the menu,
 * and by a repeating alarm that is set in onResume and cancelled in onPause. VendingManager
 * callbacks persist the premium state and broadcast the change.
 */
package com.dorbenex.football.worldcup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.worldcup.ad.AdParameters;
import com.dorbenex.football.worldcup.ad.AdViewHelper;
import com.dorbenex.football.worldcup.data.GeneratedModelsHolder;
import com.dorbenex.football.worldcup.pref.PrefsActivity;
import com.dorbenex.football.worldcup.tab.home.DisclaimerActivity;
import com.dorbenex.football.worldcup.tab.home.history.HistoryActivity;
import com.dorbenex.football.worldcup.tab.home.news.NewsFragmentActivity;
import com.dorbenex.football.worldcup.tab.home.stadiums.StadiumsFragmentActivity;
import com.dorbenex.football.worldcup.vending.InventoryHolder;
import com.dorbenex.football.worldcup.vending.VendingManager;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.Date;

/**
 * Acts as click listener for the home-screen buttons, which are dispatched by view id, and as the
 * VendingManager listener whose callbacks store the premium state.
 */
public class MainFragmentActivity extends SherlockFragmentActivity implements View.OnClickListener,
        VendingManager.SubscriptionListener {

    private static final String TAG = MainFragmentActivity.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Kept as fields so that the same instances registered in onCreate can be unregistered in
     * onDestroy.
     */
    private AddTabReceiver addTabReceiver;
    private NewDataReceiver newDataReceiver;
    private PreferenceChangeReceiver preferenceChangeReceiver;

    private WorldCupApp application;

    /**
     * Shared with BookmarkManager, handed to the next instance on configuration change, and
     * emptied by the data and preference receivers.
     */
    private GeneratedModelsHolder generatedModelsHolder;

    private BookmarkManager bookmarkManager;
    private ViewPager viewPager;
    private ActionBar actionBar;

    private SharedPreferences sharedPreferences;

    /**
     * Instance field, so it is null in every new activity instance and the first onStart of that
     * instance passes the five-minute check.
     */
    private Date lastRefreshedDate;

    private AdViewHelper adViewHelper;

    private VendingManager vendingManager;
    /**
     * Process-wide holder whose premium flag decides whether ads are shown.
     */
    private InventoryHolder inventoryHolder = InventoryHolder.getInstance();

    /**
     * Static so that it outlives a single activity instance; it remembers the last scheduled
     * refresh operation so that it can be cancelled.
     */
    private static PendingIntent lastOperation;

    private AlarmManager alarmManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stores the installed version code on every creation, overwriting the previous value.
        new PreferenceHelper(this).writeCurrentAppVersion();

        application = (WorldCupApp) getApplication();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The premium flag is stored as a string hash, not a boolean. A missing key defaults to
        // the hash of "false", and any stored value other than the hash of "true" counts as
        // non-premium.
        int premiumHash = sharedPreferences.getInt("pState", "false".hashCode());
        if ("true".hashCode() == premiumHash) {
            inventoryHolder.setPremiumOwner(true);
        }
        else {
            inventoryHolder.setPremiumOwner(false);
        }

        setContentView(R.layout.activity_main);
        
        // Non-null only when a previous instance returned the holder from
        // onRetainCustomNonConfigurationInstance, as after a rotation. On a fresh start a new
        // empty holder is made.
        generatedModelsHolder = (GeneratedModelsHolder) getLastCustomNonConfigurationInstance();
        if (generatedModelsHolder == null) {
            generatedModelsHolder = new GeneratedModelsHolder();
        }

        // Passes this activity as the listener, so the two subscription callbacks below receive
        // its results.
        vendingManager = new VendingManager(this, this);

        // Runs only on a fresh creation, not when the activity is restored from saved state.
        if (savedInstanceState == null) {
            application.onMainActivityCreated();
        }
        
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Converts 10dp to pixels for the current screen density, for example 20px at density 2.0.
        // The cast truncates any fraction.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics()));
        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.app_name_title);
        actionBar.setSubtitle(R.string.app_name_subtitle);
        // Created and initialised after the action bar is switched to tab navigation, and given
        // the same holder that is retained across configuration changes.
        bookmarkManager = new BookmarkManager(this, viewPager, generatedModelsHolder);
        bookmarkManager.init();

        registerMyReceivers();

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Ad visibility is decided from the premium flag restored above, so that restoration has
        // to happen before this builder runs.
        adViewHelper = new AdViewHelper.Builder().withContext(this).withAdParameters(
                new AdParameters(getString(R.string.ads_banner_main_id))).withRootGroupLayout(
                (ViewGroup) findViewById(R.id.layoutRoot))
                .withShowAd(!inventoryHolder.isPremiumOwner()).build();
        adViewHelper.loadAd();
    }

    /**
     * Each receiver is registered with the RESULT_REFRESH permission, so only senders holding that
     * permission reach it. Receivers are created lazily, but each call registers all three again.
     */
    private void registerMyReceivers() {
        if (newDataReceiver == null) {
            newDataReceiver = new NewDataReceiver();
        }
        registerReceiver(newDataReceiver, new IntentFilter(Consts.ACTION_NEW_DATA),
                Manifest.permission.RESULT_REFRESH, null);
        if (preferenceChangeReceiver == null) {
            preferenceChangeReceiver = new PreferenceChangeReceiver();
        }
        registerReceiver(preferenceChangeReceiver, new IntentFilter(Consts.ACTION_NEW_CONFIGURATION),
                Manifest.permission.RESULT_REFRESH, null);
        if (addTabReceiver == null) {
            addTabReceiver = new AddTabReceiver();
        }
        registerReceiver(addTabReceiver, new IntentFilter(Consts.ACTION_ADD_TAB),
                Manifest.permission.RESULT_REFRESH, null);
    }

    /**
     * Paired with registerMyReceivers in onDestroy. The platform throws IllegalArgumentException
     * for a receiver that is not registered.
     */
    private void unregisterMyReceivers() {
        unregisterReceiver(newDataReceiver);
        unregisterReceiver(preferenceChangeReceiver);
        unregisterReceiver(addTabReceiver);
    }

    /**
     * The interval is read as a string of milliseconds and defaults to 1800000, which is 30
     * minutes; a non-numeric value throws NumberFormatException. Request code -1 with
     * FLAG_UPDATE_CURRENT yields the same PendingIntent on each call, with its extras updated. RTC
     * alarms do not wake the device.
     */
    private void setScheduleRefreshAlarm() {
        long interval = Long.parseLong(sharedPreferences.getString(Consts.PREFS_REFRESH_FREQUENCY,
                "1800000"));
        PendingIntent operation = PendingIntent.getService(this, -1, new Intent(
                Consts.ACTION_REFRESH_RESULTS).setPackage(getPackageName()).putExtra(Consts.PARAM_SHOW_NETWORK_MESSAGE, true),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Clears the previous schedule first, so that a changed frequency replaces the old alarm
        // instead of adding a second one.
        if (lastOperation != null) {
            alarmManager.cancel(lastOperation);
        }
        // A zero or negative interval turns periodic refresh off. The old alarm stays cancelled,
        // and no new alarm is set.
        if (interval > 0) {
            alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval, interval, operation);
        }
        // Recorded even when nothing was scheduled, so the next cancel targets this operation.
        lastOperation = operation;
    }

    /**
     * Called from onPause, so the repeating refresh exists only while this activity is resumed.
     */
    private void cancelScheduleRefreshAlarm() {
        if (lastOperation != null) {
            alarmManager.cancel(lastOperation);
        }
    }
    
    /**
     * When refresh-at-start is enabled (default true), starts a silent refresh with the network
     * message turned off, unless the last start-time refresh was five minutes ago or less.
     */
    @Override
    protected void onStart() {
        Date actualDate = new Date();
        if (sharedPreferences.getBoolean(Consts.PREFS_REFRESH_AT_START,
                true)) {
            // The timestamp is updated before the service is started, so a quick stop and start
            // within five minutes does not trigger a second refresh.
            if (checkIfMoreThan5Minutes(lastRefreshedDate, actualDate)) {
                // Refresh data
                lastRefreshedDate = actualDate;

                // Start data refresh
                startService(
                        new Intent(Consts.ACTION_REFRESH_RESULTS).setPackage(getPackageName()).putExtra(
                                Consts.PARAM_SHOW_NETWORK_MESSAGE, false));
            }
        }
        super.onStart();
    }

    /**
     * Returns true when there is no previous date or the gap exceeds 300000 ms. For example, a gap
     * of 300000 gives false and 300001 gives true. A negative gap from a clock set backwards gives
     * false.
     */
    private boolean checkIfMoreThan5Minutes(Date lastDate, Date actualDate) {
        boolean isMoreThan5Minutes = true;

        if (lastDate != null) {
            if ((actualDate.getTime() - lastDate.getTime()) <= 300000L) {
                isMoreThan5Minutes = false;
            }
        }
        return isMoreThan5Minutes;
    }

    @Override
    protected void onResume() {
        // The alarm is rescheduled on every resume, so a frequency changed in the preferences
        // screen takes effect when the user comes back.
        setScheduleRefreshAlarm();
        adViewHelper.resume();
        super.onResume();
        // Shows the more-apps screen once. The flag is written with a synchronous commit right
        // after the activity is started.
        if (!sharedPreferences.getBoolean(Consts.PREFS_MORE_APPS_SHOWN, false)) {
            startActivity(new Intent(this, MoreAppsActivity.class));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(Consts.PREFS_MORE_APPS_SHOWN, true);
            editor.commit();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onPause() {
        cancelScheduleRefreshAlarm();
        adViewHelper.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad, vending and receiver resources before the superclass teardown.
        adViewHelper.destroy();
        vendingManager.onDestroy();
        
        unregisterMyReceivers();
        super.onDestroy();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Handing the holder over lets the next instance reuse the generated models in onCreate
        // instead of rebuilding them.
        if (generatedModelsHolder != null) {
            return generatedModelsHolder;
        }
        else {
            return super.onRetainCustomNonConfigurationInstance();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VendingManager gets the result first and returns true when it consumed it; otherwise the
        // superclass handles the result.
        if (!vendingManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the shared holder instance; its contents are cleared whenever new data or new date
     * settings arrive.
     */
    public GeneratedModelsHolder getAddedTabsModelHolder() {
        return generatedModelsHolder;
    }

    /**
     * Unknown ids fall through to the default case and do nothing. The user-triggered refresh asks
     * the service to show network messages, unlike the start-time refresh.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.downloadBtn:
                startService(new Intent(Consts.ACTION_REFRESH_RESULTS).setPackage(getPackageName()).putExtra(
                        Consts.PARAM_SHOW_NETWORK_MESSAGE, true));
                break;

            case R.id.addRemoveBtn:
                bookmarkManager.openMainBookmarkDialog();
                break;

            case R.id.stadiumsBtn:
                startActivity(new Intent(this, StadiumsFragmentActivity.class));
                break;

            case R.id.historyBtn:
                startActivity(new Intent(this, HistoryActivity.class));
                break;

            case R.id.newsBtn:
                startActivity(new Intent(this, NewsFragmentActivity.class));
                break;

            case R.id.moreAppsBtn:
                startActivity(new Intent(this, MoreAppsActivity.class));
                break;

            case R.id.rateAppBtn:
                rateApp();
                break;

            case R.id.preferencesBtn:
                startActivity(new Intent(this, PrefsActivity.class));
                break;

            case R.id.googlePlusBtn:
                openGooglePlus();
                break;

            case R.id.facebookBtn:
                openFacebook();
                break;

            case R.id.newsletterBtn:
                openNewsletter();
                break;

            case R.id.disclaimerBtn:
                startActivity(new Intent(this, DisclaimerActivity.class));
                break;

            case R.id.timeZoneBtn:
                // Opens the same preferences screen with an extra flag that asks it to show the
                // time-zone choices.
                startActivity(new Intent(this, PrefsActivity.class).putExtra(Consts.PARAM_SHOW_TIME_ZONES, true));
                break;

            default:
                break;
        }
    }

    /**
     * Any exception, such as having no activity that can handle the link, is swallowed, so the tap
     * silently does nothing.
     */
    private void openNewsletter() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://my.sendinblue.com/users/subscribe/js_id/YOUR_LIST_ID/id/1")));
        }
        catch (Exception e) {
            // no app can open the link
        }
    }

    private void openGooglePlus() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://plus.google.com/YOUR_PAGE_ID/posts")));
        }
        catch (Exception e) {
            // no app can open the link
        }
    }

    /**
     * Tries the app-specific URI scheme first. If starting that activity throws, it falls back to
     * the web page.
     */
    private void openFacebook() {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/YOUR_PAGE_ID"));
            startActivity(intent);
        }
        catch (Exception e) {
            // Facebook app not installed, fall back to the web page
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplepage"));
            startActivity(intent);
        }
    }

    /**
     * The rated flag is written before the store is opened, so it is set even when no market app
     * can handle the intent.
     */
    private void rateApp() {
        setRatedAppInPrefs();
        try {
            String appPackageName = getPackageName();
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + appPackageName));
            startActivity(marketIntent);
        }
        catch (Exception e) {
            // no market app available
        }
    }

    private void setRatedAppInPrefs() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Consts.PREFS_RATED_APP, true);
        editor.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds plain text made of the localized prompt followed by the store page for this package.
     */
    private Intent createShareIntent() {
        String downloadStr = getResources().getString(R.string.share_download_app);
        String textForIntent = downloadStr + " https://play.google.com/store/apps/details?id="
                + getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, textForIntent);
        return intent;
    }

    /**
     * Returns false for unhandled items without calling the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = true;
        switch (item.getItemId()) {
            case R.id.menu_refresh:
                startService(new Intent(Consts.ACTION_REFRESH_RESULTS).setPackage(getPackageName()).putExtra(
                        Consts.PARAM_SHOW_NETWORK_MESSAGE, true));
                break;
            case R.id.menu_add_remove_tabs:
                bookmarkManager.openMainBookmarkDialog();
                break;
            case R.id.menu_share:
                startActivity(Intent.createChooser(createShareIntent(), getResources().getString(R.string.menu_share)));
                break;
            default:
                status = false;
                break;
        }
        return status;
    }

    /**
     * Persists the result in the same hashed form that onCreate reads, updates the singleton, and
     * broadcasts the new state so other screens can update their display.
     */
    @Override
    public void onSubscriptionQueryInventoryFinished(boolean havingSubscription) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("pState", havingSubscription ? "true".hashCode()
                : "false".hashCode());
        editor.commit();
        inventoryHolder.setPremiumOwner(havingSubscription);
        sendBroadcast(new Intent("com.dorbenex.football.worldcup.CHANGE_SUBSCRIPTION_DISPLA").putExtra(
                "premiumSubscription", havingSubscription));
    }

    /**
     * A finished purchase always records premium as true, using the same storage, singleton update
     * and broadcast as the inventory query.
     */
    @Override
    public void onSubscriptionPurchseFinished() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("pState", "true".hashCode());
        editor.commit();
        inventoryHolder.setPremiumOwner(true);
        sendBroadcast(new Intent("com.dorbenex.football.worldcup.CHANGE_SUBSCRIPTION_DISPLA").putExtra(
                "premiumSubscription", true));
    }

    /**
     * Swaps the data facade before clearing cached models and requesting a reload, so rebuilt
     * views read the new data. The reload broadcast is sent without a permission.
     */
    private class NewDataReceiver extends BroadcastReceiver {

        private static final String TAG = "NewDataReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            application.changeDataFacadeObject();
            generatedModelsHolder.clearAll();
            sendBroadcast(new Intent(Consts.ACTION_RELOAD_VIEWS));
        }

    }

    /**
     * Rebuilds the date and time-zone objects after a settings change, then clears models and
     * reloads views in the same order as the data receiver.
     */
    private class PreferenceChangeReceiver extends BroadcastReceiver {

        private static final String TAG = "PreferenceChangeReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            application.setDatesAndTimeZonesObjects();
            generatedModelsHolder.clearAll();
            sendBroadcast(new Intent(Consts.ACTION_RELOAD_VIEWS));
        }

    }

    /**
     * Reads the tab type, which arrives as a Serializable enum, and its defining name.
     * getSerializableExtra returns null when the extra is missing.
     */
    private class AddTabReceiver extends BroadcastReceiver {

        private static final String TAG = "AddTabReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            TabType tabType = (TabType) intent.getSerializableExtra(Consts.PARAM_TAB_TYPE);
            String definingName = intent.getStringExtra(Consts.PARAM_DEFINING_NAME);
            bookmarkManager.handleAddTabAction(tabType, definingName);
        }
    }

}
