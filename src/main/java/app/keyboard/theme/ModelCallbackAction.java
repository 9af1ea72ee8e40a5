/*
 * Zero-argument action that passes a stored CustomThemeModel to a one-argument callback and
 * returns Unit. This lets a click handler carry the model it was built for.
 */
package app.keyboard.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import normeno.keyboard.model.CustomThemeModel;

public final class ModelCallbackAction implements Function0 {
   public final Function1<? super CustomThemeModel, Unit> callback;
   public final CustomThemeModel model;

   public ModelCallbackAction(Function1<? super CustomThemeModel, Unit> callback, CustomThemeModel model) {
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
        this.callback.invoke(this.model);
   }
}
