/*
 * Draws the navigation button of the change-log top bar: an IconButton that calls onBack, with
 * icon content from ChangeLogLambdas.getLambda_2$app_prodRelease(). WhatsNewTopBarComposable
 * remembers an instance under -1359382131, the same key used here for tracing.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChangeLogCloseButtonComposable implements Function2 {
    public final Function0 onBack;

    public ChangeLogCloseButtonComposable(Function0 onBack) {
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // For $changed 6, 6 & 3 = 2, so a skipping composer jumps to the group end and emits
        // nothing. Any other low bits always emit the button.
        if (($changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1359382131, $changed, -1, "normeno.keyboard.composeUi.screens.WhatsNewScreen.<anonymous>.<anonymous> (ChangeLogScreen.kt:58)");
        }
        Function2 icon = ChangeLogLambdas.INSTANCE.getLambda_2$app_prodRelease();
        IconButtonKt.IconButton(this.onBack, null, false, null, null, icon, $composer, 196608, 30);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
