/*
 * Draws the spin wheel screen's title as a stateless composable singleton. It shows the
 * spin_screen_title string in bold and leaves every other Text parameter at its default.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import normeno.keyboard.R;

// ========== Lambda-1 for ComposableSingletons$SpinWheelScreenKt ==========
// Title composable: Text(spin_screen_title, bold)
public final class SpinTitleLambda implements Function2 {
    /**
     * There is nothing to capture, so the single instance serves every composition.
     */
    public static final SpinTitleLambda INSTANCE = new SpinTitleLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, the title text is
        // reused unchanged.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2118966732, changed, -1,
                        "normeno.keyboard.composeUi.screens.ComposableSingletons$SpinWheelScreenKt.lambda-1.<anonymous> (SpinWheelScreen.kt:315)");
            }

            // Only the text and FontWeight.Bold are set; the null, 0L and false arguments,
            // together with the masks, leave color, size, style, overflow and line limits at their
            // defaults.
            TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(R.string.spin_screen_title, composer, 6),
                    null, 0L, null, 0L, null,
                    FontWeight.Companion.getBold(),
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    1572864, 0, 262078);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
