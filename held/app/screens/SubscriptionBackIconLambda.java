/*
 * Single shared composable lambda that draws the auto-mirrored back arrow with the
 * R.string.cd_navigate_back description, passing null as the modifier and 0 as the tint.
 * ClipImageComposableSingletons wraps this instance as lambda2 under the same key that is used
 * here for tracing.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import automirrored.IconsKt;
import core.Unit;
import functions.Function2;
import icons.DefaultIcons;
import material.IconKt;
import resources.StringResources;
import normeno.keyboard.R;
import runtime.ComposerImpl;
import runtime.ComposerKt;

public final class SubscriptionBackIconLambda implements Function2 {
    public static final SubscriptionBackIconLambda instance = new SubscriptionBackIconLambda();

    @Override
    public Object invoke(Object arg1, Object arg2) {
        invoke((Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // If changed & 3 is 2 and the composer is skipping, the whole group is skipped. Any other
        // low-bit pattern, such as changed = 1, redraws.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -620728918,
                    changed,
                    -1,
                    "normeno.keyboard.composeUi.screens.ComposableSingletons$AISubscriptionScreenKt.lambda-2.<anonymous> (AISubscriptionScreen.kt:60)"
            );
        }

        IconKt.Icon_ww6aTOc(
                IconsKt.getArrowBack(DefaultIcons.INSTANCE),
                StringResources.stringResource(R.string.cd_navigate_back, composer, 6),
                null,
                0L,
                composer,
                0,
                12
        );

        // Trace end runs only when tracing is active, matching the guarded start above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
