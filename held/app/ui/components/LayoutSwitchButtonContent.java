/*
 * Composable content for a text button. Its click callback is a DialogContentLambda created from
 * visibleState with selector 5 and remembered in this slot. The label is the shared lambda1 from
 * ComposableLambdas. Every other TextButton parameter is passed as null or false.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import core.Unit;
import functions.Function0;
import functions.Function2;
import material.ButtonComposables;
import material.DialogContentLambda;
import runtime.ComposerCompanion;
import runtime.ComposerKt;
import runtime.MutableState;

public final class LayoutSwitchButtonContent implements Function2 {

    public LayoutSwitchButtonContent(MutableState mutableState) {
        this.visibleState = mutableState;
    }

    public final MutableState visibleState;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(867881878, i, -1, "normeno.keyboard.composeUi.components.LayoutSwitchBottomSheet.<anonymous> (LayoutSwitchBottomSheet.kt:120)");
            }
            composer.startReplaceGroup(1621095842);
            Object rememberedValue = composer.rememberedValue();
            // Unlike the other remembered callbacks in these files, this one is compared against
            // nothing. It is created once and kept, even if a later instance of this class brings
            // a different visibleState to the same slot.
            if (rememberedValue == ComposerCompanion.INSTANCE.getEmpty()) {
                rememberedValue = new DialogContentLambda(this.visibleState, 5);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // The trailing two ints are masks describing this argument list, so they must be
            // updated if arguments are added, removed or reordered.
            ButtonComposables.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableLambdas.INSTANCE.getLambda_1$app_prodRelease(), composer, 805306374, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
