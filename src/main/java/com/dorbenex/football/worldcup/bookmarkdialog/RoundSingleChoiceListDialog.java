/*
 * Round submenu: a list of six one-line entries, group stage through final, each tied to a round
 * TabType. A tap on a ListItem passes its TabType to BookmarkDialogsSupporter.handleClick. The
 * list is built once in the constructor and wrapped in a new SingleChoiceListAdapter each time the
 * dialog is created. The retained instance keeps the list and the supporter across configuration
 * changes, and a re-created instance without them closes itself in onCreate.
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
import com.dorbenex.football.worldcup.bookmarkdialog.ListItemDefinitions.Item;

import java.util.ArrayList;
import java.util.List;

public class RoundSingleChoiceListDialog extends SherlockDialogFragment {
    public final static boolean DEBUG = false;
    public static final String TAG = "RoundSingleChoiceListDialog";

    private List<Item> itemList;

    private LayoutInflater layoutInflater;
    private BookmarkDialogsSupporter bookmarkDialogsSupporter;

    /**
     * The framework re-creates a shown dialog with this constructor after the process was killed;
     * the fields the other constructor sets are gone then, so onCreate closes it.
     */
    public RoundSingleChoiceListDialog() {
    }

    public RoundSingleChoiceListDialog(LayoutInflater layoutInflater,
            BookmarkDialogsSupporter bookmarkDialogsSupporter) {
        this.layoutInflater = layoutInflater;
        this.bookmarkDialogsSupporter = bookmarkDialogsSupporter;

        itemList = generateItemList();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());
        builder.setTitle(R.string.bookmark_dialog_round_panel_title);

        SingleChoiceListAdapter listAdapter = new SingleChoiceListAdapter(layoutInflater, itemList);

        builder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                ListView lv = alertDialog.getListView();

                Object item = lv.getItemAtPosition(which);

                // Every entry built here is a ListItem, so this only filters out items of any
                // other type.
                if (item instanceof ListItem) {
                    // notify listener of clicked item
                    bookmarkDialogsSupporter.handleClick(((ListItem) item).getTabType());
                }
            }
        });

        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its fields, across configuration changes.
        setRetainInstance(true);
        if (bookmarkDialogsSupporter == null) {
            setShowsDialog(false);
            // The supporter is null after the no-argument constructor; showsDialog false keeps
            // onCreateDialog from running, so no list or listener is built around the missing
            // fields.
            dismiss();
        }
    }

    /**
     * Entries run from group stage through round of 16, quarter-finals, semi-finals and third
     * place to final; index 4, for example, holds ROUND_THIRD_PLACE_MATCH.
     */
    private List<Item> generateItemList() {
        List<Item> items = new ArrayList<Item>();

        items.add(new ListItem(R.string.bookmark_dialog_round_panel_group_stage,
                TabType.ROUND_GROUP_STAGE_MATCHES));

        items.add(new ListItem(R.string.bookmark_dialog_round_panel_round_of_16,
                TabType.ROUND_OF_16_MATCHES));

        items.add(new ListItem(R.string.bookmark_dialog_round_panel_quarter_finals,
                TabType.ROUND_QUARTER_FINALS_MATCHES));

        items.add(new ListItem(R.string.bookmark_dialog_round_panel_semi_finals,
                TabType.ROUND_SEMI_FINALS_MATCHES));

        items.add(new ListItem(R.string.bookmark_dialog_round_panel_third_place, TabType.ROUND_THIRD_PLACE_MATCH));

        items.add(new ListItem(R.string.bookmark_dialog_round_panel_final, TabType.ROUND_FINAL_MATCH));

        return items;
    }
}
