/*
 * Shows the theme name conflict message as a Text in the Material color scheme's error color. It
 * is a stateless composable body: invoke(Object, Object) casts and delegates to the typed invoke.
 * That method skips when no input changed and the composer is skipping, and it traces only while
 * tracing is active.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import functions.Function2;

import material3.MaterialTheme;
import material3.TextKt;

import res.StringResources_androidKt;

import normeno.keyboard.R;

import runtime.ComposerImpl;
import runtime.ComposerKt;

import stdlib.Unit;

public final class CtThemeNameConflictText implements Function2 {
    /**
     * Shared instance, since the body captures nothing.
     */
    public static final CtThemeNameConflictText INSTANCE = new CtThemeNameConflictText();

    public CtThemeNameConflictText() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(352648159, i, -1, "normeno.keyboard.composeUi.components.ComposableSingletons$CustomThemeComponentsKt.lambda-2.<anonymous> (CustomThemeComponents.kt:496)");
        }
        // Only the string and the color are supplied. Every other Text parameter stays at its
        // default, as chosen by the trailing bitmask. The string is resolved through the composer,
        // so it follows the current configuration.
        TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.ctheme_name_conflict, composer, 6), null, MaterialTheme.INSTANCE.getColorScheme(composer, 0).getError_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
