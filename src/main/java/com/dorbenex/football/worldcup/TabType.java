/*
 * Lists the kinds of tabs. Each kind pairs the string resource for its title with the fragment
 * class that displays it. Constants travel between components as serializable intent extras.
 */
package com.dorbenex.football.worldcup;

import com.dorbenex.football.worldcup.tab.allgroups.AllGroupsFragment;
import com.dorbenex.football.worldcup.tab.allmatches.AllMatchesFragment;
import com.dorbenex.football.worldcup.tab.home.HomeFragment;
import com.dorbenex.football.worldcup.tab.onegroup.OneGroupFragment;
import com.dorbenex.football.worldcup.tab.roundmatches.RoundMatchesFragment;
import com.dorbenex.football.worldcup.tab.teammatches.TeamMatchesFragment;

public enum TabType {

    STATIC_TAB_HOME(R.string.tab_name_static_home, HomeFragment.class),

    /**
     * Has no fixed name resource (0), unlike the group and round tabs.
     */
    TEAM_MATCHES(0, TeamMatchesFragment.class),

    ONE_GROUP_STANDINGS_AND_MATCHES(R.string.tab_name_group, OneGroupFragment.class),

    ALL_MATCHES(R.string.tab_name_all_matches, AllMatchesFragment.class),

    ALL_GROUPS_STANDINGS(R.string.tab_name_all_groups_standings, AllGroupsFragment.class),

    /**
     * Neither ROUND nor REMOVE_TABS has a title or a fragment class, so getCorrespondingClass
     * returns null for both.
     */
    ROUND(0, null),

    /**
     * Every round stage shares RoundMatchesFragment, so the stage is told apart by the constant,
     * not by the fragment class.
     */
    ROUND_GROUP_STAGE_MATCHES(R.string.tab_name_round_group_stage, RoundMatchesFragment.class),

    ROUND_OF_16_MATCHES(R.string.tab_name_round_of_16_matches, RoundMatchesFragment.class),

    ROUND_QUARTER_FINALS_MATCHES(R.string.tab_name_quarter_finals, RoundMatchesFragment.class),

    ROUND_SEMI_FINALS_MATCHES(R.string.tab_name_semi_finals, RoundMatchesFragment.class),

    ROUND_THIRD_PLACE_MATCH(R.string.tab_name_third_place, RoundMatchesFragment.class),

    ROUND_FINAL_MATCH(R.string.tab_name_final, RoundMatchesFragment.class),

    REMOVE_TABS(0, null);

    private int tabNameResId;
    private Class<?> correspondingClass;

    /**
     * Enum constructors are implicitly private. The two values are fixed per constant and never
     * changed afterwards.
     */
    private TabType(int tabNameResId, Class<?> correspondingClass) {
        this.tabNameResId = tabNameResId;
        this.correspondingClass = correspondingClass;
    }

    public int getTabNameResId() {
        return tabNameResId;
    }

    public Class<?> getCorrespondingClass() {
        return correspondingClass;
    }

}
