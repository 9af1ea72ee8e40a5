/*
 * Draws the top bar of the change-log screen through ComposeCalls.TopAppBar. It takes its title
 * content from ChangeLogLambdas.getLambda_1$app_prodRelease(), adds a navigation button wrapping
 * onBack, and builds the bar colors from white.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import app.compose.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WhatsNewTopBarComposable implements Function2 {
    public final Function0 onBack;

    public WhatsNewTopBarComposable(Function0 onBack) {
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skipping needs $changed & 3 to equal 2 and a skipping composer; otherwise the whole bar
        // is emitted.
        if (($changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2024886343, $changed, -1, "normeno.keyboard.composeUi.screens.WhatsNewScreen.<anonymous> (ChangeLogScreen.kt:50)");
        }
        // The ComposableLambda returned by rememberComposableLambda is kept in the composition
        // under key -1359382131, the same key ChangeLogCloseButtonComposable uses for tracing. The
        // wrapped ChangeLogCloseButtonComposable is still constructed on every call with the
        // current onBack.
        ComposeCalls.TopAppBar(ChangeLogLambdas.INSTANCE.getLambda_1$app_prodRelease(),
                (Function2) ComposableLambdaKt.rememberComposableLambda(-1359382131, true, new ChangeLogCloseButtonComposable(this.onBack), $composer, 54),
                ComposeCalls.topAppBarColors(ColorKt.Color(0xFFFFFFFFL), $composer, 6),
                $composer, 54);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
