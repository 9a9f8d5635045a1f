/*
 * Pairs a team with its group assignment, which supplies the table ranking position, and sorts
 * rows into table order by that position.
 */
package com.dorbenex.football.worldcup.data.model;

import com.dorbenex.football.common.service.model.basic.Team;
import com.dorbenex.football.common.service.model.basic.TeamAssignment;

public class SingleRowGroupWrapper implements Comparable<SingleRowGroupWrapper> {


    private Team team;
    private TeamAssignment teamAssignment;

    public SingleRowGroupWrapper(Team team, TeamAssignment teamAssignment) {
        this.team = team;
        this.teamAssignment = teamAssignment;
    }

    public Team getTeam() {
        return team;
    }

    public TeamAssignment getTeamAssignment() {
        return teamAssignment;
    }


    @Override
    public int compareTo(SingleRowGroupWrapper another) {

        // Sorts by ascending ranking position, so position 1 comes before position 2, and equal
        // positions give 0. Comparing instead of subtracting cannot overflow, and a stable sort
        // keeps tied teams in their earlier order.
        return this.teamAssignment.getRankingPosition() < another.getTeamAssignment().getRankingPosition()
                ? -1
                : this.teamAssignment.getRankingPosition() > another.getTeamAssignment().getRankingPosition()
                ? 1
                : 0;
    }
}
