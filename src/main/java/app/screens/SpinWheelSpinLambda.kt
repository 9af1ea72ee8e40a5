/*
 * Runs one spin of a reward wheel as a suspend call on a coroutine scope. It sets the shared
 * Compose state, runs animation jobs while the spin request is pending, picks a sector that fits
 * the result, and animates the wheel to that sector. Afterward, a success goes through the
 * interstitial ad flow with a reward callback, and an error is logged and written to the error
 * state. The spinning flag keeps calls from overlapping.
 */
package app.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads.InterstitialAdManager
import changelog.AnalyticsLogger
import app.util.DispatchingFunction1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import normeno.keyboard.model.SpinActionResult
import normeno.keyboard.model.SpinResult
import normeno.keyboard.model.SpinStatusResponse

class SpinWheelSpinLambda(
    private val spinApi: SpinViewModel,
    private val rotationAnimatable: Animatable<Float, AnimationVector1D>,
    private val adController: InterstitialAdManager,
    private val adHost: HostActivity?,
    private val defaultErrorMessage: String,
    private val spinsLeftState: MutableState<Int>,
    private val spinningState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String?>,
    private val spinStatusState: State<SpinStatusResponse?>,
    private val rewardState: MutableState<SpinResult?>,
    private val rewardAmount: MutableState<SpinResult?>
) {
    /**
     * Declared as an extension on CoroutineScope, so each launch below starts a child job of the
     * caller's scope.
     */
    public suspend operator fun CoroutineScope.invoke() {
        // Returns early when no spins are left or a spin is already running.
        if (spinsLeftState.value == 0 || spinningState.value) return
        errorMessageState.value = null
        // This flag is set before any suspension, so a second tap during the spin hits the guard
        // above.
        spinningState.value = true
        AnalyticsLogger.logEvent("spin_tapped")
        val progressJob = launch { ProgressAnimationJob(rotationAnimatable).run() }
        val splashJob = launch { SplashDelayJob().run() }
        val result = spinApi.performSpin()
        // Waits for the splash job and then cancels the progress job, so that animateTo below is
        // the only thing driving the animatable.
        splashJob.join()
        progressJob.cancel()
        // Falls back to defaultWheelValues when there is no status or it has no wheel values.
        val labels = spinStatusState.value?.wheelValues ?: defaultWheelValues
        wheelLabels(labels)
        val wheel = wheelIsWin(labels)
        val sectorSize = 360f / labels.size
        val targetIndex = when {
            // Takes the win branch only for a successful, won spin with credits above 0, and a
            // null credit count counts as 0.
            result is SpinActionResult.Success && result.result.won && (result.result.wonCredits ?: 0) > 0 -> {
                val credits = result.result.wonCredits!!
                val matches = labels.indices.filter { labels[it] == credits && wheel[it] }
                // Prefers a win-flagged sector whose label equals the credits, and otherwise any
                // win-flagged sector. At least one sector must be flagged, because random() throws
                // on an empty list.
                if (matches.isNotEmpty()) matches.random() else wheel.indices.filter { wheel[it] }.random()
            }

            else -> {
                // Losses and errors both land on a sector that is not flagged as a win.
                wheel.indices.filter { !wheel[it] }.random()
            }
        }
        // Four full turns plus the offset needed to land on the chosen sector
        val target = (360f - (sectorSize / 2f + targetIndex * sectorSize)) % 360f
        // Kotlin's % keeps the sign, so 360 is added back: -30 becomes 330. For example, with 8
        // labels and index 2, target is 247.5; a value of 400 normalizes to 40, delta is 207.5,
        // and desired is 400 + 1440 + 207.5 = 2047.5.
        val currentNorm = ((rotationAnimatable.value % 360f) + 360f) % 360f
        val delta = (target - currentNorm + 360f) % 360f
        val desired = rotationAnimatable.value + 4 * 360f + delta
        rotationAnimatable.animateTo(
            desired,
            animationSpec = tween(2000, easing = standardEasing)
        )
        // Cleared only after the 2000 ms animation has finished.
        spinningState.value = false
        when (result) {
            is SpinActionResult.Success -> {
                val onAdDismissed = SpinResultAction(
                    result,
                    adController,
                    rewardState,
                    rewardAmount
                )
                // With no host activity, no ad is shown and onAdDismissed is never called here.
                if (adHost != null) {
                    adController.showSpinAd(adHost, onAdDismissed) { DispatchingFunction1(onAdDismissed, 10)(it) }
                }
            }

            is SpinActionResult.Error -> {
                // Logs the error code, or "unknown" when the code is null.
                AnalyticsLogger.logEvent(
                    "spin_result_error",
                    "error_code",
                    result.code ?: "unknown"
                )
                errorMessageState.value = result.message ?: defaultErrorMessage
            }
        }
    }
}
