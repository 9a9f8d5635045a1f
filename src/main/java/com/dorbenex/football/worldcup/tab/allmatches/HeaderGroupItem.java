package com.dorbenex.football.worldcup.tab.allmatches;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.football.worldcup.R;

import org.joda.time.format.DateTimeFormatter;

public class HeaderGroupItem implements ExpandableListItemDefinitions.GroupItem {

    private static final String TAG = "HeaderGroupItem";
    private static final boolean DEBUG = false;

    private int textResId;
    private int backgroundColorResId;

    public HeaderGroupItem( int textResId ) {
        this.textResId = textResId;
        // 0 means no background resource; getGroupView then leaves the row's background untouched.
        this.backgroundColorResId = 0;
    }

    /**
     * Package-private builder step that returns this so it can be chained onto the constructor.
     */
    HeaderGroupItem withBackgroundColorResId( int colorResId ) {
        this.backgroundColorResId = colorResId;
        return this;
    }

    @Override
    public int getGroupType() {
        return ExpandableListItemDefinitions.GroupRowType.HEADER_GROUP_ITEM.ordinal();
    }

    @Override
    public int getChildrenCount() {
        // Headers never expand, so they report no children.
        return 0;
    }

    @Override
    public View getGroupView( LayoutInflater layoutInflater, DateTimeFormatter dateFormatter, int[] groupStatus, int groupPosition, boolean isExpanded, View convertView, ViewGroup parent ) {
        View itemView;
        // Declare and define the parent view holder, within which the views are going to be shown.
        ViewHolderHeader viewHolder;
        // A recycled view is assumed to come from this same layout with a ViewHolderHeader tag,
        // which holds as long as the adapter only recycles rows of the same group type.
        if ( convertView == null ) {
            // Create a view object from the specified XML layout resource ID.
            itemView = layoutInflater.inflate( R.layout.tab_all_matches_header_item_expandable_list, parent, false );
            // Create a ViewHolder instance.
            viewHolder = new ViewHolderHeader();
            // Find the TextView inside the inflated row.
            viewHolder.headerTV = (TextView) itemView.findViewById( R.id.headerTV );
            // Store the holder in the tag from where we can access it by tag.
            itemView.setTag( viewHolder );
        } else {
            itemView = convertView;
            // Access already created view holders by their tags
            viewHolder = (ViewHolderHeader) itemView.getTag();
        }
        // Optional background color of the header; 0 clears the color a recycled row had
        itemView.setBackgroundResource( backgroundColorResId );
        // Set the title of the header item
        viewHolder.headerTV.setText( textResId );

        return itemView;
    }

    /**
     * Wrapper for the item views inside the ListView.
     * In this case may contain only one TextView.
     * <p/>
     * Used to avoid constant call the findViewById() method when getView() being executed.
     * <br/>Not recommended to call the findViewById() in the getView() method because is very slow.
     */
    private class ViewHolderHeader {
        public TextView headerTV;
    }

}
