package com.android.inputmethod.latin;

import com.android.inputmethod.latin.common.StringUtils;

/** The words before the current one, nearest first, used as the context of an n-gram. */
public final class NgramContext {
    /** A previous word, or the beginning of a sentence. */
    public static final class WordInfo {
        public static final WordInfo BEGINNING_OF_SENTENCE_WORD_INFO = new WordInfo();

        public final CharSequence mWord;
        public final boolean mIsBeginningOfSentence;

        public WordInfo(final CharSequence word) {
            mWord = word;
            mIsBeginningOfSentence = false;
        }

        private WordInfo() {
            mWord = null;
            mIsBeginningOfSentence = true;
        }
    }

    private final WordInfo[] mPrevWordsInfo;

    public NgramContext(final WordInfo... prevWordsInfo) {
        mPrevWordsInfo = prevWordsInfo;
    }

    public int getPrevWordCount() {
        return mPrevWordsInfo.length;
    }

    /** The n-th previous word (1 = the word just before), or null at a sentence start. */
    public CharSequence getNthPrevWord(final int n) {
        if (n <= 0 || n > mPrevWordsInfo.length) return null;
        return mPrevWordsInfo[n - 1].mWord;
    }

    /** Fills the arrays with each previous word's code points and sentence-start flag. */
    public void outputToArray(final int[][] codePointArrays, final boolean[] isBeginningOfSentenceArray) {
        for (int i = 0; i < mPrevWordsInfo.length && i < codePointArrays.length; i++) {
            final WordInfo wordInfo = mPrevWordsInfo[i];
            if (wordInfo.mIsBeginningOfSentence) {
                codePointArrays[i] = new int[0];
                isBeginningOfSentenceArray[i] = true;
            } else {
                codePointArrays[i] = StringUtils.toCodePointArray(wordInfo.mWord);
                isBeginningOfSentenceArray[i] = false;
            }
        }
    }
}
