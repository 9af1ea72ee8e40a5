/*
 * Draws the back-arrow icon of the premium unlock screen as a stateless composable singleton. It
 * uses the auto-mirrored filled ArrowBack vector, which flips in right-to-left layouts, with
 * cd_navigate_back as the content description.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

import androidx.compose.material3.IconKt;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import normeno.keyboard.R;

// Lambda for ComposableSingletons$PremiumUnlockScreenKt.lambda-2
public final class PremiumBackIconLambda implements Function2 {
    /**
     * No state is captured, so the single instance is shared by PremiumUnlockLambdas.lambda2.
     */
    public static final PremiumBackIconLambda INSTANCE = new PremiumBackIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, the icon is not
        // redrawn.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-27332182, changed, -1,
                        "normeno.keyboard.composeUi.screens.ComposableSingletons$PremiumUnlockScreenKt.lambda-2.<anonymous> (PremiumUnlockScreen.kt:64)");
            }

            // No modifier is given, and 0L with mask 12 keeps the default tint, so the icon
            // follows the surrounding content color.
            IconKt.Icon_ww6aTOc(
                    ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE),
                    StringResources_androidKt.stringResource(R.string.cd_navigate_back, composer, 6),
                    null, 0L, composer, 0, 12
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
