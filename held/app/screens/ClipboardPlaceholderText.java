/*
 * Composable body that shows the clipboard_text_placeholder string as Text in the theme's
 * bodyLarge style. Its color is a fixed packed value passed to ColorKt.Color, not one read from
 * the color scheme, so a theme change does not alter it.
 */
package app.screens;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import normeno.keyboard.R;

public final class ClipboardPlaceholderText implements Function2 {
    public static final ClipboardPlaceholderText INSTANCE = new ClipboardPlaceholderText();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the mask are 2 and the composer is skipping, the text is not
        // recomposed. Any other mask, such as 0, renders it.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1687601992, intValue, -1, "normeno.keyboard.composeUi.screens.ComposableSingletons$ClipboardScreenKt.lambda-5.<anonymous> (ClipboardScreen.kt:512)");
            }
            // The string is resolved through the composer, so a locale change during composition
            // yields the new translation.
            String strStringResource = StringResources_androidKt.stringResource(R.string.clipboard_text_placeholder, composer, 6);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            // Only the text, color and style are set here; every other Text parameter is passed as
            // null, zero or false.
            TextKt.Text_Nvy7gAk(strStringResource, null, ColorKt.Color(4290493371L), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialTheme.getTypography(composer, 0).getBodyLarge(), composer, 384, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
