/*
 * Shared composable lambda that shows a hard-coded title string, not a string resource, styled
 * with the current MaterialTheme titleLarge typography through ComposeCalls.Text.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import app.compose.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangeLogTitleLambda implements Function2 {
    public static final ChangeLogTitleLambda INSTANCE = new ChangeLogTitleLambda();

    @Override
    public Object invoke(Object arg1, Object arg2) {
        invoke((Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The whole group is skipped when changed & 3 equals 2 and the composer is skipping. For
        // example, changed = 10 gives 10 & 3 = 2 and can skip, while changed = 0 redraws.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -2026764021,
                    changed,
                    -1,
                    "normeno.keyboard.composeUi.screens.ComposableSingletons$ChangeLogScreenKt.lambda-1.<anonymous> (ChangeLogScreen.kt:52)"
            );
        }

        // Typography is read from the composer on each draw, so a theme change alters the style on
        // the next recomposition.
        ComposeCalls.Text("আপডেট সমূহ", MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleLarge(), composer, 6);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
