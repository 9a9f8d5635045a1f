/*
 * Asks the user to confirm adding one tab and, on OK, passes the tab's type and defining name to
 * the BookmarkDialogsSupporter given at construction. The constructor builds the message text at
 * once; onCreateDialog only sets that message and wires the buttons. The instance is retained so
 * those constructor-set fields survive configuration changes. After a re-creation through the
 * no-argument constructor the supporter is null, and onCreate closes the dialog instead.
 */
package com.dorbenex.football.worldcup.bookmarkdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.TabType;
import com.dorbenex.football.worldcup.data.model.object.ObjectMaps;

public class AddTabDialog extends SherlockDialogFragment {
    public static final String TAG = "AddTabDialog";

    /**
     * Built once by prepareMessage; empty for any tab type other than TEAM_MATCHES.
     */
    private String message;

    private TabType tabType;
    private String definingName;
    private BookmarkDialogsSupporter bookmarkDialogsSupporter;
    /**
     * Initialised at declaration, so it is ready before the constructor body calls prepareMessage.
     */
    private ObjectMaps objectMaps = ObjectMaps.getInstance();
    private Resources resources;

    /**
     * The framework re-creates a shown dialog with this constructor after the process was killed;
     * the fields the other constructor sets are gone then, so onCreate closes it.
     */
    public AddTabDialog() {
    }

    public AddTabDialog(TabType tabType, String definingName, Resources resources,
            BookmarkDialogsSupporter bookmarkDialogsSupporter) {
        this.tabType = tabType;
        this.definingName = definingName;
        this.resources = resources;
        this.bookmarkDialogsSupporter = bookmarkDialogsSupporter;
        // Must stay after the resources assignment, because prepareMessage reads that field to
        // look up strings.
        prepareMessage(tabType, definingName);
    }

    private void prepareMessage(TabType tabType, String definingName) {
        switch (tabType) {
            case TEAM_MATCHES:
                String teamName = resources.getString(objectMaps.getTeamObject(definingName).getNameResId());
                // definingName is the key for the team in ObjectMaps; with prefix P and team name
                // T the result is "P T ?".
                message = resources.getString(R.string.bookmark_dialog_add_tab_prefix) + " " + teamName
                        + " ?";
                break;
            default:
                // other tab types get an empty dialog message
                message = "";
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());
        builder.setMessage(message)

                .setPositiveButton(R.string.menu_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        bookmarkDialogsSupporter.addTab(tabType, definingName);
                    }
                })

                .setNegativeButton(R.string.menu_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its constructor-set fields, when the activity is re-created
        // for a configuration change.
        setRetainInstance(true);
        if (bookmarkDialogsSupporter == null) {
            setShowsDialog(false);
            dismiss();
        }
    }
}
