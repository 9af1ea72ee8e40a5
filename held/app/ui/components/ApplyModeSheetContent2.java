/*
 * Composable body that calls ApplyModeSheetKt.ApplyModeSheet only while
 * ApplyModeSheetHost.isVisible reports the visibility state as visible. When visible, it remembers
 * two callbacks and passes them to ApplyModeSheet. The first is a Function0 built as
 * ThemeChooserAction from container, visibleState and modeState. The second is a Function1 built
 * as ThemeRowItems, which also captures onModeSelected. All four fields are fixed at construction
 * and read on every run.
 */
package app.ui.components;

import android.view.ViewGroup;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import core.Unit;
import functions.Function0;
import functions.Function2;
import runtime.ComposerCompanion;
import runtime.ComposerKt;
import runtime.MutableState;
import unnamed.ThemeChooserAction;
import unnamed.ThemeRowItems;
import v2.ForgettableRecord;

public final class ApplyModeSheetContent2 implements Function2 {
    public final ViewGroup container;

    public ApplyModeSheetContent2(ViewGroup viewGroup, MutableState mutableState, Function1 function1, ForgettableRecord forgettableRecord) {
        this.container = viewGroup;
        this.modeState = forgettableRecord;
        this.onModeSelected = function1;
        this.visibleState = mutableState;
    }

    public final ForgettableRecord modeState;
    public final Function1 onModeSelected;
    public final MutableState visibleState;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Generic Function2 entry point: it casts the composer, unboxes the changed mask and hands
        // both to the typed overload, then returns Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the low two bits of the mask equal 2 and the composer
        // reports skipping. For example, i = 2 while skipping jumps to the group end, but i = 0 or
        // i = 3 always runs the body.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1113860747, i, -1, "normeno.keyboard.composeUi.components.showApplyModeSheet.<anonymous>.<anonymous> (ApplyModeSheet.kt:57)");
            }
            MutableState mutableState = this.visibleState;
            // When not visible, nothing is emitted and neither remember group is entered, so
            // ApplyModeSheet is absent from this pass.
            if (ApplyModeSheetHost.isVisible(mutableState)) {
                composer.startReplaceGroup(-228797685);
                // The close callback is rebuilt only on first composition or when container or
                // modeState is a different instance. visibleState is captured but not compared, so
                // a new state object alone keeps the old callback.
                boolean changedInstance = composer.changedInstance(this.container) | composer.changedInstance(this.modeState);
                ViewGroup viewGroup = this.container;
                MutableState mutableState2 = this.visibleState;
                ForgettableRecord forgettableRecord = this.modeState;
                Object rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == ComposerCompanion.INSTANCE.getEmpty()) {
                    rememberedValue = new ThemeChooserAction(viewGroup, mutableState2, forgettableRecord, 11);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 function0 = (Function0) rememberedValue;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-228796189);
                // onModeSelected is compared with changed rather than changedInstance. A
                // difference in any of the three rebuilds ThemeRowItems; otherwise the remembered
                // instance is reused.
                boolean changedInstance2 = composer.changedInstance(this.container) | composer.changedInstance(this.modeState) | composer.changed(this.onModeSelected);
                ViewGroup viewGroup2 = this.container;
                MutableState mutableState3 = this.visibleState;
                Function1 function1 = this.onModeSelected;
                ForgettableRecord forgettableRecord2 = this.modeState;
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue2 == ComposerCompanion.INSTANCE.getEmpty()) {
                    rememberedValue2 = new ThemeRowItems(viewGroup2, mutableState3, function1, forgettableRecord2);
                    composer.updateRememberedValue(rememberedValue2);
                }
                composer.endReplaceGroup();
                // Both callbacks come from remember slots, so ApplyModeSheet receives the same
                // instances across recompositions until a compared input changes.
                ApplyModeSheetKt.ApplyModeSheet(function0, (Function1) rememberedValue2, composer, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
