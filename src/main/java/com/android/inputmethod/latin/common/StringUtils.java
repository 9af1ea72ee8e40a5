/*
 * Converts text to Unicode code points, so a surrogate pair counts once.
 */
package com.android.inputmethod.latin.common;

/** Code-point helpers for words that may hold characters outside the 16-bit range. */
public final class StringUtils {
    private StringUtils() {
    }

    public static int codePointCount(final CharSequence text) {
        if (text == null) return 0;
        return Character.codePointCount(text, 0, text.length());
    }

    public static int[] toCodePointArray(final CharSequence text) {
        // A null text gives an empty array, and the loop never reads it.
        final int[] codePoints = new int[codePointCount(text)];
        // For "a😀", i steps 0, 1, 3 while index fills slots 0 and 1.
        for (int i = 0, index = 0; index < codePoints.length; ++index) {
            final int codePoint = Character.codePointAt(text, i);
            codePoints[index] = codePoint;
            i += Character.charCount(codePoint);
        }
        return codePoints;
    }
}
