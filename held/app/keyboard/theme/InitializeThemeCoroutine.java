/*
 * Coroutine body that calls the view model's initialize with a captured theme id, custom flag and
 * theme name, then finishes without suspending. create copies the captured values into a fresh
 * instance for each start. invoke builds that instance and runs its body directly with Unit as the
 * result.
 */
package app.keyboard.theme;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InitializeThemeCoroutine extends SuspendLambda implements Function2 {
   public final boolean $isCustom;
   public final String $themeName;
   public final CustomThemeViewModel $viewModel;
   public final int $themeId;

   public InitializeThemeCoroutine(CustomThemeViewModel $viewModel, int $themeId, boolean $isCustom, String $themeName, Continuation completion) {
      super(2, completion);
      this.$viewModel = $viewModel;
      this.$themeId = $themeId;
      this.$isCustom = $isCustom;
      this.$themeName = $themeName;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failure result handed in is rethrown before initialize runs.
      ResultKt.throwOnFailure($result);
      this.$viewModel.initialize(this.$themeId, this.$isCustom, this.$themeName);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Each start gets its own continuation, so the captured values are copied into a new
      // instance rather than reusing this one.
      return (Continuation)(new InitializeThemeCoroutine(this.$viewModel, this.$themeId, this.$isCustom, this.$themeName, $completion));
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return this.invoke((CoroutineScope)scope, (Continuation)completion);
   }

   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      // The scope argument is not used by the body.
      return ((InitializeThemeCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }
}
