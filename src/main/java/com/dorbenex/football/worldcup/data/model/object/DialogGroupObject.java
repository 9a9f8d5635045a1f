/*
 * Holds a group's name, passed to BaseObject, with its list of team objects; the list is stored
 * and returned as given, without copying.
 */
package com.dorbenex.football.worldcup.data.model.object;

import java.util.List;

public class DialogGroupObject extends BaseObject {

    private List<TeamObject> teams;

    public DialogGroupObject(String name, List<TeamObject> teams) {
        super(name);
        this.teams = teams;
    }

    public List<TeamObject> getTeams() {
        return teams;
    }
}
