/*
 * Callback that writes the negation of a captured boolean into a captured MutableState. The write
 * goes through one of eight LayoutSwitchBottomSheetKt setters, chosen by sectionKind.
 * LayoutToggleListener builds it with the value it just applied, so invoking it stores the
 * opposite: value true with kind 0 calls setFlag14 with false.
 */
package app.ui.components;

import core.Unit;
import functions.Function0;
import runtime.MutableState;

public final class ToggleAction implements Function0 {
    public final int sectionKind;
    public final boolean value;
    public final MutableState state;

    public ToggleAction(boolean z, MutableState mutableState, int i) {
        this.sectionKind = i;
        this.value = z;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.sectionKind;
        switch (i) {
            case 0:
                LayoutSwitchBottomSheetKt.setFlag14(this.state, !this.value);
                break;
            case 1:
                LayoutSwitchBottomSheetKt.setFlag11(this.state, !this.value);
                break;
            case 2:
                LayoutSwitchBottomSheetKt.setFlag4(this.state, !this.value);
                break;
            case 3:
                LayoutSwitchBottomSheetKt.setFlag8(this.state, !this.value);
                break;
            case 4:
                LayoutSwitchBottomSheetKt.setFlag26(this.state, !this.value);
                break;
            case 5:
                LayoutSwitchBottomSheetKt.setFlag23(this.state, !this.value);
                break;
            case 6:
                LayoutSwitchBottomSheetKt.setFlag20(this.state, !this.value);
                break;
            // Kinds 7 and above, and negative kinds, all use setFlag17.
            default:
                LayoutSwitchBottomSheetKt.setFlag17(this.state, !this.value);
                break;
        }
        // Returns Unit whichever setter ran; the write into the state is the effect that matters.
        return Unit.INSTANCE;
    }
}
