/*
 * Draws a 22 dp nightlight icon in one fixed color as a stateless composable body. invoke(Object,
 * Object) casts its arguments and delegates to the typed invoke. That method returns early when
 * the composer may skip, and it emits trace start and end events only while tracing is on.
 * ThemeComposableLambdas wraps INSTANCE as its second lambda.
 */
package app.ui.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import filledicons.NightlightKt;

import functions.Function2;

import graphics.ColorKt;

import icons.Icons;

import material3.IconKt;

import runtime.ComposerImpl;
import runtime.ComposerKt;

import stdlib.Unit;

import ui.ModifierCompanion;

import unit.Dp;

import vector.ImageVector;

public final class ApplyModeIconLambda implements Function2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final ApplyModeIconLambda INSTANCE = new ApplyModeIconLambda();
    public ApplyModeIconLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public void invoke(Composer composer, int i2) {
        // Low two bits equal to 2 mean the caller reports no changed input. If the composer is
        // also skipping, the previous output is kept by jumping to the end of the group.
        if ((i2 & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(9211692, i2, -1, "normeno.keyboard.composeUi.components.ComposableSingletons$ApplyModeSheetKt.lambda-2.<anonymous> (ApplyModeSheet.kt:99)");
        }
        ImageVector nightlight = NightlightKt.getNightlight(Icons.INSTANCE.getDefault());
        long iconColor = ColorKt.Color(4284704497L);
        Modifier modifierSize_3ABfNKs = SizeKt.size_3ABfNKs(ModifierCompanion.INSTANCE, Dp.constructor_impl(22));
        // A null content description leaves the icon without an accessibility label.
        IconKt.Icon_ww6aTOc(nightlight, null, modifierSize_3ABfNKs, iconColor, composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
