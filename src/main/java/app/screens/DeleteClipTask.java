/*
 * Coroutine body that removes one clip. It deletes the repository row by the clip's id, deletes
 * the clip's image file when imagePath is set, and then reloads the view model's clip list.
 */
package app.screens;

import app.clipboard.ClipItem;
import keyboard.media.StickerMediaUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteClipTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClipItem clip;
    public final ClipboardViewModel viewModel;

    public DeleteClipTask(Continuation continuation, ClipItem clipItem, ClipboardViewModel clipboardViewModel) {
        super(2, continuation);
        this.clip = clipItem;
        this.viewModel = clipboardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The clip and view model are passed on unchanged, so every created copy targets the same
        // clip.
        return new DeleteClipTask(continuation, this.clip, this.viewModel);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return invoke((CoroutineScope) obj, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DeleteClipTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The row is deleted first. If deleteClipItem throws, the image file and the list are left
        // untouched.
        this.viewModel.clipRepository.deleteClipItem(Boxing.boxLong(this.clip.id));
        String str = this.clip.imagePath;
        // A null imagePath skips file deletion; the row is still removed.
        if (str != null) {
            StickerMediaUtils.INSTANCE.deleteFile(str);
        }
        // The reload runs last, after both deletions have returned.
        this.viewModel.loadClips();
        return Unit.INSTANCE;
    }
}
