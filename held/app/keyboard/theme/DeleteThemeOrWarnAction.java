/*
 * Click action for the custom theme screen's back and delete flows; its behaviour is chosen by a
 * mode fixed in the constructor. The two constructors take the same three values in a different
 * order, and that order is how a caller picks the mode.
 */
package app.keyboard.theme;

import androidx.compose.runtime.MutableState;

import app.screens.SwitchDispatchAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteThemeOrWarnAction implements Function0 {
   public final MutableState<Boolean> showUnsavedDialog$delegate;
   public final CustomThemeViewModel viewModel;
   public final Function0<Unit> onConfirm;
   public final int mode;

   /**
    * Mode 0: invoke hides the dialog and asks the view model to delete the theme.
    */
   public DeleteThemeOrWarnAction(CustomThemeViewModel viewModel, MutableState $showUnsavedDialog$delegate, Function0 onConfirm) {
      this.mode = 0;
      this.viewModel = viewModel;
      this.showUnsavedDialog$delegate = $showUnsavedDialog$delegate;
      this.onConfirm = onConfirm;
   }
   /**
    * Mode 1: invoke opens the dialog when there are unsaved changes, and calls onConfirm at once
    * otherwise.
    */
   public DeleteThemeOrWarnAction(CustomThemeViewModel $viewModel, Function0 $onConfirm, MutableState $showUnsavedDialog$delegate) {
      this.mode = 1;
      this.viewModel = $viewModel;
      this.onConfirm = $onConfirm;
      this.showUnsavedDialog$delegate = $showUnsavedDialog$delegate;
   }

    @Override
    public final Object invoke() {
      // Mode 0 dismisses the dialog and deletes the theme; otherwise warn about unsaved changes or leave.
      switch (this.mode) {
         case 0:
            return dismissAndDelete();
         default:
            if (this.viewModel.getHasUnsavedChanges()) {
               CustomThemeScreenKt._access$CustomThemeScreen$lambda$20(this.showUnsavedDialog$delegate, true);
            } else {
               this.onConfirm.invoke();
            }

            return Unit.INSTANCE;
      }
   }

   private final Object dismissAndDelete() {
      this.showUnsavedDialog$delegate.setValue(Boolean.FALSE);
      // onConfirm is not called here; deleteTheme receives it wrapped in a SwitchDispatchAction.
      SwitchDispatchAction action = new SwitchDispatchAction(3, this.onConfirm);
      this.viewModel.deleteTheme(action);
      return Unit.INSTANCE;
   }
}
