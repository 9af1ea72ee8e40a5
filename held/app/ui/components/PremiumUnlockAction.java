package app.ui.components;

import kotlin.jvm.functions.Function1;

public final class PremiumUnlockAction implements ln.a_2 {
    public final i1.j2_2 premiumState;
    public final int value;
    public final Function1 onSelected;
    public final i1.m2_2 unlockState;

    public PremiumUnlockAction(int value, Function1 onSelected, i1.j2_2 premiumState, i1.m2_2 unlockState) {
        this.value = value;
        this.onSelected = onSelected;
        this.premiumState = premiumState;
        this.unlockState = unlockState;
    }

    /**
     * Order matters: both states are updated before onSelected runs, so the callback already sees
     * the new selection and the unlock state set to false.
     */
    @Override
    public final Object invoke() {
        i1.j2_2 state = this.premiumState;
        int selected = this.value;
        PremiumUnlockContentKt._access$PremiumUnlockContent$lambda$13(state, selected);
        PremiumUnlockContentKt._access$PremiumUnlockContent$lambda$10(this.unlockState, false);
        this.onSelected.invoke(Integer.valueOf(selected));
        return vm.y0_2.a;
    }
}
