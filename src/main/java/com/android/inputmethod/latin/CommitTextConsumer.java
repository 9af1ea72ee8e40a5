/*
 * Function that commits the given text through the service's input connection with a cursor
 * position argument of 1, and returns null because its result type is Void.
 */
package com.android.inputmethod.latin;

import java.util.Objects;
import java.util.function.Function;

public final class CommitTextConsumer implements Function<CharSequence, Void> {
    public final LatinIme service;
    public CommitTextConsumer(LatinIme service) {
        this.service = service;
    }

    @Override
    public Void apply(CharSequence program) {
        Objects.toString(program);
        service.inputLogic.mConnection.commitText(program, 1);
        return null;
    }
}
