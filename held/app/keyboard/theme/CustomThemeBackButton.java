/*
 * Renders the back icon button of the custom theme screen. Its click handler is a remembered
 * DeleteThemeOrWarnAction made with the back-mode constructor. That action opens the
 * unsaved-changes dialog through showDialog$delegate when the view model has unsaved changes, and
 * calls onBack otherwise.
 */
package app.keyboard.theme;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CustomThemeBackButton implements Function2 {
   public final Function0<Unit> onBack;
   public final MutableState<Boolean> showDialog$delegate;
   public final CustomThemeViewModel viewModel;

   public CustomThemeBackButton(CustomThemeViewModel viewModel, Function0 onBack, MutableState showDialog$delegate) {
      super();
      this.viewModel = viewModel;
      this.onBack = onBack;
      this.showDialog$delegate = showDialog$delegate;
   }

   public final void invoke(Composer composer, int changed) {
        // Runs the body unless the low two bits of changed equal 2 and the composer may skip; in
        // that case skipToGroupEnd keeps the earlier output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(546201586, changed, -1, "normeno.keyboard.composeUi.screens.keyboardtheme.CustomThemeScreen.<anonymous>.<anonymous> (CustomThemeScreen.kt:171)");
            }

            composer.startReplaceGroup(-581126024);
            // Using | instead of || makes both checks run, since each one records its value in the
            // slot table. The action is rebuilt only on a change or when nothing is remembered
            // yet.
            boolean isBack = composer.changedInstance(this.viewModel) | composer.changed(this.onBack);
            Object remembered = composer.rememberedValue();
            if (isBack || remembered == Composer.Companion.getEmpty()) {
                remembered = new DeleteThemeOrWarnAction(this.viewModel, this.onBack, this.showDialog$delegate);
                composer.updateRememberedValue(remembered);
            }

            composer.endReplaceGroup();
            IconButtonKt.IconButton((Function0)remembered, null, false, null, null, null, ComposableSingletons$CustomThemeScreenKt.INSTANCE.getLambda_1$app_prodRelease(), composer, 1572864, 62);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

   }

   @Override
   public Object invoke(Object p1, Object p2) {
        this.invoke((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
   }
}
