/*
 * Orders substitutions by match time, giving a chronological sequence when sorting. The minute
 * decides first, and the optional added time breaks ties between substitutions in the same minute.
 */
package com.dorbenex.football.worldcup.data.model.comparator;

import com.dorbenex.football.common.service.model.basic.match.Substitution;

import java.util.Comparator;

public class SubstitutionComparator implements Comparator<Substitution> {

    @Override
    public int compare(Substitution lhs, Substitution rhs) {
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

            // For equal minutes, a missing added time sorts first, so 90 precedes 90+2 with -1.
            // When both values exist they compare numerically, so 90+4 against 90+1 gives a
            // positive result. When both are null the result is 0, keeping stable sorts in input
            // order.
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
