/*
 * Stateless singleton body for a composable slot. Unless Compose lets it skip, it passes two
 * lambdas from SurveyComposableLambdas, a white colour, 0L and a zero Dp to
 * o0_2.TopAppBar_xWeB9_s. While tracing is on, the call sits between trace events.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import z0.o0_2;

public final class AccountTopBarSingleton implements Function2 {
  /**
   * Shared instance that SurveyComposableLambdas wraps as lambda4 under key -663389021, the same
   * key the trace start below reports.
   */
  public static final AccountTopBarSingleton INSTANCE = new AccountTopBarSingleton();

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
      ComposerKt.traceEventStart(-663389021, changed, -1, "ComposableSingletons$AccountKt.lambda-4.<anonymous> (Account.kt:63)");
    }
    // The first slot gets lambda1, which wraps AccountTitleLambda, and the fourth gets lambda3,
    // which wraps TopAppBarNavIcon; the trailing integers are fixed constants passed with the
    // composer.
    o0_2.TopAppBar_xWeB9_s(SurveyComposableLambdas.INSTANCE.getLambda_1$survey_release(), null, null, SurveyComposableLambdas.INSTANCE.getLambda_3$survey_release(), Color.Companion.getWhite_0d7_KjU(), 0L, Dp.constructor_impl(0), composer, 1600518, 38);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }
}
