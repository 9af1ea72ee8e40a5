/*
 * Receives a Firebase token result, checks it with SubscriptionManager and saves the AI
 * subscription from it. It then stores that result in the subscription state and resumes the
 * coroutine that is waiting on the continuation.
 */
package app.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CancellableContinuation
import java.util.Objects

import app.ads.SubscriptionManager
import com.google.firebase.auth.GetTokenResult

// Saves the AI subscription from the token, updates the state and resumes the waiting coroutine
internal class SubscriptionTokenCallback(
    private val continuation: CancellableContinuation<Unit>,
    private val subscriptionState: MutableState<Boolean>,
) : Function1<GetTokenResult, Unit> {
    override fun invoke(provider: GetTokenResult) {
        val result = SubscriptionManager.checkAndSaveAISubscriptionFromToken(provider)
        setSubscriptionState(subscriptionState, result)
        Objects.toString(provider)
        // Resumes with success only after the state has been set, so the waiting coroutine sees
        // the updated value when it continues.
        continuation.resumeWith(Result.success(Unit))
    }
}
