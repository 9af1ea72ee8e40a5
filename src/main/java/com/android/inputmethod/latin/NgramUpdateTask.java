/*
 * Deferred n-gram update: the constructor captures the dictionary, context, word, validity, count
 * and timestamp, and run applies them to the dictionary's binary dictionary.
 */
package com.android.inputmethod.latin;

public final class NgramUpdateTask implements Runnable {
    public final ExpandableBinaryDictionary dictionary;
    public final NgramContext ngramContext;
    public final String word;
    public final boolean isValid;
    public final int count;
    public final int timestamp;

    public NgramUpdateTask(ExpandableBinaryDictionary dictionary, NgramContext ngramContext, String word,
                              boolean isValid, int count, int timestamp) {
        this.dictionary = dictionary;
        this.ngramContext = ngramContext;
        this.word = word;
        this.isValid = isValid;
        this.count = count;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        final BinaryDictionary binaryDictionary = dictionary.binaryDictionary;
        // The binary dictionary can be null when run executes, in which case the update is dropped
        // rather than retried.
        if (binaryDictionary == null) {
            return;
        }

        binaryDictionary.updateEntriesForWordWithNgramContext(ngramContext, word, isValid, count,
                timestamp);
    }
}
