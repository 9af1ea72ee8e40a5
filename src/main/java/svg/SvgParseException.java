package svg;

/**
 * Thrown by SvgUtils.getSVGFromString when an SVG document can't be read or drawn; the cause is the
 * original failure.
 */
public class SvgParseException extends Exception {
    public SvgParseException(Throwable cause) {
        super(cause);
    }
}
