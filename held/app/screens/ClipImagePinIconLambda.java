/*
 * Draws the push-pin icon for a clip image: 20 dp square, tinted with the stored tint, and
 * described by a pin or unpin string chosen from item.pinned. Its body matches
 * ClipEditPinIconLambda apart from the trace key, so an edit to one is not picked up by the other.
 */
package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;

import normeno.keyboard.R;

import app.clipboard.ClipItem;
import core.Unit;
import filled.PushPinIcons;
import functions.Function2;
import icons.ExtendedIcons;
import material.IconKt;
import modifier.Modifier2;
import resources.StringResources;
import runtime.ComposerImpl;
import runtime.ComposerKt;
import unit.Dp;

public final class ClipImagePinIconLambda implements Function2 {
    public final ClipItem item;
    public final long tint;

    public ClipImagePinIconLambda(ClipItem item, long tint) {
        this.item = item;
        this.tint = tint;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        invoke((Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // It returns early only when the two lowest bits of changed read 2 and the composer is
        // skipping. For example, changed = 2 can skip, while changed = 0 draws.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1117643650,
                    changed,
                    -1,
                    "normeno.keyboard.composeUi.screens.ClipImageViewBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ClipboardScreen.kt:625)"
            );
        }

        IconKt.Icon_ww6aTOc(
                PushPinIcons.getPushPin(ExtendedIcons.INSTANCE.getDefault()),
                StringResources.stringResource(
                        item.pinned ? R.string.clipboard_unpin : R.string.clipboard_pin,
                        composer,
                        0
                ),
                SizeKt.size_3ABfNKs(Modifier2.INSTANCE, Dp.constructor_impl((float) 20)),
                tint,
                composer,
                384,
                0
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
