/*
 * Holds the resume state for SurveyUtilsKt.loadOnboardingCompletedStatus. On resume it records the
 * result, sets the sign bit of label with Integer.MIN_VALUE, and re-enters that function with a
 * null first argument and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OnboardingStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SurveyUtilsKt.loadOnboardingCompletedStatus(null, this);
    }

    public OnboardingStatusContinuation(Continuation continuation) {
        super(continuation);
    }
}
