/*
 * Orders cards by match time so that sorting puts them in chronological order. The earlier minute
 * comes first, and added time only decides when the minutes are equal.
 */
package com.dorbenex.football.worldcup.data.model.comparator;

import com.dorbenex.football.common.service.model.basic.match.Card;

import java.util.Comparator;

public class CardComparator implements Comparator<Card> {

    @Override
    public int compare(Card lhs, Card rhs) {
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

            // Within one minute, a card with no added time sorts before any card with added time,
            // so 90 comes before 90+3. Two added values are compared numerically, so 90+2 against
            // 90+5 gives a negative result; two nulls give 0.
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
