/*
 * Click callback that makes one call on the captured Navigator, chosen by mode. Modes 0 and 2 call
 * goBack with no arguments, mode 1 calls popBackStack, and any other value calls goBack with a
 * PopUpTo built from the Home route.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import moe.tlaster.precompose.navigation.Navigator;
import moe.tlaster.precompose.navigation.PopUpTo;
import moe.tlaster.precompose.navigation.PopUpToKt;
import survey.navigation.Home;

public final class NavigationActionCallback implements Function0<Unit> {
    // selects which navigation call this callback makes
    public final int mode;
    public final Navigator navController;

    public NavigationActionCallback(Navigator appNavigator, int i) {
        this.mode = i;
        this.navController = appNavigator;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                // Modes 0 and 2 make the same call, so either value gives a plain goBack.
                this.navController.goBack();
                break;
            case 1:
                this.navController.popBackStack();
                break;
            case 2:
                this.navController.goBack();
                break;
            default: {
                // Pops up to the back destination, the survey list, keeping it.
                PopUpTo popUpTo = PopUpToKt.PopUpTo(Home.INSTANCE.getRoute(), false);
                this.navController.goBack(popUpTo);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
