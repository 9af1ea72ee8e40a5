/*
 * load parses a layout XML into rows of raw attribute strings, then turns them into Key objects
 * with pixel bounds for the requested width and height. The Keyboard keeps these keys in an
 * unmodifiable list and answers hit tests by scanning it in layout order. Letter keys of the
 * shifted alphabet are upper-cased. Read errors and unknown tags surface as
 * IllegalArgumentException.
 */
package com.android.inputmethod.keyboard;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * One keyboard (alphabet, symbols, emoji ...) laid out for a width and height from a res/xml
 * layout: {@code <Keyboard keyWidth="10"><Row startGap="5"><Key label="a"/> ...}. Widths are
 * percent of the keyboard width; a key types its label's code point unless its code is named.
 */
public final class Keyboard {
    public static final int ELEMENT_ALPHABET = 0;
    public static final int ELEMENT_ALPHABET_SHIFTED = 1;
    public static final int ELEMENT_SYMBOLS = 5;
    public static final int ELEMENT_SYMBOLS_SHIFTED = 6;
    public static final int ELEMENT_EMOJI = 10;

    public static final int CODE_ENTER = '\n';
    public static final int CODE_SPACE = ' ';
    /**
     * Negative codes mark function keys, which Key.isFunctional tells apart from character code
     * points.
     */
    public static final int CODE_SHIFT = -1;
    public static final int CODE_SWITCH_ALPHA_SYMBOL = -3;
    public static final int CODE_DELETE = -5;
    public static final int CODE_SETTINGS = -6;
    public static final int CODE_LANGUAGE_SWITCH = -10;
    public static final int CODE_EMOJI = -11;
    public static final int CODE_SYMBOL_SHIFT = -13;
    public static final int CODE_ALPHA_FROM_EMOJI = -14;
    /**
     * This only marks a key that has no long-press code; parseCode never returns it.
     */
    public static final int CODE_UNSPECIFIED = -15;

    public final int elementId;
    public final int width;
    public final int height;
    private final List<Key> mKeys;

    private Keyboard(final int elementId, final int width, final int height, final List<Key> keys) {
        this.elementId = elementId;
        this.width = width;
        this.height = height;
        mKeys = Collections.unmodifiableList(keys);
    }

    public List<Key> getKeys() {
        return mKeys;
    }

    /**
     * Returns the first key, in layout order, whose bounds hold the point. Returns null for a
     * point in a gap, such as a row's start gap or the space past its last key.
     */
    public Key getKeyAt(final int x, final int y) {
        for (final Key key : mKeys) {
            if (key.contains(x, y)) return key;
        }
        return null;
    }

    public boolean isShifted() {
        return elementId == ELEMENT_ALPHABET_SHIFTED;
    }

    /** Reads the layout; rows marked fifthRow="true" are kept only when the fifth row is on. */
    static Keyboard load(final Resources res, final int xmlId, final int elementId,
            final KeyboardLayoutSet.Params params) {
        final boolean shifted = elementId == ELEMENT_ALPHABET_SHIFTED;
        // rows, startGaps and fifthRows are parallel: index r of each belongs to the same kept
        // row.
        final ArrayList<ArrayList<String[]>> rows = new ArrayList<>();
        float defaultWidth = 10;
        final ArrayList<Float> startGaps = new ArrayList<>();
        final ArrayList<Boolean> fifthRows = new ArrayList<>();
        try (XmlResourceParser parser = res.getXml(xmlId)) {
            ArrayList<String[]> row = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only start tags matter; end tags and text are skipped, so each Key goes into the
                // latest Row opened.
                if (event != XmlPullParser.START_TAG) continue;
                switch (parser.getName()) {
                    case "Keyboard":
                        // A missing keyWidth keeps 10 percent, so ten default keys fill a row.
                        defaultWidth = parseFloat(parser.getAttributeValue(null, "keyWidth"), 10);
                        break;
                    case "Row":
                        // A skipped fifth row still gets a fresh list for its Key tags, but that
                        // list is never added to rows and is dropped.
                        row = new ArrayList<>();
                        final boolean fifthRow = "true".equals(parser.getAttributeValue(null, "fifthRow"));
                        if (!fifthRow || params.fifthRowEnabled) {
                            rows.add(row);
                            fifthRows.add(fifthRow);
                            startGaps.add(parseFloat(parser.getAttributeValue(null, "startGap"), 0));
                        }
                        break;
                    case "Key":
                        // Attributes are stored as raw strings in a fixed order (label, code,
                        // width, longPressCode), and the placement loop reads them by these
                        // indexes.
                        row.add(new String[] {
                                parser.getAttributeValue(null, "label"),
                                parser.getAttributeValue(null, "code"),
                                parser.getAttributeValue(null, "width"),
                                parser.getAttributeValue(null, "longPressCode")});
                        break;
                    default:
                        throw new XmlPullParserException("Unknown tag " + parser.getName());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // The rethrown error carries the layout's resource name and the original cause.
            throw new IllegalArgumentException("Can't read keyboard layout " + res.getResourceName(xmlId), e);
        }
        // A short fifth (number) row is three quarters as tall as the others.
        float totalWeight = 0;
        final float[] weights = new float[rows.size()];
        for (int r = 0; r < weights.length; r++) {
            // Example: a short fifth row plus four full rows weigh 0.75 + 4 = 4.75. At height 950
            // the fifth row spans 150 px and each other row 200 px.
            weights[r] = fifthRows.get(r) && !params.fifthRowEnabledWithLargeRow ? 0.75f : 1f;
            totalWeight += weights[r];
        }
        final ArrayList<Key> keys = new ArrayList<>();
        float rowStart = 0;
        for (int r = 0; r < weights.length; r++) {
            // Edges are rounded from the running weight sum, not by adding rounded heights, so
            // rows meet with no gaps and the last bottom is exactly the height.
            final int top = Math.round(params.height * rowStart / totalWeight);
            rowStart += weights[r];
            final int bottom = Math.round(params.height * rowStart / totalWeight);
            float left = startGaps.get(r);
            for (final String[] k : rows.get(r)) {
                final float keyWidth = parseFloat(k[2], defaultWidth);
                String label = k[0] == null ? "" : k[0];
                // Without a code attribute a key types its label's first code point, so every key
                // needs either a label or a code.
                int code = k[1] == null ? label.codePointAt(0) : parseCode(k[1]);
                // Only keys that type their label are upper-cased, so named keys such as shift
                // keep their label. Locale.ROOT keeps the result independent of the device
                // language.
                if (shifted && k[1] == null) {
                    label = label.toUpperCase(Locale.ROOT);
                    code = label.codePointAt(0);
                }
                // Horizontal edges are rounded the same way. At width 1080, a key from 5 to 15
                // percent spans x 54 to 162, a width of 108.
                final int x = Math.round(params.width * left / 100);
                final int right = Math.round(params.width * (left + keyWidth) / 100);
                keys.add(new Key(label, code, k[3] == null ? CODE_UNSPECIFIED : parseCode(k[3]),
                        x, top, right - x, bottom - top));
                // Keys sit side by side with no gap between them. A row whose start gap and widths
                // total less than 100 leaves empty space at its end.
                left += keyWidth;
            }
        }
        return new Keyboard(elementId, params.width, params.height, keys);
    }

    private static float parseFloat(final String value, final float defaultValue) {
        // A malformed number throws NumberFormatException, which is itself an
        // IllegalArgumentException.
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    /**
     * Only these names are accepted; numeric codes and any other name throw.
     */
    private static int parseCode(final String name) {
        switch (name) {
            case "enter": return CODE_ENTER;
            case "space": return CODE_SPACE;
            case "shift": return CODE_SHIFT;
            case "symbol": return CODE_SWITCH_ALPHA_SYMBOL;
            case "delete": return CODE_DELETE;
            case "settings": return CODE_SETTINGS;
            case "language": return CODE_LANGUAGE_SWITCH;
            case "emoji": return CODE_EMOJI;
            case "symbol_shift": return CODE_SYMBOL_SHIFT;
            case "alpha": return CODE_ALPHA_FROM_EMOJI;
            default: throw new IllegalArgumentException("Unknown key code " + name);
        }
    }
}
