/*
 * Shows the theme name label as a Text with default styling. It follows the same skip and trace
 * steps as the sibling message composables: the untyped invoke delegates to the typed one, which
 * returns early when nothing changed and the composer is skipping.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import functions.Function2;

import material3.TextKt;

import res.StringResources_androidKt;

import normeno.keyboard.R;

import runtime.ComposerImpl;
import runtime.ComposerKt;

import stdlib.Unit;

public final class CtThemeNameText implements Function2 {
    /**
     * The body captures no state, so one instance is shared.
     */
    public static final CtThemeNameText INSTANCE = new CtThemeNameText();

    public CtThemeNameText() {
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
            ComposerKt.traceEventStart(927874962, i, -1, "normeno.keyboard.composeUi.components.ComposableSingletons$CustomThemeComponentsKt.lambda-3.<anonymous> (CustomThemeComponents.kt:492)");
        }
        // Unlike the error messages, the color argument is left as 0L and default, so Text uses
        // its normal color rather than the error color.
        TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.theme_name, composer, 6), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
