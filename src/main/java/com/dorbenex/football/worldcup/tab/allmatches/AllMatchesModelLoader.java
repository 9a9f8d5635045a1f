package com.dorbenex.football.worldcup.tab.allmatches;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.dorbenex.football.common.service.model.TournamentProperRoundConsts;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.WorldCupApp;
import com.dorbenex.football.worldcup.data.DateFunctions;
import com.dorbenex.football.worldcup.data.GeneratedModelsHolder;
import com.dorbenex.football.worldcup.data.TournamentProperDataFacade;
import com.dorbenex.football.worldcup.data.model.AllMatchesModel;
import com.dorbenex.football.worldcup.data.model.MatchDayWrapper;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.ArrayList;
import java.util.List;

public class AllMatchesModelLoader extends AsyncTaskLoader<AllMatchesModel> {

    private static final String TAG = "AllMatchesModelLoader";
    private static final boolean DEBUG = false;

    /**
     * Performs the actual querying of the data source.
     */
    private TournamentProperDataFacade dataFacade;
    private DateFunctions dateFunctions;
    private GeneratedModelsHolder generatedModelsHolder;

    /**
     * The final data set we're going to pass to the view. Null before model is loaded.
     */
    private AllMatchesModel allMatchesModel;

    /**
     * Handles notifications that the data set changes.
     */
    private ModelChangeReceiver modelChangeReceiver;

    /**
     * @param context Activity that creates this loader.
     */
    public AllMatchesModelLoader(MainFragmentActivity context, Bundle bundle) {
        super( context );
        dataFacade = ( (WorldCupApp) context.getApplication() ).getDataFacade();
        dateFunctions = ( (WorldCupApp) context.getApplication() ).getDateFunctions();
        generatedModelsHolder = context.getAddedTabsModelHolder();
    }

    /**
     * Called on a worker thread to perform the actual load.
     * <br/>Reuses an already generated model if there is one, otherwise generates and stores it.
     *
     * @return data set.
     */
    @Override
    public AllMatchesModel loadInBackground() {
        AllMatchesModel allMatchesModel;
        // Without facade data an empty model is returned and nothing is stored, so a later load
        // with data still generates the full list.
        if ( dataFacade.hasData() ) {
            // The holder owns generated models and outlives this loader; reusing its model means
            // the list is built once and later loads skip generation.
            allMatchesModel = generatedModelsHolder.getAllMatchesModel();
            if ( allMatchesModel == null ) {
                try {
                    List<ExpandableListItemDefinitions.GroupItem> matchDayWrapperList = generateDayWrapperList();
                    allMatchesModel = new AllMatchesModel( matchDayWrapperList );
                    generatedModelsHolder.addAllMatchesModel( allMatchesModel );
                } catch ( Exception e ) {
                    e.printStackTrace();
                    allMatchesModel = new AllMatchesModel();
                }
            }
        }
        else {
            allMatchesModel = new AllMatchesModel();
        }
        return allMatchesModel;
    }

    /**
     * Builds the flat list the expandable list shows: a grey header row per round, followed by
     * that round's match days, in tournament order from group stage to final. Moving a block
     * reorders the screen and also renumbers the match days, because counters are assigned
     * afterwards by position.
     */
    private List<ExpandableListItemDefinitions.GroupItem> generateDayWrapperList() {
        List<ExpandableListItemDefinitions.GroupItem> matchDayWrapperList = new ArrayList<ExpandableListItemDefinitions.GroupItem>();

        matchDayWrapperList.add( new HeaderGroupItem( R.string.tab_content_round_group_stage ).withBackgroundColorResId( R.color.light_grey ) );
        matchDayWrapperList.addAll( dataFacade.getMatchDayWrappersForRoundConst( dateFunctions, TournamentProperRoundConsts.groupSubstageRound() ) );

        matchDayWrapperList.add( new HeaderGroupItem( R.string.tab_content_round_round_of_16_matches ).withBackgroundColorResId( R.color.light_grey ) );
        matchDayWrapperList.addAll( dataFacade.getMatchDayWrappersForRoundConst( dateFunctions, TournamentProperRoundConsts.roundOf16() ) );

        matchDayWrapperList.add( new HeaderGroupItem( R.string.tab_content_round_quarter_finals ).withBackgroundColorResId( R.color.light_grey ) );
        matchDayWrapperList.addAll( dataFacade.getMatchDayWrappersForRoundConst( dateFunctions, TournamentProperRoundConsts.quarterFinalsRound() ) );

        matchDayWrapperList.add( new HeaderGroupItem( R.string.tab_content_round_semi_finals ).withBackgroundColorResId( R.color.light_grey ) );
        matchDayWrapperList.addAll( dataFacade.getMatchDayWrappersForRoundConst( dateFunctions, TournamentProperRoundConsts.semiFinalsRound() ) );

        matchDayWrapperList.add( new HeaderGroupItem( R.string.tab_content_round_third_place ).withBackgroundColorResId( R.color.light_grey ) );
        matchDayWrapperList.addAll( dataFacade.getMatchDayWrappersForRoundConst( dateFunctions, TournamentProperRoundConsts.thirdPlaceRound() ) );

        matchDayWrapperList.add( new HeaderGroupItem( R.string.tab_content_round_final ).withBackgroundColorResId( R.color.light_grey ) );
        matchDayWrapperList.addAll( dataFacade.getMatchDayWrappersForRoundConst( dateFunctions, TournamentProperRoundConsts.finalRound() ) );

        setMatchDayCounters( matchDayWrapperList );

        return matchDayWrapperList;
    }

    /**
     * Numbers match days 1, 2, 3... across all rounds in list order, skipping header rows. With 3
     * group-stage days and 2 round-of-16 days, the round-of-16 days get 4 and 5.
     */
    private void setMatchDayCounters( List<ExpandableListItemDefinitions.GroupItem> groupItems ) {
        int matchDayCounter = 1;
        for ( ExpandableListItemDefinitions.GroupItem groupItem : groupItems ) {
            if ( groupItem instanceof MatchDayWrapper ) {
                ( (MatchDayWrapper) groupItem ).setMatchDayCounter( matchDayCounter++ );
            }
        }
    }

    /**
     * Called on the main thread from a loader to deliver the result of it.
     *
     * @param data The result of the load.
     */
    @Override
    public void deliverResult( AllMatchesModel data ) {
        if ( isReset() ) {
            // An async query came in while the loader is reset. We don't need the result;
            // release any resources associated with it.
            onReleaseResources( data );
        } else {

            // Hold a reference to the old data so has reference to possibly delete.
            AllMatchesModel oldData = this.allMatchesModel;
            this.allMatchesModel = data;
            if ( isStarted() ) {
                // If the loader is started, immediately deliver the result.
                super.deliverResult( data );
            }
            // At this point we can release the resources associated with 'oldData'
            // since the new result was delivered or not needed.
            if ( oldData != null && oldData != data ) {
                onReleaseResources( oldData );
            }
        }
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    protected void onStartLoading() {
        // Hands the cached model back at once so the view has data while any reload runs.
        if ( this.allMatchesModel != null ) {
            deliverResult( this.allMatchesModel );
        }
        // Register for model change broadcasts.
        if ( modelChangeReceiver == null ) {
            modelChangeReceiver = new ModelChangeReceiver();
            getContext()
                    .registerReceiver(
                            modelChangeReceiver, new IntentFilter( Consts.ACTION_RELOAD_VIEWS ) );
        }
        // If the content has changed or nothing has been loaded yet.
        if ( takeContentChanged() || this.allMatchesModel == null ) {
            // Force loading again/
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Ensure the loader is stopped.
        onStopLoading();
        // At this point we can release the resources associated with 'data'
        // if needed.
        if ( this.allMatchesModel != null ) {
            // Clearing the cached model makes the next start force a fresh load.
            onReleaseResources( this.allMatchesModel );
            this.allMatchesModel = null;
        }
        // Unregister the modelChangeReceiver needed for this Loader.
        if ( modelChangeReceiver != null ) {
            // Must match the registration in onStartLoading, otherwise the context keeps a
            // reference to this loader's receiver.
            getContext().unregisterReceiver( modelChangeReceiver );
            modelChangeReceiver = null;
        }
    }

    /**
     * Handles a request to cancel a load.
     * <br/>Releases the data of the cancelled load.
     */
    @Override
    public void onCanceled( AllMatchesModel data ) {
        super.onCanceled( data );
        // At this point we can release the resources associated with data.
        onReleaseResources( data );
    }

    /**
     * Helper method to take care of releasing resources associated with an
     * actively loaded data.
     */
    protected void onReleaseResources( AllMatchesModel data ) {
        // For a simple List<> there is nothing to do. For something like a Cursor, we
        // would close it in this method. All resources associated with the Loader
        // should be released here.
    }

    /**
     * Observer which receives notifications when the data set changes.
     * <br/>Marks the loader's content as changed on every received broadcast.
     */
    private class ModelChangeReceiver extends BroadcastReceiver {

        private static final String TAG = "ModelChangeReceiver";

        @Override
        public void onReceive( Context context, Intent intent ) {
            // Tell the loader about the change.
            onContentChanged();
        }
    }

}
