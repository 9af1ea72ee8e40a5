/*
 * Suspend lambda that replaces every element of a SnapshotStateList with the captured items in one
 * synchronous run. It never suspends: invoke creates a fresh copy bound to the caller's
 * continuation and runs its body at once.
 */
package app.screens;

import java.util.List;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Suspend lambda that replaces the contents of a snapshot list with the given items
public final class ClearAndAddItemsAction extends SuspendLambda implements Function2 {
    public final SnapshotStateList target;
    public final List items;

    public ClearAndAddItemsAction(SnapshotStateList target, List items, Continuation x1) {
        // Arity 2 matches the (CoroutineScope, Continuation) call shape.
        super(2, x1);
        this.target = target;
        this.items = items;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance carries the same list and items, so each launch starts from a clean
        // state.
        return new ClearAndAddItemsAction(target, items, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke((CoroutineScope) p1, (Continuation) p2);
    }

    @Override
    public final Object invokeSuspend(Object invokeResult) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If resumed with a failure result, the failure is rethrown before the list is touched.
        ResultKt.throwOnFailure(invokeResult);
        // Clearing first means the list ends up exactly equal to items, with no stale entries. An
        // empty items list leaves it empty.
        target.clear();
        target.addAll(items);
        return Unit.INSTANCE;
    }

    public final Object invoke(CoroutineScope scope, Continuation continuation) {
        return ((ClearAndAddItemsAction) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
