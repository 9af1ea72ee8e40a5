/*
 * Coroutine body that hands the captured MutableState and question id to
 * QuestionScreenKt._access$QuestionContent$lambda$10 once, without suspending.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class QuestionContentSuspendLambda extends SuspendLambda implements Function2 {
    public final String $questionId;
    /**
     * The same MutableState object is passed into every copy that create makes, so each run acts
     * on one shared state holder.
     */
    public final MutableState state$delegate;

    public QuestionContentSuspendLambda(String str, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$questionId = str;
        this.state$delegate = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new QuestionContentSuspendLambda(this.$questionId, this.state$delegate, continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return invoke((CoroutineScope) obj, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resumption rethrows here, before the state function is reached.
        ResultKt.throwOnFailure(obj);
        QuestionScreenKt._access$QuestionContent$lambda$10(this.state$delegate, this.$questionId);
        return Unit.INSTANCE;
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Creates a copy bound to the given continuation and runs its body at once with Unit.
        return ((QuestionContentSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
