/*
 * Shows the disclaimer screen with an action bar title and an up arrow, then fills three
 * translation text views from string resources. A view whose translation is empty is hidden
 * instead of filled. The up arrow returns to the parent screen, and a click from the image licence
 * view opens the image licence screen. The lifecycle overrides only add debug logging around the
 * superclass calls.
 */
package com.dorbenex.football.worldcup.tab.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.worldcup.R;

public class DisclaimerActivity extends SherlockActivity implements View.OnClickListener {

    public static final String TAG = "DisclaimerActivity";
    private static final boolean DEBUG = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        if ( DEBUG ) Log.d( TAG, "onStart()" );
        setContentView( R.layout.activity_disclaimer );
        // Set-up ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled( true );
        actionBar.setTitle( R.string.disclaimer_title );
        // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled( true );
        // Read translations
        Resources resources = getResources();
        String titleTrans = resources.getString( R.string.disclaimer_title_translation );
        String paragraph1Trans = resources.getString( R.string.disclaimer_paragraph_1_translation );
        String paragraph2Trans = resources.getString( R.string.disclaimer_paragraph_2_translation );
        TextView titleTransTV =  ( (TextView) findViewById( R.id.titleTrans ) );
        TextView paragraph1TransTV = ( (TextView) findViewById( R.id.paragraph1Trans ) );
        TextView paragraph2TransTV = ( (TextView) findViewById( R.id.paragraph2Trans ) );
        // An empty string hides its view with GONE, so it takes no layout space instead of leaving
        // a blank line; the two paragraph views below follow the same rule.
        if ( titleTrans.equals( "" ) ) {
            titleTransTV.setVisibility( View.GONE );
        }
        else {
            titleTransTV.setText( titleTrans );
        }
        if ( paragraph1Trans.equals( "" ) ) {
            paragraph1TransTV.setVisibility( View.GONE );
        }
        else {
            paragraph1TransTV.setText( paragraph1Trans );
        }
        if ( paragraph2Trans.equals( "" ) ) {
            paragraph2TransTV.setVisibility( View.GONE );
        }
        else {
            paragraph2TransTV.setText( paragraph2Trans );
        }
    }

    @Override
    protected void onStart() {
        // Each of these lifecycle overrides logs before calling the superclass, and only while
        // DEBUG is true.
        if ( DEBUG ) Log.d( TAG, "onStart()" );
        super.onStart();
    }

    @Override
    protected void onResume() {
        if ( DEBUG ) Log.d( TAG, "onResume()" );
        super.onResume();
    }

    @Override
    protected void onPause() {
        if ( DEBUG ) Log.d( TAG, "onPause()" );
        super.onPause();
    }

    @Override
    protected void onStop() {
        if ( DEBUG ) Log.d( TAG, "onStop()" );
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if ( DEBUG ) Log.d( TAG, "onDestroy()" );
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        boolean handled;
        switch ( item.getItemId() ) {
            case android.R.id.home:
                // Returns to the parent activity declared for this one in the manifest and
                // finishes this screen, rather than relying on the back stack.
                NavUtils.navigateUpFromSameTask( this );
                handled = true;
                break;
            default:
                // Other items go to the superclass so that its handling and its return value are
                // kept.
                handled = super.onOptionsItemSelected( item );
        }
        return handled;
    }

    @Override
    public void onClick( View v ) {

        // With no default branch, clicks from any view other than the image licence view do
        // nothing.
        switch ( v.getId() ) {
            case R.id.imageLicenceTV:
                Intent disclaimerImageLicenceIntent = new Intent( this, DisclaimerImageLicensesActivity.class );
                // This activity is not finished, so back returns to the disclaimer.
                startActivity( disclaimerImageLicenceIntent );
                break;
        }
    }
}
