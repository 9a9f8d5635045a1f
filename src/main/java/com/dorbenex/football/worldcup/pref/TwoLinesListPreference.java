/*
 * Replaces the list preference's dialog content with a two-line adapter: titles come from the
 * entries, subtitles come from an array set separately, and the current value's index marks the
 * checked row. A tap stores the matching entry value if the change listener accepts it, and closes
 * the dialog at once.
 */
package com.dorbenex.football.worldcup.pref;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorbenex.football.worldcup.R;

/**
 * A list preference whose dialog shows each entry with a subtitle under it; a tap chooses the
 * entry and closes the dialog.
 */
public class TwoLinesListPreference extends ListPreference {

	/**
	 * Must be set before the dialog opens and hold at least as many items as the entries, because
	 * getView indexes it by row position.
	 */
	private CharSequence[] entriesSubtitles;

	public TwoLinesListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEntriesSubtitles(CharSequence[] entriesSubtitles) {
		this.entriesSubtitles = entriesSubtitles;
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		final CharSequence[] entryValues = getEntryValues();
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.two_lines_list_item,
				android.R.id.text1, getEntries()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The base adapter fills text1 with the entry at this position, and the subtitle
				// at the same position goes into text2.
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(android.R.id.text2)).setText(entriesSubtitles[position]);
				return row;
			}
		};
		// findIndexOfValue gives -1 when the stored value is not among the entry values, and then
		// no row is checked.
		builder.setSingleChoiceItems(adapter, findIndexOfValue(getValue()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String value = entryValues[which].toString();
				// If the listener returns false, the old value stays, but the dialog still closes
				// below.
				if (callChangeListener(value)) {
					setValue(value);
				}
				dialog.dismiss();
			}
		});
		// There is no OK button, because the choice is saved from the row tap itself.
		builder.setPositiveButton(null, null);
	}
}
