/*
 * Builds, off the main thread, the TeamMatchesModel for the team whose defining name arrives in
 * the argument bundle. A finished model is first looked up in the activity's GeneratedModelsHolder
 * and otherwise assembled from the application's data facade and ObjectMaps, then stored there so
 * later loads for the same team reuse it. The last delivered model is kept in modelWrapperData and
 * handed back at once when loading restarts. While started, a broadcast receiver listens for
 * ACTION_RELOAD_VIEWS and marks content changed, which forces a new background load; onReset
 * cancels, drops the model and unregisters the receiver.
 */
package com.dorbenex.football.worldcup.tab.teammatches;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.WorldCupApp;
import com.dorbenex.football.worldcup.data.GeneratedModelsHolder;
import com.dorbenex.football.worldcup.data.TournamentProperDataFacade;
import com.dorbenex.football.worldcup.data.model.MatchWrapper;
import com.dorbenex.football.worldcup.data.model.TeamMatchesModel;
import com.dorbenex.football.worldcup.data.model.object.ConferenceObject;
import com.dorbenex.football.worldcup.data.model.object.ObjectMaps;
import com.dorbenex.football.worldcup.data.model.object.TeamObject;
import com.dorbenex.football.worldcup.util.Consts;

import java.util.List;

public class TeamMatchesModelLoader extends AsyncTaskLoader<TeamMatchesModel> {
	private static final String TAG = "TeamMatchesModelLoader";
	private static final boolean DEBUG = false;

    private ModelChangeReceiver modelChangeReceiver;
    private TeamMatchesModel modelWrapperData;
    private TournamentProperDataFacade dataFacade;
    
    private Bundle argsBundle;
    private GeneratedModelsHolder generatedModelsHolder;
    
    
	public TeamMatchesModelLoader(MainFragmentActivity mainFragmentActivity, Bundle args) {
		super(mainFragmentActivity);
		
        this.dataFacade = ((WorldCupApp)mainFragmentActivity.getApplication()).getDataFacade();
        this.argsBundle = args;
        this.generatedModelsHolder = mainFragmentActivity.getAddedTabsModelHolder();
	}
    
	@Override
    public TeamMatchesModel loadInBackground() {
		TeamMatchesModel teamMatchesModel;
		
		if (this.dataFacade.hasData()) {
	        String definingName = this.argsBundle.getString(Consts.PARAM_DEFINING_NAME);
	        // Whenever the holder returns a model for this name, it is returned as is without any
	        // lookups.
	        teamMatchesModel = this.generatedModelsHolder.getTeamMatchesModel(definingName);
			
	        if (teamMatchesModel == null) {
	    		String teamName;
	    		String conferenceName;
	    		String groupName;
	            
				try {
					ObjectMaps objectMaps = ObjectMaps.getInstance();
					Context context = this.getContext();
					Resources resources = context.getResources();
					
					// Any exception in these lookups is caught below and yields an empty model
					// that is not cached, so the next load tries again.
					Team team = this.dataFacade.getTeamForName(definingName);
		    		List<MatchWrapper> matchWrappers = this.dataFacade.getMatchWrappersForTeamSorted(team);
		    		
					TeamObject teamObject = objectMaps.getTeamObject(definingName);
					ConferenceObject conferenceObject = objectMaps.getConferenceObject(dataFacade.getConferenceForTeam(team).getName());
					teamName = resources.getString(teamObject.getNameResId());
					conferenceName = resources.getString(conferenceObject.getNameResId());
					groupName = dataFacade.getGroupForTeamInGroupStage(team).getName();
					
					// A tournament without groups uses a placeholder group name
					if (!groupName.equals("Single group")) {
						// For a group named A this gives the tab_content_group string, a colon and
						// a space, then A.
						groupName = new StringBuilder(resources.getString(R.string.tab_content_group)).append(": ").append(groupName).toString();
		    		}
		    		else {
		    			groupName = resources.getString(R.string.tab_content_single_group);
		    		}
	
					teamMatchesModel = new TeamMatchesModel(matchWrappers, teamName, conferenceName, groupName);
		            this.generatedModelsHolder.addTeamMatchesModel(definingName, teamMatchesModel);
				}
				catch (Exception e) {
					e.printStackTrace();
					teamMatchesModel = new TeamMatchesModel();
				}
	        }
		}
		else {
			// Without data in the facade the empty model is returned uncached, so a later load can
			// still build the real one.
			teamMatchesModel = new TeamMatchesModel();
		}
		
		return teamMatchesModel;
    }
    
	@Override
    public void deliverResult(TeamMatchesModel data) {
		if (isReset()) {
            // An async query came in while the loader is reset.  We don't need the result.
            onReleaseResources(data);
        }
		else {
			TeamMatchesModel oldData = modelWrapperData;
			modelWrapperData = data;
			
			if (isStarted()) {
				super.deliverResult(data);
			}

			if (oldData != null) {
				// A cache hit can deliver the very instance already held, and releasing it then
				// would release data the list still shows.
				if (oldData != data) {
					onReleaseResources(oldData);
				}
			}
		}
    }
    
    
	@Override
    protected void onStartLoading() {
        // Redelivers the held model at once so a restarted fragment shows it without waiting for a
        // load.
        if (modelWrapperData != null) {
            deliverResult(modelWrapperData);
        }
		
		// Registered only once per start cycle; onReset unregisters it and clears the field so the
		// next start registers again.
		if (modelChangeReceiver == null) {
            modelChangeReceiver = new ModelChangeReceiver();
            getContext().registerReceiver(modelChangeReceiver, new IntentFilter(Consts.ACTION_RELOAD_VIEWS));
		}
		
        // takeContentChanged reports, and clears, a change flagged by a broadcast that arrived
        // while the loader was stopped.
        if (takeContentChanged() || modelWrapperData == null) {
            forceLoad();
        }
    }
    

	@Override
    protected void onStopLoading() {
        cancelLoad();
    }


	@Override
    protected void onReset() {
        onStopLoading();

        if (modelWrapperData != null) {
            onReleaseResources(modelWrapperData);
            
            modelWrapperData = null;
        }

        if (modelChangeReceiver != null) {
            getContext().unregisterReceiver(modelChangeReceiver);
            modelChangeReceiver = null;
        }
    }

    
	@Override
    public void onCanceled(TeamMatchesModel data) {
        super.onCanceled(data);
        
        onReleaseResources(data);
    }
    
    /**
     * Helper function to take care of releasing resources associated
     * with an actively loaded data set.
     */
	protected void onReleaseResources(TeamMatchesModel data) {
    }

	private class ModelChangeReceiver extends BroadcastReceiver {
		private static final String TAG = "ModelChangeReceiver";
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// onContentChanged forces a load right away when the loader is started; otherwise it
			// only sets the flag read in onStartLoading.
			onContentChanged();
		}
	}
}
