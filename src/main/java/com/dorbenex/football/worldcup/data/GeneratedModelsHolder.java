/*
 * Keeps built models in memory in five slots: one all-groups model and one all-matches model, plus
 * maps of one-group models and team-match models keyed by name and round-match models keyed by
 * TabType. Every method is synchronized on the instance, so each get, add, remove or clearAll runs
 * whole with respect to the others. A get followed by an add is not one step, so a caller that
 * must check and then fill has to hold the instance's lock around both calls. A missing entry
 * reads as null.
 */
package com.dorbenex.football.worldcup.data;

import com.dorbenex.football.worldcup.TabType;
import com.dorbenex.football.worldcup.data.model.AllGroupsModel;
import com.dorbenex.football.worldcup.data.model.AllMatchesModel;
import com.dorbenex.football.worldcup.data.model.OneGroupModel;
import com.dorbenex.football.worldcup.data.model.RoundMatchesModel;
import com.dorbenex.football.worldcup.data.model.TeamMatchesModel;

import java.util.HashMap;
import java.util.Map;

public class GeneratedModelsHolder {

    // ----------------------------------------------------
    // Constants
    // ----------------------------------------------------

    private static final String TAG = "GeneratedModelsHolder";
    private static final boolean DEBUG = false;

    // ----------------------------------------------------
    // Attributes
    // ----------------------------------------------------

    private AllGroupsModel allGroupsModel;
    /**
     * Keyed by the group's defining name. HashMap accepts a null key and null values, so a stored
     * null cannot be told apart from a missing entry.
     */
    private Map<String, OneGroupModel> oneGroupModelMap;
    private Map<TabType, RoundMatchesModel> roundMatchesModelMap;
    private Map<String, TeamMatchesModel> teamMatchesModelMap;
    private AllMatchesModel allMatchesModel;

    // ----------------------------------------------------
    // Constructor
    // ----------------------------------------------------

    public GeneratedModelsHolder() {
        // The single-model slots start empty, so their getters return null until a model is added.
        this.allGroupsModel = null;
        this.oneGroupModelMap = new HashMap<String, OneGroupModel>();
        this.roundMatchesModelMap = new HashMap<TabType, RoundMatchesModel>();
        this.teamMatchesModelMap = new HashMap<String, TeamMatchesModel>();
        this.allMatchesModel = null;
    }

    // ----------------------------------------------------
    // All Groups Methods
    // ----------------------------------------------------

    public synchronized AllGroupsModel getAllGroupsModel() {
        return this.allGroupsModel;
    }

    public synchronized void addAllGroupsModel(AllGroupsModel allGroupsModel) {
        // Replaces any earlier model; passing null has the same effect as removeAllGroupsModel.
        this.allGroupsModel = allGroupsModel;
    }

    public synchronized void removeAllGroupsModel() {
        this.allGroupsModel = null;
    }

    // ----------------------------------------------------
    // One Group Methods
    // ----------------------------------------------------

    public synchronized void addOneGroupModel(String definingName, OneGroupModel oneGroupModel) {
        // A second add under the same name replaces the first model, so the last one added wins.
        this.oneGroupModelMap.put(definingName, oneGroupModel);
    }

    public synchronized OneGroupModel getOneGroupModel(String definingName) {
        // Returns null both when nothing was added under this name and when it has been removed.
        return this.oneGroupModelMap.get(definingName);
    }

    public synchronized void removeOneGroupModel(String definingName) {
        // Removing a name that is not present does nothing.
        this.oneGroupModelMap.remove(definingName);
    }

    // ----------------------------------------------------
    // Round Matches Methods
    // ----------------------------------------------------

    public synchronized void addRoundMatchesModel(TabType tabType, RoundMatchesModel roundMatchesModel) {
        // One model per TabType value; a later add for the same tab replaces the earlier model.
        this.roundMatchesModelMap.put(tabType, roundMatchesModel);
    }

    public synchronized RoundMatchesModel getRoundMatchesModel(TabType tabType) {
        return this.roundMatchesModelMap.get(tabType);
    }

    public synchronized void removeRoundMatchesModel(TabType tabType) {
        this.roundMatchesModelMap.remove(tabType);
    }

    // ----------------------------------------------------
    // Team Matches Methods
    // ----------------------------------------------------

    public synchronized void addTeamMatchesModel(String definingName, TeamMatchesModel teamMatchesModel) {
        // Team models live in their own map, so a team and a group that share a name do not
        // overwrite each other.
        this.teamMatchesModelMap.put(definingName, teamMatchesModel);
    }

    public synchronized TeamMatchesModel getTeamMatchesModel(String definingName) {
        // Returns null when no model is stored under this name.
        return this.teamMatchesModelMap.get(definingName);
    }

    public synchronized void removeTeamMatchesModel(String definingName) {
        this.teamMatchesModelMap.remove(definingName);
    }

    // ----------------------------------------------------
    // All Matches Methods
    // ----------------------------------------------------

    public synchronized AllMatchesModel getAllMatchesModel() {
        return this.allMatchesModel;
    }

    public synchronized void addAllMatchesModel(AllMatchesModel allMatchesModel) {
        // Replaces any earlier all-matches model; passing null empties the slot.
        this.allMatchesModel = allMatchesModel;
    }

    public synchronized void removeAllMatchesModel() {
        // Readers get null afterwards until a new model is added.
        this.allMatchesModel = null;
    }

    // ----------------------------------------------------
    // All Types Methods
    // ----------------------------------------------------

    public synchronized void clearAll() {
        // Everything is cleared under one lock, so no other thread can see some kinds cleared
        // while others are still present.
        this.allGroupsModel = null;
        this.oneGroupModelMap.clear();
        this.roundMatchesModelMap.clear();
        this.teamMatchesModelMap.clear();
        this.allMatchesModel = null;
    }

}
