package com.dorbenex.football.worldcup.tab.home.stadiums;

/**
 * Enumeration that includes:
 * <ul>
 * <li> {@link #NEW_STADIUM}
 * <li> {@link #RENOVATED}
 * </ul>
 * To represent new or renovated stadium.
 *
 */
public enum StadiumType {
	/**
	 * Only two kinds; StadiumFragment shows any value other than NEW_STADIUM as renovated.
	 */
	NEW_STADIUM, RENOVATED
}
