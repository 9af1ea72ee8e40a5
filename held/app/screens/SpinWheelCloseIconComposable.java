/*
 * Draws the arrow-back icon with no content description. It is the content behind lambda4, which
 * SpinWheelCloseButtonComposable places inside its IconButton.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import b1.ArrowBackKt;
import f1.IconKt;
import i1.ComposerImpl;
import i1.ComposerKt;
import ln.Function2;
import vm.Unit;

public final class SpinWheelCloseIconComposable implements Function2 {
    public static final SpinWheelCloseIconComposable INSTANCE = new SpinWheelCloseIconComposable();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // For example, with $changed 2, 2 & 3 = 2, so a skipping composer jumps to the group end
        // without drawing. The trace start is never reached on that path, so no trace end is
        // needed.
        if (($changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-120265703, $changed, -1, "normeno.keyboard.composeUi.screens.ComposableSingletons$SpinWheelScreenKt.lambda-4.<anonymous> (SpinWheelScreen.kt:1422)");
        }
        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(a1.a_2.a), null, null, 0L, $composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
