package com.dorbenex.football.worldcup.bookmarkdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ListItemDefinitions {

    /**
     * Row contract shared by the single-choice list adapters.
     */
    public interface Item {
        /**
         * @return Must be value less than the number of View types since "Different View types will never be
         *         recycled."
         */
        int getViewType();

        /**
         * Items with enabled == false cannot be clicked.
         */
        boolean isEnabled();

        View getView(LayoutInflater inflater, View convertView, ViewGroup parentView);
    }

    /**
     * Ordinals serve as view type ids, so adding a constant changes the count of view types.
     */
    public static enum RowType {
        HEADER_ITEM,
        LIST_ITEM;
    }
}
