/*
 * Shows all matches grouped by match day in an ExpandableListView. A list header holds the title
 * area, a loading bar and a no-data message. onCreateView builds the views and the group-click
 * rule. onActivityCreated sets the adapter and starts loader 0, so the adapter exists before
 * results arrive. onLoadFinished chooses which header parts show and fills or clears the adapter,
 * and onLoaderReset clears it.
 */
package com.dorbenex.football.worldcup.tab.allmatches;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.data.model.AllMatchesModel;

public class AllMatchesFragment extends SherlockFragment implements LoaderManager.LoaderCallbacks<AllMatchesModel> {

    private static final boolean DEBUG = false;

    private static final String TAG = "AllMatchesFragment";

    private static final int LOADER_ID = 0;

    private AllMatchesExpandableListAdapter matchesListAdapter;

    private ExpandableListView expandableListView;

    private View headerLayout;

    private View loadingBarLayout;

    private View noDataLayout;

    private Bundle argsBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so onActivityCreated can pass the same arguments to initLoader and from there into
        // onCreateLoader.
        argsBundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_all_matches, container, false);

        // Inflated without a parent; it becomes a list row through addHeaderView, which runs
        // before setAdapter in onActivityCreated.
        View conferenceHeader = inflater.inflate(R.layout.tab_all_matches_list_header, null, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.conferenceMatchesELV);
        headerLayout = conferenceHeader.findViewById(R.id.mainHeaderLayout);
        loadingBarLayout = conferenceHeader.findViewById(R.id.loadingBarLayout);
        noDataLayout = conferenceHeader.findViewById(R.id.noDataLayout);

        expandableListView.addHeaderView(conferenceHeader);
        // Returning true consumes the click, so a group whose type is HEADER_GROUP_ITEM never
        // expands or collapses. Any other type returns false and keeps the default toggling, which
        // in turn drives the adapter's onGroupExpanded and onGroupCollapsed.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return ((AllMatchesExpandableListAdapter) parent.getExpandableListAdapter()).getGroupType(groupPosition)
                        == ExpandableListItemDefinitions.GroupRowType.HEADER_GROUP_ITEM.ordinal();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast is needed because the adapter's constructor takes a MainFragmentActivity.
        matchesListAdapter = new AllMatchesExpandableListAdapter((MainFragmentActivity)getSherlockActivity());
        expandableListView.setAdapter(matchesListAdapter);

        // initLoader reuses a loader that already has this id and calls onLoadFinished again if
        // that loader already holds a result.
        getLoaderManager().initLoader(LOADER_ID, argsBundle, this);
    }


    @Override
    public Loader<AllMatchesModel> onCreateLoader(int id, Bundle args) {
        // The cast assumes the host is MainFragmentActivity, because the loader needs that
        // activity type.
        return new AllMatchesModelLoader((MainFragmentActivity)getSherlockActivity(), args);
    }

    @Override
    public void onLoadFinished(Loader<AllMatchesModel> loader, AllMatchesModel allMatchesModel) {

        // The loading bar is hidden in both branches, so it shows only until the first result.
        // With no data the rows are cleared and only the no-data message stays visible.
        if (allMatchesModel.hasData()) {
            headerLayout.setVisibility(View.VISIBLE);
            loadingBarLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            matchesListAdapter.setData(allMatchesModel);
        } else {
            matchesListAdapter.setData(null);
            headerLayout.setVisibility(View.GONE);
            loadingBarLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(Loader<AllMatchesModel> loader) {
        // Clears the groups and their status array, so the adapter no longer refers to the
        // released model.
        matchesListAdapter.setData(null);
    }
}
