/*
 * Moves progress 72000 above its current value at a steady linear rate over 50 seconds. The call
 * suspends until the animation finishes or is cancelled.
 */
package app.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

class ProgressAnimationJob(private val progress: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        progress.animateTo(
            targetValue = progress.value + 72000f,
            animationSpec = tween(
                durationMillis = 50_000,
                easing = LinearEasing
            )
        )
    }
}
