/*
 * Saves a text clip inside a coroutine. The title is handed to the clip repository's saveClip with
 * true, and the view model then reloads its clips.
 */
package app.screens;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SaveTextClipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClipboardViewModel viewModel;
    public final String title;

    public SaveTextClipCoroutine(ClipboardViewModel viewModel, String title, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.title = title;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SaveTextClipCoroutine(this.viewModel, this.title, continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return invoke((CoroutineScope) obj, (Continuation) continuation);
    }

    /**
     * Each call makes a new instance through create, bound to the continuation, and runs its body
     * at once with Unit as the resume value.
     */
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveTextClipCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The body has no suspension point. throwOnFailure rethrows a failed resume result before
        // any work is done.
        ResultKt.throwOnFailure(obj);
        ClipboardViewModel viewModel = this.viewModel;
        try {
            viewModel.clipRepository.saveClip(this.title, true);
        } catch (Exception e) {
            // The repository declares Exception; it fails the coroutine as it would in Kotlin.
            throw new RuntimeException(e);
        }
        // Runs only after saveClip returns. If saveClip throws, the wrapped exception fails the
        // coroutine and the clips are not reloaded.
        viewModel.loadClips();
        return Unit.INSTANCE;
    }
}
