/*
 * Coroutine body that, when started in a scope, asks the SpinViewModel to load its spin status and
 * then asks the InterstitialAdManager to load the spin ad. It does this in that order, without
 * suspending, and returns Unit.
 */
package app.screens;

import app.ads.InterstitialAdManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadSpinDataTask extends SuspendLambda implements Function2 {
    public final InterstitialAdManager adLoader;
    public final SpinViewModel spinViewModel;

    public LoadSpinDataTask(SpinViewModel spinViewModel, InterstitialAdManager interstitialAdManager, Continuation continuation) {
        super(2, continuation);
        this.spinViewModel = spinViewModel;
        this.adLoader = interstitialAdManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start needs its own state object, so create builds a fresh instance bound to the
        // given continuation with the same two collaborators.
        return new LoadSpinDataTask(this.spinViewModel, this.adLoader, continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return invoke((CoroutineScope) obj, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // The scope argument is not used by the body; it only feeds create.
        return ((LoadSpinDataTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the resumed value carries a failure, throwOnFailure rethrows it, so neither load
        // runs.
        ResultKt.throwOnFailure(obj);
        this.spinViewModel.loadSpinStatus();
        // The ad load runs only after loadSpinStatus returns normally; an exception there stops
        // it.
        this.adLoader.loadSpinAd();
        return Unit.INSTANCE;
    }
}
