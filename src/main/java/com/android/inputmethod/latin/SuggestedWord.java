package com.android.inputmethod.latin;

import android.text.TextUtils;
import android.view.inputmethod.CompletionInfo;

import com.android.inputmethod.latin.common.StringUtils;

import java.util.ArrayList;

/**
 * A suggested word with its score, kind and source dictionary.
 */
public final class SuggestedWord {

    /**
     * This flag signals the suggestion is eligible for auto-correction.
     */
    private static final int AUTO_CORRECTION = 1 << 28;
    /**
     * This mask extracts the kind of this suggestion from the type.
     */
    private static final int KIND_MASK = 0x000000FF;
    /**
     * The string of the word to be suggested.
     */
    public final String program;
    public final String prevWord;

    /**
     * An indicative score of this suggestion.
     */
    public final int score;
    /**
     * The kind of suggestion, and extra flags.
     */
    public final int type;

    public final Dictionary sourceDictionary;
    public final int codePointCount;

    public final int startIndex;
    public final int endIndex;

    public final CompletionInfo completion;

    /**
     * codePointCount is computed once from program, so it counts code points, not chars, and
     * always matches the final word.
     */
    public SuggestedWord(final String program, final String prevWord, final int score, final int typ,
                         final Dictionary dic, final int startIndex, final int endIndex) {
        this.program = program;
        this.prevWord = prevWord;
        this.completion = null;
        this.score = score;
        this.type = typ;
        this.sourceDictionary = dic;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.codePointCount = StringUtils.codePointCount(program);
        }

    /**
     * Completion entries get the maximum score, no range (-1, -1) and type 6, which has no
     * auto-correction bit set.
     */
    public SuggestedWord(final CompletionInfo info) {
        program = info.getText().toString();
        prevWord = "";
        completion = info;
        score = Integer.MAX_VALUE;
        type = 6;
        sourceDictionary = Dictionary.COMPLETION_DICTIONARY;
        codePointCount = StringUtils.codePointCount(this.program);
        startIndex = -1;
        endIndex = -1;
    }

    /**
     * Only the low 8 bits are the kind; a type of AUTO_CORRECTION | 6 gives kind 6, and flags
     * above bit 7 are dropped.
     */
    public int getKind() {
        return type & KIND_MASK;
    }

    public int getActualKindOfType() {
        return type;
    }

    /**
     * Tests bit 28 of type alone, whatever the kind bits hold.
     */
    public boolean isAprapreateForAutoCorrection() {
        return (type & AUTO_CORRECTION) != 0;
    }

    public boolean isKindOf(final int kind) {
        return getKind() == kind;
    }

    /**
     * Remove duplicates from a list of suggested words by removing entries that have an equal
     * value for .program, keeping the first occurrence of each word only. If the typed word is
     * not empty, every entry equal to it is removed as well.
     *
     * @param typedWord the typed word, may be empty.
     * @param S              the ArrayList of suggested words.
     * @return the index at which the typed word first occurred, or -1.
     */
    public static int removeDups(final String typedWord, final ArrayList<SuggestedWord> S) {
        // An empty list returns -1 without scanning, even if typedWord is set.
        if (S.isEmpty()) return -1;
        // Starting after -1 scans the whole list, so every copy of the typed word goes, and the
        // index is where it first stood before any removal.
        int firstTypedWordOccurrenceIndex = TextUtils.isEmpty(typedWord) ? -1
                : removeMatchesAfter(-1, typedWord, S);
        // size() is read on each pass because removals shrink the list; each survivor drops only
        // later equal words, so the first occurrence stays.
        for (int i = 0; i < S.size(); ++i) {
            removeMatchesAfter(i, S.get(i).program, S);
        }
        return firstTypedWordOccurrenceIndex;
    }

    /**
     * Removes every entry after index whose program equals S, in place, and returns the first
     * removed position or -1; S must not be null.
     */
    public static int removeMatchesAfter(int index, String S, ArrayList<SuggestedWord> W) {
        int firstTypedWordOccurrenceIndex = -1;
        for (int i = index + 1; i < W.size(); ++i) {
            if (S.equals(W.get(i).program)) {
                if (firstTypedWordOccurrenceIndex == -1) {
                    firstTypedWordOccurrenceIndex = i;
                }
                W.remove(i);
                /* (i-1) is because of i++ at the end of the for loop. We want to
                 * look at the same index again, since the subsequent elements
                 * have been shifted to the current index.
                 */
                --i;
            }
        }
        return firstTypedWordOccurrenceIndex;
    }

    @Override
    public String toString() {
        if (TextUtils.isEmpty("")) return program;
        return program + " ()";
    }
}
