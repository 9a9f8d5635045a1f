/*
 * Runs result refreshes on the IntentService worker thread, letting only the first start request
 * through once processing is set, and passes a main-thread Handler and a manual flag to the
 * application.
 */
package com.dorbenex.football.worldcup;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.dorbenex.football.worldcup.util.Consts;

public class DataRefreshService extends IntentService {
	private static final boolean DEBUG = false;

	public static final String TAG = "ResultRefreshService";

	private WorldCupApp application;
	private Handler handler;
	private boolean processing = false;

	public DataRefreshService() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		application = (WorldCupApp) getApplication();
		// Created in onCreate, which runs on the main thread, so the handler posts work back to
		// that thread.
		handler = new Handler();
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A refresh is already queued or running: mark further requests as no-ops
		if (processing) {
			intent.setAction(Consts.NO_ACTION);
		}
		processing = true;
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent.getAction().equals(Consts.NO_ACTION))
			return;

		// Stays false when the intent has no extras or the key is absent.
		boolean isManual = false;
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			isManual = bundle.getBoolean(Consts.PARAM_SHOW_NETWORK_MESSAGE);
		}

		application.pullAndInsertResults(handler, isManual);
	}
}
