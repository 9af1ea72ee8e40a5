/*
 * Renders the suggestion bar brightness row of the custom theme editor from a captured view model.
 * Each composition reads the current brightness, builds a fixed 0-to-2 range, and fetches a
 * remembered KeyboardSettingsCallback to serve as the change handler. It then calls BrightnessRow
 * with all three. The callback is recreated only when the view model instance changes, so repeated
 * recompositions reuse one object.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import app.keyboard.theme.CustomThemeViewModel;

import functions.Function2;

import kotlin.jvm.functions.Function1;

import ranges.ClosedFloatingPointRange;
import ranges.RangesKt;

import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.ComposerKt;

import stdlib.Unit;

public final class SuggestionBrightnessSection implements Function2 {
    public final CustomThemeViewModel themeState;

    public SuggestionBrightnessSection(CustomThemeViewModel customThemeViewModel) {
        this.themeState = customThemeViewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl komposerImpl = (ComposerImpl) composer;
            if (komposerImpl.getSkipping()) {
                komposerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1419308630, i, -1, "normeno.keyboard.composeUi.components.SuggestionBarSection.<anonymous> (CustomThemeComponents.kt:286)");
        }
        CustomThemeViewModel customThemeViewModel = this.themeState;
        float suggestionBarBrightness = customThemeViewModel.getSuggestionBarBrightness();
        // The range runs from 0 to 2 inclusive, so a brightness of 1.0 sits at its midpoint. The
        // value read from the view model is not clamped here.
        ClosedFloatingPointRange range = RangesKt.rangeTo(0.0f, 2.0f);
        ComposerImpl rememberedValue2 = (ComposerImpl)composer;
        rememberedValue2.startReplaceGroup(-2099955153);
        boolean z = rememberedValue2.changedInstance(customThemeViewModel);
        Object rememberedValue = rememberedValue2.rememberedValue();
        Object obj_2 = rememberedValue;
        // On the first composition the slot is Empty, so a callback is built and stored. Later
        // compositions with the same view model skip this branch.
        if (z || rememberedValue == ComposerCompanion.INSTANCE.getEmpty()) {
            // The integer argument tells KeyboardSettingsCallback which behavior to use. The
            // sibling sections pass other values.
            obj_2 = new KeyboardSettingsCallback(customThemeViewModel, 11);
            rememberedValue2.updateRememberedValue(obj_2);
        }
        Function1 function1 = (Function1)obj_2;
        rememberedValue2.endReplaceGroup();
        // Flags of 0 make BrightnessRow compare its arguments itself rather than trust cached
        // results.
        CustomThemeComponentsKt.BrightnessRow(suggestionBarBrightness, range, function1, (Composer)rememberedValue2, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
