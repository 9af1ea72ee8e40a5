package app.keyboard.theme;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The theme chooser top bar's navigation icon: a back button running the action. */
public final class NavigationIconLambda implements Function2<Composer, Integer, Unit> {
   public final Function0<Unit> action;

   public NavigationIconLambda(Function0<Unit> action) {
      this.action = action;
   }

   @Override
   public Unit invoke(Composer composer, Integer changed) {
      ThemeChooserTopBarPartsKt.ThemeChooserBackButton(this.action, composer, 0);
      return Unit.INSTANCE;
   }
}
