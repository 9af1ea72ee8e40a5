/*
 * Composable body that passes one of two fixed placeholder strings to qb_2.Text__4IGK_g, in
 * AppColors.getCustomLightGrey with start alignment. The flag captured at construction picks the
 * string. It skips when Compose reports no change and the composer is skipping.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextAlign;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import z0.qb_2;

public final class AnswerPlaceholderText implements Function2 {
  /**
   * Final and set once per instance, so showing the other text needs a new instance.
   */
  public final boolean $useBengaliPlaceholder;

  public AnswerPlaceholderText(boolean useBengaliPlaceholder) {
    this.$useBengaliPlaceholder = useBengaliPlaceholder;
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
      ComposerKt.traceEventStart(482104634, changed, -1, "AnswerContentContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InputSurveyScreen.kt:198)");
    }
    // True selects the escaped Unicode literal and false the English prompt; TextAlign is boxed
    // with box_impl because this parameter takes an object rather than the raw value.
    qb_2.Text__4IGK_g(this.$useBengaliPlaceholder ? "\u0986\u09aa\u09a8\u09be\u09b0 \u0989\u09a4\u09cd\u09a4\u09b0 \u098f\u0996\u09be\u09a8\u09c7 \u09b2\u09bf\u0996\u09c1\u09a8" : "Type your answer here", null, AppColors.getCustomLightGrey(), 0L, null, null, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getStart_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 384, 0, 130554);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }
}
