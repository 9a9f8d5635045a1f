/*
 * Orders goals by match time so that sorting a list puts them in chronological order. The minute
 * is compared first, and the added time is read only when the two minutes tie.
 */
package com.dorbenex.football.worldcup.data.model.comparator;

import com.dorbenex.football.common.service.model.basic.match.Goal;

import java.util.Comparator;

public class GoalComparator implements Comparator<Goal> {

    @Override
    public int compare(Goal lhs, Goal rhs) {
        int result = -1;
        int minuteLeft = lhs.getTime().getMinute();
        int minuteRight = rhs.getTime().getMinute();

        if (minuteLeft < minuteRight) {
            result = -1;
        } else if (minuteLeft > minuteRight) {
            result = 1;
        } else {
            Integer leftAdded = lhs.getTime().getAdded();
            Integer rightAdded = rhs.getTime().getAdded();

            // A goal with null added time sorts before any goal with added time in the same
            // minute, so 45 comes before 45+1. Both present falls to Integer.compareTo, so 45+3
            // against 45+1 gives a positive result; both null count as equal.
            if (leftAdded == null && rightAdded != null) {
                result = -1;
            } else if (leftAdded != null && rightAdded == null) {
                result = 1;
            } else if (leftAdded != null && rightAdded != null) {
                result = leftAdded.compareTo(rightAdded);
            } else {
                result = 0;
            }
        }
        return result;
    }
}
