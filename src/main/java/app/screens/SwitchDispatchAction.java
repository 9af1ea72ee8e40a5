/*
 * Runs the captured action once per invoke and returns Unit.
 */
package app.screens;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

// Runs the wrapped action; every index does the same
public final class SwitchDispatchAction implements Function0 {
    public final int index;
    public final Function0 action;

    public SwitchDispatchAction(int index, Function0 action) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Index 0, 1 and 2 and every other value, including negative ones, run the same single
        // call, so index has no effect on the outcome.
        switch (index) {
            case 0:
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
            case 2:
                action.invoke();
                break;
            default:
                action.invoke();
                break;
        }
        // Whatever action returns is dropped; the caller always receives Unit.
        return Unit.INSTANCE;
    }
}
