package com.dorbenex.football.worldcup;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Stand-in for the store's list of the maker's other apps, which is not rebuilt here: a plain
 * screen that says what would be shown.
 */
public class MoreAppsActivity extends SherlockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.more_apps_title);
        // A single centred text view is the whole screen, so no layout resource is inflated; the
        // title comes from the support action bar.
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.more_apps_text);
        setContentView(textView);
    }
}
