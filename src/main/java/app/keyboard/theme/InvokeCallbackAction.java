/*
 * Zero-argument action that calls a one-argument callback with a stored argument and returns Unit.
 * Mode 0 and every other mode go through separate private methods, but both bodies make the same
 * call, so the mode does not change the result.
 */
package app.keyboard.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeCallbackAction implements Function0 {
   public final Function1 callback;
   public final Object argument;
   public final int mode;

   public InvokeCallbackAction(Function1 callback, int mode, Object argument) {
      this.mode = mode;
      this.callback = callback;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            return this.invokeCallback();
         default:
            return this.invokeCallbackDefault();
      }
   }

   private final Object invokeCallbackDefault() {
      this.callback.invoke(this.argument);
      return Unit.INSTANCE;
   }

   private final Object invokeCallback() {
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
   }
}
