package app.keyboard.theme

import androidx.compose.runtime.DisposableEffectResult

/** Returned by KeyboardSettingsCallback's screen-resume branch: leaving the effect pauses the screen. */
class ScreenResumeDisposable(private val viewModel: CustomThemeViewModel) : DisposableEffectResult {
    override fun dispose() = viewModel.onScreenPaused()
}
