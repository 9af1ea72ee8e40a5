/*
 * Draws an icon button that calls onBack when pressed, with the icon content taken from
 * PremiumUnlockComposableSingletons.getLambda_2$app_prodRelease(). The skip check and the trace
 * pairing follow the same pattern as the other icon wrappers here.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import f1.IconButtonKt;
import i1.ComposerImpl;
import i1.ComposerKt;
import ln.Function0;
import ln.Function2;
import vm.Unit;

public final class PremiumUnlockBackButtonComposable implements Function2 {
    /**
     * Captured at construction and passed to IconButton unchanged, so a different back handler
     * needs a new instance.
     */
    public final Function0 onBack;

    public PremiumUnlockBackButtonComposable(Function0 onBack) {
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skips only when $changed & 3 equals 2 and the composer is skipping; otherwise the button
        // is emitted.
        if (($changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1726179468, $changed, -1, "normeno.keyboard.composeUi.screens.PremiumUnlockScreen.<anonymous>.<anonymous> (PremiumUnlockScreen.kt:63)");
        }
        Function2 icon = PremiumUnlockComposableSingletons.INSTANCE.getLambda_2$app_prodRelease();
        IconButtonKt.IconButton(this.onBack, null, false, null, null, null, icon, $composer, 1572864, 62);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
