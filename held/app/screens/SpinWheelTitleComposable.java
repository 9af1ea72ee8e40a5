/*
 * Draws the fixed title text "Spin & Win" in bold. The shared INSTANCE is wrapped once in
 * ComposableSingletons2 under -187065479, the same key it uses for its trace event.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import f1.TextKt;
import i1.ComposerImpl;
import i1.ComposerKt;
import j3.FontWeight;
import ln.Function2;
import vm.Unit;

public final class SpinWheelTitleComposable implements Function2 {
    public static final SpinWheelTitleComposable INSTANCE = new SpinWheelTitleComposable();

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
            ComposerKt.traceEventStart(-187065479, $changed, -1, "normeno.keyboard.composeUi.screens.ComposableSingletons$SpinWheelScreenKt.lambda-3.<anonymous> (SpinWheelScreen.kt:1419)");
        }
        // Only the text and the bold weight are given. The other null and zero arguments are
        // placeholders for parameters left at their defaults.
        TextKt.Text_Nvy7gAk("Spin & Win", null, 0L, null, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, $composer, 1572870, 0, 262078);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
