package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import navigation.AppNavigator;
import navigation.PopUpTarget;
import navigation.PopUpToKt;
import routes.Route;

public final class NavigationActionCallback implements Function0 {
    // selects which navigation call this callback makes
    public final int mode;
    public final AppNavigator $navController$inlined;

    public NavigationActionCallback(AppNavigator appNavigator, int i) {
        this.mode = i;
        this.$navController$inlined = appNavigator;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 2 both call goBack and mode 1 pops the back stack. Any other value goes back
        // with a pop-up target.
        switch (this.mode) {
            case 0:
                this.$navController$inlined.goBack();
                break;
            case 1:
                this.$navController$inlined.popBackStack();
                break;
            case 2:
                this.$navController$inlined.goBack();
                break;
            default: {
                // Pops up to the backDestination route with the flag false.
                PopUpTarget popUpTo = PopUpToKt.PopUpTo(Route.backDestination.getRoute(), false);
                this.$navController$inlined.goBack(popUpTo);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
