/*
 * Suspend lambda for editing MutablePreferences. invoke builds a fresh copy via create, binding
 * the preferences argument to it, then runs that copy's invokeSuspend. That step stores the
 * captured boolean under OnboardingPreferences.getONBOARDING_COMPLETED_KEY without suspending.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Writes the onboarding-completed flag into the preferences being edited. */
public final class OnboardingCompletedWriter extends SuspendLambda implements Function2 {
  /**
   * Assigned only by create; invokeSuspend casts it and calls set on it, so running an instance
   * not built by create throws NullPointerException.
   */
  public Object preferences;
  public final boolean $completed;

  public OnboardingCompletedWriter(boolean completed, Continuation continuation) {
    super(2, continuation);
    this.$completed = completed;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    OnboardingCompletedWriter onboardingCompletedWriter = new OnboardingCompletedWriter(this.$completed, continuation);
    // The argument is bound to the new copy, not to this instance, so this instance can keep
    // producing copies for later edits.
    onboardingCompletedWriter.preferences = value;
    return onboardingCompletedWriter;
  }

  public final Object invoke(MutablePreferences mutablePreferences, Continuation<? super Unit> continuation) {
    return ((OnboardingCompletedWriter) create(mutablePreferences, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invoke(Object value, Object continuation) {
    return invoke((MutablePreferences) value, (Continuation<? super Unit>) continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // Rethrows if the resumed result carries a failure, before the preference is written.
    ResultKt.throwOnFailure(result);
    ((MutablePreferences) this.preferences).set(OnboardingPreferences.getONBOARDING_COMPLETED_KEY(), Boxing.boxBoolean(this.$completed));
    return Unit.INSTANCE;
  }
}
