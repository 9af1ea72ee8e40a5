/*
 * Adapts a CustomThemeViewModel to a single-argument function, with field choosing which theme
 * setting the incoming value updates. Fields 0 to 11 cast the value to the type their setter takes
 * and return Unit. Any other field treats the value as a DisposableEffectScope, tells the view
 * model the screen resumed, and returns a ScreenResumeDisposable.
 */
package app.ui.components

import androidx.compose.runtime.DisposableEffectScope
import app.keyboard.theme.CustomThemeViewModel
import app.keyboard.theme.ScreenResumeDisposable

class KeyboardSettingsCallback(
    val viewModel: CustomThemeViewModel,
    val field: Int
) : Function1<Any?, Any?> {
    /**
     * A value of the wrong type for the chosen field throws ClassCastException at its cast.
     */
    override operator fun invoke(value: Any?): Any? {
        when (field) {
            0 -> viewModel.changeImageBehindSuggestionBar(value as Boolean)
            1 -> viewModel.changeBrightness(value as Float)
            2 -> viewModel.changeFunctionalKeyBackground(value as Int)
            3 -> viewModel.changeFunctionalKeyTextColor(value as Int)
            // This brightness arrives as a Float and is truncated toward zero before the setter,
            // so 2.9f becomes 2 and -0.5f becomes 0; the same applies to field 8.
            4 -> viewModel.changeFunctionalKeyBrightness((value as Float).toInt())
            5 -> viewModel.changeKeyBackground(value as Int)
            6 -> viewModel.changeKeyTextColor(value as Int)
            7 -> viewModel.changeKeyHintColor(value as Int)
            8 -> viewModel.changeKeyBrightness((value as Float).toInt())
            9 -> viewModel.changeSuggestionBarBackground(value as Int)
            10 -> viewModel.changeSuggestionBarTextColor(value as Int)
            11 -> viewModel.changeSuggestionBarBrightness(value as Float)
            else -> {
                // Used as a DisposableEffect body: notifies the view model and returns its disposable.
                val disposableEffectScope = value as DisposableEffectScope
                viewModel.onScreenResumed()
                return ScreenResumeDisposable(viewModel)
            }
        }
        return Unit
    }
}
