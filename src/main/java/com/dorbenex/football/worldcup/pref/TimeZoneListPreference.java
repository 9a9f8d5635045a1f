/*
 * A two-line list preference whose rows are filled just before its dialog is built. A fresh
 * CustomTimeZoneProvider supplies zone ids as stored values, zone names as titles and GMT offsets
 * as subtitles.
 */
package com.dorbenex.football.worldcup.pref;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

public class TimeZoneListPreference extends TwoLinesListPreference {

	public TimeZoneListPreference(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		CustomTimeZoneProvider customTimeZoneProvider = new CustomTimeZoneProvider(
				getContext());
		// One size, taken from the GMT list, sizes all three arrays, so row i of the dialog pairs
		// value i, name i and offset i.
		int size = customTimeZoneProvider.getGmtNumbers().size();
		setEntryValues(customTimeZoneProvider.getZoneIds().toArray(
				new CharSequence[size]));
		setEntries(customTimeZoneProvider.getZoneNames().toArray(
				new CharSequence[size]));
		setEntriesSubtitles(customTimeZoneProvider.getGmtNumbers().toArray(
				new CharSequence[size]));
		// The entries must be set before the superclass builds the dialog from them.
		super.onPrepareDialogBuilder(builder);
	}
}
