/*
 * Composes WhatsNewScreen with null for its first two arguments and leaves their values to the
 * callee through the default mask. It is a stateless singleton that ChangeLogLambdas wraps as
 * lambda 3.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

// Lambda for ComposableSingletons$ChangeLogScreenKt.lambda-3 (WhatsNewScreen)
public final class ChangeLogLambda implements Function2 {
    /**
     * Nothing is captured, so one shared instance suffices.
     */
    public static final ChangeLogLambda INSTANCE = new ChangeLogLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, the screen is not
        // recomposed here.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1283299675, changed, -1,
                        "normeno.keyboard.composeUi.screens.ComposableSingletons$ChangeLogScreenKt.lambda-3.<anonymous> (ChangeLogScreen.kt:196)");
            }
            // Mask 3 tells WhatsNewScreen to use its own defaults for both nulled parameters.
            ChangeLogScreenKt.WhatsNewScreen(null, null, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
