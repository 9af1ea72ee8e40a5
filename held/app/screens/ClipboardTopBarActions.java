/*
 * Builds ClipboardTopBar's navigation button as a composable Function2. It remembers a
 * ClipboardCancelIconLambda for the current selection flag and places it inside an IconButton
 * wired to onNavigate. Only the icon content depends on selectionMode; the click always goes to
 * the single onNavigate callback, so the caller must pass a callback that suits the current mode.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.material3.IconButtonKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Navigation icon button of ClipboardTopBar: back arrow, or close while selecting
public final class ClipboardTopBarActions implements Function2 {

    /**
     * The selection flag and navigation callback are fixed per instance.
     */
    public ClipboardTopBarActions(boolean selectionMode, Function0 onNavigate) {
        this.onNavigate = onNavigate;
        this.selectionMode = selectionMode;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, the button is
        // left as it was.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2087784389, changed, -1,
                        "normeno.keyboard.composeUi.screens.ClipboardTopBar.<anonymous> (ClipboardScreen.kt:700)");
            }

            // The inner Function2 for navigationIcon
            ComposableLambda navIconContent = ComposableLambdaKt.rememberComposableLambda(
                    -631335197, true, new ClipboardCancelIconLambda(selectionMode), composer, 54);

            // Apart from the click handler and the content, every IconButton parameter stays at
            // its default.
            IconButtonKt.IconButton(
                    onNavigate, null, false, null, null, null,
                    navIconContent, composer, 1572864, 62);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    // Field: selectionMode (boolean)
    public final boolean selectionMode;
    // Field: onNavigate (Function0)
    public final Function0 onNavigate;
}
