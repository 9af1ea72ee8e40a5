package app.screens

import androidx.compose.runtime.MutableState
import app.ads.InterstitialAdManager
import changelog.AnalyticsLogger
import normeno.keyboard.model.SpinActionResult

/**
 * Runs after the spin ad (or at once when none shows): shows the win or the loss and requests the
 * next ad. The spin branch (kind 7) of unnamed.SwitchActionLambda, which stays in held/ with the
 * other areas' branches and copies of library internals.
 */
class SpinResultAction(
    private val arg1: SpinActionResult.Success,
    private val arg2: InterstitialAdManager,
    private val arg3: MutableState<*>,
    private val arg4: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        // A win needs positive credits. A result marked won with null or 0 credits takes
        // the lose path.
        if (arg1.result.won && (arg1.result.wonCredits ?: 0) > 0) {
            AnalyticsLogger.logEvent("spin_result_win", "won_credits", (arg1.result.wonCredits ?: 0).toString())
            spinWon(arg3, arg1.result)
        } else {
            AnalyticsLogger.logEvent("spin_result_lose")
            spinLose(arg4, arg1.result)
        }
        // The next ad is requested after either outcome.
        arg2.loadSpinAd()
    }
}
