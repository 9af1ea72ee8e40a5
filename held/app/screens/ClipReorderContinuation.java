/*
 * Handles one drag-reorder step between two clip lists: given the keys of the dragged item and its
 * target, it moves the dragged ClipItem to the target's position and sets the shared reorder flag.
 * invoke builds a fresh continuation carrying both lists and the flag state, stores the two keys
 * on it and runs invokeSuspend at once. The body has no suspension point, so it finishes within
 * that call. Moves only happen inside one list: the primary list is tried first, and the secondary
 * only if the primary does not hold both ids.
 */
package app.screens;

import java.util.Iterator;

import app.clipboard.ClipItem;
import core.ResultKt;
import core.Unit;
import coroutines.SuspendLambda;
import intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import lazy.KeyedItem;
import lazy.ReorderKey;
import runtime.MutableState;
import scope.CoroutineScope;
import app.util.AnimationScope;

public final class ClipReorderContinuation extends SuspendLambda implements Function4 {
    /**
     * invoke sets both keys on the new instance before invokeSuspend reads them.
     */
    public ReorderKey fromKey;
    public ReorderKey toKey;
    public final AnimationScope primaryList;
    public final AnimationScope secondaryList;
    public final MutableState reorderedState;

    public ClipReorderContinuation(AnimationScope primaryList, AnimationScope secondaryList, MutableState reorderedState, Continuation completion) {
        super(4, completion);
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.reorderedState = reorderedState;
    }

    @Override
    public Object invoke(Object scope, Object from, Object to, Object completion) {
        return this.invoke((CoroutineScope) scope, (ReorderKey) from, (ReorderKey) to, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown here, before any list is touched.
        ResultKt.throwOnFailure(result);
        ReorderKey from = this.fromKey;
        ReorderKey to = this.toKey;
        Object fromKeyValue = ((KeyedItem) from).getKey();
        Long toIdBoxed = null;
        Long fromIdBoxed;
        // Only Long keys are handled. Any other key type, or a null key, leaves both lists and the
        // flag unchanged.
        if (fromKeyValue instanceof Long) {
            fromIdBoxed = (Long) fromKeyValue;
        } else {
            fromIdBoxed = null;
        }
        Unit unit = Unit.INSTANCE;
        if (fromIdBoxed != null) {
            long fromId = fromIdBoxed;
            Object toKeyValue = ((KeyedItem) to).getKey();
            if (toKeyValue instanceof Long) {
                toIdBoxed = (Long) toKeyValue;
            }
            if (toIdBoxed != null) {
                long toId = toIdBoxed;
                AnimationScope primary = this.primaryList;
                Iterator<Object> primaryFromIterator = primary.iterator();
                int secondaryToIndex = 0;
                int primaryFromIndex = 0;
                // Linear search for the first ClipItem whose id equals fromId, giving -1 if there
                // is none. Every element must be a ClipItem, or the cast throws.
                while (true) {
                    if (!primaryFromIterator.hasNext()) {
                        primaryFromIndex = -1;
                        break;
                    }
                    if (((ClipItem) primaryFromIterator.next()).id == fromId) {
                        break;
                    }
                    primaryFromIndex++;
                }
                Iterator<Object> primaryToIterator = primary.iterator();
                int primaryToIndex = 0;
                while (true) {
                    if (!primaryToIterator.hasNext()) {
                        primaryToIndex = -1;
                        break;
                    }
                    if (((ClipItem) primaryToIterator.next()).id == toId) {
                        break;
                    }
                    primaryToIndex++;
                }
                MutableState reordered = this.reorderedState;
                // Both items are in the primary list: move there and stop.
                if (primaryFromIndex != -1 && primaryToIndex != -1) {
                    // The item is removed and then inserted at the target's old index. For
                    // example, with ids [5, 7, 9], moving 9 onto 5 gives indices 2 and 0 and the
                    // list [9, 5, 7]. Moving 5 onto 9 gives indices 0 and 2 and the list [7, 9,
                    // 5].
                    primary.add(primaryToIndex, primary.remove(primaryFromIndex));
                    ClipboardScreenKt.setFlagState(reordered, true);
                    return unit;
                }
                // Reached when at least one id is missing from the primary list. If the two ids
                // are split across the two lists, neither list changes.
                AnimationScope secondary = this.secondaryList;
                Iterator<Object> secondaryFromIterator = secondary.iterator();
                int secondaryFromIndex = 0;
                while (true) {
                    if (!secondaryFromIterator.hasNext()) {
                        secondaryFromIndex = -1;
                        break;
                    }
                    if (((ClipItem) secondaryFromIterator.next()).id == fromId) {
                        break;
                    }
                    secondaryFromIndex++;
                }
                Iterator<Object> secondaryToIterator = secondary.iterator();
                while (true) {
                    if (!secondaryToIterator.hasNext()) {
                        secondaryToIndex = -1;
                        break;
                    }
                    if (((ClipItem) secondaryToIterator.next()).id == toId) {
                        break;
                    }
                    secondaryToIndex++;
                }
                // The flag is set only when a move happened, so a failed lookup leaves it as it
                // was.
                if (secondaryFromIndex != -1 && secondaryToIndex != -1) {
                    secondary.add(secondaryToIndex, secondary.remove(secondaryFromIndex));
                    ClipboardScreenKt.setFlagState(reordered, true);
                }
                return unit;
            }
        }

        return unit;
    }

    public final Object invoke(CoroutineScope scope, ReorderKey from, ReorderKey to, Continuation<? super Unit> completion) {
        ClipReorderContinuation continuation = new ClipReorderContinuation(this.primaryList, this.secondaryList, this.reorderedState, completion);
        continuation.fromKey = from;
        continuation.toKey = to;
        return continuation.invokeSuspend(Unit.INSTANCE);
    }
}
