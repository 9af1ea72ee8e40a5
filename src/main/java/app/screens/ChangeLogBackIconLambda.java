/*
 * Shared composable lambda that draws the auto-mirrored filled back arrow through
 * ComposeCalls.Icon. Its description is the fixed English literal "Back", not a string resource,
 * so it does not follow the app's translations.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import app.compose.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangeLogBackIconLambda implements Function2 {
    public static final ChangeLogBackIconLambda INSTANCE = new ChangeLogBackIconLambda();

    @Override
    public Object invoke(Object arg1, Object arg2) {
        invoke((Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // With changed = 2 or 6 (low bits 2) and a skipping composer, nothing is emitted;
        // otherwise the icon is drawn.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if(composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }

        // Tracing is bracketed by the same isTraceInProgress check before and after the draw.
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1099808341, changed, -1, "normeno.keyboard.composeUi.screens.ComposableSingletons$ChangeLogScreenKt.lambda-2.<anonymous> (ChangeLogScreen.kt:59)");
        }

        ComposeCalls.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", composer, 48);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

    }
}
