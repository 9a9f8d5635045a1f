/*
 * Keeps the tournament data in memory, downloads it from the football service and caches it as a
 * JSON file in the app's private storage. A call to requestDataFromServer sends the last stored
 * version as a lower bound and stores the time of the reply. When the reply holds entities, they
 * replace the in-memory copy, are written to the file and the new version is saved.
 * requestDataFromBase fills the same entities field from that file when nothing is loaded yet.
 * Results go to the rest of the app through broadcasts, and short user messages are posted as
 * toasts to a handler the caller supplies.
 */
package com.dorbenex.football.worldcup.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.dorbenex.football.client.ServiceClientImpl;
import com.dorbenex.football.client.restclient.RestCommunicationException;
import com.dorbenex.football.common.service.json.GsonUtil;
import com.dorbenex.football.common.service.model.ClientDeploymentId;
import com.dorbenex.football.common.service.model.ClientPlatform;
import com.dorbenex.football.common.service.model.Entities;
import com.dorbenex.football.common.service.model.GetMatchesResponse;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesRequest;
import com.dorbenex.football.common.service.model.GetTournamentProperEntitiesResponse;
import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.servicedescriptor.DeploymentIds;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.WorldCupApp;
import com.dorbenex.football.worldcup.util.Consts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.List;

public class ServerClientDataManager {
	public static final String TAG = "ServerClientDataManagement";	
	private static final boolean DEBUG = false;
	private final int TOAST_DELAY = 500; 
	
	private WorldCupApp application;
	private Entities entities;
	private SharedPreferences sharedPreferences;
	private String versionGreaterThan;
	private GetTournamentProperEntitiesResponse getTournamentProperEntitiesResponse;
	private boolean dataAvailable = false;
	
	private Date lastUpdateDate;
	
	private ServiceClientImpl service;	
	
	/**
	 * Uses the installed app's version name in the client deployment id, falling back to "0.0"
	 * when the package lookup fails, then restores the stored data version and last update time
	 * from the default shared preferences.
	 */
	public ServerClientDataManager(final String hostName, final WorldCupApp application) {
		this.application = application;		
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
		
		String appVersion = "0.0";
		try {
			appVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			Log.e(TAG, "NameNotFoundException", e);
		}

		service = new ServiceClientImpl.Builder()
		.withHost(hostName)
		.withDeploymentId(DeploymentIds.WORLD_CUP)
		.withClientDeploymentId(new ClientDeploymentId(appVersion, ClientPlatform.GOOGLE))
		.withUseServicePrefix(true)
		.build();
		
		versionGreaterThan = sharedPreferences.getString(Consts.PREFS_VERSION_GREATER_THAN, "");

		setLastDataUpdate();
		
		// An empty string is the default when no version has been stored; turning it into null
		// makes the first request carry no version bound.
		if (versionGreaterThan.equals("")) {
			versionGreaterThan = null;
		}
	}
	
	/**
	 * A stored 0 is also the default for a missing key, so it counts as never updated and gives
	 * null, which makes getLastUpdate throw NoDataException.
	 */
	public void setLastDataUpdate() {
		final long lastUpdatePrefs = sharedPreferences.getLong(Consts.PREFS_LAST_DATA_UPDATE, 0);
		if (lastUpdatePrefs != 0) {
			lastUpdateDate = new Date(lastUpdatePrefs);
		} else {
			lastUpdateDate = null;
		}
	}
	
	/**
	 * Only the in-memory value is cleared, so the next requestDataFromServer sends null while the
	 * stored preference keeps its old value until a later successful download writes a new one.
	 */
	public void setVersionGreaterThanAsNull() {
		versionGreaterThan = null;
	}
		
	/**
	 * Makes a blocking network call and returns the server's list, or null when offline or on a
	 * communication error; either failure always posts a toast, since there is no showMessage flag
	 * here.
	 */
	public List<Match> requestMatchDetails(final List<Match> requestedMatches, final Handler UIThreadHandler) {
		List<Match> matches = null;
		if (application.isInternetAvailable()) {
			try {				
				final GetMatchesResponse matchesResponse = service.getMatches(requestedMatches);
				matches = matchesResponse.getMatches();
			} catch (final RestCommunicationException e) {
				UIThreadHandler.post(new ToastMaker(R.string.info_cant_pull_data));
				Log.e(TAG, "RestCommunicationException", e);
			}
		} else {
			UIThreadHandler.post(new ToastMaker(R.string.info_no_internet_connection));
		}
		return matches;
	}
	
	/**
	 * Downloads data from server
	 * 
	 * @param showMessage if true, then messages for user are shown
	 * 
	 */
	public void requestDataFromServer(final Handler UIThreadHandler, final boolean showMessage) {
		try {
			if (application.isInternetAvailable()) {				
				final GetTournamentProperEntitiesRequest getTournamentProperEntitiesRequest = new GetTournamentProperEntitiesRequest();
				getTournamentProperEntitiesRequest.setVersionGreaterThan(versionGreaterThan);
	
				getTournamentProperEntitiesResponse = service.getTournamentProperEntities(getTournamentProperEntitiesRequest);
				// The time is stored and broadcast as soon as the server answers, before the
				// entities are checked, so a reply without new entities still advances the last
				// update. The same Date object is reused, so anyone holding the reference from
				// getLastUpdate sees it change.
				if (lastUpdateDate != null) {
					lastUpdateDate.setTime(System.currentTimeMillis());
				} else {	
					lastUpdateDate = new Date();
				}
				final SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putLong(Consts.PREFS_LAST_DATA_UPDATE, lastUpdateDate.getTime());
				editor.commit();
				application.sendBroadcast(new Intent(Consts.ACTION_NEW_LAST_UPDATE));
				
				// A reply with null entities is treated as no new data: the cached entities and
				// version stay as they were.
				if (getTournamentProperEntitiesResponse.getEntities() != null) {
					entities = getTournamentProperEntitiesResponse.getEntities();
					versionGreaterThan = entities.getVersion();
	
					dataAvailable = true;
					// If saving throws IOException, control goes to the handler below and skips
					// the version preference and the ACTION_NEW_DATA broadcast, although entities
					// and dataAvailable have already been set in memory.
					saveDataToBase();
					// The version is stored only once the file holds its data, so after a failed
					// save the next start asks the server for it again.
					editor.putString(Consts.PREFS_VERSION_GREATER_THAN, versionGreaterThan);
					editor.commit();
					application.sendBroadcast(new Intent(Consts.ACTION_NEW_DATA));
	
					if(showMessage) {
						UIThreadHandler.post(new ToastMaker(R.string.info_new_data_downloaded));
					}
				} else {
					if(showMessage) {
						UIThreadHandler.post(new ToastMaker(R.string.info_no_new_data_on_server));
					}
				}
			} else {
				if(showMessage) {
					UIThreadHandler.post(new ToastMaker(R.string.info_no_internet_connection));
				}
			}
		} catch (final RestCommunicationException e) {
			Log.e(TAG, "RestCommunicationException", e);
			if(showMessage) {
				UIThreadHandler.post(new ToastMaker(R.string.info_cant_pull_data));
			}
		} catch (final IOException e) {
			Log.e(TAG, "IOException", e);
			if(showMessage) {
				UIThreadHandler.post(new ToastMaker(R.string.info_cant_save_data));
			}
		}
	}

	/**
	 * Posted to the caller's handler so the toast is built and shown on that handler's thread
	 * rather than on the thread doing the network work.
	 */
	private class ToastMaker implements Runnable {
		private int strResId;
		
		public ToastMaker(int strResId) {
			this.strResId = strResId;
		}
		
		@Override
		public void run() {
			final Toast toast = Toast.makeText(application,strResId, Toast.LENGTH_SHORT);
			toast.show();		
		}
		
	}
	
	/**
	 * Reads the file only when nothing is loaded yet, so it never replaces freshly downloaded
	 * data. An empty file, or one that can't be opened (IOException), leaves dataAvailable false.
	 */
	public void requestDataFromBase() {
		if (!dataAvailable) {
			String jsonString;
			try {
				jsonString = readJsonDataFromFile();
				//json ready for deserialization
				if(jsonString != null && !jsonString.equals("")) {
					entities = deserialize(jsonString);
					dataAvailable = true;
				}
			} catch (final IOException e) {
				e.printStackTrace();
				Log.d(TAG, "IOException, can't read from local database (file)");
			}
		}
	}

	public Entities getEntities() {
		return entities;
	}
	
	/**
	 * Returns the live field, not a copy.
	 */
	public Date getLastUpdate() throws NoDataException {
		if (lastUpdateDate == null) {
			throw new NoDataException();
		} else {
			return lastUpdateDate;
		}
	}
	
	private void saveDataToBase() throws IOException {
		saveJsonDataToFile(serialize(entities));
	}
	
	/**
	 * Lines are joined back with "\n", so the text ends with a newline; JSON ignores this
	 * whitespace, so the pretty-printed file parses as written.
	 */
	private String readJsonDataFromFile() throws IOException {
	    String line = null;
		final StringBuffer outStringBuf = new StringBuffer();
	    final FileInputStream fIn = application.openFileInput(Consts.JSON_BASE_FILENAME);
	    final InputStreamReader isr = new InputStreamReader (fIn);
	    final BufferedReader inBuff = new BufferedReader (isr);
	    while ((line = inBuff.readLine())!= null) {
	    	outStringBuf.append(line);
	    	outStringBuf.append("\n");
	    }
	    inBuff.close();
	    return outStringBuf.toString();
	}
	
	/**
	 * MODE_PRIVATE replaces any earlier contents, and the writer is closed in finally even when
	 * the write fails.
	 */
	public void saveJsonDataToFile(final String jsonStr) throws IOException {
		final FileOutputStream fOut = application.openFileOutput(Consts.JSON_BASE_FILENAME, Context.MODE_PRIVATE);
		final OutputStreamWriter osw = new OutputStreamWriter(fOut);
		try {
			osw.write(jsonStr);
			osw.flush();
		} finally {
			osw.close();
		}
	}
	
	/**
	 * Performs file system check to verify if database file already exists.
	 */

	public boolean isDataBaseFileExists() {
		// Looks in the app files directory that openFileInput and openFileOutput use, so this is
		// true once saveJsonDataToFile has created the file.
		final File file = new File(application.getFilesDir() + File.separator + Consts.JSON_BASE_FILENAME);
		return file.exists();
	}
	
	/**
	 * Pretty printing is added only when writing; deserialize uses the same GsonUtil builder, so
	 * field mapping matches both ways.
	 */
	private String serialize(final Object object) { 
		return new GsonUtil().getGsonBuilder().setPrettyPrinting().create().toJson(object);
	}
	
	private Entities deserialize(final String jsonStr) { 
		return new GsonUtil().getGsonBuilder().create().fromJson(jsonStr, Entities.class);
	}
}
