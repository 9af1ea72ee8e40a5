/*
 * Coroutine body that sends the selected clips to the repository's multipleClipsUpdate in one
 * batch. It takes the clips in the current list whose ids are in the selected set, keys them by id
 * in a HashMap, and passes that map on. Nothing here changes their fields first. On success it
 * empties the selection and reloads the list.
 */
package app.screens;

import app.clipboard.ClipItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class MultipleClipsUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClipboardViewModel viewModel;

    public MultipleClipsUpdateTask(ClipboardViewModel clipboardViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = clipboardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new MultipleClipsUpdateTask(this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return invoke((CoroutineScope) obj, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((MultipleClipsUpdateTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        HashMap map = new HashMap();
        ClipboardViewModel clipboardViewModel = this.viewModel;
        Iterable iterable = (Iterable) ((StateFlow) clipboardViewModel.mutableClips).getValue();
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            // Only clips present in the list can be sent. For example, list ids 4 and 5 with
            // selected ids {5, 8} produce a map holding clip 5 alone.
            if (((Set) ((StateFlow) clipboardViewModel.mutableSelectedIds).getValue()).contains(Boxing.boxLong(((ClipItem) obj2).id))) {
                arrayList.add(obj2);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ClipItem clipItem = (ClipItem) it.next();
            // Keying by id means a repeated id keeps only the last clip with it.
            map.put(Boxing.boxLong(clipItem.id), clipItem);
        }
        try {
            // The call happens even when nothing is selected; the map is then empty.
            clipboardViewModel.clipRepository.multipleClipsUpdate(map);
        } catch (Exception e) {
            // The repository declares Exception; it fails the coroutine as it would in Kotlin.
            throw new RuntimeException(e);
        }
        MutableStateFlow stateFlow = (MutableStateFlow) clipboardViewModel.mutableSelectedIds;
        // Clearing comes after the update, so a failed update keeps the user's selection for
        // another try.
        stateFlow.setValue(SetsKt.emptySet());
        clipboardViewModel.loadClips();
        return Unit.INSTANCE;
    }
}
