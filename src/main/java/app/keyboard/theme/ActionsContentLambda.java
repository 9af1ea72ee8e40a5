package app.keyboard.theme;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** The theme chooser top bar's actions: an add button running the action. */
public final class ActionsContentLambda implements Function3<RowScope, Composer, Integer, Unit> {
   public final Function0<Unit> action;

   public ActionsContentLambda(Function0<Unit> action) {
      this.action = action;
   }

   @Override
   public Unit invoke(RowScope scope, Composer composer, Integer changed) {
      ThemeChooserTopBarPartsKt.ThemeChooserAddButton(this.action, composer, 0);
      return Unit.INSTANCE;
   }
}
