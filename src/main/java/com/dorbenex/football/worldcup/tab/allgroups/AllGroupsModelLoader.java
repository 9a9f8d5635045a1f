/*
 * Builds the all-groups model off the UI thread and caches it both in this loader and in the
 * activity's GeneratedModelsHolder, so later loads reuse it rather than rebuild it. onStartLoading
 * delivers any cached model at once, registers a receiver for reload broadcasts, and forces a load
 * when content changed or nothing is cached. deliverResult keeps the newest model and releases the
 * previous one. onReset cancels work, drops the cache and unregisters the receiver.
 */
package com.dorbenex.football.worldcup.tab.allgroups;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.WorldCupApp;
import com.dorbenex.football.worldcup.data.GeneratedModelsHolder;
import com.dorbenex.football.worldcup.data.TournamentProperDataFacade;
import com.dorbenex.football.worldcup.data.model.AllGroupsModel;
import com.dorbenex.football.worldcup.data.model.GroupWrapper;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.List;

public class AllGroupsModelLoader extends AsyncTaskLoader<AllGroupsModel> {

    private static final boolean DEBUG = false;

    private static final String TAG = "AllGroupsModelLoader";

    private AllGroupsModel allGroupsModel;

    private TournamentProperDataFacade dataFacade;

    private GeneratedModelsHolder generatedModelsHolder;

    private ModelChangeReceiver modelChangeReceiver;

    public AllGroupsModelLoader(MainFragmentActivity context, Bundle args) {
        super(context);
        // The facade comes from the application object and the model holder from the activity;
        // both are fetched once, here.
        dataFacade = ((WorldCupApp) context.getApplication()).getDataFacade();
        generatedModelsHolder = context.getAddedTabsModelHolder();
    }

    @Override
    public AllGroupsModel loadInBackground() {
        AllGroupsModel allGroupsModel;

        // There are three outcomes: with no facade data, a new empty model; a model already in the
        // holder is returned as is; otherwise a model is built from the group-substage wrappers
        // and stored in the holder for later loaders.
        if(!dataFacade.hasData()){
            allGroupsModel = new AllGroupsModel();
        }else{
            allGroupsModel = generatedModelsHolder.getAllGroupsModel();
            if (allGroupsModel == null) {
                try {
                    List<GroupWrapper> groupWrappers = dataFacade.getGroupWrappersForRoundConst(TournamentProperRoundConsts.groupSubstageRound());
                    allGroupsModel = new AllGroupsModel(groupWrappers);
                    generatedModelsHolder.addAllGroupsModel(allGroupsModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    allGroupsModel = new AllGroupsModel();
                }
            }
        }

        return allGroupsModel;
    }

    @Override
    public void deliverResult(AllGroupsModel data) {
        // A result that arrives after reset is released, not cached or delivered.
        if (isReset()) {
            onReleaseResources(data);
        } else {
            // Hold a reference to the old data so it doesn't get garbage collected.
            // We must protect it until the new data has been delivered.
            AllGroupsModel oldData = allGroupsModel;
            allGroupsModel = data;

            // While stopped, the result is still cached, and the next onStartLoading delivers it.
            if (isStarted()) {
                super.deliverResult(data);
            }

            // The old model is released only when it is a different object, since the holder can
            // return the same instance on each load.
            if (oldData != null && oldData != data) {
                onReleaseResources(oldData);
            }
        }
    }

    @Override
    protected void onStartLoading() {
        if (allGroupsModel != null) {
            deliverResult(allGroupsModel);
        }

        // The null check keeps the receiver from being registered twice when the loader starts
        // again after a stop.
        if (modelChangeReceiver == null) {
            modelChangeReceiver = new ModelChangeReceiver();
            getContext().registerReceiver(modelChangeReceiver,
                    new IntentFilter(Consts.ACTION_RELOAD_VIEWS));
        }

        // takeContentChanged is true when a broadcast arrived while stopped, because
        // onContentChanged only sets a flag in that state.
        if (takeContentChanged() || allGroupsModel == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Cancels any running load before the cache and the receiver are cleared.
        onStopLoading();

        if (allGroupsModel != null) {
            onReleaseResources(allGroupsModel);
            allGroupsModel = null;
        }

        if (modelChangeReceiver != null) {
            // Unregistered on the same context it was registered on in onStartLoading.
            getContext().unregisterReceiver(modelChangeReceiver);
            modelChangeReceiver = null;
        }
    }

    @Override public void onCanceled(AllGroupsModel data) {
        super.onCanceled(data);

        onReleaseResources(data);
    }

    protected void onReleaseResources(AllGroupsModel data) {
        // Nothing to release.
    }


    private class ModelChangeReceiver extends BroadcastReceiver {
        private static final String TAG = "ModelChangeReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // If started this forces a reload, otherwise it marks the content changed for the next
            // start. A reload reruns loadInBackground, which still returns the holder's model
            // whenever it has one.
            onContentChanged();
        }
    }

}
