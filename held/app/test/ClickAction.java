/*
 * Click callback that forwards one fixed value, chosen by the type code, to the onSelect function.
 */
package app.test;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickAction implements Function0 {
    public final int type;
    public final Function1 onSelect;

    public ClickAction(Function1 function1, int type) {
        this.type = type;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 2 send FilterType values, and 3 and 4 send theme strings; any other code,
        // including negatives, sends "both_mode_theme", so onSelect must accept both kinds of
        // value.
        switch (this.type) {
            case 0:
                this.onSelect.invoke(FilterType.ALL);
                break;
            case 1:
                this.onSelect.invoke(FilterType.PASSED);
                break;
            case 2:
                this.onSelect.invoke(FilterType.FAILED);
                break;
            case 3:
                this.onSelect.invoke("light_mode_theme");
                break;
            case 4:
                this.onSelect.invoke("dark_mode_theme");
                break;
            default:
                this.onSelect.invoke("both_mode_theme");
                break;
        }
        return Unit.INSTANCE;
    }
}
