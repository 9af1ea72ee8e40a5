/*
 * Coroutine body that replaces the captured clip's text with newText, writes the clip back through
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

public final class UpdateClipTextTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClipItem clip;
    public final String newText;
    public final ClipboardViewModel viewModel;

    /**
     * newText is stored as given; null or empty text is not checked here.
     */
    public UpdateClipTextTask(ClipItem clipItem, String str, ClipboardViewModel clipboardViewModel, Continuation continuation) {
        super(2, continuation);
        this.clip = clipItem;
        this.newText = str;
        this.viewModel = clipboardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new UpdateClipTextTask(this.clip, this.newText, this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return invoke((CoroutineScope) obj, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UpdateClipTextTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The text is set on the ClipItem object itself before saving. Any other holder of that
        // object sees the new text, even if the save then throws.
        this.clip.text = this.newText;
        // If the save throws, the loadClips call below never runs, so the displayed list is not
        // refreshed.
        try {
            this.viewModel.clipRepository.addOrUpdateClip(this.clip);
        } catch (Exception e) {
            // The repository declares Exception; it fails the coroutine as it would in Kotlin.
            throw new RuntimeException(e);
        }
        this.viewModel.loadClips();
        return Unit.INSTANCE;
    }
}
