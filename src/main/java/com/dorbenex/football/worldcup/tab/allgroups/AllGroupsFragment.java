/*
 * Shows the group-stage tables as one list that a background loader fills. onCreateView inflates
 * the list and attaches a header (title area, loading bar, no-data message) and a footer.
 * onActivityCreated then sets the adapter and starts loader 0 with the fragment's arguments, so
 * the adapter exists before any result can arrive. onLoadFinished shows or hides the header and
 * footer parts depending on whether the model has data and fills or clears the adapter, and
 * onLoaderReset empties it.
 */
package com.dorbenex.football.worldcup.tab.allgroups;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.data.model.AllGroupsModel;

public class AllGroupsFragment extends SherlockFragment implements LoaderManager.LoaderCallbacks<AllGroupsModel> {

    private static final boolean DEBUG = false;

    private static final String TAG = "AllGroupsFragment";

    private static final int LOADER_ID = 0;

    private AllGroupsListAdapter standingsListAdapter;

    private ListView groupsLV;

    private View headerLayout;

    private View mainFooterLayout;

    private TextView headerTV;

    private View loadingBarLayout;

    private View noDataLayout;

    private Bundle argsBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so onActivityCreated can pass the same arguments to initLoader, which hands them on
        // to onCreateLoader.
        argsBundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_all_groups, container, false);


        // Inflated with no parent because they become list rows through addHeaderView and
        // addFooterView, not children of the fragment layout.
        View allGroupsHeader = inflater.inflate(R.layout.tab_all_groups_list_header, null);
        View allGroupsFooter = inflater.inflate(R.layout.tab_all_groups_list_footer, null);

        groupsLV = (ListView) view.findViewById(R.id.groupsLV);
        headerTV = (TextView) allGroupsHeader.findViewById(R.id.headerTV);
        headerLayout = allGroupsHeader.findViewById(R.id.mainHeaderLayout);
        loadingBarLayout = allGroupsHeader.findViewById(R.id.loadingBarLayout);
        noDataLayout = allGroupsHeader.findViewById(R.id.noDataLayout);
        mainFooterLayout = allGroupsFooter.findViewById(R.id.mainFooterLayout);

        // Header and footer are added here, before setAdapter runs in onActivityCreated; older
        // ListView versions reject addHeaderView once an adapter is set.
        groupsLV.addHeaderView(allGroupsHeader);
        groupsLV.addFooterView(allGroupsFooter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        standingsListAdapter = new AllGroupsListAdapter(getSherlockActivity());
        groupsLV.setAdapter(standingsListAdapter);

        // initLoader reuses a loader that already has this id, for example after a configuration
        // change, and calls onLoadFinished again if that loader already holds a result.
        getLoaderManager().initLoader(LOADER_ID, argsBundle, this);
    }


    @Override
    public Loader<AllGroupsModel> onCreateLoader(int id, Bundle args) {
        // The cast assumes the host is MainFragmentActivity, because the loader takes its model
        // holder from that activity.
        return new AllGroupsModelLoader((MainFragmentActivity)getSherlockActivity(), args);
    }

    @Override
    public void onLoadFinished(Loader<AllGroupsModel> loader, AllGroupsModel allGroupsModel) {
        // The loading bar is hidden in both branches, so it shows only until the first result.
        // With no data the rows are cleared and only the no-data message stays visible.
        if (allGroupsModel.hasData()) {
            headerLayout.setVisibility(View.VISIBLE);
            loadingBarLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            mainFooterLayout.setVisibility(View.VISIBLE);
            headerTV.setText(R.string.tab_content_all_groups_header);
            standingsListAdapter.setData(allGroupsModel);
        } else {
            standingsListAdapter.setData(null);
            headerLayout.setVisibility(View.GONE);
            loadingBarLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            mainFooterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<AllGroupsModel> loader) {
        // Clears the rows so the adapter no longer holds the model that the loader is dropping.
        standingsListAdapter.setData(null);
    }
}
