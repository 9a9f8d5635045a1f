/*
 * Collects the string constants shared across the app: broadcast action names, bundle and intent
 * extra keys, SharedPreferences keys and values, and a base file name. Senders and receivers match
 * only on these string values, so changing a value here changes what existing broadcasts, bundles
 * and stored preferences line up with.
 */
package com.dorbenex.football.worldcup.util;

public class Consts {
	/**
	 * Action names are prefixed with the package name so they stay distinct from actions of other
	 * apps.
	 */
	private static final String APP_PACKAGE = "com.dorbenex.football.worldcup";
	
	/* Action(s) */
	public static final String ACTION_NEW_LAST_UPDATE = APP_PACKAGE + ".NEW_LAST_UPDATE";
	/**
	 * TeamMatchesModelLoader registers its receiver for this action and reloads when it arrives;
	 * the value's suffix differs from the constant's name, and it is the value that matches.
	 */
	public static final String ACTION_RELOAD_VIEWS = APP_PACKAGE + ".NEW_RELOAD_VIEWS";
	public static final String ACTION_NEW_DATA = APP_PACKAGE + ".NEW_DATA";
	public static final String ACTION_NEW_CONFIGURATION  = APP_PACKAGE + ".NEW_CONFIGURATION";
	public static final String ACTION_REFRESH_RESULTS  = APP_PACKAGE + ".DATA_REFRESH_SERVICE";
	public static final String ACTION_ADD_TAB  = APP_PACKAGE + ".ADD_TAB";
	public static final String ACTION_SELECT_STADIUM_TAB  = APP_PACKAGE + ".SELECT_STADIUM_TABM";
	public static final String NO_ACTION = APP_PACKAGE + ".NO_ACTION";
	public static final String ACTION_CHANGE_SUBSCRIPTION_DISPLAY = APP_PACKAGE + ".CHANGE_SUBSCRIPTION_DISPLA";
	public static final String ACTION_REFRESH_MATCH_DETAILS = APP_PACKAGE + ".REFRESH_MATCH_DETAILS";
	public static final String ACTION_REFRESH_NEWS = APP_PACKAGE + ".REFRESH_NEWS";
	
	/* Parameters */
	public static final String PARAM_PREMIUM_SUBSCRIPTION_CHANGE  = "premiumSubscription";
	public static final String PARAM_STADIUM_CITY  = "stadiumInfo";
	public static final String PARAM_TAB_TYPE  = "tabType";
	/**
	 * Key under which the team matches fragment's arguments carry the team name that
	 * TeamMatchesModelLoader reads.
	 */
	public static final String PARAM_DEFINING_NAME  = "definingName";
	public static final String PARAM_URL_TO_OPEN  = "urlToOpen";
	public static final String PARAM_NEWS_TYPE  = "newsType";
	public static final String PARAM_SHOW_NETWORK_MESSAGE  = "showNetworkMessage";
	public static final String PARAM_NEWS_LANGUAGE  = "newsLanguage";
	public static final String PARAM_NEWS_WORLD_CUP_NUMBER  = "newsWorldCupNumber";
	public static final String PARAM_SHOW_TIME_ZONES  = "showTimeZones";
	public static final String PARAM_MATCH_ID = "matchId";

	/* Shared Preferences */
	public static final String PREFS_REFRESH_FREQUENCY = "refreshFrequency";
	/**
	 * Preference keys name values already saved on the device, so renaming one leaves its stored
	 * value unreachable.
	 */
	public static final String PREFS_PREMIUM = "pState";
	public static final String PREFS_LAST_DATA_UPDATE = "lastUpdate";
	public static final String PREFS_REFRESH_AT_START = "refreshAtStart";
	public static final String PREFS_DATE_TYPE = "dateType";
	public static final String PREFS_TAB_LIST_PROPER_TOURNAMENT = "tabListProperTournament";
	public static final String PREFS_VERSION_CODE  = "versionCode";
	public static final String PREFS_APP_CURRENT_VERSION  = "appCurrentVersion";
	public static final String PREFS_VERSION_GREATER_THAN  = "versionGreaterThan";
	public static final String PREFS_NEWSLETTER_DIALOG_SHOWN = "newsletterDialogShown";
	public static final String PREFS_FIRST_RUN = "firstRun";
	public static final String PREFS_TIME_ZONE = "timeZone";
	/**
	 * These two are values stored under PREFS_TIME_ZONE, not keys.
	 */
	public static final String PREFS_TIME_ZONE_VALUE_LOCAL = "Local";
	public static final String PREFS_TIME_ZONE_VALUE_DEFAULT = "Default";
	public static final String PREFS_NEWS_LANGUAGE_NUMBER = "newsLanguageNumber";
	public static final String PREFS_RATED_APP = "ratedApp";
	public static final String PREFS_MORE_APPS_SHOWN = "moreAppsShown";
	public static final String PREFS_MATCH_DETAILS_TIP = "detailsTip";

	/* Other */
	public static final String JSON_BASE_FILENAME = "proper_tournament_json_base";
}
