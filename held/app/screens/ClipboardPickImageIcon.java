/*
 * Composable body that draws the filled Image material icon at 20 dp, tinted with the theme's
 * primary color, with the clipboard_pick_image string as its content description. It keeps no
 * state, so one shared INSTANCE is enough.
 */
package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ImageKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import normeno.keyboard.R;

public final class ClipboardPickImageIcon implements Function2 {
    public static final ClipboardPickImageIcon INSTANCE = new ClipboardPickImageIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipping needs both conditions. For a mask of 6, 6 & 3 is 2, so the group is skipped if
        // the composer is skipping. For a mask of 1, 1 & 3 is 1, so the icon is drawn.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1194780572, intValue, -1, "normeno.keyboard.composeUi.screens.ComposableSingletons$ClipboardScreenKt.lambda-3.<anonymous> (ClipboardScreen.kt:456)");
            }
            // The vector comes from the default filled icon set, and the color is read from the
            // theme on each run, so a theme change recolors the icon.
            ImageVector image = ImageKt.getImage(Icons.INSTANCE.getDefault());
            IconKt.Icon_ww6aTOc(image, StringResources_androidKt.stringResource(R.string.clipboard_pick_image, composer, 6), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), MaterialTheme.INSTANCE.getColorScheme(composer, 0).getPrimary_0d7_KjU(), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // On the skip path nothing is drawn and no trace events are emitted.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
