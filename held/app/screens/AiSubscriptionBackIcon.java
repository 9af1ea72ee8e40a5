/*
 * Draws the back button in the subscription screen's top bar as a composable Function2. It wraps
 * the captured onBack callback in an IconButton whose content is lambda 2 of
 * ClipImageComposableSingletons. AiSubscriptionTopBar builds it through rememberComposableLambda
 * using the same group key that this class traces with.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.material3.IconButtonKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// ========== AISubscriptionScreen sub-lambda ==========
// navigationIcon slot of the AISubscriptionScreen top bar
public final class AiSubscriptionBackIcon implements Function2 {
    // back click handler captured from AISubscriptionScreen
    public final Function0 onBack;

    /**
     * onBack becomes the IconButton's click handler on every composition in which the body runs.
     */
    public AiSubscriptionBackIcon(Function0 onBack) {
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Compose calls the boxed form; it unboxes the changed flags and forwards them to the
        // typed body.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, nothing here
        // needs redrawing, so the group is skipped.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1527664884, changed, -1,
                        "normeno.keyboard.composeUi.screens.AISubscriptionScreen.<anonymous>.<anonymous> (AISubscriptionScreen.kt:59)");
            }

            Function2 arrowBack = ClipImageComposableSingletons.INSTANCE.getLambda_2$app_prodRelease();
            // Only the click handler and the icon content are supplied; the null and false
            // arguments leave the other parameters at their defaults.
            IconButtonKt.IconButton(
                    onBack, null, false, null, null, null,
                    arrowBack,
                    composer, 1572864, 62);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
