/*
 * Eagerly builds one shared registry of 32 teams, 6 conferences and 8 four-team groups, all keyed
 * by English names. The constructor runs the generators in a fixed order. The team map must exist
 * before the group list is built, because each group resolves its teams through getTeamObject.
 * Lookups of unknown keys return a fresh placeholder object instead of null. The returned
 * collections are the internal ones or live views, not copies.
 */
package com.dorbenex.football.worldcup.data.model.object;

import com.dorbenex.football.worldcup.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectMaps {

    /**
     * Created during class initialization, so every caller of getInstance sees fully built maps
     * without lazy creation or locking.
     */
    private static ObjectMaps INSTANCE = new ObjectMaps();
    /**
     * Each key equals the name passed to its own TeamObject, so the same strings work for lookups
     * and for the group lists.
     */
    private Map<String, TeamObject> properTournamentObjectsMap;
    private Map<String, ConferenceObject> conferencesObjectsMap;
    /**
     * Holds groups A through H in insertion order, each with its four teams in the listed order.
     * The list is sorted by construction and never re-sorted.
     */
    private List<DialogGroupObject> groupWrapperList;

    private ObjectMaps() {
        // Must run before generateDialogGroupObjectSortedList; if the calls were swapped,
        // getTeamObject would read a null map and throw NullPointerException.
        generateProperTournamentObjectsMap();
        generateConferencesObjectsMap();
        generateDialogGroupObjectSortedList();
    }

    public static ObjectMaps getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the map's live values view in HashMap iteration order, which is neither group nor
     * alphabetical order; TeamObjectComparator gives a display order.
     */
    public Collection<TeamObject> valuesForTeams() {
        return properTournamentObjectsMap.values();
    }

    public Collection<ConferenceObject> valuesForConferences() {
        return conferencesObjectsMap.values();
    }

    /**
     * An unknown key, such as "Cote d'Ivoire" instead of "Ivory Coast", yields a new placeholder
     * with an empty name, R.string.empty and R.drawable.f_empty. Each miss creates a separate
     * instance, so placeholders never compare equal by identity. A null key also falls back,
     * because HashMap accepts null lookups.
     */
    public TeamObject getTeamObject(String key) {
        TeamObject object = properTournamentObjectsMap.get(key);
        if (object == null) {
            object = new TeamObject("", R.string.empty, R.drawable.f_empty);
        }
        return object;
    }

    /**
     * Same fallback as getTeamObject: a missing or null key gives a new ConferenceObject with an
     * empty name and R.string.empty.
     */
    public ConferenceObject getConferenceObject(String key) {
        ConferenceObject object = conferencesObjectsMap.get(key);
        if (object == null) {
            object = new ConferenceObject("", R.string.empty);
        }
        return object;
    }

    /**
     * Returns the internal list itself, so any change made by one caller is seen by every later
     * user of the singleton.
     */
    public List<DialogGroupObject> getDialogGroupWrapperSortedList() {
        return groupWrapperList;
    }

    private void generateDialogGroupObjectSortedList() {
        groupWrapperList = new ArrayList<>();
        // The team strings must match the map keys exactly, including spaces and capitals; a
        // mismatch gives a placeholder in the group with no error.
        groupWrapperList.add(generateSingleGroup("A", "Brazil", "Croatia", "Mexico", "Cameroon"));
        groupWrapperList.add(generateSingleGroup("B", "Spain", "Netherlands", "Chile", "Australia"));
        groupWrapperList.add(generateSingleGroup("C", "Colombia", "Greece", "Ivory Coast", "Japan"));
        groupWrapperList.add(generateSingleGroup("D", "Uruguay", "Costa Rica", "England", "Italy"));
        groupWrapperList.add(generateSingleGroup("E", "Switzerland", "Ecuador", "France", "Honduras"));
        groupWrapperList.add(generateSingleGroup("F", "Argentina", "Bosnia and Herzegovina", "Iran", "Nigeria"));
        groupWrapperList.add(generateSingleGroup("G", "Germany", "Portugal", "Ghana", "USA"));
        groupWrapperList.add(generateSingleGroup("H", "Belgium", "Algeria", "Russia", "Korea Republic"));
    }

    /**
     * Resolves each name through getTeamObject, so a name missing from the map becomes a
     * placeholder rather than failing. For example, "A" with "Brazil", "Croatia", "Mexico",
     * "Cameroon" holds those four map entries in that order.
     */
    private DialogGroupObject generateSingleGroup(String name, String... teams) {
        List<TeamObject> teamObjectList = new ArrayList<>();
        for (String team : teams) {
            teamObjectList.add(getTeamObject(team));
        }
        return new DialogGroupObject(name, teamObjectList);
    }

    private void generateProperTournamentObjectsMap() {
        // Capacity 32 gives a table threshold of 24 at the default load factor, so the table
        // resizes once while the 32 entries are added; this is harmless.
        properTournamentObjectsMap = new HashMap<>(32);

        properTournamentObjectsMap.put("Brazil", new TeamObject("Brazil", R.string.t_brazil, R.drawable.f_brazil));
        properTournamentObjectsMap.put("Croatia", new TeamObject("Croatia", R.string.t_croatia, R.drawable.f_croatia));
        properTournamentObjectsMap.put("Mexico", new TeamObject("Mexico", R.string.t_mexico, R.drawable.f_mexico));
        properTournamentObjectsMap.put("Cameroon", new TeamObject("Cameroon", R.string.t_cameroon,
                R.drawable.f_cameroon));

        properTournamentObjectsMap.put("Spain", new TeamObject("Spain", R.string.t_spain, R.drawable.f_spain));
        properTournamentObjectsMap.put("Netherlands", new TeamObject("Netherlands", R.string.t_netherlands,
                R.drawable.f_netherlands));
        properTournamentObjectsMap.put("Chile", new TeamObject("Chile", R.string.t_chile, R.drawable.f_chile));
        properTournamentObjectsMap.put("Australia", new TeamObject("Australia", R.string.t_australia,
                R.drawable.f_australia));

        properTournamentObjectsMap.put("Colombia", new TeamObject("Colombia", R.string.t_colombia,
                R.drawable.f_colombia));
        properTournamentObjectsMap.put("Greece", new TeamObject("Greece", R.string.t_greece, R.drawable.f_greece));
        // The key "Ivory Coast" differs from the drawable name f_cote_divoire; lookups must use
        // the key string.
        properTournamentObjectsMap.put("Ivory Coast", new TeamObject("Ivory Coast", R.string.t_ivory_coast,
                R.drawable.f_cote_divoire));
        properTournamentObjectsMap.put("Japan", new TeamObject("Japan", R.string.t_japan, R.drawable.f_japan));

        properTournamentObjectsMap.put("Uruguay", new TeamObject("Uruguay", R.string.t_uruguay, R.drawable.f_uruguay));
        properTournamentObjectsMap.put("Costa Rica", new TeamObject("Costa Rica", R.string.t_costa_rica,
                R.drawable.f_costa_rica));
        properTournamentObjectsMap.put("England", new TeamObject("England", R.string.t_england, R.drawable.f_england));
        properTournamentObjectsMap.put("Italy", new TeamObject("Italy", R.string.t_italy, R.drawable.f_italy));

        properTournamentObjectsMap.put("Switzerland", new TeamObject("Switzerland", R.string.t_switzerland,
                R.drawable.f_switzerland));
        properTournamentObjectsMap.put("Ecuador", new TeamObject("Ecuador", R.string.t_ecuador, R.drawable.f_ecuador));
        properTournamentObjectsMap.put("France", new TeamObject("France", R.string.t_france, R.drawable.f_france));
        properTournamentObjectsMap.put("Honduras", new TeamObject("Honduras", R.string.t_honduras,
                R.drawable.f_honduras));

        properTournamentObjectsMap.put("Argentina", new TeamObject("Argentina", R.string.t_argentina,
                R.drawable.f_argentina));
        properTournamentObjectsMap.put("Bosnia and Herzegovina", new TeamObject("Bosnia and Herzegovina",
                R.string.t_bosnia_and_herzegovina, R.drawable.f_bosnia_herzegovina));
        properTournamentObjectsMap.put("Iran", new TeamObject("Iran", R.string.t_iran, R.drawable.f_iran));
        properTournamentObjectsMap.put("Nigeria", new TeamObject("Nigeria", R.string.t_nigeria, R.drawable.f_nigeria));

        properTournamentObjectsMap.put("Germany", new TeamObject("Germany", R.string.t_germany, R.drawable.f_germany));
        properTournamentObjectsMap.put("Portugal", new TeamObject("Portugal", R.string.t_portugal,
                R.drawable.f_portugal));
        properTournamentObjectsMap.put("Ghana", new TeamObject("Ghana", R.string.t_ghana, R.drawable.f_ghana));
        properTournamentObjectsMap.put("USA", new TeamObject("USA", R.string.t_usa, R.drawable.f_usa));

        properTournamentObjectsMap.put("Belgium", new TeamObject("Belgium", R.string.t_belgium, R.drawable.f_belgium));
        properTournamentObjectsMap.put("Algeria", new TeamObject("Algeria", R.string.t_algeria, R.drawable.f_algeria));
        properTournamentObjectsMap.put("Russia", new TeamObject("Russia", R.string.t_russia, R.drawable.f_russia));
        properTournamentObjectsMap.put("Korea Republic", new TeamObject("Korea Republic", R.string.t_korea_republic,
                R.drawable.f_korea_republic));
    }

    private void generateConferencesObjectsMap() {
        // Capacity 6 rounds up to a table of 8 with threshold 6, so the six entries fit without a
        // resize.
        conferencesObjectsMap = new HashMap<>(6);
        conferencesObjectsMap.put("Africa", new ConferenceObject("Africa", R.string.c_africa));
        conferencesObjectsMap.put("Asia", new ConferenceObject("Asia", R.string.c_asia));
        conferencesObjectsMap.put("Europe", new ConferenceObject("Europe", R.string.c_europe));
        // This key contains a comma and must be matched exactly, including spacing and capitals,
        // by callers of getConferenceObject.
        conferencesObjectsMap.put("North, Central America and Caribbean", new ConferenceObject(
                "North, Central America and Caribbean", R.string.c_north_central_america_and_caribbean));
        conferencesObjectsMap.put("Oceania", new ConferenceObject("Oceania", R.string.c_oceania));
        conferencesObjectsMap.put("South America", new ConferenceObject("South America",
                R.string.c_south_america));
    }
}
