/*
 * Shows one tournament group as a ListView of its matches, with a header that holds the group's
 * table view, its name, a loading bar and a no-data panel, plus a footer. Data comes from a
 * OneGroupModelLoader started in onActivityCreated with the fragment's arguments. Each result
 * either fills the header and list, or hides the header and footer content and shows the no-data
 * panel.
 */
package com.dorbenex.football.worldcup.tab.onegroup;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.data.model.OneGroupModel;
import com.dorbenex.football.worldcup.view.GroupView;

public class OneGroupFragment extends SherlockFragment implements
    LoaderManager.LoaderCallbacks<OneGroupModel> {

    private static final String TAG = "OneGroupFragment";

    private static final boolean DEBUG = false;

    private static final int LOADER_ID = 0;

    private ViewGroup mainHeaderLayout;

    private ViewGroup mainFooterLayout;

    private ViewGroup groupRoot;

    private TextView groupNameTV;

    private ListView matchesLV;

    private OneGroupListAdapter oneGroupListAdapter;

    private View loadingBarLayout;

    private View noDataLayout;

    private Bundle argsBundle;

    private LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept to be handed to the loader, which reads the group name from them.
        argsBundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View result;

        // Kept so onLoadFinished can inflate the group view with it later.
        this.inflater = inflater;

        result = inflater.inflate(R.layout.tab_one_group, container, false);
        // Header and footer are inflated with no parent because the ListView attaches them itself;
        // the fields below are looked up inside these views, not inside the fragment's root.
        View listHeaderView = inflater.inflate(R.layout.tab_one_group_list_header, null, false);
        View listFooterView = inflater.inflate(R.layout.tab_one_group_list_footer, null, false);

        matchesLV = (ListView) result.findViewById(R.id.matchesLV);
        groupRoot = (ViewGroup) listHeaderView.findViewById(R.id.groupRoot);
        mainHeaderLayout = (ViewGroup) listHeaderView.findViewById(R.id.mainHeaderLayout);
        mainFooterLayout = (ViewGroup) listFooterView.findViewById(R.id.mainFooterLayout);
        loadingBarLayout = listHeaderView.findViewById(R.id.loadingBarLayout);
        noDataLayout = listHeaderView.findViewById(R.id.noDataLayout);
        groupNameTV = (TextView) listHeaderView.findViewById(R.id.groupNameTV);

        // ListView before API 19 requires header and footer views to be added before setAdapter,
        // which is why the adapter is set later, in onActivityCreated.
        matchesLV.addHeaderView(listHeaderView);
        matchesLV.addFooterView(listFooterView);

        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the host activity to be a MainFragmentActivity.
        oneGroupListAdapter = new OneGroupListAdapter((MainFragmentActivity) getSherlockActivity());
        matchesLV.setAdapter(oneGroupListAdapter);

        // If a loader with this id already exists, for example after a configuration change, it is
        // reused and its cached result can be delivered without reloading.
        getLoaderManager().initLoader(LOADER_ID, argsBundle, this);
    }

    @Override
    public Loader<OneGroupModel> onCreateLoader(int id, Bundle args) {
        return new OneGroupModelLoader((MainFragmentActivity) getSherlockActivity(), args);
    }

    @Override
    public void onLoadFinished(Loader<OneGroupModel> loader, OneGroupModel oneGroupModel) {
        if (oneGroupModel.hasData()) {
            // Failing to build the group view is only logged; the name, visibility and list below
            // are still updated.
            try {
                GroupView groupView = new GroupView(
                    oneGroupModel.getGroupWrapper(),
                    null,
                    inflater,
                    getSherlockActivity(), 0);

                // Clearing first means repeated deliveries, such as after a reload broadcast,
                // replace the group view instead of stacking copies.
                groupRoot.removeAllViews();
                groupRoot.addView(groupView.getView());
            } catch (Exception e) {
                Log.e(TAG, "Exception", e);
            }

            mainHeaderLayout.setVisibility(View.VISIBLE);
            mainFooterLayout.setVisibility(View.VISIBLE);
            // The loading bar is hidden in both branches once any result arrives.
            loadingBarLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            groupNameTV.setText(oneGroupModel.getGroupName());
            oneGroupListAdapter.setData(oneGroupModel);
        }
        else {
            // The match list is emptied and only the no-data panel is left visible.
            oneGroupListAdapter.setData(null);
            mainHeaderLayout.setVisibility(View.GONE);
            mainFooterLayout.setVisibility(View.GONE);
            loadingBarLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(Loader<OneGroupModel> loader) {
        // Drops the adapter's matches and the group view so nothing from the reset loader's data
        // stays on screen.
        oneGroupListAdapter.setData(null);
        groupRoot.removeAllViews();
    }
}
