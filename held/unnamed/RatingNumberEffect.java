/*
 * Coroutine body that copies the selected rating into a screen state and uses -1 when no rating is
 * selected. It completes in one step, writes through a QuestionNumberScreenKt accessor, and each
 * invoke runs a fresh instance made by create.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class RatingNumberEffect
extends cn.n_2
implements ln.m_2 {
    public final Integer selectedRating;
    public final i1.m2_2 state;

    public RatingNumberEffect(Integer selectedRating, i1.m2_2 state, Continuation continuation) {
        super(2, continuation);
        this.selectedRating = selectedRating;
        this.state = state;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new RatingNumberEffect(this.selectedRating, this.state, continuation);
    }

    @Override
    public Object invoke(Object object, Object continuation) {
        return this.invoke((oq.t0_2)object, (Continuation)continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The suspended marker is read but not used, because the body never suspends.
        bn.g_2.getCOROUTINE_SUSPENDED();
        vm.z_2.throwOnFailure(object);
        Integer rating = this.selectedRating;
        // A null rating means no selection and becomes -1; a rating of 4 is written as 4.
        int value = rating != null ? rating : -1;
        QuestionNumberScreenKt._access$QuestionRatingNumberContent$lambda$10(this.state, value);
        return vm.y0_2.a;
    }

    public final Object invoke(oq.t0_2 scope, Continuation continuation) {
        return ((RatingNumberEffect)this.create(scope, continuation)).invokeSuspend(vm.y0_2.a);
    }
}
