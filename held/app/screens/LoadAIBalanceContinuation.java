/*
 * Resume point for SpinViewModel.loadAIBalance. When the awaited work completes, invokeSuspend
 * stores its result and re-enters that method with this same object, which carries the owner,
 * session and label fields across the suspension.
 */
package app.screens;

import coroutines.ContinuationImpl;
import kotlin.coroutines.Continuation;
import session.BillingSession;

public final class LoadAIBalanceContinuation extends ContinuationImpl {
    public SpinViewModel ownerRef;
    public BillingSession session;
    public Object result;
    public int labelFlags;
    public final SpinViewModel owner;

    public LoadAIBalanceContinuation(SpinViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells loadAIBalance that it is being resumed.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.owner.loadAIBalance(this);
    }
}
