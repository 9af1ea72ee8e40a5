/*
 * Coroutine body that flips the captured clip's pinned flag in place, saves the clip through
 * addOrUpdateClip, and then reloads the clip list.
 */
package app.screens;

import app.clipboard.ClipItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TogglePinnedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClipItem clip;
    public final ClipboardViewModel viewModel;

    public TogglePinnedTask(Continuation continuation, ClipItem clipItem, ClipboardViewModel clipboardViewModel) {
        super(2, continuation);
        clip = clipItem;
        viewModel = clipboardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Every copy shares the same ClipItem, so two completed runs flip pinned twice, for
        // example false to true and back to false.
        return new TogglePinnedTask(continuation, clip, viewModel);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return invoke((CoroutineScope) obj, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((TogglePinnedTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The flag is changed on the shared object before saving. If addOrUpdateClip throws, the
        // in-memory clip keeps the flipped value even though the save did not complete.
        clip.pinned = !clip.pinned;

        ClipboardViewModel viewModel2 = viewModel;
        try {
            viewModel2.clipRepository.addOrUpdateClip(clip);
        } catch (Exception e) {
            // The repository declares Exception; it fails the coroutine as it would in Kotlin.
            throw new RuntimeException(e);
        }
        // The list is reloaded only after a successful save.
        viewModel2.loadClips();
        return Unit.INSTANCE;
    }
}
