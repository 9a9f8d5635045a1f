/*
 * Receives the bookmark dialogs' results: clicked menu types, tabs to add, tab positions to
 * remove, and a request to open the main dialog.
 */
package com.dorbenex.football.worldcup.bookmarkdialog;

import com.dorbenex.football.worldcup.TabType;

import java.util.List;

public interface BookmarkDialogsSupporter {

    void openMainBookmarkDialog();

    void handleClick(TabType tabType);

    void addTab(TabType tabType, String definingName);

    void removeTabsAtPos(List<Integer> tabsForDeletePosList);

}
