/*
 * Stateless composable lambda, used through its single shared instance, that draws the back-arrow
 * icon with no content description, tinted with AiOnboardingScreenKt.titleColor.
 * ClipboardComposableSingletons wraps this instance under the same key that is used here for
 * tracing.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import automirrored.IconsKt;
import core.Unit;
import functions.Function2;
import icons.DefaultIcons;
import material.IconKt;
import runtime.ComposerImpl;
import runtime.ComposerKt;

public final class ArrowBackIconLambda implements Function2 {
    public static final ArrowBackIconLambda instance = new ArrowBackIconLambda();

    @Override
    public Object invoke(Object arg1, Object arg2) {
        invoke((Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The call can be skipped only when the low two bits of changed equal 2 and the composer
        // is skipping. For example, changed = 6 gives 6 & 3 = 2 and may skip, while changed = 3
        // gives 3 and always draws.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }

        // Trace start and trace end are guarded by the same check, so the events stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1558085312,
                    changed,
                    -1,
                    "normeno.keyboard.composeUi.screens.ComposableSingletons$AIOnboardingScreenKt.lambda-1.<anonymous> (AIOnboardingScreen.kt:148)"
            );
        }

        IconKt.Icon_ww6aTOc(
                IconsKt.getArrowBack(DefaultIcons.INSTANCE),
                null,
                null,
                AiOnboardingScreenKt.titleColor,
                composer,
                3120,
                4
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
