/*
 * Suspend lambda that empties a SnapshotStateList and refills it from the captured items without
 * suspending. It behaves the same as ClearAndAddItemsAction: invoke makes a fresh copy through
 * create and runs invokeSuspend immediately.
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

// Suspend lambda that clears a snapshot list and refills it with the given items
public final class ClearAndRefillItemsAction extends SuspendLambda implements Function2 {
    public final SnapshotStateList target;
    public final List items;

    public ClearAndRefillItemsAction(SnapshotStateList target, List items, Continuation x1) {
        // Arity 2 matches the scope-plus-continuation signature of invoke.
        super(2, x1);
        this.target = target;
        this.items = items;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each create yields an independent instance sharing the captured list and items.
        return new ClearAndRefillItemsAction(target, items, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke((CoroutineScope) p1, (Continuation) p2);
    }

    @Override
    public final Object invokeSuspend(Object invokeResult) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown here, so the list is only modified on a normal start.
        ResultKt.throwOnFailure(invokeResult);
        // The clear followed by addAll makes the final contents equal to items; duplicates in
        // items are kept as given.
        target.clear();
        target.addAll(items);
        return Unit.INSTANCE;
    }

    public final Object invoke(CoroutineScope scope, Continuation continuation) {
        return ((ClearAndRefillItemsAction) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
