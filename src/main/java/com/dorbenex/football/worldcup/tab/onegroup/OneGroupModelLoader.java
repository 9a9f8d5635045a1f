/*
 * Loads the data for one group in the background. It first checks the activity's shared
 * GeneratedModelsHolder under the group name and otherwise builds the model from the data facade
 * and caches it. When there is no data or building throws, it returns an empty OneGroupModel
 * instead. The last result is kept and redelivered whenever loading restarts, and an
 * ACTION_RELOAD_VIEWS broadcast marks the content as changed so that a fresh load runs.
 */
package com.dorbenex.football.worldcup.tab.onegroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.WorldCupApp;
import com.dorbenex.football.worldcup.data.GeneratedModelsHolder;
import com.dorbenex.football.worldcup.data.TournamentProperDataFacade;
import com.dorbenex.football.worldcup.data.model.GroupWrapper;
import com.dorbenex.football.worldcup.data.model.MatchWrapper;
import com.dorbenex.football.worldcup.data.model.OneGroupModel;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.List;

public class OneGroupModelLoader extends AsyncTaskLoader<OneGroupModel> {

    private static final boolean DEBUG = false;

    private static final String TAG = "OneGroupModelLoader";

    private TournamentProperDataFacade dataFacade;

    private OneGroupModel oneGroupModel;

    private Bundle argsBundle;

    private ModelChangeReceiver modelChangeReceiver;

    private GeneratedModelsHolder generatedModelsHolder;

    public OneGroupModelLoader(MainFragmentActivity context, Bundle args) {
        super(context);
        this.dataFacade = ((WorldCupApp) context.getApplication()).getDataFacade();
        this.argsBundle = args;
        // The holder belongs to the activity, so a model built here is shared with later loaders
        // for the same group name.
        generatedModelsHolder = context.getAddedTabsModelHolder();
    }

    @Override
    public OneGroupModel loadInBackground() {
        OneGroupModel oneGroupModel;

        if (dataFacade.hasData()) {
            // The group name is read from the fragment's arguments under PARAM_DEFINING_NAME.
            String groupName = argsBundle.getString(Consts.PARAM_DEFINING_NAME);
            oneGroupModel = generatedModelsHolder.getOneGroupModel(groupName);
            // A cached model is returned as is; the facade is queried only on a cache miss.
            if(oneGroupModel == null) {
                try {
                    Resources resources = getContext().getResources();
                    GroupWrapper groupWrapper = dataFacade.getGroupForNameAndRoundConst(groupName,
                        TournamentProperRoundConsts.groupSubstageRound());
                    List<MatchWrapper> dataList = dataFacade.getMatchWrappersForGroupSorted(
                        groupWrapper.getGroup());
                    // The label is the tab_content_group string, a space, then the group name; for
                    // group name "A" it ends in " A".
                    String groupNameTV = new StringBuilder(resources.getString(
                        R.string.tab_content_group)).append(" ").append(groupName).toString();
                    oneGroupModel = new OneGroupModel(groupWrapper, dataList, groupNameTV);
                    // Only successfully built models are cached, so after a failure the next load
                    // tries again.
                    generatedModelsHolder.addOneGroupModel(groupName, oneGroupModel);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // An empty model makes the fragment show its no-data panel instead of
                    // crashing.
                    oneGroupModel = new OneGroupModel();
                }
            }
        }
        else {
            oneGroupModel = new OneGroupModel();
        }

        return oneGroupModel;
    }

    @Override
    public void deliverResult(OneGroupModel data) {
        // After a reset the result is not delivered or kept.
        if (isReset()) {
            onReleaseResources(data);
        }
        else {
            OneGroupModel oldData = oneGroupModel;
            oneGroupModel = data;
            // The result is stored even while stopped, so onStartLoading can deliver it later.
            if(isStarted()) {
                super.deliverResult(data);
            }
            // The previous result is released unless it is the very same instance being delivered.
            if ((oldData != null) && (oldData != data)) {
                onReleaseResources(oldData);
            }
        }
    }

    @Override
    protected void onStartLoading() {
        // Hands back any cached result at once, before deciding whether to reload.
        if (oneGroupModel != null) {
            deliverResult(oneGroupModel);
        }
        // Registered once per loader lifetime and removed in onReset.
        if (modelChangeReceiver == null) {
            modelChangeReceiver = new ModelChangeReceiver();
            getContext().registerReceiver(modelChangeReceiver,
                new IntentFilter(Consts.ACTION_RELOAD_VIEWS));
        }

        // takeContentChanged returns and clears the flag set when a reload broadcast arrived while
        // the loader was stopped.
        if (takeContentChanged()) {
            forceLoad();
        }
        else if (oneGroupModel == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Cancels any running load first, then drops the cached result and the receiver so a
        // restarted loader begins from scratch.
        onStopLoading();
        if (oneGroupModel != null) {
            onReleaseResources(oneGroupModel);
            oneGroupModel = null;
        }
        if (modelChangeReceiver != null) {
            getContext().unregisterReceiver(modelChangeReceiver);
            modelChangeReceiver = null;
        }
    }

    @Override
    public void onCanceled(OneGroupModel data) {
        // A result finished after cancellation is never delivered, so it is released here.
        super.onCanceled(data);
        onReleaseResources(data);
    }

    /**
     * Release hook called for discarded results; this model holds nothing that needs freeing.
     */
    protected void onReleaseResources(OneGroupModel data) {
    }

    private class ModelChangeReceiver extends BroadcastReceiver {

        private static final String TAG = "ModelChangeReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // onContentChanged starts a load at once if the loader is started; otherwise it sets
            // the flag that onStartLoading checks.
            onContentChanged();
        }
    }
}
