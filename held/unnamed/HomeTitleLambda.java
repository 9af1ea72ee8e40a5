/*
 * Singleton body that calls qb_2.Text__4IGK_g with a fixed title string, AppColors.getCustomBlack
 * and a 22 sp size. It skips when Compose reports nothing changed and the composer is skipping.
 * HomeScreenLambdas wraps it as lambda1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import z0.qb_2;

public final class HomeTitleLambda implements Function2 {
  /**
   * Only instance; its trace key -26376634 matches the key HomeScreenLambdas gives lambda1.
   */
  public static final HomeTitleLambda INSTANCE = new HomeTitleLambda();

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
      ComposerKt.traceEventStart(-26376634, changed, -1, "ComposableSingletons$HomeScreenKt.lambda-1.<anonymous> (HomeScreen.kt:115)");
    }
    // The title literal and TextUnitKt.getSp(22) are hard-coded, so changing the text or size
    // means editing this call.
    qb_2.Text__4IGK_g("Acme Polls", null, AppColors.getCustomBlack(), TextUnitKt.getSp(22), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }
}
