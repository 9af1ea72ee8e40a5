/*
 * Renders the background color picker row of the custom theme editor from a captured color list,
 * view model and context. Each composition reads the current background color from the view model
 * and obtains a remembered ThemeActionHandler as the selection callback. It passes both, with the
 * list, to CustomThemeComponentsKt.ColorPickerRow. The handler is rebuilt only when the view model
 * or the context instance changes, so ColorPickerRow otherwise receives the same callback object
 * on every recomposition.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.keyboard.theme.CustomThemeViewModel;

import functions.Function2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.ComposerKt;

import stdlib.Unit;

public final class BackgroundSectionColorPicker implements Function2 {
    public final List colors;
    public final CustomThemeViewModel themeState;
    public final Context context;

    public BackgroundSectionColorPicker(List list, CustomThemeViewModel customThemeViewModel, Context context) {
        this.colors = list;
        this.themeState = customThemeViewModel;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1225891409, i, -1, "normeno.keyboard.composeUi.components.BackgroundSection.<anonymous> (CustomThemeComponents.kt:207)");
        }
        CustomThemeViewModel customThemeViewModel = this.themeState;
        int backgroundColor = customThemeViewModel.getBackgroundColor();
        ComposerImpl rememberedValue2 = (ComposerImpl)composer;
        // The replace group brackets the remembered slot so it stays tied to this call position.
        // The start and end calls must stay paired.
        rememberedValue2.startReplaceGroup(226708731);
        boolean z = rememberedValue2.changedInstance(customThemeViewModel);
        Context context = this.context;
        // Both keys are checked, and a change in either one forces a new handler.
        boolean z2 = z | rememberedValue2.changedInstance(context);
        Object rememberedValue = rememberedValue2.rememberedValue();
        Object obj = rememberedValue;
        // Empty marks a slot that has never been written, so the first composition always builds
        // the handler. After that, when neither key changed, z2 is false and the stored handler is
        // returned unchanged.
        if (z2 || rememberedValue == ComposerCompanion.INSTANCE.getEmpty()) {
            obj = new ThemeActionHandler(customThemeViewModel, context, 0);
            rememberedValue2.updateRememberedValue(obj);
        }
        Function1 function1 = (Function1)obj;
        rememberedValue2.endReplaceGroup();
        // Change flags of 0 tell ColorPickerRow that no argument is known to be unchanged, so it
        // compares them itself.
        CustomThemeComponentsKt.ColorPickerRow(this.colors, backgroundColor, function1, (Composer)rememberedValue2, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
