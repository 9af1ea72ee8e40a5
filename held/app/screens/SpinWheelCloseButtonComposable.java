/*
 * Draws an icon button whose content is the close icon lambda, lambda4 of ComposableSingletons2.
 * Its click handler is a ClickAction that is built once and then remembered in the composition.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import f1.IconButtonKt;
import i1.ComposerImpl;
import i1.ComposerKt;
import ln.Function0;
import ln.Function2;
import unnamed.ClickAction;
import vm.Unit;

public final class SpinWheelCloseButtonComposable implements Function2 {
    public static final SpinWheelCloseButtonComposable INSTANCE = new SpinWheelCloseButtonComposable();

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
            ComposerKt.traceEventStart(-1303033605, $changed, -1, "normeno.keyboard.composeUi.screens.ComposableSingletons$SpinWheelScreenKt.lambda-5.<anonymous> (SpinWheelScreen.kt:1421)");
        }
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        // The replace group brackets the remembered slot, so the slot keeps a stable position in
        // the composition between recompositions.
        composerImpl.startReplaceGroup(2142545909);
        Object it$iv = composerImpl.rememberedValue();
        // On the first composition, rememberedValue returns the getEmpty() value, so a
        // ClickAction(0) is created and stored. Later passes reuse that same instance, so
        // IconButton does not receive a new onClick object each time.
        if (it$iv == i1.u_2.a.getEmpty()) {
            it$iv = new ClickAction(0);
            composerImpl.updateRememberedValue(it$iv);
        }
        Function0 onClick = (Function0) it$iv;
        composerImpl.endReplaceGroup();
        IconButtonKt.IconButton(onClick, null, false, null, null, null, ComposableSingletons2.INSTANCE.getLambda_4$app_prodRelease(), composerImpl, 1572870, 62);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
