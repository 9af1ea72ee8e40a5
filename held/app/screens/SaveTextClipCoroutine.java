package app.screens;

import kotlin.coroutines.Continuation;
import cn.SuspendLambda;
import ln.Function2;
import bn.IntrinsicsKt;
import oq.CoroutineScope;
import vm.Unit;
import vm.ResultKt;

/**
 * Coroutine body that stores a text clip and then refreshes the list. It has no suspension point
 * and finishes in one step.
 */
public final class SaveTextClipCoroutine extends SuspendLambda implements Function2 {
    public final ClipboardViewModel $this_apply;
    public final String $title;

    public SaveTextClipCoroutine(ClipboardViewModel $receiver, String $title, Continuation continuation) {
        super(2, continuation);
        this.$this_apply = $receiver;
        this.$title = $title;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new SaveTextClipCoroutine(this.$this_apply, this.$title, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((CoroutineScope) obj, (Continuation) obj2);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveTextClipCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows any failure carried in the resumed result before doing any work.
        ResultKt.throwOnFailure(obj);
        ClipboardViewModel viewModel = this.$this_apply;
        viewModel.repository.saveClip(this.$title, true);
        // The reload comes after the save, so the refreshed list includes the new clip.
        viewModel.loadClips();
        return Unit.INSTANCE;
    }
}
