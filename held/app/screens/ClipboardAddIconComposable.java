/*
 * Draws the add icon, using the string resource for adding a clip as its content description. It
 * holds no state, so the single shared INSTANCE serves every call.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import a1.Icons;
import a3.StringResources_androidKt;
import c1.AddKt;
import f1.IconKt;
import i1.ComposerImpl;
import i1.ComposerKt;
import ln.Function2;
import normeno.keyboard.R;
import vm.Unit;

public final class ClipboardAddIconComposable implements Function2 {
    public static final ClipboardAddIconComposable INSTANCE = new ClipboardAddIconComposable();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skipping happens only when the low two bits of $changed equal 2 and the composer allows
        // it. For example, $changed 6 gives 6 & 3 = 2 and may skip, while 7 gives 3 and always
        // draws.
        if (($changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Trace start and end are paired. The skip path returns before the start, so no end call
        // is left unmatched.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1920765729, $changed, -1, "normeno.keyboard.composeUi.screens.ComposableSingletons$ClipboardScreenKt.lambda-14.<anonymous> (ClipboardScreen.kt:740)");
        }
        IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.clipboard_add_clip, $composer, 6), null, 0L, $composer, 0, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
