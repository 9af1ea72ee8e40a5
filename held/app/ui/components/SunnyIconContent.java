/*
 * Stateless composable content that draws the default-theme WbSunny icon at 22 dp, with a fixed
 * color and a null content description. The class holds no fields, so the single shared INSTANCE
 * serves every caller.
 */
package app.ui.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;

import core.Unit;
import functions.Function2;
import graphics.ColorFactory;
import iconset.IconTheme;
import icons.WbSunnyKt;
import material.IconComposables;
import runtime.ComposerKt;
import units.Dp;
import v1.Modifier2;
import vector.ImageVector;

public final class SunnyIconContent implements Function2 {
    public static final SunnyIconContent INSTANCE = new SunnyIconContent();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // It skips only when the low two bits of the mask equal 2 and the composer is skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1049570365, i, -1, "normeno.keyboard.composeUi.components.ComposableSingletons$ApplyModeSheetKt.lambda-1.<anonymous> (ApplyModeSheet.kt:93)");
            }
            ImageVector sunny = WbSunnyKt.getWbSunny(IconTheme.INSTANCE.getDefault());
            // ColorFactory.Color turns the packed long literal into the color value that Icon
            // takes; changing the literal changes the tint.
            long color = ColorFactory.Color(4294286859L);
            // The same dp value is applied to both width and height by the single-argument size
            // modifier.
            float iconSize = Dp.constructor_impl(22);
            // The trailing ints are masks describing this call's arguments and must stay in step
            // with them.
            IconComposables.Icon_ww6aTOc(sunny, null, SizeKt.size_3ABfNKs(Modifier2.INSTANCE, iconSize), color, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
