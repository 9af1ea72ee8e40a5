/*
 * Zero-argument action that reports a stored model's theme id and background path to a
 * two-argument callback, then returns Unit.
 */
package app.keyboard.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import normeno.keyboard.model.CustomThemeModel;

public final class ThemeIdPathAction implements Function0 {
   public final Function2<? super Integer, ? super String, Unit> callback;
   public final CustomThemeModel model;

   public ThemeIdPathAction(Function2<? super Integer, ? super String, Unit> callback, CustomThemeModel model) {
      super();
      this.callback = callback;
      this.model = model;
   }

   @Override
   public Object invoke() {
      this.invokeCallback();
      return Unit.INSTANCE;
   }

   public final void invokeCallback() {
                // Both values are read from the model at call time, not when the action is built.
                this.callback.invoke(this.model.getThemeId(), this.model.getThemeBackgroundPath());
   }
}
