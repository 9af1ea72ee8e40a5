/*
 * Saves an image clip from a content URI inside a coroutine. It resolves the URI to an image path
 * through KeyboardUtils.loadImageFromContentUri, saves that path through the view model's clip
 * repository, then reloads the clips. When the path comes back null or empty, nothing is saved or
 * reloaded.
 */
package app.screens;

import android.content.Context;
import android.net.Uri;

import kotlin.coroutines.Continuation;
import app.ui.KeyboardUtils;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SaveImageClipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;
    public final ClipboardViewModel viewModel;

    public SaveImageClipCoroutine(Context context, Uri uri, ClipboardViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.viewModel = viewModel;
    }

    /**
     * Builds a fresh instance bound to the given continuation, carrying the same context, URI and
     * view model. invoke relies on this, so each start runs on its own object.
     */
    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SaveImageClipCoroutine(this.context, this.uri, this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return invoke((CoroutineScope) obj, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveImageClipCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The body has no suspension point, so it runs straight through. throwOnFailure rethrows
        // if the coroutine was resumed with a failure, before any work is done.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        String imagePath = KeyboardUtils.loadImageFromContentUri(this.context, this.uri);
        if (imagePath != null && imagePath.length() != 0) {
            ClipboardViewModel viewModel = this.viewModel;
            try {
                viewModel.clipRepository.saveImageClip(imagePath, true);
            } catch (Exception e) {
                // The repository declares Exception; it fails the coroutine as it would in Kotlin.
                throw new RuntimeException(e);
            }
            // Reached only after saveImageClip returns, so a failed save leaves the clip list
            // unreloaded.
            viewModel.loadClips();
        }
        return Unit.INSTANCE;
    }
}
