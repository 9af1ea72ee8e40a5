/*
 * Holds the suspension state of SpinViewModel.performSpin. Resuming it stores the result, sets the
 * state's sign bit, and calls performSpin again with this object.
 */
package app.screens;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state machine for SpinViewModel.performSpin
public final class PerformSpinContinuation extends ContinuationImpl {
    public int continuationState;
    public Object continuationResult;
    public final SpinViewModel owner;

    public PerformSpinContinuation(SpinViewModel owner, Continuation x1) {
        super(x1);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object invokeResult) {
        this.continuationResult = invokeResult;
        // The sign bit marks this call as a resumption of a suspended run, not a fresh call.
        this.continuationState |= Integer.MIN_VALUE; // 0x80000000
        return owner.performSpin(this);
    }
}
