package com.dorbenex.football.worldcup.pref;

import android.content.Context;

import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The time zones one can choose, as three lists of one length: the stored values, the names shown
 * and each zone's current offset from GMT. The venues' local time and the device's zone come
 * first, then the regional zones ordered by offset.
 */
public class CustomTimeZoneProvider {

	private final List<String> zoneIds = new ArrayList<String>();
	private final List<String> zoneNames = new ArrayList<String>();
	private final List<String> gmtNumbers = new ArrayList<String>();

	public CustomTimeZoneProvider(Context context) {
		// Every offset uses one instant, so the order and the labels agree even if a daylight
		// saving change falls during construction.
		final long now = System.currentTimeMillis();
		// Entries 0 and 1 are fixed. The three lists must always be added to together so their
		// indices stay aligned.
		zoneIds.add(Consts.PREFS_TIME_ZONE_VALUE_LOCAL);
		zoneNames.add(context.getString(R.string.time_zone_local));
		gmtNumbers.add(context.getString(R.string.time_zone_local_subtitle));

		zoneIds.add(Consts.PREFS_TIME_ZONE_VALUE_DEFAULT);
		zoneNames.add(context.getString(R.string.time_zone_default));
		gmtNumbers.add(gmtNumber(TimeZone.getDefault(), now));

		List<TimeZone> timeZones = new ArrayList<TimeZone>();
		for (String id : TimeZone.getAvailableIDs()) {
			// Region/City ids only; the others repeat them under older names.
			if (id.matches("(Africa|America|Antarctica|Asia|Atlantic|Australia|Europe|Indian|Pacific)/.*")) {
				timeZones.add(TimeZone.getTimeZone(id));
			}
		}
		Collections.sort(timeZones, new Comparator<TimeZone>() {
			@Override
			public int compare(TimeZone lhs, TimeZone rhs) {
				int lhsOffset = lhs.getOffset(now);
				int rhsOffset = rhs.getOffset(now);
				// Ties on offset are broken by id, so the order is total and the same every time.
				return lhsOffset != rhsOffset ? (lhsOffset < rhsOffset ? -1 : 1) : lhs.getID().compareTo(rhs.getID());
			}
		});
		for (TimeZone timeZone : timeZones) {
			zoneIds.add(timeZone.getID());
			zoneNames.add(timeZone.getID().replace('_', ' '));
			gmtNumbers.add(gmtNumber(timeZone, now));
		}
	}

	/**
	 * For example "GMT+05:30".
	 */
	private static String gmtNumber(TimeZone timeZone, long now) {
		// Example: an offset of -12600000 ms is -210 minutes, shown as "GMT-03:30".
		int offsetMinutes = timeZone.getOffset(now) / 60000;
		// Locale.ENGLISH keeps ASCII digits whatever the device language.
		return String.format(Locale.ENGLISH, "GMT%s%02d:%02d", offsetMinutes < 0 ? "-" : "+", Math.abs(offsetMinutes) / 60,
				Math.abs(offsetMinutes) % 60);
	}

	public List<String> getZoneIds() {
		return zoneIds;
	}

	public List<String> getZoneNames() {
		return zoneNames;
	}

	public List<String> getGmtNumbers() {
		return gmtNumbers;
	}
}
