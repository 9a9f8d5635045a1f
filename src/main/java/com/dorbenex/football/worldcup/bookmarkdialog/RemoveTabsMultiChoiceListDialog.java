/*
 * Shows the tab names as a multi-choice list and records each tick in an array that runs parallel
 * to the names. On OK it hands the ticked positions to the supporter, and Cancel closes without
 * any call. The supporter and the names come from the two-argument constructor. onCreate retains
 * the instance and closes a dialog that was created without them.
 */
package com.dorbenex.football.worldcup.bookmarkdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.dorbenex.football.worldcup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's tabs with a check box each; OK removes the checked ones.
 */
public class RemoveTabsMultiChoiceListDialog extends SherlockDialogFragment {
    public static final String TAG = "RemoveTabsMultiChoiceListDialog";

    private BookmarkDialogsSupporter bookmarkDialogsSupporter;
    private List<String> tabNames;
    /**
     * One entry per tab name, at the same index. The dialog reads it for the initial ticks and the
     * click listener writes to it, so the ticks survive a rebuilt dialog of the retained fragment.
     */
    private boolean[] checked;

    /**
     * The framework re-creates a shown dialog with this constructor after the process was killed;
     * the fields the other constructor sets are gone then, so onCreate closes it.
     */
    public RemoveTabsMultiChoiceListDialog() {
    }

    public RemoveTabsMultiChoiceListDialog(BookmarkDialogsSupporter bookmarkDialogsSupporter, List<String> tabNames) {
        this.bookmarkDialogsSupporter = bookmarkDialogsSupporter;
        this.tabNames = tabNames;
        // Every entry starts false, so no tab is ticked when the dialog first opens.
        this.checked = new boolean[tabNames.size()];
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());
        builder.setTitle(R.string.bookmark_dialog_main_panel_remove_tabs)
                .setMultiChoiceItems(tabNames.toArray(new CharSequence[tabNames.size()]), checked,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                checked[which] = isChecked;
                            }
                        })
                .setPositiveButton(R.string.menu_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Positions are gathered by index from 0 upward, so they reach the
                        // supporter in ascending order. Ticks at 0 and 2 of three tabs give [0,
                        // 2]. With nothing ticked, the supporter still gets an empty list.
                        List<Integer> positions = new ArrayList<Integer>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                positions.add(i);
                            }
                        }
                        bookmarkDialogsSupporter.removeTabsAtPos(positions);
                    }
                })
                .setNegativeButton(R.string.menu_cancel, null);
        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the fields set in the constructor survive configuration changes.
        setRetainInstance(true);
        // A null supporter means the no-argument constructor ran. With showsDialog off, the
        // fragment builds no dialog, so onCreateDialog never reads the null tab list before
        // dismiss closes it.
        if (bookmarkDialogsSupporter == null) {
            setShowsDialog(false);
            dismiss();
        }
    }
}
