/*
 * Composable row body that feeds the theme's key brightness into BrightnessRow with an allowed
 * range of 0 to 255. Each run reads the current value from the CustomThemeViewModel. The change
 * callback is a remembered KeyboardSettingsCallback, built from the same view model with the fixed
 * selector 8, so value changes go back to that view model.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import core.Unit;
import functions.Function2;
import ranges.ClosedFloatingPointRange;
import ranges.RangesKt;
import runtime.ComposerCompanion;
import runtime.ComposerKt;
import theme.CustomThemeViewModel;

public final class KeyBrightnessRowContent implements Function2 {
    public final CustomThemeViewModel theme;

    public KeyBrightnessRowContent(CustomThemeViewModel customThemeViewModel) {
        this.theme = customThemeViewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Same skip rule as the other row bodies: it skips only when the low two bits equal 2 and
        // the composer is skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1651733000, i, -1, "normeno.keyboard.composeUi.components.KeysSection.<anonymous> (CustomThemeComponents.kt:245)");
            }
            // Read on every run, so a recomposition after the view model changes shows the new
            // value.
            float keyBrightness = this.theme.getKeyBrightness();
            // The range is rebuilt each run and includes both ends, so 0f and 255f are both valid
            // values.
            ClosedFloatingPointRange rangeTo = RangesKt.rangeTo(0.0f, 255.0f);
            composer.startReplaceGroup(1720523742);
            boolean changedInstance = composer.changedInstance(this.theme);
            CustomThemeViewModel customThemeViewModel = this.theme;
            Object rememberedValue = composer.rememberedValue();
            // A new callback is made only on first composition or when the view model instance
            // differs. Otherwise BrightnessRow keeps receiving one stable instance.
            if (changedInstance || rememberedValue == ComposerCompanion.INSTANCE.getEmpty()) {
                rememberedValue = new KeyboardSettingsCallback(customThemeViewModel, 8);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            CustomThemeComponentsKt.BrightnessRow(keyBrightness, rangeTo, (Function1) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
