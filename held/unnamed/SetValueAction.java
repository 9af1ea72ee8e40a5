/*
 * Click action that stores a fixed int into a state; kind selects how that state is written.
 */
package unnamed;

import app.keyboard.theme.CustomThemeScreenKt;

public final class SetValueAction implements ln.a_2 {
    public final int kind;
    public final int value;
    public final i1.m2_2 state;

    public SetValueAction(int value, i1.m2_2 state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 behave the same way and write the value directly.
                this.state.setValue(this.value);
                break;
            }
            case 1: {
                this.state.setValue(this.value);
                break;
            }
            default: {
                // Any other kind needs state to be an i1.j2_2, otherwise the cast throws
                // ClassCastException; the write then goes through the custom theme screen
                // accessor.
                CustomThemeScreenKt._access$CustomThemeScreen$lambda$26((i1.j2_2)this.state, this.value);
            }
        }
        return vm.y0_2.a;
    }
}
