/*
 * Composable body that captures a back callback and wraps it in a WebViewTopBarContent. After the
 * standard skip check, it passes that wrapper to o0_2.TopAppBar_xWeB9_s along with
 * WebViewComposableLambdas' first lambda, white and a zero Dp.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import z0.o0_2;

public final class WebViewTopBarLambda implements Function2 {
  /**
   * Stored unchanged and only forwarded; this class never calls it itself.
   */
  public final Function0 $onBack;

  public WebViewTopBarLambda(Function0 onBack) {
    this.$onBack = onBack;
  }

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
      ComposerKt.traceEventStart(-672824664, changed, -1, "WebViewScreen.<anonymous> (Platform.android.kt:67)");
    }
    // composableLambda with the current composer remembers a wrapper under key -80942441 with
    // tracking on. On later runs, each newly built WebViewTopBarContent updates that remembered
    // wrapper instead of creating a new one.
    o0_2.TopAppBar_xWeB9_s(WebViewComposableLambdas.INSTANCE.getLambda_1$survey_release(), null, null, ComposableLambdaKt.composableLambda(composer, -80942441, true, new WebViewTopBarContent(this.$onBack)), Color.Companion.getWhite_0d7_KjU(), 0L, Dp.constructor_impl(0), composer, 1600518, 38);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }
}
