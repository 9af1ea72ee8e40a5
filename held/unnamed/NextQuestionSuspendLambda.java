/*
 * Coroutine body that asks the captured QuestionViewModel for the next question once. It has no
 * suspension point, so a run completes as soon as it starts.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import viewmodel.QuestionViewModel;

public final class NextQuestionSuspendLambda extends SuspendLambda implements Function2 {
    public final QuestionViewModel $viewModel;

    public NextQuestionSuspendLambda(QuestionViewModel questionViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = questionViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new NextQuestionSuspendLambda(this.$viewModel, continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return invoke((CoroutineScope) obj, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, so nextQuestion is not called in
        // that case.
        ResultKt.throwOnFailure(obj);
        this.$viewModel.nextQuestion();
        return Unit.INSTANCE;
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds a new instance and runs its body right away, using Unit as the resume value.
        return ((NextQuestionSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
