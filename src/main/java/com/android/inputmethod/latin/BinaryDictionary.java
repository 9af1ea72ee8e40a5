package com.android.inputmethod.latin;

import java.util.HashMap;

/**
 * The word store of an updatable dictionary: how often each word was seen, when, whether it is a
 * valid word, and how often it followed the word before it.
 */
public final class BinaryDictionary extends Dictionary {
    public static final int NOT_A_FREQUENCY = -1;

    private static final class Entry {
        int count;
        int timestamp;
        boolean isValid;
    }

    private final HashMap<String, Entry> mUnigrams = new HashMap<>();
    private final HashMap<String, Integer> mBigrams = new HashMap<>();

    public BinaryDictionary(final String dictType) {
        super(dictType);
    }

    public synchronized void updateEntriesForWordWithNgramContext(final NgramContext ngramContext,
            final String word, final boolean isValidWord, final int count, final int timestamp) {
        Entry entry = mUnigrams.get(word);
        if (entry == null) {
            entry = new Entry();
            mUnigrams.put(word, entry);
        }
        entry.count += count;
        entry.timestamp = timestamp;
        entry.isValid = isValidWord;
        final CharSequence prevWord = ngramContext.getNthPrevWord(1);
        if (prevWord != null) {
            final String key = bigramKey(prevWord, word);
            final Integer bigramCount = mBigrams.get(key);
            mBigrams.put(key, (bigramCount == null ? 0 : bigramCount) + count);
        }
    }

    public synchronized int getFrequency(final String word) {
        final Entry entry = mUnigrams.get(word);
        return entry == null ? NOT_A_FREQUENCY : entry.count;
    }

    public synchronized int getNgramFrequency(final NgramContext ngramContext, final String word) {
        final CharSequence prevWord = ngramContext.getNthPrevWord(1);
        final Integer count = prevWord == null ? null : mBigrams.get(bigramKey(prevWord, word));
        return count == null ? NOT_A_FREQUENCY : count;
    }

    private static String bigramKey(final CharSequence prevWord, final String word) {
        return prevWord + "\u0000" + word;
    }
}
