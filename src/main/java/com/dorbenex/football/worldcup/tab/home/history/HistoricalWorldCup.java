/*
 * Builds, on every call, a fresh list of nineteen past tournament entries, newest first from 2010
 * down to 1930, which HistoryActivity hands to HistoryListAdapter. Each entry bundles a YearHost
 * (a year plus one or two host flag and name pairs), a FourTeams holding four flag and name pairs
 * in the order given, and a DoubleScore holding score texts. Suffix and note texts are read from
 * Resources once at the top and reused across entries, so they follow the locale in effect at call
 * time. Nothing is cached or shared between calls.
 */
package com.dorbenex.football.worldcup.tab.home.history;

import android.content.res.Resources;

import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.tab.home.history.model.DoubleScore;
import com.dorbenex.football.worldcup.tab.home.history.model.FlagTeam;
import com.dorbenex.football.worldcup.tab.home.history.model.FourTeams;
import com.dorbenex.football.worldcup.tab.home.history.model.HistoricalResultEntry;
import com.dorbenex.football.worldcup.tab.home.history.model.YearHost;

import java.util.ArrayList;

/**
 * Stateless holder of the result table; it has no fields, and its only member builds the list on
 * demand.
 */
public class HistoricalWorldCup {

    /**
     * Returns a new ArrayList each time, so a caller may modify it without affecting later calls.
     * List order is display order, and the adapter's alternating row colours key off the index, so
     * moving a block changes both its row and its colour.
     */
    public static ArrayList<HistoricalResultEntry> getHistoricalResults(final Resources resources) {

        final ArrayList<HistoricalResultEntry> results = new ArrayList<HistoricalResultEntry>();

        //Texts
        final String aet = resources.getString(R.string.history_aet);
        // Note texts take the place of digits where an entry has no plain scoreline: note1 fills
        // both score slots of the 1950 entry and note2 the second slot of the 1930 entry.
        final String note1 = resources.getString(R.string.history_note_1);
        final String note2 = resources.getString(R.string.history_note_2);
        // The penalty suffix never appears alone; it is concatenated into a bracketed shootout
        // tally below, so its text is placed directly after a digit.
        final String penalty = resources.getString(R.string.history_p);

        //Flags & Teams
        {
            // Each entry sits in its own brace block so the same three local names can be reused
            // without clashing. Adding an entry means copying a block, and its place in this
            // sequence sets its row in the list.
            final YearHost yearHost = new YearHost(2010, new FlagTeam(R.drawable.f_south_africa, R.string.t_south_africa));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_spain, R.string.t_spain),
                    new FlagTeam(R.drawable.f_netherlands, R.string.t_netherlands),
                    new FlagTeam(R.drawable.f_germany, R.string.t_germany),
                    new FlagTeam(R.drawable.f_uruguay, R.string.t_uruguay));
            // Four-argument form: two scoreline strings plus two extra texts, where null marks an
            // absent extra text. Here aet goes in the third slot and null in the fourth, while the
            // 1986 entry reverses that, so the slot chosen matters.
            final DoubleScore doubleScore = new DoubleScore("1 - 0", "3 - 2", aet, null);
            // The entry wraps the three parts, and the adapter reads them back through
            // getYearHost, getFourTeams and getDoubleScore.
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(2006, new FlagTeam(R.drawable.f_germany, R.string.t_germany));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_italy, R.string.t_italy),
                    new FlagTeam(R.drawable.f_france, R.string.t_france),
                    new FlagTeam(R.drawable.f_germany, R.string.t_germany),
                    new FlagTeam(R.drawable.f_portugal, R.string.t_portugal));
            // The shootout label is assembled in code rather than in resources: the tally digits
            // are fixed here and only the suffix is localised, giving a text of the form open
            // bracket, tally, suffix, close bracket.
            final DoubleScore doubleScore = new DoubleScore("1 - 1", "3 - 1", "(5-3" + penalty + ")", null);
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            // This is the only three-argument YearHost here, carrying a second host. The adapter
            // reveals its second flag and name views only when getHost2 returns non-null.
            final YearHost yearHost = new YearHost(2002, new FlagTeam(R.drawable.f_south_korea, R.string.t_korea_republic), new FlagTeam(R.drawable.f_japan, R.string.t_japan));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_brazil, R.string.t_brazil),
                    new FlagTeam(R.drawable.f_germany, R.string.t_germany),
                    new FlagTeam(R.drawable.f_turkey, R.string.t_turkey),
                    new FlagTeam(R.drawable.f_south_korea, R.string.t_korea_republic));
            // The two-argument DoubleScore passes only the two scorelines, with no extra texts.
            final DoubleScore doubleScore = new DoubleScore("2 - 0", "3 - 2");
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1998, new FlagTeam(R.drawable.f_france, R.string.t_france));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_france, R.string.t_france),
                    new FlagTeam(R.drawable.f_brazil, R.string.t_brazil),
                    new FlagTeam(R.drawable.f_croatia, R.string.t_croatia),
                    new FlagTeam(R.drawable.f_netherlands, R.string.t_netherlands));
            final DoubleScore doubleScore = new DoubleScore("3 - 0", "2 - 1");
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1994, new FlagTeam(R.drawable.f_usa, R.string.t_usa));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_brazil, R.string.t_brazil),
                    new FlagTeam(R.drawable.f_italy, R.string.t_italy),
                    new FlagTeam(R.drawable.f_sweden, R.string.t_sweden),
                    new FlagTeam(R.drawable.f_bulgaria, R.string.t_bulgaria));
            // Same shootout construction as the 2006 entry but with a different tally; the
            // preceding "0 - 0" stays a plain string.
            final DoubleScore doubleScore = new DoubleScore("0 - 0", "4 - 0", "(3-2" + penalty + ")", null);
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1990, new FlagTeam(R.drawable.f_italy, R.string.t_italy));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_germany, R.string.t_west_germany),
                    new FlagTeam(R.drawable.f_argentina, R.string.t_argentina),
                    new FlagTeam(R.drawable.f_italy, R.string.t_italy),
                    new FlagTeam(R.drawable.f_england, R.string.t_england));
            final DoubleScore doubleScore = new DoubleScore("1 - 0", "2 - 1");
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1986, new FlagTeam(R.drawable.f_mexico, R.string.t_mexico));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_argentina, R.string.t_argentina),
                    new FlagTeam(R.drawable.f_germany, R.string.t_west_germany),
                    new FlagTeam(R.drawable.f_france, R.string.t_france),
                    new FlagTeam(R.drawable.f_belgium, R.string.t_belgium));
            // The extra text sits in the fourth slot here, the reverse of the 2010, 1978, 1966 and
            // 1934 entries, so it lands in the other extra slot.
            final DoubleScore doubleScore = new DoubleScore("3 - 2", "4 - 2", null, aet);
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1982, new FlagTeam(R.drawable.f_spain, R.string.t_spain));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_italy, R.string.t_italy),
                    new FlagTeam(R.drawable.f_germany, R.string.t_west_germany),
                    new FlagTeam(R.drawable.f_poland, R.string.t_poland),
                    new FlagTeam(R.drawable.f_france, R.string.t_france));
            final DoubleScore doubleScore = new DoubleScore("3 - 1", "3 - 2");
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1978, new FlagTeam(R.drawable.f_argentina, R.string.t_argentina));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_argentina, R.string.t_argentina),
                    new FlagTeam(R.drawable.f_netherlands, R.string.t_netherlands),
                    new FlagTeam(R.drawable.f_brazil, R.string.t_brazil),
                    new FlagTeam(R.drawable.f_italy, R.string.t_italy));
            final DoubleScore doubleScore = new DoubleScore("3 - 1", "2 - 1", aet, null);
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1974, new FlagTeam(R.drawable.f_germany, R.string.t_west_germany));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_germany, R.string.t_west_germany),
                    new FlagTeam(R.drawable.f_netherlands, R.string.t_netherlands),
                    new FlagTeam(R.drawable.f_poland, R.string.t_poland),
                    new FlagTeam(R.drawable.f_brazil, R.string.t_brazil));
            final DoubleScore doubleScore = new DoubleScore("2 - 1", "1 - 0");
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1970, new FlagTeam(R.drawable.f_mexico, R.string.t_mexico));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_brazil, R.string.t_brazil),
                    new FlagTeam(R.drawable.f_italy, R.string.t_italy),
                    new FlagTeam(R.drawable.f_germany, R.string.t_west_germany),
                    new FlagTeam(R.drawable.f_uruguay, R.string.t_uruguay));
            final DoubleScore doubleScore = new DoubleScore("4 - 1", "1 - 0");
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1966, new FlagTeam(R.drawable.f_england, R.string.t_england));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_england, R.string.t_england),
                    new FlagTeam(R.drawable.f_germany, R.string.t_west_germany),
                    new FlagTeam(R.drawable.f_portugal, R.string.t_portugal),
                    new FlagTeam(R.drawable.f_soviet_union, R.string.t_soviet_union));
            final DoubleScore doubleScore = new DoubleScore("4 - 2", "2 - 1", aet, null);
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1962, new FlagTeam(R.drawable.f_chile, R.string.t_chile));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_brazil, R.string.t_brazil),
                    new FlagTeam(R.drawable.f_czech_republic, R.string.t_czechoslovakia),
                    new FlagTeam(R.drawable.f_chile, R.string.t_chile),
                    new FlagTeam(R.drawable.f_yugoslavia, R.string.t_yugoslavia));
            final DoubleScore doubleScore = new DoubleScore("3 - 1", "1 - 0");
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1958, new FlagTeam(R.drawable.f_sweden, R.string.t_sweden));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_brazil, R.string.t_brazil),
                    new FlagTeam(R.drawable.f_sweden, R.string.t_sweden),
                    new FlagTeam(R.drawable.f_france, R.string.t_france),
                    new FlagTeam(R.drawable.f_germany, R.string.t_west_germany));
            final DoubleScore doubleScore = new DoubleScore("5 - 2", "6 - 3");
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1954, new FlagTeam(R.drawable.f_switzerland, R.string.t_switzerland));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_germany, R.string.t_west_germany),
                    new FlagTeam(R.drawable.f_hungary, R.string.t_hungary),
                    new FlagTeam(R.drawable.f_austria, R.string.t_austria),
                    new FlagTeam(R.drawable.f_uruguay, R.string.t_uruguay));
            final DoubleScore doubleScore = new DoubleScore("3 - 2", "3 - 1");
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1950, new FlagTeam(R.drawable.f_brazil, R.string.t_brazil));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_uruguay, R.string.t_uruguay),
                    new FlagTeam(R.drawable.f_brazil, R.string.t_brazil),
                    new FlagTeam(R.drawable.f_sweden, R.string.t_sweden),
                    new FlagTeam(R.drawable.f_spain, R.string.t_spain));
            // Both score slots hold the same note text instead of digits; a score slot accepts any
            // string, not only a scoreline.
            final DoubleScore doubleScore = new DoubleScore(note1, note1);
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1938, new FlagTeam(R.drawable.f_france, R.string.t_france));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_italy, R.string.t_italy),
                    new FlagTeam(R.drawable.f_hungary, R.string.t_hungary),
                    new FlagTeam(R.drawable.f_brazil, R.string.t_brazil),
                    new FlagTeam(R.drawable.f_sweden, R.string.t_sweden));
            final DoubleScore doubleScore = new DoubleScore("4 - 2", "4 - 2");
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            final YearHost yearHost = new YearHost(1934, new FlagTeam(R.drawable.f_italy, R.string.t_italy));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_italy, R.string.t_italy),
                    new FlagTeam(R.drawable.f_czech_republic, R.string.t_czechoslovakia),
                    new FlagTeam(R.drawable.f_germany, R.string.t_germany),
                    new FlagTeam(R.drawable.f_austria, R.string.t_austria));
            final DoubleScore doubleScore = new DoubleScore("2 - 1", "3 - 2", aet, null);
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }
        {
            // The oldest tournament is added last, so it becomes the final row, just above the
            // footer view that HistoryActivity adds.
            final YearHost yearHost = new YearHost(1930, new FlagTeam(R.drawable.f_uruguay, R.string.t_uruguay));
            final FourTeams fourTeams = new FourTeams(
                    new FlagTeam(R.drawable.f_uruguay, R.string.t_uruguay),
                    new FlagTeam(R.drawable.f_argentina, R.string.t_argentina),
                    new FlagTeam(R.drawable.f_usa, R.string.t_usa),
                    new FlagTeam(R.drawable.f_yugoslavia, R.string.t_yugoslavia));
            // Mixed form: a real scoreline in the first slot and note2 in the second, showing that
            // each slot is filled independently.
            final DoubleScore doubleScore = new DoubleScore("4 - 2", note2);
            results.add(new HistoricalResultEntry(yearHost, fourTeams, doubleScore));
        }

        // The caller receives 19 entries; nothing here sorts them, so the insertion order above is
        // final.
        return results;
    }
}
