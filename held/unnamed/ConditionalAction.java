/*
 * Wraps an action so that it runs for only one value of a captured flag; both the flag and the
 * action are fixed at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConditionalAction implements Function0 {
    // 0 runs the action when the flag is set, anything else when it is not
    public final int mode;
    public final boolean $isLastQuestion$inlined;
    public final Function0 $action$inlined;

    public ConditionalAction(boolean z, Function0 function0, int i) {
        this.mode = i;
        this.$isLastQuestion$inlined = z;
        this.$action$inlined = function0;
    }

    @Override
    public final Object invoke() {
        // Each call invokes the action at most once and returns Unit whether or not the action
        // ran.
        switch (this.mode) {
            case 0:
                if (this.$isLastQuestion$inlined) {
                    this.$action$inlined.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.$isLastQuestion$inlined) {
                    this.$action$inlined.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
