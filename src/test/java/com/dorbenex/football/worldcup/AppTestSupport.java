/*
 * Base class for the app-level Robolectric tests: it starts the DataServer and FeedServer stubs
 * before every test and stops them after, and gives subclasses helpers to launch the main
 * activity, hand over queued service starts, read preferences, strings and the latest toast, and
 * poll for a condition. Tests usually call startMain, then deliverServices, then waitUntil,
 * because refreshes run only when delivered and loaders finish on other threads.
 */
package com.dorbenex.football.worldcup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.DataServer;
import stubs.FeedServer;
import stubs.StartApp;

/**
 * Runs the app in Robolectric with the stand-in servers of stubs/ up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	@Before
	public void startServers() throws Exception {
		DataServer.start();
		FeedServer.start();
	}

	@After
	public void stopServers() {
		DataServer.stop();
		FeedServer.stop();
	}

	protected static MainFragmentActivity startMain() {
		MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		// setup() drives the activity to resumed, but work posted to the main looper during
		// startup runs only when the looper is idled here.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/** Delivers the refreshes the app has asked for so far, as the OS would. */
	protected static List<Intent> deliverServices() throws Exception {
		return StartApp.deliverStartedServices();
	}

	protected static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	protected static String latestToast() {
		Toast toast = ShadowToast.getLatestToast();
		// Gives null when no toast has been shown yet, so tests can assert that a step stayed
		// silent.
		return toast == null ? null : ShadowToast.getTextOfLatestToast();
	}

	protected static String string(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}

	/** Lets the main thread and the loaders' threads work until the condition holds. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Up to 1000 rounds with a 10 ms sleep, about ten seconds; each round idles the main
		// looper first so results posted from the loaders' threads are handled before the
		// condition is checked.
		for (int i = 0; i < 1000; i++) {
			shadowOf(getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
