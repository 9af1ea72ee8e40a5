/*
 * Binds a fixed index to an index-taking click callback, so the result can be used where a
 * no-argument action is expected. Invoking it calls onClick with the boxed index and returns Unit.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexClickAction implements Function0 {
    public final Function1 onClick;
    public final int index;

    public IndexClickAction(Function1 onClick, int index) {
        this.onClick = onClick;
        this.index = index;
    }

    @Override
    public Object invoke() {
        performClick();
        return Unit.INSTANCE;
    }

    /**
     * The index never changes after construction, so repeated clicks report the same value.
     */
    public final void performClick() {
        int selected = this.index;
        this.onClick.invoke(Integer.valueOf(selected));
    }
}
