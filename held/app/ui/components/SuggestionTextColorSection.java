/*
 * Renders the suggestion bar text color picker from a captured color list and view model. Each
 * composition reads the current text color and fetches a remembered KeyboardSettingsCallback as
 * the selection handler. It then hands the list, color and handler to ColorPickerRow. The handler
 * is kept across recompositions and rebuilt only when the view model instance differs from the one
 * remembered.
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

public final class SuggestionTextColorSection implements Function2 {
    public final List colors;
    public final CustomThemeViewModel themeState;

    public SuggestionTextColorSection(List list, CustomThemeViewModel customThemeViewModel) {
        this.colors = list;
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
            ComposerKt.traceEventStart(-1126922805, i, -1, "normeno.keyboard.composeUi.components.SuggestionBarSection.<anonymous> (CustomThemeComponents.kt:281)");
        }
        CustomThemeViewModel customThemeViewModel = this.themeState;
        // Read again on every composition, so the row shows the latest stored text color.
        int suggestionBarTextColor = customThemeViewModel.getSuggestionBarTextColor();
        ComposerImpl rememberedValue2 = (ComposerImpl)composer;
        rememberedValue2.startReplaceGroup(-2099964158);
        boolean z = rememberedValue2.changedInstance(customThemeViewModel);
        Object rememberedValue = rememberedValue2.rememberedValue();
        Object obj_2 = rememberedValue;
        // The first composition finds Empty and stores a new callback. Afterwards, a new callback
        // is built only when changedInstance reports a different view model.
        if (z || rememberedValue == ComposerCompanion.INSTANCE.getEmpty()) {
            // This selector value differs from those passed by the sibling color and brightness
            // sections, so each row triggers its own callback behavior.
            obj_2 = new KeyboardSettingsCallback(customThemeViewModel, 10);
            rememberedValue2.updateRememberedValue(obj_2);
        }
        Function1 function1 = (Function1)obj_2;
        rememberedValue2.endReplaceGroup();
        // Passing 0 as flags leaves ColorPickerRow to decide for itself whether its arguments
        // changed.
        CustomThemeComponentsKt.ColorPickerRow(this.colors, suggestionBarTextColor, function1, (Composer)rememberedValue2, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
