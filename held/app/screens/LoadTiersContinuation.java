/*
 * Holds the suspension state of SpinViewModel.loadAITiers. Resuming it stores the result, flags
 * the state, and re-enters loadAITiers with this same object.
 */
package app.screens;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state machine for SpinViewModel.loadAITiers
public final class LoadTiersContinuation extends ContinuationImpl {
    /**
     * The label and the last resumed result are read back by loadAITiers when it re-enters.
     */
    public int continuationState;
    public Object continuationResult;
    public ArrayList localTiers;           // saved local used across suspension
    public SpinViewModel localViewModel;   // saved local used across suspension
    public final SpinViewModel owner;

    public LoadTiersContinuation(SpinViewModel owner, Continuation x1) {
        super(x1);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object invokeResult) {
        this.continuationResult = invokeResult;
        // Setting the sign bit marks a resumption, so loadAITiers continues with this object and
        // its saved locals instead of starting over.
        this.continuationState |= Integer.MIN_VALUE; // 0x80000000
        return owner.loadAITiers(this);
    }
}
