/*
 * Composable row body that shows a color picker for the key hint color. It reads the current hint
 * color from the CustomThemeViewModel on each run. It then remembers a KeyboardSettingsCallback
 * built from that view model with selector 7. Finally it passes the keys list, the color and the
 * callback to ColorPickerRow.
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

public final class KeyHintColorRowContent implements Function2 {
    public final CustomThemeViewModel theme;

    /**
     * The list is stored as given and handed unchanged to ColorPickerRow on every run. It is not
     * compared when deciding whether to rebuild the callback.
     */
    public KeyHintColorRowContent(List list, CustomThemeViewModel customThemeViewModel) {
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
        // It skips only when the low two bits of the mask equal 2 and the composer is skipping;
        // any other mask runs the body.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1010646857, i, -1, "normeno.keyboard.composeUi.components.KeysSection.<anonymous> (CustomThemeComponents.kt:242)");
            }
            int keyHintColor = this.theme.getKeyHintColor();
            composer.startReplaceGroup(1720515957);
            boolean changedInstance = composer.changedInstance(this.theme);
            CustomThemeViewModel customThemeViewModel = this.theme;
            Object rememberedValue = composer.rememberedValue();
            // The callback is recreated only on first composition or when the view model instance
            // changes, so ColorPickerRow keeps a stable callback otherwise.
            if (changedInstance || rememberedValue == ComposerCompanion.INSTANCE.getEmpty()) {
                rememberedValue = new KeyboardSettingsCallback(customThemeViewModel, 7);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            CustomThemeComponentsKt.ColorPickerRow(this.keys, keyHintColor, (Function1) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
