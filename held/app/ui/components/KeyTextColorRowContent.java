/*
 * Composable row body that shows a color picker for the key text color. Each run reads the current
 * text color from the CustomThemeViewModel and remembers a KeyboardSettingsCallback built from
 * that view model with selector 6. It then passes the keys list, the color and the callback to
 * ColorPickerRow.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;

import core.Unit;
import functions.Function2;
import runtime.ComposerCompanion;
import runtime.ComposerKt;
import theme.CustomThemeViewModel;

public final class KeyTextColorRowContent implements Function2 {
    public final CustomThemeViewModel theme;

    /**
     * The list is kept as given and reaches ColorPickerRow unchanged. Only the view model, not the
     * list, decides whether the callback is rebuilt.
     */
    public KeyTextColorRowContent(List list, CustomThemeViewModel customThemeViewModel) {
        this.keys = list;
        this.theme = customThemeViewModel;
    }

    public final List keys;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // It skips only when the low two bits of the mask equal 2 and the composer is skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-369560714, i, -1, "normeno.keyboard.composeUi.components.KeysSection.<anonymous> (CustomThemeComponents.kt:239)");
            }
            int keyTextColor = this.theme.getKeyTextColor();
            composer.startReplaceGroup(1720510485);
            boolean changedInstance = composer.changedInstance(this.theme);
            CustomThemeViewModel customThemeViewModel = this.theme;
            Object rememberedValue = composer.rememberedValue();
            // The callback is recreated only on first composition or when a different view model
            // instance arrives.
            if (changedInstance || rememberedValue == ComposerCompanion.INSTANCE.getEmpty()) {
                rememberedValue = new KeyboardSettingsCallback(customThemeViewModel, 6);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            CustomThemeComponentsKt.ColorPickerRow(this.keys, keyTextColor, (Function1) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
