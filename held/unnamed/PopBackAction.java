/*
 * Navigation callback that goes back to the details survey screen route and then runs onDone; kind
 * is stored, but both switch branches do the same thing.
 */
package unnamed;

import survey.navigation.DetailsSurveyScreen;

public final class PopBackAction implements ln.a_2 {
    public final int kind;
    public final tr.s0_2 navigator;
    public final ln.a_2 onDone;

    public PopBackAction(tr.s0_2 navigator, ln.a_2 onDone, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Navigation comes first, so onDone runs only after goBack returns; if goBack
                // throws, onDone is skipped.
                tr.z0_2 popUpTo = tr.b1_2.PopUpTo(DetailsSurveyScreen.INSTANCE.getRoute(), false);
                this.navigator.goBack(popUpTo);
                this.onDone.invoke();
                break;
            }
            default: {
                // Same as kind 0, so any kind value, such as 1 or 7, leads to the same navigation.
                tr.z0_2 popUpTo = tr.b1_2.PopUpTo(DetailsSurveyScreen.INSTANCE.getRoute(), false);
                this.navigator.goBack(popUpTo);
                this.onDone.invoke();
            }
        }
        return vm.y0_2.a;
    }
}
