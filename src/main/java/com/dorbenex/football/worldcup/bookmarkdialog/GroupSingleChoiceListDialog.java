/*
 * Shows the groups, through GroupSingleChoiceListAdapter, as a titled single-choice list. A tap
 * asks the BookmarkDialogsSupporter to add a one-group standings-and-matches tab named after the
 * tapped group. The adapter and supporter come from the constructor, and the retained instance
 * keeps them across configuration changes. If the fragment is re-created through the no-argument
 * constructor the supporter is missing, and onCreate closes it before it is shown.
 */
package com.dorbenex.football.worldcup.bookmarkdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.TabType;
import com.dorbenex.football.worldcup.data.model.object.BaseObject;
import com.dorbenex.football.worldcup.data.model.object.DialogGroupObject;

import java.util.List;

public class GroupSingleChoiceListDialog extends SherlockDialogFragment {
    public final static boolean DEBUG = false;
    public static final String TAG = "GroupSingleChoiceListDialog";

    private GroupSingleChoiceListAdapter listAdapter;

    private BookmarkDialogsSupporter bookmarkDialogsSupporter;

    /**
     * The framework re-creates a shown dialog with this constructor after the process was killed;
     * the fields the other constructor sets are gone then, so onCreate closes it.
     */
    public GroupSingleChoiceListDialog() {
    }

    public GroupSingleChoiceListDialog(LayoutInflater layoutInflater,
            BookmarkDialogsSupporter bookmarkDialogsSupporter, List<DialogGroupObject> sortedGroupWrapperList) {
        this.bookmarkDialogsSupporter = bookmarkDialogsSupporter;

        // Built here rather than in onCreateDialog, so the same adapter is reused each time the
        // retained fragment builds its dialog.
        listAdapter = new GroupSingleChoiceListAdapter(layoutInflater, sortedGroupWrapperList);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());
        builder.setTitle(R.string.bookmark_dialog_group_panel_title);

        builder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                ListView lv = alertDialog.getListView();

                // which is the tapped row's position; the adapter returns the DialogGroupObject
                // stored there.
                Object item = lv.getItemAtPosition(which);

                // is just for sanity check
                if (item instanceof BaseObject) {
                    // notify listener of clicked item
                    bookmarkDialogsSupporter.addTab(TabType.ONE_GROUP_STANDINGS_AND_MATCHES,
                            ((BaseObject) item).getName());
                }
            }
        });

        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (bookmarkDialogsSupporter == null) {
            // With showsDialog false, onCreateDialog is never run for this instance that lacks its
            // fields.
            setShowsDialog(false);
            dismiss();
        }
    }

}
