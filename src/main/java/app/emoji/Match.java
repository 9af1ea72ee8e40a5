package app.emoji;

import kotlin.ranges.IntRange;

/** One search hit: the short name found and the range of it that the query covers. */
public final class Match {
    public final String text;
    public final IntRange range;

    public Match(String text, IntRange range) {
        this.text = text;
        this.range = range;
    }
}
