/*
 * Stores a new clip order inside a coroutine. Each clip in savedSnapshot gets its 1-based list
 * position keyed by clip id; the map goes to the repository's updateClipPositions, and the view
 * model then reloads its clips.
 */
package app.screens;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.clipboard.ClipItem;

public final class UpdateClipPositionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The order to persist. Each element is cast to ClipItem, so an element of any other type
     * throws ClassCastException.
     */
    public final List savedSnapshot;
    public final ClipboardViewModel viewModel;

    public UpdateClipPositionsCoroutine(List list, ClipboardViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.savedSnapshot = list;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new UpdateClipPositionsCoroutine(this.savedSnapshot, this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return invoke((CoroutineScope) obj, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UpdateClipPositionsCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Positions are 1-based in list order
        Map<Long, Integer> positionMap = new LinkedHashMap<>();
        // index is incremented before the put, so it holds the 1-based position. For ids 7 then 3
        // the map becomes {7=1, 3=2}, and the LinkedHashMap keeps that insertion order.
        int index = 0;
        for (Object obj2 : this.savedSnapshot) {
            int i = index;
            index++;
            // i holds the value before the increment. It turns negative only if the counter wraps
            // past Integer.MAX_VALUE, which throwIndexOverflow reports.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // A repeated id overwrites its earlier entry, so the last position wins. An empty
            // snapshot yields an empty map, which is still sent to the repository.
            positionMap.put(Boxing.boxLong(((ClipItem) obj2).id), Boxing.boxInt(index));
        }
        ClipboardViewModel viewModel = this.viewModel;
        try {
            viewModel.clipRepository.updateClipPositions(positionMap);
        } catch (Exception e) {
            // The repository declares Exception; it fails the coroutine as it would in Kotlin.
            throw new RuntimeException(e);
        }
        viewModel.loadClips();
        return Unit.INSTANCE;
    }
}
