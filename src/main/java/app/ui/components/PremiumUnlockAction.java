/*
 * A no-argument action that runs three steps in order when invoked. It passes premiumState and the
 * stored value to one PremiumUnlockContent helper, then passes unlockState and false to another.
 * Finally it calls onSelected with the boxed value. All four inputs are fixed at construction, so
 * every invocation repeats the same steps with the same value.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PremiumUnlockAction implements Function0<Unit> {
    public final State premiumState;
    public final int value;
    public final Function1 onSelected;
    public final MutableState unlockState;

    public PremiumUnlockAction(int value, Function1 onSelected, State premiumState, MutableState unlockState) {
        this.value = value;
        this.onSelected = onSelected;
        this.premiumState = premiumState;
        this.unlockState = unlockState;
    }

    @Override
    public final Unit invoke() {
        State state = this.premiumState;
        int selected = this.value;
        PremiumUnlockContentKt._access$PremiumUnlockContent$lambda$13(state, selected);
        // This step runs before onSelected, so unlockState has already been given false by the
        // time the callback sees the selection.
        PremiumUnlockContentKt._access$PremiumUnlockContent$lambda$10(this.unlockState, false);
        this.onSelected.invoke(Integer.valueOf(selected));
        return Unit.INSTANCE;
    }
}
