package app.screens;

import androidx.compose.runtime.Composer;

import c2.Color;
import f1.AppBarKt;
import f1.TopAppBarDefaults;
import i1.ComposerImpl;
import i1.ComposerKt;
import ln.Function0;
import ln.Function2;
import q1.ComposableLambdaKt;
import vm.Unit;

/**
 * Top bar for the What's New screen. The close button is built from the captured onBack.
 */
public final class WhatsNewTopBarComposable implements Function2 {
    public final Function0 onBack;

    public WhatsNewTopBarComposable(Function0 onBack) {
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skips when nothing changed and the composer allows skipping.
        if (($changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2024886343, $changed, -1, "normeno.keyboard.composeUi.screens.WhatsNewScreen.<anonymous> (ChangeLogScreen.kt:50)");
        }
        // The navigation lambda is remembered under the key ChangeLogCloseButtonComposable traces
        // with. The colours set only the container to white and leave the rest at their defaults.
        AppBarKt.TopAppBar_GHTll3U(ChangeLogComposableSingletons.INSTANCE.getLambda_1$app_prodRelease(), null,
                ComposableLambdaKt.rememberComposableLambda(-1359382131, true, new ChangeLogCloseButtonComposable(this.onBack), $composer, 54), null, 0.0F, null,
                TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L, 0L, $composer, 6, 62), null,
                $composer, 390, 186);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
