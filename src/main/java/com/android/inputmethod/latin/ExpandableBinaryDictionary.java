package com.android.inputmethod.latin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A dictionary that learns while the user types. Updates run one after another on the
 * dictionary's own thread, each on the binaryDictionary present when it runs (none: dropped).
 */
public class ExpandableBinaryDictionary extends Dictionary {
    public BinaryDictionary binaryDictionary;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public ExpandableBinaryDictionary(final String dictType) {
        super(dictType);
    }

    /** Queues the update of a word and its n-gram; it runs after the updates queued before it. */
    public void updateEntriesForWord(final NgramContext ngramContext, final String word,
            final boolean isValidWord, final int count, final int timestamp) {
        mExecutor.execute(new NgramUpdateTask(this, ngramContext, word, isValidWord, count, timestamp));
    }
}
