/*
 * Callback with two variants. Both pop navController back to DetailsSurveyScreen's route,
 * inclusive, and then call goBack on rootNavController. They differ only in the printed message
 * and in whether it prints before or after navigating.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import moe.tlaster.precompose.navigation.Navigator;
import moe.tlaster.precompose.navigation.PopUpTo;
import moe.tlaster.precompose.navigation.PopUpToKt;
import survey.navigation.DetailsSurveyScreen;

/** Pops back to the survey details screen and closes the root screen. */
public final class BackNavigationAction implements Function0<Unit> {
  /**
   * Zero takes the first branch; every other value takes the default, which prints before
   * navigating.
   */
  public final int variant;
  public final Navigator navController;
  public final Navigator rootNavController;

  public BackNavigationAction(Navigator navController, Navigator rootNavController, int variant) {
    this.variant = variant;
    this.navController = navController;
    this.rootNavController = rootNavController;
  }

  @Override
  public final Unit invoke() {
    switch (this.variant) {
      case 0:
        // The true flag makes the pop inclusive, so the details entry itself is removed along with
        // everything above it.
        PopUpTo popUpTo = PopUpToKt.PopUpTo(DetailsSurveyScreen.INSTANCE.getRoute(), true);
        this.navController.goBack(popUpTo);
        // Runs after the inner pop, so a single invoke changes both navigators.
        this.rootNavController.goBack();
        System.out.println((Object) "BackHandler: ");
        return Unit.INSTANCE;
      default:
        // Logs only; the navigation target is still the details screen.
        System.out.println((Object) "click to spineWheelScreen ");
        PopUpTo popUpTo2 = PopUpToKt.PopUpTo(DetailsSurveyScreen.INSTANCE.getRoute(), true);
        this.navController.goBack(popUpTo2);
        this.rootNavController.goBack();
        return Unit.INSTANCE;
    }
  }
}
