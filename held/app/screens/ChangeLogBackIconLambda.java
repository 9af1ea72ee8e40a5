package app.screens;

import androidx.compose.runtime.Composer;

import automirrored.IconsKt;
import core.Unit;
import functions.Function2;
import icons.DefaultIcons;
import material.IconKt;
import runtime.ComposerImpl;
import runtime.ComposerKt;

/**
 * Back arrow with a hard-coded English "Back" description rather than a string resource, and
 * default tint.
 */
public final class ChangeLogBackIconLambda implements Function2 {
    public static final ChangeLogBackIconLambda instance = new ChangeLogBackIconLambda();

    @Override
    public Object invoke(Object arg1, Object arg2) {
        invoke((Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips drawing only when the low two bits of changed equal 2 and the composer is
        // skipping.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if(composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }

        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1099808341, changed, -1, "normeno.keyboard.composeUi.screens.ComposableSingletons$ChangeLogScreenKt.lambda-2.<anonymous> (ChangeLogScreen.kt:59)");
        }

        IconKt.Icon_ww6aTOc(IconsKt.getArrowBack(DefaultIcons.INSTANCE), "Back", null, 0L, composer, 48, 12);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

    }
}
