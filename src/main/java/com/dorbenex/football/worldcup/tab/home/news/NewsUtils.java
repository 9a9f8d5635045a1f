/*
 * Groups three enums for the news screens: feed languages carrying fixed integer codes, news
 * editions, and news tab kinds.
 */
package com.dorbenex.football.worldcup.tab.home.news;

/**
 * List of constants for news fragment use.
 */
public class NewsUtils {

	public enum Language {
		EN(0), FR(1), DE(2), ES(3), AR(4);

		private final int value;

		private Language(int value) {
			this.value = value;
		}

		/**
		 * Maps a code back to its Language by an explicit switch, so 3 gives ES; any code outside
		 * 0 to 4 falls through and yields null, which callers must check.
		 */
		public static Language fromInt(int x) {
			Language result = null;
			switch (x) {
			case 0:
				result = EN;
				break;
			case 1:
				result = FR;
				break;
			case 2:
				result = DE;
				break;
			case 3:
				result = ES;
				break;
			case 4:
				result = AR;
				break;
			}
			return result;
		}

		public int getValue() {
			return value;
		}
	}

	public enum NewsType {
		WC_2018, WC_2022
	}

	public enum NewsTabType {
		NEWS, VIDEOS, PHOTOS
	}
}
