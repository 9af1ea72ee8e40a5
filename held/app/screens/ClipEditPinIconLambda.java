/*
 * Composable lambda that draws a 20 dp push-pin icon in the tint it was built with. Its
 * description is unpin when the clip is pinned and pin otherwise. The item and tint are fixed at
 * construction, but pinned is read on each draw, so flipping the flag on the same ClipItem object
 * changes the label on the next recomposition.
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

public final class ClipEditPinIconLambda implements Function2 {
    public final ClipItem item;
    public final long tint;

    public ClipEditPinIconLambda(ClipItem item, long tint) {
        this.item = item;
        this.tint = tint;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        invoke((Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When changed & 3 equals 2 and the composer is skipping, the group is skipped and no icon
        // is emitted.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1222380937,
                    changed,
                    -1,
                    "normeno.keyboard.composeUi.screens.ClipEditBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ClipboardScreen.kt:476)"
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
