/*
 * Draws the arrow-back icon with no content description. The shared INSTANCE is wrapped once as
 * lambda2 in ComposableSingletons2 under -1075132820, the same key it uses for its trace event.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import b1.ArrowBackKt;
import f1.IconKt;
import i1.ComposerImpl;
import i1.ComposerKt;
import ln.Function2;
import vm.Unit;

public final class SpinWheelBackIconComposable implements Function2 {
    public static final SpinWheelBackIconComposable INSTANCE = new SpinWheelBackIconComposable();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        if (($changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1075132820, $changed, -1, "normeno.keyboard.composeUi.screens.ComposableSingletons$SpinWheelScreenKt.lambda-2.<anonymous> (SpinWheelScreen.kt:322)");
        }
        // A null content description leaves the icon without a label for accessibility services.
        // The last argument, 12, leaves the modifier and tint at their defaults.
        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(a1.a_2.a), null, null, 0L, $composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
