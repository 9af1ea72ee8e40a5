/*
 * Draws the delete icon, described by the string for deleting selected clips and tinted with the
 * theme's error color. The shared INSTANCE holds no state, so one object serves every call.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import a1.Icons;
import a3.StringResources_androidKt;
import c1.DeleteKt;
import f1.IconKt;
import f1.MaterialTheme;
import i1.ComposerImpl;
import i1.ComposerKt;
import ln.Function2;
import normeno.keyboard.R;
import vm.Unit;

public final class ClipboardDeleteIconComposable implements Function2 {
    public static final ClipboardDeleteIconComposable INSTANCE = new ClipboardDeleteIconComposable();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // When $changed & 3 is 2 and the composer is skipping, nothing is drawn and control jumps
        // to the group end; any other low bits always draw the icon.
        if (($changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(786926717, $changed, -1, "normeno.keyboard.composeUi.screens.ComposableSingletons$ClipboardScreenKt.lambda-13.<anonymous> (ClipboardScreen.kt:730)");
        }
        // Unlike the add icon, the last argument is 4 rather than 12. So only the modifier is left
        // defaulted, and the error color passed in is used as the tint.
        IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.clipboard_delete_selected, $composer, 6), null, MaterialTheme.INSTANCE.getColorScheme($composer, 0).getError_0d7_KjU(), $composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
