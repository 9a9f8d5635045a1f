/*
 * Builds the RoundMatchesModel for one tab type off the UI thread and stores it in a holder owned
 * by the activity, so later loads for the same tab reuse the stored model. It follows the usual
 * AsyncTaskLoader pattern: the last result is kept and redelivered on start, and a broadcast
 * receiver for ACTION_RELOAD_VIEWS marks the content changed, which triggers a reload. When the
 * data facade has no data or building fails, an empty model built with the no-argument constructor
 * is returned.
 */
package com.dorbenex.football.worldcup.tab.roundmatches;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.common.service.model.basic.Round;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.TabType;
import com.dorbenex.football.worldcup.WorldCupApp;
import com.dorbenex.football.worldcup.data.GeneratedModelsHolder;
import com.dorbenex.football.worldcup.data.TournamentProperDataFacade;
import com.dorbenex.football.worldcup.data.model.MatchWrapper;
import com.dorbenex.football.worldcup.data.model.RoundMatchesModel;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.List;

public class RoundMatchesModelLoader extends AsyncTaskLoader<RoundMatchesModel> {

    private static final boolean DEBUG = false;
    private static final String TAG = RoundMatchesModelLoader.class.getSimpleName();

    private Bundle argsBundle;
    private GeneratedModelsHolder generatedModelsHolder;
    /**
     * Last delivered result; onStartLoading redelivers it, and onReset clears it.
     */
    private RoundMatchesModel roundMatchesModel;
    private ModelChangeReceiver modelChangeReceiver;
    private TournamentProperDataFacade dataFacade;

    public RoundMatchesModelLoader(MainFragmentActivity context, Bundle args) {
        super(context);

        this.dataFacade = ((WorldCupApp)context.getApplication()).getDataFacade();
        this.argsBundle = args;
        // Shared holder of generated models, keyed by tab type.
        this.generatedModelsHolder = context.getAddedTabsModelHolder();
    }

    /**
     * Maps a round tab type to its round constant; any other tab type yields null, which is passed
     * to the facade as it is.
     */
    private Round getRoundConst(TabType tabType) {
        Round round;

        switch (tabType) {
            case ROUND_GROUP_STAGE_MATCHES:
                round = TournamentProperRoundConsts.groupSubstageRound();
                break;
            case ROUND_OF_16_MATCHES:
                round = TournamentProperRoundConsts.roundOf16();
                break;
            case ROUND_QUARTER_FINALS_MATCHES:
                round = TournamentProperRoundConsts.quarterFinalsRound();
                break;
            case ROUND_SEMI_FINALS_MATCHES:
                round = TournamentProperRoundConsts.semiFinalsRound();
                break;
            case ROUND_THIRD_PLACE_MATCH:
                round = TournamentProperRoundConsts.thirdPlaceRound();
                break;
            case ROUND_FINAL_MATCH:
                round = TournamentProperRoundConsts.finalRound();
                break;
            default:
                round = null;
                break;
        }

        return round;
    }

    @Override
    public RoundMatchesModel loadInBackground() {
        RoundMatchesModel roundMatchesModel;

        if (dataFacade.hasData()) {
            // The arguments must hold a TabType under PARAM_TAB_TYPE; a null bundle throws here.
            final TabType tabType = (TabType) argsBundle.getSerializable(Consts.PARAM_TAB_TYPE);

            // While the holder has a model for this tab type, a reload triggered by the broadcast
            // returns that same model rather than rebuilding it.
            if ((roundMatchesModel = generatedModelsHolder.getRoundMatchesModel(tabType)) == null) {
                try {
                    final Resources resources = getContext().getResources();

                    final List<MatchWrapper> matchWrappers = dataFacade.getMatchWrappersForRoundConst(getRoundConst(tabType));
                    final String roundNameForTV = resources.getString(tabType.getTabNameResId());

                    roundMatchesModel = new RoundMatchesModel(matchWrappers, roundNameForTV);
                    // Only models built without an exception are stored, so after a failure or an
                    // empty facade the next load tries again.
                    generatedModelsHolder.addRoundMatchesModel(tabType, roundMatchesModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    roundMatchesModel = new RoundMatchesModel();
                }
            }
        } else {
            roundMatchesModel = new RoundMatchesModel();
        }

        return roundMatchesModel;
    }

    /* Runs on the UI thread */
    @Override
    public void deliverResult(RoundMatchesModel data) {
        if (isReset()) {
            // An async query came in while the loader is reset
            onReleaseResources(data);
        } else {
            // The new result is kept even while stopped, so onStartLoading can deliver it later.
            RoundMatchesModel oldData = roundMatchesModel;
            roundMatchesModel = data;

            if (isStarted()) {
                // If the Loader is currently started, we can immediately deliver its results.
                super.deliverResult(data);
            }

            // At this point we can release the resources associated with 'oldData' if needed;
            // now that the new result is delivered we know that it is no longer in use.
            if ((oldData != null) && (oldData != data)) {
                onReleaseResources(oldData);
            }
        }
    }


    /* Runs on the UI thread */
    @Override
    protected void onStartLoading() {
        if (roundMatchesModel != null) {
            // Deliver any previously loaded data immediately.
            deliverResult(roundMatchesModel);
        }

        // The null check registers the receiver only once across repeated starts, until onReset
        // removes it.
        if (modelChangeReceiver == null) {
            modelChangeReceiver = new ModelChangeReceiver();
            // Loader's getContext is the application context, so the receiver stays registered on
            // it until reset, not just for the activity's lifetime.
            getContext().registerReceiver(modelChangeReceiver, new IntentFilter(Consts.ACTION_RELOAD_VIEWS));
        }

        // takeContentChanged returns and clears the flag that onContentChanged sets while the
        // loader is stopped.
        if (takeContentChanged() || roundMatchesModel == null) {
            // If the data has changed since the last time it was loaded or is not currently available, start a load.
            forceLoad();
        }
    }

    /* Runs on the UI thread */
    @Override
    protected void onStopLoading() {
        // A load that is cancelled ends in onCanceled rather than deliverResult.
        cancelLoad();
    }

    /* Runs on the UI thread */
    @Override
    protected void onReset() {
        // Stops any running load first, then drops the kept result and unregisters the receiver
        // from the same context it was registered on.
        onStopLoading();
        if (roundMatchesModel != null) {
            onReleaseResources(roundMatchesModel);
            roundMatchesModel = null;
        }
        if (modelChangeReceiver != null) {
            getContext().unregisterReceiver(modelChangeReceiver);
            modelChangeReceiver = null;
        }
    }

    /* Runs on the UI thread */
    @Override
    public void onCanceled(RoundMatchesModel data) {
        super.onCanceled(data);
        onReleaseResources(data);
    }

    /* Helper method */
    protected void onReleaseResources(RoundMatchesModel data) {
    }

    private class ModelChangeReceiver extends BroadcastReceiver {

        private static final String TAG = "ModelChangeReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Starts a load at once if the loader is started; otherwise only sets the flag that
            // onStartLoading checks.
            onContentChanged();
        }
    }
}
