/*
 * Zero-argument click handler that hands its captured ClipItem to the stored callback. kind picks
 * a branch, and in every branch the callback receives the item exactly once before Unit is
 * returned.
 */
package app.screens;

import app.clipboard.ClipItem;
import core.Unit;
import functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ClipItem item;

    public ItemClickAction(Function1 callback, ClipItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.item);
                break;

            default:
                this.callback.invoke(this.item);
        }

        return Unit.INSTANCE;
    }
}
