/*
 * Top-level bookmark menu: a fixed list of two coloured section headers and six tappable two-line
 * entries, built once in the constructor. A tap on a TwoLineListItem passes its TabType to
 * BookmarkDialogsSupporter.handleClick, and taps on headers do nothing. Each onCreateDialog wraps
 * the list in a new SingleChoiceListAdapter. Retaining the instance keeps the list and supporter
 * across configuration changes, and an instance re-created without them closes itself in onCreate.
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

public class MainBookmarkSingleChoiceListDialog extends SherlockDialogFragment {
    private static final boolean DEBUG = false;
    public static final String TAG = "MainBookmarkSingleChoiceListDialog";

    private List<Item> itemList;

    private LayoutInflater layoutInflater;
    private BookmarkDialogsSupporter bookmarkDialogsSupporter;

    /**
     * The framework re-creates a shown dialog with this constructor after the process was killed;
     * the fields the other constructor sets are gone then, so onCreate closes it.
     */
    public MainBookmarkSingleChoiceListDialog() {
    }

    public MainBookmarkSingleChoiceListDialog(LayoutInflater layoutInflater,
            BookmarkDialogsSupporter bookmarkDialogsSupporter) {
        this.layoutInflater = layoutInflater;
        this.bookmarkDialogsSupporter = bookmarkDialogsSupporter;

        itemList = generateItemList();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());
        builder.setTitle(R.string.bookmark_dialog_main_panel_title);

        // A new adapter is made for each built dialog, over the same itemList.
        SingleChoiceListAdapter listAdapter = new SingleChoiceListAdapter(layoutInflater, itemList);

        builder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                // The listener receives a DialogInterface, so it casts back to AlertDialog to
                // reach its ListView.
                ListView lv = alertDialog.getListView();

                // Header rows are HeaderItems, so they fail the check below and are ignored even
                // though they are enabled.
                Object item = lv.getItemAtPosition(which);

                if (item instanceof TwoLineListItem) {
                    // notify listener of clicked item
                    bookmarkDialogsSupporter.handleClick(((TwoLineListItem) item).getTabType());
                }
            }
        });

        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its inflater, supporter and item list, when the activity is
        // re-created for a configuration change.
        setRetainInstance(true);
        if (bookmarkDialogsSupporter == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    /**
     * Builds, in order: green add header; team, all matches, group, all groups and round entries;
     * red remove header; then the remove-tabs entry, so indices 0 and 6 are headers. The add
     * entries alternate between the lighter and light green drawables, and the team, group, round
     * and remove-tabs entries get a right arrow.
     */
    private List<Item> generateItemList() {
        List<Item> items = new ArrayList<Item>();

        // withBackgroundColorResId returns the same HeaderItem, so the chained call still adds the
        // header itself.
        items.add(new HeaderItem(R.string.bookmark_dialog_main_panel_header_add)
                .withBackgroundColorResId(R.color.green));

        items.add(new TwoLineListItem(R.string.bookmark_dialog_main_panel_team,
                R.string.bookmark_dialog_main_panel_team_desc, TabType.TEAM_MATCHES)
                .withShowRightArrow(true)
                .withBackgroundDrawableResId(R.drawable.clickable_lighter_green_to_green));

        items.add(new TwoLineListItem(R.string.bookmark_dialog_main_panel_all_matches,
                R.string.bookmark_dialog_main_panel_all_matches_desc, TabType.ALL_MATCHES)
                .withBackgroundDrawableResId(R.drawable.clickable_light_green_to_green));

        items.add(new TwoLineListItem(R.string.bookmark_dialog_main_panel_group,
                R.string.bookmark_dialog_main_panel_group_desc, TabType.ONE_GROUP_STANDINGS_AND_MATCHES)
                .withShowRightArrow(true)
                .withBackgroundDrawableResId(R.drawable.clickable_lighter_green_to_green));

        items.add(new TwoLineListItem(R.string.bookmark_dialog_main_panel_all_groups,
                R.string.bookmark_dialog_main_panel_all_groups_desc, TabType.ALL_GROUPS_STANDINGS)
                .withBackgroundDrawableResId(R.drawable.clickable_light_green_to_green));

        items.add(new TwoLineListItem(R.string.bookmark_dialog_main_panel_round,
                R.string.bookmark_dialog_main_panel_round_desc, TabType.ROUND)
                .withShowRightArrow(true)
                .withBackgroundDrawableResId(R.drawable.clickable_lighter_green_to_green));

        items.add(new HeaderItem(R.string.bookmark_dialog_main_panel_header_remove)
                .withBackgroundColorResId(R.color.red));

        // The only entry under the remove header; its REMOVE_TABS type goes to handleClick like
        // the add entries.
        items.add(new TwoLineListItem(R.string.bookmark_dialog_main_panel_remove_tabs,
                R.string.bookmark_dialog_main_panel_remove_tabs_desc, TabType.REMOVE_TABS)
                .withShowRightArrow(true)
                .withBackgroundDrawableResId(R.drawable.clickable_light_red_to_red));

        return items;
    }
}
