/*
 * Orders emoji Match results so that matches covering their whole text come before partial ones.
 */
package app.emoji;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FullMatchFirstComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        boolean secondIsFull;
        Match match = (Match) second;
        boolean firstIsFull = false;
        // A match is full when its inclusive range runs from 0 to the last index, e.g. range 0..3
        // on a 4-character text.
        if (match.range.getFirst() == 0 && match.range.getLast() == match.text.length() - 1) {
            secondIsFull = true;
        } else {
            secondIsFull = false;
        }
        Boolean secondFull = Boolean.valueOf(secondIsFull);
        Match match2 = (Match) first;
        if (match2.range.getFirst() == 0 && match2.range.getLast() == match2.text.length() - 1) {
            firstIsFull = true;
        }
        // The arguments are swapped: with false ordered before true, a full first against a
        // partial second gives a negative result, so full matches sort earlier. Two matches of the
        // same kind give 0.
        return ComparisonsKt.compareValues(secondFull, Boolean.valueOf(firstIsFull));
    }
}
