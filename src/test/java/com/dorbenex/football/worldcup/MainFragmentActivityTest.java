/*
 * Checks the main activity's startup screen, buttons and menu items under Robolectric: the action
 * bar tabs, the ad slot and the premium flag, the screen opened on the first start, and the
 * intents fired by share, rate, social, newsletter and preference buttons. Started activities are
 * read from the activity's shadow one at a time in order, so tests first drain the intent from the
 * first-start screen before clicking anything.
 */
package com.dorbenex.football.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.football.worldcup.pref.PrefsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainFragmentActivityTest extends AppTestSupport {

	@Test
	public void startsOnTheHomeTabWithThePlusTabAndTheAdPlaceholder() {
		MainFragmentActivity activity = startMain();
		// At start there are two tabs: the home tab, selected, and the plus tab.
		assertEquals(2, activity.getSupportActionBar().getTabCount());
		assertEquals(string(R.string.tab_name_static_home), activity.getSupportActionBar().getSelectedTab().getText());
		assertEquals(string(R.string.tab_name_add), activity.getSupportActionBar().getTabAt(1).getText());
		ViewGroup root = (ViewGroup) activity.findViewById(R.id.layoutRoot);
		// The ad placeholder is the last child of layoutRoot and its text begins with "Ad"; the
		// premium test expects layoutRoot to keep a single child.
		assertTrue(((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString().startsWith("Ad"));
	}

	@Test
	public void storesThePremiumStateThatBillingAnswers() {
		startMain();
		// The premium state is stored under "pState" as the hash code of "false" or "true"; 0 is
		// what getInt returns when nothing was stored.
		assertEquals("false".hashCode(), preferences().getInt("pState", 0));
	}

	@Test
	public void showsNoAdToAPremiumUser() {
		// Storing the hash of "true" before the start marks the user as premium, so no ad view is
		// added to layoutRoot.
		preferences().edit().putInt("pState", "true".hashCode()).commit();
		MainFragmentActivity activity = startMain();
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layoutRoot)).getChildCount());
	}

	@Test
	public void moreAppsOpensOnTheFirstStartOnly() {
		MainFragmentActivity first = startMain();
		// The first start on fresh preferences opens MoreAppsActivity; a second start in the same
		// test opens nothing.
		assertEquals(MoreAppsActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		MainFragmentActivity second = startMain();
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void shareOffersTheStoreLink() {
		MainFragmentActivity activity = startMain();
		// Drains the MoreAppsActivity intent from the first start so the next started activity is
		// the share chooser.
		shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).clickMenuItem(R.id.menu_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser wraps the share intent in EXTRA_INTENT; its text must end with the app's
		// store link.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.dorbenex.football.worldcup"));
	}

	@Test
	public void rateAppGooglePlusAndNewsletterFireTheirViewIntents() {
		MainFragmentActivity activity = startMain();
		shadowOf(activity).getNextStartedActivity();
		activity.findViewById(R.id.rateAppBtn).performClick();
		assertEquals("market://details?id=com.dorbenex.football.worldcup", viewed(activity));
		// Clicking rateAppBtn also sets ratedApp in preferences.
		assertTrue(preferences().getBoolean("ratedApp", false));
		activity.findViewById(R.id.googlePlusBtn).performClick();
		assertTrue(viewed(activity).startsWith("https://plus.google.com/"));
		activity.findViewById(R.id.newsletterBtn).performClick();
		assertTrue(viewed(activity).startsWith("https://my.sendinblue.com/"));
	}

	@Test
	public void facebookOpensTheAppAndElseItsWebPage() {
		// With checkActivities(true), starting an intent that nothing resolves fails, so what
		// facebookBtn opens depends on which URIs canView registered.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String app = "fb://page/YOUR_PAGE_ID";
		String webPage = "http://www.facebook.com/examplepage";
		// At first only the web page resolves, so the click falls back to it; once the app URI
		// also resolves, the same button opens the app URI.
		canView(webPage);
		MainFragmentActivity activity = startMain();
		activity.findViewById(R.id.facebookBtn).performClick();
		assertEquals(webPage, viewed(activity));

		canView(app);
		activity.findViewById(R.id.facebookBtn).performClick();
		assertEquals(app, viewed(activity));
	}

	@Test
	public void preferencesAndTimeZoneButtonsOpenThePreferences() {
		MainFragmentActivity activity = startMain();
		shadowOf(activity).getNextStartedActivity();
		activity.findViewById(R.id.preferencesBtn).performClick();
		Intent preferences = shadowOf(activity).getNextStartedActivity();
		assertEquals(PrefsActivity.class.getName(), preferences.getComponent().getClassName());
		// Both buttons open PrefsActivity; showTimeZones is false for preferencesBtn and true for
		// timeZoneBtn.
		assertFalse(preferences.getBooleanExtra("showTimeZones", false));
		activity.findViewById(R.id.timeZoneBtn).performClick();
		Intent timeZones = shadowOf(activity).getNextStartedActivity();
		assertEquals(PrefsActivity.class.getName(), timeZones.getComponent().getClassName());
		assertTrue(timeZones.getBooleanExtra("showTimeZones", false));
	}

	/**
	 * Takes the next started activity, asserts it is ACTION_VIEW and returns its data URI; each
	 * call consumes one intent, so calls must follow the clicks in order.
	 */
	private static String viewed(MainFragmentActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/**
	 * Registers a made-up viewer activity for an ACTION_VIEW intent on this URI, so the package
	 * manager resolves such intents.
	 */
	private static void canView(String uri) {
		ResolveInfo resolveInfo = new ResolveInfo();
		resolveInfo.activityInfo = new ActivityInfo();
		resolveInfo.activityInfo.packageName = "viewer";
		resolveInfo.activityInfo.name = "viewer.View";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), resolveInfo);
	}
}
