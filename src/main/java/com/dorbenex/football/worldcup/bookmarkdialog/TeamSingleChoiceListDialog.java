/*
 * A dialog fragment that lists teams and, when one is tapped, asks the BookmarkDialogsSupporter to
 * add a TEAM_MATCHES tab named after that team. The three-argument constructor supplies the
 * supporter and builds the adapter. onCreate keeps the instance across configuration changes, and
 * onCreateDialog builds an AlertDialog around the adapter. If onCreate finds no supporter, it
 * closes the fragment instead.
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
import com.dorbenex.football.worldcup.data.model.object.TeamObject;

import java.util.List;

public class TeamSingleChoiceListDialog extends SherlockDialogFragment {

    public static final String TAG = "TeamSingleChoiceListDialog";
    public static final boolean DEBUG = false;

    /**
     * Receives the chosen team; it stays null when the no-argument constructor is used.
     */
    private BookmarkDialogsSupporter bookmarkDialogsSupporter;
    private TeamSingleChoiceListAdapter listAdapter;

    /**
     * The framework re-creates a shown dialog with this constructor after the process was killed;
     * the fields the other constructor sets are gone then, so onCreate closes it.
     */
    public TeamSingleChoiceListDialog() {
    }

    public TeamSingleChoiceListDialog(LayoutInflater layoutInflater, BookmarkDialogsSupporter bookmarkDialogsSupporter, List<TeamObject> sortedTeamObjects) {
        this.bookmarkDialogsSupporter = bookmarkDialogsSupporter;
        this.listAdapter = new TeamSingleChoiceListAdapter(layoutInflater, sortedTeamObjects);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());
        builder.setTitle(R.string.bookmark_dialog_team_panel_title);

        // With setAdapter, the adapter's rows form the dialog's list, and tapping a row closes the
        // dialog after the listener runs.
        builder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                ListView listView = alertDialog.getListView();
                // The list view returns the adapter's getItem result for the tapped position.
                Object item = listView.getItemAtPosition(which);

                // Only BaseObject items are acted on, and the new tab is identified by the item's
                // getName().
                if (item instanceof BaseObject) {
                    bookmarkDialogsSupporter.addTab(TabType.TEAM_MATCHES, ((BaseObject) item).getName());
                }
            }
        });

        // Create the AlertDialog from the AlertDialog.Builder
        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retain this fragment across configuration changes
        setRetainInstance(true);
        // With no supporter, a tap could not be delivered. Turning off dialog display before
        // dismiss keeps a dialog from being built around a null adapter.
        if (bookmarkDialogsSupporter == null) {
            setShowsDialog(false);
            dismiss();
        }
    }
}
