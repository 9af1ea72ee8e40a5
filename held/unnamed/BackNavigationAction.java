package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import navigator.AppNavigator;
import navigator.NavOptionsKt;
import navigator.PopUpToOption;
import survey.navigation.DetailsSurveyScreen;
import survey.navigation.ScreenRoute;
import routes.SpinWheelScreen;

/** Pops back to the survey details screen and closes the root screen. */
public final class BackNavigationAction implements Function0 {
  /**
   * Both branches perform the same navigation. The default branch also logs the spin wheel route
   * first.
   */
  public final int $variant;
  public final AppNavigator $navController;
  public final AppNavigator $rootNavController;

  public BackNavigationAction(AppNavigator navController, AppNavigator rootNavController, int variant) {
    this.$variant = variant;
    this.$navController = navController;
    this.$rootNavController = rootNavController;
  }

  @Override
  public final Object invoke() {
    switch (this.$variant) {
      case 0:
        // true makes the pop inclusive, removing the details screen as well. The inner controller
        // pops first, then the root controller goes back once.
        PopUpToOption popUpTo = NavOptionsKt.PopUpTo(DetailsSurveyScreen.route.getRoute(), true);
        this.$navController.goBack(popUpTo);
        this.$rootNavController.goBack();
        System.out.println((Object) "BackHandler: ");
        return Unit.INSTANCE;
      default:
        // This route is read only for the log line. The navigation target is still the details
        // screen.
        ScreenRoute screenRoute = SpinWheelScreen.route;
        System.out.println((Object) ComposeUtils.buildTriple("click to spineWheelScreen ", screenRoute.getRoute(), screenRoute.getObjectName()));
        PopUpToOption popUpTo2 = NavOptionsKt.PopUpTo(DetailsSurveyScreen.route.getRoute(), true);
        this.$navController.goBack(popUpTo2);
        this.$rootNavController.goBack();
        return Unit.INSTANCE;
    }
  }
}
