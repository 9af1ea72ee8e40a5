/*
 * Singleton body that passes HomeScreenLambdas.lambda1, the title wrapper, to
 * o0_2.TopAppBar_xWeB9_s along with white and black colours and 0.0f. It does so after the usual
 * skip check and inside trace events.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import z0.o0_2;

public final class HomeTopBarLambda implements Function2 {
  /**
   * Wrapped as HomeScreenLambdas.lambda2 under key 71225218, the same key its trace start reports.
   */
  public static final HomeTopBarLambda INSTANCE = new HomeTopBarLambda();

  @Override
  public Object invoke(Object composer, Object changed) {
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer composer, int changed) {
    // Nothing changed and the composer allows skipping
    if ((changed & 3) == 2) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      if (composerImpl.getSkipping()) {
        composerImpl.skipToGroupEnd();
        return;
      }
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(71225218, changed, -1, "ComposableSingletons$HomeScreenKt.lambda-2.<anonymous> (HomeScreen.kt:113)");
    }
    // Unlike the account and web-view bars, this call passes null in the fourth slot, a black
    // colour in the sixth, and a plain 0.0f instead of Dp.constructor_impl(0).
    o0_2.TopAppBar_xWeB9_s(HomeScreenLambdas.INSTANCE.getLambda_1$survey_release(), null, null, null, Color.Companion.getWhite_0d7_KjU(), Color.Companion.getBlack_0d7_KjU(), 0.0f, composer, 221190, 78);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }
}
