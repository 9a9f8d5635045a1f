/*
 * Reads this package's version code once, at construction. It stores that code in default shared
 * preferences, or compares it with the value saved there.
 */
package com.dorbenex.football.worldcup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dorbenex.football.worldcup.ad.AdViewHelper;
import com.dorbenex.football.worldcup.util.Consts;

public class PreferenceHelper {

    private static final String TAG = AdViewHelper.class.getSimpleName();

    private SharedPreferences sharedPreferences;

    /**
     * Stays 0 when the package lookup fails.
     */
    private int versionCode = 0;

    public PreferenceHelper(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
            Log.e(TAG, "NameNotFoundException", e);
        }
    }

    /**
     * Overwrites the stored version using a synchronous commit.
     */
    public void writeCurrentAppVersion() {
        getEditor()
                .putInt(Consts.PREFS_APP_CURRENT_VERSION, versionCode)
                .commit();
    }

    public int readCurrentAppVersion() {
        return sharedPreferences.getInt(Consts.PREFS_APP_CURRENT_VERSION, 0);
    }

    /**
     * True only when the installed version is greater than the stored one. With nothing stored the
     * default is 0, so any positive version counts as updated. Right after writeCurrentAppVersion
     * the result is false for the same version.
     */
    public boolean isAppUpdated() {
        return (versionCode > readCurrentAppVersion());
    }

    private SharedPreferences.Editor getEditor() {
        return sharedPreferences.edit();
    }
}
