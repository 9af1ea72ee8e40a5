/*
 * Draws the push-pin icon for the pin button as a stateless composable singleton. It uses the
 * default filled PushPin vector and the clipboard_pin_selected string as its content description.
 * The icon is tinted with the current theme's primary color, so it recolors when the theme
 * changes.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PushPinKt;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import normeno.keyboard.R;

// Standalone lambda for ComposableSingletons$ClipboardScreenKt.lambda-12
// Used as Icon content in pin button
public final class ClipboardPinIconLambda implements Function2 {
    /**
     * The class captures nothing, so a single shared instance serves every use.
     */
    public static final ClipboardPinIconLambda INSTANCE = new ClipboardPinIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, the existing icon
        // is kept.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-333558636, changed, -1,
                        "normeno.keyboard.composeUi.screens.ComposableSingletons$ClipboardScreenKt.lambda-12.<anonymous> (ClipboardScreen.kt:723)");
            }

            androidx.compose.ui.graphics.vector.ImageVector pinIcon = PushPinKt.getPushPin(
                    Icons.INSTANCE.getDefault());
            // Unlike the other icons here, a tint is given explicitly: the primary color from
            // MaterialTheme.
            IconKt.Icon_ww6aTOc(
                    pinIcon,
                    StringResources_androidKt.stringResource(R.string.clipboard_pin_selected, composer, 6),
                    null,
                    MaterialTheme.INSTANCE.getColorScheme(composer, 0).getPrimary_0d7_KjU(),
                    composer, 0, 4);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
