package com.android.inputmethod.latin;

/** A source of suggested words, named by its type. */
public abstract class Dictionary {
    public static final String TYPE_USER_TYPED = "user_typed";
    public static final String TYPE_APPLICATION_DEFINED = "application_defined";

    /** The source of the completions an application hands to the keyboard (SuggestedWord). */
    public static final Dictionary COMPLETION_DICTIONARY = new Dictionary(TYPE_APPLICATION_DEFINED) {
    };

    public final String mDictType;

    protected Dictionary(final String dictType) {
        mDictType = dictType;
    }
}
