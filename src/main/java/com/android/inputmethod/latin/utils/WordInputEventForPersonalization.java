package com.android.inputmethod.latin.utils;

import com.android.inputmethod.latin.NgramContext;
import com.android.inputmethod.latin.common.StringUtils;

/**
 * Holds a word, and the context of the word, for language model.
 */
public final class WordInputEventForPersonalization {
    public final int eventType;
    /**
     * The array of code points for the typed word
     */
    public final int[] codePoints;
    /**
     * Count of previous words which are used as context of the typed word.
     */
    public final int prevWordCount;
    /**
     * An array for code point arrays of previous words, filled from the n-gram context.
     */
    public final int[][] prevWordCodePointArrays = new int[3][];
    /**
     * An array to record if each previous word is at the beginning of a sentence.
     */
    public final boolean[] isBeginningOfSentence = new boolean[3];

    public WordInputEventForPersonalization(final CharSequence word,
            final NgramContext ngramContext, final int eventType) {
        this.codePoints = StringUtils.toCodePointArray(word);
        this.prevWordCount = ngramContext.getPrevWordCount();
        ngramContext.outputToArray(prevWordCodePointArrays, isBeginningOfSentence);
        this.eventType = eventType;
    }
}
