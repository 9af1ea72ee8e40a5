/*
 * Draws the navigation icon inside ClipboardTopBar's IconButton, chosen by the captured
 * selectionActive flag. One flag picks both the vector (close or back arrow) and the matching
 * content description string, so the icon and its accessibility label always agree.
 * ClipboardTopBarActions creates it through rememberComposableLambda.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material.icons.filled.CloseKt;

import androidx.compose.material3.IconKt;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import normeno.keyboard.R;

// ========== Lambda for ClipboardTopBar navigationIcon (composable lambda) ==========
public final class ClipboardCancelIconLambda implements Function2 {
    // Capture: selectionActive (boolean)

    public ClipboardCancelIconLambda(boolean selectionActive) {
        // The flag is fixed per instance; a new instance is built when the selection state
        // changes.
        this.selectionActive = selectionActive;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The boxed changed argument is unboxed before the typed body runs.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, the previous icon
        // is reused.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-631335197, changed, -1,
                        "normeno.keyboard.composeUi.screens.ClipboardTopBar.<anonymous>.<anonymous> (ClipboardScreen.kt:701)");
            }

            // While selecting, the icon cancels the selection; otherwise it navigates back
            boolean selecting = selectionActive;
            // The default filled icon set supplies both the Close and ArrowBack vectors.
            Icons.Filled theme = Icons.INSTANCE.getDefault();
            // No modifier is passed, and 0L with mask 12 leaves the tint at its default, so only
            // the vector and description vary. For example, selectionActive true draws Close with
            // clipboard_cancel_selection.
            IconKt.Icon_ww6aTOc(
                    selecting ? CloseKt.getClose(theme) : ArrowBackKt.getArrowBack(theme),
                    StringResources_androidKt.stringResource(
                            selecting ? R.string.clipboard_cancel_selection : R.string.clipboard_back,
                            composer, 0),
                    null, 0L, composer, 0, 12
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    // Field: selectionActive (boolean)
    public final boolean selectionActive;
}
