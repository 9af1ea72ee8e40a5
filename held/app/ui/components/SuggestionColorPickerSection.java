/*
 * Renders the suggestion bar background color picker from a captured color list and view model.
 * Each composition reads the current suggestion bar color, obtains a remembered
 * KeyboardSettingsCallback as the selection handler, and passes both, with the list, to
 * ColorPickerRow. The remember block is keyed only on the view model instance, so a new callback
 * appears only when a different view model is supplied.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import app.keyboard.theme.CustomThemeViewModel;

import functions.Function2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.ComposerKt;

import stdlib.Unit;

public final class SuggestionColorPickerSection implements Function2 {
    public final List colors;
    public final CustomThemeViewModel themeState;

    public SuggestionColorPickerSection(List list, CustomThemeViewModel customThemeViewModel) {
        this.colors = list;
        this.themeState = customThemeViewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skips only when the caller reports unchanged input and the composer is actually
        // skipping.
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1502450786, i, -1, "normeno.keyboard.composeUi.components.SuggestionBarSection.<anonymous> (CustomThemeComponents.kt:276)");
        }
        CustomThemeViewModel customThemeViewModel = this.themeState;
        int suggestionBarColor = customThemeViewModel.getSuggestionBarColor();
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // The replace group confines the remembered slot to this call site. The start must stay
        // paired with the end call after it.
        composerImpl2.startReplaceGroup(-2099971517);
        boolean changedInstance = composerImpl2.changedInstance(customThemeViewModel);
        Object rememberedValue = composerImpl2.rememberedValue();
        // Empty means nothing has been stored yet, so the first pass always builds the callback. A
        // changed view model instance also replaces it.
        if (changedInstance || rememberedValue == ComposerCompanion.INSTANCE.getEmpty()) {
            rememberedValue = new KeyboardSettingsCallback(customThemeViewModel, 9);
            composerImpl2.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        composerImpl2.endReplaceGroup();
        // The color list comes from the constructor, not from the view model, so it stays as
        // captured until a new section object is built.
        CustomThemeComponentsKt.ColorPickerRow(this.colors, suggestionBarColor, function1, (Composer) composerImpl2, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
