package svg;

import java.util.List;

/**
 * What SvgUtils.parseNumbers read: the numbers, and the index in the parsed string where it
 * stopped (the terminating character, or the end of the string).
 */
public class ParseResult {
    public final List<Float> values;
    public final int index;

    public ParseResult(List<Float> values, int index) {
        this.values = values;
        this.index = index;
    }
}
