/*
 * Coroutine body that calls fetchSurveys on the view model once and ends in a single step without
 * suspending. invoke(scope, continuation) builds a fresh copy through create and runs its
 * invokeSuspend.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import viewmodel.SurveyViewModel;

public final class FetchSurveysCoroutine
extends cn.n_2
implements ln.m_2 {
    public final SurveyViewModel viewModel;

    public FetchSurveysCoroutine(SurveyViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new FetchSurveysCoroutine(this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object object, Object continuation) {
        return this.invoke((oq.t0_2)object, (Continuation)continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The suspended marker is read but not used, since nothing here suspends.
        bn.g_2.getCOROUTINE_SUSPENDED();
        vm.z_2.throwOnFailure(object);
        this.viewModel.fetchSurveys();
        return vm.y0_2.a;
    }

    public final Object invoke(oq.t0_2 scope, Continuation continuation) {
        // Runs the new instance from create, not this one.
        return ((FetchSurveysCoroutine)this.create(scope, continuation)).invokeSuspend(vm.y0_2.a);
    }
}
