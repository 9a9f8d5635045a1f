/*
 * Orders match wrappers chronologically by their match's date-time. It uses the full DateTime when
 * the match has one and otherwise only its LocalDate. Matches with a full date-time always sort
 * before date-only matches, whatever the actual days.
 */
package com.dorbenex.football.worldcup.data.model.comparator;

import com.dorbenex.football.common.service.model.basic.Match;
import com.dorbenex.football.worldcup.data.model.MatchWrapper;

import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class MatchWrapperDatesComparator implements Comparator<MatchWrapper> {

    @Override
    public int compare(MatchWrapper lMatchData, MatchWrapper rMatchData) {
        int result = 0;

        DateTime lDateTime = null;
        LocalDate lLocalDate = null;

        DateTime rDateTime = null;
        LocalDate rLocalDate = null;

        Match lMatch = lMatchData.getMatch();
        Match rMatch = rMatchData.getMatch();

        if (lMatch.getDateTime().hasDateTime()) {
            lDateTime = lMatch.getDateTime().getDateTime();
        } else {
            lLocalDate = lMatch.getDateTime().getLocalDate();
        }

        if (rMatch.getDateTime().hasDateTime()) {
            rDateTime = rMatch.getDateTime().getDateTime();
        } else {
            rLocalDate = rMatch.getDateTime().getLocalDate();
        }

        // A date-only left side against a timed right side returns 1, so a date-only match on an
        // earlier day still sorts after a timed match on a later day. Equal dates or equal
        // instants leave result at 0.
        if (lDateTime == null) {
            if (rDateTime == null) {
                if (!lLocalDate.isEqual(rLocalDate)) {
                    result = lLocalDate.isBefore(rLocalDate) ? -1 : 1;
                }
            } else {
                result = 1;
            }
        } else {
            if (rDateTime == null) {
                result = -1;
            } else if (!lDateTime.isEqual(rDateTime)) {
                result = lDateTime.isBefore(rDateTime) ? -1 : 1;
            }
        }
        return result;
    }
}
