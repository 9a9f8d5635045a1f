package com.dorbenex.football.worldcup;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.dorbenex.football.worldcup.data.DateFunctions;
import com.dorbenex.football.worldcup.data.NoDataException;
import com.dorbenex.football.worldcup.data.ServerClientDataManager;
import com.dorbenex.football.worldcup.data.TournamentProperDataFacade;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.Date;
import java.util.TimeZone;

/**
 * Holds what every screen shares: the data manager that talks to the server, the data facade over
 * the current entities and the date formatting chosen in the preferences.
 */
public class WorldCupApp extends Application {

	private SharedPreferences sharedPreferences;
	private ServerClientDataManager serverClientDataManager;
	private TournamentProperDataFacade dataFacade;
	private DateFunctions dateFunctions;

	/**
	 * Kept in a field: the preferences hold their listeners only weakly.
	 */
	private final SharedPreferences.OnSharedPreferenceChangeListener configurationListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
			// Only these two keys affect date formatting; any other preference change sends no
			// broadcast.
			if (Consts.PREFS_DATE_TYPE.equals(key) || Consts.PREFS_TIME_ZONE.equals(key)) {
				sendBroadcast(new Intent(Consts.ACTION_NEW_CONFIGURATION));
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		sharedPreferences.registerOnSharedPreferenceChangeListener(configurationListener);
		serverClientDataManager = new ServerClientDataManager(getString(R.string.server_host), this);
		// Starts empty and is later filled in place by changeDataFacadeObject, so every holder
		// keeps the same object.
		dataFacade = new TournamentProperDataFacade(null);
		// Needs sharedPreferences to be set above; dateFunctions stays null until this runs.
		setDatesAndTimeZonesObjects();
	}

	/**
	 * Reads back the data saved by an earlier refresh.
	 */
	public void onMainActivityCreated() {
		// Must run before changeDataFacadeObject, which takes whatever entities the manager holds
		// at that moment.
		serverClientDataManager.requestDataFromBase();
		changeDataFacadeObject();
	}

	/**
	 * Points the facade at the data manager's current entities. The facade object stays the same,
	 * so the loaders holding it see the new data on their next load.
	 */
	public void changeDataFacadeObject() {
		dataFacade.setEntities(serverClientDataManager.getEntities());
	}

	public void pullAndInsertResults(Handler handler, boolean isManual) {
		serverClientDataManager.requestDataFromServer(handler, isManual);
	}

	/**
	 * Applies the preferred date type and time zone. The DateFunctions object is changed in place,
	 * so adapters and tabs holding it format with the new settings.
	 */
	public void setDatesAndTimeZonesObjects() {
		// valueOf throws IllegalArgumentException when the stored text names no DateType; MEDIUM
		// applies only when the key is missing.
		DateFunctions.DateType dateType = DateFunctions.DateType.valueOf(sharedPreferences.getString(Consts.PREFS_DATE_TYPE,
				DateFunctions.DateType.MEDIUM.name()));
		String timeZoneId = getTimeZoneId();
		boolean useLocalTime = Consts.PREFS_TIME_ZONE_VALUE_LOCAL.equals(timeZoneId);
		// getTimeZone returns GMT for an id it does not know. For Local the device zone is passed,
		// and useLocalTime lets DateFunctions tell it apart from the device's own choice.
		TimeZone timeZone = useLocalTime ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
		if (dateFunctions == null) {
			dateFunctions = new DateFunctions(dateType, timeZone, useLocalTime);
		} else {
			dateFunctions.setDateTypeAndTimeZone(dateType, timeZone, useLocalTime);
		}
	}

	/**
	 * The preferred zone's id; the device's zone when none is chosen, or "Local" for the venues'
	 * zones.
	 */
	private String getTimeZoneId() {
		String timeZoneId = sharedPreferences.getString(Consts.PREFS_TIME_ZONE, Consts.PREFS_TIME_ZONE_VALUE_DEFAULT);
		// For example, with the default value stored and the device set to Europe/Berlin, this
		// returns "Europe/Berlin".
		return Consts.PREFS_TIME_ZONE_VALUE_DEFAULT.equals(timeZoneId) ? TimeZone.getDefault().getID() : timeZoneId;
	}

	public String getTimeZoneName() {
		String timeZoneId = getTimeZoneId();
		if (Consts.PREFS_TIME_ZONE_VALUE_LOCAL.equals(timeZoneId)) {
			return getString(R.string.time_zone_local);
		}
		// For example, "America/New_York" is shown as "America/New York".
		return timeZoneId.replace('_', ' ');
	}

	public boolean isInternetAvailable() {
		NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active.
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Throws NoDataException until the manager has had one successful contact with the server.
	 */
	public Date getLastUpdateDate() throws NoDataException {
		return serverClientDataManager.getLastUpdate();
	}

	public ServerClientDataManager getServerClientDataManager() {
		return serverClientDataManager;
	}

	public TournamentProperDataFacade getDataFacade() {
		return dataFacade;
	}

	public DateFunctions getDateFunctions() {
		return dateFunctions;
	}
}
