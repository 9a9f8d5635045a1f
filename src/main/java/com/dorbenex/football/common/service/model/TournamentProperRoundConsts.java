/*
 * Names the stage, substages and rounds of the tournament proper and builds a Round for each.
 * Every factory sets the same stage. The group round uses the group substage, and the five
 * knockout rounds get the knockout substage from a private helper. Each factory then passes its
 * round name to withBothNames.
 */
package com.dorbenex.football.common.service.model;

import com.dorbenex.football.common.service.model.basic.Round;

public class TournamentProperRoundConsts {

    public static final String StageName = "TournamentProper";
    public static final String GroupSubstageName = "GroupStage";
    public static final String KnockoutSubstageName = "KnockoutStage";
    public static final String GroupSubstageRoundName = "GroupStageRound";
    public static final String RoundOf16Name = "RoundOf16";
    public static final String QuarterFinalsRoundName = "QuarterFinals";
    public static final String SemiFinalsRoundName = "SemiFinals";
    public static final String ThirdPlaceRoundName = "ThirdPlace";
    public static final String FinalRoundName = "Final";

    /**
     * Builds its Round inline instead of calling knockoutSubstage, because the group round belongs
     * to the group substage.
     */
    public static Round groupSubstageRound() {
        return new Round().withStage(StageName).withSubstage(GroupSubstageName).withBothNames(GroupSubstageRoundName);
    }

    public static Round roundOf16() {
        return knockoutSubstage().withBothNames(RoundOf16Name);
    }

    public static Round quarterFinalsRound() {
        return knockoutSubstage().withBothNames(QuarterFinalsRoundName);
    }

    public static Round semiFinalsRound() {
        return knockoutSubstage().withBothNames(SemiFinalsRoundName);
    }

    public static Round thirdPlaceRound() {
        return knockoutSubstage().withBothNames(ThirdPlaceRoundName);
    }

    public static Round finalRound() {
        return knockoutSubstage().withBothNames(FinalRoundName);
    }

    /**
     * Creates a new Round on every call, so the knockout factories never share or mutate one
     * common instance.
     */
    private static Round knockoutSubstage() {
        return new Round().withStage(StageName).withSubstage(KnockoutSubstageName);
    }
}
